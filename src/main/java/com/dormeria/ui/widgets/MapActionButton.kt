package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The action button shown over the map; [setOnAction] runs on each click.
 */
class MapActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle) {

    fun setOnAction(action: () -> Unit) = setOnClickListener { action() }
}
