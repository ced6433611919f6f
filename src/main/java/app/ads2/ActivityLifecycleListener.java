/*
 * Deprecated callback contract with resume, pause and destroy hooks.
 */
package app.ads2;

@Deprecated
public interface ActivityLifecycleListener {
    public void onResume();
    public void onPause();
    public void onDestroy();
}
