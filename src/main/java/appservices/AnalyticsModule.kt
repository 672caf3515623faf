/*
 * Holds four read-only strings: analytics key, secret, host and app scheme.
 */
package appservices

class AnalyticsModule(
    val analyticsKey: String,
    val analyticsSecret: String,
    val analyticsHost: String,
    val appScheme: String
)
