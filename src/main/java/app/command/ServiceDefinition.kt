/*
 * Acts as one two-argument function whose kind picks what it builds or computes. Kinds 1 to 23 are
 * dependency factories: each casts its arguments to a ScopeContext and DefinitionParameters, then
 * creates a view model or service, pulling collaborators out of the scope by class, so those types
 * must be resolvable there. Kind 11 also creates an Android keystore master key and two encrypted
 * keysets before building the progress repository. Kind 24 and the fallback branch fold and merge
 * coroutine context elements. Arguments of the wrong type fail with ClassCastException.
 */
package app.command

import app.anim.createDatabase
import app.billing.BillingManager
import app.soltatec.AnswerWords
import app.commandeditor.CommandEditorViewModel
import app.commands.CommandRegistry
import app.contract.BinaryFunction
import app.coroutine.context.CombinedContext
import app.coroutine.context.CoroutineContext
import app.coroutine.context.CoroutineContextElement
import app.coroutine.context.EmptyCoroutineContext
import app.coroutine.context.InterceptorKey
import app.crypto.AeadCipher
import app.crypto.DeterministicCipher
import app.crypto.KeyRegistry
import app.crypto.KeyTemplateCatalog
import app.crypto.android.KeysetManagerBuilder
import app.crypto.daead.DaeadRegistration
import app.crypto.daead.SivKeyManagers
import app.crypto.fips.FipsMode
import app.crypto.proto.SivKey
import app.crypto.registry.KeyManagerDescriptor
import app.crypto.registry.PrimitiveBinding
import app.crypto.registry.WrapperRegistration
import app.di.android.androidContext
import app.di.params.DefinitionParameters
import app.di.scope.ScopeContext
import app.game.RateAppController
import app.level.LevelViewModel
import app.level.step.LevelErrorListener
import app.levels.LevelsViewModel
import app.main.MainViewModel
import app.media.MusicPlayer
import app.menu.MenuViewModel
import app.migration.SchemaMigration
import app.net.PurchaseVerifier
import app.prefs.LevelProgressRepository
import app.prefs.PreferenceStore
import app.progress.ProgressTracker
import app.purchase.PurchaseStore
import app.security.DataStore
import app.security.MasterKeyConfig
import app.selectlanguage.SelectLanguageViewModel
import app.settings.SettingsViewModel
import app.shop.ShopViewModel
import app.splash.SplashViewModel
import barcode.BarcodeViewModel
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.repository.db.PurchaseDatabase
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow
import face.GameState
import tips.TipViewModel
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator

/**
 * kind is fixed at construction, so every call on an instance runs the same branch; any value
 * outside 0 to 24 reaches the context-merge fallback.
 */
