/*
 * Declares what a booking form's view model must provide, with no logic of its own. Single methods
 * deliver one value each, while Observable methods can emit repeatedly as state changes. The input
 * methods return nothing, so subclasses must surface any effect through the streams.
 */
package app.booking.form

import app.booking.state.Destination
import com.dormeria.ui.screens.BaseViewModel
import java.time.LocalDate
import java.util.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import text.TextRef

internal abstract class FormViewModel : BaseViewModel() {
    /**
     * Navigation is an Observable of TextRef, so it can fire more than once.
     */
    abstract fun observeNavigation(): Observable<TextRef>
    /**
     * The Optional lets this Single emit even when there is no Destination.
     */
    abstract fun observeSelectedOption(): Single<Optional<Destination>>
    abstract fun observeTitle(): Single<String>
    abstract fun observeItems(): Observable<List<String>>
    abstract fun observeSubtitle(): Single<String>
    abstract fun observeMessage(): Observable<String>
    abstract fun observeLabel(): Single<String>
    abstract fun observeFirstName(): Single<String>
    abstract fun observeSelectedItem(): Single<ResolvableText>
    abstract fun observeItemList(): Observable<List<ResolvableText>>
    abstract fun observeErrorText(): Single<String>
    abstract fun observeHelperText(): Single<String>
    abstract fun observeValidationText(): Single<String>
    abstract fun observePlaceholder(): Single<String>
    abstract fun observeLoading(): Observable<Boolean>
    abstract fun observeEnabled(): Observable<Boolean>

    /**
     * Handlers return Unit; callers see results only through the observe methods.
     */
    abstract fun onTextChanged(text: String)
    abstract fun clearSearch()
    abstract fun setSearchText(text: String)
    abstract fun onDateSelected(date: LocalDate)
    abstract fun onNameChanged(text: String)
    abstract fun onPhoneChanged(text: String)
    abstract fun onItemSelected(item: ResolvableText)
    abstract fun onCodeEntered(text: String)
    abstract fun onSubmit()
    abstract fun onAddressChanged(text: String)
    abstract fun onCityChanged(text: String)
}
