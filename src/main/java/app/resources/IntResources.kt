/*
 * Exposes plural resource ids as @JvmField fields, so Java code reads them as plain static fields
 * instead of through getters.
 */
package app.resources

import com.dormeria.app.R

/**
 * Plurals resource ids by name.
 */
object IntResources {
    /**
     * Each value is a plurals resource id, resolved together with a quantity when the text is
     * built.
     */
    @JvmField val invitesLeftPlural: Int = R.plurals.invites_left_plural
    @JvmField val minutes: Int = R.plurals.minutes
    @JvmField val minutesToDropoff: Int = R.plurals.minutes_to_dropoff
    @JvmField val minutesToPickup: Int = R.plurals.minutes_to_pickup
    @JvmField val num_interchanges: Int = R.plurals.num_interchanges
    @JvmField val offers_count: Int = R.plurals.offers_count
    @JvmField val passenger_count: Int = R.plurals.passenger_count
    @JvmField val resendCodeCountdown: Int = R.plurals.resend_code_countdown
    @JvmField val resendCodeCountdownDescription: Int = R.plurals.resend_code_countdown_description
    @JvmField val x_tos: Int = R.plurals.x_tos
}
