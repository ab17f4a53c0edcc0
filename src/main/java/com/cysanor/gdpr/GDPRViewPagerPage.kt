/*
 * Inflates one consent page layout, fills it from a GDPRConsentData and routes its two buttons to
 * the listener. The layout is inflated and bound in init, so setData works any time after
 * construction. Clicks made while listener is null do nothing.
 */
package com.cysanor.gdpr

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanor.gdpr.databinding.GdprDialogPageBinding

class GDPRViewPagerPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: GdprDialogPageBinding

    var listener: GDPRViewPagerListener? = null

    fun setData(data: GDPRConsentData) {
        // Remote images are not loaded here; local ones are given as a resource id
        if (!data.imageResource.contains("http")) {
            // Any value without a URL must parse as an integer resource id, otherwise toInt throws
            // NumberFormatException.
            binding.gdprDialogImage.setImageDrawable(resources.getDrawable(data.imageResource.toInt()))
        }

        binding.gdprDialogTitle.text = Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY)
        binding.gdprDialogText.text = Html.fromHtml(data.body, Html.FROM_HTML_MODE_LEGACY)
        binding.gdprDialogText.movementMethod = LinkMovementMethod.getInstance()
        binding.gdprDialogText2.text = Html.fromHtml(data.body2, Html.FROM_HTML_MODE_LEGACY)

        binding.gdprConsentAgree.text = data.accept
        binding.gdprConsentRefuse.text = data.reject

        // Confirm always passes null data, so this page never fills the map argument.
        binding.gdprConsentAgree.setOnClickListener  { listener?.confirmClick(null) }

        binding.gdprConsentRefuse.setOnClickListener { listener?.rejectClick() }
    }

    init {
        View.inflate(context, R.layout.gdpr_dialog_page, this)
        binding = GdprDialogPageBinding.bind(this)
    }
}
