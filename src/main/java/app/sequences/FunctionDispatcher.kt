/*
 * Maps a fixed integer id to one of several unrelated actions, so one callable class can stand in
 * for many separate lambdas. Each call casts its single argument to the type the chosen branch
 * needs and returns that branch's result, or Unit. One branch fills a Koin module with the app's
 * singletons and factories. Another reads every row of the purchase_items table into
 * PurchaseEntity objects, and the rest step SQLite statements or collect their first column.
 * GeneratorIterator feeds each result back in as the next argument, so a dispatcher used there
 * must accept the type it returns.
 */
package app.sequences

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.about.AboutViewModel
import app.soltatec.AnswerWords
import app.billing.BillingManager
import app.command.ServiceDefinition
import app.commands.CommandRegistry
import app.levelcomplete.LevelCompleteViewModel
import app.executor.Activity2
import app.factory.HomeViewModelDefinition
import face.GameState
import app.home.HomeViewModel
import app.intro.IntroViewModel
import app.level.step.LevelErrorListener
import app.levels.LevelsViewModel
import app.main.MainViewModel
import app.menu.MenuViewModel
import app.media.MusicPlayer
import app.prefs.PreferenceStore
import app.purchase.PurchaseEntity
import app.purchase.PurchaseStore
import app.rate.RateViewModel
import app.settings.SettingsViewModel
import app.shop.ShopViewModel
import app.stats.StatsViewModel
import app.terminal.TerminalViewModel
import tips.TipViewModel
import app.net.PurchaseVerifier
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.repository.db.PurchaseDatabase
import com.kk.braincode.ui.levelmanager.level.Level27
import kotlin.random.Random
import kotlin.reflect.KClass
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.ext.getFullName

/**
 * The suppression covers branch 9, whose casts to generic Definition types cannot be checked at
 * runtime because of type erasure.
 */
