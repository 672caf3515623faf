package ride

/**
 * An action the ride status knot performs after a change.
 */
interface BookingEffect
