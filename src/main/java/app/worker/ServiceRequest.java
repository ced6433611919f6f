/*
 * Bundles the context, intent, connection listener and task callback of one request. Each field is
 * final and is set once by the constructor, which stores its arguments as given.
 */
package app.worker;

import android.content.Context;
import android.content.Intent;

import app.tasker.TaskerActionRunner;

/**
 * Holds a context, an intent, a connection and a callback.
 */
public final class ServiceRequest {
  public final Context context;
  public final Intent intent;
  public final ConnectionListener connection;
  public final TaskerActionRunner callback;

  public ServiceRequest(Context context, Intent intent,
                        ConnectionListener connection, TaskerActionRunner callback) {
    this.context = context;
    this.intent = intent;
    this.connection = connection;
    this.callback = callback;
  }
}
