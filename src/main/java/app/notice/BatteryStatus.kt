/*
 * Holds one battery reading, where percent may be null, and prints it under a shorter label.
 */
package app.notice

data class BatteryStatus(
    val percent: Int?,
    val status: Int,
    val chargePlug: Int,
    val temperature: Int
) {
    override fun toString(): String {
        return "BattStatus(percent=$percent, status=$status, chargePlug=$chargePlug, temperature=$temperature)"
    }
}
