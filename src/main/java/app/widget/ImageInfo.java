/*
 * Abstract description of an image as drawable, URI and scale; preferred width and height are -1
 * unless a subclass overrides them.
 */
package app.widget;

@Deprecated
public abstract class ImageInfo {


    public abstract android.graphics.drawable.Drawable getImage();

    public abstract android.net.Uri getUri();

    public abstract double getScale();

    public int getPreferredWidth() {
        return -1;
    }

    public int getPreferredHeight() {
        return -1;
    }
}
