/*
 * Inflates ProgressViewBinding into itself and exposes its text view and cancel button. setText
 * shows a TextRef, setCancelVisible toggles the button, and setOnCancelClicked replaces its click
 * handler with the given callback.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import text.TextRef
import extensions.setText
import extensions.setVisible
import progress.ProgressViewBinding

class ProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Attached on inflation, so the binding's views become children of this layout.
     */
    private val binding = ProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCancelVisible(visible: Boolean) {
        binding.progressCancelButton.setVisible(visible)
    }

    fun setOnCancelClicked(onClick: () -> Unit) {
        binding.progressCancelButton.setOnClickListener { onClick() }
    }

    fun setText(text: TextRef) {
        binding.progressTextView.setText(text)
    }
}
