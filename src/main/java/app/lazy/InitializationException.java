/*
 * Unchecked exception with no members beyond those of RuntimeException.
 */
package app.lazy;

public final class InitializationException extends RuntimeException {

}
