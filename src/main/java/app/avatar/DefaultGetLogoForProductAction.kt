/*
 * Turns the stream of selected-product results into a stream of logos. A Success result yields the
 * product's small avatar, and an Error yields null. Any null is then replaced by the bootstrap
 * provider's logo, or stays null when that is unavailable. Product and provider logos follow the
 * same rule for building an Avatar.
 */
package app.avatar

import bootstrap.BootstrapRepository
import bootstrap.getBootstrap
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import product.picker.GetSelectedProductAction
import product.picker.GetSelectedProductAction.GetSelectedProductResult

class DefaultGetLogoForProductAction(
    private val bootstrapRepository: BootstrapRepository,
    private val getSelectedProductAction: GetSelectedProductAction
) : GetLogoForProductAction {
    
    override fun invoke(): Flow<Avatar?> =
        getSelectedProductAction.invoke().asFlow()
            .map {
                when (it) {
                    is GetSelectedProductResult.Success -> logoFromProduct(it.product)
                    GetSelectedProductResult.Error -> null
                }
            }.map {
                // The fallback runs on every emission, so the bootstrap is read again each time
                // the product gives no logo; the result stays null when there is no bootstrap, no
                // provider or no provider logo.
                it ?: bootstrapRepository.getBootstrap()
                    ?.provider
                    ?.let(::logoFromProvider)
            }
    
    private fun logoFromProduct(product: ApiProduct): Avatar? {
        val lightModeUrl = product.avatar?.versions?.small?.url
        // A missing dark URL falls back to the light one, so a product with only a light avatar
        // yields Avatar(url, url); with no light URL the result is null even if a dark URL exists.
        val darkModeUrl = product.darkModeAvatar?.versions?.small?.url ?: lightModeUrl
        return if (lightModeUrl != null && darkModeUrl != null) {
            Avatar(lightModeUrl, darkModeUrl)
        } else {
            null
        }
    }
    
    private fun logoFromProvider(provider: ApiProvider): Avatar? {
        val lightModeUrl = provider.avatar?.versions?.small?.url
        // Same URL rule as logoFromProduct, applied to the provider's avatars.
        val darkModeUrl = provider.darkModeAvatar?.versions?.small?.url ?: lightModeUrl
        return if (lightModeUrl != null && darkModeUrl != null) {
            Avatar(lightModeUrl, darkModeUrl)
        } else {
            null
        }
    }
    
}
