package app.booking.form

import app.booking.state.Destination
import com.dormeria.ui.screens.BaseViewModel
import java.time.LocalDate
import java.util.Optional
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef

/**
 * Subclasses must supply every stream and handle every callback below, so adding a member here
 * forces each implementation to provide it.
 */
internal abstract class FormViewModel : BaseViewModel() {
    abstract fun observeNavigation(): o_2<TextRef>
    /**
     * No destination is an empty Optional, not null.
     */
    abstract fun observeSelectedOption(): u_2<Optional<Destination>>
    abstract fun observeTitle(): u_2<String>
    abstract fun observeItems(): o_2<List<String>>
    abstract fun observeSubtitle(): u_2<String>
    abstract fun observeMessage(): o_2<String>
    abstract fun observeLabel(): u_2<String>
    abstract fun observeFirstName(): u_2<String>
    /**
     * Shares ResolvableText with options and onItemSelected, so an entry from options can be
     * passed back unchanged.
     */
    abstract fun observeSelectedItem(): u_2<ResolvableText>
    abstract fun observeItemList(): o_2<List<ResolvableText>>
    abstract fun observeErrorText(): u_2<String>
    abstract fun observeHelperText(): u_2<String>
    abstract fun observeValidationText(): u_2<String>
    abstract fun observePlaceholder(): u_2<String>
    abstract fun observeLoading(): o_2<Boolean>
    abstract fun observeEnabled(): o_2<Boolean>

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
