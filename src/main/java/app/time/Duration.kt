/*
 * Packs a duration into one Long whose lowest bit the code reads as the unit (0 nanoseconds, 1
 * milliseconds) and whose other bits, read with shr 1, hold the count. plus adds two raw values,
 * keeping nanoseconds while the sum fits and otherwise saturating into a millisecond value from
 * DurationFactory.ofMillis; addSaturatedMillis covers mixed units. compareRaw orders raw values
 * across units, while isInfinite, inUnit and toLongMillis treat the two infinite sentinels
 * specially. formatValue renders text such as "1d 2h 3m 4.5s", and the Duration class delegates
 * comparison and toString to these functions.
 */
package app.time

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3c70_2

import duration.DurationFactory

import text.StringOps

// The lowest bit of the raw value holds its unit: 0 for nanoseconds, 1 for milliseconds.
@JvmInline
value class Duration(val rawValue: Long) : Comparable<Duration> {

    override operator fun compareTo(other: Duration): Int = compareRaw(rawValue, other.rawValue)
    override fun toString(): String = rawValue.formatValue()

    companion object {
        const val ZERO = 0
        // isInfinite and inUnit compare raw values against these exact values, so infinity is
        // recognised only in this encoding.
        val INFINITE: Duration = Duration(DurationFactory.ofMillis(4611686018427387903L))
        val NEG_INFINITE: Duration = Duration(DurationFactory.ofMillis(-4611686018427387903L))
    }
}

