/*
 * Wraps a single Object whose real type depends on the constructor: a ConstraintLayout root, a
 * main-looper Handler, or an AtomicInteger counter. Each method casts target to the type it needs,
 * so calling one on an instance built for another kind throws ClassCastException.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.os.HandlerCompat;

import binding.RootBinding;

public final class HandlerHolder implements RootBinding {
    public final Object target;

    public HandlerHolder(ConstraintLayout root) {
        target = root;
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) target;
    }

    public void removeCallbacks2(Runnable r) {
        ((Handler) target).removeCallbacks(r);
    }

    public void postDelayed2(Runnable r, long t) {
        ((Handler) target).postDelayed(r, t);
    }

    // 2 holds a main-looper handler, any other value a counter
    public HandlerHolder(int placeholder) {
        switch (placeholder) {
            case 2:
                // createAsync makes a handler whose messages are asynchronous, so synchronization
                // barriers on the main looper do not hold them back.
                target = HandlerCompat.createAsync(Looper.getMainLooper());
                return;
            default:
                target = new AtomicInteger(0);
                return;
        }
    }
}
