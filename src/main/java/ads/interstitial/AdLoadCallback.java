/*
 * Abstract base for load callbacks; its constructor passes 0 to the u1484_2 superclass.
 */
package ads.interstitial;

import androidx.datastore.preferences.protobuf.u1484_2;

public abstract class AdLoadCallback extends u1484_2 {
    public AdLoadCallback() {
        super(0);
    }
}
