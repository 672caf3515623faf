/*
 * Resolves the time zone of the selected product as one suspending call: it takes the first result
 * of the selected-product stream, maps it through a stateless mapper, and stops listening.
 */
package product.picker

import product.picker.GetSelectedProductAction.GetSelectedProductResult
import product.picker.GetSelectedProductTimezoneAction.GetSelectedProductTimezoneResult
import kotlinx.coroutines.rx3.awaitFirst

internal class DefaultGetSelectedProductTimezoneAction(
    private val getSelectedProductAction: GetSelectedProductAction,
) : GetSelectedProductTimezoneAction {

    /**
     * awaitFirst suspends until the first emission and throws if the stream completes without one.
     */
    override suspend fun invoke(): GetSelectedProductTimezoneResult = getSelectedProductAction()
        .map { ProductResultToTimezoneMapper(it) }
        .awaitFirst()

    private object ProductResultToTimezoneMapper : Function1<GetSelectedProductResult, GetSelectedProductTimezoneResult> {
        override fun invoke(result: GetSelectedProductResult) = when (result) {
            is GetSelectedProductResult.Success -> GetSelectedProductTimezoneResult.Success(result.product.timezone)
            is GetSelectedProductResult.Error -> GetSelectedProductTimezoneResult.Error
        }
    }
}
