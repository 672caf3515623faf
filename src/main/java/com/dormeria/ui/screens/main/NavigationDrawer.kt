package com.dormeria.ui.screens.main

import app.avatar.AvatarUrls
import app.avatar.NavigationDrawerInitialData
import app.avatar.ProductFlags
import com.dormeria.lib.api.models.ApiProduct
import marketing.messages.StreamMarketingMessages
import app.knot.named as setName
import de.halfbit.knot3.knot
import product.picker.SelectedProductListener
import io.reactivex.rxjava3.subjects.PublishSubject as ActionRelay
import com.dormeria.ui.screens.main.MainState as Change
import resources.StringRes
import text.TextRef

internal fun createViewModel(
     relay: ActionRelay<MainEffect>,
     initialData: NavigationDrawerInitialData,
     listener: SelectedProductListener
) = knot<NavigationDrawerState, Change, BookingEffect> {
     setName("NavigationDrawerViewModel")

     state { initial = NavigationDrawerState.Init }
     changes {
          reduce { change ->
               when (val state = this) {
                    // Product picker changes are only expected once products are loaded; in Init
                    // they fall through to unexpected.
                    NavigationDrawerState.Init -> when (change) {
                         Change.Start -> state + BookingEffect.CreateBookingEffect
                         is Change.Loaded -> NavigationDrawerState.ReadyState(
                              usersName = change.usersName,
                              features = change.features,
                              selectedProduct = change.selectedProduct,
                              products = change.products,
                              logo = change.logo,
                              imprintUrl = change.imprintUrl
                         ).only
                         // A failed load leaves the state in Init, so a later Start triggers a new
                         // load.
                         Change.Failed -> state + BookingEffect.Signal(TextRef.res(StringRes.errorMessage))
                         // The imprint URL only exists once Ready, so a click before loading is
                         // ignored.
                         Change.ImprintClicked -> state.only
                         else -> unexpected(change)
                    }
                    is NavigationDrawerState.ReadyState -> when (change) {
                         Change.ProductPickerClicked -> state +
                              BookingEffect.ProductPickerRequest(state.selectedProduct, state.products)
                         is Change.ProductSelected -> state.copy(selectedProduct = change.selectedProduct) +
                              BookingEffect.PageRequest(change.selectedProduct.name) +
                              BookingEffect.InitialRequest(change.selectedProduct)
                         Change.Failed -> state + BookingEffect.Signal(TextRef.res(StringRes.errorMessage))
                         // Loading starts only from Init, so a repeated Start in Ready keeps the
                         // current data instead of reloading it.
                         Change.Start -> state.only
                         is Change.Loaded -> state.copy(
                              usersName = change.usersName,
                              features = change.features,
                              selectedProduct = change.selectedProduct,
                              products = change.products,
                              logo = change.logo,
                              imprintUrl = change.imprintUrl
                         ).only
                         Change.ImprintClicked -> state + BookingEffect.ImprintRequest(state.imprintUrl)
                    }
               }
          }
     }

     actions {
          perform<BookingEffect.CreateBookingEffect> {
               // Every result emitted by initialData becomes a change, so later emissions refresh
               // an already Ready state through Loaded.
               flatMap {
                    initialData().map { result ->
                         when (result) {
                              is NavigationDrawerInitialData.Result.Loaded -> with(result) {
                                   Change.Loaded(
                                        usersName,
                                        features,
                                        selectedProduct,
                                        products,
                                        logo,
                                        imprintUrl
                                   )
                              }
                              NavigationDrawerInitialData.Result.Failed -> Change.Failed
                         }
                    }
               }
          }

          watch<BookingEffect.ProductPickerRequest> {
               relay.onNext(MainEffect.ShowProductPickerDialog(it.selectedProduct, it.products))
          }

          // The selected product goes straight to the listener, while page and dialog requests go
          // through the relay.
          watch<BookingEffect.InitialRequest> { listener.onProductSelected(it.product) }

          watch<BookingEffect.PageRequest> { relay.onNext(MainEffect.ProductSelectionChanged(it.productName)) }

          watch<BookingEffect.ImprintRequest> { relay.onNext(MainEffect.ShowUrl(it.url)) }
     }
}

/**
 * Disabled is reported only when the stream itself is disabled; opting out still yields Enabled,
 * just never flagged. For example, messages [read, unread] give Enabled(true), and an empty list
 * gives Enabled(false).
 */
internal fun StreamMarketingMessages.State.toDrawerState(): NewItemsState = mapProductState(this)

private fun mapProductState(state: StreamMarketingMessages.State): NewItemsState =
     when (state) {
          StreamMarketingMessages.State.Disabled -> NewItemsState.Disabled
          is StreamMarketingMessages.State.Enabled -> when (state) {
               // Flagged when at least one message is still unread
               is StreamMarketingMessages.State.Enabled.OptedIn ->
                    NewItemsState.Enabled(state.messages.any { !it.isRead })
               is StreamMarketingMessages.State.Enabled.OptedOut -> NewItemsState.Enabled(false)
          }
     }

internal sealed class MainEffect {
     data class ShowProductPickerDialog(val selectedProduct: ApiProduct, val products: List<ApiProduct>) : MainEffect()
     data class ProductSelectionChanged(val productName: String) : MainEffect()
     data class ShowUrl(val url: String) : MainEffect()
}

/**
 * Ready holds the selected product together with the full list the picker is shown with.
 */
sealed class NavigationDrawerState {
     data object Init : NavigationDrawerState()

     data class ReadyState(
          val usersName: Pair<String, String>,
          val features: ProductFlags,
          val selectedProduct: ApiProduct,
          val products: List<ApiProduct>,
          val logo: AvatarUrls?,
          val imprintUrl: String
     ) : NavigationDrawerState()
}
