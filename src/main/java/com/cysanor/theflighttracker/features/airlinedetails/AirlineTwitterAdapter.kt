/*
 * RecyclerView adapter that shows a list of twitter4j Status objects as tweet rows. Each row's
 * holder looks up its four text views once. onBindViewHolder fills in the author name, the handle,
 * the text and a relative age for each row. setModels swaps in a whole new list and redraws every
 * row.
 */
package com.cysanor.theflighttracker.features.airlinedetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.DateUtils
import twitter4j.Status

class AirlineTwitterAdapter : RecyclerView.Adapter<AirlineTwitterAdapter.TweetViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setModels is called.
     */
    private var models: List<Status> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : TweetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tweet, parent, false)
        return TweetViewHolder(view)
    }

    override fun onBindViewHolder(holder: TweetViewHolder, position: Int) {
        val model: Status = models[position]
        holder.tweetDescription.text = model.text
        holder.twitterName.text = model.user.name
        // screenName has no "@", so it is added here.
        holder.twitterHandle.text = "@${model.user.screenName}"

        // Age of the tweet in seconds
        val timeAgo = (System.currentTimeMillis() - model.createdAt.time) / 1000
        // The age is measured when the row is bound, so it only changes on rebind; a tweet made 90
        // 000 ms ago gives 90 here, and the formatted string follows a middle-dot separator.
        holder.timeAgo.text = "  \u00b7  ${DateUtils.getTimeStringForTwitter(holder.itemView.context, timeAgo.toInt())}"
    }

    override fun getItemCount(): Int {
        return models.size
    }

    fun setModels(models: List<Status>) {
        this.models = models
        // Redraws every row, because the new list may differ from the old one in any way.
        notifyDataSetChanged()
    }

    class TweetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes creating a holder throw if the tweet layout lacks any of these ids.
         */
        internal var twitterName: TextView = itemView.findViewById(R.id.tweet_name)!!
        internal var twitterHandle: TextView = itemView.findViewById(R.id.tweet_twitterhandle)!!
        internal var tweetDescription: TextView = itemView.findViewById(R.id.tweet_description)!!
        internal var timeAgo: TextView = itemView.findViewById(R.id.tweet_time)!!

    }

}
