package com.dormeria.api.service

/**
 * Where the passenger backend is and how the app presents itself to it, read from the Java system
 * properties `dormeria.api.baseUrl`, `dormeria.api.clientIdentifier`, `dormeria.api.clientSecret`
 * and `dormeria.api.clientVersion`. Without them the local backend on 127.0.0.1:8080 is used.
 */
object BackendSetting {
    const val BASE_URL = "dormeria.api.baseUrl"

    fun configurationModule(): IokiServiceConfigurationModule =
        IokiServiceConfigurationModule(
            baseUrl = System.getProperty(BASE_URL, "http://127.0.0.1:8080/"),
            clientIdentifier = System.getProperty("dormeria.api.clientIdentifier", "dormeria-passenger-android"),
            clientSecret = System.getProperty("dormeria.api.clientSecret", "local"),
            clientVersion = System.getProperty("dormeria.api.clientVersion", "1.0.0"),
        )
}
