package gif;

import java.util.ArrayList;

/**
 * status is 0 when parsing succeeded; the parser sets it to 1 on malformed or truncated input.
 */
public final class GifHeader {
    public int bgIndex; // background color index
    public int bgColor; // background color

    public boolean gctFlag; // global color table used
    public int gctSize; // size of global color table
    public int width; // logical screen width
    public int height; // logical screen height
    public int[] globalColorTable = null;
    public GifFrame currentFrame;
    public int status = 0;
    public int frameCount = 0;
    public final ArrayList<GifFrame> frames;

    public GifHeader() {
        frames = new ArrayList<>();
    }
}
