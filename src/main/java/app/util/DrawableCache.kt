package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.graphics.drawable.DrawableCompat
import app.logging.Logger
import app.logging.Severity
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.util.HashMap

/**
 * A cache for drawables that can optionally apply tints to them.
 *
 * When tinting a drawable, the given tint will replace any tints within the drawable.
 */
class DrawableCache(private val context: Context) {

    // getBitmapDescriptor returns a memory/process wide cache of the generated tinted
    // bitmaps.
    fun getBitmapDescriptor(
        @DrawableRes id: Int,
        @ColorRes tint: Int? = null,
    ): BitmapDescriptor? {
        // A null tint is keyed as 0. Theme is part of the key because the same id and tint can
        // resolve differently in dark mode. Example: id 5, no tint, light theme gives
        // ((17*31+5)*31+0)*31+1 = 511253.
        val key = computeCacheKey(
            id = id,
            tint = tint ?: 0,
            isDarkTheme = context.isDarkTheme,
        )

        // Only successful results are stored, so an id with no drawable is looked up again on
        // every call.
        if (cache[key] == null) {
            createDrawableBitmap(context, id = id, tint = tint)?.let {
                cache[key] = it
            }
        } else if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.debug(this, "$id:$tint: Cache Hit!")
        }

        return cache[key]
    }

    private fun computeCacheKey(
        @DrawableRes id: Int,
        @ColorRes tint: Int,
        isDarkTheme: Boolean,
    ): Int {
        var result = 17
        result = 31 * result + id
        result = 31 * result + tint
        result = 31 * result + (if (isDarkTheme) 0 else 1)
        return result
    }

    /**
     * This method converts a vector drawable into a bitmap descriptor.
     *
     * If an optional tint [ColorRes] is provided, this method will create a new
     * drawable with given tint.
     *
     * @param id A vector drawable resource identifier.
     * @param tint A color to apply as a filter to the vector drawable.
     *
     * @return A bitmap descriptor containing the drawable bitmap, or null if the drawable doesn't exist.
     */
    private fun createDrawableBitmap(
        context: Context,
        @DrawableRes id: Int,
        @ColorRes tint: Int? = null,
    ): BitmapDescriptor? {
        val drawable = getDrawable(context, id) ?: return null

        // Bounds must match the bitmap before drawing, or the drawable would not fill it.
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
        )

        // Create a bitmap that matches the drawable size.
        val bitmap = Bitmap.createBitmap(
            /* width = */
            drawable.intrinsicWidth,
            /* height = */
            drawable.intrinsicHeight,
            /* config = */
            Bitmap.Config.ARGB_8888,
        )

        // The tint is applied before drawing so the bitmap carries it.
        tint?.let { t ->
            DrawableCompat.setTint(
                drawable.mutate(),
                getColor(context, t),
            )
        }

        // Create a canvas and draw the drawable into the bitmap.
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    companion object {
        /**
         * Shared by every DrawableCache in the process and never cleared.
         */
        private val cache = HashMap<Int, BitmapDescriptor>()
    }

    fun bitmapDescriptorOf(@DrawableRes id: Int) = getBitmapDescriptor(id)
}
