/*
 * Extends u3b4c_2 with one method that returns the owner's SavedStateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.u3b4c_2;

public interface SavedStateOwner extends u3b4c_2 {
    SavedStateRegistry getSavedStateRegistry();
}
