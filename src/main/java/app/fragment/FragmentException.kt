package app.fragment

import androidx.fragment.app.Fragment

/**
 * The internal constructor keeps subclasses within this module; abstract, so only subclasses are
 * thrown.
 */
abstract class FragmentException internal constructor(
    /** Returns the fragment that caused the exception. */
    val fragment: Fragment, message: String?
) : RuntimeException(message)
