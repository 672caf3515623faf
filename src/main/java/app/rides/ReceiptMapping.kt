/*
 * Maps API ride data to display text and failure results: receipt types become string resources,
 * and bootstrap errors become page-load failures for BookingsPageLoader.
 */
package app.rides

import bootstrap.BootstrapRepository
import com.dormeria.lib.api.models.ApiRideResponse
import app.logging.Logger
import app.logging.Severity
import resources.R
import app.rides.BookingsPageLoader.BookingsPageResult
import text.TextRef

/**
 * The when is used as a value with no else branch, so each receipt type must have its own branch
 * and a new enum value must be handled here.
 */
internal fun ApiRideResponse.Receipt.Type.toReceiptMessage(): TextRef {
    val resId = when (this) {
        ApiRideResponse.Receipt.Type.RIDE -> R.string.ride_list_completed_item_receipt
        ApiRideResponse.Receipt.Type.RIDE_PAYMENT_RECOVERY -> R.string.ride_list_completed_item_receipt_payment_recovery
        ApiRideResponse.Receipt.Type.RIDE_REFUND -> R.string.ride_list_completed_item_receipt_refund
        ApiRideResponse.Receipt.Type.TIP -> R.string.ride_list_completed_item_receipt_tip
        ApiRideResponse.Receipt.Type.PERSONAL_DISCOUNT -> R.string.ride_list_completed_item_receipt_personal_discount
        ApiRideResponse.Receipt.Type.SERVICE_CREDIT -> R.string.ride_list_completed_item_receipt_service_credit
        // An unrecognised type does not fail: it is logged when ERROR severity is enabled and
        // still gets the fallback string.
        ApiRideResponse.Receipt.Type.UNSUPPORTED -> {
            if (Logger.isEnabled(Severity.ERROR)) {
                Logger.logError(this, "Unsupported receipt type encountered", null)
            }
            R.string.ride_list_completed_item_receipt_fallback
        }
    }
    return TextRef.fromResource(resId)
}

/**
 * Only Message passes its own text through; Empty and Unknown give a failure with no message.
 */
internal fun BootstrapRepository.BootstrapResult.BootstrapError.toFailureResult(): BookingsPageResult.Failure = when (this) {
    is BootstrapRepository.BootstrapResult.BootstrapError.Message -> BookingsPageResult.Failure(message)
    is BootstrapRepository.BootstrapResult.BootstrapError.Message.Empty -> BookingsPageResult.Failure(null)
    // Unlike toFailure for EldeZoState, Unavailable gets a concrete general loading-error string
    // here.
    BootstrapRepository.BootstrapResult.BootstrapError.Unavailable -> BookingsPageResult.Failure(TextRef.fromResource(R.string.general_loadingerror))
    BootstrapRepository.BootstrapResult.BootstrapError.Unknown -> BookingsPageResult.Failure(null)
}
