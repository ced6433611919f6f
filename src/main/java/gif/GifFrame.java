/*
 * Metadata for one GIF frame, filled by GifParser: position, size, flags, disposal, delay in
 * milliseconds, local colors, and where its image data starts.
 */
package gif;

public final class GifFrame {
    public int x;
    public int y;
    public int frameWidth;
    public int frameHeight;

    public boolean interlaced;

    public boolean hasTransparency;

    public int transparentIndex;

    public int disposal; //Disposal method

    public int delay;

    public int bufferPos;

    public int[] localColorTable; // local color table

}
