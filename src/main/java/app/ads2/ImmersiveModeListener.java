package app.ads2;

/**
 * Callback that receives the current immersive mode state as a boolean.
 */
public interface ImmersiveModeListener {

    /**
     * @param inImmersiveMode the current immersive mode state.
     */
    public void onImmersiveModeUpdated(boolean inImmersiveMode);
}
