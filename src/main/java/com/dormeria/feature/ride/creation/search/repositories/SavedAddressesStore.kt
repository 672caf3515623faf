/*
 * Keeps the home and work saved addresses as one JSON string in a string preference. The
 * savedAddresses getter parses that string on each read. setHome and setWork read it, replace one
 * slot with copy and pass the result to persist, which rewrites the whole object. Null slots are
 * left out of the JSON, and clear stores null; both read back as empty slots.
 */
package com.dormeria.feature.ride.creation.search.repositories

import app.logging.Logger
import app.logging.Severity
import app.preferences.Preference
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses.SavedAddress
import org.json.JSONException
import org.json.JSONObject

public class SavedAddressesStore(
    persistedValue: Preference<String?>,
) : SavedAddressesRepository {

    private val storage = persistedValue

    /**
     * Re-parsed from storage on every access; null, empty or malformed JSON gives no saved addresses.
     */
    override val savedAddresses: SavedAddresses
        get() {
            val serialised = storage.value
            if (serialised.isNullOrEmpty()) return SavedAddresses()
            // Missing or mistyped required keys make getString or getDouble in toSavedAddress
            // throw JSONException, so one bad entry drops both slots to the empty result below.
            return try {
                val json = JSONObject(serialised)
                SavedAddresses(
                    home = json.optJSONObject(HOME)?.toSavedAddress(),
                    work = json.optJSONObject(WORK)?.toSavedAddress(),
                )
            } catch (e: JSONException) {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failure deserialising saved addresses, defaulting to none.", e)
                }
                SavedAddresses()
            }
        }

    /**
     * The other slot is carried over from the current read. If the stored string cannot be parsed,
     * that read is empty and only the new slot is written.
     */
    override fun setHome(address: SavedAddress) {
        persist(savedAddresses.copy(home = address))
    }

    override fun setWork(address: SavedAddress) {
        persist(savedAddresses.copy(work = address))
    }

    override fun clear() {
        storage.value = null
    }

    /**
     * With home set and work null, the result is {"home":{…}} with no work key, which
     * optJSONObject later reads as null.
     */
    private fun persist(addresses: SavedAddresses) {
        val json = JSONObject()
        addresses.home?.let { json.put(HOME, it.toJson()) }
        addresses.work?.let { json.put(WORK, it.toJson()) }
        storage.value = json.toString()
    }

    /**
     * Places keep title and placeId at the top level, while stations nest their fields under
     * location, the key toSavedAddress uses to tell them apart. org.json's put drops a key whose
     * value is null, so null optional fields are simply absent.
     */
    private fun SavedAddress.toJson(): JSONObject = when (this) {
        is SavedAddress.Place -> JSONObject()
            .put("title", title)
            .put("placeId", placeId)
        is SavedAddress.Station -> JSONObject()
            .put("title", title)
            .put(
                "location",
                JSONObject()
                    .put("id", location.id)
                    .put("latitude", location.latitude)
                    .put("longitude", location.longitude)
                    .put("address", location.address)
                    .put("title", location.title)
                    .put("subtitle", location.subtitle)
                    .put("country", location.country)
                    .put("city", location.city)
                    .put("postalCode", location.postalCode)
                    .put("street", location.street),
            )
    }

    private fun JSONObject.toSavedAddress(): SavedAddress {
        val location = optJSONObject("location")
            ?: return SavedAddress.Place(title = getString("title"), placeId = getString("placeId"))
        return SavedAddress.Station(
            title = getString("title"),
            location = SavedAddress.Station.Location(
                id = location.optStringOrNull("id"),
                latitude = location.getDouble("latitude"),
                longitude = location.getDouble("longitude"),
                address = location.getString("address"),
                title = location.getString("title"),
                subtitle = location.getString("subtitle"),
                country = location.optStringOrNull("country"),
                city = location.optStringOrNull("city"),
                postalCode = location.optStringOrNull("postalCode"),
                street = location.optStringOrNull("street"),
            ),
        )
    }

    /**
     * isNull is true for an absent key as well as for JSON null, so fields dropped by toJson come
     * back as null instead of throwing.
     */
    private fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else getString(name)

    private companion object {
        const val HOME = "home"
        const val WORK = "work"
    }
}
