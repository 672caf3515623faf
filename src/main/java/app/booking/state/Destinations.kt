/*
 * Collects navigation destinations. Typealiases give nested Destination subclasses top-level
 * names, and the rest are Parcelize subclasses of Destination. Singletons stand for destinations
 * without arguments. Data classes carry the one value their target needs: a promo code defaulting
 * to empty, a message id, a nullable id or a redirection value. Through @Parcelize each is
 * Parcelable, so it can travel in a Bundle or an Intent.
 */
package app.booking.state

import kotlinx.parcelize.Parcelize

// The nested destinations under the top-level names their callers import.
typealias BookingsDestination = Destination.Bookings
typealias LegalDestination = Destination.Legal
typealias SearchDestination = Destination.Search
typealias SeriesDestination = Destination.Series
typealias StatusDestination = Destination.Status
typealias AccountDestination = Destination.Account
typealias TicketDestination = Destination.Ticket
typealias StationsDestination = Destination.Stations
typealias AuthenticationDestination = Destination.AuthenticationDestination
typealias PermissionRationale = Destination.PermissionRationale
typealias MarketingPrimer = Destination.MarketingPrimer
typealias FailedPaymentPrimer = Destination.FailedPaymentPrimer
typealias ProductPickerPrimer = Destination.ProductPickerPrimer
typealias MissingEmail = Destination.MissingEmail
/**
 * Both aliases name plain objects, so SignUpDestination is the very same instance as
 * RegistrationDestination and compares equal to it.
 */
typealias SignUpDestination = RegistrationDestination
typealias WelcomeDestination = OnboardingDestination
// Nothing creates an error destination; the name ranks with the sign-in destinations.
typealias ErrorState = Destination.AuthenticationDestination

@Parcelize
data object TrackingPrimer : Destination()

@Parcelize
data object ContactDestination : Destination()

/**
 * The default is the empty string, so PersonalDiscountPromoDestination() equals one built with an
 * explicit empty holder.
 */
@Parcelize
data class PersonalDiscountPromoDestination(val promoCodeHolder: String = "") : Destination()

/**
 * The message center list; ById opens one message.
 */
@Parcelize
data object MessageCenterDestination : Destination() {
    /**
     * ById extends Destination directly and is only nested here, so a check with is
     * MessageCenterDestination is false for it.
     */
    @Parcelize
    data class ById(val id: String) : Destination()
}

@Parcelize
data object RegistrationDestination : Destination()

@Parcelize
data object OnboardingDestination : Destination()

@Parcelize
data object ReferralsDestination : Destination()

@Parcelize
data object PaymentDestination : Destination()

@Parcelize
data object CreditsDestination : Destination()

@Parcelize
data object AddCreditCardDestination : Destination()

@Parcelize
data class AddLogPayDestination(val id: String?) : Destination()

@Parcelize
data object ItemsDestination : Destination()

@Parcelize
data object PaypalDestination : Destination()

@Parcelize
data object PhoneNumberDestination : Destination()

@Parcelize
data object PrivacyDestination : Destination()

@Parcelize
data object RideUpdatesDestination : Destination()

/**
 * The payment method form, opened on the method given by its value.
 */
@Parcelize
data class RedirectionType(val redirection: RedirectionTypeValue) : Destination() {
    /**
     * BACK sits beside the three method values, so a when over the enum must handle it as well.
     */
    enum class RedirectionTypeValue { CARD, SEPA_DEBIT, PAYPAL, BACK }
}
