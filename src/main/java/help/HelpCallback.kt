/*
 * A single function object whose behaviour is chosen by a kind number fixed at construction, with
 * the owner and context objects cast to the types that kind expects. Kind 0 builds a "name:value"
 * preview for the command entered in help mode and writes it into the command panel. Kind 1
 * forwards a value to an event handler only while the channel's pending flag is set. Any other
 * kind hands a typing event to the level activity together with its HelpState. The caller must
 * pair each kind with matching owner and context types; a mismatch throws ClassCastException only
 * when invoke runs.
 */
package help

import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.commands.CommandMove
import com.kk.braincode.commands.CommandMusic
import com.kk.braincode.commands.CommandRotate
import com.kk.braincode.commands.CommandSelect
import com.kk.braincode.commands.CommandText
import com.kk.braincode.commands.CommandTheme
import com.kk.braincode.repository.prefs.PrefKey
import databinding.FragmentHelpBinding
import app.ui.EventChannel
import app.ui.EventHandler
import events.TypeChanged
import events.TypeEvent
import events.TypeStart
import events.TypeStop
import app.util.getBooleanPref
import app.level.ui.BaseLevelActivity
import app.level.ui.HelpState
import app.prefs.ThemeMode

class HelpCallback(
    private val _callbackTypeId: Int,
    private val _callbackOwner: Any,
    private val _callbackContext: Any
) : (Any?) -> Unit {

    /**
     * What p1 holds depends on the kind: a command or null for kind 0, an event payload for kind
     * 1, and a TypeEvent for the rest.
     */
    override fun invoke(p1: Any?) {
        when (_callbackTypeId) {
            0 -> {
                val fragment = _callbackOwner as HelpFragment
                val binding = _callbackContext as FragmentHelpBinding
                // Shows the chosen command together with a sample argument
                val cmd = p1 as BaseCommand<*>?
                if (cmd != null) {
                    // Most branches offer the value that would change the current state, so the
                    // preview shows a command that visibly does something.
                    val commandValue: String? = when (cmd) {
                        is CommandText -> {
                            val currentText = fragment.binding?.sampleText?.text
                            val defaultText = fragment.getString(2131886948)
                            
                            // The preview toggles between two strings: if the sample text equals
                            // the default, the other string is offered, otherwise the default.
                            // With no binding, currentText is null, never equal, so the default is
                            // offered.
                            if (currentText == defaultText) {
                                fragment.getString(2131886249)
                            } else {
                                fragment.getString(2131886948)
                            }
                        }
        
                        is CommandTheme -> {
                            val currentTheme = ThemeMode.resolveThemeMode(fragment.context)
                            // Only Light maps to Dark; any other resolved mode, Dark included,
                            // maps to Light.
                            val newTheme = if (currentTheme == ThemeMode.Light) ThemeMode.Dark else ThemeMode.Light
                            newTheme.key
                        }
        
                        is CommandSelect -> {
                            // The card gets one string and any other highlighted view, including
                            // none, gets the other.
                            val textId = if (fragment.highlightView == fragment.binding?.cardView) {
                                2131886956
                            } else {
                                2131886948
                            }
                            fragment.getString(textId)
                        }
        
                        is CommandAnim -> {
                            // spinAnimator turns the card and fastSpinAnimator the target text, so
                            // the animator checked is the one moving the highlighted view; when it
                            // is running the preview offers "stop", otherwise "start".
                            if (fragment.highlightView == fragment.binding?.cardView) {
                                fragment.spinAnimator.isRunning
                            } else {
                                fragment.fastSpinAnimator.isRunning
                            }.let {
                                if (it) "stop" else "start"
                            }
                        }
        
                        is CommandMusic -> {
                            val prefs = fragment.viewModel.preferences.prefs
                            // Music playing offers "off"; music off offers "on".
                            val isPlaying = prefs.getBooleanPref(PrefKey.PlayMusic)
                            if (isPlaying) "off" else "on"
                        }
        
                        is CommandRotate -> {
                            val rotationAngles = fragment.rotationAngles
                            // One of 45, 60, 90 or 180 at random, for example "90"; random() is
                            // safe here because the array is never empty.
                            rotationAngles.random().toString()
                        }
        
                        is CommandMove -> {
                            // With nothing highlighted, invoke returns here and the panel text is
                            // left unchanged.
                            val targetView = fragment.highlightView ?: return
                            // A sum of zero, as at 0,0, offers the negative-x pair (card -30,50,
                            // others -20,40); any non-zero sum offers the same numbers with signs
                            // flipped, for example 30,-50 for the card.
                            if (targetView.translationX + targetView.translationY == 0.0f) {
                                if (targetView == fragment.binding?.cardView) "-30,50" else "-20,40"
                            } else {
                                if (targetView == fragment.binding?.cardView) "30,-50" else "20,-40"
                            }
                        }
        
                        else -> null
                    }
                    // A null value adds nothing, so the panel shows just the name; otherwise a
                    // colon joins them, for example "name:90".
                    val suffix = commandValue.takeIf { it != null }?.let { ":$it" } ?: ""
                    val description = "${cmd.name}$suffix"
        
                    binding.addCommandView.setText(description)
                }
            }
            1 -> {
                // Delivers the value only once per pending event
                val eventChannel = _callbackOwner as EventChannel
                val handler = _callbackContext as EventHandler
                // compareAndSet clears the flag atomically, so only one invoke per pending event
                // reaches the handler even when calls race; later calls do nothing until pending
                // is set true again.
                if (eventChannel.pending.compareAndSet(true, false)) {
                    handler.onEvent(p1)
                }
            }
            /* Kind 2 (Room's insert of a PurchaseEntity) is a library body: the purchase store uses Room's own DAO.
            2 -> {
                val dao = _callbackOwner as PurchaseDao
                val entity = _callbackContext as PurchaseEntity
                val _connection = p1 as DatabaseConnection
                val adapter = dao.insertAdapter
                // nullif(?, 0) stores an id of 0 as NULL rather than 0; OR REPLACE overwrites any
                // row that conflicts on a unique key.
                _connection.prepare("INSERT OR REPLACE INTO `purchase_items` (`id`,`orderId`,`packageName`,`productId`,`purchaseTime`,`purchaseState`,`purchaseToken`,`acknowledged`,`isFirstPurchase`,`alreadyValidated`,`alreadyRefunded`,`alreadyFake`,`isOld`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)").use { statement ->
                    adapter.bind(statement, entity)
                    // One step runs the insert; use closes the statement even when binding or
                    // stepping throws.
                    statement.step()
                }
            }
            */
            else -> {
                val activity = _callbackOwner as BaseLevelActivity
                val level = _callbackContext as HelpState
                val type = p1 as TypeEvent
                // Each TypeEvent goes to the matching activity method with the same HelpState; any
                // other TypeEvent throws NoWhenBranchMatchedException.
                when (type) {
                    TypeChanged -> activity.onTypeChanged(level)
                    TypeStart -> activity.onTypeStart(level)
                    TypeStop -> activity.onTypeStop(level)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
