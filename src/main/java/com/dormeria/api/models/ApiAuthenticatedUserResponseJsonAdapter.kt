/*
 * Converts the authenticated-user response to and from a JSON object with snake_case keys, using
 * Moshi. The constructor resolves one delegate adapter per value type, and fromJson and toJson
 * share these across several fields. fromJson reads keys in any order into local nullable holders
 * and skips unknown keys. It builds the result only after the closing brace, and fails if any of
 * the seven required fields never appeared. toJson writes all seventeen keys in one fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAuthenticatedUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAuthenticatedUserResponse>() {
    /**
     * selectName returns the index in this list (0 for "id" through 16 for "unique_customer_id")
     * or -1 for an unknown key, and the when branches in fromJson depend on these positions, so
     * inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name",
            "last_name", "registered", "version", "phone_number", "analytics_tracking",
            "email", "current_terms_accepted", "referring_user_set", "referral_code",
            "remaining_referrals", "allow_marketing", "airship_named_user_id",
            "selvatec_customer_set", "selvatec_support_details", "unique_customer_id")

    /**
     * Shared by the required string fields id and phone_number in both directions; the "id"
     * argument does not restrict it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

    /**
     * Primitive Boolean type, shared by the four required flags registered,
     * current_terms_accepted, referring_user_set and selvatec_customer_set.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "registered")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "version")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can come back as Kotlin null;
     * shared by analytics_tracking and allow_marketing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "analyticsTracking")

    private val nullableApiEmailAdapter: JsonAdapter<ApiEmail?> =
            moshi.adapter<ApiEmail?>(ApiEmail::class.java, emptySet(), "email")

    /**
     * Same boxed-type choice for remaining_referrals, the only optional integer.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "remainingReferrals")

    /**
     * Nested selvatec_support_details objects go to whatever adapter Moshi resolves for that type,
     * and any error it raises propagates out of this fromJson.
     */
    private val nullableSelvaTecSupportDetailsAdapter:
            JsonAdapter<ApiAuthenticatedUserResponse.SelvaTecSupportDetails?> =
            moshi.adapter<ApiAuthenticatedUserResponse.SelvaTecSupportDetails?>(
            ApiAuthenticatedUserResponse.SelvaTecSupportDetails::class.java, emptySet(),
            "selvatecSupportDetails")

    /**
     * The initial capacity of 50 is exactly the result length: 21 characters for
     * "GeneratedJsonAdapter(", 28 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiAuthenticatedUserResponse").append(')')
        }

    /**
     * A required field fails in one of two ways. A key present with JSON null throws
     * unexpectedNull at once inside the loop, naming both the Kotlin property and the JSON key. A
     * key that never appears throws missingProperty only after the whole object is read. Optional
     * fields take either case as null.
     */
    override fun fromJson(reader: JsonReader): ApiAuthenticatedUserResponse {
        // Each holder stays null until its key is seen; a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var registered: Boolean? = null
        var version: Int? = null
        var phoneNumber: String? = null
        var analyticsTracking: Boolean? = null
        var email: ApiEmail? = null
        var currentTermsAccepted: Boolean? = null
        var referringUserSet: Boolean? = null
        var referralCode: String? = null
        var remainingReferrals: Int? = null
        var allowMarketing: Boolean? = null
        var airshipNamedUserId: String? = null
        var selvatecCustomerSet: Boolean? = null
        var selvatecSupportDetails: ApiAuthenticatedUserResponse.SelvaTecSupportDetails? = null
        var uniqueCustomerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> registered = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("registered", "registered", reader)
                4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                // phone_number reuses the non-null stringAdapter, so it is required exactly like
                // id, unlike the other string fields, which use nullableStringAdapter.
                5 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("phoneNumber", "phone_number", reader)
                6 -> analyticsTracking = nullableBooleanAdapter.fromJson(reader)
                7 -> email = nullableApiEmailAdapter.fromJson(reader)
                8 -> currentTermsAccepted = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("currentTermsAccepted", "current_terms_accepted",
                        reader)
                9 -> referringUserSet = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("referringUserSet", "referring_user_set", reader)
                10 -> referralCode = nullableStringAdapter.fromJson(reader)
                11 -> remainingReferrals = nullableIntAdapter.fromJson(reader)
                12 -> allowMarketing = nullableBooleanAdapter.fromJson(reader)
                13 -> airshipNamedUserId = nullableStringAdapter.fromJson(reader)
                14 -> selvatecCustomerSet = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("selvatecCustomerSet", "selvatec_customer_set", reader)
                15 -> selvatecSupportDetails = nullableSelvaTecSupportDetailsAdapter.fromJson(reader)
                16 -> uniqueCustomerId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader at the next key;
                    // without it, the next selectName would land on the unread value.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, so an enclosing
        // parse can continue from there.
        reader.endObject()
        // The elvis checks run in argument order, so when several required keys are absent the
        // error names the first of them in this list, id before registered and so on.
        return ApiAuthenticatedUserResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                firstName = firstName,
                lastName = lastName,
                registered = registered ?: throw Util.missingProperty("registered", "registered",
                        reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                        "phone_number", reader),
                analyticsTracking = analyticsTracking,
                email = email,
                currentTermsAccepted = currentTermsAccepted ?: throw
                        Util.missingProperty("currentTermsAccepted", "current_terms_accepted",
                        reader),
                referringUserSet = referringUserSet ?: throw
                        Util.missingProperty("referringUserSet", "referring_user_set", reader),
                referralCode = referralCode,
                remainingReferrals = remainingReferrals,
                allowMarketing = allowMarketing,
                airshipNamedUserId = airshipNamedUserId,
                selvatecCustomerSet = selvatecCustomerSet ?: throw
                        Util.missingProperty("selvatecCustomerSet", "selvatec_customer_set", reader),
                selvatecSupportDetails = selvatecSupportDetails,
                uniqueCustomerId = uniqueCustomerId
        )
    }

    /**
     * Uses the same key names and order as fromJson. The nullable-type adapters pass nulls on to
     * the writer, so the writer's serializeNulls setting decides whether such a key is written as
     * null or dropped.
     */
    override fun toJson(writer: JsonWriter, value: ApiAuthenticatedUserResponse?) {
        // A null top-level value is rejected rather than written as JSON null; callers that need
        // null output must use the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("registered")
        booleanAdapter.toJson(writer, value.registered)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("analytics_tracking")
        nullableBooleanAdapter.toJson(writer, value.analyticsTracking)
        writer.name("email")
        nullableApiEmailAdapter.toJson(writer, value.email)
        writer.name("current_terms_accepted")
        booleanAdapter.toJson(writer, value.currentTermsAccepted)
        writer.name("referring_user_set")
        booleanAdapter.toJson(writer, value.referringUserSet)
        writer.name("referral_code")
        nullableStringAdapter.toJson(writer, value.referralCode)
        writer.name("remaining_referrals")
        nullableIntAdapter.toJson(writer, value.remainingReferrals)
        writer.name("allow_marketing")
        nullableBooleanAdapter.toJson(writer, value.allowMarketing)
        writer.name("airship_named_user_id")
        nullableStringAdapter.toJson(writer, value.airshipNamedUserId)
        writer.name("selvatec_customer_set")
        booleanAdapter.toJson(writer, value.selvatecCustomerSet)
        writer.name("selvatec_support_details")
        nullableSelvaTecSupportDetailsAdapter.toJson(writer, value.selvatecSupportDetails)
        writer.name("unique_customer_id")
        nullableStringAdapter.toJson(writer, value.uniqueCustomerId)
        writer.endObject()
    }
}
