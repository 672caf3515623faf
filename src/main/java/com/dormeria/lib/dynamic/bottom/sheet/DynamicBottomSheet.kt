package com.dormeria.lib.dynamic.bottom.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Bottom sheet whose content is swapped as a whole: each setContent replaces the shown view.
 */
class DynamicBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates layoutRes in place of the current content and hands the new view to onContentView.
     */
    fun setContent(@LayoutRes layoutRes: Int, onContentView: (View) -> Unit) {
        removeAllViews()
        val contentView = LayoutInflater.from(context).inflate(layoutRes, this, false)
        addView(contentView)
        onContentView(contentView)
    }
}
