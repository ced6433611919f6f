/*
 * Global-layout listener that waits until its view has a nonzero measured width and height, then
 * unregisters itself so it acts only once. It then casts the view to ImageView, so a view of any
 * other type throws ClassCastException at that point.
 */
package app.notify;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.decode2.AppLog;

public final class ViewSizeWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public ViewSizeWaiter(View view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            AppLog appLog = AppLog.INSTANCE;
            view.getMeasuredWidth();
            view.getMeasuredHeight();
            appLog.getClass();
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ImageView imageView = (ImageView) view;
            appLog.getClass();
        }
    }
}
