package app.iconloader

import android.os.UserHandle

/** Serial number and time it was read ([serial, millis]) per user; guarded by its own lock. */
object UserSerialCache {
    val serials = HashMap<UserHandle, LongArray>()
}
