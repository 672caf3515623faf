package userprofile

/**
 * The signed-in user's profile as the app keeps it. version is the server's profile version that
 * updates must send back.
 */
data class UserProfile(
    val firstName: String?,
    val lastName: String?,
    val customerId: String?,
    val phoneNumber: String,
    val email: String,
    val emailConfirmed: Boolean,
    val version: Int,
    val isLoggedIn: Boolean,
    val marketingConsent: Boolean?,
    val acceptedTermsOfService: Boolean?,
    val hasSelvaTecAccount: Boolean,
    val trackingConsent: Boolean? = null,
    val airshipNamedUserId: String? = null,
    val referringUserSet: Boolean = false,
    val referralCode: String? = null,
    val invitesLeft: Int = 0,
    val selvaTecContactDetails: SelvaTecContactDetails? = null,
) {
    /**
     * Whom to write to about a SelvaTec payment problem, with the prefilled subject and body.
     */
    data class SelvaTecContactDetails(val email: String, val subject: String, val body: String)

    val id: String? get() = customerId

    fun hasRedeemedReferral(): Boolean = referringUserSet
    val selvaTecEnabled: Boolean get() = hasSelvaTecAccount

    /**
     * Registration is done once the user has given a first and a last name.
     */
    val isComplete: Boolean get() = !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
}
