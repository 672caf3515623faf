/*
 * Declares the SEPA operations as a contract: preparing and saving return Rx Singles, confirming
 * suspends against a Fragment, and outcomes arrive on a separate Observable stream.
 */
package elriro

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmSetupIntentParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SepaActions {
    fun prepareSepa(name: String, email: String, iban: String): Single<SepaSetupResult>
    suspend fun confirmSepa(fragment: Fragment, params: ConfirmSetupIntentParams)
    fun saveSepaResult(requestCode: Int, data: Intent?): Single<SepaMandateResult>
    fun observeResults(): Observable<SepaResult>
}
