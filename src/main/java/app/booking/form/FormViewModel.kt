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
abstract class FormViewModel : BaseViewModel() {
    abstract val navigationEvents: o_2<TextRef>
    /**
     * No destination is an empty Optional, not null.
     */
    abstract val destination: u_2<Optional<Destination>>
    abstract val title: u_2<String>
    abstract val items: o_2<List<String>>
    abstract val subtitle: u_2<String>
    abstract val message: o_2<String>
    abstract val label: u_2<String>
    abstract val description: u_2<String>
    /**
     * Shares ResolvableText with options and onItemSelected, so an entry from options can be
     * passed back unchanged.
     */
    abstract val selectedItem: u_2<ResolvableText>
    abstract val options: o_2<List<ResolvableText>>
    abstract val errorText: u_2<String>
    abstract val helperText: u_2<String>
    abstract val validationText: u_2<String>
    abstract val placeholder: u_2<String>
    abstract val isLoading: o_2<Boolean>
    abstract val isEnabled: o_2<Boolean>

    abstract fun onTextChanged(text: String)
    abstract fun clearSearch()
    abstract fun setSearchText(text: String)
    abstract fun onDateSelected(date: LocalDate)
    abstract fun onLabelChanged(text: String)
    abstract fun onDescriptionChanged(text: String)
    abstract fun onItemSelected(item: ResolvableText)
    abstract fun onMessageChanged(text: String)
    abstract fun onSubmit()
    abstract fun onTitleChanged(text: String)
    abstract fun onSubtitleChanged(text: String)
}
