/*
 * Reads and writes a voucher ticket as a JSON object, mapping its snake_case keys to the
 * properties of ApiTicketingVoucherResponse.Ticket. fromJson walks the object's keys once. It
 * hands each key to a delegate adapter chosen by its position in the options table and keeps the
 * values in locals, then builds the Ticket after endObject. Only validity_information is required;
 * the other four keys may be absent or null. toJson always writes all five keys in a fixed order
 * through the same delegates.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiTicketingVoucherResponse_TicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTicketingVoucherResponse.Ticket>() {

    /**
     * The order matters, because selectName returns the index of the matched key, so the branches
     * 0 to 4 in fromJson must keep this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "webview_url", "validity_information", "valid_from",
            "valid_until")

    /**
     * Shared by id and webview_url, which are both nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val validityInformationAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "validityInformation")

    /**
     * Shared by valid_from and valid_until; building it needs the Moshi instance to supply an
     * adapter for Instant.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            emptySet(), "validFrom")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiTicketingVoucherResponse.Ticket" +
            ")"

    override fun fromJson(reader: JsonReader): ApiTicketingVoucherResponse.Ticket {
        var id: String? = null
        var webviewUrl: String? = null
        var validityInformation: String? = null
        var validFrom: Instant? = null
        var validUntil: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> webviewUrl = stringAdapter.fromJson(reader)
                // An explicit JSON null throws here at once, while a missing key is only caught
                // when the Ticket is built below. If a key repeats, the later value overwrites the
                // earlier one.
                2 -> validityInformation = validityInformationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("validityInformation", "validity_information",
                        reader)
                3 -> validFrom = instantAdapter.fromJson(reader)
                4 -> validUntil = instantAdapter.fromJson(reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTicketingVoucherResponse.Ticket(
                id = id,
                webviewUrl = webviewUrl,
                validityInformation = validityInformation ?: throw
                        Util.missingProperty("validityInformation", "validity_information", reader),
                validFrom = validFrom,
                validUntil = validUntil
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTicketingVoucherResponse.Ticket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("webview_url")
        stringAdapter.toJson(writer, value.webviewUrl)
        writer.name("validity_information")
        validityInformationAdapter.toJson(writer, value.validityInformation)
        writer.name("valid_from")
        instantAdapter.toJson(writer, value.validFrom)
        writer.name("valid_until")
        instantAdapter.toJson(writer, value.validUntil)
        writer.endObject()
    }
}
