/*
 * Builds the configuration screen for a message action and converts between its form and a
 * GetMessageInput. assignFromInput fills text fields, switches, three colour swatches, three seek
 * bars and a position spinner from a saved input, and attaches listeners that edit them.
 * inputForTasker later reads the same views back into a new input. The colour fields carry the
 * current picks between the colour listeners and inputForTasker. getSeekBarMin is the shared rule
 * that marks each bar's default position: bars left at that minimum, and colours equal to the
 * current preference, are saved as null.
 */
package com.talrobex.daldator.tasker

import app.list.TextCodec
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat

import com.talrobex.daldator.R

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput
import app.daldator.AtvPrefs
import app.common.AtvDefaults
import app.sort.AtvSettings
import app.config.ui.BackgroundColorListener
import app.config.ui.BaseConfigActivity
import app.config.ui.GetMessageHandler
import app.config.ui.IconDescriptionListener
import app.config.ui.MessageColorListener
import app.config.ui.SeekBarDurationListener
import app.config.ui.SeekBarProgressListener
import app.config.ui.TitleColorListener

class ActivityConfigMessage : BaseConfigActivity<
        GetMessageInput,
        BaseOutput,
        GetMessageRunner,
        GetMessageHandler>() {

    override val layoutId = R.layout.activity_tasker_message

    /**
     * The chosen background colour, seeded from input.bgColor or AtvPrefs.getBgColor(), and
     * written back as bgColor.
     */
    @JvmField var titleColor: Int? = null
    /**
     * The chosen title colour, seeded from input.titleColor or AtvPrefs.getTitleColor(), and
     * written back as title_color.
     */
    @JvmField var boxColor: Int? = null
    /**
     * The chosen text colour, written back as text_color.
     */
    @JvmField var messageColor: Int? = null

    override fun assignFromInput(taskerInput: TaskerInput<GetMessageInput>) {
        val input = taskerInput.regular
        findViewById<TextView>(R.id.et_url).text = input.url
        findViewById<TextView>(R.id.et_title).text = input.title
        findViewById<TextView>(R.id.et_text).text = input.message
        findViewById<TextView>(R.id.et_icon).text = input.icon
        findViewById<TextView>(R.id.et_img).text = input.bigImg
        findViewById<SwitchCompat>(R.id.switch_interact).isChecked = input.interact
        findViewById<SwitchCompat>(R.id.switch_sound).isChecked = input.sound
        findViewById<SwitchCompat>(R.id.switch_wakeup).isChecked = input.wakeup
        findViewById<View>(R.id.rl_icon).setOnClickListener(IconDescriptionListener(this))
        // Each swatch starts from the saved colour, or from the current preference when the input
        // has none. Its listener receives the swatch view, this activity and the input.
        with(input.bgColor ?: AtvPrefs.getBgColor()) {
            titleColor = this
            val bgColor = findViewById<View>(R.id.content_title).findViewById<View>(R.id.cl_setting_color)
            bgColor.setBackgroundColor(titleColor!!)
            findViewById<View>(R.id.content_title).setOnClickListener(BackgroundColorListener(bgColor, this@ActivityConfigMessage, input))
        }
        with(input.titleColor ?: AtvPrefs.getTitleColor()) {
            boxColor = this
            val borderColor = findViewById<View>(R.id.content_box_bg).findViewById<View>(R.id.cl_setting_color)
            borderColor.setBackgroundColor(boxColor!!)
            findViewById<View>(R.id.content_box_bg).setOnClickListener(TitleColorListener(borderColor, this@ActivityConfigMessage, input))
        }
        // The default text colour is read straight from the settings prefs, falling back to
        // AtvDefaults.messageColor. inputForTasker repeats this exact lookup, so both must keep
        // the same key and fallback.
        with(input.messageColor ?: AtvPrefs.getSettings().let { store ->
            store.prefs.getInt(AtvSettings.prefKey(R.string.key_pref_atv_message_color), AtvDefaults.messageColor)
        }) {
            messageColor = this
            val textColor = findViewById<View>(R.id.content_text_color)
                    .findViewById<View>(R.id.cl_setting_color)
            textColor.setBackgroundColor(messageColor!!)
            findViewById<View>(R.id.content_text_color).setOnClickListener(MessageColorListener(textColor, this@ActivityConfigMessage, input))
        }
        with(findViewById<AppCompatSeekBar>(R.id.seekBarDuration)) {
            val durationTextView = this@ActivityConfigMessage.findViewById<TextView>(R.id.tvDurationNumber)
            // The bar is configured only when the layout actually contains it.
            if (this != null) {
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // The label depends on progress: 0 shows text decoded from ENCODED_CHARS,
                        // 1 shows the never-timeout label, and any other value is shown in
                        // seconds, e.g. progress 5 formats R.string.seconds with 5.
                        val s = when (progress) {
                            0 -> TextCodec.decode(ENCODED_CHARS, 14, 1, 540)
                            1 -> getString(R.string.value_timeout_never)
                            else -> getString(R.string.seconds, progress)
                        }
                        durationTextView.text = s
                    }
                })
                // onProgressChanged fires only on a real change. Stepping through 1 and then 2
                // ensures the label matches the final value: a target of 2 is already labelled by
                // the second step, and any other target changes the bar once more.
                progress = 1;
                progress = 2;
                // A missing duration puts the bar at its minimum, which getChangedProgress later
                // turns back into null.
                progress = input.duration ?: getSeekBarMin(R.id.seekBarDuration)
                durationTextView.setOnClickListener(SeekBarDurationListener(this, this@ActivityConfigMessage))
            }
        }

        setupSeekBar(R.id.seekBarTitleSize, R.id.tvTitleSize, input.titleSize)
        setupSeekBar(R.id.seekBarMessageSize, R.id.tvMessageSize, input.messageSize)

        ArrayAdapter.createFromResource(this, R.array.position_tasker, android.R.layout.simple_list_item_1)
                .also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<AppCompatSpinner>(R.id.et_position).also { spinner ->
                        spinner.adapter = adapter
                        // Spinner indexes are offset by one from the stored position, e.g.
                        // position -1 selects entry 0 and position 0 selects entry 1.
                        // inputForTasker subtracts the 1 again.
                        spinner.setSelection(input.position + 1)
                    }
                }
    }

    /**
     * Builds a fresh input from the current state of the views each time it is read.
     */
    override val inputForTasker: TaskerInput<GetMessageInput> get() {
        val title = findViewById<TextView>(R.id.et_title).text.toString()
        val message = findViewById<TextView>(R.id.et_text).text.toString()
        val url = findViewById<TextView>(R.id.et_url).text.toString()
        val icon = findViewById<TextView>(R.id.et_icon).text.toString()
        val interact = findViewById<SwitchCompat>(R.id.switch_interact).isChecked
        val sound = findViewById<SwitchCompat>(R.id.switch_sound).isChecked
        // Reverses the +1 offset applied in assignFromInput.
        val position = findViewById<AppCompatSpinner>(R.id.et_position).selectedItemPosition - 1
        // Each of these is null when its bar sits at its minimum.
        val dur: Int? = getChangedProgress(R.id.seekBarDuration)
        val title_size: Int? = getChangedProgress(R.id.seekBarTitleSize)
        val text_size: Int? = getChangedProgress(R.id.seekBarMessageSize)
        // A colour equal to the current preference is saved as null. For example, picking exactly
        // AtvPrefs.getBgColor() stores null, and assignFromInput will later fall back to whatever
        // that preference is at that time.
        val bgColor: Int? = if (titleColor == null || titleColor != AtvPrefs.getBgColor()) titleColor else null
        val title_color: Int? = if (boxColor == null || boxColor != AtvPrefs.getTitleColor()) boxColor else null
        val store = AtvPrefs.getSettings()
        val text_color: Int? = if (messageColor == null || messageColor != store.prefs
                .getInt(AtvSettings.prefKey(R.string.key_pref_atv_message_color), AtvDefaults.messageColor)) messageColor else null
        val wakeup = findViewById<SwitchCompat>(R.id.switch_wakeup).isChecked
        val bigImg = findViewById<TextView>(R.id.et_img).text.toString()
        // The arguments are positional, so their order must match GetMessageInput's constructor;
        // here bigImg comes before wakeup.
        val input = GetMessageInput(url, title, message, icon, interact, sound, position, dur, title_size, text_size, bgColor, title_color, text_color, bigImg, wakeup)
        return TaskerInput(input)
    }

    /**
     * return null if value = default
     */
    private fun getChangedProgress(seekBarId: Int): Int? {
        val progress = findViewById<AppCompatSeekBar>(seekBarId).progress
        // Only the three known bars are compared with their minimum; any other id yields null
        // without calling getSeekBarMin, which would throw.
        return when (seekBarId) {
            R.id.seekBarDuration, R.id.seekBarTitleSize, R.id.seekBarMessageSize -> {
                // For example, with a minimum of m, progress m gives null and m + 1 gives m + 1.
                if (progress == getSeekBarMin(seekBarId)) null
                else progress
            }
            else -> null
        }
    }

    /**
     * Works like the duration bar setup, except that the minimum is labelled with the
     * caption_default text instead of a number.
     */
    private fun setupSeekBar(seekBarId: Int, textId: Int, input: Int?) {
        with(findViewById<AppCompatSeekBar>(seekBarId)) {
            val numberView = this@ActivityConfigMessage.findViewById<TextView>(textId)
            if (this != null) {
                val min = getSeekBarMin(seekBarId)
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        val text = if (progress == min)
                            getString(R.string.caption_default)
                        else progress.toString()
                        numberView.text = text
                    }
                })
                // Setting min and then min + 1 guarantees at least one real change before the
                // final value, so the listener has labelled the bar whatever the target is.
                progress = min
                progress = progress + 1
                progress = input ?: min
                // Tapping the number hands the bar and its minimum to SeekBarProgressListener.
                numberView.setOnClickListener(SeekBarProgressListener(this, min))
            }
        }
    }

    /**
     * Returns the default position for each bar from integer resources. Any other id throws
     * RuntimeException, so callers must pass one of the three bar ids.
     */
    fun getSeekBarMin(seekBarId: Int): Int {
        return when (seekBarId) {
            // Duration's default sits one below the duration_min resource, e.g. a resource value
            // of 3 gives 2.
            R.id.seekBarDuration -> resources.getInteger(R.integer.duration_min) - 1
            R.id.seekBarTitleSize -> resources.getInteger(R.integer.title_size_min_min_1)
            R.id.seekBarMessageSize -> resources.getInteger(R.integer.message_size_min_min_1)
            else -> throw RuntimeException()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val tvWarning = findViewById<TextView>(R.id.tv_warning)
        // The warning is hidden only when both Tasker and settings are enabled; the
        // non-short-circuit and evaluates both checks.
        tvWarning.visibility = if (AtvPrefs.isTaskerEnabled() and AtvPrefs.isSettingsEnabled()) View.GONE else View.VISIBLE
        // When settings are disabled, that message takes priority over the Tasker one.
        tvWarning.setText(if (!AtvPrefs.isSettingsEnabled()) R.string.warning_notif_disabled else R.string.warning_tasker_disabled)
    }

    /**
     * The helper is built around the listener Tasker supplies, which here is this activity.
     */
    override fun createHelper(listener: TaskerPluginConfig<GetMessageInput>): GetMessageHandler {
        return GetMessageHandler(listener)
    }

    companion object {
        const val defaultIndex = 0

        // Encoded character table, decoded at runtime
        private val ENCODED_CHARS = shortArrayOf(2463, 2461, 2444, 2475, 2444, 2442, 2449, 2454, 2463, 2512, 2518,
                2518, 2518, 2513, 8194)
    }
}
