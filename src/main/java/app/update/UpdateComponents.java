/*
 * Supplies the host and request that UpdateTaskFactory reads through the state machine to start an
 * update.
 */
package app.update;

import api.UpdateRequest;
import host.UpdateHost;

public interface UpdateComponents {
  UpdateHost getFlow();
  UpdateRequest getRequest();
}
