package network

import api.PassengerApiBundle

interface NetworkModule {
    fun getApiService(): PassengerApiBundle
    fun getApiClient(): PassengerApiBundle = getApiService()
    fun provideApiService(): PassengerApiBundle = getApiService()
    fun passengerApiBundle(): PassengerApiBundle = getApiService()

    companion object {
        lateinit var instance: NetworkModule
        @JvmName("assignInstance") fun setInstance(value: NetworkModule) { instance = value }
        fun get(): NetworkModule = instance
        @JvmName("requireInstance") fun getInstance(): NetworkModule = instance
        fun holder(): NetworkModule = instance
        fun provide(): NetworkModule = instance
    }
}
