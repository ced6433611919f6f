package app.util4;

/**
 * Callback with a single action.
 */
public interface Action {
    /**
     * Performs the action.
     */
    public abstract void perform();
}
