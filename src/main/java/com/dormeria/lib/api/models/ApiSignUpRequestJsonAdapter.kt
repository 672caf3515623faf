package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSignUpRequest>() {
    /**
     * Names are matched by position, so this order must match the branch indices 0 to 5 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name",
        "terms_accepted", "minimum_age_confirmed", "email", "version")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "termsAccepted")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
        emptySet(), "minimumAgeConfirmed")
    private val apiEmailAdapter: JsonAdapter<ApiEmail> = moshi.adapter(ApiEmail::class.java,
        emptySet(), "email")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "version")
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiSignUpRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSignUpRequest {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var termsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var email: ApiEmail? = null
        var version: Int? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws here. An absent field is
                    // reported only after the whole object has been read.
                    firstName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("firstName", "first_name", reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastName", "last_name", reader)
                }
                2 -> {
                    termsAccepted = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("termsAccepted", "terms_accepted", reader)
                }
                // This is the only optional field: null or absent both leave it null, and no error
                // is raised.
                3 -> minimumAgeConfirmed = nullableBooleanAdapter.fromJson(reader)
                4 -> {
                    email = apiEmailAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("email", "email", reader)
                }
                5 -> {
                    version = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("version", "version", reader)
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared throw missingProperty, naming both the Kotlin
        // property and the JSON key.
        return ApiSignUpRequest(
            firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            termsAccepted ?: throw Util.missingProperty("termsAccepted",
                "terms_accepted", reader),
            minimumAgeConfirmed,
            email ?: throw Util.missingProperty("email", "email", reader),
            version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiSignUpRequest?) {
        // A null request is rejected rather than written as JSON null. Nullable use needs a
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("terms_accepted")
        booleanAdapter.toJson(writer, value_.termsAccepted)
        writer.name("minimum_age_confirmed")
        nullableBooleanAdapter.toJson(writer, value_.minimumAgeConfirmed)
        writer.name("email")
        apiEmailAdapter.toJson(writer, value_.email)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
