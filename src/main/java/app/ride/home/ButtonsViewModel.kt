/*
 * Bundles five button-related sources into one object through Kotlin interface delegation. Callers
 * see a single view model, while each interface's members are answered by the matching constructor
 * delegate. No member is overridden, so no call is intercepted.
 */
package app.ride.home

import app.ride3.BooleanFlagSource
import app.ride3.LoadingState
import app.ride3.Refreshable
import app.ride3.RideAddonSource
import app.ride3.ScreenRouter

internal class ButtonsViewModel(
    private val menuIconDelegate: LoadingState,
    private val myLocationButtonDelegate: ScreenRouter,
    private val backButtonVisibilityDelegate: BooleanFlagSource,
    private val backButtonClickDelegate: Refreshable,
    private val rideStateTrackingDelegate: RideAddonSource
) : LoadingState by menuIconDelegate,
    ScreenRouter by myLocationButtonDelegate,
    BooleanFlagSource by backButtonVisibilityDelegate,
    Refreshable by backButtonClickDelegate,
    RideAddonSource by rideStateTrackingDelegate
