package dialogs

import com.dormeria.ui.screens.BaseBindingFragment
import events.ClickEvent
import h9.b_2
import io.reactivex.rxjava3.core.Observable
import resources.StringRes

fun BaseBindingFragment<*>.showRetryDialog(
    message: Observable<ErrorInfo>,
    onRetry: (event: ClickEvent) -> Unit
) {
    // Each emitted error builds a new dialog from the current context.
    observe(message) { errorMessage ->
        val builder = b_2(requireContext())
        when (errorMessage) {
            is ErrorInfo.Message -> {
                builder.i(errorMessage.text.resolve(builder.b()))
                // Message errors never call onRetry; the action only dismisses.
                builder.j(StringRes.dismiss) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.x()
            }
            is ErrorInfo.Retryable -> {
                builder.i(errorMessage.text.resolve(builder.b()))
                // onRetry receives this error's own event and runs before the dialog is dismissed.
                builder.j(StringRes.retry) { dialog, _ ->
                    onRetry(errorMessage.event)
                    dialog.dismiss()
                }
                builder.x()
            }
        }
    }
}
