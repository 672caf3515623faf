/*
 * Drives a payment-account form as a Knot state machine with the states Initial, Loading, Ready
 * and Done. Dismissing Initial loads prefilled data through FormLoader, input actions edit Ready,
 * and BackAction submits through PayAccountSubmitter while the state waits in Loading. Loading and
 * Ready carry the same fields, so the private converters move entries between them without loss.
 * An ErrorMessage received in Loading or Ready leaves the form in Ready and forwards its text to
 * resendSubject, and a successful submit ends in Done with a destination picked by the payment
 * method.
 */
package app.booking.form

import app.booking.state.AddLogPayDestination as CardSelvaTecUrl
import app.booking.state.SelvaTecUrl
import app.booking.state.PaypalDestination as EldeZo2
import app.knot.flowPerform
import app.knot.named as withLogging
import app.payment3.FormLoader
import app.payment3.PayAccountSubmitter
import app.resources.R
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import kotlinx.coroutines.flow.mapLatest
import io.reactivex.rxjava3.subjects.Subject
import text.TextRef
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Builds the machine for one paymentMethod, which stays fixed for the knot's lifetime and decides
 * both the submitted PaymentType and the Done destination; locale.country seeds the first load and
 * resendSubject receives error texts.
 */
internal fun createKnot(
    paymentMethod: PaymentMethod,
    formLoader: FormLoader,
    submitter: PayAccountSubmitter,
    resendSubject: Subject<ActionState>,
    locale: Locale
): Knot<FormState, FormAction> =
    knot<FormState, FormAction, BookingEffect> {
        withLogging("ManageSelvaTecAccount")
        state {
            initial = FormState.Initial
        }
        changes {
            // Each branch returns the next state, joined with an effect by + or with no effect by
            // only; unexpected(change) handles actions that arrive in a state where the branch
            // does not accept them.
            reduce { change ->
                when (change) {
                    is FormAction.DismissAction -> when (this) {
                        // Only a dismiss in Initial starts loading: Loading() takes its default
                        // fields and the effect asks for the form of the locale's country, e.g.
                        // "DE" for Locale.GERMANY; later dismisses change nothing.
                        FormState.Initial -> FormState.Loading() + BookingEffect.InitialRequest(locale.country)
                        else -> only
                    }
                    is FormAction.FormLoaded -> when (this) {
                        is FormState.Loading -> FormState.Ready(change.firstName, change.lastName, change.email, change.phone, selectedCountry = change.country, countries = change.countries).only
                        else -> unexpected(change)
                    }
                    is FormAction.BicInputAction -> when (this) {
                        is FormState.Ready -> copy(firstName = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.AddressInputAction -> when (this) {
                        is FormState.Ready -> copy(lastName = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.EmailInputAction -> when (this) {
                        is FormState.Ready -> copy(email = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.ItemSelectedAction -> when (this) {
                        is FormState.Ready -> copy(gender = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.DateSelectedAction -> when (this) {
                        is FormState.Ready -> copy(dateOfBirth = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.PhoneInputAction -> when (this) {
                        is FormState.Ready -> copy(street = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.CityInputAction -> when (this) {
                        is FormState.Ready -> copy(city = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.CodeInputAction -> when (this) {
                        is FormState.Ready -> copy(zipCode = change.value).only
                        else -> unexpected(change)
                    }
                    is FormAction.NameInputAction -> when (this) {
                        is FormState.Ready -> copy(selectedCountry = countries
                            .find { cn -> cn.name == change.value }
                            ?: CountryInfo("", change.value)).only
                        else -> unexpected(change)
                    }
                    is FormAction.ErrorMessage -> {
                        // An error while Loading, from a failed load or a failed submit, rebuilds
                        // Ready from the draft fields so the user's entries remain; in Ready the
                        // state is kept as is.
                        val state0 = when (this) {
                            is FormState.Loading -> toFilledState()
                            is FormState.Ready -> this
                            else -> unexpected(change)
                        }
                        // The error text leaves as an effect for the watch below; the state itself
                        // stores no error.
                        state0 + BookingEffect.CreateBookingEffect(change.value)
                    }
                    // Submitting is acted on only from Ready; in Loading a load or submit is
                    // already pending, so repeated presses are dropped instead of sending a second
                    // request.
                    FormAction.BackAction -> when (this) {
                        is FormState.Ready -> {
                            // BACK has no PaymentType, so its request carries null.
                            val paymentType = when (paymentMethod) {
                                PaymentMethod.CARD -> PayAccountSubmitter.PaymentType.CARD
                                PaymentMethod.SEPA_DEBIT -> PayAccountSubmitter.PaymentType.SEPA_DEBIT
                                PaymentMethod.PAYPAL -> PayAccountSubmitter.PaymentType.PAYPAL
                                PaymentMethod.BACK -> null
                            }
                            // The PageRequest is built from the Ready state before conversion, and
                            // the move to Loading keeps every field for restoration while blocking
                            // further submits until a result arrives.
                            toDraftState() + createFrom(this, paymentType)
                        }
                        is FormState.Loading -> only
                        FormState.Initial -> only
                        is FormState.Done -> only
                    }
                    is FormAction.CreatedAction -> FormState.Done(
                        when (paymentMethod) {
                            // CreatedAction moves to Done from any state; the submitter's URL goes
                            // into the card or SEPA destination, PayPal uses EldeZo2 without the
                            // URL, and BACK gives a null destination.
                            PaymentMethod.CARD -> CardSelvaTecUrl(change.value)
                            PaymentMethod.SEPA_DEBIT -> SelvaTecUrl(change.value)
                            PaymentMethod.PAYPAL -> EldeZo2
                            PaymentMethod.BACK -> null
                        }
                    ).only
                }
            }
        }
        actions {
            // flatMapSingle subscribes to each load as it arrives without cancelling earlier ones,
            // so every InitialRequest yields its own FormLoaded or ErrorMessage.
            perform<BookingEffect.InitialRequest> {
                flatMapSingle { action ->
                    formLoader.loadForm(action.country)
                        .map { result ->
                            when (result) {
                                is FormLoader.FormResult.Success -> FormAction.FormLoaded(
                                    result.firstName,
                                    result.lastName,
                                    result.phoneNumber,
                                    result.email,
                                    result.countries.map { CountryInfo(it.countryCode, it.displayCountry) },
                                    CountryInfo(result.country.countryCode, result.country.displayCountry)
                                )
                                // A failed load becomes an ErrorMessage, which turns the
                                // default-filled Loading state into Ready.
                                FormLoader.FormResult.Failure -> FormAction.ErrorMessage(TextRef.fromResource(R.string.form_load_error))
                            }
                        }
                }
            }
            flowPerform<BookingEffect.PageRequest> {
                // mapLatest cancels a still-running submit block when a newer PageRequest arrives,
                // so only the latest request produces a result. The holder name joins first and
                // last name with one space, e.g. "Ada" and "Lovelace" give "Ada Lovelace".
                mapLatest { action ->
                    val payAccount = PayAccountSubmitter.SelvaTecForm(
                        genderOf(action.gender),
                        action.firstName,
                        action.lastName,
                        action.dateOfBirth,
                        action.email,
                        "${action.firstName} ${action.lastName}",
                        action.street,
                        action.zipCode,
                        action.city,
                        action.selectedCountry,
                        action.paymentType
                    )
                    // Success carries the returned URL into CreatedAction; failure carries the
                    // submitter's message into the same ErrorMessage path that load failures use.
                    when (val result = submitter.submit(payAccount)) {
                        is PayAccountSubmitter.SubmitResult.Success -> FormAction.CreatedAction(result.url)
                        is PayAccountSubmitter.SubmitResult.Failure -> FormAction.ErrorMessage(result.message)
                    }
                }
            }
            // watch only runs a side effect and emits no action, so pushing ActionState to
            // resendSubject leaves the form state unchanged.
            watch<BookingEffect.CreateBookingEffect> { effect ->
                resendSubject.onNext(ActionState(effect.value))
            }
        }
    }

/**
 * Gender and date of birth must be set before BackAction, since !! throws NullPointerException on
 * null and isSubmittable checks both. The date is sent as ISO text, e.g. 7 March 1990 becomes
 * "1990-03-07", and the country only as its code.
 */
private fun createFrom(
    ready: FormState.Ready,
    paymentType: PayAccountSubmitter.PaymentType?
) = BookingEffect.PageRequest(
    firstName = ready.firstName,
    lastName = ready.lastName,
    email = ready.email,
    gender = ready.gender!!,
    dateOfBirth = ready.dateOfBirth!!
        .format(DateTimeFormatter.ISO_LOCAL_DATE),
    street = ready.street,
    zipCode = ready.zipCode,
    city = ready.city,
    selectedCountry = ready.selectedCountry.countryCode,
    paymentType = paymentType
)

/**
 * True only for Ready with every text field non-blank, gender and date chosen and a country whose
 * isValid holds; a whitespace-only value such as " " counts as blank and blocks submission, and
 * every other state returns false.
 */
internal val FormState.isSubmittable: Boolean
    get() = when (this) {
        FormState.Initial,
        is FormState.Loading,
        is FormState.Done -> false
        is FormState.Ready -> !firstName.isBlank()
                    && !lastName.isBlank()
                    && !email.isBlank()
                    && !phoneNumber.isBlank()
                    && gender != null
                    && dateOfBirth != null
                    && !street.isBlank()
                    && !zipCode.isBlank()
                    && !city.isBlank()
                    && selectedCountry.isValid
    }

/**
 * Carries all Ready fields into Loading so an ErrorMessage can restore them through toFilledState;
 * both converters must list the same fields or entries are lost after a failed submit.
 */
private fun FormState.Ready.toDraftState(): FormState.Loading =
    FormState.Loading(
        firstName = firstName,
        lastName = lastName,
        email = email,
        phoneNumber = phoneNumber,
        gender = gender,
        dateOfBirth = dateOfBirth,
        street = street,
        zipCode = zipCode,
        city = city,
        selectedCountry = selectedCountry,
        countries = countries
    )

/**
 * Inverse of toDraftState; after a failed initial load the source Loading holds only its defaults,
 * so Ready receives those defaults.
 */
private fun FormState.Loading.toFilledState(): FormState.Ready =
    FormState.Ready(
        firstName = firstName,
        lastName = lastName,
        email = email,
        phoneNumber = phoneNumber,
        gender = gender,
        dateOfBirth = dateOfBirth,
        street = street,
        zipCode = zipCode,
        city = city,
        selectedCountry = selectedCountry,
        countries = countries
    )

/**
 * The subtype of the chosen option alone decides the gender: PlainText gives MALE, FallbackText
 * gives FEMALE and ResourceText gives DIVERSE, whatever text it holds.
 */
private fun genderOf(option: ResolvableText) = when (option) {
    is ResolvableText.PlainText -> PayAccountSubmitter.Gender.MALE
    is ResolvableText.FallbackText -> PayAccountSubmitter.Gender.FEMALE
    is ResolvableText.ResourceText -> PayAccountSubmitter.Gender.DIVERSE
}
