package icons

import com.dormeria.app.R

/**
 * Drawable resource ids by name.
 */
object Icons {
    @JvmField val account: Int = R.drawable.account
    @JvmField val back: Int = R.drawable.back
    @JvmField val booking: Int = R.drawable.booking
    @JvmField val cards: Int = R.drawable.cards
    @JvmField val creditCard: Int = R.drawable.credit_card
    @JvmField val fare: Int = R.drawable.fare
    @JvmField val ic_arrival: Int = R.drawable.ic_arrival
    @JvmField val ic_departure: Int = R.drawable.ic_departure
    @JvmField val ic_mail: Int = R.drawable.ic_mail
    @JvmField val ic_qa: Int = R.drawable.ic_qa
    @JvmField val ic_website: Int = R.drawable.ic_website
    @JvmField val ixviLin: Int = R.drawable.ixvi_lin
    @JvmField val listImage: Int = R.drawable.list_image
    @JvmField val myTickets: Int = R.drawable.my_tickets
    @JvmField val passengers: Int = R.drawable.passengers
    @JvmField val payment: Int = R.drawable.payment
    @JvmField val searchFieldIcon: Int = R.drawable.search_field_icon
    @JvmField val statusIcon: Int = R.drawable.status_icon
    @JvmField val support: Int = R.drawable.support
    @JvmField val ticket: Int = R.drawable.ticket
    @JvmField val wheelchair: Int = R.drawable.wheelchair
}
