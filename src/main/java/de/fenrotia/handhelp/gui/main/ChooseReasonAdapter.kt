/*
 * Represents one selectable reason text as a FlexibleAdapter item. It supplies the row layout,
 * creates a holder for each inflated row and writes its reason into that row's text view when
 * bound. Equality compares only the reason, so the adapter treats two items with the same text as
 * the same item.
 */
package de.fenrotia.handhelp.gui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.fenrotia.handhelp.R
import de.fenrotia.handhelp.databinding.SecondCategoryItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChooseReasonAdapter(val reason: String) : AbstractFlexibleItem<ChooseReasonAdapter.ViewHolder>() {

    override fun equals(other: Any?): Boolean {
        if (other is ChooseReasonAdapter) return other.reason == reason
        return false
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A fresh binding is made from the recycled row on every bind, so the holder keeps no
        // state of its own between positions.
        holder?.itemView?.let { view ->
            SecondCategoryItemBinding.bind(view)?.let { itemBinding ->
                itemBinding.secondCategoryItem.text = reason
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.second_category_item

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

}
