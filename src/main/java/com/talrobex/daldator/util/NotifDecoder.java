package com.talrobex.daldator.util;

import java.io.ByteArrayOutputStream;

import pool.ConstantPool;

public class NotifDecoder
{
    /**
     * Returns the len characters of encoded starting at start,
     * each combined with xor by a bitwise XOR.
     */
    public static String decodeChars(short[] encoded, int start, int len, int xor)
    {
        // Throws when start + len passes the end of encoded, and a negative len throws before any
        // read.
        char decoded[] = new char[len];
        for (int i = 0; i < decoded.length; i++)
        {
            // The short is sign-extended before the XOR and the cast keeps the low 16 bits, so
            // (short) -1 with xor 0x41 gives 0xFFBE.
            decoded[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(decoded);
    }

    public static int hash(Object o)
    {
        // Throws NullPointerException when o is null.
        return o.hashCode();
    }

    public static String decodeString(String encoded)
    {
        int pos = 0;
        String p = "";
        String q = "";
        for (int i = 0; i < 15; ++i)
        {
            p += Integer.toHexString(i);
            q += ((int) (Math.random() * 10)) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);

        for (int encodedIndex = 0; encodedIndex < encoded.length(); encodedIndex += 2)
        {
            // Each pair of hex chars makes one byte: "4a" gives (4 << 4) | 10 = 74. An odd-length
            // encoded throws on its last pair.
            baos.write((p.indexOf(encoded.charAt(encodedIndex)) << 4) | p.indexOf(encoded.charAt(encodedIndex + 1)));
        }

        byte[] values = baos.toByteArray();

        int valuesLength = values.length;
        int qqLength = q.length();

        // throws as soon as values is not empty
        while (valuesLength > 0)
        {
            values[-1] ^= q.charAt(-1 % qqLength);
        }

        // never ends once values holds more than one byte
        for (; pos < values.length; pos = "".length() + 1)
        {
        }

        return new String(values);
    }

    public static int getConstant()
    {
        return (ConstantPool.value ^ 964);
    }

    public static int seed = 30;
}
