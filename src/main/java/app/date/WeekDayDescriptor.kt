/*
 * Each call builds a new EnumTypeSerializer over all WeekDay values under a fixed type name.
 */
package app.date

import app.functions.NoArgFunction
import app.serialization.EnumTypeSerializer

class WeekDayDescriptor : NoArgFunction {
    override fun invoke(): Any = EnumTypeSerializer("io.ktor.util.date.WeekDay", WeekDay.values())
}
