// Stands in for the passenger backend (api/PassengerApi.kt): the data it keeps in memory and the work each call does.
package backend

import com.google.firebase.database.FirebaseDatabase
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Store(val baseUrl: String) {

    // Switches a test or the start command may flip.
    @Volatile var captchaRequired = false
    @Volatile var clientChallengeRequired = false
    @Volatile var clientOutdated = false

    private val random = java.security.SecureRandom()
    private fun newId(): String = UUID.randomUUID().toString()
    private fun digits(n: Int) = (1..n).joinToString("") { random.nextInt(10).toString() }

    // --- phone verification, SMS stand-in, tokens ---

    /** Every code "sent by SMS", as (phone number, code), oldest first. */
    val sentSms: MutableList<Pair<String, String>> = mutableListOf()
    val lastSmsCode: String? get() = synchronized(this) { sentSms.lastOrNull()?.second }
    private val pendingCodes = mutableMapOf<String, String>()
    private val verifications = mutableMapOf<String, Obj>()
    private val tokens = mutableMapOf<String, String>()
    val users = linkedMapOf<String, Obj>()

    fun smsCodeFor(phoneNumber: String): String? = synchronized(this) { pendingCodes[phoneNumber] }

    private fun sendSms(phoneNumber: String) {
        val code = digits(6)
        pendingCodes[phoneNumber] = code
        sentSms += phoneNumber to code
        // No SMS leaves the process, where the real service texts the code to the phone. The code
        // is only printed to standard output and kept in pendingCodes and sentSms, where a test
        // reads it through lastSmsCode or smsCodeFor.
        println("[local backend] SMS to $phoneNumber: your verification code is $code")
    }

    private fun takeCode(phoneNumber: String, code: String) {
        if (pendingCodes[phoneNumber] != code) unprocessable("phone_verification_code_invalid", "The verification code is not valid")
        pendingCodes.remove(phoneNumber)
    }

    fun requestPhoneVerification(req: Obj): Obj {
        val phone = req.reqStr("phone_number")
        if (!Regex("\\+[1-9][0-9]{6,14}").matches(phone)) unprocessable("phone_number_invalid", "The phone number is not valid")
        val id = newId()
        val verification = obj("id" to id, "phone_number" to phone, "_us_data_transfer_accepted" to req.bool("us_data_transfer_accepted"))
        verifications[id] = verification
        when {
            captchaRequired -> {
                val a = 2 + random.nextInt(8)
                val b = 2 + random.nextInt(8)
                verification["_answer"] = (a + b).toString()
                verification["captcha"] = obj(
                    "id" to id,
                    "image_url" to "${baseUrl}captchas/$id/image",
                    "question_prompt" to "What is $a + $b?",
                )
            }
            clientChallengeRequired -> verification["client_challenge"] = obj("id" to id, "challenge" to newId())
            else -> sendSms(phone)
        }
        return verification
    }

    fun captchaQuestion(id: String): String =
        verifications[id]?.obj("captcha")?.str("question_prompt") ?: notFound("Captcha")

    fun solveCaptcha(id: String, req: Obj) {
        val verification = verifications[id]?.takeIf { it["captcha"] != null } ?: notFound("Captcha")
        if (verification["_solved"] == true) unprocessable("captcha_already_solved", "The captcha was already solved")
        if (req.reqStr("solution").trim() != verification["_answer"]) unprocessable("captcha_solution_invalid", "The captcha solution is wrong")
        verification["_solved"] = true
        sendSms(verification.reqStr("phone_number"))
    }

    fun solveClientChallenge(id: String, req: Obj) {
        val verification = verifications[id]?.takeIf { it["client_challenge"] != null } ?: notFound("Client challenge")
        if (verification["_solved"] == true) unprocessable("client_challenge_already_solved", "The challenge was already solved")
        req.reqStr("solution")
        req.reqStr("nonce")
        verification["_solved"] = true
        sendSms(verification.reqStr("phone_number"))
    }

    fun requestToken(req: Obj): Obj {
        val phone = req.reqStr("phone_number")
        takeCode(phone, req.reqStr("code"))
        val user = users.values.firstOrNull { it["phone_number"] == phone } ?: newUser(phone)
        return obj("id" to newId(), "type" to "request_token", "token" to issueToken(user.reqStr("id")), "user_id" to user["id"])
    }

    private fun issueToken(userId: String): String = newId().also { tokens[it] = userId }

    fun userForAuthorization(header: String?): Obj? {
        // Only an exact, case-sensitive "Bearer " prefix is stripped, and a header holding just
        // the bare token also authenticates. HTTP treats the scheme name case-insensitively, yet
        // "bearer abc" is looked up whole here and gives no user.
        val token = header?.removePrefix("Bearer ")?.trim() ?: return null
        return tokens[token]?.let { users[it] }
    }

    /** New terms of service: every user has to accept them again before creating rides. */
    fun publishNewTerms() = synchronized(this) { users.values.forEach { it["current_terms_accepted"] = false } }

    /** Rides are refused (422 with the terms code) to a user who has not accepted the current terms. */
    fun requireCurrentTerms(user: Obj) {
        if (user["current_terms_accepted"] != true) unprocessable("user_did_not_accept_current_terms", "Please accept the current terms of service")
    }

    /** Puts a signed-up user into the store and returns a token for it (the value after `Bearer `). */
    @JvmOverloads
    fun seedUser(
        phoneNumber: String = "+4915112345678",
        firstName: String? = "Erika",
        lastName: String? = "Mustermann",
        email: String? = "erika@example.org",
        registered: Boolean = true,
        token: String? = null,
    ): String = synchronized(this) {
        val user = users.values.firstOrNull { it["phone_number"] == phoneNumber } ?: newUser(phoneNumber)
        user["first_name"] = firstName
        user["last_name"] = lastName
        user["email"] = email?.let { obj("email_address" to it, "newsletter" to false, "receipt" to true, "confirmed" to true) }
        user["registered"] = registered
        user["current_terms_accepted"] = registered
        if (token != null) token.also { tokens[it] = user.reqStr("id") } else issueToken(user.reqStr("id"))
    }

    private fun newUser(phone: String): Obj {
        val id = newId()
        val user = obj(
            "id" to id,
            "first_name" to null,
            "last_name" to null,
            "registered" to false,
            "version" to 0, // not signed up yet: the sign-up form sends version 0
            "phone_number" to phone,
            "analytics_tracking" to false,
            "email" to null,
            "current_terms_accepted" to false,
            "referring_user_set" to false,
            "referral_code" to "REF" + id.take(6).uppercase(),
            "remaining_referrals" to 5,
            "allow_marketing" to false,
            "airship_named_user_id" to id,
            "selvatec_customer_set" to false,
            "unique_customer_id" to "C" + digits(8),
        )
        users[id] = user
        return user
    }

    // --- user ---

    private fun touch(record: Obj) {
        record["version"] = (record.int("version") ?: 0) + 1
        if (record.containsKey("updated_at")) record["updated_at"] = iso(now())
        if (record.containsKey("_user_id") && record.containsKey("state")) publish("users/${record["_user_id"]}/rides/${record["id"]}", obj("state" to record["state"], "version" to record["version"]))
    }

    /** Writes to the Realtime Database, as the backend tells the app of a ride's changes. */
    private fun publish(path: String, value: Any?) =
        FirebaseDatabase.opened().forEach { it.getReference(path).setValue(value) }

    fun signUp(user: Obj, req: Obj): Obj {
        checkVersion(req.reqInt("version"), user)
        if (req.bool("terms_accepted") != true) unprocessable("terms_not_accepted", "The terms of service must be accepted")
        if (provider.obj("features")?.obj("minimum_age_confirmation") != null && req.bool("minimum_age_confirmed") != true) {
            unprocessable("minimum_age_not_confirmed", "The minimum age must be confirmed")
        }
        val email = req.obj("email")
        if (email?.str("email_address").isNullOrBlank()) unprocessable("user_email_missing", "An email address is required")
        user["first_name"] = req.reqStr("first_name")
        user["last_name"] = req.reqStr("last_name")
        user["email"] = obj("email_address" to email!!.str("email_address"), "newsletter" to (email.bool("newsletter") ?: false), "receipt" to (email.bool("receipt") ?: true), "confirmed" to false)
        user["registered"] = true
        user["current_terms_accepted"] = true
        touch(user)
        return user
    }

    fun deleteUser(user: Obj) = synchronized(this) {
        val id = user.reqStr("id")
        users.remove(id)
        tokens.values.removeAll { it == id }
    }

    fun updateUser(user: Obj, req: Obj): Obj {
        checkVersion(req.reqInt("version"), user)
        req.str("first_name")?.let { user["first_name"] = it }
        req.str("last_name")?.let { user["last_name"] = it }
        req.obj("email")?.let { email ->
            if (email.str("email_address").isNullOrBlank()) unprocessable("user_email_missing", "An email address is required")
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email.str("email_address")!!)) unprocessable("user_email_invalid", "The email address is not valid")
            val old = user.obj("email")
            user["email"] = obj(
                "email_address" to email.str("email_address"),
                "newsletter" to (email.bool("newsletter") ?: old?.bool("newsletter") ?: false),
                "receipt" to (email.bool("receipt") ?: old?.bool("receipt") ?: true),
                "confirmed" to (old?.str("email_address") == email.str("email_address") && old?.bool("confirmed") == true),
            )
        }
        if (req.bool("terms_accepted") == true) user["current_terms_accepted"] = true
        req.bool("analytics_tracking")?.let { user["analytics_tracking"] = checkTracking(it) }
        touch(user)
        return user
    }

    /** Tracking can only be turned on where the provider offers analytics tracking. */
    private fun checkTracking(on: Boolean): Boolean {
        if (on && provider.reqObj("features")["analytics_tracking"] != true) unprocessable("analytics_tracking_not_available", "Tracking is not offered")
        return on
    }

    fun updateFlags(user: Obj, req: Obj): Obj {
        checkVersion(req.reqInt("version"), user)
        if (req.bool("terms_accepted") == true) user["current_terms_accepted"] = true
        req.bool("minimum_age_confirmed")?.let { user["_minimum_age_confirmed"] = it }
        req.bool("analytics_tracking")?.let { user["analytics_tracking"] = it }
        touch(user)
        return user
    }

    fun updatePhoneNumber(user: Obj, req: Obj): Obj {
        val phone = req.reqStr("phone_number")
        takeCode(phone, req.reqStr("code"))
        if (users.values.any { it !== user && it["phone_number"] == phone }) {
            unprocessable("phone_number_already_in_use", "The phone number belongs to another account")
        }
        user["phone_number"] = phone
        touch(user)
        return user
    }

    fun marketing(user: Obj, approved: Boolean): Obj {
        user["allow_marketing"] = approved
        touch(user)
        val at = iso(now())
        return obj("id" to newId(), "created_at" to at, "updated_at" to at, "type" to if (approved) "marketing_approval" else "marketing_rejection", "user" to user)
    }

    fun redeemReferral(user: Obj, req: Obj) {
        val code = req.reqStr("referral_code")
        val referrer = users.values.firstOrNull { it["referral_code"] == code && it !== user }
            ?: unprocessable("referral_code_invalid", "The referral code is not valid")
        if (user["referring_user_set"] == true) unprocessable("referral_code_already_redeemed", "A referral code was already redeemed")
        if ((referrer.int("remaining_referrals") ?: 0) <= 0) unprocessable("referral_code_exhausted", "The referral code can't be used any more")
        referrer["remaining_referrals"] = referrer.int("remaining_referrals")!! - 1
        user["referring_user_set"] = true
        touch(user)
    }

    // --- provider, products, client ---

    val clientInfo: Obj = obj(
        "distribution_url" to "${baseUrl}app",
        "terms_of_service_url" to "${baseUrl}legal/terms",
        "privacy_policy_url" to "${baseUrl}legal/privacy",
        "imprint_url" to "${baseUrl}legal/imprint",
        "help_url" to "${baseUrl}help",
        "support_email" to "support@example.org",
        "support_website_url" to "${baseUrl}support",
        "support_phone_number" to "+4930123456",
        "sms_support_number" to "+4930123457",
    )

    val provider: Obj = obj(
        "name" to "Local Transit",
        "psp" to "stripe",
        "ride_payment_method_types" to listOf("cash", "stripe", "psp_provided", "service_credits"),
        "service_credit_payment_method_types" to listOf("stripe"),
        "personal_discount_payment_method_types" to listOf("stripe"),
        "tip_payment_method_types" to listOf("stripe"),
        "stripe_payment_method_types" to listOf("card", "sepa_debit"),
        "selvatec_payment_method_types" to listOf("card", "paypal"),
        "service_credit_options" to obj("packages" to listOf(obj("cost" to money(1000), "value" to money(1100)), obj("cost" to money(2000), "value" to money(2300)))),
        "stripe_account_id" to "acct_local",
        "features" to obj(
            "analytics_tracking" to true,
            "marketing_automation" to true,
            "newsletter_enabled" to true,
            "receipts_enabled" to true,
            "sign_up_requires_email" to true,
            "referrals" to obj("description" to "Invite a friend and both of you get a ride credit."),
            "minimum_age_confirmation" to obj("minimum_age" to 16),
            "personal_discounts" to true,
            "calla_ra_enabled" to false,
        ),
        "other_url" to "${baseUrl}other",
    )

    private fun box(minLat: Double, minLng: Double, maxLat: Double, maxLng: Double) =
        obj("min" to obj("lat" to minLat, "lng" to minLng), "max" to obj("lat" to maxLat, "lng" to maxLng))

    private fun area(minLat: Double, minLng: Double, maxLat: Double, maxLng: Double) = obj(
        "type" to "MultiPolygon",
        "coordinates" to listOf(listOf(listOf(
            listOf(minLng, minLat), listOf(maxLng, minLat), listOf(maxLng, maxLat), listOf(minLng, maxLat), listOf(minLng, minLat),
        ))),
    )

    private fun product(id: String, name: String, minLat: Double, minLng: Double, maxLat: Double, maxLng: Double, full: Boolean) = obj(
        "id" to id,
        "version" to 1,
        "name" to name,
        "description" to "$name on demand",
        "timezone" to obj("identifier" to ZoneId.of("Europe/Berlin").id),
        "area" to area(minLat, minLng, maxLat, maxLng),
        "bounding_box" to box(minLat, minLng, maxLat, maxLng),
        "default_map_bounding_box" to box(minLat, minLng, maxLat, maxLng),
        "ride_options" to obj(
            "passengers" to obj("name_required_if_no_public_transport_ticket" to false),
            "destination_time_based_matching" to full,
            "max_wheelchairs" to 1,
            "max_walkers" to 2,
            "prebooking_threshold" to obj("min" to 900, "max" to 14 * 24 * 3600),
            "max_passengers" to 6,
        ),
        "product_ride_options" to listOf(obj("data_type" to "boolean", "name" to "storage", "localized_name" to "Luggage space", "kind" to "storage")),
        "passenger_types" to listOf(
            obj("id" to "adult", "name" to "adult", "localized_name" to "Adult", "bookable" to true, "kind" to "adult"),
            obj("id" to "child", "name" to "child", "localized_name" to "Child", "bookable" to true, "kind" to "child"),
            obj("id" to "infant", "name" to "infant", "localized_name" to "Infant", "bookable" to full, "kind" to "infant"),
        ),
        "passenger_options" to listOf(
            obj("data_type" to "boolean", "name" to "wheelchair", "localized_name" to "Wheelchair"),
            obj("data_type" to "boolean", "name" to "walker", "localized_name" to "Walker"),
            obj("data_type" to "boolean", "name" to "bicycle", "localized_name" to "Bicycle"),
        ),
        "prebookable" to true,
        "ad_hoc_bookable" to true,
        "requires_fixed_station" to !full,
        "fixed_stations" to emptyList<Any>(),
        "announcements" to emptyList<Any>(),
        "tipping" to obj("minimum" to money(100), "maximum" to money(2000), "suggestions" to listOf(money(100), money(200), money(500))),
        "display_stations_on_map" to true,
        "cancellation_statements" to listOf(obj("id" to "$id-plans-changed", "title" to "My plans changed"), obj("id" to "$id-too-late", "title" to "The vehicle is too late")),
        "features" to obj(
            "multiple_booking_solutions" to !full,
            "serial_booking" to full,
            "passenger_cancellation_statement" to true,
            "prebooking_ui_assistance" to full,
            "station_search" to true,
            "update_passengers_after_booking" to full,
            "venues" to full,
        ),
        "ride_rating_criteria" to listOf("ride_rating", "driver_rating", "vehicle_cleanliness_rating"),
        "help_url" to "${baseUrl}help/$id",
        "support_email" to "support@example.org",
        "support_website_url" to "${baseUrl}support/$id",
        "support_phone_number" to "+4930123456",
        "payment_method_required_on_booking" to false,
    )

    val products: List<Obj> = listOf(
        product("berlin", "Berlin Shuttle", 52.45, 13.30, 52.56, 13.50, full = true),
        product("hamburg", "Hamburg Night Bus", 53.50, 9.90, 53.60, 10.10, full = false),
    )

    fun product(id: String?): Obj? = products.firstOrNull { it["id"] == id }

    private fun inArea(product: Obj, lat: Double, lng: Double): Boolean {
        val box = product.reqObj("bounding_box")
        val min = box.reqObj("min")
        val max = box.reqObj("max")
        return lat in min.double("lat")!!..max.double("lat")!! && lng in min.double("lng")!!..max.double("lng")!!
    }

    fun bootstrap(user: Obj?): Obj = obj(
        // Rides are paid with service credits only where the provider's credits feature is on.
        "provider" to provider + ("ride_payment_method_types" to provider.strings("ride_payment_method_types").filter { it != "service_credits" || provider.reqObj("features")["calla_ra_enabled"] == true }),
        "products" to products,
        "client" to clientInfo,
        "rides_with_failed_payments" to (user?.let { u -> ridesOf(u).filter { it["_payment_failed"] == true } } ?: emptyList()),
        "product_support_uris" to products.map { obj("product_id" to it["id"], "support_website_uri" to "${baseUrl}support/${it["id"]}") },
    )

    // --- devices, firebase ---

    private val devices = mutableMapOf<String, MutableList<Obj>>()

    fun registerDevice(user: Obj, req: Obj): Obj {
        val token = req.reqStr("token")
        val list = devices.getOrPut(user.reqStr("id")) { mutableListOf() }
        return list.firstOrNull { it["token"] == token } ?: obj("id" to newId(), "token" to token).also { list += it }
    }

    fun deviceTokens(user: Obj): List<String> = devices[user.reqStr("id")].orEmpty().map { it.reqStr("token") }

    /**
     * The jwt value is a plain dot-joined string of the form local.<user id or anonymous>.<random
     * id>. It is neither encoded JSON nor signed, unlike a real JSON Web Token, so anything that
     * verifies such tokens would reject it.
     */
    fun firebaseToken(user: Obj?): Obj = obj("jwt" to "local.${user?.get("id") ?: "anonymous"}.${newId()}", "encryption_key" to newId().replace("-", ""))

    // --- notification settings ---

    private val channels = listOf("sms", "email")
    // The app's one notification setting: the channels of its ride updates.
    private val notificationTypes = listOf("ride_updates")
    private val userSettings = mutableMapOf<String, MutableList<Obj>>()

    fun providerNotificationSettings(): List<Obj> = notificationTypes.map { obj("id" to it, "notification_type" to it, "channels" to channels) }

    fun userNotificationSettings(user: Obj): MutableList<Obj> = userSettings.getOrPut(user.reqStr("id")) {
        notificationTypes.map { obj("id" to newId(), "notification_type" to it, "channels" to listOf("email")) }.toMutableList()
    }

    fun updateNotificationSettings(user: Obj, id: String, req: Obj): Obj {
        val setting = userNotificationSettings(user).firstOrNull { it["id"] == id } ?: notFound("Notification setting")
        val wanted = req.strings("channels")
        if (!channels.containsAll(wanted)) unprocessable("notification_channel_unsupported", "Unsupported channel in $wanted")
        // SMS reach mobile numbers only; in Germany those start with +49 15, 16 or 17.
        val phone = user.reqStr("phone_number")
        if ("sms" in wanted && phone.startsWith("+49") && !Regex("\\+491[5-7].*").matches(phone)) unprocessable("notification_channel_unreachable", "SMS can't be sent to $phone")
        setting["channels"] = wanted
        return setting
    }

    // --- stations, venues, schedules ---

    private fun station(id: String, productId: String, name: String, lat: Double, lng: Double, street: String, types: List<String>) = obj(
        "id" to id, "lat" to lat, "lng" to lng, "location_name" to name, "street_name" to street, "street_number" to "1",
        "postal_code" to if (productId == "berlin") "10117" else "20095", "city" to if (productId == "berlin") "Berlin" else "Hamburg",
        "county" to null, "country" to "DE", "description" to "Stop $name", "transport_station_types" to types,
        "transport_connections_url" to "${baseUrl}schedules/$id", "visible_on_map" to true, "_product_id" to productId,
    )

    val stations: List<Obj> = listOf(
        station("st-alex", "berlin", "Alexanderplatz", 52.5219, 13.4132, "Alexanderplatz", listOf("underground", "tram", "suburban_train")),
        station("st-hbf-berlin", "berlin", "Berlin Hauptbahnhof", 52.5251, 13.3694, "Europaplatz", listOf("long_distance_train", "suburban_train", "bus")),
        station("st-potsdamer", "berlin", "Potsdamer Platz", 52.5096, 13.3759, "Potsdamer Platz", listOf("suburban_train", "bus")),
        station("st-jungfernstieg", "hamburg", "Jungfernstieg", 53.5534, 9.9925, "Jungfernstieg", listOf("underground", "bus")),
        station("st-hbf-hamburg", "hamburg", "Hamburg Hauptbahnhof", 53.5527, 10.0067, "Hachmannplatz", listOf("long_distance_train", "regional_train")),
    )

    init {
        products.forEach { p -> p["fixed_stations"] = if (p["requires_fixed_station"] == true) stations.filter { it["_product_id"] == p["id"] } else emptyList<Obj>() }
    }

    fun stations(query: String, productId: String?, xmin: Double?, xmax: Double?, ymin: Double?, ymax: Double?): List<Obj> =
        stations.filter { s ->
            (productId == null || s["_product_id"] == productId) &&
                s.reqStr("location_name").contains(query.trim(), ignoreCase = true) &&
                (xmin == null || s.double("lng")!! >= xmin) && (xmax == null || s.double("lng")!! <= xmax) &&
                (ymin == null || s.double("lat")!! >= ymin) && (ymax == null || s.double("lat")!! <= ymax)
        }

    fun schedule(stationId: String, time: Instant): List<Obj> {
        val station = stations.firstOrNull { it["id"] == stationId } ?: notFound("Station")
        val types = station.strings("transport_station_types")
        val zone = ZoneId.of(product(station.str("_product_id"))!!.reqObj("timezone").reqStr("identifier"))
        return (0 until 6).mapNotNull { i ->
            val type = types[i % types.size]
            val departure = time.plus(Duration.ofMinutes(4L + 7L * i))
            // Public transport pauses from 01:00 to 04:30 local time: no departures then.
            if (departure.atZone(zone).toLocalTime() in LocalTime.of(1, 0)..LocalTime.of(4, 30)) return@mapNotNull null
            obj(
                "transport_type" to type, "direction" to if (i % 2 == 0) "Northbound" else "Southbound",
                "name" to "${type.take(1).uppercase()}${1 + i % 3}", "scheduled_departure" to iso(departure),
                "scheduled_platform" to "${1 + i % 2}", "current_departure" to iso(departure.plusSeconds(if (i == 1) 120 else 0)),
                "current_platform" to "${1 + i % 2}", "type" to "departure",
            )
        }
    }

    val venues: List<Obj> = listOf(
        obj("id" to "v-hotel", "city" to "Berlin", "county" to "Berlin", "country" to "DE", "formatted_street" to "Unter den Linden 77", "lat" to 52.5163, "lng" to 13.3806, "location_name" to "Hotel Adlon", "postal_code" to "10117", "product_id" to "berlin", "street_name" to "Unter den Linden", "street_number" to "77", "venue_type" to "hotel"),
        obj("id" to "v-hospital", "city" to "Berlin", "county" to "Berlin", "country" to "DE", "formatted_street" to "Charitéplatz 1", "lat" to 52.5251, "lng" to 13.3773, "location_name" to "Charité", "postal_code" to "10117", "product_id" to "berlin", "street_name" to "Charitéplatz", "street_number" to "1", "venue_type" to "hospital"),
        obj("id" to "v-coffee", "city" to "Hamburg", "county" to "Hamburg", "country" to "DE", "formatted_street" to "Jungfernstieg 10", "lat" to 53.5530, "lng" to 9.9930, "location_name" to "Alsterpavillon", "postal_code" to "20354", "product_id" to "hamburg", "street_name" to "Jungfernstieg", "street_number" to "10", "venue_type" to "coffee"),
    )

    // --- payment methods ---

    private val paymentMethods = mutableMapOf<String, MutableList<Obj>>()
    val setupIntents = mutableMapOf<String, MutableList<String>>()

    fun paymentMethods(user: Obj): MutableList<Obj> = paymentMethods.getOrPut(user.reqStr("id")) { mutableListOf() }

    fun createPaymentMethod(user: Obj, req: Obj): Obj {
        val type = req.reqStr("payment_method_type")
        val details = req.reqObj("details")
        val method = when (type) {
            "stripe" -> {
                val pm = details.reqStr("stripe_payment_method_id")
                if (paymentMethods(user).any { it["_external_id"] == pm }) unprocessable("payment_method_already_added", "This payment method was already added")
                // The method as Stripe (its stand-in) holds it after a confirmed setup intent.
                val stripe = billing.StripeServer.paymentMethod(pm) ?: unprocessable("payment_method_invalid", "The payment method is not known at Stripe")
                val summary = when (stripe["type"]) {
                    "sepa_debit" -> obj("kind" to "sepa_debit", "title" to "SEPA •••• ${(stripe["sepa_debit"] as Map<*, *>)["last4"]}", "mandate_url" to "${baseUrl}mandates/$pm")
                    else -> (stripe["card"] as Map<*, *>).let { card ->
                        val expiry = java.time.YearMonth.of(card["exp_year"] as Int, card["exp_month"] as Int).atEndOfMonth()
                        obj("kind" to "card", "title" to "${card["brand"].toString().replaceFirstChar { it.uppercase() }} •••• ${card["last4"]}", "expiration" to expiry.toString())
                    }
                }
                obj("payment_method_type" to "stripe", "id" to newId(), "summary" to summary, "_external_id" to pm)
            }
            "selvatec" -> {
                val nonce = details.str("braintree_nonce") ?: details.reqStr("paypal_secure_element")
                // The PayPal account as Braintree (its stand-in) tokenised it.
                if (details.str("braintree_nonce") != null && !billing.BraintreeServer.knows(nonce)) unprocessable("payment_method_invalid", "The payment method is not known at Braintree")
                obj("payment_method_type" to "selvatec", "id" to newId(), "summary" to obj("kind" to "paypal", "title" to "PayPal"), "_external_id" to nonce)
            }
            else -> unprocessable("payment_method_type_unsupported", "Payment method type $type can't be added")
        }
        paymentMethods(user) += method
        return method
    }

    fun deletePaymentMethod(user: Obj, id: String) {
        if (!paymentMethods(user).removeIf { it["id"] == id }) notFound("Payment method")
    }

    fun createSetupIntent(user: Obj): Obj {
        val secret = billing.StripeServer.createSetupIntent()
        setupIntents.getOrPut(user.reqStr("id")) { mutableListOf() } += secret.substringBefore("_secret_")
        return obj("client_secret" to secret)
    }

    /** Checks a payment method named by a request against the user's and the provider's, and returns it in response form. */
    private fun paymentMethod(user: Obj, request: Obj?, allowed: String): Obj? {
        request ?: return null
        val type = request.reqStr("payment_method_type")
        if (type !in provider.strings(allowed)) unprocessable("payment_method_type_unsupported", "Payment method type $type isn't accepted here")
        val id = request.str("id")
        if (id == null) {
            if (type == "stripe" || type == "selvatec") unprocessable("payment_method_invalid", "A stored payment method is needed for $type")
            return obj("payment_method_type" to type)
        }
        return paymentMethods(user).firstOrNull { it["id"] == id } ?: unprocessable("payment_method_invalid", "The payment method is not known")
    }

    fun paypalClientToken(): Obj = obj("client_token" to billing.BraintreeServer.clientToken())

    fun createSelvaTecCustomer(user: Obj, req: Obj): Obj {
        val email = req.reqStr("email")
        if (!email.contains("@")) unprocessable("invalid_email_contact_selvatec_support", "The email address was rejected, please contact support")
        val person = req.reqObj("person")
        listOf("gender", "forename", "surname", "birth").forEach { person.reqStr(it) }
        val address = req.reqObj("address_residence")
        listOf("to1", "street", "post_code", "place", "country").forEach { address.reqStr(it) }
        user["_selvatec_customer"] = obj("email" to email, "person" to person, "address_residence" to address)
        user["selvatec_customer_set"] = true
        touch(user)
        return obj("url" to "${baseUrl}selvatec/onboarding/${newId()}")
    }

    fun createSelvaTecPaymentMethod(user: Obj, req: Obj): Obj {
        if (user["selvatec_customer_set"] != true) unprocessable("customer_missing_contact_selvatec_support", "No customer account yet, please contact support")
        return obj("url" to "${baseUrl}selvatec/payment_method/${req.reqStr("payment_method_type")}/${newId()}")
    }

    // --- rides ---

    val rides = linkedMapOf<String, Obj>()
    private val cancellationVouchers = mutableMapOf<String, Obj>()
    private val series = linkedMapOf<String, Obj>()

    private fun ridesOf(user: Obj) = rides.values.filter { it["_user_id"] == user["id"] }.reversed().sortedByDescending { it.reqStr("created_at") }

    fun ride(user: Obj, id: String): Obj = rides[id]?.takeIf { it["_user_id"] == user["id"] } ?: notFound("Ride")

    private fun distanceKm(a: Obj, b: Obj): Double {
        val lat1 = Math.toRadians(a.double("lat")!!)
        val lat2 = Math.toRadians(b.double("lat")!!)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(b.double("lng")!! - a.double("lng")!!)
        val h = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun fare(ride: Obj, passengers: List<Obj>, version: Int): Obj {
        val perPassenger = 150 + (80 * distanceKm(ride.reqObj("origin"), ride.reqObj("destination"))).roundToInt()
        val total = passengers.sumOf {
            when (it.str("type")) {
                "child" -> perPassenger / 2
                "infant" -> 0
                else -> perPassenger
            }
        }
        return obj("id" to newId(), "version" to version, "booking_price" to money(total), "booking_price_type" to "exact", "final_price" to null, "show_custom_message" to false)
    }

    private fun checkPassengers(product: Obj, passengers: List<Obj>) {
        if (passengers.isEmpty()) unprocessable("passengers_missing", "At least one passenger is needed")
        val types = product.objs("passenger_types").filter { it["bookable"] == true }.map { it["name"] }
        passengers.forEach { if (it.str("type") !in types) unprocessable("passenger_type_invalid", "Unknown passenger type ${it.str("type")}") }
        if (passengers.size > product.reqObj("ride_options").int("max_passengers")!!) unprocessable("too_many_passengers", "Too many passengers")
    }

    private fun location(request: Obj, product: Obj, what: String): Obj {
        val lat = request.double("lat") ?: unprocessable("invalid_parameters", "$what.lat is missing")
        val lng = request.double("lng") ?: unprocessable("invalid_parameters", "$what.lng is missing")
        if (!inArea(product, lat, lng)) unprocessable("${what}_outside_service_area", "The $what is outside the service area")
        val location = LinkedHashMap(request)
        if (product["requires_fixed_station"] == true) {
            val station = product.objs("fixed_stations").firstOrNull { it["id"] == request.str("station_id") }
                ?: product.objs("fixed_stations").firstOrNull { distanceKm(it, request) < 0.15 }
                ?: unprocessable("${what}_not_at_station", "The $what must be one of the product's stations")
            location["station_id"] = station["id"]
            location["station"] = station
        }
        location["display_times"] = request.strings("display_times").ifEmpty { listOfNotNull(request.str("time")) }
        return location
    }

    fun createRide(user: Obj, req: Obj): Obj {
        if (user["registered"] != true) unprocessable("user_not_registered", "Sign up first")
        if (user["current_terms_accepted"] != true) unprocessable("user_did_not_accept_current_terms", "Please accept the current terms of service")
        if (provider.obj("features")?.bool("sign_up_requires_email") == true && user.obj("email") == null) unprocessable("user_email_missing", "An email address is required")
        if (ridesOf(user).any { it["_payment_failed"] == true }) unprocessable("cannot_create_rides_due_to_failed_payments", "Settle the failed payments first")
        val product = product(req.str("product_id")) ?: unprocessable("product_invalid", "Unknown product")
        val passengers = req.objs("passengers")
        checkPassengers(product, passengers)
        val origin = location(req.reqObj("origin"), product, "origin")
        val destination = location(req.reqObj("destination"), product, "destination")
        val createdAt = now()
        val time = parseInstant(origin.str("time")) ?: parseInstant(destination.str("time"))
        val id = newId()
        val ride = obj(
            "id" to id,
            "product_id" to product["id"],
            "state" to "ready",
            "version" to 1,
            "passengers" to passengers,
            "options" to req.objs("options"),
            "vehicle_reached_pickup" to false,
            "vehicle_reached_dropoff" to false,
            "valid_for_passenger_until" to iso(createdAt.plus(Duration.ofMinutes(10))),
            "rateable" to false,
            "tippable" to false,
            "cancellable" to true,
            "needs_cancellation_code" to false,
            "prebooked" to (time != null && time.isAfter(createdAt.plus(Duration.ofMinutes(15)))),
            "origin" to origin,
            "destination" to destination,
            "driver_can_be_called" to false,
            "created_at" to iso(createdAt),
            "route" to obj("track" to encodePolyline(listOf(origin, destination).map { it.double("lat")!! to it.double("lng")!! })),
            "receipts" to mutableListOf<Obj>(),
            "support_uri" to "${baseUrl}support/${product["id"]}",
            "offered_solutions" to emptyList<Any>(),
            "_user_id" to user["id"],
        )
        ride["fare"] = fare(ride, passengers, 1)
        val minutes = (distanceKm(origin, destination) * 2.5).roundToInt() + 3
        ride["offered_solutions"] = listOf(obj(
            "type" to "drt", "id" to newId(), "bookable" to true, "fare" to ride["fare"],
            "hops" to listOf(obj("transport_mode" to "drt", "from" to origin, "to" to destination, "track" to ride.reqObj("route")["track"], "duration" to minutes * 60, "vehicle" to vehicle())),
        ))
        rides[id] = ride
        return ride
    }

    fun rides(user: Obj, filter: String): List<Obj> = ridesOf(user).filter { ride ->
        when (filter) {
            "active" -> ride["state"] in listOf("passenger_accepted", "driver_accepted", "picked_up")
            "finished_or_caused_fee" -> ride["state"] == "dropped_off" || (ride["state"] == "cancelled" && ride["_cancellation_fee"] != null)
            "payment_failed" -> ride["_payment_failed"] == true
            else -> unprocessable("filter_invalid", "Unknown filter $filter")
        }
    }

    fun currentRide(user: Obj): Obj = rides(user, "active").minByOrNull { it.reqObj("origin").str("time") ?: it.reqStr("created_at") } ?: notFound("Current ride")

    fun book(user: Obj, id: String, req: Obj) {
        val ride = ride(user, id)
        checkVersion(req.reqInt("ride_version"), ride)
        if (ride["state"] != "ready") unprocessable("ride_not_bookable", "The ride can't be booked in state ${ride["state"]}")
        if (Instant.parse(ride.reqStr("valid_for_passenger_until")).isBefore(now())) unprocessable("ride_offer_expired", "The offer has expired")
        req.str("solution_id")?.let { sid -> if (ride.objs("offered_solutions").none { it["id"] == sid }) unprocessable("solution_invalid", "Unknown solution") }
        val product = product(ride.str("product_id"))!!
        val payment = paymentMethod(user, req.obj("payment_method"), "ride_payment_method_types")
        if (payment == null && product["payment_method_required_on_booking"] == true) unprocessable("payment_method_required", "A payment method is required")
        if (payment?.get("payment_method_type") == "service_credits") chargeCredits(user, ride.reqObj("fare").reqObj("booking_price").reqInt("amount"))
        val pickupTime = parseInstant(ride.reqObj("origin").str("time")) ?: now().plus(Duration.ofMinutes(8))
        val minutes = (distanceKm(ride.reqObj("origin"), ride.reqObj("destination")) * 2.5).roundToInt() + 3
        ride["pickup"] = LinkedHashMap(ride.reqObj("origin")).apply { this["time"] = iso(pickupTime); this["display_times"] = listOf(iso(pickupTime)); this["type"] = "pickup" }
        ride["dropoff"] = LinkedHashMap(ride.reqObj("destination")).apply {
            val at = pickupTime.plus(Duration.ofMinutes(minutes.toLong()))
            this["time"] = iso(at); this["display_times"] = listOf(iso(at)); this["type"] = "dropoff"
        }
        ride["payment_method"] = payment
        ride["booking"] = obj("verification_code" to digits(4))
        ride["ticket"] = obj("ticket_url" to "${baseUrl}tickets/rides/$id")
        // The dispatch accepts a booked ride at once, with its vehicle and driver: the app opens a passenger_accepted ride
        // as one still being booked (detection/DetectWorkflowAction.kt) and follows a booked one from driver_accepted on.
        ride["state"] = "driver_accepted"
        assignVehicle(ride)
        touch(ride)
    }

    private fun assignVehicle(ride: Obj) {
        ride["vehicle"] = vehicle()
        ride["driver"] = obj("connected_vehicle_id" to "vehicle-7", "display_name" to "Alex")
    }

    /** The dispatch's one vehicle, run by the provider. */
    private fun vehicle(): Obj = obj("license_plate" to "B-LT 1234", "nickname" to "Shuttle 7", "manufacturer" to "Volkswagen", "model" to "ID. Buzz", "fuel_type" to "electric", "seats" to 6, "storage_spaces" to 2, "operator_information" to provider["name"])

    /** Moves a ride along as the operator's side would; `driver_accepted` and later bring vehicle and driver. */
    fun setRideState(id: String, state: String): Obj = synchronized(this) {
        val ride = rides[id] ?: notFound("Ride")
        ride["state"] = state
        if (state in listOf("driver_accepted", "picked_up", "dropped_off")) {
            assignVehicle(ride)
            ride["driver_can_be_called"] = state != "dropped_off"
            ride["needs_cancellation_code"] = state == "driver_accepted"
        }
        ride["vehicle_reached_pickup"] = state in listOf("picked_up", "dropped_off")
        ride["vehicle_reached_dropoff"] = state == "dropped_off"
        ride["cancellable"] = state in listOf("ready", "passenger_accepted", "driver_accepted")
        if (state == "dropped_off") {
            ride["rateable"] = ride["rating"] == null
            ride["tippable"] = ride["tip"] == null
            ride["fare"] = ride.reqObj("fare").apply { this["final_price"] = this["booking_price"] }
            // The drop-off is done: no dropoff stop is left, the shape in which the app offers the rating (io/RideStatusKt.kt).
            ride["dropoff"] = null
            addReceipt(ride, "ride")
        }
        touch(ride)
        ride
    }

    /** The vehicle's position on its way, as the operator's side reports it. */
    fun moveVehicle(id: String, lat: Double, lng: Double, heading: Double = 0.0) = synchronized(this) {
        val ride = rides[id] ?: notFound("Ride")
        publish("users/${ride["_user_id"]}/rides/$id/vehicle_position", obj("lat" to lat, "lng" to lng, "heading" to heading))
    }

    /** Marks the payment of a finished ride as failed, as a declined charge would. */
    fun failPayment(id: String): Obj = synchronized(this) {
        val ride = rides[id] ?: notFound("Ride")
        ride["_payment_failed"] = true
        ride
    }

    private fun addReceipt(ride: Obj, type: String) {
        @Suppress("UNCHECKED_CAST")
        (ride["receipts"] as MutableList<Obj>) += obj("receipt_type" to type, "attachment_url" to "${baseUrl}receipts/${ride["id"]}/$type.pdf")
    }

    fun createCancellationVoucher(user: Obj, id: String, req: Obj): Obj {
        val ride = ride(user, id)
        checkVersion(req.reqInt("ride_version"), ride)
        if (ride["needs_cancellation_code"] != true) unprocessable("cancellation_voucher_not_required", "This ride can be cancelled without a code")
        val voucher = obj("type" to "cancellation_fee", "code" to digits(6), "fee" to money(500), "valid_until" to iso(now().plus(Duration.ofMinutes(5))), "updated_at" to iso(now()))
        cancellationVouchers[id] = voucher
        return voucher
    }

    fun cancel(user: Obj, id: String, req: Obj): Obj {
        val ride = ride(user, id)
        checkVersion(req.reqInt("ride_version"), ride)
        if (ride["cancellable"] != true) unprocessable("ride_not_cancellable", "The ride can't be cancelled any more")
        if (ride["needs_cancellation_code"] == true) {
            val voucher = cancellationVouchers[id]
            if (voucher == null || voucher["code"] != req.str("code") || Instant.parse(voucher.reqStr("valid_until")).isBefore(now())) {
                unprocessable("cancellation_voucher_not_found", "No valid cancellation code was given")
            }
            ride["_cancellation_fee"] = voucher!!["fee"]
            ride["fare"] = ride.reqObj("fare").apply { this["final_price"] = voucher["fee"] }
            cancellationVouchers.remove(id)
            addReceipt(ride, "ride")
        }
        req.str("cancellation_statement_id")?.let { sid ->
            if (product(ride.str("product_id"))!!.objs("cancellation_statements").none { it["id"] == sid }) unprocessable("cancellation_statement_invalid", "Unknown cancellation statement")
            ride["_cancellation_statement_id"] = sid
        }
        ride["state"] = "cancelled"
        ride["cancellation_reason"] = "passenger_cancelled"
        ride["cancellation_reason_translated"] = "Cancelled by you"
        ride["cancellable"] = false
        ride["needs_cancellation_code"] = false
        ride["driver_can_be_called"] = false
        touch(ride)
        return ride
    }

    fun rate(user: Obj, id: String, req: Obj): Obj {
        val ride = ride(user, id)
        checkVersion(req.reqInt("ride_version"), ride)
        if (ride["rateable"] != true) unprocessable("ride_not_rateable", "The ride can't be rated")
        val keys = listOf("ride_rating", "waiting_time_rating", "punctuality_rating", "driver_rating", "vehicle_rating", "service_rating")
        keys.forEach { key -> req.int(key)?.let { if (it !in 1..5) unprocessable("rating_invalid", "$key must be between 1 and 5") } }
        val rating = obj("id" to newId())
        keys.forEach { rating[it] = req.int(it) }
        rating["_vehicle_cleanliness_rating"] = req.int("vehicle_cleanliness_rating")
        rating["_comment"] = req.str("comment")
        ride["rating"] = rating
        ride["rateable"] = false
        touch(ride)
        return rating
    }

    fun tip(user: Obj, id: String, req: Obj): Obj {
        val ride = ride(user, id)
        if (ride["tippable"] != true) unprocessable("ride_not_tippable", "The ride can't be tipped")
        val amount = req.reqInt("amount")
        val tipping = product(ride.str("product_id"))!!.reqObj("tipping")
        val max = tipping.obj("maximum")?.int("amount")
        if (amount < tipping.reqObj("minimum").reqInt("amount") || (max != null && amount > max)) unprocessable("tip_amount_invalid", "The tip amount is out of range")
        val method = paymentMethod(user, req.reqObj("payment_method"), "tip_payment_method_types")
        // The tip is charged to the method at once; the billing stand-in declines unless authorized.
        if (!billing.Billing.authorized) unprocessable("payment_failed", "The payment was declined")
        val tip = obj("amount" to money(amount), "_payment_method" to method)
        ride["tip"] = tip
        ride["tippable"] = false
        addReceipt(ride, "tip")
        touch(ride)
        return tip
    }

    fun phoneCall(user: Obj, id: String) {
        val ride = ride(user, id)
        if (ride["driver_can_be_called"] != true) unprocessable("driver_cannot_be_called", "The driver can't be called for this ride")
        // The operator's side connects the driver with the passenger; the request waits for it there.
        ride["_phone_call_requested_at"] = iso(now())
    }

    fun previewFare(user: Obj, id: String, req: Obj): Obj {
        val ride = ride(user, id)
        val passengers = req.objs("passengers")
        checkPassengers(product(ride.str("product_id"))!!, passengers)
        val fare = fare(ride, passengers, ride.reqObj("fare").reqInt("version") + 1)
        ride["_pending_fare"] = fare
        return fare
    }

    fun updatePassengers(user: Obj, id: String, req: Obj): Obj {
        val ride = ride(user, id)
        checkVersion(req.reqInt("ride_version"), ride)
        val product = product(ride.str("product_id"))!!
        if (product.reqObj("features")["update_passengers_after_booking"] != true) unprocessable("passengers_update_not_supported", "Passengers can't be changed for this product")
        if (ride["state"] !in listOf("ready", "passenger_accepted", "driver_accepted")) unprocessable("passengers_update_not_possible", "Passengers can't be changed any more")
        val passengers = req.objs("passengers")
        checkPassengers(product, passengers)
        val fare = ride.obj("_pending_fare")
        if (fare == null || fare.int("version") != req.reqInt("fare_version")) fail(409, "stale_fare_version", "The fare changed, preview it again")
        ride["passengers"] = passengers
        ride["fare"] = fare
        ride.remove("_pending_fare")
        touch(ride)
        return ride
    }

    fun retryPayment(user: Obj, req: Obj): Obj {
        val ids = req.strings("ride_ids")
        if (ids.isEmpty()) unprocessable("invalid_parameters", "ride_ids is missing")
        val failed = ids.map { ride(user, it) }
        if (failed.any { it["_payment_failed"] != true }) unprocessable("ride_payment_not_failed", "A ride has no failed payment")
        val due = failed.sumOf { (it.reqObj("fare").obj("final_price") ?: it.reqObj("fare").reqObj("booking_price")).reqInt("amount") }
        if (req.reqInt("amount") != due) unprocessable("payment_amount_mismatch", "The amount due is $due")
        val methodRequest = req.reqObj("payment_method")
        val method = paymentMethod(user, methodRequest, "ride_payment_method_types")!!
        charge(method)
        failed.forEach { it["_payment_failed"] = false; it["payment_method"] = method }
        val at = iso(now())
        return obj("type" to "payment_recovery", "id" to newId(), "created_at" to at, "updated_at" to at, "amount" to money(due), "rides" to failed, "payment_method" to method)
    }

    /** Charges a stored card or account through the payment service, whose stand-in declines unless Billing.authorized. */
    private fun charge(method: Obj?) {
        // A real charge through Stripe or Braintree carries an amount, but here none is passed.
        // Only the Billing.authorized switch decides, and cash, psp_provided, service_credits or a
        // null method are never declined.
        if (method?.get("payment_method_type") in listOf("stripe", "selvatec") && !billing.Billing.authorized) unprocessable("payment_declined", "The payment was declined")
    }

    fun createSeries(user: Obj, id: String, req: Obj): Obj {
        val base = ride(user, id)
        if (product(base.str("product_id"))!!.reqObj("features")["serial_booking"] != true) unprocessable("ride_series_not_supported", "Series can't be booked for this product")
        if (base["state"] !in listOf("passenger_accepted", "driver_accepted")) unprocessable("ride_not_booked", "Only a booked ride can start a series")
        val dates = req.strings("additional_dates")
        if (dates.isEmpty()) unprocessable("invalid_parameters", "additional_dates is missing")
        val zone = ZoneId.of("Europe/Berlin")
        val baseTime = parseInstant(base.reqObj("pickup").str("time"))!!
        val baseDate = baseTime.atZone(zone).toLocalDate()
        val seriesId = newId()
        val created = mutableListOf<Obj>()
        val results = dates.map { text ->
            val date = parseDate(text)!!
            val shift = Duration.ofDays(date.toEpochDay() - baseDate.toEpochDay())
            if (!baseTime.plus(shift).isAfter(now())) {
                obj("processed" to true, "ride_date" to text, "ride_create_success" to false, "ride_create_error_code" to "ride_time_in_past")
            } else {
                val copy = Json.copy(base).asObj()!!
                copy.keys.removeAll { it.startsWith("_") }
                listOf("origin", "destination", "pickup", "dropoff").forEach { key ->
                    copy.obj(key)?.let { loc ->
                        loc.str("time")?.let { t -> loc["time"] = iso(parseInstant(t)!!.plus(shift)); loc["display_times"] = listOf(loc["time"]) }
                        copy[key] = loc
                    }
                }
                copy["id"] = newId()
                copy["version"] = 1
                copy["created_at"] = iso(now())
                copy["ride_series_id"] = seriesId
                copy["receipts"] = mutableListOf<Obj>()
                copy["booking"] = obj("verification_code" to digits(4))
                copy["_user_id"] = user["id"]
                rides[copy.reqStr("id")] = copy
                created += copy
                obj("processed" to true, "ride_date" to text, "ride_id" to copy["id"], "ride_create_success" to true, "booking_success" to true)
            }
        }
        base["ride_series_id"] = seriesId
        touch(base)
        val at = iso(now())
        // The series holds the base ride and the created ones themselves, so a later change (a cancelled date) shows in it.
        val entry = obj("id" to seriesId, "created_at" to at, "updated_at" to at, "base_ride_id" to id, "additional_dates" to dates, "processing_finished_at" to at, "rides" to listOf(base) + created, "results" to results, "_user_id" to user["id"])
        series[seriesId] = entry
        return entry
    }

    fun seriesOf(user: Obj): List<Obj> = series.values.filter { it["_user_id"] == user["id"] }.reversed()

    fun series(user: Obj, id: String): Obj = series[id]?.takeIf { it["_user_id"] == user["id"] } ?: notFound("Ride series")

    fun rideInquiry(req: Obj): Obj {
        val product = product(req.str("product_id")) ?: unprocessable("product_invalid", "Unknown product")
        val errors = mutableListOf<String>()
        for (what in listOf("origin", "destination")) {
            val loc = req.reqObj(what)
            val lat = loc.double("lat")
            val lng = loc.double("lng")
            if (lat != null && lng != null && !inArea(product, lat, lng)) errors += "${what}_outside_service_area"
            parseInstant(loc.str("time"))?.let { time ->
                val threshold = product.reqObj("ride_options").reqObj("prebooking_threshold")
                if (time.isAfter(now().plusSeconds(threshold.reqInt("max").toLong()))) errors += "${what}_time_too_far_in_future"
            }
        }
        // Both ends known and closer than a walk of a few minutes: no ride is offered for that.
        val origin = req.reqObj("origin")
        val destination = req.reqObj("destination")
        if (listOf(origin, destination).all { it.double("lat") != null && it.double("lng") != null } && distanceKm(origin, destination) < 0.2) {
            errors += "destination_too_close_to_origin"
        }
        return obj(
            "availability" to obj("available" to errors.isEmpty(), "next_availability" to null),
            "constraints" to obj("area" to product["area"], "max_passengers" to product.reqObj("ride_options")["max_passengers"], "max_wheelchairs" to 1, "max_walkers" to 2, "max_storage_spaces" to 2),
            "errors" to errors,
            "assistances" to errors.map { obj("title" to "Not available", "text" to it.replace('_', ' '), "href" to product["help_url"]) },
        )
    }

    // --- promo codes, discounts, credits ---

    val promoCodes: MutableList<Obj> = mutableListOf(
        obj("code" to "WELCOME", "type" to "promotion", "title" to "Welcome discount", "description" to "10 % off your next ride", "url" to "${baseUrl}promo/welcome"),
        obj("code" to "CREDIT5", "type" to "credit", "title" to "5 € ride credit", "description" to "5 € added to your balance", "credit" to 500),
        obj("code" to "SUMMER", "type" to "promotion", "title" to "Summer discount", "description" to "15 % off summer rides", "_valid_until" to "2024-09-30T23:59:59Z"),
    )
    private val redeemed = mutableMapOf<String, MutableList<Obj>>()
    private val credits = mutableMapOf<String, Int>()

    fun redeemedPromoCodes(user: Obj): MutableList<Obj> = redeemed.getOrPut(user.reqStr("id")) { mutableListOf() }

    fun redeemPromoCode(user: Obj, req: Obj): Obj {
        val code = req.reqStr("code").trim()
        val promo = promoCodes.firstOrNull { it.reqStr("code").equals(code, ignoreCase = true) && it["type"] == req.str("promo_code_type") }
            ?: unprocessable("promo_code_invalid", "The code is not valid")
        if (promo.str("_valid_until")?.let { Instant.parse(it).isBefore(now()) } == true) unprocessable("promo_code_expired", "The code has expired")
        if (redeemedPromoCodes(user).any { it["_code"] == promo["code"] }) unprocessable("promo_code_already_redeemed", "The code was already redeemed")
        promo.int("credit")?.let { credits[user.reqStr("id")] = (credits[user.reqStr("id")] ?: 0) + it }
        val entry = obj("id" to newId(), "created_at" to iso(now()), "title" to promo["title"], "description" to promo["description"], "url" to promo["url"], "_code" to promo["code"])
        redeemedPromoCodes(user).add(0, entry)
        return entry
    }

    val personalDiscountTypes: List<Obj> = listOf(
        obj("id" to "pdt-monthly", "title" to "Monthly pass", "description" to "50 % off all rides for 30 days", "price" to money(2900), "time_validity_mode" to "duration", "default_duration" to 30, "_relative" to 50),
        obj("id" to "pdt-ten-rides", "title" to "Ten rides", "description" to "1 € off each of ten rides", "price" to money(800), "time_validity_mode" to "duration", "default_duration" to 365, "_absolute" to 100, "_usages" to 10),
    )
    private val discounts = mutableMapOf<String, MutableList<Obj>>()

    fun personalDiscounts(user: Obj): MutableList<Obj> = discounts.getOrPut(user.reqStr("id")) { mutableListOf() }

    fun purchasePersonalDiscount(user: Obj, req: Obj): Obj {
        val type = personalDiscountTypes.firstOrNull { it["id"] == req.str("personal_discount_type_id") } ?: unprocessable("personal_discount_type_invalid", "Unknown discount type")
        charge(paymentMethod(user, req.reqObj("payment_method"), "personal_discount_payment_method_types"))
        val usages = type.int("_usages")
        val discount = obj(
            "id" to newId(), "title" to type["title"], "description" to type["description"], "channel" to "purchase",
            "valid_until" to iso(now().plus(Duration.ofDays(type.reqInt("default_duration").toLong()))),
            "maximum_usages" to usages, "usages" to usages?.let { 0 },
            "discount_type" to if (type["_relative"] != null) "relative" else "absolute",
            "relative_discount" to type["_relative"], "absolute_discount" to type.int("_absolute")?.let { money(it) },
            "validity" to if (usages != null) "usage_and_time" else "time", "origin" to "purchase",
        )
        personalDiscounts(user) += discount
        return discount
    }

    fun creditBalance(user: Obj): List<Obj> = listOf(obj("balance" to money(credits[user.reqStr("id")] ?: 0)))

    private fun chargeCredits(user: Obj, cents: Int) {
        val balance = credits[user.reqStr("id")] ?: 0
        if (balance < cents) unprocessable("insufficient_service_credits", "Not enough credit")
        credits[user.reqStr("id")] = balance - cents
    }

    fun purchaseCredits(user: Obj, req: Obj): Obj {
        val cost = req.reqInt("cost")
        val pkg = provider.reqObj("service_credit_options").objs("packages").firstOrNull {
            it.reqObj("cost").int("amount") == cost && (req.int("value") == null || it.obj("value")?.int("amount") == req.int("value"))
        } ?: unprocessable("credit_package_invalid", "No such credit package")
        charge(paymentMethod(user, req.reqObj("payment_method"), "service_credit_payment_method_types"))
        val value = pkg.obj("value")?.int("amount") ?: cost
        credits[user.reqStr("id")] = (credits[user.reqStr("id")] ?: 0) + value
        return obj("balance" to money(credits[user.reqStr("id")]!!))
    }

    // --- ticketing ---

    private fun option(slug: String, name: String, dataType: String, format: String?, required: Boolean, items: List<String> = emptyList()) = obj(
        "slug" to slug, "name" to name, "description" to "$name of the ticket", "required" to required, "data_type" to dataType,
        "data_format" to format, "is_enum" to items.isNotEmpty(),
        "items" to items.map { obj("slug" to it.lowercase(), "name" to "Zone $it", "description" to "Fare zone $it", "value" to it) },
    )

    val ticketingProducts: List<Obj> = listOf(
        obj("id" to "tp-day", "_product_id" to "berlin", "slug" to "day-ticket", "name" to "Day ticket", "description" to "Unlimited rides until the end of the day", "purchasable" to true,
            "purchasable_from" to null, "purchasable_until" to null, "price_type" to "exact", "price" to money(880),
            "purchase_options" to listOf(option("valid_from", "Valid from", "string", "date", true)),
            "redemption_options" to listOf(option("zone", "Zone", "string", null, false, listOf("A", "B")))),
        obj("id" to "tp-single", "_product_id" to "berlin", "slug" to "single-ticket", "name" to "Single ticket", "description" to "One ride within 2 hours", "purchasable" to true,
            "purchasable_from" to null, "purchasable_until" to null, "price_type" to "min", "price" to money(320),
            "purchase_options" to listOf(option("passengers", "Passengers", "integer", null, false)),
            "redemption_options" to emptyList<Any>()),
    )
    private val vouchers = mutableMapOf<String, MutableList<Obj>>()

    /** The products sold in the area of the ride [rideId] names; with no ride, those of every area. */
    fun ticketingProducts(user: Obj, filter: String, rideId: String?): List<Obj> {
        if (filter != "purchasable") unprocessable("filter_invalid", "Unknown filter $filter")
        val area = rideId?.takeIf { it.isNotBlank() }?.let { ride(user, it)["product_id"] }
        return ticketingProducts.filter { it["purchasable"] == true && (area == null || it["_product_id"] == area) }
    }

    fun vouchers(user: Obj): MutableList<Obj> = vouchers.getOrPut(user.reqStr("id")) { mutableListOf() }

    private fun htmlPage(title: Any?, lines: List<Any?>): String {
        fun esc(text: Any?) = text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body>" +
            "<h1>${esc(title)}</h1>" + lines.joinToString("") { "<p>${esc(it)}</p>" } + "</body></html>"
    }

    /** The page a sold ticket's webview_url shows: its product, number, barcode and validity. */
    fun ticketPage(voucherId: String): String {
        val voucher = vouchers.values.flatten().firstOrNull { it["id"] == voucherId } ?: notFound("Ticket")
        val ticket = voucher.reqObj("ticket")
        return htmlPage(voucher.reqObj("product")["title"], listOf(ticket["id"], ticket["barcode"], ticket["validity_information"]))
    }

    /** The page a booked ride's ticket_url shows: its product, places, pickup time, passengers and verification code. */
    fun rideTicketPage(rideId: String): String {
        val ride = rides[rideId]?.takeIf { it["ticket"] != null } ?: notFound("Ticket")
        fun place(key: String) = ride.reqObj(key).let { it.str("location_name") ?: "${it["lat"]}, ${it["lng"]}" }
        return htmlPage(product(ride.str("product_id"))!!["name"], listOf(
            "${place("origin")} to ${place("destination")}", "Pickup ${ride.obj("pickup")?.str("time")}",
            "${ride.objs("passengers").size} passengers", "Code ${ride.obj("booking")?.str("verification_code")}",
        ))
    }

    fun purchaseTicket(user: Obj, id: String, req: Obj): Obj {
        val product = ticketingProducts.firstOrNull { it["id"] == id } ?: notFound("Ticketing product")
        if (product["purchasable"] != true) unprocessable("ticketing_product_not_purchasable", "The product can't be bought")
        val given = (req.objs("selected_options") + req.objs("entry_options")).associate { (it.str("slug") ?: it.str("name")) to it["value"] }
        (product.objs("purchase_options") + product.objs("redemption_options")).forEach { option ->
            if (option["required"] == true && given[option.str("slug")] == null) unprocessable("ticketing_option_missing", "${option["name"]} is required")
        }
        paymentMethod(user, req.obj("payment_method"), "ride_payment_method_types") ?: unprocessable("payment_method_required", "A payment method is required")
        // The payment service (its stand-in's switch) charges the method: declined unless it authorizes.
        if (!billing.Billing.authorized) unprocessable("payment_declined", "The payment was declined")
        val validFrom = (given["valid_from"] as? String)?.let { parseDate(it)?.atStartOfDay(ZoneId.of("Europe/Berlin"))?.toInstant() } ?: now()
        val validUntil = if (product["slug"] == "day-ticket") validFrom.plus(Duration.ofDays(1)) else validFrom.plus(Duration.ofHours(2))
        val voucherId = newId()
        val voucher = obj(
            "id" to voucherId, "status" to "redeemed", "created_at" to iso(now()), "price" to product["price"],
            "product" to obj("id" to product["id"], "slug" to product["slug"], "title" to product["name"], "subtitle" to product["description"]),
            "ticket" to obj("id" to "T-" + digits(8), "barcode" to "LOCAL:$voucherId", "webview_url" to "${baseUrl}tickets/$voucherId",
                "validity_information" to "Valid from ${iso(validFrom)} to ${iso(validUntil)}", "valid_from" to iso(validFrom), "valid_until" to iso(validUntil)),
        )
        vouchers(user).add(0, voucher)
        return voucher
    }
}
