/*
 * Maps short names to Android drawable resource ids so that code can refer to icons through one
 * object. Every entry is a @JvmField, so Java reads it as a static field such as Icons.account
 * instead of through a getter. The values are read from R.drawable once, when the object is first
 * initialized, and never change because each is a val. The names follow no single pattern: some
 * start with a capital, some keep the ic_ prefix of their resource, and the rest are the camel
 * case of the resource name. Look a name up here rather than derive it from the file name.
 */
package icons

import com.dormeria.app.R

/**
 * Drawable resource ids by name.
 */
object Icons {
    @JvmField val accompanying: Int = R.drawable.accompanying
    @JvmField val account: Int = R.drawable.account
    @JvmField val adult: Int = R.drawable.adult
    @JvmField val back: Int = R.drawable.back
    @JvmField val bicycle: Int = R.drawable.bicycle
    @JvmField val booked: Int = R.drawable.booked
    @JvmField val booking: Int = R.drawable.booking
    @JvmField val cards: Int = R.drawable.cards
    @JvmField val child: Int = R.drawable.child
    @JvmField val childSeat: Int = R.drawable.child_seat
    /**
     * Capitalized, so callers must write Icons.Concessionary; a lowercase reference does not
     * compile.
     */
    @JvmField val Concessionary: Int = R.drawable.concessionary
    @JvmField val creditCard: Int = R.drawable.credit_card
    @JvmField val destination: Int = R.drawable.destination
    @JvmField val deutschlandticket: Int = R.drawable.deutschlandticket
    @JvmField val disabledPass: Int = R.drawable.disabled_pass
    @JvmField val dog: Int = R.drawable.dog
    @JvmField val dotHue: Int = R.drawable.dot_hue
    @JvmField val dropoff: Int = R.drawable.dropoff
    /**
     * Email, Delete and More, and later Phone, Privacy and Profile, are capitalized as well.
     * Privacy and ic_privacy point at two different drawables.
     */
    @JvmField val Email: Int = R.drawable.email
    @JvmField val Delete: Int = R.drawable.delete
    @JvmField val More: Int = R.drawable.more
    @JvmField val failed: Int = R.drawable.failed
    @JvmField val fallback: Int = R.drawable.fallback
    @JvmField val fare: Int = R.drawable.fare
    /**
     * The ic_ entries keep the resource's snake_case name unchanged, unlike childSeat or
     * creditCard, which turn child_seat and credit_card into camel case.
     */
    @JvmField val ic_arrival: Int = R.drawable.ic_arrival
    @JvmField val ic_departure: Int = R.drawable.ic_departure
    @JvmField val ic_hotline: Int = R.drawable.ic_hotline
    @JvmField val ic_mail: Int = R.drawable.ic_mail
    @JvmField val ic_other: Int = R.drawable.ic_other
    @JvmField val ic_privacy: Int = R.drawable.ic_privacy
    @JvmField val ic_qa: Int = R.drawable.ic_qa
    @JvmField val ic_sms: Int = R.drawable.ic_sms
    @JvmField val ic_terms: Int = R.drawable.ic_terms
    @JvmField val ic_website: Int = R.drawable.ic_website
    @JvmField val idCard: Int = R.drawable.id_card
    @JvmField val infant: Int = R.drawable.infant
    @JvmField val infoDetails: Int = R.drawable.info_details
    @JvmField val ixviLin: Int = R.drawable.ixvi_lin
    @JvmField val listImage: Int = R.drawable.list_image
    @JvmField val luggage: Int = R.drawable.luggage
    @JvmField val myLocation: Int = R.drawable.my_location
    @JvmField val myTickets: Int = R.drawable.my_tickets
    @JvmField val nationalTicket: Int = R.drawable.national_ticket
    @JvmField val noResult: Int = R.drawable.no_result
    @JvmField val origin: Int = R.drawable.origin
    @JvmField val passengers: Int = R.drawable.passengers
    @JvmField val payment: Int = R.drawable.payment
    @JvmField val pending: Int = R.drawable.pending
    @JvmField val Phone: Int = R.drawable.phone
    @JvmField val pickup: Int = R.drawable.pickup
    @JvmField val Privacy: Int = R.drawable.privacy
    @JvmField val Profile: Int = R.drawable.profile
    @JvmField val promoCode: Int = R.drawable.promo_code
    @JvmField val publicTransportTicket: Int = R.drawable.public_transport_ticket
    @JvmField val pushchair: Int = R.drawable.pushchair
    @JvmField val searchFieldIcon: Int = R.drawable.search_field_icon
    @JvmField val selectAll: Int = R.drawable.select_all
    @JvmField val statusIcon: Int = R.drawable.status_icon
    @JvmField val support: Int = R.drawable.support
    @JvmField val ticket: Int = R.drawable.ticket
    @JvmField val vehicle: Int = R.drawable.vehicle
    @JvmField val walker: Int = R.drawable.walker
    @JvmField val wheelchair: Int = R.drawable.wheelchair
}
