/*
 * Android Handler bound to a given looper, with an optional message callback.
 */
package app.util7;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
