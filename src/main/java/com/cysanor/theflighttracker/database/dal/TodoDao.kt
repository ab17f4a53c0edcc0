package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.models.TodoItem
import kotlinx.coroutines.flow.Flow

@Dao
interface TodoDao {

    /**
     * A single id in IN acts as equality; every matching row is emitted.
     */
    @Query("SELECT * FROM TODOIDX WHERE flightId IN (:flightId)")
    fun todosForFlightsFlow(flightId: String): Flow<List<TodoItem>>

    @Query("SELECT * FROM TODOIDX WHERE flightId IN (:flightId)")
    fun todosForFlight(flightId: String): LiveData<List<TodoItem>>

    @Query("SELECT * FROM TODOIDX WHERE flightId IN (:flightId)")
    fun todosForFlightSequential(flightId: String): List<TodoItem>

    /**
     * An empty list expands to an empty IN clause and returns no rows.
     */
    @Query("SELECT * FROM TODOIDX WHERE flightId IN (:flightIds)")
    fun todosForFlights(flightIds: List<String>): List<TodoItem>

    @Query("SELECT * FROM TODOIDX")
    fun allTodos(): LiveData<List<TodoItem>>

    @Query("SELECT * FROM TODOIDX")
    fun allTodosS(): List<TodoItem>

    /**
     * REPLACE deletes a row with a clashing key before inserting, and the returned Long is the new
     * rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTodo(todo: TodoItem): Long

    /**
     * Default ABORT strategy: one clashing key fails the whole batch.
     */
    @Insert
    fun insertTodos(todos: List<TodoItem>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTodo(todo: TodoItem)

    @Update
    fun updateTodos(todos: List<TodoItem>)

    @Delete
    fun deleteTodo(todo: TodoItem)

    @Delete
    fun deleteTodos(todo: List<TodoItem>)

    @Query("DELETE FROM TODOIDX WHERE flightId IN (:flightIds)")
    fun deleteTodosForFlightIds(flightIds: List<String>)
}
