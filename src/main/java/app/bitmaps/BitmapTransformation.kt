/*
 * Contract for a suspending bitmap transform identified by a cache key.
 */
package app.bitmaps

import android.graphics.Bitmap
import imaging.ErrorState

interface BitmapTransformation {

    suspend fun transform(bitmap: Bitmap, errorState: ErrorState?): Bitmap

    val cacheKey: String
}
