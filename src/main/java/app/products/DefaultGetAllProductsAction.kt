package app.products

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers

/**
 * [GetAllProductsAction] loads products with the [BootstrapRepository] and maps the result to the
 * [GetAllProductsAction.Result].
 */
internal class DefaultGetAllProductsAction(
    private val bootstrapRepository: BootstrapRepository,
) : GetAllProductsAction {

    /** Return products from the bootstrap repo. */
    override operator fun invoke(): Single<GetAllProductsAction.Result> {
        // Every BootstrapResult subtype maps to a Result, so a new subtype breaks compilation
        // here. Error drops the failure details.
        return rxSingle(Dispatchers.IO) {
            when (val result = bootstrapRepository.load()) {
                is BootstrapResult.BootstrapError -> GetAllProductsAction.Result.Error
                is BootstrapResult.BootstrapSuccess ->
                    GetAllProductsAction.Result.Success(result.response.products)
            }
        }
    }
}
