/*
 * Converts ranges of a BarcodeText into PDF417 codewords, appending each codeword to a
 * StringBuilder as a single char. encodeText maps characters to alpha, lower, mixed and
 * punctuation submode values, buffers them and packs pairs as 30 * high + low. encodeNumeric turns
 * up to 44 digits per group into base 900. encodeBytes packs six bytes into five codewords.
 * encodeByteSegments splits a range at ECI positions so that appendEci writes each ECI between
 * byte runs. MIXED and PUNCT are inverted into the two reverse tables once, when the class loads,
 * and encodeText reads those tables.
 */
package barcode.pdf417;

import androidx.appcompat.widget.u3759_2;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import common.BarcodeText;
import writer.EncodingException;

/**
 * PDF417 compaction helpers for text, numeric, byte and ECI codewords.
 */
public final class HighLevelEncoder {

    /**
     * The array index is the mixed submode value of the character stored there. The zero entries
     * sit at 25, 27, 28 and 29, which are the values encodeText emits in mixed mode as latches and
     * shifts, and the reverse table build skips them.
     */
    public static final byte[] MIXED = new byte[]{
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            '&',
            '\r',
            '\t',
            ',',
            ':',
            '#',
            '-',
            '.',
            '$',
            '/',
            '+',
            '%',
            '*',
            '=',
            '^',
            0,
            ' ',
            0,
            0,
            0
    };

    /**
     * Punctuation values use the same indexing. Only index 29 holds zero, and encodeText emits 29
     * in punctuation mode as the latch back to alpha.
     */
    public static final byte[] PUNCT = new byte[]{
            ';',
            '<',
            '>',
            '@',
            '[',
            '\\',
            ']',
            '_',
            '`',
            '~',
            '!',
            '\r',
            '\t',
            ',',
            ':',
            '\n',
            '-',
            '.',
            '$',
            '/',
            '"',
            '|',
            '*',
            '(',
            ')',
            '?',
            '{',
            '}',
            '\'',
            0
    };

    /**
     * Indexed by character code, these hold a character's submode value, or -1 when the table
     * lacks it; at length 128, encodeText needs every non-ECI character to be below 128.
     */
    public static final byte[] MIXED_REVERSE = new byte[128];
    public static final byte[] PUNCT_REVERSE = new byte[128];
    public static final Charset LATIN_1_CHARSET = StandardCharsets.ISO_8859_1;

    static {
        // The -1 fill comes first so that characters absent from MIXED stay marked absent. For
        // example, MIXED[10] is '&', so MIXED_REVERSE['&'] becomes 10.
        Arrays.fill(MIXED_REVERSE, (byte) -1);
        for (int alphanumericLatchPtr = 0; alphanumericLatchPtr < MIXED.length; alphanumericLatchPtr++) {
            byte b = MIXED[alphanumericLatchPtr];
            if (b > 0) {
                MIXED_REVERSE[b] = (byte) alphanumericLatchPtr;
            }
        }
        Arrays.fill(PUNCT_REVERSE, (byte) -1);
        // Nine characters, among them comma, colon and '$', sit at the same index in both tables,
        // so they get the same value in both reverse tables.
        for (int alphanumericLatchPtr = 0; alphanumericLatchPtr < PUNCT.length; alphanumericLatchPtr++) {
            byte b = PUNCT[alphanumericLatchPtr];
            if (b > 0) {
                PUNCT_REVERSE[b] = (byte) alphanumericLatchPtr;
            }
        }
    }

