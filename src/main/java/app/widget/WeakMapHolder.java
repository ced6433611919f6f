/*
 * One shared WeakHashMap whose entries drop once their keys are no longer strongly reachable.
 */
package app.widget;

@java.lang.Deprecated
public final class WeakMapHolder {

    public static final java.util.WeakHashMap instances = new java.util.WeakHashMap();
}
