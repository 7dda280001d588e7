/*
 * Packs many small callbacks into one Function1, where the kind fixed at construction picks a
 * branch in invoke. Each branch casts target and the argument to the types that kind expects, so a
 * mismatched pair throws ClassCastException when invoked. The branches dismiss dialogs, forward
 * events to level or fragment handlers, handle shop and billing callbacks, and register startup
 * modules. Kind 21 fills its context module by creating a kind-25 instance on the same
 * application. Branches that produce a value return it directly, and every other branch ends by
 * returning Unit.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import appmodules.ModulesHolder
import app.readonly.BaseCollection
import com.kk.braincode.app.BrainApp
import com.kk.braincode.ui.levelmanager.level.Level0
import com.kk.braincode.ui.levelmanager.level.Level16
import com.kk.braincode.ui.levelmanager.level.Level17
import com.kk.braincode.ui.levelmanager.level.Level18
import com.kk.braincode.ui.levelmanager.level.Level24
import com.kk.braincode.ui.levelmanager.level.Level30
import com.kk.braincode.ui.levelmanager.level.Level36
import com.kk.braincode.ui.levelmanager.level.Level39
import com.kk.braincode.ui.levelmanager.level.Level41
import com.kk.braincode.ui.levelmanager.level.Level42
import com.kk.braincode.ui.levelmanager.level.Level6
import com.kk.braincode.ui.views.ShopItemView
import app.level.ui.BaseLevelActivity
import core.FragmentActions
import database.DatabaseHolder
import definitions.BindingKind
import definitions.Definition
import detection.FaceDetectorEvent
import entries.BindingEntry
import events.CompletedEvent
import app.ui.PurchaseEvent
import face.FaceDetectorFragment
import app.di2.ContextFactory
import app.util2.AppUtils
import infodialog.InfoDialog
import java.util.concurrent.ConcurrentHashMap
import language.LanguageDialog
import listeners.ViewHolderBinding
import logging.LogLevel
import messagedialog.MessageDialog
import app.mapping.MappingSession
import app.classcache.ClassNames
import app.ui.fragment.FragmentNavigator
import app.ui.dialog2.PlatinumPassActivatedDialog
import app.billing.BillingManager
import app.billing.BillingStarter
import app.scope.ScopeRegistry
import setup.ConfigBuilder
import setup.ConfigHolder
import app.shop.ShopFragment
import app.customtabs.DatabaseConnection
import app.settings.AppConfig
import text.IntegerMapper
import app.sylerio.SyleRioFragment
import timing.Durations
import timing.MonotonicClock
import timing.TimeMarks
import timing.TimeScale

/**
 * target is the receiver that the chosen branch casts and acts on. Any kind outside 0 to 27 is
 * handled as a level purchase callback.
 */
