// Stands in for Stripe's API servers, a billing service that is not rebuilt here: the Stripe SDK stays and this
// answers, from memory, the requests that the app's setup-intent confirmation makes (confirm and retrieve a setup
// intent). Cards and IBANs are checked as the service checks them; unless Billing.authorized is set, a setup intent
// is not authorized and stays without a payment method. The local backend creates the setup intents and looks the
// confirmed payment methods up here, as the real backend does at Stripe.
package billing

import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.networking.ApiRequest
import com.stripe.android.core.networking.StripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.core.networking.StripeResponse
import org.json.JSONObject
import java.io.File
import java.math.BigInteger
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Intents and payment methods live only in two in-memory maps, and confirm moves an intent to
 * succeeded or back to requires_payment_method from Billing.authorized alone, where Stripe decides
 * from the card or bank itself; any other endpoint of the API, such as payment intents or payment
 * methods, falls to the 404 resource_missing answer here.
 */
object StripeServer : StripeNetworkClient {
    private val setupIntents = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    private val paymentMethods = ConcurrentHashMap<String, MutableMap<String, Any?>>()

    private fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(24)

    /** A new setup intent, as the backend asks for one; returns its client secret. */
    fun createSetupIntent(): String {
        val id = newId("seti_")
        val secret = "${id}_secret_${newId("")}"
        setupIntents[id] = mutableMapOf(
            "id" to id, "object" to "setup_intent", "client_secret" to secret, "created" to now(), "livemode" to false,
            "payment_method_types" to listOf("card", "sepa_debit"), "status" to "requires_payment_method", "usage" to "off_session",
            "payment_method" to null,
        )
        return secret
    }

    /** The payment method of a succeeded setup intent, or null. */
    fun paymentMethod(id: String): Map<String, Any?>? =
        paymentMethods[id]?.takeIf { pm -> setupIntents.values.any { it["payment_method"] == id && it["status"] == "succeeded" } }

    private fun now() = System.currentTimeMillis() / 1000

    override suspend fun executeRequest(request: StripeRequest): StripeResponse<String> {
        val api = request as? ApiRequest ?: throw APIConnectionException("Not a Stripe API request: ${request.url}")
        val path = api.baseUrl.removePrefix(ApiRequest.API_HOST).removePrefix("/v1/").split("/")
        val params = api.params.orEmpty()
        return try {
            when {
                path.size == 3 && path[0] == "setup_intents" && path[2] == "confirm" -> confirm(path[1], params)
                path.size == 2 && path[0] == "setup_intents" -> ok(expanded(intent(path[1], params), params))
                else -> throw Failure(404, "invalid_request_error", "resource_missing", "Unrecognized request URL (${request.method.code}: ${api.baseUrl})")
            }
        } catch (failure: Failure) {
            val error = mutableMapOf<String, Any?>("type" to failure.type, "code" to failure.code, "message" to failure.message)
            failure.param?.let { error["param"] = it }
            StripeResponse(failure.status, JSONObject(mapOf("error" to error)).toString(), emptyMap())
        }
    }

    override suspend fun executeRequestForFile(request: StripeRequest, outputFile: File): StripeResponse<File> =
        throw APIConnectionException("No files are served")

    private class Failure(val status: Int, val type: String, val code: String, message: String, val param: String? = null) : Exception(message)

    private fun ok(body: Map<String, Any?>) = StripeResponse(200, JSONObject(body).toString(), emptyMap())

    private fun intent(id: String, params: Map<String, *>): MutableMap<String, Any?> {
        val intent = setupIntents[id] ?: throw Failure(404, "invalid_request_error", "resource_missing", "No such setupintent: '$id'")
        if (params["client_secret"] != intent["client_secret"]) {
            throw Failure(400, "invalid_request_error", "setup_intent_invalid_parameter", "The client_secret provided does not match the client_secret associated with the SetupIntent.")
        }
        return intent
    }

    private fun expanded(intent: Map<String, Any?>, params: Map<String, *>): Map<String, Any?> {
        val expand = (params["expand"] as? List<*>).orEmpty()
        val pm = intent["payment_method"] as? String
        return if ("payment_method" in expand && pm != null) intent + ("payment_method" to paymentMethods[pm]) else intent
    }

