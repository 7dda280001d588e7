package appmodules

import android.content.Context
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.commands.CommandRegistry
import app.game.RateAppController
import app.level.step.LevelErrorListener
import app.billing.BillingManager
import app.level.ui.PurchaseViewModel
import app.viewmodel2.LevelCompleteViewModelFactory
import app.media.MusicPlayer
import app.migration.SchemaMigration
import app.net.PurchaseVerifier
import app.prefs.LevelProgressRepository
import app.prefs.PreferenceStore
import app.purchase.PurchaseStore
import app.soltatec.AnswerWords
import com.kk.braincode.repository.db.PurchaseDatabase
import face.GameState
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import startup.MainViewModel

/**
 * The program's Koin definitions (the factories of app/command/ServiceDefinition.kt as
 * app/sequences/FunctionDispatcher.kt kind 9 registers them). A definition of a class that is not
 * in the build yet is added here by whoever brings the class in.
 */
object ModulesHolder {

    @JvmField
    val module = module {
        single { progressRepository(androidContext()) } bind PreferenceStore::class
        single { CommandRegistry(androidContext()) }
        single { LevelErrorListener(get()) }
        single { AnswerWords(androidContext()) }
        // Built at start, so the music starts with the app.
        single(createdAtStart = true) { MusicPlayer(androidContext(), get()) }
        // The purchase database "purchase-sb"; its migration is registered before build().
        single {
            Room.databaseBuilder(androidContext(), PurchaseDatabase::class.java, "purchase-sb")
                .addMigrations(SchemaMigration(1, 2, 7))
                .build()
        }
        single { PurchaseStore(get<PurchaseDatabase>().purchaseDao()) }
        single { PurchaseVerifier(androidContext()) }
        single(createdAtStart = true) {
            BillingManager(androidContext(), get<PurchaseStore>(), get<PreferenceStore>(), get<PurchaseVerifier>())
        }

        viewModel { PurchaseViewModel() }
        viewModel { RateAppController() }
        viewModel { GameState() }
        viewModel { MainViewModel(get()) }
        // The level-complete screen's view model, from the LevelComplete event it is given.
        viewModel { params -> LevelCompleteViewModelFactory()(this, params) }
    }

    /**
     * The progress over the plain "BrainCode" file (the old values, migrated once) and the
     * encrypted "BrainCode2" file, whose names are encrypted with AES256-SIV and values with
     * AES256-GCM under the master key in the Android key store.
     */
    fun progressRepository(context: Context): LevelProgressRepository {
        val sharedPreferences = context.getSharedPreferences("BrainCode", Context.MODE_PRIVATE)
        val keystoreAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val encryptedPreferences = EncryptedSharedPreferences.create(
            "BrainCode2",
            keystoreAlias,
            context.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return LevelProgressRepository(sharedPreferences, encryptedPreferences, context)
    }
}
