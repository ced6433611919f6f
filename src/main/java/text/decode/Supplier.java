/*
 * Has a single abstract method, so a lambda can implement it.
 */
package text.decode;

public interface Supplier<T> {
  T get();
}
