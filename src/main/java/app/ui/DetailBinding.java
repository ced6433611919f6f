/*
 * Holds six text views of a detail row inside a LinearLayout root. Every field is final and set
 * once by the constructor, which does no lookups or null checks.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.RootBinding;

public final class DetailBinding implements RootBinding {
    public final TextView count;

    public final TextView date;

    public final LinearLayout root;

    public final TextView size;

    public final TextView status;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Arguments go in the order title, subtitle, date, size, status, count; all are TextView, so
     * swapped arguments compile silently.
     */
    public DetailBinding(LinearLayout rootView, TextView title, TextView subtitle, TextView date,
                         TextView size, TextView status, TextView count) {
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.size = size;
        this.status = status;
        this.count = count;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
