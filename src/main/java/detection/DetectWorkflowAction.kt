/*
 * Works out where the app should send the user at start by registering a series of checks with a
 * Detection workflow and running it on the IO dispatcher, with the outcome delivered as a Single.
 * Each check yields a Detection.Result naming a destination, or null or an empty Maybe when it
 * does not apply. The bootstrap and in-app update steps only do work for its side effect and never
 * yield a destination. The failed payment check shares DetectionFlag with the default skip lambda:
 * it reads the flag and then sets it.
 */
package detection

import bootstrap.BootstrapRepository
import com.dormeria.lib.outdated.app.version.CheckPlayStoreForUpdateAction
import app.booking.state.AuthenticationDestination
import app.booking.state.Booking
import app.booking.state.FailedPaymentPrimer
import app.booking.state.MarketingPrimer
import app.booking.state.MissingEmail
import app.booking.state.OnboardingDestination as Onboarding
import app.booking.state.PermissionRationale
import app.booking.state.ProductPickerPrimer
import app.booking.state.StatusDestination
import app.booking.state.TrackingPrimer as TrackingPriming
import app.booking.state.RegistrationDestination as UserRegistration
import extensions.component1
import app.failedpayment.priming.ShouldShowFailedPaymentsPrimingAction
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxMaybe
import kotlinx.coroutines.rx3.rxSingle
import detection.DetectWorkflowAction2 as Detection
import app.location.ShouldSuppressRationale
import app.location.SuppressionFlowSource
import app.logging.Logger
import app.logging.Severity
import app.marketing.primer.ShouldShowMarketingPrimerAction
import missingemail.TermsUseCase
import app.preferences.Preference
import app.products.select.AutoSelectAction
import currentride.GetCurrentRideAction
import com.dormeria.lib.api.models.ApiBookingState as RideState
import app.tracking.TrackingConfiguration
import app.tracking.TrackingStatus
import app.userauth.UserAuthStore
import userprofile.UserProfileRepository2

/**
 * Every constructor dependency feeds one check. skipFailedPaymentsPrimingAction is a plain lambda,
 * so callers can pass their own skip rule, while the secondary constructor reads DetectionFlag.
 */
