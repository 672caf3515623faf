/*
 * Backs a redirection form screen by turning a state store's stream into view streams and
 * forwarding user input into that store as actions. The store is built once from the payment
 * method, loader, submitter, event subject and locale, and its state stream drives every observe
 * method. One-shot field readers take only the first matching Ready value, while the list, message
 * and flag streams keep emitting. Input callbacks only push actions, and their results come back
 * through the state stream.
 */
package app.booking.form

import app.booking.state.Destination
import app.booking.form.FormAction as WorkerAction
import app.payment3.FormLoader
import app.payment3.PayAccountSubmitter
import optional.toOptional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import text.TextRef
import timeformat.TimeFormatter
import app.rx.mapDistinct
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.Optional

internal class RedirectionFormViewModel(
    private val redirection: PaymentMethod,
    loadInitialDataAction: FormLoader,
    submitFormAction: PayAccountSubmitter,
    private val timeFormatter: TimeFormatter,
    locale: Locale
) : FormViewModel() {

    /**
     * Handed to the store, which emits events here for observeNavigation to read. Being a
     * PublishSubject, it gives late subscribers only the events sent after they subscribe.
     */
    private val actionSubject = PublishSubject.create<FormEvent>()
    /**
     * Added to the inherited disposables so the store's subscriptions end with the view model.
     */
    private val store = createKnot(redirection, loadInitialDataAction, submitFormAction, actionSubject, locale).apply {
        disposables.plusAssign(this)
    }

    /**
     * True for every state other than Ready. distinctUntilChanged keeps repeated states from
     * re-emitting the same flag.
     */
    private val isLoading: Observable<Boolean> = store.state
        .map { it !is FormState.Ready }
        .distinctUntilChanged()

    /**
     * Follows the state's own isSubmittable rule and emits only when it changes.
     */
    private val isSubmitEnabled: Observable<Boolean> = store.state
        .map { it.isSubmittable }
        .distinctUntilChanged()

    override fun observeNavigation(): Observable<TextRef> {
        return actionSubject.map { it.destination }
    }

    /**
     * Completes with the destination of the first Done state. If the state stream ends before any
     * Done state, the Single errors instead.
     */
    override fun observeSelectedOption(): Single<Optional<Destination>> {
        return store.state.ofType(FormState.Done::class.java)
            .map { it.destination.toOptional() }
            .firstOrError()
    }

    /**
     * Like the other Single field readers, this takes only the first Ready state's value, so later
     * edits in the store do not reach it. A stream that ends with no Ready state signals an error.
     */
    override fun observeTitle(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.city }
            .distinctUntilChanged()
            .firstOrError()
    }

    /**
     * Emits the country names again on every Ready state, without de-duplication.
     */
    override fun observeItems(): Observable<List<String>> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.countries.map { country -> country.name } }
    }

    override fun observeSubtitle(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.selectedCountry.name }
            .distinctUntilChanged()
            .firstOrError()
    }

    /**
     * Formats the date of birth in UTC with the medium date style, and emits an empty string while
     * dateOfBirth is null.
     */
    override fun observeMessage(): Observable<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.dateOfBirth?.let { timeFormatter.formatDate(it, ZoneOffset.UTC, style = TimeFormatter.TimeStyle.DATE_MEDIUM).toString() }.orEmpty() }
            .distinctUntilChanged()
    }

    override fun observeLabel(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.email }
            .distinctUntilChanged()
            .firstOrError()
    }

    override fun observeFirstName(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.firstName }
            .distinctUntilChanged()
            .firstOrError()
    }

    /**
     * mapOptional drops Ready states whose gender is null, so the Single waits for the first Ready
     * state that has one.
     */
    override fun observeSelectedItem(): Single<ResolvableText> {
        return store.state.ofType(FormState.Ready::class.java)
            .mapOptional { Optional.ofNullable(it.gender) }
            .distinctUntilChanged()
            .firstOrError()
    }

    /**
     * Reads any state of the GenderProvider type, not just Ready, and re-emits its genders each
     * time.
     */
    override fun observeItemList(): Observable<List<ResolvableText>> {
        return store.state.ofType(FormState.GenderProvider::class.java)
            .map { it.genders }
    }

    override fun observeErrorText(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.lastName }
            .distinctUntilChanged()
            .firstOrError()
    }

    override fun observeHelperText(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.phoneNumber }
            .distinctUntilChanged()
            .firstOrError()
    }

    override fun observeValidationText(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.street }
            .distinctUntilChanged()
            .firstOrError()
    }

    override fun observePlaceholder(): Single<String> {
        return store.state.ofType(FormState.Ready::class.java)
            .map { it.zipCode }
            .distinctUntilChanged()
            .firstOrError()
    }

    override fun observeLoading(): Observable<Boolean> = isSubmitEnabled

    override fun observeEnabled(): Observable<Boolean> = isLoading

    /**
     * Each input callback below only wraps its value in an action and pushes it into the store's
     * change consumer. Any result appears later on store.state.
     */
    override fun setSearchText(value: String) {
        store.change.accept(WorkerAction.CityInputAction(value))
    }

    override fun clearSearch() {
        store.change.accept(WorkerAction.BackAction)
    }

    override fun onTextChanged(value: String) {
        store.change.accept(WorkerAction.NameInputAction(value))
    }

    override fun onDateSelected(selectedDate: LocalDate) {
        store.change.accept(WorkerAction.DateSelectedAction(selectedDate))
    }

    override fun onNameChanged(value: String) {
        store.change.accept(WorkerAction.EmailInputAction(value))
    }

    override fun onPhoneChanged(value: String) {
        store.change.accept(WorkerAction.BicInputAction(value))
    }

    override fun onItemSelected(value: ResolvableText) {
        store.change.accept(WorkerAction.ItemSelectedAction(value))
    }

    override fun onCodeEntered(value: String) {
        store.change.accept(WorkerAction.AddressInputAction(value))
    }

    override fun onSubmit() {
        store.change.accept(WorkerAction.DismissAction)
    }

    override fun onAddressChanged(value: String) {
        store.change.accept(WorkerAction.PhoneInputAction(value))
    }

    override fun onCityChanged(value: String) {
        store.change.accept(WorkerAction.CodeInputAction(value))
    }
}
