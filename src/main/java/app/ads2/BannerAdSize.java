/*
 * Final AdSizeBase subtype for banner ads, handing its uid to the base.
 */
package app.ads2;

import core.AdSizeBase;

final public class BannerAdSize extends AdSizeBase {
    public BannerAdSize(int uid) {
        super(uid);
    }
}
