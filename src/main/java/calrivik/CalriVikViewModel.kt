/*
 * Drives a ticket purchase screen through a `TicketingState` flow that starts in `Init` and moves
 * once to `Ready`. The `init` block loads the initial data for `slug`, builds the `Ready` state,
 * and then follows a stream of payment-method updates. Callers pick a product with
 * `selectPaymentMethod` and edit its options through `setDate`, `setValue` and `setTime`.
 * `showFragment` then runs the purchase. Every public method except `onBack` throws while the
 * state is still `Init`. Results reach the UI through the state, a Boolean `loadingFlow` and a
 * `TextRef` message flow.
 */
package calrivik

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.payment.ActionPerformer
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import payment.PaymentMethod
import operation.OperationResult
import calrivik.TicketingState.Init as InitState
import calrivik.TicketingState.Ready as ReadyState
import app.calrivik.actions.InitialDataLoader
import app.calrivik.actions.StreamPaymentMethodsAndPreferredPaymentMethodAction
import app.util.createLoggingStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resources.StringRes
import text.TextRef
import timeformat.TimeFormatter
import java.time.Instant

/**
 * `slug` may be null and goes unchanged both to the initial data loader and to the purchase
 * performer, so both see the same value.
 */
internal class CalriVikViewModel(
    private val slug: String?,
    private val getInitialDataAction: InitialDataLoader,
    private val timeFormatter: TimeFormatter,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
    private val formatMoneyAction: FormatMoneyAction,
    private val purchaseTicketingProductsAction: ActionPerformer,
    private val streamPaymentMethodsAndPreferredMethodAction: StreamPaymentMethodsAndPreferredPaymentMethodAction,
) : CalriVikViewModel2() {

    /**
     * Holds the whole screen model. Each change replaces the value with a `copy` of the current
     * `Ready` state, so collectors always receive a complete snapshot.
     */
    private val state = createLoggingStateFlow<TicketingState>(InitState, viewModelScope, "PublicTransportCalriVik")
    override fun observeState(): StateFlow<TicketingState> = state

    /**
     * A `MutableSharedFlow` with no replay and no buffer drops an emit that no one is collecting,
     * and it suspends the emitter until every collector has taken the value. It emits `true` after
     * a successful purchase and `false` from `onBack`.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>()
    override fun observeLoading(): SharedFlow<Boolean> = loadingFlow
    /**
     * Carries the initial load error, the missing payment method notice and purchase errors, all
     * exposed through `observeTitle`.
     */
    private val messageChannel = MutableSharedFlow<TextRef>()
    override fun observeTitle(): SharedFlow<TextRef> = messageChannel

    /**
     * The two steps run in order in one coroutine. The payment-method stream is collected only
     * after the initial load has set the state. If the load fails, the state stays `Init` and
     * `updateProducts` ignores every streamed update.
     */
    init {
        viewModelScope.launch {
            when (val initialDataResult = getInitialDataAction.loadInitialData(slug)) {
                is OperationResult.Success -> when (val s = state.value) {
                    // Only this block sets `Ready` from `Init`, so finding `Ready` here is treated
                    // as impossible and throws.
                    InitState -> {
                        // Destructures the loaded value into products, available payment methods
                        // and the last used method, in that order.
                        val (ticketingProducts, paymentMethods, lastUsedPaymentMethod) = initialDataResult.value

                        state.value = ReadyState(
                            tickets = ticketingProducts.map { it.mapTicketingProduct() },
                            paymentMethods = paymentMethods.map {
                                // Each entry's `onSelect` routes to `updateSelectedOption`, which
                                // replaces the selected method in the current state.
                                PaymentMethodInfo(
                                        paymentTypeName = formatPaymentMethodAction.mapPaymentMethod(it),
                                        onSelect = { updateSelectedOption(it) }
                                )
                            },
                            selectedPaymentMethod = lastUsedPaymentMethod?.let {
                                // A null last used method leaves nothing selected, and
                                // `showFragment` then refuses to purchase until one is chosen.
                                SelectedPaymentMethod(
                                        it,
                                        formatPaymentMethodAction.mapPaymentMethod(it)
                                )
                            },
                            isLoading = false,
                            selectedTicketingProductSlug = null
                        )
                    }
                    is ReadyState -> error("Unexpected state $s")
                }
                is OperationResult.Failure -> when (val s = state.value) {
                    // On failure the state stays `Init` and only the error text is emitted.
                    InitState -> messageChannel.emit(initialDataResult.error)
                    is ReadyState -> error("Unexpected state $s")
                }
            }

            // Collection runs for as long as `viewModelScope` lives. Each emission replaces the
            // payment list and the selected method wholesale.
            streamPaymentMethodsAndPreferredMethodAction().collect {
                updateProducts(it.paymentMethods, it.preferredPaymentMethod)
            }
        }
    }

    /**
     * Purchases the product with `ticketingProductSlug`, using the option values and payment
     * method from the state snapshot `s` taken at call time. `hostFragment` is handed to the
     * purchase performer.
     */
    override fun showFragment(ticketingProductSlug: String, hostFragment: Fragment) {
        when (val s = state.value) {
            is InitState -> error("Unexpected state $state}")
            is ReadyState -> {
                viewModelScope.launch {
                    if (s.selectedPaymentMethod == null) {
                        // Without a selected method, the user gets a message and the state is left
                        // as it was.
                        messageChannel.emit(TextRef.CREATOR.fromStringRes(StringRes.paymentMethodMissing))
                        return@launch
                    }
                    // `checkNotNull` throws `IllegalStateException` when no product has this slug,
                    // and the next line throws the same way when the product has no id.
                    val command = checkNotNull(s.tickets.find { it.slug == ticketingProductSlug }) { "Ticketing product with slug $ticketingProductSlug must not be null" }
                    val id = checkNotNull(command.id) { "Ticketing product with slug $ticketingProductSlug must not be null" }

                    // `isLoading` is raised before the suspending purchase call and lowered after
                    // either outcome.
                    state.value = s.copy(isLoading = true)

                    // `associate` keeps the last entry when two options share a slug.
                    val purchaseOptions = command.purchaseOptions
                        .associate { it.slug to it.requestValue() }
                        .toOptionValues()

                    val redemptionOptions = command.redemptionOptions
                        .associate { it.slug to it.requestValue() }
                        .toOptionValues()

                    // The view model's own `slug` is passed next to the product id, together with
                    // the purchase and redemption option values and the selected method.
                    when (val result = purchaseTicketingProductsAction.perform(id, slug, hostFragment, purchaseOptions, redemptionOptions, paymentMethod = s.selectedPaymentMethod.paymentMethod)) {
                        ActionPerformer.ActionResult.Success -> {
                            // Emitting in a separate coroutine keeps the suspending emit from
                            // delaying the reset of `isLoading` below.
                            viewModelScope.launch { loadingFlow.emit(true) }
                        }

                        is ActionPerformer.ActionResult.Error -> {
                            messageChannel.emit(result.message)
                        }
                    }

                    // This line runs after both outcomes, including after an error message has
                    // been emitted.
                    state.value = s.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * `value` is epoch milliseconds. For example, `0` becomes 1970-01-01T00:00Z and is formatted
     * in the option's own zone. Only the option with a matching slug on the currently selected
     * product changes, and `type` chooses between the purchase and redemption lists.
     */
    override fun setDate(slug: String, value: Long, type: CommandOption.OptionType) {
        when (val s = state.value) {
            is InitState -> error("Unexpected state $state}")
            is ReadyState -> {
                state.value = s.copy(tickets = s.tickets.map { p ->
                    when (type) {
                        CommandOption.OptionType.PURCHASE -> {
                            if (p.slug == s.selectedTicketingProductSlug) {
                                p.copy(
                                    purchaseOptions = p.purchaseOptions.map {
                                        if (it.slug == slug) {
                                            val zonedDateTime = Instant.ofEpochMilli(value)

                                            // The option gets both the instant and its text in
                                            // `DATE_SHORT_OR_TODAY` style.
                                            it.withDate(
                                                zonedDateTime,
                                                timeFormatter.formatInstant(
                                                    zonedDateTime,
                                                    it.zoneId(),
                                                    TimeFormatter.TimeStyle.DATE_SHORT_OR_TODAY
                                                ).toString(),
                                            )
                                        } else {
                                            it
                                        }
                                    })
                            } else p
                        }
                        // Mirrors the purchase branch, but for redemption options.
                        CommandOption.OptionType.REDEMPTION ->
                            if (p.slug == s.selectedTicketingProductSlug) {
                                p.copy(
                                    redemptionOptions = p.redemptionOptions.map {
                                        if (it.slug == slug) {
                                            val zonedDateTime = Instant.ofEpochMilli(value)

                                            it.withDate(
                                                zonedDateTime,
                                                timeFormatter.formatInstant(zonedDateTime, it.zoneId(), TimeFormatter.TimeStyle.DATE_SHORT_OR_TODAY).toString()
                                            )
                                        } else {
                                            it
                                        }
                                    })
                            } else p
                    }
                })
            }
        }
    }

    /**
     * Passes `value` untyped to `withValue`, which decides how the option stores it. The targeting
     * rules match `setDate`.
     */
    override fun setValue(slug: String, value: Any, type: CommandOption.OptionType) {
        when (val s = state.value) {
            is InitState -> error("Unexpected state $state}")
            is ReadyState -> {
                state.value = s.copy(tickets = s.tickets.map { p ->
                    when (type) {
                        CommandOption.OptionType.PURCHASE ->
                            if (p.slug == s.selectedTicketingProductSlug) {
                                p.copy(
                                    purchaseOptions = p.purchaseOptions.map {
                                        if (it.slug == slug) it.withValue(value) else it
                                    })
                            } else p
                        CommandOption.OptionType.REDEMPTION ->
                            if (p.slug == s.selectedTicketingProductSlug) {
                                p.copy(
                                    redemptionOptions = p.redemptionOptions.map {
                                        if (it.slug == slug) it.withValue(value) else it
                                    })
                            } else p
                    }
                })
            }
        }
    }

    /**
     * Reached only from the `onSelect` lambdas built for `Ready` states, and rebuilds the display
     * text for the chosen method.
     */
    private fun updateSelectedOption(option: PaymentMethod) {
        when (val s = state.value) {
            is InitState -> error("Unexpected state $state}")
            is ReadyState -> {
                state.value = s.copy(selectedPaymentMethod = SelectedPaymentMethod(option, formatPaymentMethodAction.mapPaymentMethod(option)))
            }
        }
    }

    /**
     * Despite its name, this stores which ticketing product is open. `setDate`, `setValue`,
     * `setTime` and `onBack` all act on that choice.
     */
    override fun selectPaymentMethod(ticketingProductSlug: String) {
        when (val s = state.value) {
            is InitState -> error("Unexpected state $state}")
            is ReadyState -> {
                state.value = s.copy(selectedTicketingProductSlug = ticketingProductSlug)
            }
        }
    }

    /**
     * Sets the hour and minute of a `DateTimeOption` in the option's zone. Seconds and nanoseconds
     * are kept. For example, `hours` 14 and `minutes` 5 on a value of 09:30:20 give 14:05:20 on
     * the same local date. Options with the slug that are not `DateTimeOption` are left as they
     * are.
     */
    override fun setTime(slug: String, hours: Int, minutes: Int, type: CommandOption.OptionType) {
        when (val s = state.value) {
            is InitState -> error("Unexpected state $state}")
            is ReadyState -> {
                state.value = s.copy(tickets = s.tickets.map { p ->
                    when (type) {
                        CommandOption.OptionType.PURCHASE -> {
                            if (p.slug == s.selectedTicketingProductSlug) {
                                p.copy(
                                    purchaseOptions = p.purchaseOptions.map {
                                        // The type check is what allows `copy` with `hourMinute`
                                        // and `timeText`, which belong to `DateTimeOption`.
                                        if (it.slug == slug && it is CommandOption.DateTimeOption) {
                                            // The picked time is applied to the chosen date, or to today when none is set
                                            val zonedDateTime = (it.value ?: Instant.now()).atZone(it.zoneId).withHour(hours).withMinute(minutes)
                                                    .toInstant()

                                            // timeString always stores the picked pair. time is
                                            // formatted from value, which carries the same
                                            // picked pair.
                                            it.copy(
                                                value = zonedDateTime,
                                                hourMinute = hours to minutes,
                                                timeText = timeFormatter.formatInstant(zonedDateTime, it.zoneId, TimeFormatter.TimeStyle.TIME).toString(),
                                            )
                                        } else {
                                            it
                                        }
                                    })
                            } else p
                        }
                        CommandOption.OptionType.REDEMPTION ->
                            if (p.slug == s.selectedTicketingProductSlug) {
                                p.copy(
                                    redemptionOptions = p.redemptionOptions.map {
                                        if (it.slug == slug && it is CommandOption.DateTimeOption) {
                                            // Same computation as the purchase branch. With no
                                            // value yet, the current instant supplies the date and
                                            // its seconds.
                                            val zonedDateTime = (it.value ?: Instant.now()).atZone(it.zoneId)
                                                    .withHour(hours)
                                                    .withMinute(minutes)
                                                    .toInstant()

                                            it.copy(
                                                value = zonedDateTime,
                                                hourMinute = hours to minutes,
                                                timeText = timeFormatter.formatInstant(zonedDateTime, it.zoneId, TimeFormatter.TimeStyle.TIME).toString(),
                                            )
                                        } else {
                                            it
                                        }
                                    })
                            } else p
                    }
                })
            }
        }
    }

    /**
     * Back works in two levels. First it closes the open product, and only when none is open does
     * it emit `false`.
     */
    override fun onBack() {
        when (val s = state.value) {
            is ReadyState ->
                if (s.selectedTicketingProductSlug != null) {
                    state.value = s.copy(selectedTicketingProductSlug = null)
                } else {
                    viewModelScope.launch {
                        loadingFlow.emit(false)
                    }
                }
            // In `Init`, back always emits `false`, because there is no selection to clear.
            InitState -> {
                viewModelScope.launch {
                    loadingFlow.emit(false)
                }
            }
        }
    }

    /**
     * Only `Ready` states are updated. A null `preferredPaymentMethod` clears any method the user
     * picked through `onSelect`.
     */
    private fun updateProducts(
        paymentMethods: List<PaymentMethod>,
        preferredPaymentMethod: PaymentMethod?,
    ) {
        when (val s = state.value) {
            is ReadyState -> {
                state.value = s.copy(
                    paymentMethods = paymentMethods.map {
                        PaymentMethodInfo(
                                paymentTypeName = formatPaymentMethodAction.mapPaymentMethod(it),
                                onSelect = { updateSelectedOption(it) }
                        )
                    },
                    selectedPaymentMethod = preferredPaymentMethod?.let {
                        SelectedPaymentMethod(
                                it,
                                formatPaymentMethodAction.mapPaymentMethod(it)
                        )
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * `priceText` is null when `price` is null. The flag passed to `formatMoney` is true only for
     * `PriceType.MIN`. The option lists are carried over unchanged.
     */
    private fun TicketingProduct.mapTicketingProduct(): TicketingProductDisplayModel {
        return TicketingProductDisplayModel(
                id = id,
                slug = slug,
                name = name,
                description = description,
                priceText = price?.let { formatMoneyAction.formatMoney(it, priceType == TicketingProduct.PriceType.MIN) },
                purchaseOptions = purchaseOptions,
                redemptionOptions = redemptionOptions,
        )
    }
}
