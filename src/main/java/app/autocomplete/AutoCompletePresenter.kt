package app.autocomplete

import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.ui.views.AddCommandView

/**
 * Puts a picked autocomplete row into the command input: a command as "name:" (or "name" when it
 * takes no parameter), a parameter as "name:param".
 */
class AutoCompletePresenter(private val view: AddCommandView) : (BaseCommand<*>, String?) -> Unit {
    override fun invoke(command: BaseCommand<*>, param: String?) {
        view.setText(
            when {
                param != null -> "${command.name}:$param"
                command.needsParam -> "${command.name}:"
                else -> command.name
            }
        )
    }
}
