/*
 * Failure listener for the update-info check: it logs the exception and, unless the context is
 * stopped, wraps it as the cause of an UpdateException and moves to UpdateErrorState.
 */
package app.update;

import tasks.FailureListener;

public final class UpdateFailureHandler implements FailureListener {
  public final UpdateCheck.UpdateContext manager;

  public UpdateFailureHandler(UpdateCheck.UpdateContext manager) {
    this.manager = manager;
  }

  @Override
  public final void onFailure(Exception e) {
    UpdateCheck.UpdateContext manager = this.manager;
    UpdateInfoKt.logFor(manager).error(e, "Error getting application update info: ");
    if (!manager.stopped) {
      UpdateInfoKt.logFor(manager).debug("Failing update due to update check...");
      UpdateException exception = new UpdateException("Update failed", e);
      manager.transitionTo(new UpdateErrorState(exception));
    }
  }
}
