/*
 * Models a ride-booking flow as a sealed set of immutable states, each reporting its Step and the
 * map viewport to show. Early states hold nullable Setting wrappers for time, places and options,
 * and later states hold resolved values such as BookingTime and LocationSelection, so nullability
 * narrows as the flow advances. Every Offers variant shares the OFFERS step and every Booking
 * variant shares BOOKING, so code that switches on step handles loading, listing, confirming and
 * cancelling alike. Because the hierarchy is sealed, a when expression over it must cover every
 * concrete variant.
 */
package app.ride

import app.ride.state.toCoordinateLocationFromStation
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.api.models.ApiArea
import location.LocationSource
import location.LocationSource.LocationSelection
import app.map.MapViewport

sealed class BookingState {

    /**
     * Each concrete state fixes this to one constant, and the Offers and Booking groups set it
     * once for all their variants.
     */
    abstract val step: Step
    abstract val mapViewport: MapViewport
    /**
     * Alias that reads step on each access and keeps no state of its own.
     */
    val kind: Step get() = step

    /**
     * Several states can map to one Step, so this enum has fewer values than there are concrete
     * states.
     */
    enum class Step {
        TIME,
        PREBOOKING_TIME,
        ORIGIN,
        DESTINATION,
        OPTIONS,
        OFFERS,
        BOOKING,
    }

    /**
     * Every input is nullable, so this state can be built before anything is chosen while still
     * carrying earlier picks.
     */
    data class Time(
        val bookingTime: Setting<BookingTime>?,
        val origin: Setting<LocationSource>?,
        val destination: Setting<LocationSource>?,
        val options: BookingOptions?,
        override val mapViewport: MapViewport,
        val eldeZo: EldeZo?,
    ) : BookingState() {
        override val step = Step.TIME
    }

    /**
     * Unlike Time, the booking time setting is required here, together with the picker
     * configuration.
     */
    data class PrebookingTime(
        val bookingTime: Setting<BookingTime>,
        val origin: Setting<LocationSource>?,
        val destination: Setting<LocationSource>?,
        val options: BookingOptions?,
        override val mapViewport: MapViewport,
        val timePickerConfig: TimePickerConfig,
        val eldeZo: EldeZo?,
    ) : BookingState() {
        override val step = Step.PREBOOKING_TIME
    }

    /**
     * The booking time is now a plain resolved value, and the origin setting is required.
     */
    data class Origin(
        val bookingTime: BookingTime,
        val origin: Setting<LocationSource>,
        val destination: Setting<LocationSource>?,
        val options: BookingOptions?,
        val zoom: Float,
        val area: ApiArea,
        val eldeZo: EldeZo?,
    ) : BookingState() {
        override val step = Step.ORIGIN
        /**
         * The viewport is computed on each read from the origin value and zoom, so a copy with a
         * new origin or zoom moves the map with no stored field to update.
         */
        override val mapViewport get() = origin.value.toCoordinateLocationFromStation(zoom)
    }

    /**
     * The origin is resolved to a LocationSelection, and its area is kept next to the
     * destination's area.
     */
    data class Destination(
        val bookingTime: BookingTime,
        val origin: LocationSelection,
        val destination: Setting<LocationSource>,
        val options: BookingOptions?,
        val zoom: Float,
        val originArea: ApiArea,
        val area: ApiArea,
        val eldeZo: EldeZo?,
    ) : BookingState() {
        override val step = Step.DESTINATION
        /**
         * The viewport follows the destination value in the same way Origin follows its origin.
         */
        override val mapViewport get() = destination.value.toCoordinateLocationFromStation(zoom)
    }

    /**
     * All booking inputs are non-null here, along with constraints, both areas and the
     * creatingRide flag.
     */
    data class Options(
        val bookingTime: BookingTime,
        val origin: LocationSelection,
        val destination: LocationSelection,
        val options: BookingOptions,
        val constraints: BookingConstraints,
        val originArea: ApiArea,
        val destinationArea: ApiArea,
        val locationZoom: Float,
        val creatingRide: Boolean,
        override val mapViewport: MapViewport,
        val eldeZo: EldeZo?,
    ) : BookingState() {
        override val step = Step.OPTIONS
    }

    /**
     * Every offers variant must carry a rideId.
     */
    sealed class Offers : BookingState() {
        abstract val optionsData: OptionsData
        abstract val rideId: String
        override val step = Step.OFFERS

        data class OffersLoading(
            override val optionsData: OptionsData,
            override val mapViewport: MapViewport,
            override val rideId: String
        ) : Offers()

        data class OfferList(
            override val optionsData: OptionsData,
            override val mapViewport: MapViewport,
            override val rideId: String,
            val rideData: OfferSnapshot,
        ) : Offers() {
            /**
             * Alias that returns rideData unchanged.
             */
            val offer: OfferSnapshot get() = rideData
        }

        data class OffersCancelling(
            override val optionsData: OptionsData,
            override val mapViewport: MapViewport,
            override val rideId: String,
        ) : Offers()
    }

    sealed class Booking : BookingState() {
        /**
         * Nullable here, unlike in Offers, so a booking state can exist without options data.
         */
        abstract val optionsData: OptionsData?
        abstract val bookingData: BookingData
        override val step = Step.BOOKING

        data class BookingLoading(
            override val optionsData: OptionsData?,
            override val mapViewport: MapViewport,
            override val bookingData: BookingData,
        ) : Booking()

        data class BookingCancelling(
            override val optionsData: OptionsData?,
            override val mapViewport: MapViewport,
            override val bookingData: BookingData,
            val rideData: OfferSnapshot,
            val paymentSelection: PaymentSelection,
        ) : Booking()

        /**
         * Groups Confirming and Loaded so callers can read rideData and paymentSelection without
         * telling them apart.
         */
        sealed class BookingConfirmation(
            override val optionsData: OptionsData?,
            override val mapViewport: MapViewport,
            override val bookingData: BookingData,
        ) : Booking() {
            abstract val rideData: OfferSnapshot
            abstract val paymentSelection: PaymentSelection

            data class BookingConfirming(
                override val optionsData: OptionsData?,
                override val mapViewport: MapViewport,
                override val bookingData: BookingData,
                override val rideData: OfferSnapshot,
                override val paymentSelection: PaymentSelection,
            ) : BookingConfirmation(optionsData, mapViewport, bookingData)

            data class BookingLoaded(
                override val optionsData: OptionsData?,
                override val mapViewport: MapViewport,
                override val bookingData: BookingData,
                override val rideData: OfferSnapshot,
                override val paymentSelection: PaymentSelection,
            ) : BookingConfirmation(optionsData, mapViewport, bookingData)
        }
    }
}
