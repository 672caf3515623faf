/*
 * Gives access to location helpers through one shared instance set by assignInstance. get() and
 * holder() both return that same instance, and both throw until it is set.
 */
package location

import app.location.OptionalLocationSource
import app.location.RationalePermissionRequester
import app.location.SuppressionFlowSource

interface LocationComponent {
    fun suppressionFlowSource(): SuppressionFlowSource
    fun rationalePermissionRequester(): RationalePermissionRequester
    fun optionalLocationSource(): OptionalLocationSource

    companion object {
        lateinit var instance: LocationComponent
        @JvmName("assignInstance") fun setInstance(value: LocationComponent) { instance = value }
        fun get(): LocationComponent = instance
        fun holder(): LocationComponent = instance
    }
}
