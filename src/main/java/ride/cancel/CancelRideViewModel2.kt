/*
 * Drives a ride-cancellation screen from one TokenState value: a load fetches the cancellation fee
 * and reasons for rideId, then the user picks a reason and confirms, which completes the
 * cancellation through the Completer. The methods read and replace that single state in the order
 * Initial, FetchingInitialData, then HasToken or NoToken, with HasToken carrying its own Ready,
 * Processing, Success or Failure cancellation step. Each observe method returns a cold Flow
 * wrapper whose collector collects the state and filters or maps each value into one piece of UI
 * data, such as a label, the loading flag or the close signal. Failures of either call update the
 * state and also push the error's message onto a separate shared flow. selectReason needs a loaded
 * state, while confirmCancel and cancelRide throw in some states before or without a successful
 * load.
 */
package ride.cancel

import androidx.lifecycle.viewModelScope
import app.cancellation.model.CancellationFee
import app.optional.EnvironmentFormatter
import app.payment.FormatMoneyAction
import app.resources.R
import operation.OperationResult
import app.ride.cancel.CancelRideRepository
import app.ride.cancel.Completer
import app.util.createLoggingStateFlow
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import text.TextRef

/**
 * The CancelRideRepository's cancelRide call supplies the initial fee and reasons, and the
 * Completer's complete call performs the actual cancellation.
 */
