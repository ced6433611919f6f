/*
 * Contract for objects that can hand out a PlaybackController.
 */
package app.ads2;

import media.PlaybackController;

public interface VideoControllerProvider {

    public PlaybackController getVideoController();
}
