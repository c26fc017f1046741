/*
 * Base holder whose subclasses fill their row view from one item.
 */
package sk.callevia.partner.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder<T>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)

}
