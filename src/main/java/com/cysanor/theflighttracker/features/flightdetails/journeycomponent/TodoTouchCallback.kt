package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.database.models.TodoItem
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TodoTouchCallback(private val td: Ref.ObjectRef<TodoAdapter>)  : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition
        // This throws when a drag starts before the reference holds an adapter.
        val adapter = td.element ?: throw UninitializedPropertyAccessException("lateinit property td has not been initialized")
        val model1 = adapter.models[fromPosition] as TodoItem
        val model2 = adapter.models[toPosition] as TodoItem
        // After the swap each list position keeps its id. For example, ids 3 at position 0 and 5
        // at position 1 stay there while the two items trade places.
        val newIndex = model1.id
        model1.id = model2.id
        model2.id = newIndex
        val models = adapter.models
        Collections.swap(models, fromPosition, toPosition)
        adapter.notifyItemMoved(fromPosition, toPosition)
        // The write runs in a new scope that is not tied to any lifecycle. The list change above
        // does not wait for it.
        MainScope().launch(Dispatchers.IO) {
            MyFlightsDatabaseV2.getDatabase().todoDao.updateTodos(listOf( model1, model2 ))
        }
        // Returning true tells ItemTouchHelper that the move was applied.
        return true
    }

    /**
     * With no adapter the limit is -1, so every drop is refused.
     */
    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Refuses a drop onto the last item in the adapter.
        return target.absoluteAdapterPosition < (recyclerView.adapter?.itemCount ?: 0) - 1
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is not enabled for todo items
    }
}
