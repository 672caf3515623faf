/*
 * Builds authenticators on the default FirebaseAuth instance with the given API bundle, and
 * returns the FirebaseDatabase for the URL supplied at construction.
 */
package firebase

import api.PassengerApiBundle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

class FirebaseAuthenticatorFactory(
    private val firebaseDatabaseUrl: String,
) {
    fun createAuthenticator(iokiService: PassengerApiBundle): Authenticator {
        return FirebaseAuthenticator(
            firebaseAuth = FirebaseAuth.getInstance(),
            iokiService = iokiService,
        )
    }

    fun getDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance(firebaseDatabaseUrl)
}
