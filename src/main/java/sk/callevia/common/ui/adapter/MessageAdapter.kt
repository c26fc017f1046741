/*
 * Displays messages with title, content, a localized start time, an unread dot, and a chevron on
 * messages that link to an entity. setData replaces an internal list under a lock and submits a
 * copy to an AsyncListDiffer, which diffs by message id and then by full equality. Binding reads
 * the differ's current list. Binding the last position calls onNextPage, so the caller can load
 * more and pass the longer list back through setData.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.text.DateFormat
import java.util.Locale
import sk.callevia.common.R
import sk.callevia.common.data.model.Message
import sk.callevia.common.databinding.ItemMessageBinding

class MessageAdapter : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * isRead takes part in equality, so marking a message read rebinds its row and hides the dot.
     */
    data class MessageData(
        val message: Message,
        val isRead: Boolean = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 894256055697464198L
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MessageData>() {
            override fun areItemsTheSame(oldItem: MessageData, newItem: MessageData): Boolean {
                return oldItem.message.id == newItem.message.id
            }

            override fun areContentsTheSame(oldItem: MessageData, newItem: MessageData): Boolean {
                return oldItem == newItem
            }
        }
    }

    private var onItemClickListener: ((MessageData) -> Unit)? = null
    /**
     * This fires on every bind of the last row, so it can run several times for one page and the
     * callback has to tolerate repeats.
     */
    private var onNextPage: (() -> Unit)? = null

    private val differ = AsyncListDiffer(this, diffCallback)
    private val data: MutableList<MessageData> = mutableListOf()
    private val dataLock = Any()

    fun setOnItemClickListener(action: ((MessageData) -> Unit)?) {
        onItemClickListener = action
    }

    fun setOnNextPage(action: (() -> Unit)?) {
        onNextPage = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_message, parent, false)

        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val data = differ.currentList[position]
        holder.bind(data)

        // Binding the last item requests the next page
        if (position == differ.currentList.lastIndex) {
            onNextPage?.invoke()
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    fun setData(data: List<MessageData>) {
        // The lock keeps clear, addAll and the copy of concurrent setData calls from interleaving.
        synchronized(dataLock) {
            this.data.clear()
            this.data.addAll(data)
            // The snapshot keeps later edits to the internal list from reaching the list the
            // differ holds.
            differ.submitList(this.data.toList())
        }
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemMessageBinding.bind(itemView)

        fun bind(data: MessageData) {
            binding.itemMessageTitle.text = data.message.title
            binding.itemMessageContent.text = data.message.content
            // A null startAt leaves the date text empty. Otherwise it gets a short date and time
            // in the device's default locale.
            binding.itemMessageDate.text = data.message.startAt?.let {
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(
                    it
                )
            }



            // A message is tappable only when both entityId and entityType are set. The listener
            // is set to null because recycled views would otherwise keep the previous row's
            // listener. INVISIBLE keeps the chevron's space so rows stay aligned.
            if (data.message.entityId == null || data.message.entityType == null) {
                binding.itemMessageChevron.visibility = View.INVISIBLE
                binding.root.setOnClickListener(null)
            }
            else {
                binding.itemMessageChevron.visibility = View.VISIBLE
                binding.root.setOnClickListener {
                    onItemClickListener?.invoke(data)
                }
            }



            // The dot marks unread messages. GONE drops its space once the message is read.
            binding.itemMessageDot.visibility = if (data.isRead) View.GONE else View.VISIBLE
        }
    }
}
