/*
 * A FrameLayout made from a context; its setters for media content and image scale type have empty
 * bodies and change nothing.
 */
package app.widget;

import app.media.MediaContent;

@java.lang.Deprecated
public final class MediaContainer extends android.widget.FrameLayout {
    public MediaContainer(android.content.Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent mediaContent) {
    }

    public void setImageScaleType(android.widget.ImageView.ScaleType type) {
    }
}
