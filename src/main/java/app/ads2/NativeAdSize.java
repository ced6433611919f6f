/*
 * Final AdSizeBase subtype for native ads, passing its uid to the base.
 */
package app.ads2;

import core.AdSizeBase;

final public class NativeAdSize extends AdSizeBase {
    public NativeAdSize(int uid) {
        super(uid);
    }
}
