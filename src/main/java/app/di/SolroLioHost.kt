package app.di

import app.ride.home.RideHomeScreen

/**
 * Gives access to the screen's SolroLioModel.
 */
internal interface SolroLioHost {
    val solroLioModel: RideHomeScreen
}