    /**
     * Encodes digits as base-900 codewords, at most 44 digits per group.
     */
    public static void encodeNumeric(BarcodeText text, int startpos, int count, StringBuilder sb) {
        int idx = 0;

        // Each full group of 44 digits gives exactly 15 codewords, because "1" followed by 44
        // digits lies between 900^14 and 900^15.
        int tmpcount = count / 3 + 1;
        StringBuilder tmp = new StringBuilder(tmpcount);

        BigInteger num900 = BigInteger.valueOf(900L);
        BigInteger bigint = BigInteger.valueOf(0L);

        while (idx < count) {
            tmp.setLength(0);
            // A count of 50 is split into one group of 44 digits and one group of 6.
            int _count = Math.min(44, count - idx);
            int char1 = startpos + idx;
            // The leading 1 preserves leading zeros in the group: "007" becomes 1007, which gives
            // codewords 1 and 107. Every character in the group must be a decimal digit, or
            // BigInteger throws NumberFormatException.
            String str = "1" + text.subSequence(char1, char1 + _count);
            bigint = new BigInteger(str);

            // The mod and divide steps produce base-900 digits least significant first, so the
            // following loop appends them in reverse.
            do {
                tmp.append((char) bigint.mod(num900).intValue());
                bigint = bigint.divide(num900);
            } while (!bigint.equals(BigInteger.ZERO));

            for (int i = tmp.length() - 1; i >= 0; i--) {
                sb.append(tmp.charAt(i));
            }

            idx += _count;
        }
    }

    /**
     * Writes ECIs directly and encodes the runs between them in byte compaction.
     */
    public static void encodeByteSegments(int beg, int count, int latchMode, StringBuilder textOutput,
                                          BarcodeText str) throws EncodingException {
        // The end of the range is clamped to the text length, so a count that runs past the end
        // stops at the last character.
        final int end = Math.min(count + beg, str.length());
        int segmentStart = beg;
        while (true) {
            // ECI positions at the start of a run are written straight away, one ECI codeword
            // group each.
            while (segmentStart < end && str.isECI(segmentStart)) {
                appendEci(str.getECIValue(segmentStart), textOutput);
                segmentStart++;
            }
            int end2 = segmentStart;
            while (end2 < end && !str.isECI(end2)) {
                end2++;
            }
            int count2 = end2 - segmentStart;
            // An empty run means the range is used up, because any ECIs at its end were already
            // written, so the method returns.
            if (count2 <= 0) {
                return;
            }
            byte[] array = new byte[count2];
            for (int i = segmentStart; i < end2; i++) {
                char c = str.charAt(i);
                array[i - segmentStart] = (byte) (c & 0xff);
            }
            // Only the first run gets the caller's latchMode. Later runs pass 1, which stops
            // encodeBytes from using the single-byte 913 shift.
            encodeBytes(count2, segmentStart == beg ? latchMode : 1, textOutput, array);
            segmentStart = end2;
        }
    }

    public static void appendEci(int eci, StringBuilder textOutput) throws EncodingException {
        // ECI 26 gives 927, 26. ECI 1000 gives 926, 0, 100, since 1000 / 900 - 1 = 0 and 1000 %
        // 900 = 100. ECI 811000 gives 925, 100.
        if (eci >= 0 && eci < 900) {
            textOutput.append((char) 927);
            textOutput.append((char) eci);
        } else if (eci < 810900) {
            textOutput.append((char) 926);
            textOutput.append((char) (eci / 900 - 1));
            textOutput.append((char) (eci % 900));
        } else if (eci < 811800) {
            textOutput.append((char) 925);
            textOutput.append((char) (eci - 810900));
        } else {
            throw new EncodingException(u3759_2.Ѓ(eci, "ECI number not in valid range from 0..811799, but was "));
        }
    }

