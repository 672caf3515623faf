package network

import api.PassengerApiBundle

interface NetworkModule {
    fun passengerApiBundle(): PassengerApiBundle

    companion object {
        lateinit var instance: NetworkModule
        @JvmName("assignInstance") fun setInstance(value: NetworkModule) { instance = value }
        fun get(): NetworkModule = instance
        @JvmName("requireInstance") fun getInstance(): NetworkModule = instance
        fun holder(): NetworkModule = instance
        fun provide(): NetworkModule = instance
    }
}
