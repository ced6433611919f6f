/*
 * Lifecycle observer bound to one back-stack entry that reports to the navigator's state when that
 * entry's transition has finished. On ON_RESUME it marks the entry complete only if it is still
 * listed among transitions in progress. On ON_DESTROY it marks the entry complete unconditionally.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Objects;

import navigation.BackStackEntry;

public final class BackStackEntryObserver implements LifecycleEventObserver {
    public final androidx.navigation.fragment.u403_2 navigator;
    public final BackStackEntry backStackEntry;

    public BackStackEntryObserver(androidx.navigation.fragment.u403_2 navigator2, BackStackEntry backStackEntry2) {
        navigator = navigator2;
        backStackEntry = backStackEntry2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The flow value is read untyped and cast to List, so the membership check relies on
        // BackStackEntry equality.
        if (event == Lifecycle.Event.ON_RESUME && ((List) navigator.getState().transitionsInProgress.flow.getValue()).contains(backStackEntry)) {
            if (androidx.navigation.fragment.u403_2.ゎ()) {
                Objects.toString(backStackEntry);
                source.toString();
            }
            navigator.getState().markTransitionComplete(backStackEntry);
        }
        // Destroy completes the transition whether or not the entry appears in
        // transitionsInProgress, so an entry torn down mid-transition is still released.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (androidx.navigation.fragment.u403_2.ゎ()) {
                Objects.toString(backStackEntry);
                source.toString();
            }
            navigator.getState().markTransitionComplete(backStackEntry);
        }
    }
}
