/*
 * Unchecked exception that carries only the message it is given.
 */
package app.lazy;

public final class LoadException extends RuntimeException {
  public LoadException(String msg) {
    super(msg);
  }
}
