package com.cysanor.iab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanor.gdpr.R
import com.cysanor.gdpr.databinding.IabDetailLayerBinding
import com.cysanor.iab.IABSecondaryLayer.IABListItem
import com.cysanor.iab.IABSecondaryLayer.IABListType
import kotlinx.coroutines.launch

/**
 * Detail screen for one consent object; the type of the object in the arguments picks which rows
 * are built.
 */
class IABDetailLayer : Fragment(), OnClickListener {

    var _binding: IabDetailLayerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared it.
     */
    val binding get()  =_binding!!

    private var infoObjType: String? = null
    private var infoObjSubType: String? = null
    private var infoObj: Any? = null

    companion object {
        @JvmStatic
        fun newInstance(infoObj: Any?, type: String, subType: String? = null) = IABDetailLayer().apply {
            arguments = Bundle().apply {
                putParcelable("infoObj", infoObj as Parcelable)
                putString("infoObjType", type)
                putString("infoObjSubType", subType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments every field stays null, no branch matches and the list stays empty.
        arguments?.let {
            infoObjType = it.getString("infoObjType")
            infoObjSubType = it.getString("infoObjSubType")
            infoObj = it.getParcelable("infoObj")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = IabDetailLayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = IABSecondaryList(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        lifecycleScope.launch {

            val impalaVendorList = ImpalaIABUtils.getImpalaVendorList()
            impalaVendorList.texts
            val models = mutableListOf<IABSecondaryLayer.IABListItem>()

            // Copied into a local val so the smart casts in the when below work on the mutable
            // property.
            val obj = infoObj

            when (obj) {
                is Permission -> {
                    models.add(IABListItem(IABListType.Header, "Explanation"))
                    models.add(IABListItem(IABListType.Text, obj.description))
                    obj.illustrations?.let {
                        if (it.isNotEmpty()) {
                            models.add(IABListItem(IABListType.Header, "Examples"))
                        }
                        it.forEach { s ->
                            models.add(IABListItem(IABListType.Text, s))
                        }
                    }

                    // Opening a detail from onClick never passes a subtype, so a permission opened
                    // that way lists no vendors.
                    infoObjSubType?.let {
                        models.add(IABListItem(IABListType.Header, "Vendors using this:"))
                        // Throws IllegalArgumentException if the subtype is not the exact name of
                        // a PermissionType constant.
                        val type = PermissionType.valueOf(it)
                        ImpalaIABUtils.getImpalaVendorList().vendorList.sortedBy { id }.filter {
                            when (type) {
                                PermissionType.Purpose -> it.purposes.contains(obj.id)
                                PermissionType.SpecialPurpose -> it.specialPurposes.contains(obj.id)
                                PermissionType.Feature -> it.features.contains(obj.id)
                                PermissionType.SpecialFeature -> it.specialFeatures.contains(obj.id)
                                PermissionType.DataDeclaration -> it.dataDeclaration.contains(obj.id)
                            }
                        } .forEach {
                            // The row carries the Vendor, so tapping it opens that vendor's own
                            // detail screen.
                            models.add(IABListItem(IABListType.DrillDown, it.name, it))
                        }
                    }
                }
                is ParcelablePair -> {
                    models.add(IABListItem(IABListType.Header, "Data Retention"))
                    // ParcelablePair rows come from the retention section below; the value is
                    // shown as text, for example "30 days".
                    models.add(IABListItem(IABListType.Text, obj.value.toString()))
                }
                is Vendor -> {
                    // The row carries null when no policy URL has langId "en", and a tap on it
                    // then does nothing in onClick.
                    models.add(IABListItem(IABListType.Link, "Privacy Policy", obj.policyUrls.find { it.langId == "en" }?.privacy))

                    models.add(IABListItem(IABListType.Header, "Company"))
                    models.add(IABListItem(IABListType.Text, obj.name))

                    if (obj.purposes.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Purposes (Consent)"))
                    }
                    // Stops at the first purpose missing from the vendor list
                    for (id in obj.purposes) {
                        // Vendor-list maps are keyed by integer strings, so the id goes through
                        // Int before the lookup.
                        val permission = impalaVendorList.purposes[id.toInt().toString()] ?: break
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "Purpose"))
                    }

                    if (obj.liPurposes.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Purposes (Legitimate Interest)"))
                    }
                    // Unlike the consent loop above, ids missing from the list are skipped and the
                    // remaining ones are still shown.
                    obj.liPurposes.forEach { id ->
                        val permission = impalaVendorList.purposes[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "Purpose"))
                    }

                    if (obj.specialPurposes.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Special Purposes"))
                    }
                    obj.specialPurposes.forEach { id ->
                        val permission = impalaVendorList.specialPurposes[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "SpecialPurpose"))
                    }

                    if (obj.features.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Features"))
                    }
                    obj.features.forEach { id ->
                        val permission = impalaVendorList.purposes[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "Feature"))
                    }

                    if (obj.specialFeatures.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Special Features"))
                    }
                    obj.specialFeatures.forEach { id ->
                        val permission = impalaVendorList.purposes[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "SpecialFeature"))
                    }

                    if (obj.dataDeclaration.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Data Declaration"))
                    }
                    obj.dataDeclaration.forEach { id ->
                        val permission = impalaVendorList.dataCategories[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "DataDeclaration"))
                    }

                    // One header covers the standard retention and the per-purpose retention rows.
                    if (!obj.dataRetention.isEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Data Retention"))
                    }
                    // No row when stdRetention is null. A value of 30 opens a detail that reads
                    // "30 days".
                    obj.dataRetention.stdRetention?.let {retention ->
                        models.add(IABListItem(IABListType.DrillDown, "Standard Retention", ParcelablePair("Standard Retention", "$retention days")))
                    }
                    // These keys are used as they are, without the Int step used for the lists
                    // above.
                    obj.dataRetention.purposes.forEach { (id, retention) ->
                        val permission = impalaVendorList.purposes[id] ?: return@forEach
                        // Retention is truncated to whole days, so 30.0 is shown as "30 days".
                        models.add(IABListItem(IABListType.DrillDown, permission.name, ParcelablePair(permission.name, "${retention.toInt()} days")))
                    }
                    obj.dataRetention.specialPurposes.forEach { (id, retention) ->
                        val permission = impalaVendorList.specialPurposes[id] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, ParcelablePair(permission.name, "${retention.toInt()} days")))
                    }

