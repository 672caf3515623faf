// Stands in for the passenger backend (api/PassengerApi.kt): the in-process HTTP server on 127.0.0.1 and its routes.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * The local passenger backend. `start()` binds 127.0.0.1 (port 0 picks a free one); point the app's base URL at [baseUrl].
 * Seed through [store]: `store.seedUser()` gives a Bearer token, `store.lastSmsCode` the last code "sent by SMS".
 */
class LocalBackend private constructor(
    private val server: HttpServer,
    private val executor: ExecutorService,
    val store: Store,
) {
    val port: Int get() = server.address.port
    val baseUrl: String get() = store.baseUrl

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): LocalBackend {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val store = Store("http://127.0.0.1:${server.address.port}/")
            val executor = Executors.newCachedThreadPool { task -> Thread(task, "local-backend").apply { isDaemon = true } }
            val routes = Routes(store)
            server.executor = executor
            server.createContext("/") { exchange -> routes.handle(exchange) }
            server.start()
            return LocalBackend(server, executor, store)
        }
    }
}

private enum class Auth { REQUIRED, OPTIONAL, NONE }

private class Paged(val items: List<Obj>)

private class Png(val bytes: ByteArray)

private class Html(val text: String)

class Call internal constructor(
    val params: Map<String, String>,
    val query: Map<String, String>,
    val data: Obj,
    val user: Obj?,
    val exchange: HttpExchange,
) {
    val me: Obj get() = user ?: fail(401, "unauthorized", "A valid token is needed")
    fun p(name: String): String = params.getValue(name)
    fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun qd(name: String): Double? = q(name)?.toDoubleOrNull()
    fun qi(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default
}

private class Route(val method: String, pattern: String, val auth: Auth, val handler: Call.() -> Any?) {
    val segments = pattern.trim('/').split('/')

    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((pat, seg) in segments.zip(path)) {
            when {
                pat.startsWith("{") -> params[pat.trim('{', '}')] = seg
                pat != seg -> return null
            }
        }
        return params
    }
}

private class Routes(private val store: Store) {
    private val routes = mutableListOf<Route>()

    private fun add(method: String, path: String, auth: Auth, handler: Call.() -> Any?) {
        routes += Route(method, if (path.startsWith("/")) path else "/api/passenger/$path", auth, handler)
    }

    private fun get(path: String, auth: Auth = Auth.REQUIRED, handler: Call.() -> Any?) = add("GET", path, auth, handler)
    private fun post(path: String, auth: Auth = Auth.REQUIRED, handler: Call.() -> Any?) = add("POST", path, auth, handler)
    private fun put(path: String, handler: Call.() -> Any?) = add("PUT", path, Auth.REQUIRED, handler)
    private fun patch(path: String, handler: Call.() -> Any?) = add("PATCH", path, Auth.REQUIRED, handler)
    private fun delete(path: String, handler: Call.() -> Any?) = add("DELETE", path, Auth.REQUIRED, handler)

