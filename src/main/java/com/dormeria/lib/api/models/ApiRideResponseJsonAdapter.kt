/*
 * Converts ride responses between JSON and ApiRideResponse with Moshi's streaming reader and
 * writer. The constructor looks up one delegate adapter per property type, and both directions
 * reuse them. fromJson matches each key against a fixed options table and keeps the values in
 * local nullable variables. It then builds the object, throwing if a required key was absent or
 * null, and skips unknown keys. toJson writes every property under the same snake_case keys, in
 * the order of the options table.
 */
package com.dormeria.lib.api.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

/**
 * The moshi instance must supply an adapter for every property type when this adapter is built.
 * Moshi has no built-in adapter for java.time.Instant or android.net.Uri, so adapters for those
 * must already be registered, or construction fails.
 */
public class ApiRideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideResponse>() {
  /**
   * Each key's position here is the index that selectName returns and that the when branches in
   * fromJson test, so adding or reordering a key means renumbering those branches. For example,
   * "product_id" sits at index 1 and lands in branch 1, and "ride_series_id" at index 10 fills
   * eldeZoId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "product_id", "state",
      "version", "passengers", "cancellation_reason", "vehicle_reached_pickup",
      "vehicle_reached_dropoff", "valid_for_passenger_until", "rateable", "ride_series_id",
      "tippable", "cancellable", "needs_cancellation_code", "cancellation_reason_translated",
      "prebooked", "origin", "destination", "pickup", "dropoff", "vehicle", "driver", "fare",
      "booking", "rating", "payment_method", "driver_can_be_called", "public_transport_uri",
      "created_at", "route", "ticket", "tip", "receipts", "support_uri", "offered_solutions")

  /**
   * The last argument of each lookup only labels the error if no adapter can be found. This one
   * String adapter serves both id and product_id, and their non-null rule comes from the throws in
   * fromJson, not from the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val apiBookingStateAdapter: JsonAdapter<ApiBookingState> =
      moshi.adapter(ApiBookingState::class.java, emptySet(), "state")

  /**
   * Looked up by the primitive int type; a JSON null for version becomes an error through the
   * check in fromJson, not here.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "version")

  private val listOfPassengerSelectionAdapter: JsonAdapter<List<ApiRideResponse.PassengerSelection>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiRideResponse.PassengerSelection::class.java), emptySet(), "passengers")

  private val nullableApiCancellationReasonAdapter: JsonAdapter<ApiCancellationReason?> =
      moshi.adapter(ApiCancellationReason::class.java, emptySet(), "cancellationReason")

  /**
   * All eight non-null boolean properties share this adapter; the "vehicleReachedPickup" label
   * names only its first user.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "vehicleReachedPickup")

  private val nullableInstantAdapter: JsonAdapter<Instant?> =
      moshi.adapter(Instant::class.java, emptySet(), "validForPassengerUntil")

  /**
   * Reads ride_series_id, cancellation_reason_translated and support_uri, none of which fromJson
   * checks for null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eldeZoId")

  private val apiLocationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(ApiLocation::class.java,
      emptySet(), "origin")

  /**
   * The lookup is the same as for apiLocationAdapter; the nullable type only means fromJson stores
   * whatever comes back, null included, for pickup and dropoff.
   */
  private val nullableApiLocationAdapter: JsonAdapter<ApiLocation?> =
      moshi.adapter(ApiLocation::class.java, emptySet(), "pickup")

  private val nullableApiVehicleAdapter: JsonAdapter<ApiVehicle?> =
      moshi.adapter(ApiVehicle::class.java, emptySet(), "vehicle")

  private val nullableApiDriverAdapter: JsonAdapter<ApiDriver?> =
      moshi.adapter(ApiDriver::class.java, emptySet(), "driver")

  private val nullableApiFareResponseAdapter: JsonAdapter<ApiFareResponse?> =
      moshi.adapter(ApiFareResponse::class.java, emptySet(), "fare")

  private val nullableApiBookingAdapter: JsonAdapter<ApiBooking?> =
      moshi.adapter(ApiBooking::class.java, emptySet(), "booking")

  private val nullableApiRatingResponseAdapter: JsonAdapter<ApiRatingResponse?> =
      moshi.adapter(ApiRatingResponse::class.java, emptySet(), "rating")

