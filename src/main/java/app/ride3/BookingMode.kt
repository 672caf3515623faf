/*
 * Enumerates three booking modes: ad hoc only, both, or pre-book only.
 */
package app.ride3

enum class BookingMode {
    AdHocOnly,
    AdHocAndPreBook,
    PreBookOnly
}
