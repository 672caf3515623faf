package app.network

import network.NetworkModule

/**
 * The network graph that the user-bound graphs read the API from.
 */
fun userIdComponent(): NetworkModule = NetworkModule.get()
