/*
 * Keeps the current user profile in a subject and exposes it as a stream that fetches the profile
 * from the API when none is known and a user is logged in. Setting a profile, a successful fetch
 * and logout all push into the subject through updateUserProfile, and each push runs that check
 * again.
 */
package userprofile

import api.PassengerApiBundle
import api.fold
import api.logApiError
import app.logging.Logger
import app.logging.Severity
import app.logging.logError
import app.logging.logWarning
import app.userauth.UserAuthStore
import optional.isAbsent
import optional.toOptional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import java.util.Optional

class DefaultUserProfileRepository(
  private val iokiService: PassengerApiBundle,
  userAuthRepository: UserAuthStore,
  private val userProfileSubject: Subject<Optional<UserProfile>> = BehaviorSubject.createDefault(Optional.empty()),
  logoutListener: LogoutListenerImpl,
) : UserProfileRepository, UserProfileStore {
  /**
   * Hands the logout listener a block that pushes an empty profile.
   */
  init {
    logoutListener.predicate {
      updateUserProfile(Optional.empty())
    }
  }

  /**
   * Each subscriber gets its own chain, so several subscribers may each start a fetch.
   */
  override val userProfile: Observable<Optional<UserProfile>> =
    userProfileSubject.flatMapSingle { userProfile ->
      rxSingle(Dispatchers.IO) {
        // Only load from the API when no profile is known and a user is logged in
        if (!userProfile.isAbsent() || userAuthRepository.get() == null) {
          userProfile
        } else {
          iokiService.getAuthenticatedUser()
              .fold(
                  {
                    val profile = it.toUserProfile().toOptional()
                    // Pushing the loaded profile sends it through this chain again as present, and
                    // distinctUntilChanged drops that repeat because it is the same Optional.
                    updateUserProfile(profile)
                    profile
                  },
                  { e ->
                    logApiError(this@rxSingle, e) { "error on loading user" }
                    Optional.empty()
                  },
                  {
                    logWarning(this@rxSingle, it.error)
                    Optional.empty()
                  },
                  {
                    logError(this@rxSingle, it.error)
                    Optional.empty()
                  },
              )
        }
      }
    }.distinctUntilChanged()

  override fun setUserProfile(userProfile: UserProfile) {
    val optional = userProfile.toOptional()
    updateUserProfile(optional)
  }

  private fun updateUserProfile(userProfile: Optional<UserProfile>) {
    if (Logger.isLoggable(Severity.DEBUG)) {
      Logger.debug(this, "updateUserProfile: $userProfile")
    }
    userProfileSubject.onNext(userProfile)
  }
}