  private val nullableApiPaymentMethodResponseAdapter: JsonAdapter<ApiPaymentMethodResponse?> =
      moshi.adapter(ApiPaymentMethodResponse::class.java, emptySet(), "paymentMethod")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
      "publicTransportUri")

  /**
   * The lookup is the same as for nullableInstantAdapter; created_at is the only instant that
   * fromJson requires to be present and non-null.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "createdAt")

  private val nullableRouteAdapter: JsonAdapter<ApiRideResponse.Route?> =
      moshi.adapter(ApiRideResponse.Route::class.java, emptySet(), "route")

  private val nullableTicketAdapter: JsonAdapter<ApiRideResponse.Ticket?> =
      moshi.adapter(ApiRideResponse.Ticket::class.java, emptySet(), "ticket")

  private val nullableApiTipResponseAdapter: JsonAdapter<ApiTipResponse?> =
      moshi.adapter(ApiTipResponse::class.java, emptySet(), "tip")

  private val listOfReceiptAdapter: JsonAdapter<List<ApiRideResponse.Receipt>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse.Receipt::class.java),
      emptySet(), "receipts")

  /**
   * Like the other two list adapters, it accepts an empty array, while a JSON null for
   * offered_solutions is rejected in fromJson.
   */
  private val listOfApiOfferedSolutionAdapter: JsonAdapter<List<ApiOfferedSolution>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiOfferedSolution::class.java),
      emptySet(), "offeredSolutions")

  /**
   * Preallocates 37 characters, the exact length of "GeneratedJsonAdapter(ApiRideResponse)": 21 +
   * 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse").append(')') }

  /**
   * Reads one JSON object and returns a fully built ApiRideResponse or throws. The reader must be
   * positioned at the start of that object.
   */
  public override fun fromJson(reader: JsonReader): ApiRideResponse {
    // Every property starts as null, so after the loop null means the key never appeared. For
    // required keys this is kept apart from an explicit JSON null, which the loop rejects at once.
    var id: String? = null
    var productId: String? = null
    var state: ApiBookingState? = null
    var version: Int? = null
    var passengers: List<ApiRideResponse.PassengerSelection>? = null
    var cancellationReason: ApiCancellationReason? = null
    var vehicleReachedPickup: Boolean? = null
    var vehicleReachedDropoff: Boolean? = null
    var validForPassengerUntil: Instant? = null
    var rateable: Boolean? = null
    var eldeZoId: String? = null
    var tippable: Boolean? = null
    var cancellable: Boolean? = null
    var needsCancellationCode: Boolean? = null
    var cancellationReasonTranslated: String? = null
    var prebooked: Boolean? = null
    var origin: ApiLocation? = null
    var destination: ApiLocation? = null
    var pickup: ApiLocation? = null
    var dropoff: ApiLocation? = null
    var vehicle: ApiVehicle? = null
    var driver: ApiDriver? = null
    var fare: ApiFareResponse? = null
    var booking: ApiBooking? = null
    var rating: ApiRatingResponse? = null
    var paymentMethod: ApiPaymentMethodResponse? = null
    var driverCanBeCalled: Boolean? = null
    var publicTransportUri: Uri? = null
    var createdAt: Instant? = null
    var route: ApiRideResponse.Route? = null
    var ticket: ApiRideResponse.Ticket? = null
    var tip: ApiTipResponse? = null
    var receipts: List<ApiRideResponse.Receipt>? = null
    var supportUri: String? = null
    var offeredSolutions: List<ApiOfferedSolution>? = null
    // Throws if the next token is not the start of an object.
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the earlier value, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      // selectName returns the index of the next key in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here with both the Kotlin and JSON names, instead of surfacing
          // later as a missing property.
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          productId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("productId", "product_id", reader)
        }
        2 -> {
          state = apiBookingStateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("state", "state", reader)
        }
        3 -> {
          version = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("version", "version", reader)
        }
        4 -> {
          // An empty passengers array is accepted; only null is rejected.
          passengers = listOfPassengerSelectionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("passengers", "passengers", reader)
        }
        5 -> {
          // No null check, so a null or absent cancellation_reason both leave cancellationReason
          // null.
          cancellationReason = nullableApiCancellationReasonAdapter.fromJson(reader)
        }
        6 -> {
          vehicleReachedPickup = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vehicleReachedPickup", "vehicle_reached_pickup", reader)
        }
        7 -> {
          vehicleReachedDropoff = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vehicleReachedDropoff", "vehicle_reached_dropoff", reader)
        }
        8 -> {
          validForPassengerUntil = nullableInstantAdapter.fromJson(reader)
        }
        9 -> {
          rateable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("rateable", "rateable", reader)
        }
        10 -> {
          // ride_series_id lands in eldeZoId; null and absent are treated alike.
          eldeZoId = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          tippable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tippable", "tippable", reader)
        }
        12 -> {
          cancellable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cancellable", "cancellable", reader)
        }
        13 -> {
          needsCancellationCode = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("needsCancellationCode", "needs_cancellation_code", reader)
        }
        14 -> {
          cancellationReasonTranslated = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          prebooked = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("prebooked", "prebooked", reader)
        }
        16 -> {
          origin = apiLocationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("origin", "origin", reader)
        }
        17 -> {
          destination = apiLocationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("destination", "destination", reader)
        }
        18 -> {
          pickup = nullableApiLocationAdapter.fromJson(reader)
        }
        19 -> {
          dropoff = nullableApiLocationAdapter.fromJson(reader)
        }
        20 -> {
          vehicle = nullableApiVehicleAdapter.fromJson(reader)
        }
        21 -> {
          driver = nullableApiDriverAdapter.fromJson(reader)
        }
        22 -> {
          fare = nullableApiFareResponseAdapter.fromJson(reader)
        }
        23 -> {
          booking = nullableApiBookingAdapter.fromJson(reader)
        }
        24 -> {
          rating = nullableApiRatingResponseAdapter.fromJson(reader)
        }
        25 -> {
          paymentMethod = nullableApiPaymentMethodResponseAdapter.fromJson(reader)
        }
        26 -> {
          driverCanBeCalled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("driverCanBeCalled", "driver_can_be_called", reader)
        }
        27 -> {
          // A null or absent public_transport_uri leaves the field null; parsing a present value
          // depends on the Uri adapter registered in moshi.
          publicTransportUri = nullableUriAdapter.fromJson(reader)
        }
        28 -> {
          createdAt = instantAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("createdAt", "created_at", reader)
        }
        29 -> {
          route = nullableRouteAdapter.fromJson(reader)
        }
        30 -> {
          ticket = nullableTicketAdapter.fromJson(reader)
        }
        31 -> {
          tip = nullableApiTipResponseAdapter.fromJson(reader)
        }
        32 -> {
          // receipts must be present and non-null, but may be an empty array.
          receipts = listOfReceiptAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("receipts", "receipts", reader)
        }
        33 -> {
          supportUri = nullableStringAdapter.fromJson(reader)
        }
        34 -> {
          offeredSolutions = listOfApiOfferedSolutionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("offeredSolutions", "offered_solutions", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already dropped the unknown key, and this drops its whole value, nested
          // objects and arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object for any caller that
    // goes on reading.
    reader.endObject()
    // Any required property still null here never appeared in the JSON, and Util.missingProperty
    // reports it. For example, a body lacking "created_at" gets through the loop and throws here
    // for createdAt. Nullable properties pass through as null.
    return ApiRideResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
        cancellationReason = cancellationReason,
        vehicleReachedPickup = vehicleReachedPickup ?:
            throw Util.missingProperty("vehicleReachedPickup", "vehicle_reached_pickup", reader),
        vehicleReachedDropoff = vehicleReachedDropoff ?:
            throw Util.missingProperty("vehicleReachedDropoff", "vehicle_reached_dropoff", reader),
        validForPassengerUntil = validForPassengerUntil,
        rateable = rateable ?: throw Util.missingProperty("rateable", "rateable", reader),
        eldeZoId = eldeZoId,
        tippable = tippable ?: throw Util.missingProperty("tippable", "tippable", reader),
        cancellable = cancellable ?: throw Util.missingProperty("cancellable", "cancellable", reader),
        needsCancellationCode = needsCancellationCode ?:
            throw Util.missingProperty("needsCancellationCode", "needs_cancellation_code", reader),
        cancellationReasonTranslated = cancellationReasonTranslated,
        prebooked = prebooked ?: throw Util.missingProperty("prebooked", "prebooked", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader),
        pickup = pickup,
        dropoff = dropoff,
        vehicle = vehicle,
        driver = driver,
        fare = fare,
        booking = booking,
        rating = rating,
        paymentMethod = paymentMethod,
        driverCanBeCalled = driverCanBeCalled ?:
            throw Util.missingProperty("driverCanBeCalled", "driver_can_be_called", reader),
        publicTransportUri = publicTransportUri,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        route = route,
        ticket = ticket,
        tip = tip,
        receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader),
        supportUri = supportUri,
        offeredSolutions = offeredSolutions ?: throw Util.missingProperty("offeredSolutions",
            "offered_solutions", reader)
    )
  }

  /**
   * Writes value_ as one JSON object whose keys match the options table, so fromJson can read this
   * output back.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiRideResponse?) {
    // This adapter rejects null; callers that need nullable values must wrap it with nullSafe(),
    // as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nullable ones included, each through the same delegate adapter
    // that fromJson uses for it.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("state")
    apiBookingStateAdapter.toJson(writer, value_.state)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("passengers")
    listOfPassengerSelectionAdapter.toJson(writer, value_.passengers)
    writer.name("cancellation_reason")
    nullableApiCancellationReasonAdapter.toJson(writer, value_.cancellationReason)
    writer.name("vehicle_reached_pickup")
    booleanAdapter.toJson(writer, value_.vehicleReachedPickup)
    writer.name("vehicle_reached_dropoff")
    booleanAdapter.toJson(writer, value_.vehicleReachedDropoff)
    writer.name("valid_for_passenger_until")
    nullableInstantAdapter.toJson(writer, value_.validForPassengerUntil)
    writer.name("rateable")
    booleanAdapter.toJson(writer, value_.rateable)
    writer.name("ride_series_id")
    // eldeZoId goes back out under ride_series_id, mirroring index 10 in fromJson.
    nullableStringAdapter.toJson(writer, value_.eldeZoId)
    writer.name("tippable")
    booleanAdapter.toJson(writer, value_.tippable)
    writer.name("cancellable")
    booleanAdapter.toJson(writer, value_.cancellable)
    writer.name("needs_cancellation_code")
    booleanAdapter.toJson(writer, value_.needsCancellationCode)
    writer.name("cancellation_reason_translated")
    nullableStringAdapter.toJson(writer, value_.cancellationReasonTranslated)
    writer.name("prebooked")
    booleanAdapter.toJson(writer, value_.prebooked)
    writer.name("origin")
    apiLocationAdapter.toJson(writer, value_.origin)
    writer.name("destination")
    apiLocationAdapter.toJson(writer, value_.destination)
    writer.name("pickup")
    nullableApiLocationAdapter.toJson(writer, value_.pickup)
    writer.name("dropoff")
    nullableApiLocationAdapter.toJson(writer, value_.dropoff)
    writer.name("vehicle")
    nullableApiVehicleAdapter.toJson(writer, value_.vehicle)
    writer.name("driver")
    nullableApiDriverAdapter.toJson(writer, value_.driver)
    writer.name("fare")
    nullableApiFareResponseAdapter.toJson(writer, value_.fare)
    writer.name("booking")
    nullableApiBookingAdapter.toJson(writer, value_.booking)
    writer.name("rating")
    nullableApiRatingResponseAdapter.toJson(writer, value_.rating)
    writer.name("payment_method")
    nullableApiPaymentMethodResponseAdapter.toJson(writer, value_.paymentMethod)
    writer.name("driver_can_be_called")
    booleanAdapter.toJson(writer, value_.driverCanBeCalled)
    writer.name("public_transport_uri")
    nullableUriAdapter.toJson(writer, value_.publicTransportUri)
    writer.name("created_at")
    // createdAt is non-null by the constructor's rule in fromJson, so it goes through the non-null
    // instant adapter.
    instantAdapter.toJson(writer, value_.createdAt)
    writer.name("route")
    nullableRouteAdapter.toJson(writer, value_.route)
    writer.name("ticket")
    nullableTicketAdapter.toJson(writer, value_.ticket)
    writer.name("tip")
    nullableApiTipResponseAdapter.toJson(writer, value_.tip)
    writer.name("receipts")
    listOfReceiptAdapter.toJson(writer, value_.receipts)
    writer.name("support_uri")
    nullableStringAdapter.toJson(writer, value_.supportUri)
    writer.name("offered_solutions")
    listOfApiOfferedSolutionAdapter.toJson(writer, value_.offeredSolutions)
    // Closes the object opened by beginObject above; the two calls must stay paired for the writer
    // to produce a complete document.
    writer.endObject()
  }
}
