/*
 * UpdateFailedState checks isUpdateAvailable to choose its path, and InstallStateListener calls
 * startUpdate on status 6.
 */
package app.update;

import app.update.UpdateInfo;

public interface UpdateManager {
  boolean isUpdateAvailable();

  boolean isUpdateTypeAllowed(UpdateInfo info);

  void startUpdate();
}
