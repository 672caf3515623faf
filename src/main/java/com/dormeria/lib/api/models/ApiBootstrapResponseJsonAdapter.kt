/*
 * Reads and writes the bootstrap response JSON object with Moshi, mapping its five snake_case keys
 * onto ApiBootstrapResponse properties. The constructor fetches one delegate adapter per property
 * type from the supplied Moshi. fromJson hands each recognized key's value to the matching
 * delegate and skips unknown keys. Every field is required, so an explicit JSON null or an absent
 * key ends the read with an exception. toJson writes all five keys in a fixed order through the
 * same delegates.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiBootstrapResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBootstrapResponse>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; reordering or inserting a name without updating the branches
     * routes values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "products", "client",
            "rides_with_failed_payments", "product_support_uris")

    private val apiProviderAdapter: JsonAdapter<ApiProvider> = moshi.adapter<ApiProvider>(ApiProvider::class.java,
            emptySet(), "provider")

    /**
     * The list type is built at runtime because a Kotlin class literal cannot carry the element
     * type; the ride and support URI lists below are built the same way.
     */
    private val listOfApiProductAdapter: JsonAdapter<List<ApiProduct>> = moshi.adapter<List<ApiProduct>>(Types.newParameterizedType(List::class.java, ApiProduct::class.java), emptySet(), "products")

    private val apiClientInfoResponseAdapter: JsonAdapter<ApiClientInfoResponse> = moshi.adapter<ApiClientInfoResponse>(ApiClientInfoResponse::class.java, emptySet(), "client")

    private val listOfApiRideResponseAdapter: JsonAdapter<List<ApiRideResponse>> = moshi.adapter<List<ApiRideResponse>>(Types.newParameterizedType(List::class.java, ApiRideResponse::class.java), emptySet(), "ridesWithFailedPayments")

    private val listOfProductSupportUriAdapter: JsonAdapter<List<ApiBootstrapResponse.ProductSupportUri>> = moshi.adapter<List<ApiBootstrapResponse.ProductSupportUri>>(Types.newParameterizedType(List::class.java,
            ApiBootstrapResponse.ProductSupportUri::class.java), emptySet(), "productSupportUris")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApiBootstrapResponse" + ')'
    }

    override fun fromJson(reader: JsonReader): ApiBootstrapResponse {
        reader.beginObject()
        // Locals start null so that after the loop a null means the key never appeared; a key
        // repeated in the input overwrites the earlier value, so the last one wins.
        var provider: ApiProvider? = null
        var products: List<ApiProduct>? = null
        var client: ApiClientInfoResponse? = null
        var ridesWithFailedPayments: List<ApiRideResponse>? = null
        var productSupportUris: List<ApiBootstrapResponse.ProductSupportUri>? = null

        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 when the next
            // name is not one of them.
            when (reader.selectName(options)) {
                0 ->
                    {
                        // A key that is present with a JSON null value is rejected here rather
                        // than left null, so it is reported as an unexpected null instead of a
                        // missing property.
                        val value = apiProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                                "provider", reader)

                        provider = value
                    }

                1 ->
                    {
                        val value = listOfApiProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                                "products", reader)

                        products = value
                    }

                2 ->
                    {
                        val value = apiClientInfoResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
                                "client", reader)

                        client = value
                    }

                3 ->
                    {
                        val value = listOfApiRideResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ridesWithFailedPayments",
                                "rides_with_failed_payments", reader)

                        ridesWithFailedPayments = value
                    }

                4 ->
                    {
                        val value = listOfProductSupportUriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSupportUris",
                                "product_support_uris", reader)

                        productSupportUris = value
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        // endObject runs before the required-field checks, so the whole object is consumed first;
        // for an input holding only "provider", products is still null and missingProperty reports
        // "products" before the later fields are checked.
        reader.endObject()
        return ApiBootstrapResponse(provider ?: throw Util.missingProperty("provider", "provider", reader),
                products ?: throw Util.missingProperty("products", "products", reader),
                client ?: throw Util.missingProperty("client", "client", reader),
                ridesWithFailedPayments ?: throw Util.missingProperty("ridesWithFailedPayments",
                        "rides_with_failed_payments", reader),
                productSupportUris ?: throw Util.missingProperty("productSupportUris", "product_support_uris",
                        reader))
    }

    /**
     * Every key is written on each call, in options order; a null response is refused, so nullable
     * output needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, response: ApiBootstrapResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("provider")
        apiProviderAdapter.toJson(writer, response.provider)
        writer.name("products")
        listOfApiProductAdapter.toJson(writer, response.products)
        writer.name("client")
        apiClientInfoResponseAdapter.toJson(writer, response.client)
        writer.name("rides_with_failed_payments")
        listOfApiRideResponseAdapter.toJson(writer, response.ridesWithFailedPayments)
        writer.name("product_support_uris")
        listOfProductSupportUriAdapter.toJson(writer, response.productSupportUris)
        writer.endObject()
    }
}