class ServiceDefinition(val kind: Int): BinaryFunction {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 takes the same (command, text) pair shape as CommandViewHolder's click
                // callback and always yields Unit.
                val command = first as BaseCommand
                val text = second as String
                val initialValue = AutoCompleteWindow.INITIAL_VALUE
                Unit
            }
            1 -> {
                // Factory kinds share one shape: the scope supplies the Android context and other
                // definitions, the parameters carry call-time arguments.
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                BarcodeViewModel()
            }
            2 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                TipViewModel()
            }
            3 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                CommandRegistry(androidContext(scope))
            }
            4 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                GameState()
            }
            5 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                SettingsViewModel()
            }
            6 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                SelectLanguageViewModel()
            }
            7 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                // Resolves PreferenceStore by class with no qualifier or parameters; the cast
                // fails if the scope returns another type.
                LevelErrorListener(scope.get(null, null, PreferenceStore::class) as PreferenceStore)
            }
            8 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                AnswerWords(androidContext(scope))
            }
            9 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                MusicPlayer(
                    androidContext(scope),
                    scope.get(null, null, PreferenceStore::class) as PreferenceStore
                )
            }
            10 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                // Kind 10 is the only factory here that yields a PurchaseDatabase, which kind 12
                // resolves from the scope for its DAO; the migration is added before build()
                // produces the returned database.
                val builder = createDatabase(
                    androidContext(scope),
                    PurchaseDatabase::class.java,
                    "purchase-sb"
                )
                val preferences = scope.get(null, null, PreferenceStore::class) as PreferenceStore
                builder.addMigration(SchemaMigration(1, 2, 7))
                builder.build() as PurchaseDatabase
            }
            11 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                // Mode 0 is Context.MODE_PRIVATE; this plain file goes to LevelProgressRepository
                // beside the encrypted store.
                val sharedPreferences = androidContext(scope).getSharedPreferences("BrainCode", 0)
                val keySpec = MasterKeyConfig.keySpec
                // The master key spec must describe an AES-256 GCM key without padding
                if (keySpec.keySize != 256) {
                    // Example: a spec with keySize 128 fails here with "want 256 bits got 128
                    // bits", before the keystore is touched.
                    throw IllegalArgumentException(
                        "invalid key size, want 256 bits got " + keySpec.keySize + " bits"
                    )
                }
                // Block modes must be exactly one entry, GCM; an array holding GCM plus another
                // mode still fails Arrays.equals.
                if (!Arrays.equals(keySpec.blockModes, arrayOf("GCM"))) {
                    throw IllegalArgumentException(
                        "invalid block mode, want GCM got " + Arrays.toString(keySpec.blockModes)
                    )
                }
                // Purposes is a bit mask; 3 is PURPOSE_ENCRYPT (1) or'ed with PURPOSE_DECRYPT (2),
                // so an encrypt-only mask of 1 is rejected.
                if (keySpec.purposes != 3) {
                    throw IllegalArgumentException(
                        "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + keySpec.purposes
                    )
                }
                if (!Arrays.equals(keySpec.encryptionPaddings, arrayOf("NoPadding"))) {
                    throw IllegalArgumentException(
                        "invalid padding mode, want NoPadding got " + Arrays.toString(keySpec.encryptionPaddings)
                    )
                }
                // Authentication is accepted only with a time window: required with validity 30
                // passes, required with 0 fails, and not required passes whatever the duration.
                if (keySpec.isUserAuthenticationRequired && keySpec.userAuthenticationValidityDurationSeconds < 1) {
                    throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
                }
                // Create the master key in the Android key store if it does not exist yet
                synchronized(MasterKeyConfig.lock) {
                    // Check and generation run under MasterKeyConfig.lock so concurrent callers
                    // cannot both find the alias missing and each generate a key.
                    val alias = keySpec.keystoreAlias
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    if (!keyStore.containsAlias(alias)) {
                        try {
                            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                            keyGenerator.init(keySpec)
                            keyGenerator.generateKey()
                        } catch (e: ProviderException) {
                            // Keystore provider failures arrive as the unchecked
                            // ProviderException; rewrapping turns them into the checked
                            // GeneralSecurityException with the same message and cause.
                            throw GeneralSecurityException(e.message, e)
                        }
                    }
                }
                val keystoreAlias = keySpec.keystoreAlias
                val context = androidContext(scope)
                val daeadVersion = DaeadRegistration.version
                // Registration precedes keyset building so the AES256_SIV template used below has
                // a registered manager.
                KeyRegistry.register(SivKeyManagers.manager)
                // In FIPS-only mode the descriptor binding SivKey to DeterministicCipher is not
                // registered.
                if (!FipsMode.onlyFips()) {
                    val keyClass = SivKey::class.java
                    val bindings = arrayOf(PrimitiveBinding(9, DeterministicCipher::class.java))
                    KeyRegistry.registerKeyManager(KeyManagerDescriptor(keyClass, bindings, 8), true)
                }
                WrapperRegistration.register()
                val applicationContext = context.applicationContext
                val keyBuilder = KeysetManagerBuilder()
                keyBuilder.keyTemplate = KeyTemplateCatalog.get("AES256_SIV")
                if (applicationContext == null) {
                    throw IllegalArgumentException("need an Android context")
                }
                keyBuilder.context = applicationContext
                // Key and value keysets live in the same preferences file under distinct keyset
                // names, so each is stored and loaded separately.
                keyBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
                keyBuilder.prefFileName = "BrainCode2"
                val keyUri = "android-keystore://" + keystoreAlias
                if (!keyUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                keyBuilder.masterKeyUri = keyUri
                val keyHandle = keyBuilder.build().keysetHandle()
                val valueBuilder = KeysetManagerBuilder()
                valueBuilder.keyTemplate = KeyTemplateCatalog.get("AES256_GCM")
                valueBuilder.context = applicationContext
                valueBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
                valueBuilder.prefFileName = "BrainCode2"
                val valueUri = "android-keystore://" + keystoreAlias
                if (!valueUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                valueBuilder.masterKeyUri = valueUri
                val valueHandle = valueBuilder.build().keysetHandle()
                // Names use deterministic encryption so the same name always maps to the same
                // stored entry and lookups work; values use GCM, where repeated plaintexts encrypt
                // differently.
                val keyCipher = keyHandle.primitive(DeterministicCipher::class.java) as DeterministicCipher
                val valueCipher = valueHandle.primitive(AeadCipher::class.java) as AeadCipher
                // The encrypted store writes into the same file that holds both keysets.
                val encryptedPreferences = applicationContext.getSharedPreferences("BrainCode2", 0)
                val dataStore = DataStore(encryptedPreferences, valueCipher, keyCipher)
                LevelProgressRepository(
                    sharedPreferences,
                    dataStore,
                    androidContext(scope)
                )
            }
            12 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                // The store wraps only the purchase DAO of the database the scope resolves.
                PurchaseStore((scope.get(null, null, PurchaseDatabase::class) as PurchaseDatabase).purchaseDao())
            }
            13 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                PurchaseVerifier(androidContext(scope))
            }
            14 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                // PurchaseStore and PurchaseVerifier are what kinds 12 and 13 produce, so
                // BillingManager depends on those definitions as well as PreferenceStore.
                BillingManager(
                    androidContext(scope),
                    scope.get(null, null, PurchaseStore::class) as PurchaseStore,
                    scope.get(null, null, PreferenceStore::class) as PreferenceStore,
                    scope.get(null, null, PurchaseVerifier::class) as PurchaseVerifier
                )
            }
            15 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                ProgressTracker(scope.get(null, null, PreferenceStore::class) as PreferenceStore)
            }
            16 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                // Kinds 16 to 23 construct their objects with no arguments, so nothing from the
                // scope or parameters reaches them.
                RateAppController()
            }
            17 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                LevelViewModel()
            }
            18 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                MenuViewModel()
            }
            19 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                LevelsViewModel()
            }
            20 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                MainViewModel()
            }
            21 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                ShopViewModel()
            }
            22 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                CommandEditorViewModel()
            }
            23 -> {
                val scope = first as ScopeContext
                val it = second as DefinitionParameters
                SplashViewModel()
            }
            24 -> {
                // Kind 24 is a fold step for printing a context: starting from an empty string,
                // the first element gives its own text and later ones append after a comma, so A
                // then B yields "A, B".
                val acc = first as String
                val element = second as CoroutineContextElement
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            else -> {
                // Merges an element into a context; any kind not handled above, including negative
                // ones, ends here.
                val left = first as CoroutineContext
                val element = second as CoroutineContextElement
                // Removing the element's key first makes the new element replace an existing one
                // with the same key instead of duplicating it.
                var minusKey = left.minusKey(element.key)
                if (minusKey === EmptyCoroutineContext) {
                    element
                } else {
                    // Example: adding a name element to [job, interceptor] keeps both after
                    // minusKey, finds the interceptor, strips it to [job], and returns the
                    // interceptor paired with (name, job).
                    val interceptor = minusKey[InterceptorKey]
                    if (interceptor == null) {
                        CombinedContext(element, minusKey)
                    } else {
                        // The interceptor is taken out and re-added as the first argument of the
                        // outermost pair, so it stays at the top of the chain after each addition.
                        minusKey = minusKey.minusKey(InterceptorKey)
                        if (minusKey === EmptyCoroutineContext) CombinedContext(
                            interceptor,
                            element
                        ) else CombinedContext(
                            interceptor, CombinedContext(element, minusKey)
                        )
                    }
                }
            }
        }
    }
}
