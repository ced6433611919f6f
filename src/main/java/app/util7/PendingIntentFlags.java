/*
 * Sets MUTABLE_FLAG to 33554432 on API level 31 and above, otherwise to 0.
 */
package app.util7;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int MUTABLE_FLAG;

    static {
        MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
