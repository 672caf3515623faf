/*
 * Copies a user profile's name, customer id, phone, email and version into the screen State and
 * leaves every other field as it was.
 */
package account.manage

import userprofile.UserProfile

internal fun State.withProfile(userProfile: UserProfile) =
    withProfileDetails(userProfile)

/**
 * Trimming drops the separating space when one name part is missing, so a null first name and
 * "Smith" gives "Smith".
 */
private fun State.withProfileDetails(userProfile: UserProfile): State =
    copy(
        fullName = "${userProfile.firstName.orEmpty()} ${userProfile.lastName.orEmpty()}".trim(),
        customerId = userProfile.customerId,
        phoneNumber = userProfile.phoneNumber.trim(),
        email = if (userProfile.email.isBlank()) {
            // A blank address becomes null, so the view later shows the optional placeholder
            // instead of an empty address.
            null
        } else {
            Email(address = userProfile.email, confirmed = userProfile.emailConfirmed)
        },
        userProfileVersion = userProfile.version,
    )
