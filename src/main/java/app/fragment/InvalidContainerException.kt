package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Thrown when a fragment is added to a container
 * that is not a FragmentContainerView.
 */
class InvalidContainerException(
    fragment: Fragment,
    /**
     * The container that is not a FragmentContainerView.
     */
    val container: ViewGroup
) :
    FragmentException(
        fragment,
        "Attempting to add fragment $fragment to container $container which is not a " +
                "FragmentContainerView"
    )
