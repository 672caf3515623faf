/*
 * Tracking states; only Active makes TrackingManager enable Firebase collection.
 */
package app.tracking

enum class TrackingStatus {
    Active,
    Inactive,
    DecisionPending,
}
