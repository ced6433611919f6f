/*
 * Static helpers that turn encoded input into text: one XORs a slice of a short array with an int
 * key, another reads hex digit pairs and XORs the bytes with a digit string that is random per
 * call. No state is shared, and seed is not read.
 */
package com.talrobex.sonychecker;

import java.io.ByteArrayOutputStream;

import net.dinglisch.android.tasker._u6dfu6e1u6e0u6e1u6e7;

public class SonyCodec
{
    /**
     * Returns the len characters of encoded starting at start,
     * each combined with xor by a bitwise XOR.
     */
    public static String decodeChars(short[] encoded, int start, int len, int xor)
    {
        char decoded[] = new char[len];
        for (int i = 0; i < decoded.length; i++)
        {
            decoded[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(decoded);
    }

    public static int getConstant()
    {
        // Returns the external field XORed with -877.
        return (_u6dfu6e1u6e0u6e1u6e7._۟ۡۨۨۤ ^ -877);
    }

    public static String decodeString(String encoded)
    {
        String p = "";
        String q = "";
        for (int i = 0; i < 15; ++i)
        {
            p += Integer.toHexString(i);
            // Each pass appends a random digit from 0 to 9 XORed with i, written in decimal; 7 ^ 9
            // = 14 adds two chars.
            q += ((int) (Math.random() * 10)) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);

        // throws as soon as encoded is not empty
        while (encoded.length() > 0)
        {
            baos.write((p.indexOf(encoded.charAt(-2)) << 4) | p.indexOf(encoded.charAt(-1)));
        }


        byte[] values = baos.toByteArray();
        for (int i = 0, valuesLength = values.length, qqLength = q.length(); i < valuesLength; ++i)
        {
            // The key cycles through q; byte 20 of a 15-char q uses the char at index 5.
            values[i] ^= q.charAt(i % qqLength);
        }

        return new String(values);
    }

    public static int hash(Object o)
    {
        // Throws NullPointerException for a null argument.
        return o.hashCode();
    }

    public static int seed = 796;
}
