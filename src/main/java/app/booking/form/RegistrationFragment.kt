/*
 * Shows an editable registration form whose text fields are bound both ways to a FormViewModel
 * created from the redirection argument. Each text field is filled from a view-model flow and
 * reports every edit back through its own TextWatcher, while dropdown adapters are refilled from
 * list flows and the date field passes its picker result to the view model as a UTC LocalDate.
 * onViewCreated applies window insets, wires the menu and inputs, binds all flows and then calls
 * onSubmit. Flag flows drive the progress bar, the field enabled state and the save item; message
 * flows open an alert, and an optional destination flow either navigates forward or goes back.
 */
package app.booking.form

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.utils.defaultSelectionMillis
import com.dormeria.ui.utils.showDatePicker
import app.binding.FragmentSelvatecRegistrationBinding
import app.navigation.navigator
import dialogs.observeFlow
import dialogs.observeFlowLatest
import payment.BookingListChange
import payment.FormViewModelFactory
import res.Ids as MenuIds
import optional.unwrap
import androidx.appcompat.R.layout
import alerts.AlertDialogBuilder
import java.time.Instant
import java.time.ZoneOffset
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes
import extensions.ArgumentProperty
import extensions.hideKeyboard
import extensions.setVisible

class RegistrationFragment : BaseBindingFragment<FragmentSelvatecRegistrationBinding>() {

    /**
     * Handed to the base class as the factory that builds the view binding.
     */
    override val viewBindingInflater = FragmentSelvatecRegistrationBinding::inflate

    /**
     * Backed by ArgumentProperty; it must hold a value before viewModel is first read, because the
     * lazy factory below reads it at that moment.
     */
    internal var redirection: SelvaTecRedirection by ArgumentProperty()

    /**
     * First read happens in onViewCreated through bindViewModel; ViewModelProvider returns the
     * existing instance for this fragment when there is one, so the factory's redirection only
     * matters on first creation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, FormViewModelFactory(redirection)).get(FormViewModel::class.java)
    }

    /**
     * Last picked date in epoch millis, passed back to the picker as previousDate so it reopens on
     * the earlier choice.
     */
    private var selectedDateMillis: Long = defaultSelectionMillis()