    init {
        // Literal paths come before {id} paths of the same shape.
        get("bootstrap", Auth.OPTIONAL) { store.bootstrap(user) }
        get("client", Auth.NONE) { store.clientInfo }
        post("devices") { store.registerDevice(me, data) }
        get("firebase_token", Auth.OPTIONAL) { store.firebaseToken(user) }
        post("firebase_debug_records/{id}/confirm") { data.reqStr("path"); data.reqObj("payload"); Unit }

        get("user") { me }
        put("user") { store.signUp(me, data) }
        patch("user") { store.updateUser(me, data) }
        delete("user") { store.deleteUser(me); Unit }
        post("user/flags") { store.updateFlags(me, data) }
        patch("user/phone_number") { store.updatePhoneNumber(me, data) }
        post("user/marketing_approval") { store.marketing(me, true) }
        post("user/marketing_rejection") { store.marketing(me, false) }
        post("user/referral") { store.redeemReferral(me, data); Unit }
        patch("user/language") { me["_language"] = exchange.requestHeaders.getFirst("Accept-Language"); Unit }
        post("user/deletion_request") { me["_deletion_requested_at"] = iso(now()); Unit }

        get("notification_settings") { store.userNotificationSettings(me) }
        get("notification_settings/defaults") { store.providerNotificationSettings() }
        get("notification_settings/available") { store.providerNotificationSettings() }
        patch("notification_settings/{id}") { store.updateNotificationSettings(me, p("id"), data) }

        post("phone_verification_requests", Auth.NONE) { store.requestPhoneVerification(data) }
        post("captchas/{id}/solution", Auth.NONE) { store.solveCaptcha(p("id"), data); Unit }
        get("/captchas/{id}/image", Auth.NONE) { Png(captchaImage(store.captchaQuestion(p("id")))) }
        post("client_challenges/{id}/solution", Auth.NONE) { store.solveClientChallenge(p("id"), data); Unit }
        post("request_tokens", Auth.NONE) { store.requestToken(data) }

        get("stations") { store.stations(q("query") ?: "", q("product_id"), qd("xmin"), qd("xmax"), qd("ymin"), qd("ymax")) }
        get("/schedules/{id}") { store.schedule(p("id"), q("time")?.let { parseInstant(it) } ?: now()) }
        get("venues") { store.venues }

        get("rides/current") { store.requireCurrentTerms(me); store.currentRide(me) }
        get("rides") { Paged(store.rides(me, q("filter") ?: unprocessable("filter_invalid", "filter is missing"))) }
        post("rides") { store.createRide(me, data) }
        post("rides/retry_payment") { store.retryPayment(me, data) }
        get("rides/{id}") { store.ride(me, p("id")) }
        post("rides/{id}/booking") { store.book(me, p("id"), data); Unit }
        post("rides/{id}/cancellation") { store.cancel(me, p("id"), data) }
        post("rides/{id}/cancellation_voucher") { store.createCancellationVoucher(me, p("id"), data) }
        post("rides/{id}/rating") { store.rate(me, p("id"), data) }
        post("rides/{id}/tip") { store.tip(me, p("id"), data) }
        post("rides/{id}/phone_call") { store.phoneCall(me, p("id")); Unit }
        post("rides/{id}/fare_preview") { store.previewFare(me, p("id"), data) }
        post("rides/{id}/passengers") { store.updatePassengers(me, p("id"), data) }
        post("rides/{id}/ride_series") { store.createSeries(me, p("id"), data) }
        get("ride_series") { Paged(store.seriesOf(me)) }
        get("ride_series/{id}") { store.series(me, p("id")) }
        post("ride_inquiry") { me; store.rideInquiry(data) }

        get("payment_methods") { store.paymentMethods(me) }
        post("payment_methods") { store.createPaymentMethod(me, data) }
        post("payment_methods/setup_intent") { store.createSetupIntent(me) }
        delete("payment_methods/{id}") { store.deletePaymentMethod(me, p("id")); Unit }
        post("selvatec/paypal_client_token") { me; store.paypalClientToken() }
        post("selvatec/customer") { store.createSelvaTecCustomer(me, data) }
        post("selvatec/payment_method") { store.createSelvaTecPaymentMethod(me, data) }

        get("redeemed_promo_codes") { store.redeemedPromoCodes(me) }
        post("redeemed_promo_codes") { store.redeemPromoCode(me, data) }
        get("personal_discounts") { store.personalDiscounts(me) }
        post("personal_discounts") { store.purchasePersonalDiscount(me, data) }
        get("personal_discount_types") { me; store.personalDiscountTypes }
        get("service_credits") { store.creditBalance(me) }
        post("service_credits") { store.purchaseCredits(me, data) }

        get("ticketing/products") { Paged(store.ticketingProducts(me, q("filter") ?: "purchasable", q("ride_id"))) }
        post("ticketing/products/{id}/purchase") { store.purchaseTicket(me, p("id"), data) }
        get("ticketing/vouchers") { Paged(store.vouchers(me)) }
        get("/tickets/rides/{id}", Auth.NONE) { Html(store.rideTicketPage(p("id"))) }
        get("/tickets/{id}", Auth.NONE) { Html(store.ticketPage(p("id"))) }
    }

