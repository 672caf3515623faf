/*
 * Adapts the referral knot to the screen's reactive streams. User actions go in as InviteCodeState
 * changes through knot.change. State comes back as one shared, replayed stream, and every screen
 * flag is derived from it. Redeem outcomes travel on a separate subject and become close and share
 * events. The knot and the state connection are both held in disposables, so they are released
 * together with the view model.
 */
package referral

import app.referral3.ReferralData
import app.referral3.ShareAppData
import app.ride.status.ReferralStatusAction
import app.ride.status.ResultProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import reactive.EventStream
import resources.R
import text.TextRef

/**
 * Maps the referrals knot onto the screen's streams. Redeem outcomes arrive once through the relay.
 */
internal class ReferralViewModel(
    private val appName: String,
    referralStatusAction: ReferralStatusAction,
    redeemReferralCodeAction: ResultProvider,
) : ReferralsViewModel() {
    /**
     * A PublishSubject stores nothing, so an outcome emitted while no one observes closeEvents or
     * shareEvents is lost.
     */
    private val outcomes = PublishSubject.create<RedeemOutcome>()
    private val knot = referralFeature(appName, referralStatusAction, redeemReferralCodeAction, Consumer { outcomes.onNext(it) })
    /**
     * replay(1).autoConnect(1) subscribes to the knot once, when the first derived stream is
     * observed, and hands every later subscriber the latest state.
     */
    private val state: Observable<ScreenState> = knot.state.replay(1).autoConnect(1) { disposables.add(it) }
    private val ready: Observable<ScreenState.ReadyState> = state.ofType(ScreenState.ReadyState::class.java)

    override val closeEvents: EventStream<Unit> = outcomes.filter { it == RedeemOutcome.RedeemFailure }.map { }
    override val shareEvents: EventStream<Unit> = outcomes.filter { it == RedeemOutcome.Redeemed }.map { }
    /**
     * True only while the redeem section is Entered with status InvalidCode; NotEntered maps to
     * false.
     */
    override val isLoading: EventStream<Boolean> =
        ready.map { (it.refer as? Refer.Entered)?.status == Refer.Status.InvalidCode }.distinctUntilChanged()
    override val isEmpty: EventStream<Boolean> =
        state.map { it == ScreenState.LoadingState || it == ScreenState.InitialState }.distinctUntilChanged()
    /**
     * Example: Entered(code = "AB12", status = Idle) gives true, Entered("  ", Idle) gives false
     * because the code is blank, and NotEntered gives false.
     */
    override val isReferralEnabled: EventStream<Boolean> =
        ready.map { (it.refer as? Refer.Entered)?.let { e -> e.status == Refer.Status.Idle && e.code.isNotBlank() } ?: false }
            .distinctUntilChanged()
    override val isRefreshing: EventStream<Boolean> =
        ready.map { (it.refer as? Refer.Entered)?.let { e -> e.status != Refer.Status.Redeeming } ?: false }
            .distinctUntilChanged()
    override val isButtonEnabled: EventStream<Boolean> = ready.map { it.refer is Refer.Entered }.distinctUntilChanged()
    /**
     * distinctUntilChanged compares the Available value before mapping, so an unchanged invite
     * section builds no new ReferralData.
     */
    override val referralData: EventStream<ReferralData> = ready.map { it.redeem }
        .ofType(RedeemInfo.Available::class.java)
        .distinctUntilChanged()
        .map {
            ReferralData(
                it.description,
                it.invitesLeft,
                it.code,
                TextRef.ofResId(R.string.referrals_share_message, appName, it.code),
            )
        }
    override val isSuccess: EventStream<Boolean> = state.map { it == ScreenState.FailureState }.distinctUntilChanged()
    /**
     * take(1) emits once, for the first ready state with no invites left, and then completes.
     */
    override val errorState: EventStream<ShareAppData> = ready.filter { it.redeem == RedeemInfo.None }
        .take(1)
        .map {
            ShareAppData(
                TextRef.ofResId(R.string.referrals_share_app_description),
                TextRef.ofResId(R.string.referrals_share_app_message, appName),
            )
        }

    init {
        disposables.add(knot)
    }

    override fun submitCode(code: String) {
        knot.change.accept(InviteCodeState.EnteredCode(code))
    }

    override fun onShareClicked() {
        knot.change.accept(InviteCodeState.RedeemState.Redeem)
    }

    override fun onDismissClicked() {
        knot.change.accept(InviteCodeState.LoadInitialData.Load)
    }
}
