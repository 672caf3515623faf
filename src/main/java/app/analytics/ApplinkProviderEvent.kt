/*
 * Data-class analytics event whose string embeds the provider name, for example "X" gives
 * "ApplinkX" and null gives "Applinknull"; the overridden toString shows only the field.
 */
package app.analytics

data class ApplinkProviderEvent(
    val providerName: String?
) : AnalyticsEvent2("Applink$providerName") {
    override fun toString(): String = "Applink(providerName=$providerName)"
}
