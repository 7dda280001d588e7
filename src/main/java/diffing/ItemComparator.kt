package diffing

import androidx.recyclerview.widget.DiffUtil

/** Compares the tip list's texts (kind 1: the tip screen). */
class ItemComparator(val kind: Int) : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
