/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object OriginFormListItemTap : AnalyticsEvent2("origin_form_list_item_tap")
