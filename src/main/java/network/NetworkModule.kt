/*
 * Supplies the passenger API bundle. The three extra getters all return passengerApiBundle(), and
 * every companion accessor returns the one shared instance.
 */
package network

import api.PassengerApiBundle

interface NetworkModule {
    fun passengerApiBundle(): PassengerApiBundle
    fun getApiClient(): PassengerApiBundle = passengerApiBundle()
    fun provideApiService(): PassengerApiBundle = passengerApiBundle()
    fun getApiService(): PassengerApiBundle = passengerApiBundle()

    companion object {
        // Any accessor read before assignInstance throws, and a later assignment replaces the
        // module for all callers.
        lateinit var instance: NetworkModule
        @JvmName("assignInstance") fun setInstance(value: NetworkModule) { instance = value }
        fun get(): NetworkModule = instance
        fun createAndGet(): NetworkModule = instance
        @JvmName("requireInstance") fun getInstance(): NetworkModule = instance
        fun holder(): NetworkModule = instance
        fun provide(): NetworkModule = instance
    }
}