    private fun confirm(id: String, params: Map<String, *>): StripeResponse<String> {
        val intent = intent(id, params)
        if (intent["status"] == "succeeded") {
            throw Failure(400, "invalid_request_error", "setup_intent_unexpected_state", "This SetupIntent has already succeeded.")
        }
        val data = params["payment_method_data"] as? Map<*, *>
            ?: throw Failure(400, "invalid_request_error", "parameter_missing", "Missing required param: payment_method_data.", "payment_method_data")
        val pm = when (val type = data["type"]) {
            "card" -> card(data["card"] as? Map<*, *> ?: emptyMap<String, Any>())
            "sepa_debit" -> sepaDebit(data["sepa_debit"] as? Map<*, *> ?: emptyMap<String, Any>())
            else -> throw Failure(400, "invalid_request_error", "payment_method_invalid_parameter", "Payment method type $type is not supported.", "payment_method_data[type]")
        }
        pm["id"] = newId("pm_")
        pm["object"] = "payment_method"
        pm["created"] = now()
        pm["livemode"] = false
        pm["billing_details"] = data["billing_details"] ?: emptyMap<String, Any>()
        paymentMethods[pm["id"] as String] = pm
        if (Billing.authorized) {
            intent["status"] = "succeeded"
            intent["payment_method"] = pm["id"]
            intent["last_setup_error"] = null
        } else {
            intent["status"] = "requires_payment_method"
            intent["payment_method"] = null
            intent["last_setup_error"] = mapOf(
                "type" to "invalid_request_error", "code" to "setup_intent_authentication_failure",
                "message" to "The payment method was not authorized.", "payment_method" to pm,
            )
        }
        return ok(expanded(intent, params))
    }

    private fun card(card: Map<*, *>): MutableMap<String, Any?> {
        val number = card["number"]?.toString().orEmpty().filter(Char::isDigit)
        if (number.length !in 12..19 || !luhn(number)) throw Failure(402, "card_error", "incorrect_number", "Your card number is incorrect.", "number")
        val month = card["exp_month"]?.toString()?.toIntOrNull() ?: 0
        val year = card["exp_year"]?.toString()?.toIntOrNull() ?: 0
        if (month !in 1..12) throw Failure(402, "card_error", "invalid_expiry_month", "Your card's expiration month is invalid.", "exp_month")
        val fullYear = if (year < 100) 2000 + year else year
        val today = java.time.YearMonth.now()
        if (java.time.YearMonth.of(fullYear, month) < today) throw Failure(402, "card_error", "invalid_expiry_year", "Your card's expiration year is invalid.", "exp_year")
        // Only Visa, Mastercard and American Express are told apart here; Stripe also recognizes
        // brands such as Discover, JCB, Diners Club and UnionPay, which this code reports as
        // unknown.
        val brand = when {
            number.startsWith("4") -> "visa"
            number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> "mastercard"
            number.startsWith("34") || number.startsWith("37") -> "amex"
            else -> "unknown"
        }
        // Every card gets country DE and funding credit here, whereas Stripe derives both from the
        // card's issuer.
        return mutableMapOf("type" to "card", "card" to mapOf(
            "brand" to brand, "last4" to number.takeLast(4), "exp_month" to month, "exp_year" to fullYear, "country" to "DE", "funding" to "credit",
        ))
    }

    private fun sepaDebit(sepa: Map<*, *>): MutableMap<String, Any?> {
        val iban = sepa["iban"]?.toString().orEmpty().filter(Char::isLetterOrDigit).uppercase()
        if (!validIban(iban)) throw Failure(400, "invalid_request_error", "invalid_bank_account_iban", "The IBAN you entered is invalid.", "sepa_debit[iban]")
        return mutableMapOf("type" to "sepa_debit", "sepa_debit" to mapOf(
            "last4" to iban.takeLast(4), "country" to iban.take(2), "bank_code" to iban.drop(4).take(8),
        ))
    }

    private fun luhn(number: String): Boolean =
        number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

    /** ISO 13616: country code, two check digits, the account; the rearranged number mod 97 is 1. */
    private fun validIban(iban: String): Boolean {
        if (iban.length !in 15..34 || !iban.take(2).all { it in 'A'..'Z' } || !iban.substring(2, 4).all(Char::isDigit)) return false
        val digits = (iban.drop(4) + iban.take(4)).map { if (it.isDigit()) "$it" else "${it - 'A' + 10}" }.joinToString("")
        return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
    }
}
