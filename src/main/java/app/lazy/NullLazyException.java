/*
 * NullPointerException subtype with only a no-argument constructor.
 */
package app.lazy;

public final class NullLazyException extends NullPointerException {
  public NullLazyException() {
  }
}
