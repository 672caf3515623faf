/*
 * Maps passenger option kinds and passenger kinds to drawable resources. PassengerRes and
 * OptionRes both alias icons.Icons, so either prefix reads from the same object.
 */
package app.sylavo

import icons.Icons as PassengerRes
import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.PassengerType
import icons.Icons as OptionRes

/**
 * The when is exhaustive, so adding an option kind breaks compilation until it gets an icon here.
 */
internal fun PassengerOption.Type.toIconRes(): Int {
    return when (this) {
        PassengerOption.Type.DOG -> PassengerRes.dog
        PassengerOption.Type.LUGGAGE -> OptionRes.luggage
        PassengerOption.Type.BICYCLE -> PassengerRes.bicycle
        PassengerOption.Type.WHEELCHAIR -> OptionRes.wheelchair
        PassengerOption.Type.ID_CARD -> PassengerRes.idCard
        PassengerOption.Type.ACCOMPANYING -> PassengerRes.accompanying
        PassengerOption.Type.DEUTSCHLANDTICKET -> PassengerRes.deutschlandticket
        PassengerOption.Type.DISABLED_PASS -> PassengerRes.disabledPass
        PassengerOption.Type.WALKER -> PassengerRes.walker
        PassengerOption.Type.PUSHCHAIR -> PassengerRes.pushchair
        PassengerOption.Type.CHILDSEAT -> PassengerRes.childSeat
        PassengerOption.Type.PUBLIC_TRANSPORT_TICKET -> OptionRes.publicTransportTicket
        // Both kinds share one icon.
        PassengerOption.Type.BAHNCARD, PassengerOption.Type.NATIONAL_TICKET -> PassengerRes.nationalTicket
        PassengerOption.Type.FALLBACK -> PassengerRes.fallback
    }
}

/**
 * Returns an icon from Icons for each passenger kind; PassengerItemsKt uses it for the row icon.
 */
internal fun PassengerType.Type.toLabelRes(): Int {
    return when (this) {
        PassengerType.Type.ADULT -> OptionRes.adult
        PassengerType.Type.CHILD -> PassengerRes.child
        PassengerType.Type.INFANT -> PassengerRes.infant
        // Shares the adult icon.
        PassengerType.Type.FALLBACK -> OptionRes.adult
    }
}
