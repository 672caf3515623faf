/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object SetRouteOriginSetDrugStoreCtaTap : AnalyticsEvent2("set_route_origin_set_drug_store_cta_tap")