    /**
     * Lazy because requireContext only works once the fragment is attached; both adapters start
     * empty and are filled from flows.
     */
    private val countryAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(requireContext(), layout.support_simple_spinner_dropdown_item)
    }

    private val salutationAdapter: ArrayAdapter<ResolvableText> by lazy {
        ArrayAdapter(requireContext(), layout.support_simple_spinner_dropdown_item)
    }

    /**
     * Each text field follows the same pair: a flow writes into the view, and a watcher sends
     * edits to the view model; because setText also fires the attached watcher, a pushed value is
     * reported straight back to the view model.
     */
    private fun bindViewModel(viewModel: FormViewModel) {
        observeFlow(viewModel.observeFirstName()) { binding.firstNameEditText.setTextAndKeepCaret(it) }
        binding.firstNameEditText.addTextChangedListener(FirstNameTextWatcher(null, null, viewModel))
        observeFlow(viewModel.observeErrorText()) { binding.lastNameEditText.setTextAndKeepCaret(it) }
        binding.lastNameEditText.addTextChangedListener(LastNameTextWatcher(null, null, viewModel))
        observeFlow(viewModel.observeLabel()) { binding.emailEditText.setTextAndKeepCaret(it) }
        binding.emailEditText.addTextChangedListener(EmailTextWatcher(null, null, viewModel))
        observeFlow(viewModel.observeValidationText()) { binding.streetEditText.setTextAndKeepCaret(it) }
        binding.streetEditText.addTextChangedListener(StreetTextWatcher(null, null, viewModel))
        observeFlow(viewModel.observeTitle()) { binding.cityEditText.setTextAndKeepCaret(it) }
        binding.cityEditText.addTextChangedListener(CityTextWatcher(null, null, viewModel))
        observeFlow(viewModel.observePlaceholder()) { binding.zipCodeEditText.setTextAndKeepCaret(it) }
        binding.zipCodeEditText.addTextChangedListener(ZipCodeTextWatcher(null, null, viewModel))
        observeFlow(viewModel.observeSubtitle()) { binding.countryDropdown.setTextAndKeepCaret(it) }
        binding.countryDropdown.addTextChangedListener(CountryTextWatcher(null, null, viewModel))

        // These two inputs only receive values and have no watcher; the date reaches the view
        // model through the picker callback instead.
        observeFlow(viewModel.observeHelperText()) { binding.discountInput.setText(it) }
        observeFlowLatest(viewModel.observeMessage()) { binding.dateInput.setText(it) }
        // Passing false to AutoCompleteTextView.setText sets the text without filtering, so the
        // dropdown list does not pop open.
        observeFlow(viewModel.observeSelectedItem()) { binding.currencyDropdown.setText(it.resolve(requireContext()).toString(), false) }
        // Replaces the whole entry list on each emission rather than merging, so an empty list
        // clears the dropdown.
        observeFlowLatest(viewModel.observeItems()) {
            countryAdapter.clear()
            countryAdapter.addAll(it)
            countryAdapter.notifyDataSetChanged()
        }
        observeFlowLatest(viewModel.observeItemList()) {
            salutationAdapter.clear()
            // Items are resolved with the adapter's own context before being added.
            salutationAdapter.addAll(it.map { it.resolve(salutationAdapter.context) })
            salutationAdapter.notifyDataSetChanged()
        }
        // A true value shows the progress bar and disables every field in setFieldsEnabled, so
        // input is blocked while it is visible.
        observeFlowLatest(viewModel.observeEnabled()) { enabled ->
            binding.includedBinding.appProgressBar.setVisible(enabled)
            setFieldsEnabled(!enabled)
        }
        // The save item's enabled state is set directly from each emitted value.
        observeFlowLatest(viewModel.observeLoading()) { loading ->
            findSaveMenuItem().isEnabled = loading
        }

        observeFlowLatest(viewModel.observeNavigation()) {
            // Skipped when the fragment has no context, so a message emitted while detached shows
            // no dialog.
            context?.let { ctx ->
                AlertDialogBuilder(ctx)
                    .setMessage(it.resolve(ctx))
                    .setPositiveButton(StringRes.dialogConfirm) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
        observeFlow(viewModel.observeSelectedOption()) {
            // A present destination navigates there; an empty optional makes the screen go back.
            val destination = it.unwrap()
            if (destination != null) {
                navigator.navigateTo(destination)
            } else {
                navigator.navigateBack()
            }
        }
    }

    // Replaces the text and, while the field is focused, moves the caret to its end.
    private fun EditText.setTextAndKeepCaret(text: String) {
        setText(text)
        // Example: after setting "Anna" on a focused field the caret sits at index 4, so typing
        // continues at the end instead of at the position setText leaves it.
        if (hasFocus()) {
            setSelection(text.length)
        }
    }

    /**
     * Besides the save click it also configures both dropdowns and the date field;
     * findSaveMenuItem expects the toolbar menu to already contain MenuIds.save.
     */
    private fun setupToolbarMenu() {
        setupSalutationDropdown()
        setupCountryDropdown()
        setupDateField()
        findSaveMenuItem().setOnMenuItemClickListener(::onSaveMenuItemClicked)
    }

    /**
     * Returning true marks the click as consumed; the only action is viewModel.clearSearch.
     */
    private fun onSaveMenuItemClicked(item: MenuItem): Boolean {
        viewModel.clearSearch()
        return true
    }

    /**
     * Looked up on every call rather than cached, so it always reflects the toolbar's current
     * menu.
     */
    private fun findSaveMenuItem(): MenuItem  = binding.includedBinding.toolbarBinding.toolbar.menu.findItem(MenuIds.save)

    private fun setupCountryDropdown() {
        binding.countryDropdown.setAdapter(countryAdapter)
    }

    /**
     * TYPE_NULL stops the soft keyboard from editing the text; the first tap on an unfocused field
     * gives focus (handled by the focus listener) and later taps while focused arrive as clicks,
     * so both paths open the picker.
     */
    private fun setupDateField() {
        with(binding.dateInput) {
            onFocusChangeListener = View.OnFocusChangeListener(::onDateFocusChanged)
            inputType = InputType.TYPE_NULL
            setOnClickListener { onDateClicked(this) }
        }
    }

    private fun onDateFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            view.hideKeyboard()
            showDatePicker()
        }
    }

    /**
     * Hides any keyboard left open from a previous field before the picker dialog appears.
     */
    private fun onDateClicked(dateEditText: TextInputEditText) {
        dateEditText.hideKeyboard()
        showDatePicker()
    }

    /**
     * Same TYPE_NULL setup as the date field, so the value can only change by choosing from the
     * list.
     */
    private fun setupSalutationDropdown() {
        with(binding.currencyDropdown) {
            inputType = InputType.TYPE_NULL
            onFocusChangeListener = View.OnFocusChangeListener(::onSalutationFocusChanged)
            setAdapter(salutationAdapter)
            setOnItemClickListener(::onSalutationSelected)
        }
    }

    private fun onSalutationSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // position comes from the clicked row of this same adapter, so the item is expected to
        // exist for the non-null assertion.
        val salutation: ResolvableText = salutationAdapter.getItem(position)!!
        viewModel.onItemSelected(salutation)
    }

    private fun onSalutationFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        // Only hides the keyboard; the list itself is left to the dropdown view.
        if (hasFocus) {
            view.hideKeyboard()
        }
    }

    private fun showDatePicker() {
        // Stores the raw millis for the next opening, then converts them with a fixed UTC zone so
        // the device time zone does not shift the day, e.g. 86_400_000 ms always becomes epoch day
        // 1.
        showDatePicker(
            fragmentManager = parentFragmentManager,
            title = resources.getString(StringRes.datePickerTitle),
            previousDate = selectedDateMillis,
            onChange = {
                selectedDateMillis = it
                val selectionUTCDate = Instant.ofEpochMilli(it)
                    .atZone(ZoneOffset.UTC)
                    .toLocalDate()
                viewModel.onDateSelected(selectionUTCDate)
            }
        )
    }

    /**
     * Applied to the nine inputs below; called with the inverse of the progress flag.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        binding.firstNameEditText.isEnabled = enabled
        binding.lastNameEditText.isEnabled = enabled
        binding.emailEditText.isEnabled = enabled
        binding.currencyDropdown.isEnabled = enabled
        binding.dateInput.isEnabled = enabled
        binding.streetEditText.isEnabled = enabled
        binding.cityEditText.isEnabled = enabled
        binding.zipCodeEditText.isEnabled = enabled
        binding.countryDropdown.isEnabled = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top insets go to the app bar and bottom insets to the container before edge-to-edge is
        // enabled on the activity window.
        val window = requireActivity().window
        EdgeToEdgeHelper(window).apply {
            fit(binding.includedBinding.appBarLayout) { FitParams.Top }
            fit(binding.container) { FitParams.Bottom }
            enable()
        }
        // Views and listeners are set up before flows are bound, and onSubmit runs last, once per
        // view creation.
        setupToolbarMenu()
        bindViewModel(viewModel)
        viewModel.onSubmit()
    }

    override val toolbar: MaterialToolbar
        get() = binding.includedBinding.toolbarBinding.toolbar.apply {
            title = getString(StringRes.toolbarTitle)
            inflateMenu(BookingListChange.toolbarMenu)
        }

    /**
     * All seven watchers share this shape: optional before and after callbacks, which this
     * fragment always passes as null, and onTextChanged forwarding the field's full current text
     * to one view-model method.
     */
    private class FirstNameTextWatcher(
        private val beforeChanged: ((String) -> Unit)? = null,
        private val afterChanged: ((Editable) -> Unit)? = null,
        private val viewModel: FormViewModel
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Sends the whole text after each change, e.g. typing "Al" sends "A" and then "Al";
            // this watcher is attached to the first-name field.
            viewModel.onPhoneChanged(s.toString())
        }
    }

    private class LastNameTextWatcher(
        private val beforeChanged: ((String) -> Unit)? = null,
        private val afterChanged: ((Editable) -> Unit)? = null,
        private val viewModel: FormViewModel
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Attached to the last-name field and forwards to onCodeEntered.
            viewModel.onCodeEntered(s.toString())
        }
    }

    private class EmailTextWatcher(
        private val beforeChanged: ((String) -> Unit)? = null,
        private val afterChanged: ((Editable) -> Unit)? = null,
        private val viewModel: FormViewModel
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Attached to the email field and forwards to onNameChanged.
            viewModel.onNameChanged(s.toString())
        }
    }

    private class StreetTextWatcher(
        private val beforeChanged: ((String) -> Unit)? = null,
        private val afterChanged: ((Editable) -> Unit)? = null,
        private val viewModel: FormViewModel
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Attached to the street field and forwards to onAddressChanged.
            viewModel.onAddressChanged(s.toString())
        }
    }

    private class CityTextWatcher(
        private val beforeChanged: ((String) -> Unit)? = null,
        private val afterChanged: ((Editable) -> Unit)? = null,
        private val viewModel: FormViewModel
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Attached to the city field and forwards to setSearchText.
            viewModel.setSearchText(s.toString())
        }
    }

    private class ZipCodeTextWatcher(
        private val beforeChanged: ((String) -> Unit)? = null,
        private val afterChanged: ((Editable) -> Unit)? = null,
        private val viewModel: FormViewModel
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Attached to the zip-code field and forwards to onCityChanged.
            viewModel.onCityChanged(s.toString())
        }
    }

    private class CountryTextWatcher(
        private val beforeChanged: ((String) -> Unit)? = null,
        private val afterChanged: ((Editable) -> Unit)? = null,
        private val viewModel: FormViewModel
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Attached to the country dropdown, so typed text and list picks that set its text
            // both reach onTextChanged.
            viewModel.onTextChanged(s.toString())
        }
    }
}
