/*
 * Builds the first consent page: a ConstraintLayout that inflates its page layout, fills a title,
 * two HTML body texts and two buttons from string resources, and forwards button taps to the
 * shared listener. The setup happens once, in finalize(). onFinishInflate calls it for views
 * inflated from XML, and code that creates the view directly can call it itself. The built flag
 * makes any later call return at once. The listener may be set before or after setup, because the
 * click handlers read it at tap time.
 */
package com.cysanor.gdpr

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanor.gdpr.databinding.GdprDialogPageBinding
import com.cysanor.utils.HtmlUtil

class PPInitialLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PPInterface {

    /**
     * Read only when a button is tapped, so while it is null the taps do nothing.
     */
    override var listener: GDPRViewPagerListener? = null
    private lateinit var binding: GdprDialogPageBinding
    /**
     * Guards finalize so texts and click handlers are set only once, even when both
     * onFinishInflate and a caller run it.
     */
    private var built = false

    init {
        // Passing this with attachToRoot true makes this layout the parent of the inflated views,
        // which bind() then looks up.
        LayoutInflater.from(context).inflate(R.layout.gdpr_dialog_page, this, true)
        binding = GdprDialogPageBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        finalize()
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun finalize(): PPInitialLayer {
        if (built) return this
        built = true

        // These four resource strings are the phrases that become links; each replace below
        // matches them literally inside the assembled body text.
        val vendorStringText = context.getString(R.string.dialogPersonalizedAdsBodyLinkableText1)
        val tpsPolicyStringPolicy = context.getString(R.string.dialogPersonalizedAdsBodyLinkableText2)
        val vendorStringTermaAndCond = context.getString(R.string.dialogPersonalizedAdsBodyLinkableText3)
        val tpsPolicyStringPrivacy = context.getString(R.string.dialogPersonalizedAdsBodyLinkableText4)

        // Joins body part one and the disclosure with a space, then wraps every occurrence of the
        // first two phrases in anchor tags. A phrase that does not occur leaves the text
        // unchanged.
        val text = ((((context.getString(R.string.dialogPersonalizedAdsBodyPart1)) + " " +
                (context.getString(R.string.ccpaSalesDisclosure)))
            .replace(vendorStringText,"<a href=\"https://www.appmaker.example/adpartners\">${vendorStringText}</a>"))
            .replace(tpsPolicyStringPolicy, "<a href=\"https://www.appmaker.example/inappprivacy\">${tpsPolicyStringPolicy}</a>"))
        // Second paragraph: two sentences, a blank line made from two br tags, then the settings
        // note, with the third and fourth phrases linked.
        val text2 = (context.getString(R.string.dialogPersonalizedAdsBodyPart2Sentence1) + " " +
                context.getString(R.string.dialogPersonalizedAdsBodyPart2Sentence2) + "<br/><br/>" +
                context.getString(
                    R.string.changeInSettings
                ))
            .replace(vendorStringTermaAndCond,"<a href=\"https://www.appmaker.example/inappterms\">${vendorStringTermaAndCond}</a>")
            .replace(tpsPolicyStringPrivacy, "<a href=\"https://www.appmaker.example/inappprivacy\">${tpsPolicyStringPrivacy}</a>")


        binding.gdprDialogTitle.text = context.getString(R.string.generalTitle)

        // The marked-up strings go through HtmlUtil.fromHtml, and the links in them respond only
        // because of the movement method set at the end.
        binding.gdprDialogText.text = HtmlUtil.fromHtml(text)
        binding.gdprDialogText2.text = HtmlUtil.fromHtml(text2)

        binding.gdprConsentAgree.text = context.getString(R.string.confirmChoiceButtonText)
        binding.gdprConsentAgree.isAllCaps = true
        binding.gdprConsentRefuse.text = context.getString(R.string.customiseChoicesTitle)
        binding.gdprConsentRefuse.isAllCaps = true

        // This page passes null where the second layer passes a map of choices.
        binding.gdprConsentAgree.setOnClickListener {
            listener?.confirmClick(null)
        }

        // This button shows the customise-choices text but reports rejectClick to the listener.
        binding.gdprConsentRefuse.setOnClickListener {
            listener?.rejectClick()
        }

        // Without LinkMovementMethod the anchor text is shown, but taps on it are not handled.
        binding.gdprDialogText.movementMethod = LinkMovementMethod.getInstance()
        binding.gdprDialogText2.movementMethod = LinkMovementMethod.getInstance()
        return this
    }
}
