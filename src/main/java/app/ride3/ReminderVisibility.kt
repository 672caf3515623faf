/*
 * Three reminder visibility states: Enabled, Disabled and Gone.
 */
package app.ride3

enum class ReminderVisibility {
  Enabled,
  Disabled,
  Gone,
}
