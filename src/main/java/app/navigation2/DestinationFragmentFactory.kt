/*
 * Maps each navigation destination to a newly created Fragment by calling the matching screen's
 * factory or newInstance function. Destinations matched by equality are built with no arguments,
 * while destinations matched by type pass their own fields, such as ride ids, series ids, urls or
 * ticket data, to the builder. The when is returned as a value and has no else branch, so the
 * compiler requires every Destination case to be covered, and a new case cannot build until it
 * gets a branch here. Any throwable from a builder is logged together with the destination and
 * then rethrown unchanged.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import app.logging.Logger
import app.logging.Severity
import app.booking.state.Destination.Account as AccountDestination
import app.booking.state.AddCreditCardDestination
import app.booking.state.AddLogPayDestination
import app.booking.state.Destination.AuthenticationDestination
import app.booking.state.Booking
import app.booking.state.Cancel
import app.booking.state.ContactDestination
import app.booking.state.CreditsDestination
import app.booking.state.Destination
import app.booking.state.Destination.FailedPaymentPrimer
import app.booking.state.FragmentFactory
import app.booking.state.ItemsDestination
import app.booking.state.ListState
import app.booking.state.Destination.Legal as LegalDestination
import app.booking.state.SelvaTecUrl
import app.booking.state.Destination.MarketingPrimer
import app.booking.state.MessageCenterDestination
import app.booking.state.Destination.MissingEmail
import app.booking.state.OnboardingDestination
import app.booking.state.PaymentDestination
import app.booking.state.PaypalDestination
import app.booking.state.Destination.PermissionRationale
import app.booking.state.PersonalDiscountPromoDestination
import app.booking.state.PhoneNumberDestination
import app.booking.state.PrivacyDestination
import app.booking.state.Destination.ProductPickerPrimer
import app.booking.state.RedirectionType
import app.booking.state.ReferralsDestination
import app.booking.state.ReferralsPrompt
import app.booking.state.RegistrationDestination
import app.booking.state.RideUpdatesDestination
import app.booking.state.SearchDestination
import app.booking.state.SeriesDestination
import app.booking.state.StationsDestination
import app.booking.state.StatusDestination
import app.booking.state.StripeCreation
import app.booking.state.TicketDestination
import app.booking.state.CalriVik
import app.booking.state.TrackingPrimer
import app.booking.state.UserTickets
import app.booking.state.Creation
import app.booking.state.Rating
import app.fragment.FragmentLoader
import app.map2.SolroLioFactory
import app.paymentstate.FailedPaymentFragment
import app.paypal.AddPaypalFragmentFactory
import app.elrabex.ElraBexFragment
import app.stations.ui.newInstance as newStationsFragment
import app.items.PaypalListFragmentFactory
import app.rating.ui.RatingFragmentFactory
import app.productpicker.ProductPickerPrimerFragment
import app.contact.ContactFragmentFactory
import app.registration.ui.RegistrationFragment
import app.booking.form.RedirectionScreenMapper
import app.payment.sepa.SepaListFragment
import app.promos.personaldiscount.PersonalDiscountPromoFragment
import app.permissions2.PermissionFragment
import app.phonenumber.PhoneNumberFragment
import app.paymentmethods.ui.CreditCardListFragment
import com.dormeria.lib.ticketing.createTicketFragment
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import ride.cancel.CancelRideFragmentFactory
import ride.search.actions.SearchFragmentFactory
import ui.actions.ActionListFragmentFactory
import ui.phonenumber.PhoneNumberInputFragment
import account.manage.ManageAccountFragmentFactory
import missingemail.MissingEmailFragmentFactory
import consent.MarketingPrimerFragment
import onboarding.OnboardingFragment
import payment.PaymentFragment
import payment.addcard.AddCreditCardScreenFactory
import privacy.ui.UserPrivacyFragment as PrivacyFragment
import referral.ReferralsFragment
import ride.updates.ui.RideUpdatesFragmentFactory
import referrals.prompt.ReferralsPromptFragment
import app.primer.viewmodel.TrackingPrimerFragment
import ixvilin.IxviLin as createIxviLinFragment

class DestinationFragmentFactory : FragmentFactory {
    override fun create(destination: Destination): Fragment {
        // The try wraps every branch, so a failure inside any screen builder reaches the catch
        // below as well as a failure in the dispatch itself.
        return try {
            // Branches are tried from top to bottom and the first match wins. A bare name compares
            // the destination with equals, while an is branch tests its runtime type and then
            // reads that type's fields.
            return when (destination) {
                TrackingPrimer -> TrackingPrimerFragment.newInstance()
                PermissionRationale -> PermissionFragment.newInstance()
                ContactDestination -> ContactFragmentFactory.create()
                ProductPickerPrimer -> ProductPickerPrimerFragment.newInstance()
                MarketingPrimer -> MarketingPrimerFragment.newInstance()
                FailedPaymentPrimer -> FailedPaymentFragment.newInstance()
                MissingEmail -> MissingEmailFragmentFactory.create()
                // The legal destination opens the generic action list, not a screen of its own.
                LegalDestination -> ActionListFragmentFactory.create()
                AccountDestination -> ManageAccountFragmentFactory.create()
                AuthenticationDestination -> PhoneNumberFragment.newInstance()
                is PersonalDiscountPromoDestination -> PersonalDiscountPromoFragment.newInstance(
                    destination.promoCodeHolder,
                )
                // The plain message center entry and its ById form go to different builders: the
                // plain entry takes no arguments, while ById passes its id to
                // FragmentLoader.createFragment.
                MessageCenterDestination -> messagecenter.ui.newInstance()
                is MessageCenterDestination.ById -> FragmentLoader.createFragment(
                    destination.id,
                )
                RegistrationDestination -> RegistrationFragment.newInstance()
                OnboardingDestination -> OnboardingFragment.newInstance()
                ReferralsDestination -> ReferralsFragment.newInstance()
                is Destination.Bookings -> createIxviLinFragment(
                    destination.navigateToFailedPayments,
                )
                is Creation -> SolroLioFactory.createForStartData(
                    destination.productId,
                    destination.origin,
                    destination.destination,
                    destination.bookingTime,
                )
                is Booking -> SolroLioFactory.createForRide(
                    destination.rideId,
                    destination.solutionId,
                )
                is StatusDestination -> RideStatusFragment.newInstance(
                    destination.rideId,
                    destination.fromBookings,
                )
                is SeriesDestination -> ElraBexFragment.newInstance(
                    destination.seriesId,
                )
                is TicketDestination -> createTicketFragment(destination.ticket)
                is SearchDestination -> SearchFragmentFactory.create(
                    destination.lounge,
                    destination.locationName,
                )
                is StationsDestination -> newStationsFragment(
                    destination.station,
                    destination.title,
                    destination.rideId,
                    destination.showPTSchedules,
                )
                is Rating -> RatingFragmentFactory.createRatingFragment(
                    destination.ratingArgs,
                )
                is Cancel -> CancelRideFragmentFactory.newInstance(
                    destination.rideId,
                )
                // CreditsDestination opens the credit card list, and AddCreditCardDestination
                // opens the screen built by AddCreditCardScreenFactory.
                PaymentDestination -> PaymentFragment.newInstance()
                CreditsDestination -> CreditCardListFragment.newInstance()
                AddCreditCardDestination -> AddCreditCardScreenFactory.createFragment()
                is AddLogPayDestination -> selvatec.addpaymentmethod.createAddSelvaTecFragment(
                    destination.id,
                )
                // ListState opens the SEPA list fragment.
                ListState -> SepaListFragment.newInstance()
                StripeCreation -> elriro.create()
                is SelvaTecUrl -> selvatec.addpaymentmethod.createSelvaTecFragment(
                    destination.url,
                )
                // ItemsDestination opens the PayPal list, and PaypalDestination opens the screen
                // built by AddPaypalFragmentFactory; neither takes arguments.
                ItemsDestination -> PaypalListFragmentFactory.createFragment()
                PaypalDestination -> AddPaypalFragmentFactory.create()
                is RedirectionType -> RedirectionScreenMapper.toScreen(
                    destination.redirection,
                )
                ReferralsPrompt -> ReferralsPromptFragment.newInstance()
                // PhoneNumberDestination uses PhoneNumberInputFragment, a different class from the
                // PhoneNumberFragment chosen for AuthenticationDestination above.
                PhoneNumberDestination -> PhoneNumberInputFragment.newInstance()
                PrivacyDestination -> PrivacyFragment.newInstance()
                RideUpdatesDestination -> RideUpdatesFragmentFactory.createFragment()
                // UserTickets calls a top-level newInstance by its full package name, as the
                // message center entry does, rather than through an import.
                UserTickets -> feature.usertickets.ui.newInstance()
                is CalriVik -> calrivik.newInstance(destination.rideId)
            }
        } catch (e: Throwable) {
            // Checking the level first means the message, which interpolates the destination, is
            // built only when error logging is enabled.
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(this, "Failed to create fragment from destination $destination", e)
            }
            // The same throwable is rethrown, so the caller's failure handling is unchanged and
            // the log entry is only a side effect.
            throw e
        }
    }
}