@Suppress("UNCHECKED_CAST")
class FunctionDispatcher(val id: Int) : (Any?) -> Any? {
    /**
     * The id never changes after construction, so every call on one instance takes the same
     * branch, and a wrong argument type throws ClassCastException before that branch does any
     * work.
     */
    override fun invoke(p1: Any?): Any? = when (id) {

        // The argument is ignored: nextInt(2147418112) yields 0..2147418111, and adding 65536
        // gives 65536..2147483647, which reaches Int.MAX_VALUE exactly without overflowing.
        0 -> Random.nextInt(2147418112) + 65536

        // Branches 1 to 4 each pass the command to a Level27 check and return its result
        // unchanged.
        1 -> Level27.matchesRotate90(p1 as BaseCommand)
        2 -> Level27.matchesMove20x20(p1 as BaseCommand)
        3 -> Level27.matchesRotate45(p1 as BaseCommand)
        4 -> Level27.matchesMove0x55(p1 as BaseCommand)

        // Branches 5 to 8 ignore the argument and return Unit, so any input, null included, is
        // accepted.
        5 -> Unit

        6 -> Unit

        7 -> Unit

        8  -> Unit

        // single keeps one shared instance per Koin container, while factory builds a new one on
        // every resolution. createdAtStart makes Koin build MusicPlayer, BillingManager and
        // MainViewModel when it starts rather than on first request.
        9  -> {
            val module = p1 as Module
            // The cast to the registered type is unchecked, so a wrong pairing of definition
            // number and type is not caught here.
            module.single(definition = ServiceDefinition(11) as Definition<PreferenceStore>)
            module.single(definition = ServiceDefinition(3) as Definition<CommandRegistry>)
            module.single(definition = ServiceDefinition(7) as Definition<LevelErrorListener>)
            module.single(definition = ServiceDefinition(8) as Definition<AnswerWords>)
            module.single(createdAtStart = true, definition = ServiceDefinition(9) as Definition<MusicPlayer>)
            module.single(definition = ServiceDefinition(10) as Definition<PurchaseDatabase>)
            module.single(definition = ServiceDefinition(12) as Definition<PurchaseStore>)
            module.single(definition = ServiceDefinition(13) as Definition<PurchaseVerifier>)
            module.single(createdAtStart = true, definition = ServiceDefinition(14) as Definition<BillingManager>)
            module.single(createdAtStart = true, definition = ServiceDefinition(15) as Definition<MainViewModel>)

            module.factory(definition = ServiceDefinition(16) as Definition<GameState>)
            module.factory(definition = ServiceDefinition(17) as Definition<Activity2>)
            module.factory(definition = ServiceDefinition(18) as Definition<TipViewModel>)
            module.factory(definition = ServiceDefinition(19) as Definition<LevelCompleteViewModel>)
            module.factory(definition = ServiceDefinition(20) as Definition<ShopViewModel>)
            // HomeViewModel is the one registration that uses its own definition class instead of
            // a numbered ServiceDefinition.
            module.factory(definition = HomeViewModelDefinition() as Definition<HomeViewModel>)
            module.factory(definition = ServiceDefinition(21) as Definition<LevelsViewModel>)
            module.factory(definition = ServiceDefinition(22) as Definition<SettingsViewModel>)
            module.factory(definition = ServiceDefinition(23) as Definition<IntroViewModel>)
            module.factory(definition = ServiceDefinition(1) as Definition<MenuViewModel>)
            module.factory(definition = ServiceDefinition(2) as Definition<StatsViewModel>)
            module.factory(definition = ServiceDefinition(4) as Definition<AboutViewModel>)
            module.factory(definition = ServiceDefinition(5) as Definition<RateViewModel>)
            module.factory(definition = ServiceDefinition(6) as Definition<TerminalViewModel>)
            // The explicit Unit makes this branch return Unit rather than whatever the last
            // registration call returned.
            Unit
        }

        10 -> {
            val result = mutableListOf<PurchaseEntity>()
            // Columns are looked up by name, so their order in the table does not matter, but a
            // missing column makes getColumnIndexOrThrow throw.
            val stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM purchase_items")
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfOrderId = getColumnIndexOrThrow(stmt, "orderId")
                val _columnIndexOfPackageName = getColumnIndexOrThrow(stmt, "packageName")
                val _columnIndexOfProductId = getColumnIndexOrThrow(stmt, "productId")
                val _columnIndexOfPurchaseTime = getColumnIndexOrThrow(stmt, "purchaseTime")
                val _columnIndexOfPurchaseState = getColumnIndexOrThrow(stmt, "purchaseState")
                val _columnIndexOfPurchaseToken = getColumnIndexOrThrow(stmt, "purchaseToken")
                val _columnIndexOfAcknowledged = getColumnIndexOrThrow(stmt, "acknowledged")
                val _columnIndexOfIsFirstPurchase = getColumnIndexOrThrow(stmt, "isFirstPurchase")
                val _columnIndexOfAlreadyValidated = getColumnIndexOrThrow(stmt, "alreadyValidated")
                val _columnIndexOfAlreadyRefunded = getColumnIndexOrThrow(stmt, "alreadyRefunded")
                val _columnIndexOfAlreadyFake = getColumnIndexOrThrow(stmt, "alreadyFake")
                val _columnIndexOfIsOld = getColumnIndexOrThrow(stmt, "isOld")
                // step returns false once the rows run out, so an empty table yields an empty
                // list.
                while (stmt.step()) {
                    val _tmpId: Int
                    // The id is read as a Long and narrowed; a stored value outside the Int range
                    // keeps only its low 32 bits.
                    _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpOrderId: String?
                    _tmpOrderId = stmt.getText(_columnIndexOfOrderId)
                    val _tmpPackageName: String
                    _tmpPackageName = stmt.getText(_columnIndexOfPackageName)
                    val _tmpProductId: String
                    _tmpProductId = stmt.getText(_columnIndexOfProductId)
                    val _tmpPurchaseTime: Long?
                    if (stmt.isNull(_columnIndexOfPurchaseTime)) {
                        _tmpPurchaseTime = null
                    } else {
                        _tmpPurchaseTime = stmt.getLong(_columnIndexOfPurchaseTime)
                    }
                    val _tmpPurchaseState: Int?
                    if (stmt.isNull(_columnIndexOfPurchaseState)) {
                        _tmpPurchaseState = null
                    } else {
                        _tmpPurchaseState = stmt.getLong(_columnIndexOfPurchaseState).toInt()
                    }
                    val _tmpPurchaseToken: String?
                    _tmpPurchaseToken = stmt.getText(_columnIndexOfPurchaseToken)
                    val _tmpAcknowledged: Boolean?
                    val _tmp: Int?
                    if (stmt.isNull(_columnIndexOfAcknowledged)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getLong(_columnIndexOfAcknowledged).toInt()
                    }
                    _tmpAcknowledged = _tmp?.let { it != 0 }
                    val _tmpIsFirstPurchase: Boolean
                    // These flags are non-null, and any nonzero stored value reads as true.
                    _tmpIsFirstPurchase = stmt.getLong(_columnIndexOfIsFirstPurchase).toInt() != 0
                    val _tmpAlreadyValidated: Boolean
                    _tmpAlreadyValidated = stmt.getLong(_columnIndexOfAlreadyValidated).toInt() != 0
                    val _tmpAlreadyRefunded: Boolean
                    _tmpAlreadyRefunded = stmt.getLong(_columnIndexOfAlreadyRefunded).toInt() != 0
                    val _tmpAlreadyFake: Boolean
                    _tmpAlreadyFake = stmt.getLong(_columnIndexOfAlreadyFake).toInt() != 0
                    val _tmpIsOld: Boolean
                    _tmpIsOld = stmt.getLong(_columnIndexOfIsOld).toInt() != 0
                    result.add(
                        PurchaseEntity(
                            id = _tmpId,
                            orderId = _tmpOrderId,
                            packageName = _tmpPackageName,
                            productId = _tmpProductId,
                            purchaseTime = _tmpPurchaseTime,
                            purchaseState = _tmpPurchaseState,
                            purchaseToken = _tmpPurchaseToken,
                            acknowledged = _tmpAcknowledged,
                            isFirstPurchase = _tmpIsFirstPurchase,
                            alreadyValidated = _tmpAlreadyValidated,
                            alreadyRefunded = _tmpAlreadyRefunded,
                            alreadyFake = _tmpAlreadyFake,
                            isOld = _tmpIsOld,
                        )
                    )
                }
            } finally {
                // The statement is closed even when a column lookup or a read throws.
                stmt.close()
            }
            // The list holds the rows in the order SQLite returned them.
            result
        }

        11 -> { (p1 as KClass<*>).getFullName() }

        // Advances the statement by one row and returns whether a row is available; the caller
        // reads the columns itself.
        12 -> { (p1 as SQLiteStatement).step() }

        else -> {
            // Every id without its own branch lands here, negatives included. The statement is run
            // to the end, the first column of each row is collected as an Int, and the statement
            // is left open for the caller.
            val statement = p1 as SQLiteStatement
            buildList {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
    }
}
