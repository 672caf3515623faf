package app.primer.viewmodel

import io.reactivex.rxjava3.core.Single

/**
 * Both calls hand back a Single rather than a plain value.
 */
internal interface ConsentStateProvider {
    fun getPrivacyPolicyUrl(): Single<TimePickerConfig>

    fun patchUser(allowMarketing: Boolean): Single<PatchUserResult>
}
