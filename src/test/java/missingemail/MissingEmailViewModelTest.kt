/*
 * Unit-tests MissingEmailViewModel with fakes for its three inputs. profileSource hands out one
 * SingleSubject that the test completes by hand. userLookup records every email it is asked for
 * and answers with pendingLookup if set, otherwise with an immediate lookupResult. validator
 * records every string it checks and accepts any that contains '@'. Tests drive the view model
 * through onEmailChanged and onContinue and read its streams with RxJava test observers, while
 * validated and lookedUp count reductions and lookups in order.
 */
package missingemail

import android.app.Application
import app.providers.UserLookup
import app.providers.UserLookup.UserLookupResult
import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import userprofile.UserProfile
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Goes through the missing-email screen's knot (MissingEmailViewModel) and checks the knot rules:
 * changes are reduced one at a time in arrival order, an action's changes come back into the knot,
 * an event source feeds changes while the knot lives, and a change the state does not expect ends
 * the state stream with an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissingEmailViewModelTest {

    /**
     * Left pending, so the terms state moves only when a test calls onSuccess, and clearing can be
     * checked through hasObservers.
     */
    private val profile = SingleSubject.create<UserProfileResult>()
    private val lookedUp = mutableListOf<String?>()
    private var lookupResult: UserLookupResult = UserLookupResult.Success
    /**
     * When set, the lookup stays open until the test completes it, so the view model stays in the
     * middle of saving.
     */
    private var pendingLookup: Single<UserLookupResult>? = null
    /**
     * Appended to from whichever thread runs the reduction; the multithreaded test relies on
     * validation never running twice at once.
     */
    private val validated = mutableListOf<String>()

    private val profileSource = object : UserProfileSource {
        override fun invoke(): Single<UserProfileResult> = profile
    }

    private val userLookup = object : UserLookup {
        override fun invoke(email: String?, firstName: String?, lastName: String?): Single<UserLookupResult> {
            lookedUp += email
            return pendingLookup ?: Single.just(lookupResult)
        }
    }

    private val validator = object : EmailValidator {
        override fun validate(email: String): Boolean {
            validated += email
            // Only '@' is checked, so "a@" already counts as valid, which the expected enabled
            // values depend on.
            return email.contains("@")
        }
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh view model, empty
     * lists and unfinished subjects.
     */
    private val viewModel = MissingEmailViewModel(profileSource, userLookup, validator)

    @Test
    fun changesAreReducedInArrivalOrder() {
        // Subscribed before any change so that the initial state is seen too.
        val enabled = viewModel.isContinueEnabled.test()

        viewModel.onEmailChanged("a")
        viewModel.onEmailChanged("a@")
        viewModel.onEmailChanged("a@b")
        viewModel.onEmailChanged("x")

        // The state starts as Ready(""), replayed to the new subscriber, then follows each change.
        assertEquals(listOf("", "a", "a@", "a@b", "x"), validated)
        // The five validations give false, false, true, true, false for "", "a", "a@", "a@b" and
        // "x"; repeated values are not emitted again, which leaves three.
        enabled.assertValues(false, true, false).assertNoErrors()
    }

    @Test
    fun changesFromSeveralThreadsAreReducedOneAtATime() {
        val inputEnabled = viewModel.isEmailInputEnabled.test()
        val continueEnabled = viewModel.isContinueEnabled.test()
        val threads = 4
        val perThread = 250
        // The latch holds all four workers until the main thread releases them together, so their
        // calls overlap instead of running one after another.
        val pool = Executors.newFixedThreadPool(threads)
        val start = CountDownLatch(1)
        repeat(threads) { thread ->
            pool.execute {
                start.await()
                repeat(perThread) { i -> viewModel.onEmailChanged("t$thread-$i@x") }
            }
        }
        start.countDown()
        pool.shutdown()
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS))

        // Every change was reduced exactly once; the validator sees each state once, never two at
        // the same time.
        assertEquals(1 + threads * perThread, validated.size)
        (0 until threads).forEach { thread ->
            val own = validated.filter { it.startsWith("t$thread-") }
            // Each thread's emails come out in the order it sent them, while threads may
            // interleave freely; the total above is 1 + 4 × 250 = 1001, the extra one being the
            // initial empty email.
            assertEquals((0 until perThread).map { "t$thread-$it@x" }, own)
        }
        // Typing never disables input, and every address contains '@', so continue goes from false
        // to true once and stays there.
        inputEnabled.assertValues(true).assertNoErrors()
        continueEnabled.assertValues(false, true).assertNoErrors()
    }

    @Test
    fun savingPerformsTheLookupAndItsResultComesBack() {
        val inputEnabled = viewModel.isEmailInputEnabled.test()
        val navigateBack = viewModel.navigateBack.test()

        viewModel.onEmailChanged("me@example.com")
        viewModel.onContinue()

        // Saving performs the lookup with the typed email; its success is fed back and moves the
        // state on to Done.
        assertEquals(listOf<String?>("me@example.com"), lookedUp)
        // Input goes off when saving starts and stays off, because the immediate Success moves the
        // state to Done; navigateBack emits once and completes.
        inputEnabled.assertValues(true, false).assertNoErrors()
        navigateBack.assertValue(Unit).assertComplete()
    }

    @Test
    fun continueAgainWhileSavingIsIgnored() {
        // The lookup is left open, so the second onContinue arrives while the first is still
        // saving.
        val lookup = SingleSubject.create<UserLookupResult>().also { pendingLookup = it }
        val inputEnabled = viewModel.isEmailInputEnabled.test()
        val navigateBack = viewModel.navigateBack.test()

        viewModel.onEmailChanged("me@example.com")
        viewModel.onContinue()
        viewModel.onContinue()
        lookup.onSuccess(UserLookupResult.Success)

        // One lookup only: the second continue was dropped instead of starting another lookup or
        // failing the state stream.
        assertEquals(listOf<String?>("me@example.com"), lookedUp)
        inputEnabled.assertNoErrors()
        navigateBack.assertValue(Unit)
    }

    @Test
    fun aFailedSaveReturnsToReadyAndShowsAnError() {
        // Every lookup in this test fails at once.
        lookupResult = UserLookupResult.Failure
        val errors = viewModel.errorMessages.test()
        val inputEnabled = viewModel.isEmailInputEnabled.test()

        viewModel.onEmailChanged("me@example.com")
        viewModel.onContinue()

        errors.assertValueCount(1)
        // The values are true on Ready, false while saving, and true again once the failure
        // returns the state to Ready, with the typed email kept.
        inputEnabled.assertValues(true, false, true).assertNoErrors()
        viewModel.email.test().assertValue("me@example.com")
    }

    @Test
    fun theProfileSourceFeedsTheTermsState() {
        val tosDialog = viewModel.showTosDialog.test()
        // Nothing is emitted before the profile arrives.
        tosDialog.assertNoValues()

        // A profile whose terms are not accepted makes the dialog stream emit once and complete.
        profile.onSuccess(UserProfileResult.UserProfileSuccess(profileWithTerms(accepted = false)))

        tosDialog.assertValue(Unit).assertComplete()
    }

    @Test
    fun clearingTheViewModelStopsTheEventSources() {
        // The view model subscribes to the profile source when it is constructed, before any
        // output is observed.
        assertTrue(profile.hasObservers())

        // ViewModelStore.clear calls onCleared on the stored view model, which must dispose the
        // profile subscription.
        val owner = ViewModelStore()
        owner.put("missing-email", viewModel)
        owner.clear()

        assertFalse(profile.hasObservers())
    }

    @Test
    fun anUnexpectedChangeEndsTheStateWithAnError() {
        // The immediate Success reaches Done before the observer subscribes, so its first value is
        // the replayed Done state with input off.
        viewModel.onEmailChanged("me@example.com")
        viewModel.onContinue()
        val inputEnabled = viewModel.isEmailInputEnabled.test()
        inputEnabled.assertValues(false).assertNoErrors()

        // Done takes no more changes.
        viewModel.onEmailChanged("late@example.com")

        // An unexpected change is not swallowed; it ends the state stream with an
        // IllegalStateException.
        inputEnabled.assertError { it is IllegalStateException && it.message!!.contains("Unexpected") }
        // The message must name both the rejected change's email and the state it arrived in.
        inputEnabled.assertError { it.message!!.contains("late@example.com") && it.message!!.contains("Done") }
    }

    /**
     * Only acceptedTermsOfService varies between calls, and it may be null; the other fields stay
     * fixed.
     */
    private fun profileWithTerms(accepted: Boolean?) = UserProfile(
        firstName = "Ada",
        lastName = "Lovelace",
        customerId = null,
        phoneNumber = "+49000",
        email = "",
        emailConfirmed = false,
        version = 1,
        isLoggedIn = true,
        marketingConsent = null,
        acceptedTermsOfService = accepted,
        hasSelvaTecAccount = false,
    )
}
