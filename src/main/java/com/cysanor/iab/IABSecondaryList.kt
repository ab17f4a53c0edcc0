/*
 * Shows a flat list of IAB items in a RecyclerView and picks each row's layout from the item's
 * type. The layout resource id doubles as the view type. getItemViewType maps the item type to a
 * layout, onCreateViewHolder inflates that layout into a matching holder, and onBindViewHolder
 * fills in the text. Setting models redraws every row, and drill-down and link rows pass the
 * clicked item to the listener.
 */
package com.cysanor.iab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.gdpr.R
import com.cysanor.gdpr.databinding.IabListDetailtextBinding
import com.cysanor.gdpr.databinding.IabListDrilldownBinding
import com.cysanor.gdpr.databinding.IabListHeaderBinding
import com.cysanor.gdpr.databinding.IabListLinkBinding
import com.cysanor.gdpr.databinding.IabListTextBinding

/**
 * Adapter showing IAB list items, using the item type's layout as the view type.
 */
class IABSecondaryList(val listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
	/**
	 * Assigning a new list refreshes all rows at once, so the list is swapped whole rather than
	 * diffed.
	 */
	var models: List<IABSecondaryLayer.IABListItem> = listOf()
		set(payload) {
			field = payload
			notifyDataSetChanged()
		}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	{
		// viewType is a layout id from getItemViewType, so it is inflated as is. attachToRoot is
		// false because RecyclerView attaches the row itself.
		val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
		return when (viewType)
		{
			R.layout.iab_list_header -> TitleSegment(IabListHeaderBinding.bind(view))
			R.layout.iab_list_text -> TextEntry(IabListTextBinding.bind(view))
			R.layout.iab_list_detailtext -> DetailTextEntry(IabListDetailtextBinding.bind(view))
			R.layout.iab_list_drilldown -> DataEntry(IabListDrilldownBinding.bind(view)).also { entry ->
				entry.binding.root.setOnClickListener {
					// The position is read when the click happens, not when the holder is made,
					// because holders are reused for other rows. getOrNull drops the click when
					// the position is -1 or past the end.
					models.getOrNull(entry.adapterPosition)?.let { listener.onClick(it) }
				}
			}
			R.layout.iab_list_link -> LinkEntry(IabListLinkBinding.bind(view)).also { entry ->
				entry.binding.root.setOnClickListener {
					models.getOrNull(entry.adapterPosition)?.let { listener.onClick(it) }
				}
			}
			else -> throw IllegalArgumentException("Invalid Viewtype Requested")
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
	{
		val current = models[position]
		when (getItemViewType(position))
		{
			R.layout.iab_list_header -> (holder as TitleSegment).binding.text.setText(current.text)
			R.layout.iab_list_text -> (holder as TextEntry).binding.text.setText(current.text)
			R.layout.iab_list_detailtext -> (holder as DetailTextEntry).let {
				it.binding.title.setText(current.text)
				// Detail rows need obj to be a String, and any other value throws a
				// ClassCastException here.
				it.binding.text.setText(current.obj as String)
			}
			R.layout.iab_list_drilldown -> (holder as DataEntry).binding.text.setText(current.text)
			R.layout.iab_list_link -> (holder as LinkEntry).binding.text.setText(current.text)
		}
	}

	override fun getItemCount(): Int = models.size

	/**
	 * Each type has its own layout, so this one value picks the holder class when rows are created
	 * and the cast when rows are bound.
	 */
	override fun getItemViewType(position: Int): Int = when (models[position].type)
	{
		IABSecondaryLayer.IABListType.Text -> R.layout.iab_list_text
		IABSecondaryLayer.IABListType.Header -> R.layout.iab_list_header
		IABSecondaryLayer.IABListType.DrillDown -> R.layout.iab_list_drilldown
		IABSecondaryLayer.IABListType.Link -> R.layout.iab_list_link
		IABSecondaryLayer.IABListType.DetailText -> R.layout.iab_list_detailtext
	}

	class TitleSegment(val binding: IabListHeaderBinding) : RecyclerView.ViewHolder(binding.root)
	class TextEntry(val binding: IabListTextBinding) : RecyclerView.ViewHolder(binding.root)
	class DetailTextEntry(val binding: IabListDetailtextBinding) : RecyclerView.ViewHolder(binding.root)
	class DataEntry(val binding: IabListDrilldownBinding) : RecyclerView.ViewHolder(binding.root)
	class LinkEntry(val binding: IabListLinkBinding) : RecyclerView.ViewHolder(binding.root)
}
