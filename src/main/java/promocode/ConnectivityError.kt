package promocode

/**
 * Network failure while loading. Unlike UnknownError, it carries no message.
 */
data object ConnectivityError : PromoCodeRedeemer.LoadResult()
