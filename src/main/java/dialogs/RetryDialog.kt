/*
 * Adds a fragment extension that turns each ErrorInfo delivered by observe from the given
 * Observable into a Material alert dialog. A plain message gets a dismiss button, while a
 * retryable one gets a retry button that hands the error's ClickEvent to onRetry.
 */
package dialogs

import com.dormeria.ui.screens.BaseBindingFragment
import events.ClickEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Observable
import resources.StringRes

fun BaseBindingFragment<*>.showRetryDialog(
    message: Observable<ErrorInfo>,
    onRetry: (event: ClickEvent) -> Unit
) {
    observe(message) { errorMessage ->
        val builder = MaterialAlertDialogBuilder(requireContext())
        when (errorMessage) {
            is ErrorInfo.Message -> {
                builder.setMessage(errorMessage.text.resolve(builder.context))
                builder.setNegativeButton(StringRes.dismiss) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.show()
            }
            is ErrorInfo.Retryable -> {
                builder.setMessage(errorMessage.text.resolve(builder.context))
                // The retry action uses the negative button slot, and onRetry runs before the
                // dialog is dismissed.
                builder.setNegativeButton(StringRes.retry) { dialog, _ ->
                    onRetry(errorMessage.event)
                    dialog.dismiss()
                }
                builder.show()
            }
        }
    }
}