    fun handle(exchange: HttpExchange) {
        try {
            val (status, body) = try {
                answer(exchange)
            } catch (e: ApiException) {
                e.status to Json.write(obj("api_errors" to listOf(obj("code" to e.code, "message" to e.message))))
            } catch (e: Exception) {
                e.printStackTrace()
                500 to Json.write(obj("api_errors" to listOf(obj("code" to "internal_server_error", "message" to e.toString()))))
            }
            when (body) {
                null -> exchange.sendResponseHeaders(status, -1)
                is Html -> {
                    val bytes = body.text.toByteArray(Charsets.UTF_8)
                    exchange.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
                    exchange.sendResponseHeaders(status, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
                is ByteArray -> {
                    exchange.responseHeaders.set("Content-Type", "image/png")
                    exchange.sendResponseHeaders(status, body.size.toLong())
                    exchange.responseBody.write(body)
                }
                else -> {
                    val bytes = body.toString().toByteArray(Charsets.UTF_8)
                    // The app parses error bodies only under exactly this content type.
                    exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                    exchange.sendResponseHeaders(status, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
            }
        } finally {
            exchange.close()
        }
    }

    private fun answer(exchange: HttpExchange): Pair<Int, Any?> {
        // URLDecoder uses form decoding, so a '+' in a path segment becomes a space here. In a URL
        // path, '+' is a literal plus, so a client must send %2B to get one through this server.
        val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val method = exchange.requestMethod.uppercase()
        var params: Map<String, String>? = null
        val route = routes.firstOrNull { r -> r.match(method, path)?.also { params = it } != null }
            ?: fail(404, "not_found", "No route for $method /${path.joinToString("/")}")
        // The client info stays readable: an outdated app reads its support contact from it.
        if (store.clientOutdated && route.segments.last() != "client") fail(406, "version_outdated_error", "This app version is no longer supported")
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val parsed = try {
            Json.parse(text)
        } catch (e: Exception) {
            fail(400, "invalid_json", "The body is not valid JSON")
        }
        val data = parsed.asObj()?.obj("data") ?: obj()
        return synchronized(store) {
            val header = exchange.requestHeaders.getFirst("Authorization")
            val user = if (route.auth == Auth.NONE) null else store.userForAuthorization(header)
            if (route.auth == Auth.REQUIRED && user == null) fail(401, "unauthorized", "A valid token is needed")
            val call = Call(params!!, query, data, user, exchange)
            when (val result = route.handler(call)) {
                Unit -> 204 to null
                is Png -> 200 to result.bytes
                is Html -> 200 to result
                is Paged -> {
                    val page = call.qi("page", 1).coerceAtLeast(1)
                    val perPage = call.qi("per_page", 10).coerceAtLeast(1)
                    val items = result.items.drop((page - 1) * perPage).take(perPage)
                    200 to Json.write(obj("data" to items, "meta" to obj("page" to page, "last_page" to (page * perPage >= result.items.size))))
                }
                else -> 200 to Json.write(obj("data" to result))
            }
        }
    }

    /** Draws the numbers of a captcha question ("What is 3 + 4?") as seven-segment digits, so no font is needed. */
    private fun captchaImage(question: String): ByteArray {
        val text = question.filter { it.isDigit() || it == '+' }
        val image = BufferedImage(24 * text.length + 16, 48, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        g.color = Color.DARK_GRAY
        val segments = listOf("abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg")
        text.forEachIndexed { i, ch ->
            val x = 8 + 24 * i
            if (ch == '+') {
                g.fillRect(x + 2, 22, 14, 4); g.fillRect(x + 7, 16, 4, 16)
                return@forEachIndexed
            }
            for (s in segments[ch - '0']) when (s) {
                'a' -> g.fillRect(x, 6, 16, 3)
                'b' -> g.fillRect(x + 14, 6, 3, 18)
                'c' -> g.fillRect(x + 14, 24, 3, 18)
                'd' -> g.fillRect(x, 40, 16, 3)
                'e' -> g.fillRect(x, 24, 3, 18)
                'f' -> g.fillRect(x, 6, 3, 18)
                'g' -> g.fillRect(x, 23, 16, 3)
            }
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
