/*
 * Holds popup display settings that Gson fills from the JSON keys named in each SerializedName,
 * some of which are shorter than the property names. Every property is nullable, so a key missing
 * from the JSON leaves it null. equals and hashCode both cover all seventeen properties in the
 * same order.
 */
package app.notice

import com.google.gson.annotations.SerializedName

class PopupProps {
    @SerializedName("prio")
    var prio: Int? = null

    @SerializedName("duration")
    var duration: Int? = null

    @SerializedName("position")
    var position: Int? = null

    @SerializedName("bgColor")
    var backgroundColor: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("titleSize")
    var titleSize: Float? = null

    @SerializedName("titleColor")
    var titleColor: Int? = null

    /**
     * The JSON key msg is read into message, so renaming the property is harmless but changing the
     * string breaks parsing.
     */
    @SerializedName("msg")
    var message: String? = null

    @SerializedName("msgSize")
    var messageSize: Float? = null

    @SerializedName("msgColor")
    var messageColor: Int? = null

    @SerializedName("notifSound")
    var notificationSound: Boolean? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("smallIcon")
    var smallIcon: String? = null

    @SerializedName("interact")
    var interact: Boolean? = null

    @SerializedName("bigImg")
    var bigImage: String? = null

    @SerializedName("wakeup")
    var wakeup: Boolean? = null

    @SerializedName("src")
    var sender: String? = null

    /**
     * Each == on a nullable value treats two nulls as equal, and any property added to the class
     * must be added here and in hashCode alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupProps) return false

        if (prio != other.prio) return false
        if (duration != other.duration) return false
        if (position != other.position) return false
        if (backgroundColor != other.backgroundColor) return false
        if (title != other.title) return false
        if (titleSize != other.titleSize) return false
        if (titleColor != other.titleColor) return false
        if (message != other.message) return false
        if (messageSize != other.messageSize) return false
        if (messageColor != other.messageColor) return false
        if (notificationSound != other.notificationSound) return false
        if (icon != other.icon) return false
        if (smallIcon != other.smallIcon) return false
        if (interact != other.interact) return false
        if (bigImage != other.bigImage) return false
        if (wakeup != other.wakeup) return false
        if (sender != other.sender) return false

        return true
    }

    override fun hashCode(): Int {
        // Applies the multiply-by-31 fold in the same order as equals, and hashCode on a null
        // receiver returns 0, so unset fields add nothing but still shift the result; with only
        // prio = 1 set, the result is 31^16 wrapped to Int.
        var result = prio.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleSize.hashCode()
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + messageSize.hashCode()
        result = 31 * result + messageColor.hashCode()
        result = 31 * result + notificationSound.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + smallIcon.hashCode()
        result = 31 * result + interact.hashCode()
        result = 31 * result + bigImage.hashCode()
        result = 31 * result + wakeup.hashCode()
        result = 31 * result + sender.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }
}
