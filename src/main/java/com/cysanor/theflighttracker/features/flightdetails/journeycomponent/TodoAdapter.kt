package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.framework.core.async.SyncHelper
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.models.TodoItem
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsTodoItemBinding
import java.util.Collections

class TodoAdapter(val ctx: Context, val flightId: String, val ith: ItemTouchHelper): RecyclerView.Adapter<TodoAdapter.TodoViewHolder>() {
    /**
     * Starts empty, so until the first load only the add row shows (0 items + 1 = 1 row).
     */
    var models: List<TodoItem> = ArrayList()
    init {
        // The first load is started from the constructor through AsyncHelper, so the list is
        // filled after construction rather than during it.
        AsyncHelper.run {
            updateModels()
        }
    }
    /**
     * Keeps the binding so bind code reaches the row's checkbox, text, delete and reorder views.
     */
    class TodoViewHolder(val binding: JourneyFlightdetailsTodoItemBinding, itemView: View): RecyclerView.ViewHolder(itemView)

    fun updateModels() {
        /**
         * This replaces the whole list and then redraws everything, so callers need no finer
         * notify.
         */
        // Read here, handed to the list on the main thread with its redraw: a list changed
        // between the two would lay out rows that are no longer there.
        val todos = MyFlightsDatabaseV2.getDatabase().todoDao.todosForFlightSequential(flightId)
        SyncHelper.run {
            models = todos
            notifyDataSetChanged()
        }
    }

    /**
     * Views are recycled across positions, so each watcher reads the holder's current position
     * instead of the item it was first bound to.
     */
    val textWatchers = mutableMapOf<EditText, TextWatcher>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder {
        val frame = JourneyFlightdetailsTodoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodoViewHolder(frame, frame.root)
    }

    // One extra trailing row is used to add a new todo
    override fun getItemCount(): Int {
        return models.count() + 1
    }

    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        // Only the trailing position falls past the items and gives null, which selects the
        // add-row branch; with 3 items, position 3 is the add row.
        val todo = if(models.count() > position) {
            models[position]
        } else null

