/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object SetRouteDestSetDrugStoreCtaTap : AnalyticsEvent2("set_route_dest_set_drug_store_cta_tap")
