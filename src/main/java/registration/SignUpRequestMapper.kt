/*
 * Converts SignUpDetails into the API sign-up request through a private extension; the public
 * function only forwards to it.
 */
package registration

import com.dormeria.lib.api.models.ApiEmail
import com.dormeria.lib.api.models.ApiSignUpRequest

/**
 * All constructor arguments are positional, so reordering parameters of ApiSignUpRequest or
 * ApiEmail would shift values without a compile error where the types match.
 */
fun toSignUpRequest(details: RegistrationRepository.SignUpDetails) =
    details.buildSignUpRequest()

// Terms and conditions are always sent as accepted
private fun RegistrationRepository.SignUpDetails.buildSignUpRequest() =
    ApiSignUpRequest(
        firstName,
        lastName,
        true,
        minimumAgeConfirmed,
        ApiEmail(
            email,
            newsletters,
            receipts,
            null,
        ),
        0,
    )
