package app.payment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.logging.Logger
import app.logging.Severity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult
import com.braintreepayments.api.UserCanceledException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Completes the Braintree PayPal flow once the user has returned to the app.
 *
 * It delivers the browser switch result to the [BraintreeClient] and, if the result is the expected one, collects the
 * secure element and the PayPal nonce in parallel. The outcome is emitted as [PaymentAuthenticator.AuthResult]s.
 */
internal class PaypalFlowCompleter(
  private val createBraintreeClient: (Context, String) -> BraintreeClient = { ctx, token ->
    BraintreeClient(ctx, token)
  },
  private val deliverBrowserSwitchResult: (BraintreeClient, FragmentActivity) -> BrowserSwitchResult? = { client, activity ->
    client.deliverBrowserSwitchResult(activity)
  },
  private val getSecureElement: suspend (BraintreeClient, Context) -> String = BraintreeClient::collectPayPalSecureElement,
  private val getPaypalNonce: suspend (BraintreeClient, BrowserSwitchResult) -> String = BraintreeClient::collectPayPalNonce,
) : PaymentAuthenticator {
  override suspend fun authenticate(activity: FragmentActivity, token: String): Flow<PaymentAuthenticator.AuthResult> {
    val client = createBraintreeClient(activity, token)
    // This runs when authenticate is called, not when the flow is collected. Collecting the flow
    // again reuses this single result.
    val browserSwitchResult = deliverBrowserSwitchResult(client, activity)

    return flow {
      // Any result other than the expected one ends the flow without completing it.
      if (browserSwitchResult == null || browserSwitchResult.requestCode != 13591) {
        if (Logger.isLoggable(Severity.WARN)) {
          Logger.warn(this, "No browser result", null)
        }
        emit(PaymentAuthenticator.AuthResult.AuthNoBrowserResult)
        return@flow
      }

      // This is emitted before the parallel fetches start, so collectors see progress before the
      // final result.
      emit(PaymentAuthenticator.AuthResult.AuthCompleting)
      emit(complete(client, activity, browserSwitchResult))
    }
  }

  private suspend fun complete(
    client: BraintreeClient,
    activity: Context,
    browserSwitchResult: BrowserSwitchResult,
  ): PaymentAuthenticator.AuthResult = try {
    // If either async fails, coroutineScope cancels the other and rethrows here. A single failure
    // therefore never produces a partial AuthSuccess.
    coroutineScope {
      val deviceData = async { getSecureElement(client, activity) }
      val nonce = async { getPaypalNonce(client, browserSwitchResult) }
      PaymentAuthenticator.AuthResult.AuthSuccess(
        secureElement = deviceData.await(),
        nonce = nonce.await(),
      )
    }
  } catch (e: CancellationException) {
    // Rethrown so that cancelling the collector is not reported as AuthError by the catch-all
    // below.
    throw e
  } catch (e: UserCanceledException) {
    PaymentAuthenticator.AuthResult.AuthUserCancelled
  } catch (e: Exception) {
    PaymentAuthenticator.AuthResult.AuthError
  }
}
