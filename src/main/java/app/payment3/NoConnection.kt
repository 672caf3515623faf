/*
 * Adds a no-connection failure case to the payment URL results.
 */
package app.payment3

data object NoConnectionError : PaymentUrlSource.UrlResult()
