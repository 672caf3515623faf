package app.phoneverification

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Will resolve the current country of the SIM card
 * @param context the [Context] from which to get the [TelephonyManager]
 * @param isoCode the default country iso code (ISO ALPHA-2 code), if none is available from the Sim card
 */
class CountryResolver(private val context: Context, private val isoCode: String) {

    /**
     * @return the current country of the SIM card or [isoCode], upper-cased
     */
    fun getCountry(): String = resolveCountry()

    /**
     * Computed once on first access, so later SIM changes are not seen. A blank SIM country falls
     * back to isoCode; upper-casing with Locale.ROOT keeps it locale-independent.
     */
    private val countryLazy = lazy {
        val countryCode = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso

        (if (countryCode.isBlank()) isoCode else countryCode).uppercase(Locale.ROOT)
    }

    private fun resolveCountry(): String = countryLazy.value
}
