/*
 * Unknown load and redeem failures; a null message means no text.
 */
package promocode

import text.TextRef

data class LoadUnknownError(val message: TextRef?) : PromoCodeRedeemer.LoadResult()

data class UnknownError(val message: TextRef?) : PromoCodeRedeemer.RedeemResult()