class DefaultDetectWorkflowAction(
    private val userAuthRepository: UserAuthStore,
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository2,
    private val getCurrentRideAction: GetCurrentRideAction,
    private val shouldSuppressLocationPermissionRationaleAction: ShouldSuppressRationale,
    private val getLocationPermissionAction: SuppressionFlowSource,
    private val trackingConfiguration: TrackingConfiguration,
    private val didShowOnboarding: Preference<Boolean>,
    private val shouldShowProductPickerPrimerAction: AutoSelectAction,
    private val shouldShowMarketingPrimerAction: ShouldShowMarketingPrimerAction,
    private val shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPrimingAction,
    private val skipFailedPaymentsPrimingAction: () -> Boolean,
    private val userHasMissingEmailAction: TermsUseCase,
    private val checkPlayStoreForUpdateAction: CheckPlayStoreForUpdateAction
) : DetectionFlow {

    // By default the failed payments priming is skipped once it has been checked before.
    constructor(
        userAuthRepository: UserAuthStore,
        bootstrapRepository: BootstrapRepository,
        userProfileRepository: UserProfileRepository2,
        getCurrentRideAction: GetCurrentRideAction,
        shouldSuppressLocationPermissionRationaleAction: ShouldSuppressRationale,
        getLocationPermissionAction: SuppressionFlowSource,
        trackingConfiguration: TrackingConfiguration,
        didShowOnboarding: Preference<Boolean>,
        shouldShowProductPickerPrimerAction: AutoSelectAction,
        shouldShowMarketingPrimerAction: ShouldShowMarketingPrimerAction,
        shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPrimingAction,
        userHasMissingEmailAction: TermsUseCase,
        checkPlayStoreForUpdateAction: CheckPlayStoreForUpdateAction
    ) : this(
        userAuthRepository,
        bootstrapRepository,
        userProfileRepository,
        getCurrentRideAction,
        shouldSuppressLocationPermissionRationaleAction,
        getLocationPermissionAction,
        trackingConfiguration,
        didShowOnboarding,
        shouldShowProductPickerPrimerAction,
        shouldShowMarketingPrimerAction,
        shouldShowFailedPaymentsPrimingAction,
        { DetectionFlag.isEnabled() },
        userHasMissingEmailAction,
        checkPlayStoreForUpdateAction
    )

    /**
     * A NOT_STARTED ride makes currentRide return null, so the ride check adds no destination.
     */
    private fun RideState.isNotStarted() =
        this == RideState.NOT_STARTED

    /**
     * Only these three states count as active. Any other state that is not NOT_STARTED goes to the
     * status destination.
     */
    private val RideState.isActiveRide: Boolean
        get() = this == RideState.SEARCHING || this == RideState.READY || this == RideState.PASSENGER_ACCEPTED

    /**
     * Turns the boolean Single into a Maybe: true emits a MarketingPrimer result, and false
     * completes empty.
     */
    private fun marketingPriming(): Maybe<Detection.Result> =
            shouldShowMarketingPrimerAction.invoke().flatMapMaybe { shouldShow ->
                if (shouldShow) {
                    Maybe.just(Detection.Result(MarketingPrimer))
                } else Maybe.empty()
            }

    /**
     * rxMaybe completes empty when the block returns null, so both "no missing email" and an Error
     * outcome leave this check without a result.
     */
    private fun missingEmail(): Maybe<Detection.Result> =
        rxMaybe {
            val useCaseOutcome = userHasMissingEmailAction.invoke()
            when (useCaseOutcome) {
                is TermsUseCase.Outcome.Success -> {
                    if (useCaseOutcome.hasMissingEmail) {
                        Detection.Result(MissingEmail)
                    } else null
                }
                // An Error outcome is treated like "no missing email" instead of failing the Maybe
                // and the whole workflow.
                TermsUseCase.Outcome.Error -> {
                    null
                }
            }
        }


    /**
     * Only an explicit false in the preference sends the user to onboarding.
     */
    private fun onboarding(): Detection.Result? =
        if (didShowOnboarding.value == false) Detection.Result(Onboarding) else null


    /**
     * Checks the location permission, e.g. granted=false with suppress=false gives
     * PermissionRationale, granted=false with suppress=true gives null, and granted=true always
     * gives null.
     */
    private suspend fun permissionsPriming(): Detection.Result? {
        // Reads the current value once rather than subscribing to later changes.
        val locationPermissionGranted = getLocationPermissionAction.invoke().value
        val shouldSuppressRationale: Boolean = shouldSuppressLocationPermissionRationaleAction.invoke()
        return if (!locationPermissionGranted && !shouldSuppressRationale) {
            Detection.Result(PermissionRationale)
        } else null

    }

    /**
     * A false result completes empty; true emits the ProductPickerPrimer result.
     */
    private fun productPickerPrimer(): Maybe<Detection.Result> =
            shouldShowProductPickerPrimerAction.invoke().flatMapMaybe {
                if (!it) Maybe.empty()
                else Maybe.just(Detection.Result(ProductPickerPrimer))
            }

    /**
     * firstOrError takes only the first emitted status and errors if the stream completes without
     * emitting one. Only DecisionPending leads to tracking priming.
     */
    private fun trackingPriming(): Maybe<Detection.Result> =
        trackingConfiguration.trackingStatus().firstOrError().flatMapMaybe { trackingStatus ->
            if (trackingStatus == TrackingStatus.DecisionPending) Maybe.just(Detection.Result(TrackingPriming))
            else Maybe.empty()
        }

    /**
     * When the auth store holds nothing, the result is AuthenticationDestination.
     */
    private fun userAuthentication(): Detection.Result? =
        if (userAuthRepository.get() == null) {
            Detection.Result(AuthenticationDestination, true)
        } else null


    // A missing or incomplete profile leads to the registration.
    private fun userRegistration(): Maybe<Detection.Result> {
        // Takes only the current profile. component1 from extensions unpacks the emitted value
        // into a possibly null profile.
        return userProfileRepository.userProfile().firstOrError()
            .flatMapMaybe { (userProfile) ->
                if (userProfile?.isComplete != true) Maybe.just(Detection.Result(UserRegistration))
                    else Maybe.empty()
            }
    }

    /**
     * Runs load for its side effect and then completes empty. An exception from load fails this
     * Maybe.
     */
    private fun bootstrap(): Maybe<Detection.Result> =
        rxMaybe {
            bootstrapRepository.load()
            return@rxMaybe null
        }

    /**
     * Triggers the update check and always completes empty unless the call throws.
     */
    private fun checkInAppUpdate(): Maybe<Detection.Result> =
        rxMaybe {
            checkPlayStoreForUpdateAction.invoke()
            null
        }

    /**
     * With ride state READY and offered solutions [s1, s2], the result is Booking(id, s1.id). With
     * READY and no solutions, it logs and returns null. A state that is neither NOT_STARTED nor
     * active gives StatusDestination(id, false). If there is no current ride at all, the result is
     * null.
     */
    private suspend fun currentRide(): Detection.Result? {
        val ride = getCurrentRideAction.invoke() ?: return null
        val rideId = ride.id
        val firstOfferedSolution = ride.offeredSolutions.firstOrNull()
        return if (ride.state.isNotStarted()) {
            null
        } else if (ride.state.isActiveRide && firstOfferedSolution != null) {
            Detection.Result(Booking(rideId, firstOfferedSolution.id))
        } else if (ride.state.isActiveRide && firstOfferedSolution == null) {
            // The isLoggable guard skips building the message when ERROR logging is off.
            if (Logger.isLoggable(Severity.ERROR)) Logger.error(this, "Ride('$rideId') is in creation mode but offeredSolutions are empty... Backend bug?", null)
            return null
        } else Detection.Result(StatusDestination(rideId, false))
    }

    private fun failedPaymentPrimer(): Maybe<Detection.Result> =
        rxMaybe(Dispatchers.IO) {
            // The skip decision is read before the flag is set, so the default lambda sees the
            // flag's earlier value and not the true written on the next line.
            val skipPaymentsPriming = skipFailedPaymentsPrimingAction.invoke()
            // The flag is set to true whether priming is later skipped, shown or not shown.
            DetectionFlag.setEnabled(true)
            if (skipPaymentsPriming) return@rxMaybe null
            if (shouldShowFailedPaymentsPrimingAction()) Detection.Result(
                FailedPaymentPrimer
            )
            else null
        }

    override fun invoke(): Single<DetectionFlow.DetectionOutcome> = rxSingle(Dispatchers.IO) {
        // A new Detection is built for each invoke, so no workflow state carries over between
        // calls.
        val detectionWorkflow = Detection()
            .apply {
                // Checks are registered in this order. addCallable takes plain functions,
                // addSource takes Maybe producers and addSuspendSource takes suspend functions.
                addCallable(::userAuthentication)
                addSource(::bootstrap)
                addSource(::checkInAppUpdate)
                addSource(::userRegistration)
                addSource(::missingEmail)
                addSource(::marketingPriming)
                addCallable(::onboarding)
                addSource(::trackingPriming)
                addSuspendSource(::permissionsPriming)
                addSource(::productPickerPrimer)
                addSource(::failedPaymentPrimer)
                addSuspendSource(::currentRide)
            }
        // The outcome of run becomes the Single's value. An exception thrown here becomes the
        // Single's error.
        detectionWorkflow.run()
    }
}
