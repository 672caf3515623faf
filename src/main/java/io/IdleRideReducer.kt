/*
 * Declares a file-private singleton implementing RideReducer, adding no members of its own.
 */
package io

import ride.RideReducer

private object IdleRideReducer : RideReducer
