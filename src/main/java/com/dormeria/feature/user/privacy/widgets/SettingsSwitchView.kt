/*
 * Builds a horizontal settings row in code from a title, a hidden progress bar and a switch,
 * taking the title from the android:text attribute. setChecked raises a guard flag around the
 * switch update so the inner change callback skips the listener. setProgressVisible shows the
 * spinner and disables the switch together.
 */
package com.dormeria.feature.user.privacy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/**
 * A settings row: its title, a switch and a progress indicator shown while a change is saved.
 * The listener hears only changes the user makes, not those set through setChecked.
 */
class SettingsSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val progress = ProgressBar(context)
    private val switch = SwitchCompat(context)
    private var listener: ((Boolean) -> Unit)? = null
    private var settingChecked = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Reads android:text at index 0 of the one-element attribute array. With no attrs or no
        // text the title is null, and the typed array is recycled right after.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            title.text = getText(0)
            recycle()
        }
        // Zero width with weight 1 lets the title take whatever space the progress bar and switch
        // leave.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        progress.visibility = GONE
        switch.setOnCheckedChangeListener { _, isChecked ->
            if (!settingChecked) listener?.invoke(isChecked)
        }
    }

    fun setChecked(checked: Boolean) {
        settingChecked = true
        switch.isChecked = checked
        settingChecked = false
    }

    /**
     * Showing progress also disables the switch, and hiding it re-enables it, so the user cannot
     * toggle again while the change is pending.
     */
    fun setProgressVisible(visible: Boolean) {
        progress.visibility = if (visible) VISIBLE else GONE
        switch.isEnabled = !visible
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
