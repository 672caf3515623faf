package app.products

import com.dormeria.lib.api.models.ApiProduct
import io.reactivex.rxjava3.core.Single

/** Get all products. All available products are returned, there is no filter option. */
public interface GetAllProductsAction {

    /** Return the list of products or an error */
    public operator fun invoke(): Single<Result>

    /**  Result from the GetAllProductsAction */
    public sealed class Result {
        /** Products have been loaded */
        public data class Success(val products: List<ApiProduct>) : Result()
        /** An error occurred */
        public data object Error : Result()
    }
}
