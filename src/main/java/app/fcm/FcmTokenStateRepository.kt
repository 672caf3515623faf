/*
 * Holds the push registration state as a stream seeded from storage and updates it in response to
 * register and unregister actions. A register action is ignored while the state is Registering.
 * Otherwise it emits Registering, fetches a token, sends it to the registrar and emits the mapped
 * result, with any error becoming NotRegistered ERROR. Unregister just emits NotRegistered
 * INVALID. Each later non-Registering state that differs from the last stored one is written back.
 */
package app.fcm

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.kotlin.withLatestFrom

@SuppressLint("CheckResult")
internal class FcmTokenStateRepository(
    private val persistence: RegistrationStore,
    private val registrar: RegistrationApi,
    private val provider: TokenProvider,
) : PushRegistration {

    /**
     * The BehaviorSubject replays the latest state to new subscribers; it is serialized because
     * both action pipelines and asynchronous register results feed it.
     */
    override val state: Subject<PushRegistration.RegistrationState> =
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<PushRegistration.RegistrationState>().toSerialized()
    private val actions: Subject<FcmTokenAction> = io.reactivex.rxjava3.subjects.PublishSubject.create<FcmTokenAction>().toSerialized()

    private fun registerTokenState(): Single<PushRegistration.RegistrationState> =
        provider.tokenFlow()
            .flatMap { token ->
                registrar.register(token)
            }
            .map { result -> result.toRegistrationState() }
            .onErrorReturnItem(PushRegistration.RegistrationState.NotRegistered(PushRegistration.FailureReason.ERROR))

    init {
        @Suppress("MagicNumber")
        val gracePeriod = 1L
        // restore the last persisted state
        state.onNext(persistence.read())

        // withLatestFrom drops actions until state has a value, which the restored item above
        // provides; doOnNext then sets Registering synchronously, so a second quick action is
        // filtered out.
        actions.ofType(FcmTokenAction.RegisterTokenAction::class.java).withLatestFrom(state)
            .filter { (_, registrationState) -> registrationState != PushRegistration.RegistrationState.Registering }
            .doOnNext { state.onNext(PushRegistration.RegistrationState.Registering) } // Signal registering
            .flatMapSingle { registerTokenState() }
            .subscribe(state)

        actions.ofType(FcmTokenAction.InvalidateTokenAction::class.java)
            .map {
                PushRegistration.RegistrationState.NotRegistered(PushRegistration.FailureReason.INVALID)
            }
            .subscribe(state)

        // Persist state, skipping the restored one
        state.skip(gracePeriod)
            .filter { it != PushRegistration.RegistrationState.Registering } // Ignore Registering
            .distinctUntilChanged()
            .subscribe(persistence::write)
    }

    override fun register() = actions.onNext(FcmTokenAction.RegisterTokenAction)

    override fun unregister() = actions.onNext(FcmTokenAction.InvalidateTokenAction)

    sealed class FcmTokenAction {

        object RegisterTokenAction : FcmTokenAction() {

            override fun toString(): String = "RegisterToken"
        }

        object InvalidateTokenAction : FcmTokenAction() {

            override fun toString(): String = "InvalidateTokenRegistration"
        }
    }
}