        val actualTodo = todo
        if (actualTodo != null) {

            holder.binding.checkbox.setImageDrawable(AppCompatResources.getDrawable(ctx, if(actualTodo.completed) R.drawable.journey_circle_todo_checked else R.drawable.todo_item))
            holder.binding.checkbox.contentDescription = ctx.getString(R.string.journey_todo_done)
            // If a watcher is already attached, this setText fires it and writes the text back to
            // the item at the holder's position.
            holder.binding.todoText.setText(actualTodo.description)

            // Checking the map keeps rebinding from stacking several watchers on one recycled
            // EditText.
            if(textWatchers[holder.binding.todoText] == null) {
                textWatchers[holder.binding.todoText] = holder.binding.todoText.addTextChangedListener {
                    // The position is range-checked because it is -1 while the row has no
                    // position, and the list may have shrunk since.
                    if(models.count() > holder.absoluteAdapterPosition && holder.absoluteAdapterPosition >= 0) {
                        val todoModel = models[holder.absoluteAdapterPosition]
                        // The item in the list is changed in place, so the list matches the stored
                        // description without a reload.
                        todoModel.description = holder.binding.todoText.text.toString()
                        AsyncHelper.run {
                            MyFlightsDatabaseV2.getDatabase().todoDao.updateTodo(todoModel)
                        }
                    }
                }
            }

            holder.binding.delete.visibility = View.VISIBLE
            // This listener captures actualTodo, the item shown at this bind, not whatever the
            // holder shows later.
            holder.binding.delete.setOnClickListener {
                AsyncHelper.run {
                    MyFlightsDatabaseV2.getDatabase().todoDao.deleteTodo(actualTodo)
                    AnalyticsManager.trackEvent("journey_checklist_item_deleted")
                    // Cleared before the reload: once the list is laid out again this row may
                    // show the next item, whose text (stored through the watcher) it would wipe.
                    SyncHelper.run { holder.binding.todoText.setText("") }
                    updateModels()
                }
            }

            holder.binding.checkbox.setOnClickListener {
                if(holder.binding.checkbox.visibility == View.INVISIBLE) return@setOnClickListener
                // Flipped in place and stored; updateModels then rereads the list and redraws the
                // row with the matching icon.
                actualTodo.completed = !actualTodo.completed
                AsyncHelper.run {
                    MyFlightsDatabaseV2.getDatabase().todoDao.updateTodo(actualTodo)
                    updateModels()
                }
            }

            holder.binding.reorder.visibility = View.VISIBLE
            // Returning true consumes every touch on the handle; only ACTION_DOWN starts a drag.
            holder.binding.reorder.setOnTouchListener { view, motionEvent ->
                if(holder.binding.reorder.visibility == View.INVISIBLE) return@setOnTouchListener false
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        ith.startDrag(holder)
                    }
                }
                return@setOnTouchListener true
            }

        } else {
            // Clears text left from a recycled item row and detaches its watcher, so typing here
            // changes no stored item.
            holder.binding.todoText.setText("")
            holder.binding.todoText.removeTextChangedListener(textWatchers.remove(holder.binding.todoText))
            holder.binding.checkbox.setImageDrawable(AppCompatResources.getDrawable(ctx, R.drawable.todo_add))
            holder.binding.checkbox.contentDescription = ctx.getString(R.string.journey_add)
            holder.binding.checkbox.setOnClickListener {
                AsyncHelper.run {
                    // Id 0L is passed for the new item; the text typed in the add row becomes its
                    // description, and it starts not completed.
                    MyFlightsDatabaseV2.getDatabase().todoDao.insertTodo(TodoItem(0L, flightId, holder.binding.todoText.text.toString(), false))
                    AnalyticsManager.trackEvent("journey_checklist_item_added")
                    updateModels()
                }

            }
            // INVISIBLE keeps the space of these views, so the add row keeps the same layout as
            // item rows.
            holder.binding.delete.visibility = View.INVISIBLE
            holder.binding.reorder.visibility = View.INVISIBLE

        }
    }

    /**
     * Moves a todo while it is dragged: the two items trade places and ids, as the order is the
     * order of the ids. The add row never moves; updateList stores the result.
     */
    fun moveItem(from: Int, to: Int) {
        // An index outside the items, such as the add row at models.count(), makes the move do
        // nothing.
        if (from !in models.indices || to !in models.indices) return
        val moved = models[from]
        val other = models[to]
        val id = moved.id
        moved.id = other.id
        other.id = id
        // Example: items A, B, C with ids 5, 6, 7, moved from 0 to 2: A takes id 7 and C id 5,
        // then they swap places, so ids still read 5, 6, 7 in list order.
        Collections.swap(models, from, to)
        notifyItemMoved(from, to)
    }

    fun removeItem(position: Int) {
        // An out-of-range position, such as the add row, does nothing.
        val todo = models.getOrNull(position) ?: return
        AsyncHelper.run {
            MyFlightsDatabaseV2.getDatabase().todoDao.deleteTodo(todo)
            AnalyticsManager.trackEvent("journey_checklist_item_deleted")
            updateModels()
        }
    }

    /** Stores the order of the list once a drag has ended. */
    fun updateList() {
        // A copy is taken before the write so moves made meanwhile do not change what is stored.
        val todos = models.toList()
        AsyncHelper.run {
            MyFlightsDatabaseV2.getDatabase().todoDao.updateTodos(todos)
        }
    }

    /**
     * The add row has no stored item and reports -1; item rows report their database id, which
     * moveItem swaps with the items.
     */
    override fun getItemId(position: Int): Long {
        if(position >= models.count()) {
            return -1
        }
        return models[position].id
    }

    override fun getItemViewType(position: Int): Int {
        // Every row, add row included, has one view type, so any holder can be rebound as either
        // kind.
        return R.layout.journey_flightdetails_todo_item
    }
}
