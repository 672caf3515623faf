// Stands in for Braintree's gateway, a billing service that is not rebuilt here: the Braintree SDK stays and this
// answers, from memory and over HTTP on 127.0.0.1, what the app's PayPal flow asks of it: the configuration, the
// billing agreement's set-up with PayPal's approval page (which sends the browser back to the app's return URL) and
// the PayPal account's tokenisation into a nonce. The SDK takes the gateway's address from the client token, which
// the local backend issues here. Unless Billing.authorized is set, PayPal does not authorize the account and no nonce
// is given. The local backend looks the nonces up here, as the real backend does at Braintree.
package billing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object BraintreeServer {
    private const val MERCHANT = "local"

    private class Agreement(val returnUrl: String, val cancelUrl: String)

    private val fingerprints = ConcurrentHashMap.newKeySet<String>()
    private val agreements = ConcurrentHashMap<String, Agreement>()
    private val nonces = ConcurrentHashMap<String, String>()

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            executor = Executors.newCachedThreadPool { task -> Thread(task, "braintree-gateway").apply { isDaemon = true } }
            createContext("/") { exchange -> handle(exchange) }
            start()
        }
    }

    private val origin get() = "http://127.0.0.1:${server.address.port}"
    private val clientApi get() = "$origin/merchants/$MERCHANT/client_api"

    /** A client token for the app's Braintree client, as the backend asks for one. */
    fun clientToken(): String {
        val fingerprint = UUID.randomUUID().toString()
        fingerprints += fingerprint
        val token = JSONObject(mapOf("version" to 2, "configUrl" to "$clientApi/v1/configuration", "authorizationFingerprint" to fingerprint))
        return Base64.getEncoder().encodeToString(token.toString().toByteArray())
    }

    /** Whether [nonce] stands for a PayPal account that this gateway tokenised. */
    fun knows(nonce: String): Boolean = nonces.containsKey(nonce)

    private class Failure(val status: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val (status, body, location) = try {
            val path = exchange.requestURI.path.removePrefix("/merchants/$MERCHANT/client_api")
            val query = params(exchange.requestURI.rawQuery)
            val data = if (exchange.requestMethod == "POST") JSONObject(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }) else JSONObject()
            when {
                exchange.requestMethod == "GET" && path == "/checkout" -> approve(query["ba_token"].orEmpty()).let { Triple(302, "", it) }
                exchange.requestMethod == "GET" && path == "/v1/configuration" -> {
                    authorize(query["authorizationFingerprint"])
                    Triple(200, configuration(), null)
                }
                exchange.requestMethod == "POST" && path == "/v1/paypal_hermes/setup_billing_agreement" -> {
                    authorize(fingerprint(data))
                    Triple(201, setUpAgreement(data), null)
                }
                exchange.requestMethod == "POST" && path == "/v1/payment_methods/paypal_accounts" -> {
                    authorize(fingerprint(data))
                    Triple(201, tokenize(data), null)
                }
                else -> throw Failure(404, "Not found: ${exchange.requestMethod} ${exchange.requestURI.path}")
            }
        } catch (failure: Failure) {
            Triple(failure.status, JSONObject(mapOf("error" to mapOf("message" to failure.message), "fieldErrors" to JSONArray())).toString(), null)
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    // Posts name the fingerprint as the SDK's requests do: the PayPal request in snake case, the client's own in camel case.
    private fun fingerprint(data: JSONObject) = data.optString("authorization_fingerprint").ifEmpty { data.optString("authorizationFingerprint") }

    private fun authorize(fingerprint: String?) {
        if (fingerprint == null || !fingerprints.contains(fingerprint)) throw Failure(401, "Authorization fingerprint is invalid")
    }

    private fun configuration(): String = JSONObject(mapOf(
        "clientApiUrl" to clientApi, "environment" to "development", "merchantId" to MERCHANT, "challenges" to JSONArray(),
        "paypalEnabled" to true,
        "paypal" to mapOf("displayName" to "Local merchant", "clientId" to MERCHANT, "environment" to "development", "currencyIsoCode" to "EUR"),
    )).toString()

    private fun setUpAgreement(data: JSONObject): String {
        val returnUrl = data.optString("return_url").ifEmpty { throw Failure(422, "Return url is required") }
        val token = "BA-" + UUID.randomUUID().toString().replace("-", "").take(17).uppercase()
        agreements[token] = Agreement(returnUrl, data.optString("cancel_url"))
        return JSONObject(mapOf("agreementSetup" to mapOf("tokenId" to token, "approvalUrl" to "$clientApi/checkout?ba_token=$token"))).toString()
    }

    /** PayPal's approval page: the buyer agrees and the browser goes back to the app's return URL. */
    private fun approve(token: String): String {
        val agreement = agreements[token] ?: throw Failure(404, "Unknown billing agreement")
        return "${agreement.returnUrl}?token=$token&ba_token=$token"
    }

    private fun tokenize(data: JSONObject): String {
        val account = data.optJSONObject("paypalAccount") ?: data.optJSONObject("paypal_account") ?: throw Failure(422, "PayPal account is required")
        val webUrl = account.optJSONObject("response")?.optString("webURL").orEmpty()
        val token = params(webUrl.substringAfter('?', "")).getOrDefault("ba_token", "")
        if (!agreements.containsKey(token)) throw Failure(422, "The billing agreement is not known")
        if (!Billing.authorized) throw Failure(422, "PayPal did not authorize the account")
        val nonce = UUID.randomUUID().toString()
        nonces[nonce] = token
        return JSONObject(mapOf("paypalAccounts" to listOf(mapOf(
            "type" to "PayPalAccount", "nonce" to nonce, "description" to "PayPal", "default" to false,
            "details" to mapOf("payerInfo" to emptyMap<String, Any>()),
        )))).toString()
    }
}
