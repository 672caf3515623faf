package app.paypal

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.R
import app.payment.BookingStatusSource as AddPaypalPaymentMethodAction
import app.payment.PaymentAuthenticator as CompletePaypalFlowAction
import app.payment.ClientTokenProvider as CreatePaypalClientTokenAction
import app.payment.BrowserSwitchHandler as StartPaypalFlowAction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.ofType
import text.TextRef

/**
 * Orchestrates the PayPal flow steps and converts the flow data into UI data.
 *
 * States (and consequences of the states):
 *  - [PaypalFlowState.Idle]
 *    Displays the error message of the last interaction, if any.\
 *    Retry is enabled while an error message is present.
 *  - [PaypalFlowState.GettingClientToken]
 *    Loading of the client token.
 *  - [PaypalFlowState.RunningPaypalFlow]
 *    Loading while the PayPal flow is running.
 *  - [PaypalFlowState.CompletingPaypalFlow]
 *  - [PaypalFlowState.AddingPaypalMethod]
 *    Loading of the creation of the PayPal payment method.
 *  - [PaypalFlowState.Success]
 *    PayPal payment method creation was successful and we close the screen.
 */
class PaypalFlowViewModel(
    createPaypalClientTokenAction: CreatePaypalClientTokenAction,
    startPaypalFlowAction: StartPaypalFlowAction,
    completePaypalFlowAction: CompletePaypalFlowAction,
    addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction,
    getSavedState: () -> PaypalFlowState?,
    setSavedState: (PaypalFlowState) -> Unit
) : AddPaypalViewModel() {

    /**
     * Both lambdas use the same "state" key, so whatever setSavedState writes is what
     * getSavedState reads back after the process is recreated.
     */
    constructor(
        createPaypalClientTokenAction: CreatePaypalClientTokenAction,
        startPaypalFlowAction: StartPaypalFlowAction,
        completePaypalFlowAction: CompletePaypalFlowAction,
        addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction,
        savedStateHandle: SavedStateHandle
    ) : this(
        createPaypalClientTokenAction,
        startPaypalFlowAction,
        completePaypalFlowAction,
        addPaypalPaymentMethodAction,
        getSavedState = { savedStateHandle["state"] },
        setSavedState = { savedStateHandle["state"] = it }
    )

    /**
     * A saved state resumes the flow where it stopped. Without one, the flow starts as Idle with
     * no error message, so retry stays disabled.
     */
    private val store = createKnot(
        flowState = getSavedState() ?: PaypalFlowState.Idle(null, null, null),
        createPaypalClientTokenAction,
        startPaypalFlowAction,
        completePaypalFlowAction,
        addPaypalPaymentMethodAction
    )
        .also { it.addTo(disposables) }

    /**
     * Initializers run in declaration order, so this block must stay below store or it would read
     * an uninitialized property.
     */
    init {
        store.state
            // Only parcelable states can be saved.
            .subscribe { if (it is Parcelable) setSavedState(it) }
            .addTo(disposables)
    }

    /**
     * Completes on the first Success only. Later Success emissions are ignored, so the screen
     * closes once.
     */
    override val navigationEvent = store.state
        .ofType<PaypalFlowState.Success>()
        .firstElement()
        .ignoreElement()

    override val loading = store.state
        .map {
            // This when has no else branch, so a new state stops it compiling until it is added
            // here.
            when (it) {
                is PaypalFlowState.Idle -> false
                PaypalFlowState.GettingClientToken ->
                    true
                is PaypalFlowState.RunningPaypalFlow ->
                    true
                is PaypalFlowState.CompletingPaypalFlow ->
                    true
                is PaypalFlowState.AddingPaypalMethod ->
                    true
                PaypalFlowState.Success -> false
            }
        }
        .distinctUntilChanged()

    /**
     * Retry is enabled while the idle state carries an error message.
     */
    override val retryEnabled = store.state
        .map {
            // The initial Idle carries a null error, so retry starts disabled.
            it is PaypalFlowState.Idle && it.errorMessage != null
        }
        .distinctUntilChanged()

    /**
     * retryEnabled is already distinct, so the placement only emits when retry visibility flips.
     */
    override val cancelPosition = retryEnabled
        .map {
            if (it) {
                // An error is displayed and the cancel button is placed before the retry button.
                RetryPlacement.BeforeRetry
            } else {
                // There is no error displayed and the cancel button is the only button in the center
                RetryPlacement.Center
            }
        }

    /**
     * Filtering equal states before mapping avoids re-emitting the same text for repeated states.
     */
    override val message = store.state
        .distinctUntilChanged()
        .map {
            when (it) {
                is PaypalFlowState.Idle -> {
                    // Any error message of the last interaction is being displayed.
                    it.errorMessage ?: TextRef.EMPTY
                }
                PaypalFlowState.GettingClientToken,
                is PaypalFlowState.RunningPaypalFlow -> {
                    TextRef.of(R.string.wallet_message_loading_paypal_flow)
                }
                is PaypalFlowState.CompletingPaypalFlow,
                is PaypalFlowState.AddingPaypalMethod -> {
                    TextRef.of(R.string.wallet_message_loading_adding_paypal)
                }
                PaypalFlowState.Success ->
                    TextRef.EMPTY
            }
        }


    /**
     * The first start and every retry send the same Refresh change, together with the host
     * activity.
     */
    override fun startPaypalFlow(hostActivity: FragmentActivity) {
        store.change.accept(
            PaypalFlowState2.Refresh(hostActivity)
        )
    }
}