class AdLambda(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 dismiss their dialog. The argument is only cast to View, so a non-View
            // argument throws before dismiss runs.
            0 -> {
                val dialog = target as AdErrorDialog
                val dialogView = p1 as View
                dialog.dismiss()
            }
            1 -> {
                val dialog = target as InfoDialog
                val dialogView = p1 as View
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as PlatinumPassActivatedDialog
                val dialogView = p1 as View
                dialog.dismiss()
            }
            3 -> {
                val dialog = target as MessageDialog
                val dialogView = p1 as View
                dialog.dismiss()
            }
            4 -> {
                // Returns the mapped value rather than Unit, so the caller gets the mapper's
                // result for the Int argument.
                val mapper = target as IntegerMapper
                return mapper.map(p1 as Int)
            }
            5 -> {
                // Joins the prefix held in target with the key. For a blank key, the key is kept
                // unless it is shorter than the prefix. For example, with prefix "abc", a key of
                // two spaces gives "abc", while key "x" gives "abcx".
                val keyprefix = target as String
                val key = p1 as String
                return if (key.isBlank()) {
                    if (key.length >= keyprefix.length) key else keyprefix
                } else {
                    keyprefix + key
                }
            }
            6 -> {
                val dialog = target as FaceDetectorFragment
                val dialogView = p1 as View
                // Kinds 6 and 7 pass the fragment to FragmentActions.dispatch with action 3 and do
                // not read the view.
                FragmentActions.dispatch(dialog, 3)
            }
            7 -> {
                val dialog = target as SyleRioFragment
                val dialogView = p1 as View
                FragmentActions.dispatch(dialog, 3)
            }
            8 -> {
                // Kinds 8 to 18 forward to each level's static handler and return its result. The
                // argument is a View or a FaceDetectorEvent, depending on the handler.
                val level = target as Level0
                return Level0.onViewClicked(level, p1 as View)
            }
            9 -> {
                val level = target as Level16
                return Level16.timerTime(level, p1 as FaceDetectorEvent)
            }
            10 -> {
                val level = target as Level17
                return Level17.copyButton(level, p1 as View)
            }
            11 -> {
                val level = target as Level18
                return Level18.onTap(level, p1 as FaceDetectorEvent)
            }
            12 -> {
                val level = target as Level24
                return Level24.onFaceTap(level, p1 as FaceDetectorEvent)
            }
            13 -> {
                val level = target as Level30
                return Level30.onSwipeDetected(level, p1 as FaceDetectorEvent)
            }
            14 -> {
                val level = target as Level36
                return Level36.onTiltDetected(level, p1 as FaceDetectorEvent)
            }
            15 -> {
                val level = target as Level39
                return Level39.skipIntroOnClick(level, p1 as View)
            }
            16 -> {
                val level = target as Level41
                return Level41.onBlink(level, p1 as FaceDetectorEvent)
            }
            17 -> {
                val level = target as Level42
                return Level42.selectLanguage(level, p1 as View)
            }
            18 -> {
                val level = target as Level6
                return Level6.attachAndStartWithYawThreshold(level, p1 as FaceDetectorEvent)
            }
            19 -> {
                val dialog = target as LanguageDialog
                val dialogView = p1 as View
                // Reports the dialog's current displayLanguage through the dialog's own
                // onLanguageSelected callback. The clicked view is not read.
                dialog.onLanguageSelected.invoke(dialog.displayLanguage)
            }
            20 -> {
                val itemView = target as ShopItemView

                val view = p1 as View
                // Does nothing unless the item view has both a shop item and a click listener. The
                // listener's owner must be a ShopFragment.
                val item = itemView.shopItem
                if (item != null) {
                    val shopFragment = itemView.clickListener
                    if (shopFragment != null) {
                        val binding = (shopFragment as ViewHolderBinding).owner as ShopFragment
                        // A purchase flow is launched only while the billing connection is up.
                        // Otherwise the NetworkErrorDialog is shown, provided the fragment has a
                        // navigator.
                        if (binding.getViewModel2().getBillingState().connection.isConnected()) {
                            val viewModel = binding.getViewModel2()
                            val activity = binding.activity as AppCompatActivity
                            viewModel.launchPurchaseFlow(activity, item)
                        } else {
                            val fragmentNavigator = binding.fragmentNavigator
                            if (fragmentNavigator != null) {
                                fragmentNavigator.showDialog(null, "NetworkErrorDialog")
                            }
                        }
                    }
                }
            }
            21 -> {
                // Loads the context module before ModulesHolder.module. The context module is
                // always loaded with override allowed, while the main modules follow
                // config.allowOverride.
                val application = target as BrainApp
                val config = p1 as AppConfig
                val state = config.state
                val logger = state.logger
                val level = LogLevel.INFO
                val threshold = LogLevel.NONE
                if (threshold <= level) {
                    logger.log(level, "[init] declare Android Context")
                }
                val contextModule = MappingSession()
                // Reuses kind 25, with the application as target, to fill contextModule with the
                // Context bindings.
                AdLambda(application, 25).invoke(contextModule)
                state.loadModules(listOf(contextModule), true)
                val modules = listOf(ModulesHolder.module)
                val allowOverride = config.allowOverride
                if (threshold <= level) {
                    // Loading is timed only when the logger accepts INFO messages
                    val mark = System.nanoTime() - MonotonicClock.zero
                    state.loadModules(modules, allowOverride)
                    val elapsed = TimeMarks.elapsedNow(mark)
                    // The count is the size of the registry's instance map after loading. Dividing
                    // microseconds by 1000.0 gives fractional milliseconds, so 2500 µs is logged
                    // as 2.5 ms.
                    val message = "Started " + (state.registry.instances as ConcurrentHashMap<*, *>).size +
                        " definitions in " + (Durations.toLong(elapsed, TimeScale.MICROSECONDS) / 1000.0) + " ms"
                    logger.log(level, message)
                } else {
                    state.loadModules(modules, allowOverride)
                }
            }
            22 -> {
                val manager = target as BillingManager
                val connected = p1 as Boolean
                // A false argument does nothing. When true, the counter is set to 1, and the
                // client connection is started only if the listener is not connected and the
                // client is not ready.
                if (connected) {
                    BillingStarter.requestCounter.set(1)
                    val connectionCallback = manager.connectionListener
                    if (!connectionCallback.isConnected) {

                        val client = connectionCallback.client
                        if (!client.isReady()) {
                            client.startConnection(connectionCallback)
                        }
                    }

                    // Re-checks after the start attempt, so onConnected runs only if the listener
                    // already reports a connection at this point.
                    if (connectionCallback.isConnected) {
                        manager.onConnected()
                    }
                }
            }
            23 -> {
                val col = target as BaseCollection<*>
                // Uses an identity check. An element that is the collection itself is shown as a
                // placeholder instead of having its toString called, so printing a collection that
                // contains itself does not recurse.
                return if (p1 === col) {
                    "(this Collection)"
                } else {
                    p1.toString()
                }
            }
            24 -> {
                val fragmentNavigator = target as FragmentNavigator
                p1 as Boolean
                // Pushes the currently attached fragments into fragmentList. The Boolean argument
                // is not read.
                val flow = fragmentNavigator.fragmentList

                val fragments = fragmentNavigator.getAttachedFragmentsList()
                flow.updateState(null, fragments)
            }
            25 -> {
                val androidContext = target as Context
                val map = p1 as MappingSession
                val rootQualifier = ScopeRegistry.rootQualifier
                // An Application gets one singleton definition typed as Application, with Context
                // added as a secondary type. The same entry is also stored under a Context key
                // built as class name, "::" and root qualifier, so lookups by either type find
                // this one entry.
                if (androidContext is Application) {
                    val factory = ContextFactory(androidContext, 0)
                    val definition = Definition<Application>(
                        rootQualifier,
                        Application::class,
                        factory,
                        BindingKind.Singleton
                    )
                    val entry = BindingEntry(definition)
                    map.addEntry(entry)
                    val contextClass = Context::class
                    definition.secondaryTypes = definition.secondaryTypes + contextClass
                    val keyLocal = ClassNames.getCachedClassName(contextClass) + "::" + rootQualifier
                    map.entriesByKey.put(keyLocal, entry)
                } else {
                    // Any other Context is bound only as Context, through ContextFactory variant
                    // 1.
                    val def = Definition<Context>(
                        rootQualifier,
                        Context::class,
                        ContextFactory(androidContext, 1),
                        BindingKind.Singleton
                    )
                    map.addEntry(BindingEntry(def))
                }
            }
            26 -> {
                val databaseHolder = target as DatabaseHolder
                val databaseConnection = p1 as DatabaseConnection
                // Stores the connection on the holder and replaces any earlier one.
                databaseHolder.database = databaseConnection
            }
            27 -> {
                val configHolder = target as ConfigHolder
                val builder = p1 as ConfigBuilder
                // Returns the config that the holder builds from the builder, instead of Unit.
                return configHolder.create(builder)
            }
            else -> {
                // This is the default branch. Only a CompletedEvent triggers
                // AppUtils.handleCompletion for the level, and any other purchase event is
                // ignored.
                val level = target as BaseLevelActivity
                val event = p1 as PurchaseEvent
                when (event) {
                    is CompletedEvent -> {
                        AppUtils.handleCompletion(level)
                    }

                    else -> {

                    }
                }
            }
        }
        return Unit
    }
}
