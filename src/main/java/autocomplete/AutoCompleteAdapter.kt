package autocomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.command.AutocompleteCommand
import app.command.AutocompleteItem
import app.command.AutocompleteParam
import app.command.CommandViewHolder
import app.databinding.AutocompleteItemBinding
import com.kk.braincode.commands.BaseCommand

/**
 * Lists the commands that start with the typed text or, once a command with a parameter is typed,
 * the parameter values that start with the typed parameter. onAdapterUpdated gets each new list.
 */
class AutoCompleteAdapter(
    private val onAdapterUpdated: (List<AutocompleteItem>) -> Unit
) : RecyclerView.Adapter<CommandViewHolder>() {

    var onItemClick: (BaseCommand<*>?, String?) -> Unit = { _, _ -> }

    private var items: List<AutocompleteItem> = emptyList()
    private var command: BaseCommand<*>? = null

    /**
     * [command] is the command the text starts with (or null), [param] its typed parameter and
     * [text] the whole text. onDone runs after the list is replaced.
     */
    fun update(
        commands: List<BaseCommand<*>>, command: BaseCommand<*>?,
        param: String?, text: String?,
        onDone: () -> Unit
    ) {
        this.command = command
        items = when {
            command == null -> commands.filter { it.name.startsWith(text.orEmpty().trim(), ignoreCase = true) }
                .map { AutocompleteCommand(it) }
            command.needsParam -> command.getOptions()
                .filter { it.startsWith(param.orEmpty().trim(), ignoreCase = true) && it != param }
                .map { AutocompleteParam(it) }
            else -> emptyList()
        }
        notifyDataSetChanged()
        onAdapterUpdated(items)
        onDone()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandViewHolder =
        CommandViewHolder(AutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) { command, text ->
            onItemClick(command, text)
        }

    override fun onBindViewHolder(holder: CommandViewHolder, position: Int) {
        when (val item = items[position]) {
            is AutocompleteCommand -> {
                holder.command = item.command
                holder.text = null
                holder.binding.itemText.text = item.command.name
            }
            is AutocompleteParam -> {
                holder.command = command
                holder.text = item.param
                holder.binding.itemText.text = item.param
            }
        }
    }
}
