package app.worker;

import android.os.Binder;

import app.functions.Producer;

/**
 * Producer that returns a new {@link android.os.Binder} on each call.
 */
public final class BinderFactory implements Producer {
  /**
   * Calls this function and returns the result.
   */
  @Override
  public final Object invoke() {
    // Each call returns a new Binder; instances are never shared or cached.
    return new Binder();
  }
}
