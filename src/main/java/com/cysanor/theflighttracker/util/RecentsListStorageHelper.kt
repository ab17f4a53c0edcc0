package com.cysanor.theflighttracker.util

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils

object RecentsListStorageHelper {

    /**
     * Each recents list is one comma-separated string, newest id first.
     */
    val RECENTS_LIMIT = 5

    /**
     * Add the airportId to the shared preferences
     *
     * @param context to access the shared preferences
     * @param airportId the airport's id
     */
    fun insertRecentAirport(context: Context, airportId: String) {
        insertRecentsId(context, "recentAirports", airportId)
    }

    /**
     * Add the airlineId to the shared preferences
     *
     * @param context to access the shared preferences
     * @param airlineId the airline's id to insert
     */
    fun insertRecentAirline(context: Context, airlineId: String) {
        insertRecentsId(context, "recentAirlines", airlineId)
    }

    /**
     * Get all the airport's id stored in shared preferences
     *
     * @param context to access the shared preferences
     * @return the array to all airport id
     */
    fun getRecentAirports(context: Context): Array<String> {
        return getRecentsId(context, "recentAirports")
    }

    /**
     * Get all the airline's id stored in shared preferences
     *
     * @param context to access the shared preferences
     * @return the array to all airline id
     */
    fun getRecentAirlines(context: Context): Array<String> {
        return getRecentsId(context, "recentAirlines")
    }

    /**
     * Clear the airport's id from the shared preferences
     *
     * @param context to access the shared preferences
     */
    fun clearRecentAirport(context: Context) {
        // Storing "" makes getRecentAirports return an empty array.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("recentAirports", "")
                .apply()
    }

    /**
     * Clear the airline's id from the shared preferences
     *
     * @param context to access the shared preferences
     */
    fun clearRecentAirlines(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("recentAirlines", "")
                .apply()
    }

    /**
     * Method used to insert the specified id inside the shared preferences
     * @param context
     * @param sharedPreferenceKey
     * @param id
     */
    private fun insertRecentsId(context: Context, sharedPreferenceKey: String, id: String) {
        // Ids must not contain commas, since the stored value is split on them. Writes use
        // commit(), which blocks until saved.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        var ids = defaultSharedPreferences.getString(sharedPreferenceKey, "")
        val editor = defaultSharedPreferences.edit()
        if (TextUtils.isEmpty(ids)) {
            editor.putString(sharedPreferenceKey, id).commit()
        } else {
            // Trailing empty pieces are dropped, so a trailing comma adds no blank id.
            val existingIds = ids!!.split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val insertValue = StringBuilder(id)
            var kept = 1
            for (i in existingIds.indices) {

                //We will use the equalsIgnoreCase to avoid adding multiple ids
                if (!id.equals(existingIds[i], ignoreCase = true)) {
                    insertValue.append(",").append(existingIds[i])
                    // kept counts ids in the new list, so the loop stops once it holds
                    // RECENTS_LIMIT ids. Inserting x into a,b,c,d,e,f,g stores
                    // x,a,b,c,d.
                    if (++kept >= RECENTS_LIMIT) {
                        break
                    }
                }
            }
            editor.putString(sharedPreferenceKey, insertValue.toString()).commit()
        }
    }

    /**
     * Based on the specified shared preference key, return an array of
     * entities id (like airports, airlines etc).
     * @param context
     * @param sharedPreferenceKey
     * @return
     */
    private fun getRecentsId(context: Context, sharedPreferenceKey: String): Array<String> {

        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val ids = sp.getString(sharedPreferenceKey, "")
        // An absent key or "" yields an empty array, since "".split gives one empty piece that
        // dropLastWhile removes.
        return ids!!.split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
    }

}
