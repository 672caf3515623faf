package payment

import com.dormeria.app.R

/**
 * Menu of the payment-account registration toolbar.
 */
object BookingListChange {
    @JvmField val toolbarMenu: Int = R.menu.selvatec_registration_menu
}
