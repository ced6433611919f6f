/*
 * Failed-update state that logs its failure on resume. If the manager reports an update available,
 * it passes itself and the machine's handler to SingletonHolder; otherwise it completes.
 */
package app.update;

import log.Logger;

public final class UpdateFailedState extends UpdateState {

  public final UpdateException failure;

  public UpdateFailedState(UpdateException failure) {
    this.failure = failure;
  }

  @Override
  public final void onResume() {
    UpdateInfoKt.logFor(this).debug("onResume");
    Logger.LogTree log = UpdateInfoKt.logFor(this);
    Object[] args = new Object[0];
    log.error(failure, "Application update failure: ", args);
    if (((StateMachine) getStateMachine()).updateManager.isUpdateAvailable()) {
      new SingletonHolder(this).start(((StateMachine) getStateMachine()).handler);
      return;
    }
    // Without an available update there is nothing to pursue, so the state completes instead.
    UpdateInfoKt.logFor(this).debug("Update flow broken");
    complete();
  }
}
