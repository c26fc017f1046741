/*
 * Shows a list of languages, each row with its name and a check mark when selected, and passes row
 * taps to one optional callback. Lists given to setData are copied and handed to an
 * AsyncListDiffer, which diffs them against the previous list off the main thread and then
 * dispatches row changes to this adapter. onBindViewHolder and getItemCount read the differ's
 * currentList, so a new list becomes visible only after its diff completes.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import sk.callevia.common.R
import sk.callevia.common.data.model.Language
import sk.callevia.common.databinding.ItemLanguageBinding

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Data class equality covers both language and isSelected, so toggling selection counts as a
     * content change and rebinds the row.
     */
    data class LanguageData(
        val language: Language,
        val isSelected: Boolean = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 3748517584700576506L
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LanguageData>() {
            override fun areItemsTheSame(oldItem: LanguageData, newItem: LanguageData): Boolean {
                // Matching by id lets a row whose selection flips stay in place and update,
                // instead of being removed and reinserted.
                return oldItem.language.id == newItem.language.id
            }

            override fun areContentsTheSame(oldItem: LanguageData, newItem: LanguageData): Boolean {
                return oldItem == newItem
            }
        }
    }

    private var onItemClickListener: ((LanguageData) -> Unit)? = null

    private val differ = AsyncListDiffer(this, diffCallback)

    fun setOnItemClickListener(action: ((LanguageData) -> Unit)?) {
        onItemClickListener = action
    }

    fun setData(data: List<LanguageData>) {
        // AsyncListDiffer ignores a submission of the very same list instance, so the copy makes
        // resubmitting a caller's mutated list still trigger a diff.
        differ.submitList(data.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_language, parent, false)

        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val data = differ.currentList[position]

        holder.bind(data)
    }

    override fun getItemCount(): Int = differ.currentList.size

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemLanguageBinding.bind(itemView)

        fun bind(data: LanguageData) {
            binding.itemLanguageName.text = data.language.name
            // GONE removes the check mark's space from the layout, not just its drawing.
            binding.itemLanguageCheck.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                // The lambda captures the data bound here, and a later bind replaces this
                // listener, so a recycled row reports its current item.
                onItemClickListener?.invoke(data)
            }
        }
    }
}
