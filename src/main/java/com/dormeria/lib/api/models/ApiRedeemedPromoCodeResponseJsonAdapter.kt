/*
 * Maps ApiRedeemedPromoCodeResponse to and from a JSON object with the keys id, created_at, title,
 * description and url. fromJson reads keys in any order into nullable locals. It rejects explicit
 * nulls for the four required properties as they arrive, and absent ones only after endObject.
 * Only url may be null or missing. toJson writes all five keys in a fixed order and reuses one
 * string adapter for the three required strings.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiRedeemedPromoCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRedeemedPromoCodeResponse>() {

    /**
     * Positions in this list must match the numbered branches in fromJson: 0 id, 1 created_at, 2
     * title, 3 description, 4 url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "created_at", "title", "description", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The Moshi instance passed in must supply an adapter for Instant, and that adapter decides
     * the text format of created_at.
     */
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "createdAt")

    /**
     * Unlike results from stringAdapter, results from this one are not null-checked, which is what
     * lets url stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiRedeemedPromoCodeResponse").append(')')
        }
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ApiRedeemedPromoCodeResponse {
        var id_: String? = null
        var createdAt_: Instant? = null
        var title_: String? = null
        var description_: String? = null
        var url_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> createdAt_ = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                2 -> title_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                // There is no null check here, so a JSON null url and a missing url both leave
                // url_ null.
                4 -> url_ = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRedeemedPromoCodeResponse(
            id = id_ ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt_ ?: throw Util.missingProperty("createdAt", "created_at", reader),
            title = title_ ?: throw Util.missingProperty("title", "title", reader),
            description = description_ ?: throw Util.missingProperty("description", "description", reader),
            url = url_
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiRedeemedPromoCodeResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("created_at")
        instantAdapter.toJson(writer, response.createdAt)
        writer.name("title")
        stringAdapter.toJson(writer, response.title)
        writer.name("description")
        stringAdapter.toJson(writer, response.description)
        writer.name("url")
        nullableStringAdapter.toJson(writer, response.url)
        writer.endObject()
    }
}
