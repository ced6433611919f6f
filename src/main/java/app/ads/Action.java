/*
 * A single operation that takes no input and returns nothing, run only for its side effects.
 */
package app.ads;

public interface Action {
    void execute();
}
