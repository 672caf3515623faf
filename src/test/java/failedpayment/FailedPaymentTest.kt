/*
 * Starts the app as the seeded user whose ended rides have failed payments and drives the screen
 * that opens at start. start gives the user a card or none and creates each ride under the store's
 * lock. Each ride is booked, dropped off and then marked failed. start then clears the
 * DetectionFlag, loads the bootstrap and launches, and finally waits for the pay or add button.
 * The first test taps pay while Billing.authorized is still false and expects the failure label,
 * then authorizes and expects the screen to close; unpaid resets authorization after each test.
 */
package failedpayment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Obj
import backend.iso
import backend.obj
import billing.Billing
import com.dormeria.ui.screens.main.MainActivity
import com.stripe.android.view.CardInputWidget
import host.AppHost
import host.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import payment.PaymentHost
import payment.addcard.AddStripeCreditCardFragment
import payment.storeCard
import resources.StringRes
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking

/**
 * A known user whose rides' payments failed starts the program: the failed-payment primer shows what is owed and
 * pays it with the user's card; the payment service (its stand-in) declines unless a test authorizes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FailedPaymentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * A getter, so every use reads AppHost.backend as it is now rather than a value captured when
     * the test object is made.
     */
    private val store get() = AppHost.backend.store

    @After
    fun unpaid() {
        Billing.authorized = false
    }

    /** A ride of yesterday, taken and ended; returns it as the backend holds it. */
    private fun endedRide(user: Obj, destination: Pair<Double, Double>): Obj = synchronized(store) {
        // The create, book and drop-off steps all hold the store's monitor, so other code
        // synchronizing on the store sees the ride only once it is dropped off; its origin time is
        // one day before now.
        val ride = store.createRide(user, obj(
            "product_id" to "berlin",
            "passengers" to listOf(obj("type" to "adult", "options" to emptyList<Any>())),
            "origin" to obj("lat" to 52.5219, "lng" to 13.4132, "time" to iso(Instant.now().minus(Duration.ofDays(1))), "location_name" to "Alexanderplatz"),
            "destination" to obj("lat" to destination.first, "lng" to destination.second, "location_name" to "Destination"),
        ))
        val id = ride["id"] as String
        store.book(user, id, obj("ride_version" to 1))
        // This call is the block's last expression, so endedRide returns what setRideState
        // returns, not the object createRide gave.
        store.setRideState(id, "dropped_off")
    }

    /**
     * The user, with a card (or none) and rides to [destinations] whose charges were declined, starts the program; the
     * primer comes up. Returns the rides as the backend holds them.
     */
    private fun start(vararg destinations: Pair<Double, Double>, card: Boolean = true): Pair<MainActivity, List<Obj>> {
        // Turns the seeded token into the user's id and then the user object; !! throws if the
        // token resolves to no user, getValue if the id is missing from store.users.
        val user = store.users.getValue(store.userForAuthorization("Bearer ${store.seedUser()}")!!["id"] as String)
        // The card choice decides which button start waits for below: failedPaymentPay with a
        // card, failedPaymentAdd without.
        if (card) storeCard(user) else store.paymentMethods(user).clear()
        // Each ride is ended first and only then marked failed; the list keeps the objects
        // endedRide returned, which the tests later read for _payment_failed and payment_method.
        val rides = destinations.map { endedRide(user, it) }.onEach { store.failPayment(it["id"] as String) }
        // A new process: the primer is checked once per process.
        detection.DetectionFlag.setEnabled(false)
        // The program loads the bootstrap as it starts, before the user signs in (in SignedIn.start); the primer must
        // still find the user's rides.
        runBlocking { dependencies.RxJava2Dependencies.get().getBootstrapRepository().load() }
        val activity = SignedIn.start()
        val primer = AppHost.await { SignedIn.resumed(activity, FailedPaymentFragment::class.java) }
        SignedIn.report(activity, "failed-payment-start.png")
        assertNotNull("primer", primer)
        // The view itself is dropped; this only waits until the expected button is shown and
        // enabled, and a timeout is not asserted here.
        AppHost.await { PaymentHost.view<TextView>(activity, if (card) "failedPaymentPay" else "failedPaymentAdd").takeIf { it.isShown && it.isEnabled } }
        return activity to rides
    }

    /**
     * Uses final_price when the fare has one, else booking_price; either way the value must be a
     * map holding an Int amount, or the casts throw.
     */
    private fun price(ride: Obj): Int = (ride["fare"] as Map<*, *>).let { it["final_price"] ?: it["booking_price"] }.let { (it as Map<*, *>)["amount"] as Int }

    @Test
    fun primerShowsTheSumOwedReportsADeclinedPaymentAndSettlesAnAuthorizedOne() {
        val (activity, rides) = start(52.5096 to 13.3759, 52.5163 to 13.3777)
        val sum = rides.sumOf(::price)
        val shown = PaymentHost.view<TextView>(activity, "paymentAmount").text.toString()
        // The sum is written as whole units followed by two-digit cents and compared with the
        // digits of the shown text: a sum of 2305 gives 23 and 05, so "2305", which a text such as
        // "23,05 €" also gives once non-digits are dropped.
        assertEquals("$shown for ${rides.map(::price)}", "%d%02d".format(sum / 100, sum % 100), shown.filter(Char::isDigit))
        assertTrue("the amount on the pay button", shown in PaymentHost.view<TextView>(activity, "failedPaymentPay").text)
        assertEquals(activity.resources.getQuantityString(com.dormeria.app.R.plurals.failed_payment_rides, 2, 2),
            PaymentHost.view<TextView>(activity, "rideCountText").text.toString())
        // childCount counts the rows laid out, so exactly two rows must be bound, one per ride.
        assertNotNull("the rides' rows", AppHost.await { PaymentHost.view<RecyclerView>(activity, "failedPaymentRides").takeIf { it.isShown && it.childCount == 2 } })

        PaymentHost.view<TextView>(activity, "failedPaymentPay").performClick()
        val failure = AppHost.await { activity.getString(StringRes.paymentFailedLabel).takeIf { it in PaymentHost.texts(activity) } }
        SignedIn.report(activity, "failed-payment-declined.png")
        assertNotNull("failure shown", failure)
        // These checks read the objects start returned, so they rely on the backend changing those
        // same objects when a payment fails or is settled.
        assertTrue(rides.all { it["_payment_failed"] == true })

        // Authorizing only now makes the second tap succeed on the same screen where the first was
        // declined.
        Billing.authorized = true
        // Waits until the button is usable again after the declined attempt; !! fails the test if
        // it never becomes so.
        AppHost.await { PaymentHost.view<TextView>(activity, "failedPaymentPay").takeIf { it.isShown && it.isEnabled } }!!.performClick()
        val closed = AppHost.await { (SignedIn.resumed(activity, app.paymentstate.FailedPaymentFragment::class.java) == null).takeIf { it } }
        SignedIn.report(activity, "failed-payment-paid.png")
        assertTrue("primer closed", closed == true)
        assertTrue("both settled on the backend", rides.none { it["_payment_failed"] == true })
        // Both rides are charged to the card storeCard saved, whose id the test expects to be
        // pm-visa.
        assertEquals(listOf("pm-visa", "pm-visa"), rides.map { (it["payment_method"] as Map<*, *>)["id"] })
    }

    @Test
    fun cardAddedOnThePrimerPaysTheRides() {
        // Authorized before start so the payment after the new card is added goes through on the
        // first tap.
        Billing.authorized = true
        val (activity, rides) = start(52.5096 to 13.3759, 52.5163 to 13.3777, card = false)
        PaymentHost.view<View>(activity, "failedPaymentAdd").performClick()
        val form = AppHost.await { PaymentHost.resumed(activity, AddStripeCreditCardFragment::class.java) }!!
        PaymentHost.enterCard(AppHost.await { AppHost.find<CardInputWidget>(form.requireView()) }!!, "5555555555554444")
        PaymentHost.saveCard(activity)
        assertNotNull("Stripe's result screen", AppHost.await { PaymentHost.runStartedActivity(activity).takeIf { it } })

        // Back on the primer, the new card is offered and pays both rides.
        val pay = AppHost.await { PaymentHost.view<TextView>(activity, "failedPaymentPay").takeIf { it.isShown && it.isEnabled } }
        SignedIn.report(activity, "failed-payment-new-card.png")
        assertNotNull("pay button", pay)
        assertTrue("pay by", PaymentHost.view<TextView>(activity, "failedPaymentPayBy").isShown)
        pay!!.performClick()
        assertNotNull("primer closed", AppHost.await { (SignedIn.resumed(activity, app.paymentstate.FailedPaymentFragment::class.java) == null).takeIf { it } })
        // List(2) builds two equal titles, one per ride; each shows the new card's last four
        // digits.
        assertEquals(List(2) { "Mastercard •••• 4444" }, rides.map { ((it["payment_method"] as Map<*, *>)["summary"] as Map<*, *>)["title"] })
    }
}
