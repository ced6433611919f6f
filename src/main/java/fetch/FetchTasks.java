/*
 * Holds a context and app ID per instance, next to a static map that every instance shares and
 * that starts empty.
 */
package fetch;

import android.content.Context;

import java.util.HashMap;

public final class FetchTasks {
    public static final HashMap pendingTasks = new HashMap();
    public final Context context;
    public final String appId;

    public FetchTasks(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}
