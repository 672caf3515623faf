/*
 * Defines how API personal-discount responses become pairs of display texts, either the full list
 * or one optional pair.
 */
package account.manage

import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import java.util.Optional
import text.TextRef

interface PersonalDiscountMapper2 {

    fun mapPersonalDiscounts(
        personalDiscounts: List<ApiPersonalDiscountResponse>
    ): List<Pair<TextRef, TextRef>>

    fun findPersonalDiscount(
        personalDiscounts: List<ApiPersonalDiscountResponse>
    ): Optional<Pair<TextRef, TextRef>>
}
