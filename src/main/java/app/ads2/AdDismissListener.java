/*
 * Single-method callback that fires when an ad has been dismissed.
 */
package app.ads2;

public interface AdDismissListener {
    public void onAdDismissed();
}
