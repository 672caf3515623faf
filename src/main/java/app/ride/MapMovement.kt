/*
 * Names whether the map is idle, being dragged or animating.
 */
package app.ride

enum class MapMovement {
    IDLE,
    DRAGGING,
    ANIMATING,
}
