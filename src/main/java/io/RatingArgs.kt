package io

import com.dormeria.domain.ride.models.RatingArgs
import px.o_2
import px.u_2
import ridestate.RideEvent

/**
 * Built only from RatingArgsReceived events and the args they carry.
 */
fun o_2<RideEvent>.ratingArgsOnce(): u_2<RatingArgs> = e0(RideEvent.RatingArgsReceived::class.java)
    .Y(RideEvent.RatingArgsReceived::args)
    .L()
