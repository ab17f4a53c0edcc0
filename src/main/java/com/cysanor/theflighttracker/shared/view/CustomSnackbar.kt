package com.cysanor.theflighttracker.shared.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.cysanor.theflighttracker.R

/**
 * Bottom bar built from the flightdetails_snackbar layout. Instances come only from make(), which
 * pairs the view with its scale animation.
 */
class CustomSnackbar private constructor(
    parent: ViewGroup,
    content: View,
    callback: ContentViewCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, callback) {

    /**
     * Update the Snackbar's drawable start.
     *
     * @param d new drawable
     * @return This Snackbar object
     */
    fun setDrawable(d: Drawable): CustomSnackbar {
        // The drawable goes on the left at its intrinsic size. The top, right and bottom drawables
        // are cleared.
        view.findViewById<TextView>(R.id.snackbar_text).setCompoundDrawablesWithIntrinsicBounds(
            d,
            null,
            null,
            null
        )
        return this
    }

    /**
     * Set the Snackbar's text to display
     *
     * @param text to display
     * @return This Snackbar object
     */
    fun setText(text: CharSequence): CustomSnackbar {
        view.findViewById<TextView>(R.id.snackbar_text).text = text
        return this
    }

    /**
     * Set the Snackbar's text to display, from string resource
     *
     * @return This Snackbar object
     */
    fun setText(resId: Int): CustomSnackbar {
        val string = context.resources.getString(resId)
        setText(string)
        return this
    }

    /**
     * Update the Snackbar's action's text and click listener.
     *
     * @param text     new action text
     * @param listener new action listener
     * @return This Snackbar object
     */
    fun setAction(text: CharSequence, listener: (View) -> Unit): CustomSnackbar {
        val action = view.findViewById<Button>(R.id.snackbar_action)

        action.text = text
        // The action button only becomes visible once an action is set.
        action.visibility = View.VISIBLE
        // Runs the listener first and then dismisses the bar, so every action click closes it.
        action.setOnClickListener {
            listener(it)
            dismiss()
        }

        return this
    }

    /**
     * Update the Snackbar's action's text and click listener.
     *
     * @param resId    new action text
     * @param listener new action listener
     * @return This Snackbar object
     */
    fun setAction(resId: Int, listener: (View) -> Unit): CustomSnackbar {
        val string = context.resources.getString(resId)
        setAction(string, listener)
        return this
    }

    /**
     * Shows the content by scaling it vertically from 0 to 1 and hides it by scaling from 1 to 0.
     * The animator starts by itself once configured.
     */
    private class ContentViewCallback(private val content: View) : com.google.android.material.snackbar.ContentViewCallback {

        override fun animateContentIn(delay: Int, duration: Int) {
            ViewCompat.setScaleY(content, 0f)
            ViewCompat.animate(content)
                .scaleY(1f).setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            ViewCompat.setScaleY(content, 1f)
            ViewCompat.animate(content)
                .scaleY(0f).setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }
    }

    companion object {

        /**
         * Make a Snackbar to display a message
         *
         * @param parent        The parent ViewGroup that Snackbar will be a child of
         * @param duration      How long to display the message. Either [Snackbar.LENGTH_SHORT] or
         * [Snackbar.LENGTH_LONG]
         * @return The created Snackbar
         */
        fun make(parent: ViewGroup, duration: Int): CustomSnackbar {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.flightdetails_snackbar,
                parent,
                false
            )
            val callback = ContentViewCallback(view)
            val snackbar = CustomSnackbar(parent, view, callback)
            // Clears the bar's padding so the inflated layout alone decides its spacing.
            snackbar.view.setPadding(0, 0, 0, 0)
            snackbar.setDuration(duration)
            return snackbar
        }
    }
}