class CancelRideViewModel2(
    private val rideId: String,
    private val getInitialCancelRideDataAction: CancelRideRepository,
    private val cancelRideAction: Completer,
    private val formatMoneyAction: FormatMoneyAction
) : CancelRideViewModel() {

    /**
     * Starts in Initial, and every transition writes .value directly, so all derived flows below
     * observe the same sequence of states.
     */
    private val state = createLoggingStateFlow<TokenState>(TokenState.Initial, viewModelScope, "CancelRide")

    /**
     * Created with no replay and no buffer, so an emit with no collector is dropped, and with
     * collectors it suspends until each has taken the message.
     */
    private val effectChannel = MutableSharedFlow<TextRef>()

    /**
     * Each wrapper is cold: collecting it starts a new collection of state, so two observers each
     * run their own mapping.
     */
    private val isIdleOrLoading: Flow<Boolean> = IdleOrLoadingFlow(state)

    private val feeMessage: Flow<Optional<TextRef>> = FeeMessageFlow(state)
    private val isCancelEnabled: Flow<Boolean> = CancelEnabledFlow(state)
    private val cancelMessage: Flow<TextRef> = CancelMessageFlow(state)
    private val errorMessage: Flow<Optional<TextRef>> = ErrorMessageFlow(state)
    /**
     * Reasons emit only while loaded, so an observer sees nothing during loading or after a failed
     * load.
     */
    private val reasons: Flow<List<String>> = ReasonsFlow(LoadedStateFlow(state))
    private val dismissEvents: Flow<Unit> = DismissEventFlow(CancelStateFilterFlow(state))
    private val isRefundable: Flow<Boolean> = RefundableFlow(state)

    /**
     * Same instance as effectChannel, handed out by observeError.
     */
    private val effects = effectChannel

    init {
        // Loading starts as soon as the view model is built, and the state stays Initial until the
        // launched coroutine runs.
        fetchInitialData()
    }

    private fun fetchInitialData() {
        viewModelScope.launch {
            // Blocks a second load while one is running, but the IllegalStateException is thrown
            // inside the launched coroutine, not to the caller.
            check(state.value !is TokenState.FetchingInitialData) {
                "Unexpected state: ${state.value}"
            }

            state.value = TokenState.FetchingInitialData

            // The repository call suspends, and other methods may change the state meanwhile, so
            // each branch re-checks that the load is still the current state before writing.
            when (val result = getInitialCancelRideDataAction.cancelRide(rideId)) {
                is OperationResult.Failure -> {
                    check(state.value is TokenState.FetchingInitialData) {
                        "Unexpected state: ${state.value}"
                    }

                    state.value = TokenState.NoToken

                    // Emitted after NoToken is written, so observers of the state see the failure
                    // before the message arrives.
                    effectChannel.emit(result.error.message)
                }

                is OperationResult.Success -> {
                    check(state.value is TokenState.FetchingInitialData) {
                        "Unexpected state: ${state.value}"
                    }

                    // A fresh load always starts with no reason selected and cancellation Ready,
                    // so a reload through cancelRide also clears any earlier outcome.
                    state.value = TokenState.HasToken(
                        token = result.value.cancellationFee,
                        cancellationReason = result.value.cancellationReasons,
                        selectedCancellationReason = null,
                        cancellation = CancelRideState.Ready
                    )
                }
            }
        }
    }

    private class CancelStateFilterFlow(
        private val source: Flow<TokenState>
    ) : Flow<TokenState.HasToken> {
        override suspend fun collect(collector: FlowCollector<TokenState.HasToken>) {
            source.collect(
                CancelStateFilterCollector(collector)
            )
        }
    }

    private class CancelStateFilterCollector(
        private val downstream: FlowCollector<TokenState.HasToken>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            // Only loaded states whose cancellation reached Success pass, and every other value is
            // dropped.
            if (value is TokenState.HasToken && value.cancellation == CancelRideState.Success) {
                downstream.emit(value)
            }
        }
    }

    private class LoadedStateFlow(
        private val source: Flow<TokenState>
    ) : Flow<TokenState.HasToken> {
        override suspend fun collect(collector: FlowCollector<TokenState.HasToken>) {
            source.collect(
                LoadedStateCollector(collector)
            )
        }
    }

    private class LoadedStateCollector(
        private val downstream: FlowCollector<TokenState.HasToken>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            if (value is TokenState.HasToken) {
                downstream.emit(value)
            }
        }
    }

    private class IdleOrLoadingFlow(
        private val source: Flow<TokenState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                IdleOrLoadingCollector(collector)
            )
        }
    }

    private class IdleOrLoadingCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            // True for Initial and FetchingInitialData, that is until a load has ended; a reload
            // makes it true again.
            val isRefreshing = value !is TokenState.HasToken && value !is TokenState.NoToken
            downstream.emit(isRefreshing)
        }
    }

    /**
     * Inner because its collector calls buildFeeMessage, which needs formatMoneyAction from the
     * enclosing view model.
     */
    private inner class FeeMessageFlow(
        private val source: Flow<TokenState>
    ) : Flow<Optional<TextRef>> {
        override suspend fun collect(collector: FlowCollector<Optional<TextRef>>) {
            source.collect(
                FeeMessageCollector(collector)
            )
        }
    }

    private inner class FeeMessageCollector(
        private val downstream: FlowCollector<Optional<TextRef>>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            downstream.emit(buildFeeMessage(value))
        }
    }

    private class CancelEnabledFlow(
        private val source: Flow<TokenState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                CancelEnabledCollector(collector)
            )
        }
    }

    private class CancelEnabledCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            // Any cancellation step other than Processing keeps the button enabled, so Failure
            // allows a retry, which matches confirmCancel ignoring calls only while Processing.
            val enabled = value is TokenState.HasToken &&
                value.cancellation != CancelRideState.Processing
            downstream.emit(enabled)
        }
    }

    private inner class CancelMessageFlow(
        private val source: Flow<TokenState>
    ) : Flow<TextRef> {
        override suspend fun collect(collector: FlowCollector<TextRef>) {
            source.collect(
                CancelMessageCollector(collector)
            )
        }
    }

    private inner class CancelMessageCollector(
        private val downstream: FlowCollector<TextRef>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            downstream.emit(buildCancelMessage(value))
        }
    }

    private class ErrorMessageFlow(
        private val source: Flow<TokenState>
    ) : Flow<Optional<TextRef>> {
        override suspend fun collect(collector: FlowCollector<Optional<TextRef>>) {
            source.collect(
                ErrorMessageCollector(collector)
            )
        }
    }

    private class ErrorMessageCollector(
        private val downstream: FlowCollector<Optional<TextRef>>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            // Only NoToken yields the loading-error dialog text, and every other state clears it
            // with an empty Optional.
            val error = if (value is TokenState.NoToken) {
                EnvironmentFormatter.toOptional(
                    TextRef.of(R.string.CanceltRide_Error_DialogMessage_Loading)
                )
            } else {
                Optional.empty()
            }
            downstream.emit(error)
        }
    }

    private class ReasonsFlow(
        private val source: Flow<TokenState.HasToken>
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            source.collect(
                ReasonsCollector(collector)
            )
        }
    }

    private class ReasonsCollector(
        private val downstream: FlowCollector<List<String>>
    ) : FlowCollector<TokenState.HasToken> {
        override suspend fun emit(value: TokenState.HasToken) {
            // Re-emits the whole text list for every loaded state, including changes of the
            // selected reason or cancellation, not only when the reasons change.
            downstream.emit(value.cancellationReason.map { it.text })
        }
    }

    private class DismissEventFlow(
        private val source: Flow<TokenState>
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(
                DismissEventCollector(collector)
            )
        }
    }

    private class DismissEventCollector(
        private val downstream: FlowCollector<Unit>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            // Each filtered value becomes one Unit event, and the state itself is discarded.
            downstream.emit(Unit)
        }
    }

    private class RefundableFlow(
        private val source: Flow<TokenState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                RefundableCollector(collector)
            )
        }
    }

    private class RefundableCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<TokenState> {
        override suspend fun emit(value: TokenState) {
            // Emits only for a Voucher fee, true when that fee is non-zero; NotNeeded fees and
            // non-loaded states emit nothing, so an observer may never receive a value.
            if (value is TokenState.HasToken) {
                val token = value.token
                if (token is CancellationFee.Voucher) {
                    downstream.emit(!token.fee.isZero())
                }
            }
        }
    }

    override fun confirmCancel() {
        val state = state.value
        if (state is TokenState.HasToken && state.cancellation != CancelRideState.Processing) {
            // Processing is written synchronously before launching, so a second call sees it and
            // falls through without starting another completion.
            this@CancelRideViewModel2.state.value = state.copy(
                cancellation = CancelRideState.Processing
            )
            viewModelScope.launch {
                // Token and reason come from the snapshot taken before launching, so a reason
                // chosen while the call runs is not sent; the reason is null if selectReason was
                // never called.
                when (
                    val result = cancelRideAction.complete(
                        rideId,
                        state.token,
                        state.selectedCancellationReason
                    )
                ) {
                    is OperationResult.Success -> {
                        // Re-reads the current state so the copy keeps changes made during the
                        // call, and throws if the state is no longer loaded.
                        val state = this@CancelRideViewModel2.state.value
                        check(state is TokenState.HasToken) {
                            "Unexpected state: $state"
                        }

                        this@CancelRideViewModel2.state.value = state.copy(
                            cancellation = CancelRideState.Success
                        )
                    }

                    is OperationResult.Failure -> {
                        val state = this@CancelRideViewModel2.state.value
                        check(state is TokenState.HasToken) {
                            "Unexpected state: $state"
                        }

                        this@CancelRideViewModel2.state.value = state.copy(
                            cancellation = CancelRideState.Failure
                        )

                        // The message goes out after Failure is written, and it is lost if nobody
                        // is collecting observeError.
                        effectChannel.emit(result.error.message)
                    }
                }
            }
        } else if (state !is TokenState.FetchingInitialData &&
            (state == TokenState.Initial || state is TokenState.NoToken)
        ) {
            // Throws only in Initial or NoToken; FetchingInitialData and a HasToken already in
            // Processing match neither branch and are ignored.
            error("Unexpected state: $this")
        }
    }

    override fun selectReason(index: Int) {
        val state = state.value
        // Throws unless loaded, and an index outside the reasons throws as well; with reasons [A,
        // B], selectReason(1) stores B and leaves the cancellation step unchanged.
        check(state is TokenState.HasToken) {
            "Unexpected state: $state"
        }
        this@CancelRideViewModel2.state.value = state.copy(
            selectedCancellationReason = state
                .cancellationReason[index]
        )
    }

    private fun buildCancelMessage(value: TokenState): TextRef {
        // Branch order matters: Processing wins over the fee, so a non-zero voucher shows the
        // progress label while Processing, the voucher label with the formatted fee otherwise, and
        // NotNeeded, a zero voucher or any non-loaded state gets the plain label.
        return when {
            value is TokenState.HasToken
                && value.cancellation == CancelRideState.Processing ->
                TextRef.of(R.string.CancelRide_ProgressButton)

            value is TokenState.HasToken && value.token is CancellationFee.Voucher
                && !value.token.fee.isZero() ->

                TextRef.of(
                    R.string.CancelRide_Button_Voucher,
                    formatMoneyAction.invoke(value.token.fee)
                )

            else -> TextRef.of(R.string.CancelRide_Button)
        }
    }

    private fun buildFeeMessage(value: TokenState): Optional<TextRef> {
        return if (value is TokenState.HasToken) {
            // This when has no else branch, so it must cover every CancellationFee subtype, and a
            // new subtype must be handled here before the code compiles.
            val message = when (val fee = value.token) {
                is CancellationFee.NotNeeded ->
                    TextRef.of(R.string.CanceltRide_ErrorIccident_ErrorTitle)

                is CancellationFee.Voucher -> if (fee.fee.isZero()) {
                    // A zero-fee voucher shows the same text as NotNeeded.
                    TextRef.of(R.string.CanceltRide_ErrorIccident_ErrorTitle)
                } else {
                    TextRef.of(R.string.CancelRide_FeeAmount, formatMoneyAction.invoke(fee.fee))
                }
            }
            EnvironmentFormatter.toOptional(message)
        } else {
            // Non-loaded states clear the info message.
            Optional.empty()
        }
    }

    // Reloads the initial data once it has been loaded or has failed to load.
    override fun cancelRide() {
        val state = state.value

        if (state is TokenState.HasToken || state is TokenState.NoToken) {
            // The reload moves the state back to FetchingInitialData, so the loading flag turns
            // true and the button turns disabled until the load ends.
            fetchInitialData()
        } else if (state == TokenState.Initial || state is TokenState.FetchingInitialData) {
            // Calling before the first load has finished throws IllegalStateException.
            error("Unexpected state: $this")
        }
    }

    override fun observeCancelEnabled(): Flow<Boolean> {
        // Each observe method returns the same wrapper instance on every call, and each collection
        // of it runs its own mapping of the state.
        return isCancelEnabled
    }

    override fun observeCancelLabel(): Flow<TextRef> {
        return cancelMessage
    }

    override fun observeReasons(): Flow<List<String>> {
        return reasons
    }

    override fun observeClose(): Flow<Unit> {
        return dismissEvents
    }

    override fun observeRefundable(): Flow<Boolean> {
        return isRefundable
    }

    override fun observeInfoMessage(): Flow<Optional<TextRef>> {
        return feeMessage
    }

    override fun observeLoading(): Flow<Boolean> {
        return isIdleOrLoading
    }

    override fun observeDialogMessage(): Flow<Optional<TextRef>> {
        return errorMessage
    }

    override fun observeError(): MutableSharedFlow<TextRef> {
        // Hands out the one shared flow without replay, so a collector that subscribes late misses
        // messages emitted earlier.
        return effects
    }
}
