/*
 * Holds one camera Image so CameraImage can reach its planes through a single reference.
 */
package app.image;

import android.media.Image;

public final class ImageHolder {

    public final Image image;

    public ImageHolder(final Image image) {
        this.image = image;
    }

}
