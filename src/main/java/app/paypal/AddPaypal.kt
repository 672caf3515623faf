/*
 * Builds a knot state machine that adds a PayPal payment method in four steps: fetch a client
 * token, launch the browser-switch flow, authenticate its result, then send the nonce and secure
 * element to the booking status source. The reducer pairs each PaypalFlowState2 change with the
 * current PaypalFlowState to produce a new state and, optionally, an action. The actions block
 * turns each action into Rx streams that emit further changes. An Error from any step returns to
 * Idle and keeps the token and data gathered so far, so a later Refresh resumes from there.
 */
package app.paypal

import app.knot.named as loggingTag
import app.payment.BookingStatusSource
import app.payment.BrowserSwitchHandler
import app.payment.ClientTokenProvider
import app.payment.LoadResult
import app.payment.PaymentAuthenticator
import resources.StringRes
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import text.TextRef

internal fun createKnot(
    flowState: PaypalFlowState,
    clientTokenProvider: ClientTokenProvider,
    browserSwitchHandler: BrowserSwitchHandler,
    paymentAuthenticator: PaymentAuthenticator,
    bookingStatusSource: BookingStatusSource,
): Knot<PaypalFlowState, PaypalFlowState2> = knot<PaypalFlowState, PaypalFlowState2, Any> {
  loggingTag("AddPaypal")

  // Idle is handled by the Refresh branch, so passing in a saved Idle with a token lets the flow
  // skip the token fetch.
  state { initial = flowState }

  changes {
    reduce { change ->
      when (change) {
        is PaypalFlowState2.Refresh -> when (this) {
          is PaypalFlowState.Idle -> {
            // Resume from the furthest step the idle state already has data for.
            val token = clientToken
            val data = addPaypalMethodData
            // Example: an Idle holding a token but no data restarts the browser flow, and an Idle
            // holding neither goes back to fetching a token.
            if (token != null && data != null) {
              val newState = PaypalFlowState.AddingPaypalMethod(token, data)
              newState + BookingEffect(data)
            } else if (token != null) {
              val newState = PaypalFlowState.RunningPaypalFlow(token)
              newState + StartPaypalFlow(change.hostActivity, token)
            } else {
              PaypalFlowState.GettingClientToken + GetClientToken(change.hostActivity)
            }
          }
          is PaypalFlowState.RunningPaypalFlow ->
              this + TryCompletePaypalFlow(change.hostActivity, clientToken)
          // While a request is in flight, or after success, Refresh changes nothing and starts no
          // action.
          PaypalFlowState.GettingClientToken,
          is PaypalFlowState.CompletingPaypalFlow,
          is PaypalFlowState.AddingPaypalMethod,
          PaypalFlowState.Success -> only
        }

        is PaypalFlowState2.ReceivedClientToken -> when (this) {
          // A token is accepted only while one is being fetched.
          PaypalFlowState.GettingClientToken -> {
            val newState = PaypalFlowState.RunningPaypalFlow(change.clientToken)
            newState + StartPaypalFlow(change.hostActivity, change.clientToken)
          }
          else -> unexpected(change)
        }

        is PaypalFlowState2.CompletingPaypalFlow -> when (this) {
          is PaypalFlowState.RunningPaypalFlow -> {
            // No action is started here, because the AuthSuccess that follows arrives on the
            // stream already opened by TryCompletePaypalFlow.
            val newState = PaypalFlowState.CompletingPaypalFlow(clientToken)
            newState.only
          }
          else -> unexpected(change)
        }

        is PaypalFlowState2.CompletedPaypalFlow -> when (this) {
          is PaypalFlowState.CompletingPaypalFlow -> {
            val newState = PaypalFlowState.AddingPaypalMethod(clientToken, change.data)
            newState + BookingEffect(change.data)
          }
          else -> unexpected(change)
        }

        // This change has no payload, so it is matched by equality rather than by type.
        PaypalFlowState2.AddedPaypalMethod -> when (this) {
          is PaypalFlowState.AddingPaypalMethod -> PaypalFlowState.Success.only
          else -> unexpected(change)
        }

        is PaypalFlowState2.Error ->
            PaypalFlowState.Idle(change.message, clientToken, addPaypalMethodData).only
      }
    }
  }

  actions {
    perform<GetClientToken> {
      // switchMapSingle drops a pending token request when a new GetClientToken arrives, and each
      // result becomes exactly one change.
      switchMapSingle { action ->
        clientTokenProvider()
            .map { result ->
              when (result) {
                is ClientTokenProvider.ClientTokenResult.ClientTokenSuccess ->
                    PaypalFlowState2.ReceivedClientToken(action.hostActivity, result.clientToken)
                // Connectivity failures get their own message, so the user is not shown the
                // generic one.
                ClientTokenProvider.ClientTokenResult.ClientTokenConnectivityError ->
                    PaypalFlowState2.Error(TextRef.of(StringRes.connectivity_error))
                is ClientTokenProvider.ClientTokenResult.ClientTokenUnknownError ->
                    PaypalFlowState2.Error(TextRef.of(StringRes.generic_error))
              }
            }
      }
    }

    perform<StartPaypalFlow> {
      asFlow()
          .mapNotNull { action ->
            val result = browserSwitchHandler.handle(action.hostActivity, action.clientToken)
            // A started flow emits no change, so the state stays RunningPaypalFlow until a Refresh
            // asks for the outcome.
            when (result) {
              BrowserSwitchHandler.Result.StartedState -> null
              BrowserSwitchHandler.Result.ErrorState ->
                  PaypalFlowState2.Error(TextRef.of(StringRes.generic_error))
            }
          }
          .asObservable(context = Dispatchers.Unconfined)
    }

    perform<TryCompletePaypalFlow> {
      // flatMapLatest cancels the previous authentication stream when another
      // TryCompletePaypalFlow arrives, for example after two quick Refreshes.
      asFlow()
          .flatMapLatest { action ->
            paymentAuthenticator.authenticate(action.hostActivity, action.clientToken)
          }
          .mapNotNull { result ->
            when (result) {
              // With no browser result yet, nothing is emitted and the state stays
              // RunningPaypalFlow.
              PaymentAuthenticator.AuthResult.AuthNoBrowserResult -> null
              // This step is required, because CompletedPaypalFlow is accepted only from
              // CompletingPaypalFlow.
              PaymentAuthenticator.AuthResult.AuthCompleting ->
                  PaypalFlowState2.CompletingPaypalFlow
              is PaymentAuthenticator.AuthResult.AuthSuccess ->
                  PaypalFlowState2.CompletedPaypalFlow(
                      AddPaypalMethodData(secureElement = result.secureElement, nonce = result.nonce))
              PaymentAuthenticator.AuthResult.AuthError -> {
                PaypalFlowState2.Error(TextRef.of(StringRes.generic_error))
              }
              // A cancellation is treated as an error, returning to Idle with the token kept, so
              // the next Refresh restarts the browser flow.
              PaymentAuthenticator.AuthResult.AuthUserCancelled ->
                  PaypalFlowState2.Error(TextRef.of(StringRes.cancelled_error))
            }
          }
          .asObservable(context = Dispatchers.Unconfined)
    }

    perform<BookingEffect> {
      // Any earlier booking response still pending is discarded when a newer BookingEffect
      // arrives.
      switchMapSingle { action ->
        bookingStatusSource.fetchStatus(action.data.nonce, action.data.secureElement).map { result ->
          when (result) {
            // Success is terminal, and Refresh leaves it unchanged.
            LoadResult.Success -> PaypalFlowState2.AddedPaypalMethod
            LoadResult.ConnectivityError ->
                PaypalFlowState2.Error(TextRef.of(StringRes.connectivity_error))
            is LoadResult.UnknownError -> PaypalFlowState2.Error(TextRef.of(StringRes.generic_error))
          }
        }
      }
    }
  }
}
