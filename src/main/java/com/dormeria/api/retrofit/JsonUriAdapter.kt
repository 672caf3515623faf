/*
 * Converts Uri values to and from JSON strings, and a JSON null maps to a null Uri in both
 * directions.
 */
package com.dormeria.api.retrofit

import android.net.Uri

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

internal class JsonUriAdapter : JsonAdapter<Uri>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Uri? =
        reader.readJsonValue()?.let {
            // Any non-string JSON value, such as a number or an object, throws
            // IllegalStateException instead of being coerced.
            check(it is String) { "expected raw value type is String, actual type: ${it.javaClass}" }
            Uri.parse(it)
        }

    @ToJson
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Uri?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }
}
