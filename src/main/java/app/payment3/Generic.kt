/*
 * Adds a generic failure case to the payment URL results.
 */
package app.payment3

data object GenericError : PaymentUrlSource.UrlResult()
