/*
 * Registers a JCA provider named "AndroidKeyStore" that serves a KeyStore and an AES KeyGenerator,
 * both working on one in-memory map of secret keys by alias. The generator stores each key it
 * makes under the alias from its KeyGenParameterSpec. The key store reads, lists and deletes
 * entries of the same map, so a key generated for an alias can be found there afterwards. save
 * writes the map to a properties file as Base64 and load reads it back, so keys can outlast one
 * JVM.
 */
package testutil

import android.security.keystore.KeyGenParameterSpec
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
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no "AndroidKeyStore" (robolectric issue #1518); EncryptedSharedPreferences needs
 * one for its master key. This in-memory stand-in keeps AES keys by alias for the test JVM.
 */
object FakeAndroidKeyStore {
    /**
     * One map for every instance the provider hands out; synchronizedMap locks each single get or
     * put.
     */
    private val keys = Collections.synchronizedMap(HashMap<String, SecretKey>())

    /**
     * Security is JVM-wide while each Robolectric sandbox has its own classes, so the provider is
     * put in anew for the calling sandbox.
     */
    fun install() {
        // addProvider ignores a name that is already installed, so the provider from an earlier
        // install is removed first and the new one takes its place.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "test stand-in") {
            init {
                // newInstance is overridden to build the class directly rather than look it up by
                // class name.
                putService(object : Service(this, "KeyStore", "AndroidKeyStore", FakeKeyStore::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = FakeKeyStore()
                })
                // A caller asking this provider for an AES KeyGenerator gets a FakeKeyGenerator.
                putService(object : Service(this, "KeyGenerator", "AES", FakeKeyGenerator::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = FakeKeyGenerator()
                })
            }
        })
    }

    /** Keeps the keys in [file] (used by the run host, whose app data outlives one run). */
    fun save(file: java.io.File) {
        val props = java.util.Properties()
        // Each alias maps to the Base64 text of its key's encoded bytes.
        keys.forEach { (alias, key) -> props[alias] = java.util.Base64.getEncoder().encodeToString(key.encoded) }
        file.outputStream().use { props.store(it, null) }
    }

    fun load(file: java.io.File) {
        // A missing file leaves the map unchanged.
        if (!file.exists()) return
        val props = java.util.Properties().apply { file.inputStream().use { load(it) } }
        // Each entry is decoded into an AES SecretKeySpec and put under its alias, replacing any
        // key already held under that name.
        props.forEach { (alias, value) ->
            keys[alias as String] = javax.crypto.spec.SecretKeySpec(java.util.Base64.getDecoder().decode(value as String), "AES")
        }
    }

    class FakeKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so a present alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only SecretKey entries are taken; any other Key fails the cast with
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The aliases are copied to a list first, so the enumeration does not walk the live map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Storing and loading streams do nothing, because the keys live only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class FakeKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * 256 bits unless an init call sets another size.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Only a KeyGenParameterSpec is expected; any other spec fails the cast.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            size = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineGenerateKey(): SecretKey {
            // The key material itself comes from the JDK's SunJCE AES generator.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(size)
            val key = generator.generateKey()
            // Without an alias from a spec, the key is returned but not stored.
            alias?.let { keys[it] = key }
            return key
        }
    }
}
