/*
 * Producer whose result depends on kind. Kind 0 treats the argument as an UpdateStarting state and
 * begins the consent step, returning Unit. Any other kind treats the argument as a ThreadConfig
 * and returns a new cached thread pool. If the argument's runtime type does not match the kind,
 * the cast throws ClassCastException.
 */
package app.update;

import java.util.concurrent.Executors;

import app.update.UpdateInfo;
import api.UpdateOptions;
import functions.Producer;
import kotlin.Unit;
import app.worker.NamedThreadFactory;
import worker.ThreadConfig;

public final class UpdateTaskFactory implements Producer {
  public final int kind;
  public final Object argument;

  public UpdateTaskFactory(int kind, Object argument) {
    this.kind = kind;
    this.argument = argument;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        UpdateFlows.UpdateStarting state = (UpdateFlows.UpdateStarting) argument;
        UpdateInfo info = state.info;
        // If update type 0 is not allowed for this info, the state fails with the message
        // InstallStateListener uses for error codes -5 and -6.
        if (!info.isTypeAllowed(0)) {
          UpdateInfoKt.logFor(state).debug("Update type FLEXIBLE is not allowed!");
          UpdateException exception =
              new UpdateException("Requested update type not allowed for this update", null);
          state.transitionTo(new UpdateFailedState(exception));
        } else {
          state.getStateMachine();
          UpdateInfoKt.logFor(state).debug("Asking for installation consent...");
          // The transition to UpdateConsent comes before the request starts, so the machine is
          // already in the consent state when the request runs.
          state.transitionTo(new UpdateFlows.UpdateConsent());
          state.getStateMachine().getRequest().start(info,
              state.getStateMachine().getFlow(),
              UpdateOptions.of(0).build());
          Unit unit = Unit.INSTANCE;
        }
        return Unit.INSTANCE;
      }
      default: {
        ThreadConfig config = (ThreadConfig) argument;
        return Executors.newCachedThreadPool(new NamedThreadFactory(config));
      }
    }
  }
}
