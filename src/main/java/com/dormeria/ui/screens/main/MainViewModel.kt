/*
 * Exposes a Knot store's state and effects to a screen as RxJava streams. Effects from the store
 * arrive on a shared subject and become one-shot UI events such as a URL, a product picker dialog
 * or a message. State streams keep only the ready state, map one field each and drop repeated
 * values. UI callbacks push MainState changes back into the store. The product picker closes the
 * loop by feeding the chosen product back in.
 */
package com.dormeria.ui.screens.main

import text.TextRef
import optional.toOptional as toPainter
import app.providers.VoidCallback
import de.halfbit.knot3.Knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import resources.StringRes
import app.session.ProductPickerDialogData
import app.session.PresenterSignal as SessionViewModel
import app.avatar.AvatarUrls
import app.avatar.NavigationDrawerInitialData
import product.picker.SelectedProductListener
import java.util.Optional

class MainViewModel(
    logoutUserAction: VoidCallback,
    loadNavigationDrawerInitialDataAction: NavigationDrawerInitialData,
    private val environmentText: Optional<String>,
    saveSelectedProductAction: SelectedProductListener,
) : SessionViewModel() {

    private val logoutAction = logoutUserAction

    /**
     * Handed to createViewModel as the effect sink; being a PublishSubject, it replays nothing, so
     * an effect emitted before the screen subscribes is lost.
     */
    private val actions: PublishSubject<MainEffect> = PublishSubject.create()

    /**
     * Declared before the streams below because Kotlin runs property initializers in order and
     * those streams read store.
     */
    private val store: Knot<NavigationDrawerState, MainState> = createViewModel(
        actions,
        loadNavigationDrawerInitialDataAction,
        saveSelectedProductAction,
    ).also {
        // disposed together with the view model
        disposables.add(it)
    }

    /**
     * Non-ready states are filtered out, so every stream built on this one stays silent until the
     * ready state arrives.
     */
    private val loadedState: Observable<NavigationDrawerState.ReadyState> =
        store.state.ofType(NavigationDrawerState.ReadyState::class.java)

    private val headerTitles = loadedState
        .map { it.usersName }
        .distinctUntilChanged()

    private val newItemsState = loadedState
        .map { it.features.hasNewNews.toDrawerState() }
        .distinctUntilChanged()

    private val isAvailable = loadedState
        .map { it.features.showNewsClientSwitch }
        .distinctUntilChanged()

    private val isLoadingVisible = loadedState
        .map { it.features.isEnvironmentVisible }
        .distinctUntilChanged()

    private val isErrorVisible = loadedState
        .map { it.features.isEnvironmentEditable }
        .distinctUntilChanged()

    private val hasMultipleItems = loadedState
        .map { it.features.showEnvironmentForcePatch }
        .distinctUntilChanged()

    /**
     * True only with two or more products; one or zero products give false.
     */
    private val isBlocked = loadedState
        .map { it.products.size > 1 }
        .distinctUntilChanged()

    private val subtitle = loadedState
        .map { it.selectedProduct.name }
        .distinctUntilChanged()

    private val title = actions.ofType(MainEffect.ShowUrl::class.java).map { it.url }

    private val contentModel: Observable<ProductPickerDialogData> = actions
        .ofType(MainEffect.ShowProductPickerDialog::class.java)
        .map { effect ->
            ProductPickerDialogData(
                products = effect.products,
                selectedProduct = effect.selectedProduct,
                onSelected = {
                    store.change.accept(MainState.ProductSelected(it))
                },
            )
        }

    /**
     * Each product-change effect becomes a string-resource message with the product name as its
     * argument.
     */
    private val navigationDestination = actions
        .ofType(MainEffect.ProductSelectionChanged::class.java)
        .map { TextRef.CREATOR.STRING_RES(StringRes.productChangedMessage, it.productName) }

    /**
     * Applies the same ready-state filter as loadedState, but directly on store.state; the logo is
     * wrapped through toPainter.
     */
    private val selectedProduct = store.state
        .ofType(NavigationDrawerState.ReadyState::class.java)
        .map { it.logo.toPainter() }
        .distinctUntilChanged()

    /**
     * Calls the logout callback directly, so the store sees no change.
     */
    override fun onRefresh() {
        logoutAction()
    }

    override fun observeUser(): Observable<TextRef> {
        return navigationDestination
    }

    override fun observeProductPicker(): Observable<ProductPickerDialogData> {
        return contentModel
    }

    override fun observeTitle(): Observable<String> {
        return title
    }

    override fun observeSelectedProduct(): Observable<Optional<AvatarUrls>> {
        return selectedProduct
    }

    override fun observeShowWarning(): Observable<Boolean> {
        return isLoadingVisible
    }

    override fun observeBanner(): Observable<NewItemsState> {
        return newItemsState
    }

    override fun observeLoading(): Observable<Boolean> {
        return isAvailable
    }

    override fun observeOfflineMode(): Observable<Boolean> {
        return hasMultipleItems
    }

    override fun observeRetryEnabled(): Observable<Boolean> {
        // Builds a new chain on each call rather than reusing a field.
        return loadedState.map { it.features.showTulLink }.distinctUntilChanged()
    }

    override fun observeErrorMessage(): Observable<String> {
        return subtitle
    }

    override fun observeProgressVisible(): Observable<Boolean> {
        return isErrorVisible
    }

    override fun observeBlocked(): Observable<Boolean> {
        return isBlocked
    }

    /**
     * Comes from the constructor, not from the store, so it never changes.
     */
    override fun getSubtitle(): Optional<String> {
        return environmentText
    }

    override fun observeSnackbar(): Observable<Pair<String, String>> {
        return headerTitles
    }

    /**
     * These three callbacks only post a MainState change; the store decides what follows.
     */
    override fun onClose() {
        store.change.accept(MainState.ImprintClicked)
    }

    override fun onRetry() {
        store.change.accept(MainState.ProductPickerClicked)
    }

    override fun onLogout() {
        store.change.accept(MainState.Start)
    }
}
