/*
 * Base type for an analytics user property, holding a fixed name and value pair.
 */
package analytics.userproperty

abstract class AnalyticsUserProperty(val name: String, val value: String)
