/*
 * Keeps the row list for paged lists and tells RecyclerView exactly which rows each edit changed.
 * Binding the last row triggers the next-page callback, so callers can load more rows and append
 * them with addAll or addAllUnique.
 */
package sk.callevia.partner.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import sk.callevia.common.util.addAllUnique

abstract class PagedAdapter<T, VH : BindableViewHolder<T>> : RecyclerView.Adapter<VH>() {

    private val data = mutableListOf<T>()

    private var onNextPage: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Fires every time the last row is bound, rebinds included, and never for an empty list.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(data[position])
        if (position == data.lastIndex) {
            onNextPage?.invoke()
        }
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    @Synchronized
    fun setData(items: Iterable<T>) {
        // A list with the same elements in the same order is ignored, which skips a full redraw.
        if (items != data) {
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns a copy, so callers cannot change rows behind the adapter's notifications.
     */
    fun getData() : List<T> {
        return data.toList()
    }

    @Synchronized
    fun replace(oldItem: T, newItem: T) {
        // Replaces the first equal item in place, and if none matches, newItem is appended
        // instead.
        val index = data.indexOf(oldItem)
        if (index != -1) {
            data.removeAt(index)
            data.add(index, newItem)
            notifyItemChanged(index)
        } else {
            data.add(newItem)
            notifyItemInserted(data.lastIndex)
        }
    }

    protected fun getItem(position: Int) : T {
        return data[position]
    }

    protected fun getItemOrNull(position: Int) : T? {
        return data.getOrNull(position)
    }

    @Synchronized
    fun add(item: T) {
        data.add(item)
        notifyItemInserted(data.lastIndex)
    }

    @Synchronized
    fun addAll(items: Iterable<T>) {
        // Empty input sends no notification, and 10 existing rows plus 5 items notify a range
        // starting at 10 with a count of 5.
        if (items.count() > 0) {
            val previousCount = data.size
            data.addAll(items)
            notifyItemRangeInserted(previousCount, data.size - previousCount)
        }
    }

    @Synchronized
    fun addAllUnique(items: Iterable<T>) {
        if (items.count() > 0) {
            val previousCount = data.size
            // The notified count is the list's actual growth, not the size of items.
            data.addAllUnique(items)
            // Notifies the rows appended past the old end as inserted.
            notifyItemRangeInserted(previousCount, data.size - previousCount)
        }
    }

    @Synchronized
    fun prepend(item: T) {
        data.add(0, item)
        notifyItemInserted(0)
    }

    @Synchronized
    fun remove(item: T) {
        val index = data.indexOf(item)
        // Only the first equal item is removed, and an absent item is ignored.
        if (index == -1) return
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    fun setOnNextPage(action: (() -> Unit)?) {
        onNextPage = action
    }

}
