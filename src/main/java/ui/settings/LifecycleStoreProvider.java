/*
 * Lookup of a lifecycle store by string key.
 */
package ui.settings;

import androidx.lifecycle.u2c2b_2;

public interface LifecycleStoreProvider {
    u2c2b_2 getStore(String key);
}