    /**
     * Byte compaction: six bytes become five base-900 codewords, the rest one codeword per byte.
     */
    public static void encodeBytes(int count, int latchMode, StringBuilder sb,
                                   byte[] bytes) {
        // The latch codeword is 913 for a single byte when latchMode is 0, 924 when the count is a
        // multiple of six, and otherwise 901. So 6 bytes get 924, and 7 bytes, or 1 byte with
        // latchMode 1, get 901.
        if (count == 1 && latchMode == 0) {
            sb.append((char) 913);
        } else if (count % 6 == 0) {
            sb.append((char) 924);
        } else {
            sb.append((char) 901);
        }

        int idx = 0;
        if (count >= 6) {

            char[] chars = new char[5];
            while (count - idx >= 6) {
                // Six bytes form a big-endian 48-bit value. Since 256^6 is less than 900^5, five
                // base-900 digits always hold it.
                long t = 0L;
                for (int i = 0; i < 6; i++) {
                    t <<= 8;
                    t += bytes[idx + i] & 0xff;
                }
                for (int i = 0; i < 5; i++) {
                    chars[i] = (char) (t % 900);
                    t /= 900;
                }
                // The digits were produced least significant first, so they are appended in
                // reverse to put the most significant codeword first.
                for (int i = 4; i >= 0; i--) {
                    sb.append(chars[i]);
                }
                idx += 6;
            }
        }

        // The leftover bytes, count mod 6 of them or all of them when count is below 6, each
        // become one codeword holding the unsigned value 0..255. So 8 bytes give 5 + 2 codewords
        // after the 901.
        while (idx < count) {
            sb.append((char) (bytes[idx] & 0xff));
            idx++;
        }
    }

    /**
     * Space counts as lower and also as upper, so alpha and lower mode both encode it as value 26
     * without a latch.
     */
    public static boolean isLower(char ch) {
        return ch == ' ' || (ch >= 'a' && ch <= 'z');
    }

    public static boolean isUpper(char ch) {
        return ch == ' ' || (ch >= 'A' && ch <= 'Z');
    }

