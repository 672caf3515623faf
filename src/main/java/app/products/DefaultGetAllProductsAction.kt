package app.products

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import g00.o_2
import px.u_2
import yz.d1_2

/**
 * [GetAllProductsAction] loads products with the [BootstrapRepository] and maps the result to the
 * [GetAllProductsAction.Result].
 */
internal class DefaultGetAllProductsAction(
    private val bootstrapRepository: BootstrapRepository,
) : GetAllProductsAction {

    /** Return products from the bootstrap repo. */
    override operator fun invoke(): u_2<GetAllProductsAction.Result> {
        // Every BootstrapResult subtype maps to a Result, so a new subtype breaks compilation
        // here. Error drops the failure details.
        return o_2.b(d1_2.d()) {
            when (val result = bootstrapRepository.load()) {
                is BootstrapResult.BootstrapError -> GetAllProductsAction.Result.Error
                is BootstrapResult.BootstrapSuccess ->
                    GetAllProductsAction.Result.Success(result.response.products)
            }
        }
    }
}
