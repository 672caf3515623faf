package com.dormeria.api.retrofit

import android.net.Uri

import com.squareup.moshi.f_2
import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.y_2

internal class JsonUriAdapter : h_2<Uri>() {

    @f_2
    override fun fromJson(reader: m_2): Uri? =
        reader.l0()?.let {
            // Non-string values such as numbers fail here instead of being turned into text.
            check(it is String) { "expected raw value type is String, actual type: ${it.javaClass}" }
            Uri.parse(it)
        }

    @y_2
    override fun toJson(writer: com.squareup.moshi.s_2, value: Uri?) {
        if (value == null) {
            writer.I()
        } else {
            writer.A0(value.toString())
        }
    }
}
