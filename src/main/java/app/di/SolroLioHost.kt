package app.di

import app.ride.creation.SolroLioModel

/**
 * Gives access to the screen's SolroLioModel.
 */
internal interface SolroLioHost {
    val solroLioModel: SolroLioModel
}
