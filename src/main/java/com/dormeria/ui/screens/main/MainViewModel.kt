package com.dormeria.ui.screens.main

import `in`.TextRef
import el.toPainter
import app.providers.VoidCallback
import resources.StringRes
import ox.k_2
import px.o_2
import ry.b_2
import app.session.ProductPickerDialogData
import app.session.SessionViewModel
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

    private val actions: b_2<MainEffect> = b_2.M0()

    /**
     * Built with the same actions instance the effect streams below read from, so effects produced
     * for the store surface through them.
     */
    private val store: k_2<NavigationDrawerState, MainState> = createViewModel(
        actions = actions,
        loadNavigationDrawerInitialDataAction = loadNavigationDrawerInitialDataAction,
        saveSelectedProductAction = saveSelectedProductAction,
    ).also {
        // disposed together with the view model
        disposables.c(it)
    }

    /**
     * Every drawer value below is read from this ReadyState stream, not from store.state directly.
     */
    private val loadedState: o_2<NavigationDrawerState.ReadyState> =
        store.state.e0(NavigationDrawerState.ReadyState::class.java)

    private val headerTitles = loadedState
        .Y { it.usersName }
        .y()

    private val newItemsState = loadedState
        .Y { it.features.hasNewNews.toDrawerState() }
        .y()

    private val isAvailable = loadedState
        .Y { it.features.showNewsClientSwitch }
        .y()

    private val isLoadingVisible = loadedState
        .Y { it.features.isEnvironmentVisible }
        .y()

    private val isErrorVisible = loadedState
        .Y { it.features.isEnvironmentEditable }
        .y()

    private val hasMultipleItems = loadedState
        .Y { it.features.showEnvironmentForcePatch }
        .y()

    /**
     * Blocked only with more than one product: 2 products give true, 1 or 0 give false.
     */
    private val isBlocked = loadedState
        .Y { it.products.size > 1 }
        .y()

    private val subtitle = loadedState
        .Y { it.selectedProduct.environmentUrl }
        .y()

    private val title = actions.e0(MainEffect.ShowUrl::class.java).Y { it.url }

    /**
     * A pick in the dialog is sent back to the store as ProductSelected.
     */
    private val contentModel: o_2<ProductPickerDialogData> = actions
        .e0(MainEffect.ShowProductPickerDialog::class.java)
        .Y { effect ->
            ProductPickerDialogData(
                products = effect.products,
                selectedProduct = effect.selectedProduct,
                saveSelectedProduct = {
                    store.j().accept(MainState.ProductSelected(it))
                },
            )
        }

    /**
     * The selected product's name fills the argument of productChangedMessage.
     */
    private val navigationDestination = actions
        .e0(MainEffect.ProductSelectionChanged::class.java)
        .Y { TextRef.CREATOR.STRING_RES(StringRes.productChangedMessage, it.productName) }

    /**
     * Reads store.state itself instead of loadedState, mapping the ReadyState logo through
     * toPainter.
     */
    private val selectedProduct = store.state
        .e0(NavigationDrawerState.ReadyState::class.java)
        .Y { it.logo.toPainter() }
        .y()

    /**
     * Runs the logout callback passed to the constructor.
     */
    override fun onRefresh() {
        logoutAction()
    }

    override fun observeUser(): o_2<TextRef> {
        return navigationDestination
    }

    override fun observeProductPicker(): o_2<ProductPickerDialogData> {
        return contentModel
    }

    override fun observeTitle(): o_2<String> {
        return title
    }

    override fun observeSelectedProduct(): o_2<Optional<AvatarUrls>> {
        return selectedProduct
    }

    override fun observeShowWarning(): o_2<Boolean> {
        return isLoadingVisible
    }

    override fun observeBanner(): o_2<NewItemsState> {
        return newItemsState
    }

    override fun observeLoading(): o_2<Boolean> {
        return isAvailable
    }

    override fun observeOfflineMode(): o_2<Boolean> {
        return hasMultipleItems
    }

    /**
     * Unlike the other observers, this builds a new stream on every call.
     */
    override fun observeRetryEnabled(): o_2<Boolean> {
        return loadedState.Y { it.features.showTulLink }.y()
    }

    override fun observeErrorMessage(): o_2<String> {
        return subtitle
    }

    override fun observeProgressVisible(): o_2<Boolean> {
        return isErrorVisible
    }

    override fun observeBlocked(): o_2<Boolean> {
        return isBlocked
    }

    /**
     * Fixed at construction and returned as given, empty or not.
     */
    override fun getSubtitle(): Optional<String> {
        return environmentText
    }

    override fun observeSnackbar(): o_2<Pair<String, String>> {
        return headerTitles
    }

    /**
     * These handlers carry no data; each sends one fixed event to the store.
     */
    override fun onClose() {
        store.j().accept(MainState.ImprintClicked)
    }

    override fun onRetry() {
        store.j().accept(MainState.ProductPickerClicked)
    }

    override fun onLogout() {
        store.j().accept(MainState.Start)
    }
}
