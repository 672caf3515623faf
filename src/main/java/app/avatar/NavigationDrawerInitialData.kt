/*
 * The drawer's data comes from a single-method source returning an Observable of results. Each
 * emission is either Loaded or the Failed singleton. Loaded carries the name pair, the product
 * flags, the selected product and full product list, the imprint URL and an optional logo. The
 * companion's Success and Error let the loading side build results under its own names, while the
 * drawer reads Loaded through the alias getters.
 */
package app.avatar

import com.dormeria.lib.api.models.ApiProduct
import io.reactivex.rxjava3.core.Observable

/**
 * Loads what the navigation drawer shows; every emission is the drawer's latest data.
 */
fun interface NavigationDrawerInitialData {
    /**
     * Being a fun interface, a lambda can implement it, and callers invoke the source directly as
     * source().
     */
    operator fun invoke(): Observable<Result>

    sealed class Result {
        data class Loaded(
            val userProfileModel: Pair<String, String>,
            val productFlags: ProductFlags,
            val selectedProduct: ApiProduct,
            val allProducts: List<ApiProduct>,
            val imprintUrl: String,
            val logoForProduct: AvatarUrls?,
        ) : Result() {
            // The names the drawer reads these by.
            val usersName: Pair<String, String> get() = userProfileModel
            val features: ProductFlags get() = productFlags
            val products: List<ApiProduct> get() = allProducts
            val logo: AvatarUrls? get() = logoForProduct
        }

        data object Failed : Result()

        companion object {
            // The names the loading action uses.
            @Suppress("FunctionName")
            fun Success(
                userProfileModel: Pair<String, String>,
                productFlags: ProductFlags,
                selectedProduct: ApiProduct,
                allProducts: List<ApiProduct>,
                imprintUrl: String,
                logoForProduct: AvatarUrls?,
            ): Result = Loaded(userProfileModel, productFlags, selectedProduct, allProducts, imprintUrl, logoForProduct)

            /**
             * A getter that always returns the one Failed object, so callers can test the result
             * with == or is Failed.
             */
            val Error: Result get() = Failed
        }
    }
}
