package promocode

import text.TextRef

/**
 * Redeem failure not caused by connectivity; its message may be null.
 */
data class UnknownError(val message: TextRef?) : PromoCodeRedeemer.RedeemResult()
