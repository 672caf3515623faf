package com.dormeria.api.retrofit

import android.net.Uri

import com.squareup.moshi.FromJson as f_2
import com.squareup.moshi.JsonAdapter as h_2
import com.squareup.moshi.JsonReader as m_2
import com.squareup.moshi.ToJson as y_2

internal class JsonUriAdapter : h_2<Uri>() {

    @f_2
    override fun fromJson(reader: m_2): Uri? =
        reader.readJsonValue()?.let {
            // Non-string values such as numbers fail here instead of being turned into text.
            check(it is String) { "expected raw value type is String, actual type: ${it.javaClass}" }
            Uri.parse(it)
        }

    @y_2
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Uri?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }
}
