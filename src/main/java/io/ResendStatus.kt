package io

import ride.RideEvent

/**
 * Sent for a scheduled ride: the status screen closes.
 */
object ResendStatus : RideEvent
