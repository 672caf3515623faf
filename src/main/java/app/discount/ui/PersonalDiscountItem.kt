/*
 * One displayable discount row, which keeps the API response it was built from as its tag.
 */
package app.discount.ui

import com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse
import text.TextRef

data class PersonalDiscountItem(
    val title: String,
    val subtitle: TextRef,
    val costText: TextRef,
    val tag: ApiPersonalDiscountTypeResponse
)
