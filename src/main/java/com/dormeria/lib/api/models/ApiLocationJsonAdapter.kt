/*
 * Turns the JSON object for ApiLocation into the data class and back using Moshi. fromJson reads
 * each key, maps it to an index through the options table and passes the value to a type-specific
 * adapter taken from Moshi when the adapter is built. It keeps each result in a nullable local,
 * and only once the object is closed does it check that lat, lng and display_times were present.
 * toJson writes every property under its JSON name, in the same order, including those that are
 * null. The option strings must stay in step with the when branches in fromJson and with the @Json
 * names on ApiLocation.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiLocation>() {
    /**
     * The position of each name is the index that selectName returns, so "lat" is 0 and
     * "display_times" is 16. Reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat",
            "lng",
            "location_name",
            "street_name",
            "street_number",
            "postal_code",
            "city",
            "county",
            "country",
            "type",
            "time",
            "waypoint_type",
            "station_id",
            "walking_duration",
            "walking_track",
            "station",
            "display_times")

    /**
     * Non-null Double. Both lat and lng use it, and a JSON null is caught explicitly in fromJson.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "lat")

    /**
     * A single nullable String adapter serves every optional text field; the last argument is only
     * the field label handed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "locationName")

    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            emptySet(), "time")

    /**
     * javaObjectType asks for boxed java.lang.Long, so a JSON null can be held as a Kotlin null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "walkingDuration")

    private val trackAdapter: JsonAdapter<ApiTrack?> = moshi.adapter(ApiTrack::class.java,
            emptySet(), "walkingTrack")

    private val stationAdapter: JsonAdapter<ApiStationResponse?> =
            moshi.adapter(ApiStationResponse::class.java, emptySet(), "station")

    /**
     * The parameterized type List<Instant> lets Moshi find an adapter for the element type.
     */
    private val displayTimesAdapter: JsonAdapter<List<Instant>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Instant::class.java), emptySet(),
            "displayTimes")

    override fun fromJson(reader: JsonReader): ApiLocation? {
        // Every local starts as null, so "key absent" can be told apart from "key given" once the
        // loop ends. If a key appears twice, the last value wins.
        var lat: Double? = null
        var lng: Double? = null
        var locationName: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var postalCode: String? = null
        var city: String? = null
        var county: String? = null
        var country: String? = null
        var type: String? = null
        var time: Instant? = null
        var waypointType: String? = null
        var stationId: String? = null
        var walkingDuration: Long? = null
        var walkingTrack: ApiTrack? = null
        var station: ApiStationResponse? = null
        var displayTimes: List<Instant>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    // A literal null for lat is rejected at once, while a missing lat is only
                    // caught after the loop.
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                }
                // Optional fields take JSON null or absence the same way, and both leave null.
                2 -> locationName = stringAdapter.fromJson(reader)
                3 -> streetName = stringAdapter.fromJson(reader)
                4 -> streetNumber = stringAdapter.fromJson(reader)
                5 -> postalCode = stringAdapter.fromJson(reader)
                6 -> city = stringAdapter.fromJson(reader)
                7 -> county = stringAdapter.fromJson(reader)
                8 -> country = stringAdapter.fromJson(reader)
                9 -> type = stringAdapter.fromJson(reader)
                10 -> time = instantAdapter.fromJson(reader)
                11 -> waypointType = stringAdapter.fromJson(reader)
                12 -> stationId = stringAdapter.fromJson(reader)
                13 -> walkingDuration = longAdapter.fromJson(reader)
                14 -> walkingTrack = trackAdapter.fromJson(reader)
                15 -> station = stationAdapter.fromJson(reader)
                // display_times is required and cannot be null. It may still be an empty array,
                // which gives an empty list.
                16 -> {
                    displayTimes = displayTimesAdapter.fromJson(reader)
                    if (displayTimes == null) {
                        throw Util.unexpectedNull("displayTimes", "display_times", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come before skipValue, so that the unknown value is also
                    // consumed and the reader ends up on the next name.
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the required fields are checked, so that the reader is
        // in a consistent state.
        reader.endObject()
        // Only lat, lng and displayTimes are required. For example,
        // {"lat":1.0,"lng":2.0,"display_times":[]} gives an ApiLocation with every other field
        // null, while leaving out display_times throws missingProperty.
        return ApiLocation(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
                locationName = locationName,
                streetName = streetName,
                streetNumber = streetNumber,
                postalCode = postalCode,
                city = city,
                county = county,
                country = country,
                type = type,
                time = time,
                waypointType = waypointType,
                stationId = stationId,
                walkingDuration = walkingDuration,
                walkingTrack = walkingTrack,
                station = station,
                displayTimes = displayTimes ?: throw Util.missingProperty("displayTimes",
                        "display_times", reader)
        )
    }

    /**
     * Writes all seventeen keys every time, and null values are passed to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: ApiLocation?) {
        // This adapter only takes non-null values; callers that need null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options table, although Moshi does not
        // depend on key order when reading.
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("location_name")
        stringAdapter.toJson(writer, value.locationName)
        writer.name("street_name")
        stringAdapter.toJson(writer, value.streetName)
        writer.name("street_number")
        stringAdapter.toJson(writer, value.streetNumber)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("county")
        stringAdapter.toJson(writer, value.county)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("time")
        instantAdapter.toJson(writer, value.time)
        writer.name("waypoint_type")
        stringAdapter.toJson(writer, value.waypointType)
        writer.name("station_id")
        stringAdapter.toJson(writer, value.stationId)
        writer.name("walking_duration")
        longAdapter.toJson(writer, value.walkingDuration)
        writer.name("walking_track")
        trackAdapter.toJson(writer, value.walkingTrack)
        writer.name("station")
        stationAdapter.toJson(writer, value.station)
        writer.name("display_times")
        displayTimesAdapter.toJson(writer, value.displayTimes)
        writer.endObject()
    }

    /**
     * 33 is only the starting capacity of the StringBuilder; the text grows if it needs more room.
     */
    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(").append("ApiLocation").append(')') }
    }
}
