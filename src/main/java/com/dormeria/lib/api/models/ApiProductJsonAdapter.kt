/*
 * Reads and writes the JSON form of an ApiProduct with Moshi, mapping snake_case keys such as
 * "ride_options" to the Kotlin properties. Moshi supplies one adapter per property type when this
 * adapter is built, and both directions reuse them. fromJson matches each key against a fixed name
 * table by index and holds values in locals. It builds the product only after the whole object is
 * read, throwing for required keys that are absent or null. toJson writes every key back in the
 * same order as that table.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.ZoneId

/**
 * Needs a Moshi instance that can build adapters for every nested model type and for ZoneId,
 * because all the field adapters are looked up eagerly during construction.
 */
public class ApiProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct>() {
    /**
     * The position of each name here is the index that selectName returns, so the 29 entries must
     * stay in the same order as the cases 0 to 28 in fromJson. Inserting a name in the middle
     * would route every later key into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "version",
        "name",
        "description",
        "timezone",
        "area",
        "bounding_box",
        "default_map_bounding_box",
        "ride_options",
        "product_ride_options",
        "passenger_types",
        "passenger_options",
        "prebookable",
        "ad_hoc_bookable",
        "requires_fixed_station",
        "fixed_stations",
        "announcements",
        "tipping",
        "display_stations_on_map",
        "cancellation_statements",
        "features",
        "ride_rating_criteria",
        "avatar",
        "avatar_darkmode",
        "help_url",
        "support_email",
        "support_website_url",
        "support_phone_number",
        "payment_method_required_on_booking")

    /**
     * Shared by the required "id" and "name" keys; the trailing name argument only labels this
     * lookup in Moshi's error messages and does not affect parsing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "version")

    /**
     * Built the same way as stringAdapter but used only for keys whose null is kept: description,
     * help_url and the four support_* keys except that none is required.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Moshi has no built-in adapter for java.time types, so the Moshi passed in must have a ZoneId
     * adapter registered or this lookup fails when the adapter is constructed.
     */
    private val zoneIdAdapter: JsonAdapter<ZoneId?> = moshi.adapter(ZoneId::class.java, emptySet(),
        "timezone")

    private val nullableApiAreaAdapter: JsonAdapter<ApiArea?> = moshi.adapter(ApiArea::class.java,
        emptySet(), "area")

    /**
     * One instance serves both bounding_box and default_map_bounding_box, and both of those keys
     * may be null or absent.
     */
    private val nullableApiBoundingBoxAdapter: JsonAdapter<ApiBoundingBox?> =
        moshi.adapter(ApiBoundingBox::class.java, emptySet(), "boundingBox")

    private val apiRideOptionsAdapter: JsonAdapter<ApiRideOptions?> =
        moshi.adapter(ApiRideOptions::class.java, emptySet(), "rideOptions")

