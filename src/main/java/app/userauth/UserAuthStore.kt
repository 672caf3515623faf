/*
 * Current user credentials: readable at once, observable as they change, and writable.
 */
package app.userauth

import io.reactivex.rxjava3.core.Observable
import java.util.Optional

interface UserAuthStore {

    fun observe(): Observable<Optional<UserAuth>>

    fun get(): UserAuth?

    fun set(userAuth: UserAuth)

    fun clear()
}
