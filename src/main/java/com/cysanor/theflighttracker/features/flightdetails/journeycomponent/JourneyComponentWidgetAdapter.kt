package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.models.TodoItem
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsWidgetInfoItemBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsWidgetTextItemBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsWidgetTodoItemBinding
import com.cysanor.theflighttracker.util.dp

class JourneyComponentWidgetAdapter(
	val ctx: Context,
	val status: JourneyComponentAdapter.Status
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	class InfoItem(
		val binding: JourneyFlightdetailsWidgetInfoItemBinding,
		itemView: View
	) : RecyclerView.ViewHolder(itemView)
	
	class TextItem(
		val binding: JourneyFlightdetailsWidgetTextItemBinding,
		itemView: View
	) : RecyclerView.ViewHolder(itemView)
	
	class WidgetTodoItem(
		val binding: JourneyFlightdetailsWidgetTodoItemBinding,
		itemView: View
	) : RecyclerView.ViewHolder(itemView)
	
	/**
	 * Mixed row models. Unlike a notifying setter, assigning a new list here leaves visible rows
	 * unchanged until the adapter is notified some other way.
	 */
	var models: List<Any> = listOf()
	var showIcons: Int
	
	/**
	 * Each status maps to one mask. ArriveAtDestination gives 0b001 (baggage only),
	 * ArriveAtAirport gives 0b110 (car and ticket), and every other status gives 0b000, so its
	 * info rows show no icon.
	 */
	init {
		if (status == JourneyComponentAdapter.Status.ArriveAtDestination) {
			showIcons = 0b001
		}
		else if (status == JourneyComponentAdapter.Status.ArriveAtAirport) {
			showIcons = 0b110
		} else {
			showIcons = 0b000
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			R.layout.journey_flightdetails_widget_info_item -> {
				val binding = JourneyFlightdetailsWidgetInfoItemBinding.inflate(
					inflater, parent, false
				)
				InfoItem(
					binding,
					binding.root
				)
			}
			
			R.layout.journey_flightdetails_widget_text_item -> {
				val binding = JourneyFlightdetailsWidgetTextItemBinding.inflate(
					inflater, parent, false
				)
				TextItem(
					binding,
					binding.root
				)
			}
			
			R.layout.journey_flightdetails_widget_todo_item -> {
				val binding = JourneyFlightdetailsWidgetTodoItemBinding.inflate(
					inflater, parent, false
				)
				WidgetTodoItem(
					binding,
					binding.root
				)
			}
			
			else -> {
				// Any other id, including the cancelled layout that getItemViewType returns for
				// Cancelled, falls back to an info row.
				val binding = JourneyFlightdetailsWidgetInfoItemBinding.inflate(
					inflater, parent, false
				)
				InfoItem(
					binding,
					binding.root
				)
			}
		}
	}
	
	override fun getItemCount(): Int {
		return models.count()
	}
	
	override fun getItemViewType(position: Int): Int {
		return when (status) {
			JourneyComponentAdapter.Status.GetReady -> {
				R.layout.journey_flightdetails_widget_todo_item
			}
			
			JourneyComponentAdapter.Status.ArriveAtAirport -> {
				R.layout.journey_flightdetails_widget_info_item
			}
			
			JourneyComponentAdapter.Status.PrepareToBoard -> {
				R.layout.journey_flightdetails_widget_info_item
			}
			
			JourneyComponentAdapter.Status.InFlight -> {
				R.layout.journey_flightdetails_widget_text_item
			}
			
			JourneyComponentAdapter.Status.ArriveAtDestination -> {
				R.layout.journey_flightdetails_widget_info_item
			}
			
			JourneyComponentAdapter.Status.Unknown -> {
				R.layout.journey_flightdetails_widget_text_item
			}
			
			JourneyComponentAdapter.Status.Cancelled -> {
				R.layout.journey_flightdetails_cancelled
			}
		}
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is WidgetTodoItem) {
			// A model of the wrong type returns early, which leaves the recycled holder showing
			// whatever it was last bound to.
			val todo = models[position] as? TodoItem ?: return
			holder.binding.checkbox.setImageDrawable(
				AppCompatResources.getDrawable(
					ctx,
					if (todo.completed) {
						R.drawable.journey_circle_checked
					} else {
						R.drawable.todo_item
					}
				)
			)
			holder.binding.todoText.text = todo.description
		} else if (holder is InfoItem) {
			val infoItemData = models[position] as? WidgetInfoItemData ?: return
			// showIcons bits: 0b100 car, 0b010 ticket, 0b001 baggage
			holder.binding.infoBadge.setCompoundDrawablesWithIntrinsicBounds(
				when (infoItemData.iconType) {
					// Each icon type is drawn at the start of the badge only if its bit is set in
					// showIcons. For example, a Ticket row under ArriveAtAirport gives 0b110 and
					// 0b010 = 0b010, so the icon shows; under ArriveAtDestination, 0b001 and 0b010
					// = 0, so it gets null.
					WidgetInfoIconType.Ticket -> {
						if (showIcons and 0b010 == 0b010) {
							ContextCompat.getDrawable(ctx, infoItemData.iconType.drawRes)
						} else {
							null
						}
					}
					WidgetInfoIconType.Baggage -> {
						if (showIcons and 0b001 == 0b001) {
							ContextCompat.getDrawable(ctx, infoItemData.iconType.drawRes)
						} else {
							null
						}
					}
					WidgetInfoIconType.Car -> {
						if (showIcons and 0b100 == 0b100) {
							ContextCompat.getDrawable(ctx, infoItemData.iconType.drawRes)
						} else {
							null
						}
					}
				},
				null,
				null,
				null
			)
			
			// Padding between icon and text is applied even when the icon is null.
			holder.binding.infoBadge.compoundDrawablePadding = 4.dp
			holder.binding.infoBadge.text = infoItemData.content
		} else if (holder is TextItem) {
			// Each text row reads the model at its own position; a
			// non-string model sets null text.
			holder.binding.textView.text = models[position] as? String
		}
	}
}
