/*
 * Contract for reading a value and checking whether it is already initialized.
 */
package app.lazy;

public interface Lazy <T> {

    T getValue();

    boolean isInitialized();
}
