/*
 * Fetches the available personal discount types as a Single; the operator lets callers invoke the
 * object like a function.
 */
package app.discount.ui

import com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse
import io.reactivex.rxjava3.core.Single

interface GetAvailablePersonalDiscountTypesAction {
    operator fun invoke(): Single<List<ApiPersonalDiscountTypeResponse>>
}
