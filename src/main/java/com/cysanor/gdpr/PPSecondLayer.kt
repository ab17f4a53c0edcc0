/*
 * Second consent page: inflates its layout, sets the titles and button labels, and reports taps on
 * save, refuse and back to the listener. As on the first page, finalize() runs once through the
 * built flag and is called from onFinishInflate or by code that creates the view directly.
 */
package com.cysanor.gdpr

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanor.gdpr.databinding.IabSecondLayerBinding

class PPSecondLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PPInterface {

    override var listener: GDPRViewPagerListener? = null
    private val binding: IabSecondLayerBinding
    private var built = false

    init {
        // View.inflate with this as root attaches the layout's views to this layout before bind()
        // looks them up.
        inflate(context, R.layout.iab_second_layer, this)
        binding = IabSecondLayerBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        finalize()
    }

    fun finalize(): PPSecondLayer {
        if (built) return this
        built = true

        binding.textView7.text = context.getString(R.string.personalTitle)

        binding.title.text = context.getString(R.string.customiseChoicesTitle)
        binding.gdprConsentAgree.text = context.getString(R.string.saveAndConfirmButtonTitle)
        binding.gdprConsentRefuse.text = context.getString(R.string.payChoiceButtonText)

        binding.gdprConsentAgree.setOnClickListener {
            // The map has one key, personalized_ads, which holds the switch state at the moment of
            // the tap.
            val authorizedDict = mutableMapOf<String, Boolean>()
            authorizedDict["personalized_ads"] = binding.switch1.isChecked
            listener?.confirmClick(authorizedDict)
        }

        binding.gdprConsentRefuse.setOnClickListener {
            listener?.rejectClick()
        }

        // Back is reported through its own callback, separate from confirm and reject.
        binding.backButton.setOnClickListener {
            listener?.backClick()
        }
        return this
    }
}
