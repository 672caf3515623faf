/*
 * Screen event named "dialogPTTicket"; its toString is the generic "Screen".
 */
package app.analytics

data object DialogPtTicketScreen : ScreenEvent("dialogPTTicket") {
    override fun toString(): String = "Screen"
}