                    models.add(IABListItem(IABListType.Header, "Cookies"))
                    // The raw seconds get an "s" suffix, so 86400 is shown as "86400s".
                    models.add(IABListItem(IABListType.DetailText, "Cookie Max Duration", "${obj.cookieMaxAgeSeconds}s"))
                    models.add(IABListItem(IABListType.DetailText, "Uses non-cookie access", obj.usesNonCookieAccess))

                    if (obj.deviceStorageDisclosure.disclosures.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Stored Information"))
                    }
                    obj.deviceStorageDisclosure.disclosures.forEach {
                        models.add(IABListItem(IABListType.DrillDown, it.identifier, it))
                    }

                    if (obj.deviceStorageDisclosure.domains.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Domains"))
                    }
                    obj.deviceStorageDisclosure.domains.forEach {
                        models.add(IABListItem(IABListType.DrillDown, it.domain, it))
                    }
                }
                is ACVendor -> {
                    models.add(IABListItem(IABListType.Link, "Privacy Policy", obj.policyUrl))

                    models.add(IABListItem(IABListType.Header, "Company"))
                    obj.name?.let {
                        models.add(IABListItem(IABListType.Text, it))
                    }
                }
                is StoredInformation -> {
                    models.add(IABListItem(IABListType.DetailText, "Identifier", obj.identifier))
                    models.add(IABListItem(IABListType.DetailText, "Type", obj.type))
                    models.add(IABListItem(IABListType.DetailText, "Duration", "${obj.maxAgeSeconds}s"))

                    obj.domain?.let {
                        models.add(IABListItem(IABListType.DetailText, "Domain", it))
                    }
                    obj.domains?.let {
                        if (it.isNotEmpty()) {
                            models.add(IABListItem(IABListType.Header, "Domains"))
                        }
                        it.forEach { domain ->
                            models.add(IABListItem(IABListType.Text, domain))
                        }
                    }

                    models.add(IABListItem(IABListType.Header, "Purposes"))
                    // Stops at the first purpose missing from the vendor list
                    for (id in obj.purposes) {
                        val permission = impalaVendorList.purposes[id.toInt().toString()] ?: break
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission))
                    }

                }
                is Domain -> {
                    obj.use?.let {
                        // The header depends on non-empty text, but the text row is added whenever
                        // use is non-null.
                        if (it.isNotEmpty()) {
                            models.add(IABListItem(IABListType.Header, "Usage"))
                        }
                        models.add(IABListItem(IABListType.Text, it))
                    }
                }
            }

            (binding.recyclerView.adapter as IABSecondaryList).setModels(models)
        }

    }

    /**
     * After this, reading binding throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onClick(item: IABListItem) {
        val obj = item.obj

        // Object rows open another instance of this screen on the back stack, with the class name
        // as the type. String rows are links. Any other obj, including null, is ignored.
        when(obj) {
            is Vendor,
            is Permission,
            is StoredInformation,
            is Domain,
            is ParcelablePair -> parentFragmentManager.beginTransaction()
                .replace(R.id.root, newInstance(obj, obj.javaClass.name), "TertiaryLayer")
                .addToBackStack("secondarylayer")
                .commit()
            is String -> {
                // Only strings starting with "https" are opened; other strings do nothing.
                if (obj.startsWith("https")) {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(obj)
                    }
                    // The intent is tied to this one package, so no other browser can handle it.
                    sendIntent.setPackage("com.android.chrome")

                    startActivity(sendIntent)
                }
            }
        }


    }
}
