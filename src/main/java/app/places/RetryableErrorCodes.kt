/*
 * ApiException status codes that PlacesClientService rewraps as PlacesApiException.
 */
package app.places

internal val retryableStatusCodes = listOf(
    9010,
    9011,
    9012,
)
