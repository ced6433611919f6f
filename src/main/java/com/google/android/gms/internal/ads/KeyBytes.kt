package com.google.android.gms.internal.ads

import android.util.Base64
import java.security.MessageDigest

/**
 * The encoding of a message body between the phone and the TV, keyed by the pair's id.
 *
 * Scheme: the UTF-8 bytes of the text are XORed with a key stream, and the result is Base64
 * (no wrap) encoded; [derive] returns the ASCII bytes of that Base64 text. The key stream is the
 * concatenation of SHA-256(key + ":" + n) for n = 0, 1, 2, ..., where key is the UTF-8 key string.
 * [restore] is the inverse. This only scrambles the body for a reader who lacks the pair id; it is
 * no encryption and carries no integrity check.
 */
object KeyBytes {
    /** The HTTP path (without leading slash) the phone posts a message to and the TV serves. */
    const val MESSAGE_PATH = "notify"

    @JvmStatic
    fun derive(text: String, key: String): ByteArray {
        val bytes = xor(text.toByteArray(Charsets.UTF_8), key)
        return Base64.encode(bytes, Base64.NO_WRAP)
    }

    /** Inverse of [derive]; throws IllegalArgumentException when the body is no Base64. */
    @JvmStatic
    fun restore(body: ByteArray, key: String): String {
        val bytes = Base64.decode(body, Base64.NO_WRAP)
        return xor(bytes, key).toString(Charsets.UTF_8)
    }

    private fun xor(input: ByteArray, key: String): ByteArray {
        val out = ByteArray(input.size)
        var block = ByteArray(0)
        for (i in input.indices) {
            if (i % 32 == 0) {
                block = MessageDigest.getInstance("SHA-256").digest("$key:${i / 32}".toByteArray(Charsets.UTF_8))
            }
            out[i] = (input[i].toInt() xor block[i % 32].toInt()).toByte()
        }
        return out
    }
}
