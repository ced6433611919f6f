/*
 * Completed update state whose onResume reports completion to the state machine's handler and then
 * calls requestUpdateFlow.
 */
package app.update;

import kotlin.Unit;

public final class UpdateCompletedState extends UpdateState {
  @Override
  public final void onResume() {
    UpdateInfoKt.logFor(this).debug("onResume");
    UpdateInfoKt.logFor(this).debug("Completing...");
    StateMachine machine = (StateMachine) getStateMachine();
    machine.handler.complete();
    requestUpdateFlow();
    Unit unit = Unit.INSTANCE;
  }
}
