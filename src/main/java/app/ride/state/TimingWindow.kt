/*
 * Three constants naming time-window cases; the enum has no other members.
 */
package app.ride.state

enum class TimingWindow {
    TOO_EARLY, TOO_LATE, IN_PAST
}
