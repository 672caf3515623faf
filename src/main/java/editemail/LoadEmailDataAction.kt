/*
 * Defines loading edit-email data as an invokable Single. Failure carries no cause; Success pairs
 * the profile with the email-required flag.
 */
package editemail

import io.reactivex.rxjava3.core.Single
import userprofile.UserProfile

interface LoadEmailDataAction {
    operator fun invoke(): Single<LoadEmailDataResult>

    sealed class LoadEmailDataResult {
        data object Failure : LoadEmailDataResult()

        data class Success(
            val userProfile: UserProfile,
            val isEmailRequired: Boolean,
        ) : LoadEmailDataResult()
    }
}
