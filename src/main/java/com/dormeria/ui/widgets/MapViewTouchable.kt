/*
 * Reports the start of every touch gesture over the map: each ACTION_DOWN invokes onTouch before
 * normal dispatch, and the event is never consumed here, so the map still receives it.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

class MapViewTouchable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : MapView(context, attrs, defStyle) {

    var onTouch: (() -> Unit)? = null

    @JvmName("setOnTouchListener") fun setOnTouch(onTouch: () -> Unit) { this.onTouch = onTouch }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                onTouch?.invoke()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
