/*
 * Nested data classes model an avatar as up to four sized image versions, each with width, height
 * and URL, and can be parcelled and read or written as JSON.
 */
package com.dormeria.api.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class ApiAvatar(
    public val versions: Versions?
) : Parcelable {
    @Parcelize
    @JsonClass(generateAdapter = true)
    public data class Versions(
        val small: ImageData?,
        val medium: ImageData?,
        val large: ImageData?,
        val mini: ImageData?
    ) : Parcelable {
        @Parcelize
        @JsonClass(generateAdapter = true)
        public data class ImageData(
            val width: Int,
            val height: Int,
            val url: String
        ) : Parcelable
    }
}
