/*
 * Final AdSizeBase subtype for rewarded ads, handing its uid to the base.
 */
package app.ads2;

import core.AdSizeBase;

final public class RewardedAdSize extends AdSizeBase {
    public RewardedAdSize(int uid) {
        super(uid);
    }
}
