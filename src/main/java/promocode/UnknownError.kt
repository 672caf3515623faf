package promocode

import text.TextRef

/**
 * The message is null when the failure offers no displayable text.
 */
data class UnknownError(val message: TextRef?) : PromoCodeRedeemer.LoadResult()
