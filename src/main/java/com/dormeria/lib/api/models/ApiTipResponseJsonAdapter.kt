/*
 * Reads and writes ApiTipResponse as a JSON object with one required amount key. The money value
 * itself is read and written by the ApiMoney adapter obtained from Moshi.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiTipResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTipResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val moneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(),
            "amount")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiTipResponse" + ")"

    override fun fromJson(reader: JsonReader): ApiTipResponse {
        // Holds the amount and stays null until the amount key has been read.
        var money: ApiMoney? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, and a body without amount throws when the response
                // is built below, so a returned ApiTipResponse always has an amount. For example,
                // {"amount": null} fails here, while {} fails after endObject.
                0 -> money = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTipResponse(
                amount = money ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTipResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        moneyAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
