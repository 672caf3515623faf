/*
 * Reads and writes ApiProvider.CreditOptions as a JSON object whose only known key is packages.
 * Each element of the list goes to the adapter that Moshi supplies for ApiOfferedCreditPackage.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiProvider_CreditOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProvider.CreditOptions>() {
    /**
     * selectName maps packages to 0 and every other key to -1, which is skipped together with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packages")

    private val listOfApiOfferedCreditPackageAdapter: JsonAdapter<List<ApiOfferedCreditPackage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiOfferedCreditPackage::class.java), setOf(), "packages")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ApiProvider.CreditOptions")
        append(')')
    }

    /**
     * packages must be present and non-null. JSON null fails with unexpectedNull, and a missing
     * key fails with missingProperty after the brace. An empty array is accepted.
     */
    override fun fromJson(reader: JsonReader): ApiProvider.CreditOptions {
        var packages: List<ApiOfferedCreditPackage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> packages = listOfApiOfferedCreditPackageAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("packages", "packages", reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        return ApiProvider.CreditOptions(
                packages = packages ?: throw Util.missingProperty("packages", "packages", reader)
        )
    }

    /**
     * Always writes packages, since that property cannot be null. A null CreditOptions is rejected
     * first.
     */
    override fun toJson(writer: JsonWriter, value: ApiProvider.CreditOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packages")
        listOfApiOfferedCreditPackageAdapter.toJson(writer, value.packages)
        writer.endObject()
    }
}
