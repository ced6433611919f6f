/*
 * Implements every TransitionListener callback with an empty body, so it can be registered
 * wherever a listener is required but transition events need no reaction.
 */
package app.tv

import androidx.transition.Transition

/**
 * No-operation transition listener.
 */
class NoOpTransitionListener : Transition.TransitionListener {
    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }
}
