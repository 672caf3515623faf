package userdata

import text.TextRef

/**
 * The user's concessionary fare: the discount shown when one applies, otherwise the support
 * address to ask for one.
 */
sealed class ConcessionaryFare {
    data class Applied(val label: TextRef, val subtitle: TextRef?) : ConcessionaryFare()
    data class NotApplied(val supportEmail: String) : ConcessionaryFare()
}
