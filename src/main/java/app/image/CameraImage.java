/*
 * Frame backed by either a camera Image, wrapped in an ImageHolder with format 35, or a Bitmap
 * with format -1 and rotation 0. Width, height and rotation are fixed at construction, while the
 * image and bitmap references are volatile.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.Image;

import app.checks.Checks;

import app.frame.Frame;

public final class CameraImage implements Frame {

    public final int width;
    public final int height;
    public final int rotation;

    public final int format;

    public volatile ImageHolder planes;

    public volatile Bitmap bitmap;

    /**
     * The rotation is checked before it is stored; width and height come from the caller, not from
     * the image.
     */
    public CameraImage(final Image image, final int width, final int height, final int rotation) {
        this.planes = new ImageHolder(image);
        this.width = width;
        this.height = height;
        CameraImage.checkRotation(rotation);
        this.rotation = rotation;
        this.format = 35;   // YUV_420_888
    }

    public CameraImage(final Bitmap bitmap) {
        Checks.notNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        CameraImage.checkRotation(0);
        this.rotation = 0;
        this.format = -1;
    }

    public final Image.Plane[] getPlanes() {
        // Returns null for a bitmap-backed frame, since only the Image constructor sets planes.
        return planes == null ? null : planes.image.getPlanes();
    }

    public static void checkRotation(int rotation) {
        Checks.check("Invalid rotation. Only 0, 90, 180, 270 are supported currently.",
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
    }

}
