/*
 * Declares accessors for the location and permission-rationale collaborators, reached through one
 * process-wide instance.
 */
package app.location2

import app.location.OptionalLocationSource
import app.location.RationalePermissionRequester
import app.location.SetSuppressionAction
import app.location.ShouldSuppressRationale
import app.location.SuppressionFlowSource
import app.location.VoidAction

interface AppGraph {

    fun getSetSuppressionAction(): SetSuppressionAction

    fun getLocationRepository(): ShouldSuppressRationale

    fun getLocationPermissionAction(): SuppressionFlowSource

    fun getFeatureFlags(): RationalePermissionRequester

    fun getLocationTracker(): LocationTracker

    fun getLocationState(): OptionalLocationSource

    fun getPermissionStore(): VoidAction

    companion object {
        /**
         * Reading instance before it is assigned throws UninitializedPropertyAccessException, so
         * assignment must come before any access through it.
         */
        lateinit var instance: AppGraph
    }
}
