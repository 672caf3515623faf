/*
 * Builds the Knot store behind the add-payment-method view model and maps payment method types to
 * URL source types. The reducer changes state only for progress, and every other change becomes
 * actions. The actions then leave the store: Signal goes to resultRelay, OpenUrl goes to urlEvents
 * and Close calls refreshPaymentMethodsAction. LoadUrl fetches a URL, and the outcome comes back
 * to the reducer as an OpenSelvaTecUrl or Error change.
 */
package selvatec.addpaymentmethod

import app.action.ListSource
import app.knot.named as name
import app.payment.Callback
import app.payment3.GenericError
import app.payment3.NoConnectionError
import app.payment3.PaymentUrlSource
import app.payment3.PaymentUrlSource.UrlResult.UrlSuccess
import resources.StringRes
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import selvatec.addpaymentmethod.AddSelvaTecAction.Close
import selvatec.addpaymentmethod.AddSelvaTecAction.LoadUrl
import selvatec.addpaymentmethod.AddSelvaTecAction.OpenUrl
import selvatec.addpaymentmethod.AddSelvaTecAction.Signal
import selvatec.addpaymentmethod.AddSelvaTecResult.Completed
import selvatec.addpaymentmethod.AddSelvaTecResult.Dismissed
import selvatec.addpaymentmethod.AddSelvaTecResult.GoBack
import io.reactivex.rxjava3.subjects.PublishSubject
import text.TextRef

internal fun buildStore(
  resultRelay: PublishSubject<AddSelvaTecResult>,
  urlEvents: ListSource<String>,
  getSelvaTecUrlAction: PaymentUrlSource,
  refreshPaymentMethodsAction: Callback,
): Knot<AddSelvaTecState, AddSelvaTecChange> =
  knot<AddSelvaTecState, AddSelvaTecChange, AddSelvaTecAction> {
    name("AddSelvaTecPaymentMethodViewModel")
    state { initial = AddSelvaTecState() }
    changes {
      // Only LoadingProgress alters state; every other branch keeps the current state and queues
      // one or two actions for the handlers below.
      reduce { change ->
        when (change) {
          is AddSelvaTecChange.LoadingProgress -> copy(progress = change.progress).only
          is AddSelvaTecChange.LoadSelvaTecUrl -> only + LoadUrl(change.type)
          is AddSelvaTecChange.OpenSelvaTecUrl -> only + OpenUrl(change.url)
          is AddSelvaTecChange.BackPressed -> this + Signal(
            if (change.webViewCanGoBack) {
              GoBack
            } else {
              Dismissed
            }
          )
          is AddSelvaTecChange.Error -> only + Signal(AddSelvaTecResult.Error(change.message))
          // Refresh the payment methods first, then report completion.
          AddSelvaTecChange.Complete -> this + Close + Signal(Completed)
        }
      }
    }
    actions {
      watch<Close> {
        refreshPaymentMethodsAction()
      }
      watch<Signal> {
        resultRelay.onNext(it.result)
      }
      watch<OpenUrl> {
        urlEvents.accept(it.url)
      }
      // flatMapSingle starts each request as it arrives, so overlapping loads can finish out of
      // order. Each result comes back as a change, so a success opens its URL and a failure
      // reaches errorEvents.
      perform<LoadUrl> {
        flatMapSingle { action ->
          getSelvaTecUrlAction.loadPaymentUrl(action.type).map {
            when (it) {
              is UrlSuccess -> AddSelvaTecChange.OpenSelvaTecUrl(it.url)
              GenericError -> AddSelvaTecChange.Error(TextRef.fromRes(StringRes.GENERIC_ERROR))
              NoConnectionError -> AddSelvaTecChange.Error(TextRef.fromRes(StringRes.NO_CONNECTION_ERROR))
            }
          }
        }
      }
    }
  }

/**
 * The when has no else, so any new payment method type needs a branch here before the code
 * compiles.
 */
internal fun AddSelvaTecPaymentMethodType.toPaymentType(): PaymentUrlSource.PaymentMethod =
  when (this) {
    is AddSelvaTecPaymentMethodType.Card -> PaymentUrlSource.PaymentMethod.CARD
    is AddSelvaTecPaymentMethodType.SepaDebit -> PaymentUrlSource.PaymentMethod.SEPA_DEBIT
  }
