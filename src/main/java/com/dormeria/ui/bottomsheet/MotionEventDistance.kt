package com.dormeria.ui.bottomsheet

import android.view.MotionEvent
import kotlin.math.hypot

/**
 * Distance in pixels between the first two pointers of the event.
 */
fun MotionEvent.distance(): Float = hypot(getX(0) - getX(1), getY(0) - getY(1))
