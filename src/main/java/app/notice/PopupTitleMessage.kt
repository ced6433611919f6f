/*
 * Pairs an optional title and message, comparing and hashing only those two values.
 */
package app.notice

class PopupTitleMessage(
    val title: String? = null,
    val message: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupTitleMessage) return false
        return title == other.title &&
                message == other.message

    }

    /**
     * Null counts as 0; with title "a" and message null the result is 97 * 31, then scaled by the
     * constant below.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        // six further always-null properties each add a factor of 31 (31^6)
        return result * 887503681
    }

    override fun toString(): String {
        return "PopupPropNonSettings(title=$title, message=$message, prio=null, sender=null, icon=null, smallIcon=null, bigImage=null, interact=null)"
    }
}
