/*
 * Declares a user-update contract that returns an RxJava Single of UpdateResult: Success carries
 * the updated profile, ConnectivityError carries no data, and UnknownError carries an optional
 * message.
 */
package app.result

import com.dormeria.lib.api.models.ApiUpdateUserRequest
import io.reactivex.rxjava3.core.Single
import text.TextRef
import userprofile.UserProfile

interface UserUpdater {
    fun updateUser(updateUserRequest: ApiUpdateUserRequest): Single<UpdateResult>

    sealed class UpdateResult {
        data object ConnectivityError : UpdateResult()
        data class Success(val userProfile: UserProfile) : UpdateResult()
        data class UnknownError(val errorMessage: TextRef? = null) : UpdateResult()
    }
}
