package com.cysanor.iab

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.cysanor.gdpr.R
import com.cysanor.gdpr.databinding.IabSecondLayerNewBinding
import com.iabtcf.decoder.TCString

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The customise screen: lists the purposes, special purposes, features, special features, vendors
 * and additional-consent vendors of the vendor list. A row opens its [IABDetailLayer]; confirm
 * and reject go through the parent [IABPopup], and either closes it. A switch per purpose and
 * special feature sets which of them save and confirm consents to.
 * Use the [IABSecondaryLayer.newInstance] factory method to
 * create an instance of this fragment.
 */
class IABSecondaryLayer : Fragment(), OnClickListener {

    /**
     * One row of an [IABSecondaryList]. obj is what a click opens (or the text of a DetailText
     * row), and subType names the [PermissionType] of a permission row.
     */
    data class IABListItem(val type: IABListType, val text: String, val obj: Any? = null, val subType: String? = null)

    enum class IABListType { Text, Header, DrillDown, Link, DetailText }

    private var param1: String? = null
    private var param2: String? = null

    private var _binding: IabSecondLayerNewBinding? = null
    private val binding get() = _binding!!

    private val chosenPurposes = mutableSetOf<Int>()
    private val chosenSpecialFeatures = mutableSetOf<Int>()
    private var storedChoicesRead = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = IabSecondLayerNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = IABSecondaryList(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.iabAccept.setOnClickListener {
            (parentFragment as IABPopup).chosenPurposes = chosenPurposes
            (parentFragment as IABPopup).chosenSpecialFeatures = chosenSpecialFeatures
            (parentFragment as IABPopup).confirmClick()
            (parentFragment as IABPopup).consentListener?.onClosing()
            (parentFragment as IABPopup).dismiss()
        }
        binding.gdprConsentRefuse.setOnClickListener {
            (parentFragment as IABPopup).rejectClick()
            (parentFragment as IABPopup).consentListener?.onClosing()
            (parentFragment as IABPopup).dismiss()
        }

        update()
    }

    fun update() {
        if (_binding == null) return
        if (!ImpalaIABUtils.isInitialized) {
            view?.postDelayed({ update() }, 100)
            return
        }

        val impalaVendorList = ImpalaIABUtils.impalaVendorList
        binding.title.text = getString(R.string.customiseChoicesTitle)

        // The switches start from the choices of the stored TC string, so a reopened popup shows
        // them; with none stored, every switch starts off. Back from a detail they keep the
        // choices made since.
        val stored = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString("IABTCF_TCString", null)?.takeIf { !storedChoicesRead }?.let { TCString.decode(it) }
        storedChoicesRead = true
        fun addSwitches(permissions: Map<String, Permission>, chosen: MutableSet<Int>, storedChoice: (Int) -> Boolean) {
            permissions.values.sortedBy { it.id }.forEach { permission ->
                if (storedChoice(permission.id)) chosen.add(permission.id)
                binding.togglecontainer.addView(SwitchCompat(requireContext()).apply {
                    text = permission.name
                    isChecked = permission.id in chosen
                    setOnCheckedChangeListener { _, on -> if (on) chosen.add(permission.id) else chosen.remove(permission.id) }
                })
            }
        }
        addSwitches(impalaVendorList.purposes, chosenPurposes) { stored?.purposesConsent?.contains(it) == true }
        addSwitches(impalaVendorList.specialFeatures, chosenSpecialFeatures) { stored?.specialFeatureOptIns?.contains(it) == true }

        val models = mutableListOf<IABListItem>()
        fun addPermissions(title: String, permissions: Map<String, Permission>, type: PermissionType) {
            if (permissions.isEmpty()) return
            models.add(IABListItem(IABListType.Header, title))
            permissions.values.sortedBy { it.id }.forEach {
                models.add(IABListItem(IABListType.DrillDown, it.name, it, type.name))
            }
        }
        addPermissions("Purposes", impalaVendorList.purposes, PermissionType.Purpose)
        addPermissions("Special Purposes", impalaVendorList.specialPurposes, PermissionType.SpecialPurpose)
        addPermissions("Features", impalaVendorList.features, PermissionType.Feature)
        addPermissions("Special Features", impalaVendorList.specialFeatures, PermissionType.SpecialFeature)

        if (impalaVendorList.vendorList.isNotEmpty()) {
            models.add(IABListItem(IABListType.Header, "Vendors"))
        }
        impalaVendorList.vendorList.sortedBy { it.name.lowercase() }.forEach {
            models.add(IABListItem(IABListType.DrillDown, it.name, it))
        }

        if (impalaVendorList.acVendorList.isNotEmpty()) {
            models.add(IABListItem(IABListType.Header, "Other Vendors"))
        }
        impalaVendorList.acVendorList.forEach {
            models.add(IABListItem(IABListType.DrillDown, it.name ?: "${it.id}", it))
        }

        (binding.recyclerView.adapter as IABSecondaryList).models = models
    }

    override fun onClick(item: IABListItem) {
        val obj = item.obj as? Parcelable ?: return
        parentFragmentManager.beginTransaction()
            .replace(R.id.root, IABDetailLayer.newInstance(obj, obj.javaClass.name, item.subType), "TertiaryLayer")
            .addToBackStack("secondarylayer")
            .commit()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment IABSecondaryLayer.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            IABSecondaryLayer().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
