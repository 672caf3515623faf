/*
 * One shared ScreenEvent instance; the name it passes up never changes between uses.
 */
package app.analytics

data object PrivacySettingsScreen : ScreenEvent("privacySettings")
