/*
 * Callable action that, when invoked, marks every back-stack entry currently held in the state's
 * pendingTransitions as complete and returns Unit.INSTANCE. Of its four constructor arguments it
 * keeps only the state and the fragment.
 */
package app.lifecycle;

import androidx.fragment.app.u539_2;

import java.util.Objects;

import functions.Invokable;
import kotlin.Unit;

import navigation.BackStackEntry;
import navigation.NavigatorStateHolder;

public final class ViewModelCleanupAction implements Invokable {
    public final NavigatorStateHolder.State viewModel;
    public final u539_2 fragment;

    public ViewModelCleanupAction(BackStackEntry backStackEntry, NavigatorStateHolder.State viewModel2, androidx.navigation.fragment.u403_2 navigator, u539_2 fragment2) {
        viewModel = viewModel2;
        fragment = fragment2;
    }

    @Override
    public final Object invoke() {

        NavigatorStateHolder.State ContextualStore = viewModel;

        // Walks whatever list the flow holds at call time; an empty list leaves only the Unit
        // return.
        for (BackStackEntry uqvalue : (Iterable<BackStackEntry>) ContextualStore.pendingTransitions.flow.getValue()) {
            if (androidx.navigation.fragment.u403_2.ゎ()) {
                Objects.toString(uqvalue);
                Objects.toString(fragment);
            }
            ContextualStore.markTransitionComplete(uqvalue);
        }
        return Unit.INSTANCE;
    }
}
