/*
 * Names five ride stages, declared from moving to pickup through dropped off.
 */
package app.itinerary

enum class RideStatus {
    MovingToPickup,
    ArrivedAtPickup,
    MovingToDropoff,
    ArrivedAtDropoff,
    DroppedOff,
}
