/*
 * Signs in, opens the promo code screen from the drawer and types codes into its field, then
 * checks both the screen and the backend store's list of the user's redeemed codes. redeem waits
 * until the redeem button is enabled before clicking it, and fails with the code in the message if
 * it never is. Refusals are read from the TextInputLayout error. The second attempt overwrites
 * that error, so each expected message is awaited right after its own attempt.
 */
package app.promos.personaldiscount

import android.widget.EditText
import android.widget.TextView
import com.dormeria.ui.screens.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import host.AppHost
import host.SignedIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost
import resources.StringRes

/**
 * The drawer's promo codes: a code the backend holds is redeemed and listed; an unknown or expired one is refused
 * with the backend's reason, and nothing is redeemed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoCodesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    private fun openPromos(): MainActivity {
        val activity = SignedIn.start()
        SignedIn.openFromDrawer(activity, activity.getString(StringRes.promos))
        // Waits until a PersonalDiscountPromoFragment is resumed; the activity is returned so
        // later lookups run on it.
        assertNotNull("promo codes", AppHost.await { SignedIn.resumed(activity, PersonalDiscountPromoFragment::class.java) })
        return activity
    }

    private fun redeem(activity: MainActivity, code: String) {
        PaymentHost.view<EditText>(activity, "promo_code_edit_text").setText(code)
        val button = AppHost.await { PaymentHost.view<TextView>(activity, "redeem_button").takeIf { it.isEnabled } }
        // checkNotNull turns a button that never became enabled into an IllegalStateException that
        // names the code.
        checkNotNull(button) { "redeem not enabled for $code" }.performClick()
    }

    private fun redeemed() = AppHost.backend.store.redeemedPromoCodes(SignedIn.user)

    @Test
    fun codeIsRedeemedAndListed() {
        val activity = openPromos()
        redeem(activity, "welcome")
        val listed = AppHost.await { AppHost.composeTexts(activity.window.decorView).takeIf { "Welcome discount" in it } }
        SignedIn.report(activity, "promo-redeemed.png")
        assertNotNull("redeemed code listed", listed)
        // The code was typed in lower case, yet the store entry is expected under WELCOME.
        assertTrue(redeemed().any { it["_code"] == "WELCOME" })
    }

    @Test
    fun unknownAndExpiredCodesAreRefused() {
        val activity = openPromos()
        val layout = PaymentHost.view<TextInputLayout>(activity, "promo_code_input_layout")
        redeem(activity, "NOSUCHCODE")
        assertNotNull("unknown refused", AppHost.await { layout.error?.toString()?.takeIf { it == "The code is not valid" } })
        redeem(activity, "SUMMER")
        assertNotNull("expired refused", AppHost.await { layout.error?.toString()?.takeIf { it == "The code has expired" } })
        SignedIn.report(activity, "promo-refused.png")
        // The expired code must leave no redemption in the store.
        assertTrue(redeemed().none { it["_code"] == "SUMMER" })
    }
}
