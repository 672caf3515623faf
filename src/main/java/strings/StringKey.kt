package strings

import com.dormeria.app.R

/**
 * String resource ids used by the promo code store.
 */
object StringKey {
    @JvmField val REDEEMING: Int = R.string.redeeming
    @JvmField val OK: Int = R.string.ok
    @JvmField val NO_INTERNET: Int = R.string.no_internet
}
