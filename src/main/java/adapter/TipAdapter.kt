/*
 * Shows a list of strings in a RecyclerView, one TextView row per string, with the given DiffUtil
 * comparator deciding which rows change when a new list is submitted.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kk.braincode.R

/** The tip screen's list: one text per revealed tip. */
class TipAdapter(comparator: DiffUtil.ItemCallback<String>) :
    ListAdapter<String, TipAdapter.TipHolder>(comparator) {

    var isLocked = false

    class TipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        /**
         * A layout manager already set in the layout or by the caller is kept; only a missing one
         * is replaced with a vertical linear list.
         */
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TipHolder(LayoutInflater.from(parent.context).inflate(R.layout.tip_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        holder.text.text = getItem(position)
    }
}
