/*
 * Keeps credentials in persistence and mirrors them in a BehaviorSubject seeded by one load at
 * construction, so get answers from memory and new observers receive the current value at once.
 */
package app.userauth

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import optional.asOptional
import kotlin.jvm.optionals.getOrNull
import java.util.Optional

class UserAuthRepository(
    private val persistence: UserAuthPersistence
) : UserAuthStore {

    override fun observe(): Observable<Optional<UserAuth>> = userAuthFlow

    override fun get(): UserAuth? {
        val userAuth = checkNotNull(userAuthSubject.value).getOrNull()
        return userAuth
    }

    /**
     * Saves before emitting, so observers see only values already handed to persistence.
     */
    override fun set(userAuth: UserAuth) {
        persistence.save(userAuth)
        userAuthSubject.onNext(Optional.of(userAuth))
    }

    override fun clear() {
        persistence.save(null)
        userAuthSubject.onNext(Optional.empty())
    }

    private val userAuthSubject =
        BehaviorSubject.createDefault(persistence.load().asOptional())
    /**
     * Drops repeats; two clears in a row emit one empty value.
     */
    private val userAuthFlow = userAuthSubject.distinctUntilChanged()
}
