/*
 * Contract for the two asynchronous add-card steps: creating a card setup, then processing the
 * returned activity result.
 */
package payment.addcard

import android.content.Intent
import com.stripe.android.model.CardParams
import io.reactivex.rxjava3.core.Single

interface AddCardService {

    fun createCard(cardParams: CardParams): Single<SetupResult>

    fun handleActivityResult(
        requestCode: Int,
        data: Intent?
    ): Single<ConfirmationResult>

}
