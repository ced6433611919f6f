/*
 * Passes lifecycle events on to a StateBinding. Each event's target state is stored on the owner.
 * When owner.entries is non-null, every SettingsEntry found under owner.registryKey gets its
 * tracker's host state and maxState set to that target, and then updateState runs.
 */
package lifecycle;

import java.util.ArrayList;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import collections.CollectionUtils;
import settings.SettingsEntry;

public final class StateObserver implements LifecycleEventObserver {
    public final StateBinding owner;

    public StateObserver(StateBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        owner.state = event.getTargetState();
        if (null != owner.entries) {

            // The loop runs over the list looked up by registryKey, not over owner.entries;
            // owner.entries only decides whether the loop runs at all.
            ArrayList<SettingsEntry> settingsEntries = (ArrayList<SettingsEntry>) CollectionUtils.getEntries(owner.registryKey);

            for (SettingsEntry settingsEntry : settingsEntries) {
                EntryTracker tracker = settingsEntry.tracker;
                // Both the host state and maxState are set before updateState, so the tracker
                // recomputes with the new target already in place.
                tracker.host.state = event.getTargetState();
                tracker.maxState = event.getTargetState();
                tracker.updateState();
            }
        }
    }

}
