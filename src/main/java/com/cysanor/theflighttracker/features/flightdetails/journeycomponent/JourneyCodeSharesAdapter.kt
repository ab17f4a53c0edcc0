/*
 * Feeds a RecyclerView with rows built from a list of codeshares, and the journey status passed at
 * construction decides how every row looks. getItemViewType returns one layout for every position,
 * onCreateViewHolder turns that layout into one of three holder types, and onBindViewHolder fills
 * each holder according to its class. The status also seeds showIcons, a bit mask that
 * onBindViewHolder checks before drawing an info badge's icon. Callers set models directly, and
 * the item count and binding read it on each call.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.models.TodoItem
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsWidgetInfoItemBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsWidgetTextItemBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsWidgetTodoItemBinding
import com.cysanor.theflighttracker.util.dp

class JourneyCodeSharesAdapter(
    val ctx: Context,
    val status: JourneyComponentAdapter.Status
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by callers; an empty list yields zero rows.
     */
    var models : List<Codeshare> = listOf()
    // Bit flags: 1 = baggage, 2 = ticket, 4 = car
    var showIcons: Int = when(status) {
        // Infix shl and or share one precedence and group left to right, so this is 2 or 4 = 6,
        // which turns on the ticket and car icons only.
        JourneyComponentAdapter.Status.ArriveAtAirport -> 1 shl 1 or (1 shl 2)
        // Value 1 turns on the baggage icon only; every other status starts at 0, so no icon is
        // shown.
        JourneyComponentAdapter.Status.ArriveAtDestination -> 1 shl 0
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // View types are layout resource ids, so each branch matches an id returned by
        // getItemViewType.
        when(viewType) {

            R.layout.journey_flightdetails_widget_todo_item -> {
                val binding = JourneyFlightdetailsWidgetTodoItemBinding.inflate(layoutInflater, parent, false)
                return WidgetTodoItem(binding, binding.root)
            }

            R.layout.journey_flightdetails_widget_text_item -> {
                val binding = JourneyFlightdetailsWidgetTextItemBinding.inflate(layoutInflater, parent, false)
                return TextItem(binding, binding.root)
            }

            R.layout.journey_flightdetails_widget_info_item -> {
                val binding = JourneyFlightdetailsWidgetInfoItemBinding.inflate(layoutInflater, parent, false)
                return InfoItem(binding, binding.root)
            }
        }

        // Any other view type, such as the cancelled layout id, falls through to an info row.
        val binding = JourneyFlightdetailsWidgetInfoItemBinding.inflate(layoutInflater, parent, false)
        return InfoItem(binding, binding.root)
    }

    override fun getItemCount(): Int = models.size

    /**
     * Position is not consulted, so all rows share one view type for a given status.
     */
    override fun getItemViewType(position: Int): Int {
        return when(status) {
            JourneyComponentAdapter.Status.PrepareToBoard -> R.layout.journey_flightdetails_widget_info_item
            JourneyComponentAdapter.Status.GetReady ->  R.layout.journey_flightdetails_widget_todo_item
            JourneyComponentAdapter.Status.Cancelled -> R.layout.journey_flightdetails_cancelled
            JourneyComponentAdapter.Status.Unknown -> R.layout.journey_flightdetails_widget_text_item
            JourneyComponentAdapter.Status.InFlight -> R.layout.journey_flightdetails_widget_text_item
            JourneyComponentAdapter.Status.ArriveAtDestination -> R.layout.journey_flightdetails_widget_info_item
            JourneyComponentAdapter.Status.ArriveAtAirport -> R.layout.journey_flightdetails_widget_info_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is WidgetTodoItem -> {

                // The row is filled only when the element at this position passes the type check;
                // otherwise a recycled holder keeps whatever it showed before.
                val model = models[position]

                if (model is TodoItem) {

                    holder.binding.checkbox.setImageDrawable(AppCompatResources.getDrawable(
                            ctx,
                            if (model.completed) R.drawable.journey_circle_checked else R.drawable.todo_item
                    ))

                    holder.binding.todoText.text = model.description
                }
            }

            is InfoItem -> {

                val model = models[position]

                if(model is WidgetInfoItemData) {

                    // Checks the icon type's own bit: with showIcons 6, Ticket gives 6 and 2 = 2,
                    // so it shows, while Baggage gives 6 and 1 = 0, so it does not.
                    val showIcon = when(model.iconType) {
                        WidgetInfoIconType.Baggage -> showIcons.and(1 shl 0) == 1 shl 0
                        WidgetInfoIconType.Ticket -> showIcons.and(1 shl 1) == 1 shl 1
                        WidgetInfoIconType.Car -> showIcons.and(1 shl 2) == 1 shl 2
                    }

                    // A null icon is still passed on, so a recycled badge drops any icon it got
                    // from an earlier row.
                    val icon: Drawable? = if (showIcon)
                        ContextCompat.getDrawable(ctx, model.iconType.drawRes)
                    else
                        null

                    holder.binding.infoBadge.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    // The padding between icon and text is set on every bind, through the dp
                    // helper.
                    holder.binding.infoBadge.compoundDrawablePadding = 4.dp
                    holder.binding.infoBadge.text = model.content
                }
            }

            is TextItem -> {
                // Each text row shows the codeshare at its own position, as its flight code.
                holder.binding.textView.text = models[position].toString()
            }

        }
    }

    /**
     * Each holder keeps its view binding, and the itemView it passes up is that binding's root.
     */
    class WidgetTodoItem(
            val binding: JourneyFlightdetailsWidgetTodoItemBinding,
            itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    class InfoItem(
            val binding: JourneyFlightdetailsWidgetInfoItemBinding,
            itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    class TextItem(
            val binding: JourneyFlightdetailsWidgetTextItemBinding,
            itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
