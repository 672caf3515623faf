/*
 * Builds a CountryResolver from a context and the locale's country code, and returns a new
 * DefaultPaymentConfigurator on every call.
 */
package di

import android.content.Context
import app.phoneverification.CountryResolver
import app.phoneverification.DefaultPaymentConfigurator
import app.phoneverification.PaymentConfigurator
import java.util.Locale

class ProviderModule {
    // provides
    fun createConfig(context: Context, locale: Locale) =
        CountryResolver(context, locale.country)

    // provides
    fun createDefaults(): PaymentConfigurator = DefaultPaymentConfigurator()
}
