/*
 * Pairs a yes-or-no test on an item with a way to supply a T.
 */
package app.functional;

public interface Lookup<T> {
    boolean test(T item);

    T get();
}
