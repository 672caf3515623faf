package io

import com.dormeria.domain.ride.models.RatingArgs
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import ride.RideEvent

/**
 * Built only from RatingArgsReceived events and the args they carry.
 */
fun o_2<RideEvent>.ratingArgsOnce(): u_2<RatingArgs> = ofType(RideEvent.RatingArgsReceived::class.java)
    .map(RideEvent.RatingArgsReceived::args)
    .firstOrError()