    /**
     * Text compaction through the alpha, lower, mixed and punctuation submodes; returns the final submode.
     */
    public static int encodeText(int beg, final int count, final int startMode,
                                 StringBuilder textOutput, BarcodeText text) throws EncodingException {
        // buffer holds submode values 0..29 until they are paired at the end. Mode 0 is alpha, 1
        // is lower, 2 is mixed and 3 is punctuation, going by the latch values each branch emits.
        // The first position is read before any check, so count must be at least 1.
        StringBuilder buffer = new StringBuilder(count);
        int mode = startMode;
        int idx = 0;

        while (true) {
            int pos = beg + idx;
            // An ECI position goes straight to textOutput, uses up one input position and leaves
            // the submode unchanged.
            if (text.isECI(pos)) {
                appendEci(text.getECIValue(pos), textOutput);
                idx++;
                if (idx >= count) {
                    appendTextCodewords(buffer, textOutput);
                    return mode;
                }
                continue;
            }
            char ch = text.charAt(pos);
            // submode is the mixed reverse table and revsubmode the punctuation one; -1 in either
            // means the character is not in that table.
            byte[] submode = MIXED_REVERSE;
            byte[] revsubmode = PUNCT_REVERSE;

            switch (mode) {
                // In alpha, 'A'..'Z' map to 0..25 and space maps to 26. A lower-case letter emits
                // 27 and latches to lower. A character from the mixed table emits 28 and latches
                // to mixed, and since that check comes first, a comma latches to mixed rather than
                // shifting. Anything else emits 29 plus one punctuation value and stays in alpha.
                // Each continue skips idx++, so the same character is encoded again in the new
                // submode.
                case 0:
                    if (isUpper(ch)) {
                        if (ch == ' ') {
                            buffer.append((char) 26);
                        } else {
                            buffer.append((char) (ch - 'A'));
                        }
                    } else {
                        if (isLower(ch)) {
                            buffer.append((char) 27);
                            mode = 1;
                            continue;
                        } else {
                            if (submode[ch] != -1) {
                                buffer.append((char) 28);
                                mode = 2;
                                continue;
                            } else {
                                buffer.append((char) 29);
                                buffer.append((char) revsubmode[ch]);
                            }
                        }
                    }
                    break;
                // In lower, 27 is a one-character shift to alpha rather than a latch, so "aBc"
                // gives 0, 27, 1, 2 and the encoder stays in lower.
                case 1:
                    if (isLower(ch)) {
                        if (ch == ' ') {
                            buffer.append((char) 26);
                        } else {
                            buffer.append((char) (ch - 'a'));
                        }
                    } else {
                        if (isUpper(ch)) {
                            buffer.append((char) 27);
                            buffer.append((char) (ch - 'A'));
                        } else {
                            if (submode[ch] != -1) {
                                buffer.append((char) 28); // ML
                                mode = 2;
                                continue;
                            } else {
                                buffer.append((char) 29); // PS
                                buffer.append((char) revsubmode[ch]);
                            }
                        }
                    }
                    break;
                case 2:
                    // Space is in MIXED at value 26, so in mixed mode it is handled here and never
                    // forces a latch out of mixed.
                    if (submode[ch] != -1) {
                        buffer.append((char) submode[ch]);
                    } else {
                        if (isUpper(ch)) {
                            buffer.append((char) 28); // AL
                            mode = 0;
                            continue;
                        } else {
                            if (isLower(ch)) {
                                buffer.append((char) 27); // LL
                                mode = 1;
                                continue;
                            } else {
                                // The encoder latches to punctuation only when the following
                                // position is not an ECI and holds a punctuation character. A lone
                                // punctuation character uses 29 as a one-character shift and stays
                                // in mixed.
                                if (pos + 1 < count && !text.isECI(pos + 1) && revsubmode[text.charAt(pos + 1)] != -1) {
                                    buffer.append((char) 25); // PL
                                    mode = 3;
                                    continue;
                                } else {
                                    buffer.append((char) 29); // PS
                                    buffer.append((char) revsubmode[ch]);
                                }
                            }
                        }
                    }
                    break;
                default:
                    // Any character outside PUNCT emits 29, which in this mode latches back to
                    // alpha, and the character is retried in alpha.
                    if (revsubmode[ch] != -1) {
                        buffer.append((char) revsubmode[ch]);
                    } else {
                        buffer.append((char) 29); // AL
                        mode = 0;
                        continue;
                    }
            }
            // idx advances only after a character has actually been encoded, so reaching count
            // flushes the buffer and returns the submode the text ended in.
            idx++;
            if (idx >= count) {
                appendTextCodewords(buffer, textOutput);
                return mode;
            }
        }
    }

    /**
     * Packs submode values in pairs as 30 * first + second, so 7 and 4 give 214. An odd count pads
     * the last value with 29, so a lone 7 gives 239. Values of 0..29 keep every codeword at or
     * below 899, and an empty buffer appends nothing.
     */
    private static void appendTextCodewords(StringBuilder buffer, StringBuilder textOutput) {
        int codewordCount = buffer.length();
        char h = 0;
        for (int i = 0; i < codewordCount; i++) {
            if ((i % 2) != 0) {
                h = (char) ((30 * h) + buffer.charAt(i));
                textOutput.append(h);
            } else {
                h = buffer.charAt(i);
            }
        }
        if ((codewordCount % 2) != 0) {
            textOutput.append((char) ((30 * h) + 29)); // PS
        }
    }

    /**
     * BarcodeText over a plain String with no ECI positions: isECI is always false, so the
     * encoders treat every index as a character. The public text field is not set by any
     * constructor and must be assigned before use.
     */
    public static final class StringCharSequence implements BarcodeText {
        public String text;

        @Override
        public final int length() {
            return text.length();
        }

        @Override
        public final char charAt(int index) {
            return text.charAt(index);
        }

        @Override
        public final boolean isECI(int index) {
            return false;
        }

        @Override
        public final int getECIValue(int index) {
            return -1;
        }

        @Override
        public final CharSequence subSequence(int start, int end) {
            return text.subSequence(start, end);
        }

        @Override
        public final String toString() {
            return text;
        }

    }

}
