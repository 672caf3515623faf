/*
 * Builds the ride home screen by tying the knot and the passed-in disposables to the screen's
 * lifetime. It then lets each feature register on the knot, composes it, and exposes the four sub
 * view models.
 */
package app.ride.home

import feature.Feature
import de.halfbit.knot3.CompositeKnot as Knot
import app.ride.RideState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import com.dormeria.ui.screens.BaseViewModel

internal class RideHomeScreen(
    knot: Knot<RideState>,
    disposables: CompositeDisposable,
    primeRegistrars: Set<@JvmSuppressWildcards Feature<RideState>>,
    val bottomSheetViewModel: BottomSheetViewModel,
    val mainViewModel: MainViewModel,
    val mapViewModel: MapViewModel,
    val buttonsViewModel: ButtonsViewModel,
) : BaseViewModel() {

    init {
        this.disposables.plusAssign(disposables)
        this.disposables.plusAssign(knot)
        primeRegistrars.forEach { registrar ->
            registrar.register(knot)
        }
        // Composition runs only after every feature has registered.
        knot.compose()
    }
}
