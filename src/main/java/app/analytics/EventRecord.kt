/*
 * Turns an event and its data map into a name and a screen flag.
 */
package app.analytics

class EventRecord(analyticsEvent: AnalyticsEvent, val data: Map<String, Any>) {
  /**
   * Both when expressions must cover every subtype, for example "menu_support_cta_tap" becomes
   * "A_menu_support_cta_tap".
   */
  val name = when (analyticsEvent) {
    is ScreenEvent ->
      analyticsEvent.name
    is AnalyticsEvent2 ->
      "A_${analyticsEvent.eventName}"
  }

  val screen = when (analyticsEvent) {
    is ScreenEvent -> true
    is AnalyticsEvent2 -> false
  }

  val isScreen get() = screen
}
