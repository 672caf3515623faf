/*
 * Builds the tipping screen's starting state from the selected product's tipping settings and the
 * payment setup for tips. The two Singles are zipped, so a result comes only after both have
 * emitted, and the combiner turns their outcomes into Success or Error. Any upstream error is
 * logged and turned into the generic loading error, so the returned Single does not fail. This
 * covers a product stream that completes empty and a tipping mapping that throws.
 */
package tipping2

import app.logging.LogUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import payment.PaymentMethodTarget
import app.ride.creation.PaymentSetupProvider as LoadPaymentSetupAction
import product.picker.GetSelectedProductAction
import resources.StringRes
import text.TextRef
import tipping.TippingData

class TippingLoaderImpl(
    private val getSelectedProductAction: GetSelectedProductAction,
    private val loadPaymentSetupAction: LoadPaymentSetupAction,
) : TippingLoader {
    override fun invoke(): Single<TippingLoader.TippingState> {
        return Singles.zip(
            selectedProductState(),
            loadPaymentSetupAction.loadPaymentSetup(PaymentMethodTarget.TIP),
        ) { productState, setupResult ->
            when {
                // The product check comes first, so when both sources fail the generic text is
                // shown instead of the setup's own message.
                productState is PaymentSetupState.Error -> TippingLoader.TippingState.Error(
                    message = TextRef.fromStringRes(StringRes.txLoadingTippingError),
                )
                setupResult is LoadPaymentSetupAction.PaymentSetupResult.PaymentSetupFailure -> TippingLoader.TippingState.Error(
                    message = setupResult.userMessage,
                )
                // At this point productState can only be Success, so the else branch covers any
                // setup result other than the two types shown.
                productState is PaymentSetupState.Success && setupResult is LoadPaymentSetupAction.PaymentSetupResult.PaymentSetupSuccess -> {
                    TippingLoader.TippingState.Success(
                        initialTippingData = productState.tipping,
                        lastUsedPaymentMethod = setupResult.paymentSetup.preferredPaymentMethod,
                        availablePaymentMethods = setupResult.paymentSetup.paymentMethods,
                    )
                }
                else -> {
                    TippingLoader.TippingState.Error(
                        message = TextRef.fromStringRes(StringRes.txLoadingTippingError),
                    )
                }
            }
        }
            .onErrorReturn { throwable ->
                LogUtils.logWarning(this, throwable)
                TippingLoader.TippingState.Error(
                    message = TextRef.fromStringRes(StringRes.txLoadingTippingError),
                )
            }
    }

    /**
     * Only the first emission of the selected-product stream is used; a product without tipping
     * settings maps to Error, just like a failed result.
     */
    private fun selectedProductState(): Single<PaymentSetupState> =
        getSelectedProductAction()
            .firstOrError()
            .map { result ->
                when (result) {
                    GetSelectedProductAction.GetSelectedProductResult.Error -> PaymentSetupState.Error
                    is GetSelectedProductAction.GetSelectedProductResult.Success -> result.product.tipping
                        ?.let { apiTipping -> PaymentSetupState.Success(apiTipping.mapTipping()) }
                        ?: PaymentSetupState.Error
                }
            }
}

/**
 * Product-side outcome: either mapped tipping data or a plain failure without details.
 */
private sealed class PaymentSetupState {
    data class Success(val tipping: TippingData) : PaymentSetupState()
    data object Error : PaymentSetupState()
}
