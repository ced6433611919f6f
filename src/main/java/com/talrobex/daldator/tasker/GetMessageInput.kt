/*
 * Describes the values a Tasker message action accepts: URL, title, message text, icon, big image,
 * text sizes, colours, position, duration and flags for interaction, sound and wakeup. Each
 * property carries a TaskerInputField. Its key is the name Tasker stores the value under, and its
 * labelResId names the field in the configuration. The three colour fields set
 * ignoreInStringBlurb, so they are left out of the summary text. Strings and the size, colour and
 * duration numbers default to null, which keeps an unset value distinct from any number; position
 * defaults to -1 and the flags to false.
 */
package com.talrobex.daldator.tasker

import com.talrobex.daldator.R
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputField
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot

@TaskerInputRoot
class GetMessageInput @JvmOverloads constructor(

        @field:TaskerInputField(
                key = "url",
                labelResId = R.string.url
        )
        var url: String? = null,

        @field:TaskerInputField(
                key = "title",
                labelResId = R.string.tasker_title
        )
        var title: String? = null,

        @field:TaskerInputField(
                key = "message",
                labelResId = R.string.tasker_message
        )
        var message: String? = null,

        @field:TaskerInputField(
                key = "icon",
                labelResId = R.string.tasker_icon
        )
        var icon: String? = null,

        @field:TaskerInputField(
                key = "interact",
                labelResId = R.string.interact
        )
        var interact: Boolean = false,

        @field:TaskerInputField(
                key = "sound",
                labelResId = R.string.sound
        )
        var sound: Boolean = false,

        @field:TaskerInputField(
                key = "position",
                labelResId = R.string.position
        )
        var position: Int = -1,

        @field:TaskerInputField(
                key = "duration",
                labelResId = R.string.duration
        )
        var duration: Int? = null,

        @field:TaskerInputField(
                key = "titleSize",
                labelResId = R.string.title_pref_atv_title_size
        )
        var titleSize: Int? = null,

        @field:TaskerInputField(
                key = "messageSize",
                labelResId = R.string.title_pref_atv_message_size
        )
        var messageSize: Int? = null,

        @field:TaskerInputField(
                key = "bgColor",
                labelResId = R.string.title_pref_atv_bg_color,
                ignoreInStringBlurb = true
        )
        var bgColor: Int? = null,

        @field:TaskerInputField(
                key = "titleColor",
                labelResId = R.string.title_pref_atv_title_color,
                ignoreInStringBlurb = true
        )
        var titleColor: Int? = null,

        @field:TaskerInputField(
                key = "msgColor",
                labelResId = R.string.title_pref_atv_message_color,
                ignoreInStringBlurb = true
        )
        var messageColor: Int? = null,

        @field:TaskerInputField(
                key = "bigImg",
                labelResId = R.string.tasker_image
        )
        var bigImg: String? = null,

        @field:TaskerInputField(
                key = "wakeup",
                labelResId = R.string.title_pref_atv_wakeup
        )
        var wakeup: Boolean = false
)
