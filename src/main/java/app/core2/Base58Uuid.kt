package app.core2

import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.UUID

/** A UUID written as the Base58 (Bitcoin alphabet) number of its 16 bytes; shorter in a QR code or TXT record. */
object Base58Uuid {
    private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"
    private val BASE = BigInteger.valueOf(58)

    @JvmStatic
    fun encode(uuid: UUID): String {
        val bytes = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
        var number = BigInteger(1, bytes)
        val out = StringBuilder()
        while (number.signum() > 0) {
            val (quotient, remainder) = number.divideAndRemainder(BASE)
            out.append(ALPHABET[remainder.toInt()])
            number = quotient
        }
        if (out.isEmpty()) out.append(ALPHABET[0])
        return out.reverse().toString()
    }

    /** Inverse of [encode]; throws IllegalArgumentException on a character outside the alphabet or a number over 128 bits. */
    @JvmStatic
    fun decode(text: String): UUID {
        var number = BigInteger.ZERO
        for (c in text) {
            val digit = ALPHABET.indexOf(c)
            require(digit >= 0) { c.toString() }
            number = number.multiply(BASE).add(BigInteger.valueOf(digit.toLong()))
        }
        require(number.bitLength() <= 128) { text }
        val buffer = ByteBuffer.wrap(number.toByteArray().let { ByteArray(17 - minOf(17, it.size)) + it }.takeLast(16).toByteArray())
        return UUID(buffer.long, buffer.long)
    }
}
