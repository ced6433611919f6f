/*
 * Final AdSizeBase subtype for interstitial ads, passing its uid to the base.
 */
package app.ads2;

import core.AdSizeBase;

final public class InterstitialAdSize extends AdSizeBase {
    public InterstitialAdSize(int uid) {
        super(uid);
    }
}
