/*
 * Fetches incidents from the status page API and turns each into a notification for one configured
 * component. The response is unwrapped to its incident list, and an empty list completes the Maybe
 * without a value. Each incident keeps only its newest update that lists the component among those
 * affected. Errors are logged and swallowed, so callers see either a list or plain completion,
 * never an error.
 */
package com.dormeria.lib.incidents

import com.dormeria.lib.incidents.data.Api
import com.dormeria.lib.incidents.data.StatusPageIncident
import com.dormeria.lib.incidents.data.StatusPageIncidentUpdate
import com.dormeria.lib.incidents.data.toNotificationType

import com.dormeria.lib.logging.L
import com.dormeria.lib.logging.LogLevel

import com.dormeria.lib.notifications.Notification

import com.dormeria.lib.text.TextResource

import io.reactivex.Maybe

internal class StatusPageIncidentProvider(
    private val componentId: String,
    private val service: Api
) : IncidentProvider {
    override fun getIncidents(): Maybe<List<Notification>> {
        return service.incidentPage()
            .map {
                // A failed HTTP status or missing body is logged and treated as no incidents,
                // which the next step turns into an empty completion.
                if (!it.isSuccessful || it.body() == null) {
                    if (L.isEnabled(LogLevel.ERROR)) {
                        L.e(this, "Can't get incidentPage from StatusPage IO correctly. There is an error somewhere. Or maybe StatusPage.io down?! Notifications won't be received until it's fixed. (${it.code()}): ${it.errorBody()?.string()}", null)
                    }

                    listOf()
                } else {
                    it.body()!!.incidents
                }
            }
            .flatMapMaybe {
                // Completes without emitting when no incidents came back; the later mapping can
                // still yield an empty list when no update lists the component.
                if (it.isEmpty()) {
                    Maybe.empty()
                } else {
                    Maybe.just(it)
                }
            }
            .map { incidents ->
                incidents.mapNotNull { incident ->
                    findLatestUpdate(incident)?.let { toNotification(it, incident) }
                }
            }
            .doOnError {
                if (L.isEnabled(LogLevel.WARN)) {
                    L.w(this, "Status Page IO check failed: ${it.message}", null)
                }
            }
            .onErrorComplete()
    }

    // Newest update that affects this provider's component, if any.
    private fun findLatestUpdate(incident: StatusPageIncident): StatusPageIncidentUpdate? {
        // Sorting newest-first makes firstOrNull return the latest matching update; incidents with
        // no matching update are dropped by mapNotNull in getIncidents.
        return incident.incidentUpdates
            .sortedByDescending { it.updated }
            .firstOrNull { update: StatusPageIncidentUpdate ->
                update.affectedComponents.any {
                    it.code == componentId
                }
            }
    }

    private fun toNotification(
        update: StatusPageIncidentUpdate,
        incident: StatusPageIncident
    ): Notification = Notification(
        id = update.id,
        type = incident.components.first { it.id == componentId }.status.toNotificationType(),
        header = TextResource.from(incident.name),
        body = TextResource.from(update.body),
        false,
        null
    )
}
