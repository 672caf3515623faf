// Stands in for the device's Android Keystore, which the JVM host lacks: an in-memory "AndroidKeyStore"
// provider that makes AES keys, enough for EncryptedSharedPreferences' master key.
package host

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Keys live in one map shared by every Generator and Store for the whole JVM, and each access
 * locks on that map.
 */
object AndroidKeyStore {
    /**
     * Alias to key; nothing clears it between tests, and only engineDeleteEntry removes an entry.
     */
    private val keys = mutableMapOf<String, SecretKey>()

    fun install() {
        // Adding only when no provider has this name makes repeated calls add nothing.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory keystore") {
        init {
            // The JCA builds these classes by name through reflection when a KeyStore of type
            // AndroidKeyStore or an AES KeyGenerator is asked of this provider, which is why the
            // names are registered as strings.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * Alias used when no spec names one; each Generator keeps its own, and a spec given later
         * replaces it.
         */
        private var alias = "_androidx_security_master_key_"

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * A spec class without getKeystoreAlias makes getMethod throw NoSuchMethodException; a
         * null spec leaves the alias unchanged.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // The Android spec names the alias the key is stored under.
            params?.javaClass?.getMethod("getKeystoreAlias")?.invoke(params)?.let { alias = it as String }
        }

        override fun engineGenerateKey(): SecretKey {
            // Each call makes a new random 32-byte key, so AES-256, and replaces whatever key the
            // alias held.
            val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES")
            synchronized(keys) { keys[alias] = key }
            return key
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = synchronized(keys) { keys[alias] }
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date = Date()
        /**
         * A key that is not a SecretKey fails the cast with ClassCastException.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            synchronized(keys) { keys[alias] = key as SecretKey }
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { synchronized(keys) { keys.remove(alias) } }
        /**
         * Enumerates a copy of the aliases made under the lock, so later changes to the map leave
         * it unaffected.
         */
        override fun engineAliases(): Enumeration<String> = synchronized(keys) { Collections.enumeration(keys.keys.toList()) }
        override fun engineContainsAlias(alias: String): Boolean = synchronized(keys) { alias in keys }
        override fun engineSize(): Int = synchronized(keys) { keys.size }
        override fun engineIsKeyEntry(alias: String): Boolean = engineContainsAlias(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Storing and loading do nothing: the map is the only storage and no stream is read or
         * written.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
