package app.worker;

/**
 * Runnable that rethrows a stored exception.
 */
public final class RethrowingRunnable implements Runnable {

  /** Exception to rethrow when run. */
  public final RuntimeException error;

  /**
   * Creates a runnable that rethrows the supplied error.
   *
   * @param error error to raise
   */
  public RethrowingRunnable(RuntimeException error) {
    // A null error makes run throw NullPointerException instead.
    this.error = error;
  }

  /**
   * Rethrows the stored error. This method never returns normally.
   */
  @Override
  public final void run() {
    // Throws the same instance on every run, so its stack trace is the one captured at creation.
    throw error;
  }
}
