/*
 * Holds client settings given at construction and exposes them as a base URL string and a
 * NetClientHeader.
 */
package com.dormeria.api.service

import java.util.UUID

class IokiServiceConfigurationModule(
    private val baseUrl: String,
    private val clientIdentifier: String,
    private val clientSecret: String,
    private val clientVersion: String
) {
    @BaseUrl
    fun provideBaseUrl(): String = baseUrl

    /**
     * Each call builds a new header with apiVersion fixed at "1" and a fresh random UUID as
     * debugIdentifier, so separate calls get separate identifiers.
     */
    fun provideNetClientHeader(): NetClientHeader =
        NetClientHeader(
            apiVersion = "1",
            clientIdentifier = clientIdentifier,
            clientVersion = clientVersion,
            clientSecret = clientSecret,
            debugIdentifier = UUID.randomUUID().toString()
        )
}
