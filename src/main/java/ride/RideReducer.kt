package ride

/**
 * A reducer of the ride status knot.
 */
interface RideReducer
