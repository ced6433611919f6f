/*
 * Success callback for an installing update state: it ignores the result, logs completion and
 * calls complete on that state unless the state is already stopped.
 */
package app.update;

import functions.Callback;
import kotlin.Unit;

public final class InstallCompleteCallback implements Callback {
  public final UpdateFlows.UpdateInstalling state;

  public InstallCompleteCallback(UpdateFlows.UpdateInstalling state) {
    this.state = state;
  }

  @Override
  public final Object onSuccess(Object result) {
    UpdateFlows.UpdateInstalling state = this.state;
    UpdateInfoKt.logFor(state).debug("Update installation complete");
    if (!state.stopped) {
      state.complete();
    }
    return Unit.INSTANCE;
  }
}