fun plus(l1: Long, l2: Long): Long {
    if (l1.isInfinite()) {
        // A negative xor means the signs differ, so opposite infinities have no defined sum.
        if (l2.isInfinite() && (l1 xor l2) < 0) {
            throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
        }
        return l1
    }
    if (l2.isInfinite()) return l2

    // Unit flags of each operand: 0 for nanoseconds, 1 for milliseconds.
    val rl1 = l1.toInt() and 1
    val rl2 = l2.toInt() and 1
    if (rl1 == rl2) {
        // Arithmetic shr keeps the sign of each count, and two counts shifted right by one cannot
        // overflow a Long when added.
        val result = (l1 shr 1) + (l2 shr 1)
        if (rl1 == 0) {
            // A nanosecond sum stays in nanoseconds only inside this range; beyond it, it is
            // truncated to whole milliseconds.
            return if (result in -4611686018426999999L..4611686018426999999L)
                result shl 1
            else
                DurationFactory.ofMillis(result / 1_000_000)
        } else {
            // A small millisecond sum is stored back as nanoseconds, e.g. 1500 ms becomes
            // 1_500_000_000 ns shifted left with flag 0; a larger one is clamped and kept in
            // milliseconds.
            return if (result in -4611686018426L..4611686018426L)
                (result * 1_000_000) shl 1
            else
                DurationFactory.ofMillis(result.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }
    } else if (rl1 == 1) {
        // Mixed units: the millisecond count always goes first.
        return addSaturatedMillis(l1 shr 1, l2 shr 1)
    } else {
        return addSaturatedMillis(l2 shr 1, l1 shr 1)
    }
}

/**
 * Division truncates toward zero, so ns keeps the sign of ns2. Example: ms1 = 2, ns2 = 3_500_000
 * gives ms2 = 3, ns = 500_000, ms = 5, and a nanosecond result of 5_500_000.
 */
fun addSaturatedMillis(ms1: Long, ns2: Long): Long {
    val ms2 = ns2 / 1_000_000
    val ms = ms1 + ms2
    val ns = ns2 - ms2 * 1_000_000
    return if (ms in -4611686018426L..4611686018426L)
        (ms * 1_000_000 + ns) shl 1
    else
        DurationFactory.ofMillis(ms.coerceIn(-4611686018427387903L, 4611686018427387903L))
}

fun compareRaw(l1: Long, l2: Long): Int {
    val xor = l1 xor l2
    // Differing signs, or the same unit, let the plain Long order decide.
    if (xor < 0 || (xor.toInt() and 1) == 0) return l1.compareTo(l2)
    // Same sign but different units: the millisecond value ranks as larger in magnitude, negated
    // for negative values.
    val code = (l1.toInt() and 1) - (l2.toInt() and 1)
    return if (l1 < 0) -code else code
}

fun Long.isInfinite(): Boolean {
    return this == Duration.INFINITE.rawValue || this == Duration.NEG_INFINITE.rawValue
}

/**
 * Infinities map to Long.MAX_VALUE and Long.MIN_VALUE; other values pass their count and their
 * flag's unit on for conversion.
 */
fun Long.inUnit(targetUnit: DurationUnit): Long {
    return when (this) {
        Duration.INFINITE.rawValue -> Long.MAX_VALUE
        Duration.NEG_INFINITE.rawValue -> Long.MIN_VALUE
        else -> u3c70_2.Ҡ(this shr 1, if ((this.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS, targetUnit)
    }
}

fun Long.formatValue(): String = buildString {
    val d = this@formatValue
    if (d == 0L) return "0s"
    if (d == Duration.INFINITE.rawValue) return "Infinity"
    if (d == Duration.NEG_INFINITE.rawValue) return "-Infinity"

    val isNegative = d < 0
    // Negates the count but keeps the unit flag, e.g. raw -6 (flag 0, count -3) becomes 0 + (3 shl
    // 1) = 6.
    val absNs = if (isNegative) (d.toInt() and 1) + ((-(d shr 1)) shl 1) else d
    if (isNegative) append('-')

    val days = absNs.inUnit(DurationUnit.DAYS)
    val hours = if (absNs.isInfinite()) 0 else (absNs.inUnit(DurationUnit.HOURS) % 24).toInt()
    val minutes = if (absNs.isInfinite()) 0 else (absNs.inUnit(DurationUnit.MINUTES) % 60).toInt()
    val seconds = if (absNs.isInfinite()) 0 else (absNs.inUnit(DurationUnit.SECONDS) % 60).toInt()
    // A millisecond count contributes its sub-second part scaled to nanoseconds; a nanosecond
    // count contributes its remainder below one second.
    val nanoseconds = if (absNs.isInfinite()) 0 else
        (if ((absNs.toInt() and 1) == 1) (absNs shr 1) % 1000 * 1_000_000L else (absNs shr 1) % 1_000_000_000L).toInt()

    val hasDays = days != 0L
    val hasHours = hours != 0
    val hasMinutes = minutes != 0
    val hasSeconds = seconds != 0 || nanoseconds != 0
    var components = 0

    // Trailing zeros are cut; with 3 or more digits left, the length rounds up to a multiple of
    // three. Example: 123_400_000 over 9 digits has its last non-zero at index 3, so (3 + 3) / 3 *
    // 3 = 6 digits give "123400"; 120_000_000 gives "12".
    fun appendFractional(whole: Int, fractional: Int, fractionalSize: Int, unit: String, isoZeroes: Boolean) {
        append(whole)
        if (fractional != 0) {
            append('.')
            val frac = StringOps.padStart(fractionalSize, fractional.toString())
            val lastNonZeroIndex = frac.indexOfLast { it != '0' }
            val fracAppendIndex = lastNonZeroIndex + 1
            if (isoZeroes || fracAppendIndex >= 3) {
                val groupedDigits = (lastNonZeroIndex + 3) / 3 * 3
                append(frac, 0, groupedDigits)
            } else {
                append(frac, 0, fracAppendIndex)
            }
        }
        append(unit)
    }

    if (hasDays) {
        append(days)
        append('d')
        components++
    }

    // Hours also appear as a "0h" filler between days and lower parts, e.g. 1 day and 5 s prints
    // "1d 0h 0m 5s".
    if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
        // Post-increment puts a space before every part except the first.
        if (components++ > 0) append(' ')
        append(hours)
        append('h')
    }

    if (hasMinutes || (hasSeconds && (hasDays || hasHours))) {
        if (components++ > 0) append(' ')
        append(minutes)
        append('m')
    }

    if (hasSeconds) {
        if (components++ > 0) append(' ')
        when {
            // Sub-second units are used only when no larger part is shown, e.g. 1_500_000 ns alone
            // prints "1.5ms".
            seconds != 0 || hasDays || hasHours || hasMinutes ->
                appendFractional(seconds, nanoseconds, 9, "s", isoZeroes = false)
            nanoseconds >= 1_000_000 ->
                appendFractional(nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms", isoZeroes = false)
            nanoseconds >= 1_000 ->
                appendFractional(nanoseconds / 1_000, nanoseconds % 1_000, 3, "us", isoZeroes = false)
            else -> {
                append(nanoseconds)
                append("ns")
            }
        }
    }

    // Index 1 is right after the '-', giving e.g. "-(1m 5s)".
    if (isNegative && components > 1) {
        insert(1, '(')
        append(')')
    }
}

/**
 * Returns a millisecond count directly; nanosecond values and infinities go through inUnit.
 */
fun toLongMillis(r: Long): Long {
    if ((r.toInt() and 1) == 1 && !r.isInfinite()) {
        // is represented in millis
        return (r shr 1)
    }
    return r.inUnit(DurationUnit.MILLISECONDS)
}
