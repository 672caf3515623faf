/*
 * Load result marking a failure caused by lost connectivity.
 */
package promocode

data object LoadConnectivityError : PromoCodeRedeemer.LoadResult()
