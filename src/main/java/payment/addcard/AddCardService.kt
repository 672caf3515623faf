package payment.addcard

import android.content.Intent
import com.stripe.android.model.CardParams
import io.reactivex.rxjava3.core.Single as u_2

interface AddCardService {

    fun createCard(cardParams: CardParams): u_2<SetupResult>

    /**
     * Receives the request code and intent as delivered; data may be null.
     */
    fun handleActivityResult(
        requestCode: Int,
        data: Intent?
    ): u_2<ConfirmationResult>

}
