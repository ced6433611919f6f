/*
 * Builds a GMTDate from an optional epoch-millisecond timestamp by loading it into a GMT Calendar
 * with the root locale and reading each field back out. A null timestamp leaves the calendar at
 * the current time.
 */
package app.date

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDateFactory {
    val GMT_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

    fun gmtDateOf(timestamp: Long?): GMTDate {
        val calendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT)
        if (timestamp != null) {
            calendar.timeInMillis = timestamp
        }

        val zoneOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        // For the day of the week, Sunday (1) becomes index 6 via (1+5)%7, and Saturday (7)
        // becomes 5.
        return GMTDate(
            seconds = calendar.get(Calendar.SECOND),
            minutes = calendar.get(Calendar.MINUTE),
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            // Calendar counts days from Sunday (1); shift so that Monday maps to index 0
            dayOfWeek = WeekDay.values()[(calendar[Calendar.DAY_OF_WEEK] + 5) % 7],
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR),
            month = Month.values()[calendar.get(Calendar.MONTH)],
            year = calendar.get(Calendar.YEAR),
            timestamp = calendar.timeInMillis + zoneOffset
        )
    }
}
