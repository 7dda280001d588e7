package app.command

import android.view.View
import android.widget.RelativeLayout
import app.callback.CommandClickCallback
import app.contract.BinaryFunction
import app.databinding.TutorialBinding
import app.list.ListViewHolder
import com.kk.braincode.commands.BaseCommand

/**
 * Row holder that reports clicks together with the bound command and text.
 */
class CommandViewHolder(
    val binding: TutorialBinding,
    onClick: CommandClickCallback
) : ListViewHolder(binding.rootLayout as RelativeLayout), View.OnClickListener {
    /**
     * The callback is stored as a BinaryFunction, so it is called with two untyped arguments.
     */
    val onClick: BinaryFunction = onClick
    var command: BaseCommand? = null
    var text: String? = null

    /**
     * Only the item layout gets the listener, not the root layout.
     */
    init {
        (binding.itemLayout as RelativeLayout).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Passes whatever is bound at click time. Either value is null if nothing was assigned.
        onClick.invoke(command, text)
    }
}
