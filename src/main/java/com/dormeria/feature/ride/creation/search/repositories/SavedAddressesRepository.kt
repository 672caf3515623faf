package com.dormeria.feature.ride.creation.search.repositories

/**
 * savedAddresses is a snapshot of what setHome, setWork and clear stored.
 */
interface SavedAddressesRepository {
    val savedAddresses: SavedAddresses

    fun setHome(address: SavedAddresses.SavedAddress)

    fun setWork(address: SavedAddresses.SavedAddress)

    fun clear()
}
