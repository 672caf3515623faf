/*
 * Builds the data for a navigation drawer by joining six Rx streams: all products, the selected
 * product, a set of product flags, the user's first and last name, the imprint URL and an optional
 * product logo. invoke() joins them with combineLatest, so nothing is emitted until every source
 * has emitted once, and any later emission from a source produces a new result. Most sources pass
 * through withErrorRetry, which resubscribes after failures. An error that still reaches invoke()
 * is logged and turned into a single Result.Error. The bootstrap data and the selected product are
 * each requested by two separate subscriptions.
 */
package app.avatar

import app.logging.logError
import optional.orNull
import optional.toOptional
import app.products.GetAllProductsAction
import app.reactive.fibonacciDelays
import app.reactive.retryWithDelays
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiProduct
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function6
import io.reactivex.rxjava3.kotlin.Observables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxSingle
import marketing.messages.StreamMarketingMessages
import payment.PaymentsSource as PaymentMenuItemsAction
import product.picker.GetSelectedProductAction
import userprofile.UserProfileRepository
import userprofile.observeUserProfile
import java.util.Optional

internal class DefaultLoadNavigationDrawerInitialDataAction(
    private val getAllProductsAction: GetAllProductsAction,
    private val getSelectedProductAction: GetSelectedProductAction,
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
    private val getPaymentMenuItemsAction: PaymentMenuItemsAction,
    private val streamMarketingMessagesAction: StreamMarketingMessages,
    private val getLogoForProductAction: LogoForProductAction,
    private val retryDelayScheduler: Scheduler,
) : NavigationDrawerInitialData {

    /**
     * Each call builds fresh streams. onErrorReturn emits Result.Error and then completes, so the
     * drawer stops receiving updates after the first error that gets through.
     */
    override fun invoke(): Observable<NavigationDrawerInitialData.Result> {
        val productsObservable = getAllProducts()
        val selectedProductObservable = getSelectedProduct()
        // This subscribes to getSelectedProduct() a second time, so the selected-product action
        // runs twice for each invoke().
        val combinedDrawerFlags = combineDrawerFlags()
        val nameObservable = getUsersName()
        val imprintUrlObservable = getImprintUrl()
        return Observable.combineLatest(
            productsObservable,
            selectedProductObservable,
            combinedDrawerFlags,
            nameObservable,
            imprintUrlObservable,
            getLogoForProduct(),
            DrawerStateCombiner,
        ).onErrorReturn { error ->
            logError(error)
            NavigationDrawerInitialData.Result.Error
        }
    }

    /**
     * An Error result is turned into a thrown DefaultRequestException so that withErrorRetry
     * resubscribes to the action instead of passing the error result downstream.
     */
    private fun getAllProducts(): Observable<List<ApiProduct>> = getAllProductsAction()
        .map { result ->
            when (result) {
                is GetAllProductsAction.Result.Success -> result.products
                is GetAllProductsAction.Result.Error -> throw DefaultRequestException
            }
        }
        .toObservable()
        .withErrorRetry()

    private fun getSelectedProduct(): Observable<ApiProduct> = getSelectedProductAction()
        .map { result ->
            when (result) {
                is GetSelectedProductAction.GetSelectedProductResult.Success -> result.product
                // Error is matched without `is`, so it is checked by equality against a single
                // value rather than by type.
                GetSelectedProductAction.GetSelectedProductResult.Error -> throw DefaultRequestException
            }
        }
        .withErrorRetry()

    /**
     * The bootstrap response and the selection check each emit once. After the first set of
     * values, the flags are rebuilt only when the selected product or the marketing messages
     * stream emits. shouldShowInlineLogin needs both the pass-level check and a non-empty payment
     * selection.
     */
    private fun combineDrawerFlags() = Observables.combineLatest(
        getBootstrapObservable(),
        getSelectedProduct(),
        streamMarketingMessagesAction().asObservable(),
        observeSelectionChanged().toObservable(),
    ) { bootstrapResponse, selectedProduct, marketingStateOptional, showInlineLoginFlag ->
        ProductFlags(
            marketingMessagesState = marketingStateOptional,
            shouldShowInlineLogin = isSelectedProductSpecificPassLevel(bootstrapResponse.user) && showInlineLoginFlag,
            isStudentPassPriceEditable = isEditableStudentPriceEnabled(bootstrapResponse.user.settings.studentPrice),
            buildCardFlag = bootstrapResponse.user.settings.cardToBuild != null,
            shouldStartProfileFlow = hasMissingInfo(bootstrapResponse, selectedProduct),
            isMarketingPermissionLocation = bootstrapResponse.user.settings.isMarketingPermissionLocation,
        )
    }

    // True as soon as the product or the bootstrap data offers any support contact.
    private fun hasMissingInfo(bootstrapResponse: ApiBootstrapResponse, product: ApiProduct): Boolean {
        // Takes the URI of the first productSupportUris entry whose productId matches this
        // product, or null if no entry matches.
        val productSupportUri = bootstrapResponse.productSupportUris
            .find { supportUri -> supportUri.productId == product.id }
            ?.uri
        // Blank strings count as absent. For example, product.supportUri = "  " with the other two
        // URIs null gives false.
        val hasSupportUri = !productSupportUri.isNullOrBlank() ||
            !product.supportUri.isNullOrBlank() ||
            !bootstrapResponse.supportInfo.supportUri.isNullOrBlank()
        val hasSupportEmail = !product.supportEmail.isNullOrBlank() ||
            !bootstrapResponse.supportInfo.supportEmail.isNullOrBlank()
        val hasSupportPhoneNumber = !product.supportPhoneNumber.isNullOrBlank() ||
            !bootstrapResponse.supportInfo.supportPhoneNumber.isNullOrBlank()
        val hasSupportWebsite = !product.supportWebsite.isNullOrBlank() ||
            !bootstrapResponse.supportInfo.supportWebsite.isNullOrBlank()
        // The hotline is read only from the bootstrap support info; the product itself has no
        // hotline field here.
        val hasSupportHotline = !bootstrapResponse.supportInfo.supportHotline.isNullOrBlank()
        return hasSupportUri || hasSupportEmail || hasSupportPhoneNumber || hasSupportWebsite || hasSupportHotline
    }

    /**
     * rxSingle runs its block again on each subscription. A retry therefore calls
     * bootstrapRepository.get() again. error() throws IllegalStateException, which fails the
     * Single and starts the retry.
     */
    private fun getBootstrapObservable(): Observable<ApiBootstrapResponse> = rxSingle(Dispatchers.IO) {
        when (val response = bootstrapRepository.get()) {
            is BootstrapResult.BootstrapSuccess -> {
                response.response
            }
            is BootstrapResult.BootstrapError -> {
                error("Bootstrap shouldn't be null in load navigation drawer initial action.")
            }
        }
    }.toObservable().withErrorRetry()

    /**
     * A missing first or last name becomes an empty string. For example, firstName "A" with
     * lastName null gives ("A", "").
     */
    private fun getUsersName(): Observable<Pair<String, String>> = userProfileRepository
        .observeUserProfile()
        .map { userProfile ->
            val firstName = userProfile.firstName ?: ""
            val lastName = userProfile.lastName ?: ""
            firstName to lastName
        }
        .withErrorRetry()

    /**
     * This fetches the bootstrap separately from getBootstrapObservable() and keeps only
     * supportInfo.imprintUrl.
     */
    private fun getImprintUrl(): Observable<String> = rxSingle(Dispatchers.IO) {
        when (val result = bootstrapRepository.get()) {
            is BootstrapResult.BootstrapSuccess -> result.response
            is BootstrapResult.BootstrapError -> error("Bootstrap shouldn't be null in load navigation drawer initial action.")
        }
    }
        .map { response -> response.supportInfo.imprintUrl }
        .toObservable()
        .withErrorRetry()

    // Retries a failed stream after growing delays, scheduled on the retry scheduler.
    private fun <T : Any> Observable<T>.withErrorRetry(): Observable<T> = retryWhen { errors ->
        errors.retryWithDelays(fibonacciDelays(10), scheduler = retryDelayScheduler)
    }

    /**
     * A null logo is wrapped in an empty Optional because RxJava streams cannot carry null items.
     * This stream has no withErrorRetry, so its failures go straight to invoke()'s onErrorReturn.
     */
    private fun getLogoForProduct(): Observable<Optional<AvatarUrls>> = getLogoForProductAction()
        .map { avatarUrls -> avatarUrls.toOptional() }
        .asObservable()

    /**
     * The result is false for any non-Success result, and also for a Success whose six values
     * equal the all-null one.
     */
    private fun observeSelectionChanged(): Single<Boolean> = getPaymentMenuItemsAction()
        .map { it is PaymentMenuItemsAction.PaymentResult.Success && it != emptySelectionState() }

    /**
     * This builds a new all-null Success on each call, so the comparison above depends on the
     * type's equals rather than on identity.
     */
    private fun emptySelectionState() = PaymentMenuItemsAction.PaymentResult.Success(
        null,
        null,
        null,
        null,
        null,
        null,
    )

    /**
     * The parameter order must match the order of the sources passed to combineLatest in invoke().
     * The object is stateless and is shared across calls. It unwraps the Optional logo back to a
     * nullable value with orNull().
     */
    private object DrawerStateCombiner : Function6<
        List<ApiProduct>,
        ApiProduct,
        ProductFlags,
        Pair<String, String>,
        String,
        Optional<AvatarUrls>,
        NavigationDrawerInitialData.Result,
    > {
        override fun apply(
            productsResult: List<ApiProduct>,
            selectedProduct: ApiProduct,
            productFlags: ProductFlags,
            nameResult: Pair<String, String>,
            imprintUrl: String,
            logoForProduct: Optional<AvatarUrls>,
        ): NavigationDrawerInitialData.Result = NavigationDrawerInitialData.Result.Success(
            userProfileModel = nameResult,
            productFlags = productFlags,
            selectedProduct = selectedProduct,
            allProducts = productsResult,
            imprintUrl = imprintUrl,
            logoForProduct = logoForProduct.orNull(),
        )
    }
}
