/*
 * Checked exception carrying only a message string.
 */
package appset;

public final class AppSetException extends Exception {
    public AppSetException(String s) { super(s); }
}
