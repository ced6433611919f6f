/*
 * Declares a single action with no arguments and no result, run on demand.
 */
package app.callback;

public interface Callback {
    void run();
}
