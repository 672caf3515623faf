/*
 * Copies the name and value out of a given user property into a plain holder.
 */
package analytics.userproperty

class AnalyticsUserPropertyValue(analyticsUserProperty: AnalyticsUserProperty) {
    val name = analyticsUserProperty.name
    val value = analyticsUserProperty.value
}
