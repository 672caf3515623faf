/*
 * Function type whose invoke returns a StateFlow of booleans.
 */
package app.location

import kotlinx.coroutines.flow.StateFlow

fun interface SuppressionFlowSource {
    operator fun invoke(): StateFlow<Boolean>
}
