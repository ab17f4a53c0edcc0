/*
 * Feeds a RecyclerView list of styled text rows built from key/value string pairs. setAttributes
 * swaps in the whole list and triggers a full rebind, and onCreateViewHolder inflates a row whose
 * holder caches its views and starting text size. onBindViewHolder then sizes, styles and shades
 * each row by its position. A pair with no key is drawn as the value alone; otherwise key and
 * value are joined into one string and styled in two ranges. Rows alternate between two background
 * colors.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.R

class DetailAttributeAdapter(private val context: Context) : RecyclerView.Adapter<DetailAttributeAdapter.AttributeViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setAttributes is called.
     */
    private var attributes: ArrayList<Pair<String, String>> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val itemView = layoutInflater.inflate(R.layout.details_attribute, parent, false)
        return AttributeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        // Holders are recycled, so both branches must set the size: the first row gets 14sp, and
        // any other row restores the holder's original size, which is in pixels.
        if (position == 0)
            holder.attributeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        else
            holder.attributeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)

        if (attributes[position].first == null) {
            // Value only: bold value styling over the whole text
            var attributeSpan = SpannableString(attributes[position].second as CharSequence)
            attributeSpan.setSpan(TypefaceSpan("sans-serif"), 0, attributeSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            attributeSpan.setSpan(StyleSpan(Typeface.BOLD), 0, attributeSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            attributeSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.Attribute_ValueColor)), 0, attributeSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.attributeTextView.text = attributeSpan
        } else {
            // Key styled as medium/key color, value part as bold/value color
            var attributeSpan = SpannableString((attributes[position].first as String) + (attributes[position].second as String) as CharSequence)
            attributeSpan.setSpan(TypefaceSpan("sans-serif-medium"), 0, (attributes[position].first as String).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            attributeSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.Attribute_KeyColor)), 0, (attributes[position].first as String).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            attributeSpan.setSpan(TypefaceSpan("sans-serif"), (attributes[position].first as String).length, attributeSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            attributeSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.Attribute_ValueColor)), (attributes[position].first as String).length, attributeSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            attributeSpan.setSpan(StyleSpan(Typeface.BOLD), (attributes[position].first as String).length, attributeSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.attributeTextView.text = attributeSpan
        }

        // Even positions use the first background and odd ones the second, giving striped rows;
        // both cases are set because a recycled row may still carry the other color.
        if (position % 2 == 0)
            holder.attributeRootView.setBackgroundColor(ContextCompat.getColor(context, R.color.Attribute_BackgroundOne))
        else
            holder.attributeRootView.setBackgroundColor(ContextCompat.getColor(context, R.color.Attribute_BackgroundTwo))
    }

    override fun getItemCount(): Int {
        return attributes.size
    }

    /**
     * Keeps the given list object itself, not a copy, and rebinds every row, since
     * notifyDataSetChanged reports no per-item changes.
     */
    fun setAttributes(attributes: ArrayList<Pair<String, String>>) {
        this.attributes = attributes
        notifyDataSetChanged()
    }

    inner class AttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var attributeRootView: FrameLayout = itemView.findViewById(R.id.details_attribute_root)
        var attributeTextView: TextView = itemView.findViewById(R.id.details_attribute_text)
        /**
         * Read from the inflated layout in pixels before any bind changes it, hence the pixel unit
         * when the size is restored.
         */
        val defaultTextSize: Float = attributeTextView.textSize
    }
}
