/*
 * Builds the redirection form view model, taking its initial-data loader and form submitter from
 * the shared payment component and its time formatter from the app dependencies.
 */
package payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.form.RedirectionFormViewModel
import app.booking.form.SelvaTecRedirection
import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import java.util.Locale

/**
 * modelClass is ignored; a new form view model for the redirection is returned for any class.
 */
@Suppress("UNCHECKED_CAST")
internal class FormViewModelFactory(
    private val redirection: SelvaTecRedirection,
) : ViewModelProvider.Factory {
    /**
     * Locale.getDefault() is read once per create call, so a view model keeps the locale current
     * when it was made.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RedirectionFormViewModel(
            redirection = redirection,
            loadInitialDataAction = PaymentComponent.instance.formLoader,
            submitFormAction = PaymentComponent.instance.payAccountSubmitter,
            timeFormatter = AppDependencies.getInstance().getTimeFormatter(),
            locale = Locale.getDefault(),
        ) as T
}
