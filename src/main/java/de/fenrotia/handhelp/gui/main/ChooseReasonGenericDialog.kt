/*
 * Shows a dialog with a title and a two-column grid of reason strings, and reports the tapped
 * string through a callback. All setup happens during construction. The text array becomes
 * ChooseReasonAdapter items in one FlexibleAdapter. A click listener passes the tapped item's
 * reason to onOptionSelected and closes the dialog. The border drawable is picked by isPolice.
 */
package de.fenrotia.handhelp.gui.main

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import de.fenrotia.handhelp.R
import de.fenrotia.handhelp.databinding.DialogChooserReasonAbstractBinding
import eu.davidea.flexibleadapter.FlexibleAdapter

class ChooseReasonGenericDialog(
        context: Context,
        private val reasonTitle: String,
        private val items: Array<String>,
        private val isPolice: Boolean
) : Dialog(context, R.style.Base_Theme_AppCompat_Dialog) {
    /**
     * This is read at click time, so it may be assigned after construction; if it is still null, a
     * tap only closes the dialog.
     */
    var onOptionSelected: ((String) -> Unit)? = null

    /**
     * Declared above the init block so it already exists when init() attaches it to the list and
     * registers the click listener.
     */
    private val adapter = FlexibleAdapter(listOf<ChooseReasonAdapter>())

    init {
        init()
    }

    private fun init() {
        val binding = DialogChooserReasonAbstractBinding.inflate(LayoutInflater.from(context))

        binding.reasonTitle.text = reasonTitle

        binding.reasonList.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@ChooseReasonGenericDialog.adapter
        }
        adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            adapter.getItem(position)?.reason?.let {
                onOptionSelected?.invoke(it)
            }
            dismiss()
            true
        })


        binding.content.background = ContextCompat.getDrawable(
            context,
            if (isPolice) {
                R.drawable.shape__police_border
            } else {
                R.drawable.shape__medic_border
            }
        )

        items.map { ChooseReasonAdapter(it) }
            .let(adapter::updateDataSet)

        window?.setContentView(binding.root)
        // The transparent window background leaves the chosen border drawable as the dialog's
        // visible frame, and the layout call stretches the dialog to full width.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