    private val listOfRideOptionsAdapter: JsonAdapter<List<ApiProduct.RideOptions>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct.RideOptions::class.java),
            emptySet(), "productRideOptions")

    private val listOfPassengerTypeAdapter: JsonAdapter<List<ApiProduct.PassengerType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct.PassengerType::class.java),
            emptySet(), "passengerTypes")

    private val listOfPassengerOptionAdapter: JsonAdapter<List<ApiProduct.PassengerOption>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct.PassengerOption::class.java),
            emptySet(), "sylaVo")

    /**
     * Reused for all six boolean keys, every one of which is required, so a missing boolean fails
     * instead of defaulting to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
        emptySet(), "prebookable")

    private val listOfApiStationResponseAdapter: JsonAdapter<List<ApiStationResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiStationResponse::class.java),
            emptySet(), "fixedStations")

    private val listOfApiAnnouncementAdapter: JsonAdapter<List<ApiAnnouncement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiAnnouncement::class.java),
            emptySet(), "announcements")

    private val nullableApiTippingAdapter: JsonAdapter<ApiTipping?> =
        moshi.adapter(ApiTipping::class.java, emptySet(), "tipping")

    private val nullableListOfApiCancellationStatementAdapter:
            JsonAdapter<List<ApiCancellationStatement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiCancellationStatement::class.java),
            emptySet(), "cancellationStatements")

    private val featuresAdapter: JsonAdapter<ApiProduct.Features?> =
        moshi.adapter(ApiProduct.Features::class.java, emptySet(), "features")

    private val listOfApiRideRatingCriteriaAdapter: JsonAdapter<List<ApiRideRatingCriteria>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideRatingCriteria::class.java),
            emptySet(), "rideRatingCriteria")

    /**
     * Shared by the avatar and avatar_darkmode keys, both nullable.
     */
    private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> =
        moshi.adapter(ApiAvatar::class.java, emptySet(), "avatar")

    public override fun toString(): String = "GeneratedJsonAdapter(ApiProduct)"

    public override fun fromJson(reader: JsonReader): ApiProduct {
        // Every local starts as null, which for required properties means "not yet seen"; an
        // explicit JSON null on a required key is rejected inside the loop, so null here after the
        // loop can only mean the key never appeared.
        var id: String? = null
        var version: Int? = null
        var name: String? = null
        var description: String? = null
        var timezone: ZoneId? = null
        var area: ApiArea? = null
        var boundingBox: ApiBoundingBox? = null
        var defaultMapBoundingBox: ApiBoundingBox? = null
        var rideOptions: ApiRideOptions? = null
        var productRideOptions: List<ApiProduct.RideOptions>? = null
        var passengerTypes: List<ApiProduct.PassengerType>? = null
        var sylaVo: List<ApiProduct.PassengerOption>? = null
        var prebookable: Boolean? = null
        var adHocBookable: Boolean? = null
        var requiresFixedStation: Boolean? = null
        var fixedStations: List<ApiStationResponse>? = null
        var announcements: List<ApiAnnouncement>? = null
        var tipping: ApiTipping? = null
        var displayStationsOnMap: Boolean? = null
        var cancellationStatements: List<ApiCancellationStatement>? = null
        var features: ApiProduct.Features? = null
        var rideRatingCriteria: List<ApiRideRatingCriteria>? = null
        var avatar: ApiAvatar? = null
        var avatarDarkmode: ApiAvatar? = null
        var helpUrl: String? = null
        var supportEmail: String? = null
        var supportWebsiteUrl: String? = null
        var supportPhoneNumber: String? = null
        var paymentMethodRequiredOnBooking: Boolean? = null
        reader.beginObject()
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (index -1) are consumed name and value together so the reader
                    // stays aligned. For example {"id":"a","extra":{"x":1}} skips the whole nested
                    // object and continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null on a required key throws immediately via Util.unexpectedNull,
                // naming both the Kotlin property and the JSON key along with the reader's current
                // path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                    "version", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                // Nullable keys accept an explicit null, and an absent key leaves the local at
                // null, so both cases give the same result.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> timezone = zoneIdAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                5 -> area = nullableApiAreaAdapter.fromJson(reader)
                6 -> boundingBox = nullableApiBoundingBoxAdapter.fromJson(reader)
                7 -> defaultMapBoundingBox = nullableApiBoundingBoxAdapter.fromJson(reader)
                // The two names passed differ here: the property is rideOptions, the JSON key
                // ride_options. Both appear in the error.
                8 -> rideOptions = apiRideOptionsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rideOptions", "ride_options", reader)
                // Only null is rejected for required lists; an empty array [] is accepted and
                // yields an empty list.
                9 -> productRideOptions =
                        listOfRideOptionsAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("productRideOptions",
                                        "product_ride_options", reader)
                10 -> passengerTypes =
                        listOfPassengerTypeAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("passengerTypes", "passenger_types",
                                        reader)
                // The property sylaVo is filled from the "passenger_options" key, and toJson
                // writes it back under that same key.
                11 -> sylaVo =
                        listOfPassengerOptionAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("sylaVo", "passenger_options",
                                        reader)
                // Each required boolean must be present and non-null; the same applies to
                // ad_hoc_bookable, requires_fixed_station, display_stations_on_map and
                // payment_method_required_on_booking below.
                12 -> prebookable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("prebookable", "prebookable", reader)
                13 -> adHocBookable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("adHocBookable", "ad_hoc_bookable", reader)
                14 -> requiresFixedStation = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requiresFixedStation", "requires_fixed_station",
                                reader)
                15 -> fixedStations = listOfApiStationResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fixedStations", "fixed_stations", reader)
                16 -> announcements = listOfApiAnnouncementAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("announcements", "announcements", reader)
                // tipping is optional, unlike the announcement and station lists around it.
                17 -> tipping = nullableApiTippingAdapter.fromJson(reader)
                18 -> displayStationsOnMap = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayStationsOnMap", "display_stations_on_map",
                                reader)
                // The only list that may be null or absent; every other list key is required.
                19 -> cancellationStatements =
                        nullableListOfApiCancellationStatementAdapter.fromJson(reader)
                // features is required even though its nested type is modelled as a separate
                // object.
                20 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                    "features", reader)
                21 -> rideRatingCriteria = listOfApiRideRatingCriteriaAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rideRatingCriteria", "ride_rating_criteria",
                                reader)
                // Both avatar keys share one adapter and are independent: either may be null
                // without affecting the other.
                22 -> avatar = nullableApiAvatarAdapter.fromJson(reader)
                23 -> avatarDarkmode = nullableApiAvatarAdapter.fromJson(reader)
                // The four string keys from help_url to support_phone_number are all optional and
                // pass null straight through.
                24 -> helpUrl = nullableStringAdapter.fromJson(reader)
                25 -> supportEmail = nullableStringAdapter.fromJson(reader)
                26 -> supportWebsiteUrl = nullableStringAdapter.fromJson(reader)
                27 -> supportPhoneNumber = nullableStringAdapter.fromJson(reader)
                28 -> paymentMethodRequiredOnBooking = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentMethodRequiredOnBooking",
                                "payment_method_required_on_booking", reader)
                else -> Unit
            }
        }
        // Required-property checks run only after the closing brace is consumed, so a key counts
        // as present wherever it appears in the object.
        reader.endObject()
        // Missing required keys are reported in argument order, so only the first one found
        // throws. For example, an object lacking both "version" and "features" reports "version".
        return ApiProduct(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
            area = area,
            boundingBox = boundingBox,
            defaultMapBoundingBox = defaultMapBoundingBox,
            rideOptions = rideOptions ?: throw Util.missingProperty("rideOptions", "ride_options",
                reader),
            productRideOptions = productRideOptions ?: throw Util.missingProperty("productRideOptions",
                "product_ride_options", reader),
            passengerTypes = passengerTypes ?: throw Util.missingProperty("passengerTypes",
                "passenger_types", reader),
            sylaVo = sylaVo ?: throw Util.missingProperty("sylaVo",
                "passenger_options", reader),
            prebookable = prebookable ?: throw Util.missingProperty("prebookable", "prebookable",
                reader),
            adHocBookable = adHocBookable ?: throw Util.missingProperty("adHocBookable",
            "ad_hoc_bookable", reader),
            requiresFixedStation = requiresFixedStation ?:
                    throw Util.missingProperty("requiresFixedStation", "requires_fixed_station",
                            reader),
            fixedStations = fixedStations ?: throw Util.missingProperty("fixedStations",
            "fixed_stations", reader),
            announcements = announcements ?: throw Util.missingProperty("announcements",
            "announcements", reader),
            tipping = tipping,
            displayStationsOnMap = displayStationsOnMap ?:
                    throw Util.missingProperty("displayStationsOnMap", "display_stations_on_map",
                            reader),
            cancellationStatements = cancellationStatements,
            features = features ?: throw Util.missingProperty("features", "features", reader),
            rideRatingCriteria = rideRatingCriteria ?:
                    throw Util.missingProperty("rideRatingCriteria", "ride_rating_criteria", reader),
            avatar = avatar,
            avatarDarkmode = avatarDarkmode,
            helpUrl = helpUrl,
            supportEmail = supportEmail,
            supportWebsiteUrl = supportWebsiteUrl,
            supportPhoneNumber = supportPhoneNumber,
            paymentMethodRequiredOnBooking = paymentMethodRequiredOnBooking ?:
                    throw Util.missingProperty("paymentMethodRequiredOnBooking",
                            "payment_method_required_on_booking", reader)
        )
    }

    /**
     * Writes a fixed key order matching the options table, regardless of the order in which
     * fromJson received the keys.
     */
    public override fun toJson(writer: JsonWriter, product: ApiProduct?) {
        if (product == null) {
            // Only the top-level value is refused here; nullable properties inside the object are
            // still written through their own adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Required properties are non-null on ApiProduct, so these adapters always write a value.
        stringAdapter.toJson(writer, product.id)
        writer.name("version")
        intAdapter.toJson(writer, product.version)
        writer.name("name")
        stringAdapter.toJson(writer, product.name)
        writer.name("description")
        // For a null property the adapter calls nullValue; with Moshi's default of serializeNulls
        // off, the writer then drops the pending "description" name, so the key is omitted rather
        // than written as null.
        nullableStringAdapter.toJson(writer, product.description)
        writer.name("timezone")
        zoneIdAdapter.toJson(writer, product.timezone)
        writer.name("area")
        nullableApiAreaAdapter.toJson(writer, product.area)
        writer.name("bounding_box")
        // Writes the two bounding boxes separately, so their values may differ even though they
        // share one adapter.
        nullableApiBoundingBoxAdapter.toJson(writer, product.boundingBox)
        writer.name("default_map_bounding_box")
        nullableApiBoundingBoxAdapter.toJson(writer, product.defaultMapBoundingBox)
        writer.name("ride_options")
        apiRideOptionsAdapter.toJson(writer, product.rideOptions)
        writer.name("product_ride_options")
        listOfRideOptionsAdapter.toJson(writer, product.productRideOptions)
        writer.name("passenger_types")
        listOfPassengerTypeAdapter.toJson(writer, product.passengerTypes)
        writer.name("passenger_options")
        // Writes sylaVo back under "passenger_options", mirroring index 11 in fromJson so a round
        // trip keeps the value.
        listOfPassengerOptionAdapter.toJson(writer, product.sylaVo)
        writer.name("prebookable")
        booleanAdapter.toJson(writer, product.prebookable)
        writer.name("ad_hoc_bookable")
        booleanAdapter.toJson(writer, product.adHocBookable)
        writer.name("requires_fixed_station")
        booleanAdapter.toJson(writer, product.requiresFixedStation)
        writer.name("fixed_stations")
        listOfApiStationResponseAdapter.toJson(writer, product.fixedStations)
        writer.name("announcements")
        listOfApiAnnouncementAdapter.toJson(writer, product.announcements)
        writer.name("tipping")
        nullableApiTippingAdapter.toJson(writer, product.tipping)
        writer.name("display_stations_on_map")
        booleanAdapter.toJson(writer, product.displayStationsOnMap)
        writer.name("cancellation_statements")
        // When cancellationStatements is null, the key follows the writer's null handling
        // described for description, while required lists are always written.
        nullableListOfApiCancellationStatementAdapter.toJson(writer, product.cancellationStatements)
        writer.name("features")
        featuresAdapter.toJson(writer, product.features)
        writer.name("ride_rating_criteria")
        listOfApiRideRatingCriteriaAdapter.toJson(writer, product.rideRatingCriteria)
        writer.name("avatar")
        // avatar and avatar_darkmode are written in turn through the same adapter.
        nullableApiAvatarAdapter.toJson(writer, product.avatar)
        writer.name("avatar_darkmode")
        nullableApiAvatarAdapter.toJson(writer, product.avatarDarkmode)
        writer.name("help_url")
        nullableStringAdapter.toJson(writer, product.helpUrl)
        writer.name("support_email")
        nullableStringAdapter.toJson(writer, product.supportEmail)
        writer.name("support_website_url")
        nullableStringAdapter.toJson(writer, product.supportWebsiteUrl)
        writer.name("support_phone_number")
        nullableStringAdapter.toJson(writer, product.supportPhoneNumber)
        writer.name("payment_method_required_on_booking")
        // Written last, matching the final options entry; any new key belongs in the same position
        // in the options table, in fromJson and in this method.
        booleanAdapter.toJson(writer, product.paymentMethodRequiredOnBooking)
        // Closes the object opened at the start of this method; it must stay paired with
        // beginObject or the writer fails on the next call.
        writer.endObject()
    }
}
