/*
 * Singleton screen event ixviLinOutstanding, built on ScreenEvent rather than AnalyticsEvent2;
 * toString prints only Screen.
 */
package app.analytics

object IxviLinOutstandingScreen : ScreenEvent(name = "ixviLinOutstanding") {
    override fun equals(other: Any?): Boolean = this === other || other is IxviLinOutstandingScreen

    override fun hashCode(): Int = -1404789827

    override fun toString(): String = "Screen"
}
