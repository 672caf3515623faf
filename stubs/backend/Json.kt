// Stands in for the passenger backend (api/PassengerApi.kt): JSON reading and writing for the local server.
package backend

import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

typealias Obj = MutableMap<String, Any?>

internal object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    /** Whole numbers come back as Long, so that ids, versions and cents go out again without a fraction. */
    fun parse(text: String): Any? = if (text.isBlank()) null else whole(adapter.fromJson(text))

    fun copy(value: Any?): Any? = whole(value)

    private fun whole(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (key, v) -> key as String to whole(v) }
        is Iterable<*> -> value.mapTo(mutableListOf()) { whole(it) }
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        else -> value
    }

    /** Keys starting with `_` are the store's own bookkeeping and never leave the server. */
    fun write(value: Any?): String = adapter.toJson(visible(value))

    private fun visible(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries
            .filter { (key, v) -> !(key as String).startsWith("_") && v != null }
            .associate { (key, v) -> key as String to visible(v) }
        is Iterable<*> -> value.map { visible(it) }
        else -> value
    }
}

class ApiException(val status: Int, val code: String, message: String) : RuntimeException(message)

fun fail(status: Int, code: String, message: String): Nothing = throw ApiException(status, code, message)

fun unprocessable(code: String, message: String): Nothing = fail(422, code, message)

fun notFound(what: String): Nothing = fail(404, "not_found", "$what not found")

fun checkVersion(expected: Int?, record: Obj, key: String = "version") {
    if (expected != null && expected != record.int(key)) fail(409, "stale_version", "The record was changed in the meantime")
}

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)

fun money(cents: Int, currency: String = "EUR"): Obj = obj("amount" to cents, "currency" to currency)

fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)

fun iso(instant: Instant): String = instant.truncatedTo(ChronoUnit.SECONDS).toString()

fun parseInstant(text: String?): Instant? = text?.let { OffsetDateTime.parse(it).toInstant() }

fun parseDate(text: String?): LocalDate? = text?.let { LocalDate.parse(it) }

@Suppress("UNCHECKED_CAST")
fun Any?.asObj(): Obj? = (this as? Map<String, Any?>)?.let { LinkedHashMap(it) }

fun Any?.asList(): List<Any?>? = this as? List<Any?>

fun Obj.str(key: String): String? = this[key]?.toString()

fun Obj.int(key: String): Int? = (this[key] as? Number)?.toInt()

fun Obj.double(key: String): Double? = (this[key] as? Number)?.toDouble()

fun Obj.bool(key: String): Boolean? = this[key] as? Boolean

fun Obj.obj(key: String): Obj? = this[key].asObj()

@Suppress("UNCHECKED_CAST")
fun Obj.objs(key: String): List<Obj> = (this[key] as? List<Any?>)?.mapNotNull { it.asObj() } ?: emptyList()

fun Obj.strings(key: String): List<String> = (this[key] as? List<*>)?.map { it.toString() } ?: emptyList()

private fun missing(key: String): Nothing = unprocessable("invalid_parameters", "$key is missing")

fun Obj.reqStr(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: missing(key)

fun Obj.reqInt(key: String): Int = int(key) ?: missing(key)

fun Obj.reqObj(key: String): Obj = obj(key) ?: missing(key)

/** Encodes points (lat, lng) as a Google encoded polyline, the wire form of a track. */
fun encodePolyline(points: List<Pair<Double, Double>>): String {
    val out = StringBuilder()
    var lastLat = 0L
    var lastLng = 0L
    fun put(delta: Long) {
        var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
        while (v >= 0x20) {
            out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        out.append((v + 63).toInt().toChar())
    }
    for ((lat, lng) in points) {
        val la = Math.round(lat * 1e5)
        val ln = Math.round(lng * 1e5)
        put(la - lastLat)
        put(ln - lastLng)
        lastLat = la
        lastLng = ln
    }
    return out.toString()
}
