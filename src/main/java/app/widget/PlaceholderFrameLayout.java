/*
 * A FrameLayout whose only constructor is protected and passes a null context.
 */
package app.widget;

@java.lang.Deprecated
public final class PlaceholderFrameLayout extends android.widget.FrameLayout {
    protected PlaceholderFrameLayout() {
        super(null);
    }
}
