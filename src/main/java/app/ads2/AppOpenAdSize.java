/*
 * Final AdSizeBase subtype for app-open ads, handing its uid to the base.
 */
package app.ads2;

import core.AdSizeBase;

final public class AppOpenAdSize extends AdSizeBase {
    public AppOpenAdSize(int uid) {
        super(uid);
    }
}
