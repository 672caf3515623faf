/*
 * Chooses and remembers the payment method to use. The factory backs it with a string preference
 * named "last_used_payment_method", which PersistedPaymentMethodSelector reads and writes via
 * toKey.
 */
package app.payment2

import android.content.SharedPreferences
import payment.PaymentMethod
import app.preferences.stringPreference

public interface PaymentMethodStore {

    // Selects the persisted payment method, otherwise the one with the lowest sort index
    public fun selectPaymentMethod(paymentMethods: Collection<PaymentMethod>): PaymentMethod?

    public fun persistPaymentMethod(paymentMethod: PaymentMethod?)

    public class PaymentMethodStoreFactory {
        public fun create(sharedPreferences: SharedPreferences): PaymentMethodStore =
            PersistedPaymentMethodSelector(
                sharedPreferences.stringPreference(
                    "last_used_payment_method"
                )
            )
    }
}
