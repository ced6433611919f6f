/*
 * Error state holding the update failure; on resume it logs the exception, passes it to the fail
 * method of the state machine's handler, then calls requestUpdateFlow.
 */
package app.update;

import kotlin.Unit;
import log.Logger;

public final class UpdateErrorState extends UpdateState {

  public final UpdateException cause;

  public UpdateErrorState(UpdateException cause) {
    this.cause = cause;
  }

  @Override
  public final void onResume() {
    UpdateInfoKt.logFor(this).debug("onResume");
    Logger.LogTree log = UpdateInfoKt.logFor(this);
    Object[] args = new Object[0];
    UpdateException exception = cause;
    log.error(exception, "Application update failure: ", args);
    final StateMachine machine = (StateMachine) getStateMachine();
    // Unlike UpdateFailedState, this state always reports the failure to the handler.
    machine.handler.fail(exception);
    requestUpdateFlow();
    Unit unit = Unit.INSTANCE;
  }
}
