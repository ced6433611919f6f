/*
 * Concrete ContextualStore that adds nothing beyond passing the Context to the superclass
 * constructor.
 */
package ui.settings;

import android.content.Context;

public final class ContextStore extends ContextualStore {
    public ContextStore(Context context) {
        super(context);
    }
}
