/*
 * Contract for streaming the selected product, each emission being a Success with the product or a
 * bare Error.
 */
package product.picker

import com.dormeria.lib.api.models.ApiProduct
import io.reactivex.rxjava3.core.Observable

interface GetSelectedProductAction {

    sealed class GetSelectedProductResult {
        data object Error : GetSelectedProductResult()
        data class Success(val product: ApiProduct) : GetSelectedProductResult()
    }

    operator fun invoke(): Observable<GetSelectedProductResult>
}
