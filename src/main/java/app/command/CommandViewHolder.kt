/*
 * Holds one autocomplete row view; a click on the inner item layout reports whatever command and
 * text were last assigned to this holder.
 */
package app.command

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AutocompleteItemBinding
import com.kk.braincode.commands.BaseCommand

class CommandViewHolder(
    val binding: AutocompleteItemBinding,
    onClick: (BaseCommand<*>?, String?) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout as RelativeLayout), View.OnClickListener {
    /**
     * Called with the bound command and, for a parameter row, the parameter text.
     */
    val onClick: (BaseCommand<*>?, String?) -> Unit = onClick
    /**
     * Set by whoever binds the row, and null until then, so a click before binding reports nulls.
     */
    var command: BaseCommand<*>? = null
    var text: String? = null

    init {
        (binding.itemLayout as RelativeLayout).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        onClick.invoke(command, text)
    }
}
