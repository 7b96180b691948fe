/*
 * Feeds SettingsItem titles to a Spinner through the platform row layouts; getView and
 * getDropDownView both go through bind, which differs only in the layout and in whether the bold
 * mark applies. The owner sets selectedPosition, and each drop-down bind reads it.
 */
package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.adapter.SettingsItem

/**
 * Spinner adapter for the animation settings; the row at [selectedPosition] is shown in bold in
 * the drop-down. Rows use the platform spinner layouts.
 */
class SpinnerOptionAdapter(
    private val context: Context,
    private val items: ArrayList<SettingsItem>
) : BaseAdapter() {

    var selectedPosition = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): SettingsItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        bind(position, convertView, parent, android.R.layout.simple_spinner_item, false)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item, true)

    private fun bind(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
        layout: Int,
        dropDown: Boolean
    ): View {
        // A recycled row is reused as is; only a missing row is inflated.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val text = view.findViewById<TextView>(android.R.id.text1)
        text.text = items[position].title
        // NORMAL is set explicitly because a recycled row may still be bold from the selected
        // position; the closed spinner view is never bold.
        text.setTypeface(
            null,
            if (dropDown && position == selectedPosition) Typeface.BOLD else Typeface.NORMAL
        )
        return view
    }
}
