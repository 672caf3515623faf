/*
 * Abstract base for screen events that carries a public screen name; it implements AnalyticsEvent
 * and is Serializable, and the subclasses here set the name through the constructor.
 */
package app.analytics

abstract class ScreenEvent(val name: String): AnalyticsEvent, java.io.Serializable
