/*
 * Maps each status page status to a notification severity: outages and degraded performance become
 * warnings or errors, maintenance keeps its own type, and unsupported or operational become
 * informational.
 */
package com.dormeria.lib.incidents.data

import com.dormeria.lib.notifications.Notification.Type

internal fun StatusPageStatus.toNotificationType(): Type = when (this) {
    StatusPageStatus.UNSUPPORTED -> Type.INFO
    StatusPageStatus.OPERATIONAL -> Type.INFO
    StatusPageStatus.UNDER_MAINTENANCE -> Type.MAINTENANCE
    StatusPageStatus.DEGRADED_PERFORMANCE -> Type.WARNING
    StatusPageStatus.PARTIAL_OUTAGE -> Type.WARNING
    StatusPageStatus.MAJOR_OUTAGE -> Type.ERROR
}
