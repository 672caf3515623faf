package app.primer.viewmodel

import io.reactivex.rxjava3.core.Single as u_2

/**
 * Both calls hand back a u_2 rather than a plain value.
 */
internal interface ConsentStateProvider {
    fun getPrivacyPolicyUrl(): u_2<TimePickerConfig>

    fun patchUser(allowMarketing: Boolean): u_2<PatchUserResult>
}
