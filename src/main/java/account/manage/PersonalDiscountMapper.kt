package account.manage

import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import text.TextRef
import java.util.Optional

/**
 * Either element of a returned pair may be null, so callers must cope with a missing title or a
 * missing value line.
 */
interface PersonalDiscountMapper {

    /**
     * This method takes a list of personal discounts as parameter and
     * returns the [TextRef] pair (title + validity) of the first promotion or operator-assigned personal discount.
     *
     * @param discounts List of [ApiPersonalDiscountResponse]
     * @return The [TextRef] pair (title + validity) of the first promotion or operator-assigned personal discount,
     * or an empty [Optional] if there is none
     */
    fun findPersonalDiscount(
        discounts: List<ApiPersonalDiscountResponse>,
    ): Optional<Pair<TextRef?, TextRef?>>

    /**
     * This method takes a list of personal discounts as parameter.
     * It filters all purchased and referral personal discounts.
     * Then returns the list of all their [TextRef] pairs (title + validity).
     *
     * @param discounts List of [ApiPersonalDiscountResponse]
     * @return the list of [TextRef] pairs (title + validity) for all purchased and referral personal discounts
     */
    fun mapPersonalDiscounts(discounts: List<ApiPersonalDiscountResponse>): List<Pair<TextRef?, TextRef?>>
}
