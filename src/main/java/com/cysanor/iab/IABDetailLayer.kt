package com.cysanor.iab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cysanor.gdpr.databinding.IabDetailLayerNewBinding
import com.cysanor.iab.ConsentDataTypes.*

private const val infoObjKey = "infoObj"
private const val rlinfoObjType = "infoObjType"
private const val rlinfoObjSubType = "infoObjSubType"

/**
 * A simple [Fragment] subclass.
 * Use the [IABDetailLayer.newInstance] factory method to
 * create an instance of this fragment.
 */
internal class IABDetailLayer : Fragment() {
    private var _binding: IabDetailLayerNewBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!

    private var infoObj: StoredInformation? = null
    private var infoObjType: ConsentDataTypes? = null
    private var infoObjSubType = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = IabDetailLayerNewBinding.inflate(inflater, container, false)

        binding.detailclose.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        // Hides the scroll hint on any layout pass where the content already fits and nothing lies
        // below.
        binding.scrollview.viewTreeObserver.addOnGlobalLayoutListener {
            if (!binding.scrollview.canScrollVertically(1)) {
                binding.iabDetailclickinfo.visibility = GONE
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            infoObj = it.getParcelable(infoObjKey)
            // The stored type name is mapped back to the enum. A null or unknown name matches no
            // branch, so infoObjType stays null and infoObjSubType stays false. The subtype flag
            // follows the type alone: true for vendors, purposes, special features and special
            // purposes, and false for storage disclosures and text descriptions.
            if (it.containsKey(rlinfoObjType)) {
                when(it.getString(rlinfoObjType)) {
                    "VENDOR" -> {
                        infoObjType = VENDOR
                        infoObjSubType = true
                    }
                    "PURPOSE" -> {
                        infoObjType = PURPOSE
                        infoObjSubType = true
                    }
                    "SPECIAL_FEATURE" -> {
                        infoObjType = SPECIAL_FEATURE
                        infoObjSubType = true
                    }
                    "SPECIAL_PURPOSE" -> {
                        infoObjType = SPECIAL_PURPOSE
                        infoObjSubType = true
                    }
                    "DEVICE_STORAGE_DISCLOSURES" -> {
                        infoObjType = DEVICE_STORAGE_DISCLOSURES
                        infoObjSubType = false
                    }
                    "TEXT_DESCRIPTION" -> {
                        infoObjType = TEXT_DESCRIPTION
                        infoObjSubType = false
                    }
                }
            }
        }

        update()
    }

    fun update() {
        if (!ImpalaIABUtils.isInitialized) {
            // Data is not ready yet, so this checks again every 100 ms. If the view is gone, view
            // is null, nothing is posted and the retries stop.
            view?.postDelayed({ update() }, 100)
            return
        }
        binding.scrollcheat.visibility = GONE

        val infoList = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext())

        binding.detailname.text = ImpalaIABUtils.concat(infoList)
        // Each header variant of prepareInfoData fills its own description slot, in the same order
        // as the layout.
        binding.detailviewDescription1.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_SHORT)
        binding.detailviewDescription2.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_PURPOSE)
        binding.detailviewDescription3.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_LEGIT)
        binding.detailviewDescription4.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_SPECIALFEATURE)
        binding.detailviewDescription5.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_USAGE)
        binding.detailviewDescription6.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_RETENTION)

        // Shows the hint again whenever a layout leaves more content below. The listener in
        // onCreateView hides it when everything fits.
        binding.scrollview.viewTreeObserver.addOnGlobalLayoutListener {
            if (binding.scrollview.canScrollVertically(1)) {
                binding.iabDetailclickinfo.visibility = VISIBLE
            }
        }

        // Hides the hint once the user has scrolled to the bottom.
        binding.scrollview.viewTreeObserver.addOnScrollChangedListener {
            if (!binding.scrollview.canScrollVertically(1)) {
                binding.iabDetailclickinfo.visibility = GONE
            }
        }

        binding.iabDetailclickinfo.setOnClickListener {
            if (binding.scrollview.canScrollVertically(1)) {
                binding.scrollview.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    companion object {
        /**
         * The type is stored as its enum name, and the subtype as the text "true" or "false". Only
         * the type name is read back in onViewCreated.
         */
        fun newInstance(businessObject: StoredInformation?, businessObjectType: ConsentDataTypes?, businessObjectSubtype: Boolean) =
            IABDetailLayer().apply {
                arguments = Bundle().apply {
                    putParcelable(infoObjKey, businessObject)
                    when (businessObjectType) {
                        VENDOR -> {
                            putString(rlinfoObjType, "VENDOR")
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                        PURPOSE -> {
                            putString(rlinfoObjType, "PURPOSE")
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                        SPECIAL_FEATURE -> {
                            putString(rlinfoObjType, "SPECIAL_FEATURE")
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                        SPECIAL_PURPOSE -> {
                            putString(rlinfoObjType, "SPECIAL_PURPOSE")
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                        DEVICE_STORAGE_DISCLOSURES -> {
                            putString(rlinfoObjType, "DEVICE_STORAGE_DISCLOSURES")
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                        TEXT_DESCRIPTION -> {
                            putString(rlinfoObjType, "TEXT_DESCRIPTION")
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                        else -> {
                            // The key is still written but with a null value, so containsKey is
                            // true and no branch in onViewCreated matches.
                            putString(rlinfoObjType, null)
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                    }
                }
            }
    }
}
