/*
 * Base class for update states. stateMachine must be set before complete, transitionTo,
 * requestUpdateFlow or getUpdateInfo is called, because lateinit access throws otherwise. Each
 * transition helper hands the next state to setState.
 */
package app.update

import appupdate.UpdateSource

internal abstract class UpdateState : UpdateMarker {

	lateinit var stateMachine: StateMachine

	open fun onEnter() = Unit
	open fun onPause() = Unit
	open fun onResume() = Unit
	open fun onStop() = Unit

	open fun canHandle(installState: Int) =
		false

	fun getUpdateInfo(): UpdateSource =
		stateMachine.updateSource

	fun complete() = transitionTo(UpdateCompletedState())

	fun transitionTo(nextState: UpdateState) =
		stateMachine.setState(nextState)

	fun requestUpdateFlow() = stateMachine.setState(UpdateIdleState())

	fun machine(): StateHost =
		stateMachine

	open fun onCancel() = Unit

	open fun onDestroy() = Unit

	open fun onRetry() = Unit
}
