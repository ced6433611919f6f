/*
 * A RelativeLayout subclass that can only be built from a context.
 */
package app.widget;

@java.lang.Deprecated
public final class RelativeContainerLayout extends android.widget.RelativeLayout {
    public RelativeContainerLayout(android.content.Context context) {
        super(context);
    }
}
