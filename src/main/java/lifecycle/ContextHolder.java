/*
 * Keeps one Android Context, fixed at construction, in a public final field.
 */
package lifecycle;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
