package com.dormeria.lib.api.models

/**
 * The result comes only from dropoff.hasDifferentPoint; destination itself is not read here.
 */
public val ApiRideResponse.hasDifferentDropoffAndDestinationPoints: Boolean
  get() = dropoff.hasDifferentPoint
