/*
 * invoke() repeats the bootstrap call, pausing after each failure for the next value of a
 * fibonacciDelays iterator. Only after a success does it read the selected product. toHelpData
 * then merges the bootstrap and product fields into BaseHelpData.
 */
package help.base

import api.ApiResult
import api.PassengerApiBundle
import app.reactive.fibonacciDelays
import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiProduct
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.awaitFirst
import product.picker.GetSelectedProductAction
import product.picker.GetSelectedProductAction.GetSelectedProductResult

/**
 * Reads the contact channels from the bootstrap; the selected product's own channels win over the
 * client's. Failed calls are retried until one succeeds.
 */
class DefaultBaseHelpDataLoader(
    private val iokiService: PassengerApiBundle,
    private val getSelectedProductAction: GetSelectedProductAction,
) : BaseHelpDataLoader {

    override suspend fun invoke(): BaseHelpData {
        val delays = fibonacciDelays().iterator()
        while (true) {
            val result = iokiService.getBootstrap()
            if (result is ApiResult.Success) {
                // awaitFirst takes the first emission, and any result other than Success leaves
                // the product null. Every product-backed field then falls back to the client's
                // value.
                val product = (getSelectedProductAction().awaitFirst() as? GetSelectedProductResult.Success)?.product
                return result.data.toHelpData(product)
            }
            // delay suspends cancellably, so cancelling the caller ends the otherwise endless
            // loop.
            delay(delays.next())
        }
    }

    private fun ApiBootstrapResponse.toHelpData(product: ApiProduct?): BaseHelpData {
        // The website comes from the first support URI entry whose productId matches the product's
        // id, then the product's website, then the client's. The SMS number, other URL, terms and
        // privacy URLs never come from the product.
        val productWebsite = productSupportUris.find { it.productId == product?.id }?.supportWebsiteUri
        return BaseHelpData(
            faqUrl = product?.helpUrl ?: client.helpUrl,
            otherUrl = provider.otherUrl,
            smsNumber = client.smsPhoneNumber,
            email = product?.supportEmail ?: client.supportEmail,
            hotline = product?.supportPhoneNumber ?: client.supportPhoneNumber,
            website = productWebsite ?: product?.supportWebsiteUrl ?: client.supportWebsiteUrl,
            termsUrl = client.termsOfServiceUrl,
            privacyUrl = client.privacyPolicyUrl,
        )
    }
}
