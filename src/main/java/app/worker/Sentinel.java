package app.worker;

/**
 * Empty marker class.
 */
public final class Sentinel {

  /**
   * Creates a new sentinel instance.
   */
  public Sentinel() {
  }
}
