/*
 * Abstracts a source of incident notifications, delivered as an Rx Maybe.
 */
package com.dormeria.lib.incidents

import com.dormeria.lib.notifications.Notification
import io.reactivex.Maybe

interface IncidentProvider {
    fun getIncidents(): Maybe<List<Notification>>
}
