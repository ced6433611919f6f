/*
 * Walks the block structure of GIF data in a ByteBuffer and records the screen header and each
 * fully read frame's metadata in a GifHeader, without decoding pixels. Read failures do not throw:
 * they set header.status to 1 and return 0 or null, and the loops stop once hasError sees that.
 * Both header and buffer must be set before parseHeader2 runs.
 */
package gif;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifParser {
    public GifHeader header;
    public ByteBuffer buffer;
    public final byte[] block = new byte[256]; // current data block
    public int blockSize = 0; // block size

    public final boolean hasError() {
        return header.status != 0;
    }

    public final int readByte() {
        int val;
        try {
            // Masking with 255 gives an unsigned value, so byte 0xFF reads as 255 rather than -1.
            // Any exception, underflow included, sets the error status and yields 0.
            val = buffer.get() & 255;
        } catch (java.lang.Exception e) {
            header.status = 1;
            val = 0;
        }
        return val;
    }

    private short readShort() {
        try {
            // Reads two bytes in the buffer's current byte order. GIF stores these fields least
            // significant byte first, so the buffer's order decides the result.
            return buffer.getShort();
        } catch (BufferUnderflowException e) {
            header.status = 1;
            return 0;
        }
    }

    public final GifHeader parseHeader2() {
        if (buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }

        if (hasError()) {
            return header;
        }
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        if (!id.toString().startsWith("GIF")) {
            header.status = 1;
        } else {
            header.width = readShort();
            header.height = readShort();

            int packed = readByte();

            header.gctFlag = (packed & 0x80) != 0;

            // Low three bits n give 2^(n+1) colors: 0 gives 2, 7 gives 256.
            header.gctSize = (int) Math.pow(2, (packed & 0x07) + 1);

            header.bgIndex = readByte();

            readByte();

            if (header.gctFlag && !hasError()) {
                header.globalColorTable = readColorTable(header.gctSize);
                if (header.globalColorTable != null && !hasError()) {
                    // bgIndex is at most 255 and the table always has 256 entries, so this index
                    // stays in range.
                    header.bgColor = header.globalColorTable[header.bgIndex];
                }
            }
        }

        if (!hasError()) {
            boolean done = false;
            while (!(done || hasError()) && (header.frameCount <= Integer.MAX_VALUE)) {
                int code = readByte();
                switch (code) {
                    // 0x3B is the trailer, 0x21 opens an extension and 0x2C an image descriptor.
                    // Any other byte sets the error status, which ends the loop.
                    case 0x3B -> done = true;
                    case 0x21 -> {
                        code = readByte();
                        switch (code) {
                            case 0xf9 -> {
                                header.currentFrame = new GifFrame();
                                int size = readByte();

                                int packed = readByte();

                                // Disposal sits in bits 2 to 4: mask 0x1c, then shift right by 2,
                                // so a packed byte of 0x08 gives 2.
                                header.currentFrame.disposal = (packed & 0x1c) >> 2;
                                if (header.currentFrame.disposal == 0) {
                                    header.currentFrame.disposal = 1;
                                }
                                header.currentFrame.hasTransparency = (packed & 0x01) != 0;

                                short delayInHundredthsOfASecond = readShort();
                                // Delays under 2 hundredths become 10, including values that read
                                // as negative shorts. The delay is stored in milliseconds, so 5
                                // gives 50 ms and 0 gives 100 ms.
                                if (delayInHundredthsOfASecond < 2) {
                                    delayInHundredthsOfASecond = 10;
                                }
                                header.currentFrame.delay = delayInHundredthsOfASecond * 10;
                                header.currentFrame.transparentIndex = readByte();
                                readByte();
                            }
                            case 0x01 -> skipBlock();
                            case 0xfe -> skipBlock();
                            case 0xff -> {
                                // The first sub-block of an application extension holds its
                                // identifier, whose first 11 bytes are compared below.
                                readSubBlocks();

                                StringBuilder app = new StringBuilder();
                                for (int i = 0; i < 11; i++) {
                                    app.append((char) block[i]);
                                }
                                if (app.toString().equals("NETSCAPE2.0")) {
                                    do {
                                        readSubBlocks();

                                        if (block[0] == 1) {
                                            byte b1 = block[1];
                                            byte b2 = block[2];
                                        }
                                    } while ((blockSize > 0) && !hasError());
                                } else {
                                    skipBlock();
                                }
                            }
                            default -> skipBlock();
                        }
                    }
                    case 0x2C -> {
                        // image descriptor
                        if (header.currentFrame == null) {
                            // Reached only when no graphic control extension came before this
                            // image, so the frame keeps default field values.
                            header.currentFrame = new GifFrame();
                        }
                        header.currentFrame.x = readShort();
                        header.currentFrame.y = readShort();
                        header.currentFrame.frameWidth = readShort();
                        header.currentFrame.frameHeight = readShort();

                        int packed = readByte();
                        boolean lctFlag = (packed & 0x80) != 0;
                        int lctSize = (int) Math.pow(2, (packed & 0x07) + 1);
                        header.currentFrame.interlaced = (packed & 0x40) != 0;
                        if (lctFlag) {
                            header.currentFrame.localColorTable = readColorTable(lctSize);
                        } else {
                            header.currentFrame.localColorTable = null;
                        }
                        // The position is taken after the descriptor and any local color table, so
                        // it points at the LZW minimum code size byte that starts the image data.
                        header.currentFrame.bufferPos = buffer.position();
                        readByte();
                        skipBlock();
                        if (hasError()) {
                            // break leaves only the switch. The while test then sees the error and
                            // stops, and the partial frame is not added.
                            break;
                        }
                        header.frameCount++;
                        header.frames.add(header.currentFrame);
                        header.currentFrame = null;
                    }
                    default -> header.status = 1;
                }
            }
            if (header.frameCount < 0) {
                header.status = 1;
            }
        }
        return header;
    }

    public final int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        try {
            buffer.get(c);
            // The table always has 256 entries whatever ncolors is, so any 8-bit index is in
            // bounds; unused slots stay 0.
            tab = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = c[j++] & 0xff;
                int g = c[j++] & 0xff;
                int b = c[j++] & 0xff;
                // Colors are packed as opaque ARGB: r 0x12, g 0x34, b 0x56 give 0xFF123456.
                tab[i++] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            // get throws before tab is allocated, so on underflow the result is null.
            header.status = 1;
        }
        return tab;
    }

    public final void skipBlock() {
        int blockSize;
        do {
            // Each size byte is followed by that many bytes, and the new position is clamped to
            // the limit. A zero size, or the 0 from a failed read, ends the loop.
            blockSize = readByte();
            int pos = Math.min(buffer.position() + blockSize, buffer.limit());
            ((Buffer) buffer).position(pos);
        } while (blockSize > 0);
    }

    public final void readSubBlocks() {
        int size = 0;
        blockSize = readByte();
        if (blockSize > 0) {
            try {
                int n = 0;
                while (n < blockSize) {
                    size = blockSize - n;
                    // A single bulk get normally reads the whole sub-block, so the loop body runs
                    // once; underflow sets the error status instead.
                    buffer.get(block, n, size);
                    n += size;
                }
            } catch (Exception e) {
                header.status = 1;
            }
        }
    }
}
