/*
 * Unchecked exception carrying an update failure message; the cause may be null.
 */
package app.update;

public final class UpdateException extends RuntimeException {
  public UpdateException(String message, Throwable cause) {
    super(message, cause);
  }
}
