package tutorial

import android.content.Context
import app.commands.CommandRegistry
import app.commands.CommandSet
import app.level.ui.PurchaseViewModel
import org.koin.core.component.inject

/** The tutorial's commands (the help set) and, for each, the text of what it does. */
class TutorialViewModel : PurchaseViewModel() {
    val registry by inject<CommandRegistry>()
    private val context by inject<Context>()

    val texts: List<String> by lazy { registry.getCommands(CommandSet.Help).map { context.getString(it.messageRes) } }
}
