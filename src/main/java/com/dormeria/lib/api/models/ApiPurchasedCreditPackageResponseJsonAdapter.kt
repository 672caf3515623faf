/*
 * Converts ApiPurchasedCreditPackageResponse to and from a JSON object with one field, balance,
 * and passes the nested value to the ApiMoney adapter that Moshi supplies at construction. Reading
 * walks the object's names, keeps the last balance seen if the key repeats, and skips every other
 * name along with its value. Writing emits only the balance key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPurchasedCreditPackageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchasedCreditPackageResponse>() {
    /**
     * selectName returns a name's position in this list, so balance is 0; the when branch below
     * depends on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "balance")

    public override fun toString(): String = "GeneratedJsonAdapter(${"ApiPurchasedCreditPackageResponse"})"

    public override fun fromJson(reader: JsonReader): ApiPurchasedCreditPackageResponse {
        reader.beginObject()
        var balance: ApiMoney? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    balance = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                            "balance", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for balance already fails inside the loop with unexpectedNull, so a null
        // here means the key never appeared and missingProperty is thrown.
        return ApiPurchasedCreditPackageResponse(balance = balance ?:
                throw Util.missingProperty("balance", "balance", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ApiPurchasedCreditPackageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        apiMoneyAdapter.toJson(writer, value.balance)
        writer.endObject()
    }
}
