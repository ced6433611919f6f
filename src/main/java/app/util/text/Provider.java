/*
 * Supplies a value of type T on demand through a single get call.
 */
package app.util.text;

public interface Provider<T> {
	T get();
}
