/*
 * Converts ApiAnnouncement values to and from JSON objects with snake_case keys, using one Moshi
 * adapter per value type that is resolved once in the constructor and shared by every field of
 * that type. fromJson reads keys in any order into nullable locals and skips unknown keys. It
 * rejects an explicit null on a required field as soon as that field is read, and once the object
 * is closed it rejects any required field that never appeared. toJson writes all ten keys in a
 * fixed order. Only additional_information_url may be null or absent.
 */
package com.dormeria.lib.api.models

import java.time.Instant
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiutil.Util

class ApiAnnouncementJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAnnouncement>() {
    /**
     * selectName returns the position of the matched key in this list, and the when branches in
     * fromJson depend on that position, so reordering these names without also reordering the
     * branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "title", "text", "starts_at", "ends_at", "severity", "created_at", "updated_at", "show_on_every_app_start", "additional_information_url")

    /**
     * The last argument only names the property used in Moshi's lookup, and this one adapter also
     * reads and writes title and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by starts_at, ends_at, created_at and updated_at.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "startsAt")

    private val severityAdapter: JsonAdapter<ApiAnnouncement.Severity> = moshi.adapter(ApiAnnouncement.Severity::class.java, emptySet(), "severity")

    /**
     * Looked up with the primitive boolean class, whose Kotlin mapping is never null, so the !!
     * cannot throw here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showOnEveryAppStart")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "additionalInformationUrl")

    override fun fromJson(reader: JsonReader): ApiAnnouncement {
        reader.beginObject()
        // Every local starts as null, so after the loop a null means the key never arrived.
        var id: String? = null
        var title: String? = null
        var text: String? = null
        var startsAt: Instant? = null
        var endsAt: Instant? = null
        var severity: ApiAnnouncement.Severity? = null
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var showOnEveryAppStart: Boolean? = null
        var additionalInformationUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options returns -1, and both its name and its value are
                    // consumed so that the next loop pass starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, naming both the Kotlin property and the
                // JSON key. If a key repeats, the later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> startsAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsAt", "starts_at", reader)
                4 -> endsAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endsAt", "ends_at", reader)
                5 -> severity = severityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("severity", "severity", reader)
                6 -> createdAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                7 -> updatedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                8 -> showOnEveryAppStart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showOnEveryAppStart", "show_on_every_app_start", reader)
                // There is no null check here, so an explicit null and a missing key both leave
                // the URL null.
                9 -> additionalInformationUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The checks run in declaration order, so only the first missing field is reported: an
        // object containing just "id" fails on title.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        if (startsAt == null) {
            throw Util.missingProperty("startsAt", "starts_at", reader)
        }
        if (endsAt == null) {
            throw Util.missingProperty("endsAt", "ends_at", reader)
        }
        if (severity == null) {
            throw Util.missingProperty("severity", "severity", reader)
        }
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "created_at", reader)
        }
        if (updatedAt == null) {
            throw Util.missingProperty("updatedAt", "updated_at", reader)
        }
        if (showOnEveryAppStart == null) {
            throw Util.missingProperty("showOnEveryAppStart", "show_on_every_app_start", reader)
        }
        // Every required local was checked above, so Kotlin smart-casts each one to non-null for
        // the constructor.
        return ApiAnnouncement(id, title, text, startsAt, endsAt, severity, createdAt, updatedAt, showOnEveryAppStart, additionalInformationUrl)
    }

    override fun toJson(writer: JsonWriter, value_: ApiAnnouncement?) {
        // A null value is refused rather than written as JSON null, so callers that need null
        // support must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("starts_at")
        instantAdapter.toJson(writer, value_.startsAt)
        writer.name("ends_at")
        instantAdapter.toJson(writer, value_.endsAt)
        writer.name("severity")
        severityAdapter.toJson(writer, value_.severity)
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updatedAt)
        writer.name("show_on_every_app_start")
        booleanAdapter.toJson(writer, value_.showOnEveryAppStart)
        writer.name("additional_information_url")
        nullableStringAdapter.toJson(writer, value_.additionalInformationUrl)
        writer.endObject()
    }

    /**
     * The capacity 37 is exactly 21 characters for "GeneratedJsonAdapter(", plus 15 for
     * "ApiAnnouncement", plus 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiAnnouncement").append(')') }
}
