package com.cysanor.framework.core.general

import android.content.Context

import androidx.preference.PreferenceManager

object LaunchCounter{

    /**
     * Locks are held in memory only, so they are cleared when the process restarts.
     */
    private val launchLocks = mutableSetOf<String>()

    /*
    Increments the number of launches saved to sharedPrefs for the given tag.
    Will NOT increment if this tag is locked as per lockUntilLaunch
     */
    fun incrementLaunch(ctx:Context, tag:String) {
        PreferenceManager.getDefaultSharedPreferences(ctx)
            .apply {
                // remove returns true only when a lock existed, so a locked tag skips exactly one
                // increment and counting then resumes.
                if(!launchLocks.remove(tag)) {
                    val current = getInt(tag,0)
                    edit()
                        .putInt(tag,current+1)
                        .commit()
                }
            }
    }


    /**
     * A tag never stored yields -1 unless defaultValue is given. After one increment it reads 1,
     * because incrementLaunch starts from 0.
     */
    fun getLaunches(ctx:Context, tag:String, defaultValue:Int? = null) = PreferenceManager
            .getDefaultSharedPreferences(ctx)
            .getInt(tag, defaultValue?:-1)


    fun setLaunches(ctx: Context, tag: String, amount:Int) = PreferenceManager
        .getDefaultSharedPreferences(ctx)
        .edit()
        .putInt(tag,amount)
        .commit()


    /**
     * Locks the launch counter for the given [tag] until the user launches again
     *
     * @returns true if this lock was added by this method call. False this tag was already locked.
     */
    fun lockUntilLaunch(tag:String)
        = launchLocks.add(tag)
}
