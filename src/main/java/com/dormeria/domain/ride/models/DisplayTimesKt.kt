/*
 * Maps an ApiLocation's displayTimes list to a DisplayTimes value by the list's size; the property
 * simply calls the function.
 */
@file:JvmName("DisplayTimesKt")

package com.dormeria.domain.ride.models

import com.dormeria.lib.api.models.ApiLocation
import app.logging.Logger
import app.logging.Severity

@get:JvmName("displayTimesObject")
val ApiLocation?.displayTimesObject: DisplayTimes get() = getDisplayTimesObject()

fun ApiLocation?.getDisplayTimesObject(): DisplayTimes {
    val timesList = this?.displayTimes
    // A null location or a null or empty list gives MissingOrFaulty.
    if (this == null || timesList.isNullOrEmpty()) {
        return DisplayTimes.MissingOrFaulty
    }
    return when (timesList.size) {
        1 -> DisplayTimes.Single(timesList[0])
        2 -> DisplayTimes.Range(timesList[0], timesList[1])
        else -> {
            val logger = Logger
            if (logger.isLoggable(Severity.ERROR)) {
                logger.error(this, "displayTimes size is not valid: ${timesList.size}", null)
            }
            DisplayTimes.MissingOrFaulty
        }
    }
}
