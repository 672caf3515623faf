/*
 * Converts ApiRideInquiryRequest.Location to and from a JSON object of ten optional keys: two
 * coordinates, seven text fields and a time. Three nullable adapters obtained from Moshi carry the
 * values, one per value type, each shared by every field of that type. fromJson stores whatever
 * each known key holds and leaves the rest null, so no key is required and a JSON null never
 * fails. toJson always emits all ten names in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Instant

class ApiRideInquiryRequest_LocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideInquiryRequest.Location>() {
    /**
     * The capacity of 52 equals 21 characters of prefix, 30 for ApiRideInquiryRequest.Location and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): kotlin.String {
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("ApiRideInquiryRequest.Location")
            append(')')
        }
    }

    /**
     * Positions here are the numbers matched in fromJson's when, so adding or reordering names
     * must change both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lat",
        "lng",
        "location_name",
        "street_name",
        "street_number",
        "postal_code",
        "city",
        "county",
        "country",
        "time",
    )

    /**
     * javaObjectType requests the boxed Double, so the adapter can read and write null instead of
     * a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<kotlin.Double?> =
        moshi.adapter<kotlin.Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "lat",
    )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(
        String::class.java,
        emptySet(),
        "locationName",
    )

    /**
     * Instant is a JDK platform type, so Moshi supplies this adapter only if one was registered on
     * the instance; otherwise constructing this class fails.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> =
        moshi.adapter<Instant?>(
        Instant::class.java,
        emptySet(),
        "time",
    )

    /**
     * An absent key and a key set to JSON null both leave the field null, so the result cannot
     * tell them apart.
     */
    public override fun fromJson(reader: JsonReader): ApiRideInquiryRequest.Location {
        var lat: kotlin.Double? = null
        var lng: kotlin.Double? = null
        var locationName: kotlin.String? = null
        var streetName: kotlin.String? = null
        var streetNumber: kotlin.String? = null
        var postalCode: kotlin.String? = null
        var city: kotlin.String? = null
        var county: kotlin.String? = null
        var country: kotlin.String? = null
        var time: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // lat and lng share one adapter; if a key is repeated, only its last value is
                // kept.
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lng = nullableDoubleAdapter.fromJson(reader)
                2 -> locationName = nullableStringAdapter.fromJson(reader)
                3 -> streetName = nullableStringAdapter.fromJson(reader)
                4 -> streetNumber = nullableStringAdapter.fromJson(reader)
                5 -> postalCode = nullableStringAdapter.fromJson(reader)
                6 -> city = nullableStringAdapter.fromJson(reader)
                7 -> county = nullableStringAdapter.fromJson(reader)
                8 -> country = nullableStringAdapter.fromJson(reader)
                9 -> time = nullableInstantAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value are consumed, so the loop resumes
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRideInquiryRequest.Location(
            lat = lat,
            lng = lng,
            locationName = locationName,
            streetName = streetName,
            streetNumber = streetNumber,
            postalCode = postalCode,
            city = city,
            county = county,
            country = country,
            time = time,
        )
    }

    public override fun toJson(writer: JsonWriter, value: ApiRideInquiryRequest.Location?): Unit {
        if (value == null) {
            // As with the request adapter, a null Location can be written only through a
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        // Null fields are passed on as JSON null; whether the name and null appear in the output
        // depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.name("location_name")
        nullableStringAdapter.toJson(writer, value.locationName)
        writer.name("street_name")
        nullableStringAdapter.toJson(writer, value.streetName)
        writer.name("street_number")
        nullableStringAdapter.toJson(writer, value.streetNumber)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("county")
        nullableStringAdapter.toJson(writer, value.county)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("time")
        nullableInstantAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
