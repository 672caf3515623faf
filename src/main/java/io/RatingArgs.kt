/*
 * Takes the args of the first RatingArgsReceived event; the Single errors if the stream completes
 * without one.
 */
package io

import com.dormeria.domain.ride.models.RatingArgs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ride.RideEvent

fun Observable<RideEvent>.ratingArgsOnce(): Single<RatingArgs> = ofType(RideEvent.RatingArgsReceived::class.java)
    .map(RideEvent.RatingArgsReceived::args)
    .firstOrError()
