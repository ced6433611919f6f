/*
 * Listens for install events on an install state and steers the update state machine by each
 * event's status code. Codes 3 and 11 set fresh UpdateInstalling or UpdateDownloaded states on the
 * machine, 4 completes this state, and 6 starts the update through the manager and then completes.
 * Code 5 logs a named error code and moves to UpdateFailedState. Code 2 changes nothing, and any
 * unlisted code only logs a warning.
 */
package app.update;

import install.InstallEvent;
import kotlin.Unit;
import log.Logger;
import app.state.StateListener;

public final class InstallStateListener implements StateListener {
  public final UpdateFlows.UpdateInstallState state;

  public InstallStateListener(UpdateFlows.UpdateInstallState state) {
    this.state = state;
  }

  @Override
  public final void accept(InstallEvent installState) {
    UpdateState state = this.state;
    UpdateInfoKt.logFor(state).debug("Install state updated: %s", UpdateInfoKt.installStatusName(installState.installStatus()));
    int status = installState.installStatus();
    switch (status) {
      case 2: {
        state.getStateMachine();
        Unit unit = Unit.INSTANCE;
        return;
      }
      case 3: {
        UpdateFlows.UpdateInstalling nextState = new UpdateFlows.UpdateInstalling();
        ((StateMachine) state.getStateMachine()).setState(nextState);
        return;
      }
      case 4:
        state.complete();
        return;
      case 5: {
        int errorCode = installState.errorCode();
        Logger.LogTree log = UpdateInfoKt.logFor(state);
        String errorName;
        // Turns the error code into a label used only in the debug log; the label does not affect
        // which exception is built below. For example, -6 and -5 both log
        // ERROR_INSTALL_UNAVAILABLE.
        switch (errorCode) {
          case -7:
            errorName = "ERROR_DOWNLOAD_NOT_PRESENT";
            break;
          case -5:
          case -6:
            errorName = "ERROR_INSTALL_UNAVAILABLE";
            break;
          case -4:
            errorName = "ERROR_INVALID_REQUEST";
            break;
          case -3:
            errorName = "ERROR_API_NOT_AVAILABLE";
            break;
          case -2:
            errorName = "ERROR_UNKNOWN";
            break;
          case -100:
            errorName = "ERROR_INTERNAL_ERROR";
            break;
          case -10:
            errorName = "ERROR_APP_NOT_OWNED";
            break;
          case -9:
            errorName = "ERROR_PLAY_STORE_NOT_FOUND";
            break;
          case 0:
            errorName = "NO_ERROR";
            break;
          case 1:
            errorName = "NO_ERROR_PARTIALLY_ALLOWED";
            break;
          default:
            // Any code not listed goes to Ѓ together with the prefix text, and whatever it returns
            // is logged as the label.
            errorName = androidx.appcompat.widget.u3759_2.Ѓ(errorCode, "UNKNOWN INSTALL ERROR: ");
            break;
        }
        log.debug("Install error code: %s", errorName);
        final int code = installState.errorCode();
        // Codes -5 and -6 get the same type-not-allowed message that UpdateTaskFactory uses; every
        // other code, for example -7, gets the generic Update failed text. The exception is built
        // with no cause.
        final String description = code == -6 || code == -5 ?
            "Requested update type not allowed for this update" :
            "Update failed";
        UpdateException exception = new UpdateException(description, null);
        state.transitionTo(new UpdateFailedState(exception));
        return;
      }
      case 6:
        ((StateMachine) state.getStateMachine()).updateManager.startUpdate();
        state.complete();
        return;
      case 11: {
        UpdateFlows.UpdateDownloaded nextState = new UpdateFlows.UpdateDownloaded();
        ((StateMachine) state.getStateMachine()).setState(nextState);
        return;
      }
      default:
        UpdateInfoKt.logFor(state).warn("Unexpected install status: %s", UpdateInfoKt.installStatusName(installState.installStatus()));
    }
  }
}
