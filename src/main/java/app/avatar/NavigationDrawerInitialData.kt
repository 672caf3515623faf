package app.avatar

import com.dormeria.lib.api.models.ApiProduct
import io.reactivex.rxjava3.core.Observable

/**
 * Loads what the navigation drawer shows; every emission is the drawer's latest data.
 */
fun interface NavigationDrawerInitialData {
    operator fun invoke(): Observable<Result>

    sealed class Result {
        data class Loaded(
            val usersName: Pair<String, String>,
            val features: ProductFlags,
            val selectedProduct: ApiProduct,
            val products: List<ApiProduct>,
            val logo: AvatarUrls?,
            val imprintUrl: String,
        ) : Result()

        data object Failed : Result()
    }
}
