/*
 * Converts the authenticated-user API response into the app's UserProfile. A missing email becomes
 * empty and unconfirmed, and missing remainingReferrals becomes 0. The top-level toUserProfile
 * delegates to the extension. Its JvmName avoids a JVM signature clash, because the extension also
 * compiles to a static toUserProfile taking the response.
 */
package userprofile

import com.dormeria.lib.api.models.ApiAuthenticatedUserResponse

fun ApiAuthenticatedUserResponse.toUserProfile(): UserProfile = UserProfile(
    firstName = firstName,
    lastName = lastName,
    customerId = uniqueCustomerId,
    phoneNumber = phoneNumber,
    email = email?.emailAddress.orEmpty(),
    emailConfirmed = email?.confirmed == true,
    version = version,
    isLoggedIn = registered,
    marketingConsent = allowMarketing,
    acceptedTermsOfService = currentTermsAccepted,
    hasSelvaTecAccount = selvatecCustomerSet,
    trackingConsent = analyticsTracking,
    airshipNamedUserId = airshipNamedUserId,
    referringUserSet = referringUserSet,
    referralCode = referralCode,
    invitesLeft = remainingReferrals ?: 0,
    selvaTecContactDetails = selvatecSupportDetails?.let {
        UserProfile.SelvaTecContactDetails(it.email, it.subject, it.body)
    },
)

@JvmName("toUserProfileOf")
fun toUserProfile(response: ApiAuthenticatedUserResponse): UserProfile = response.toUserProfile()
