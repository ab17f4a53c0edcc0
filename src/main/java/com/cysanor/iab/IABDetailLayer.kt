/*
 * Shows the detail screen for one consent object in one of two modes, picked by a boolean
 * argument: a RecyclerView list built by showList, or a scrolling text view filled by update. List
 * rows are IABListItem values. Tapping a row reaches onClick, which pushes another list-mode
 * instance of this fragment for the tapped object, so screens drill down from a vendor to a
 * purpose to the vendors sharing it. Both modes read vendor data from ImpalaIABUtils, and update
 * retries until that is initialized. Both bindings are nulled when the view is destroyed, and
 * listeners check for that before touching views.
 */
package com.cysanor.iab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.cysanor.gdpr.R
import com.cysanor.gdpr.databinding.IabDetailLayerBinding
import com.cysanor.gdpr.databinding.IabDetailLayerNewBinding
import com.cysanor.iab.ConsentDataTypes.*
import com.cysanor.iab.IABSecondaryLayer.IABListItem
import com.cysanor.iab.IABSecondaryLayer.IABListType
import kotlinx.coroutines.launch

/**
 * These key strings equal the literal ones used by the list-mode factory and onCreate, so both
 * factories fill the same argument slots.
 */
private const val infoObjKey = "infoObj"
private const val rlinfoObjType = "infoObjType"
private const val rlinfoObjSubType = "infoObjSubType"
// Set only by the ConsentDataTypes form of newInstance, which shows the scrolling text view
// instead of the list.
private const val detailViewKey = "detailView"

/**
 * A simple [Fragment] subclass.
 * Use the [IABDetailLayer.newInstance] factory method to
 * create an instance of this fragment.
 *
 * The list form is the detail screen for one consent object; the type of the object in the
 * arguments picks which rows are built.
 */
class IABDetailLayer : Fragment(), OnClickListener {
    /**
     * Binding for the scrolling detail view; it stays null in list mode, which is what makes
     * update return early there.
     */
    private var _binding: IabDetailLayerNewBinding? = null
    private val binding get() = _binding!!

    /**
     * Binding for the list mode; set only when detailViewKey is absent.
     */
    var _listBinding: IabDetailLayerBinding? = null
    val listBinding get()  =_listBinding!!

    /**
     * The object shown, read from the arguments in onCreate and read again in onViewCreated for
     * the detail view.
     */
    private var infoObj: Any? = null
    /**
     * Set only in detail mode, from the stored type name; passed with infoObjSubType to
     * ImpalaIABUtils.prepareInfoData.
     */
    private var infoObjType: ConsentDataTypes? = null
    private var infoObjSubType = false
    /**
     * In list mode this holds the tapped object's class name, and infoObjSubTypeName holds the
     * row's subtype, such as "Purpose", which picks the vendor filter in showList.
     */
    private var infoObjTypeName: String? = null
    private var infoObjSubTypeName: String? = null

    /**
     * getBoolean returns false for a missing key, so a bundle from the list-mode factory, or no
     * arguments at all, means list mode.
     */
    private val isDetailView get() = arguments?.getBoolean(detailViewKey) == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            infoObjTypeName = it.getString("infoObjType")
            infoObjSubTypeName = it.getString("infoObjSubType")
            infoObj = it.getParcelable("infoObj")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // List mode returns here, so no close button or scroll listener is set up for it.
        if (!isDetailView) {
            _listBinding = IabDetailLayerBinding.inflate(inflater, container, false)
            return listBinding.root
        }
        _binding = IabDetailLayerNewBinding.inflate(inflater, container, false)

        // Removes this fragment directly rather than popping the back stack, as the list mode's
        // back button does.
        binding.detailclose.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        // Hides the more-content hint whenever layout finds nothing further below; update adds the
        // matching listener that shows it.
        binding.scrollview.viewTreeObserver.addOnGlobalLayoutListener {
            // Layout can still run after onDestroyView has cleared the binding, so this reads
            // _binding instead of binding, which would throw on null.
            val b = _binding ?: return@addOnGlobalLayoutListener
            if (!b.scrollview.canScrollVertically(1)) {
                b.iabDetailclickinfo.visibility = GONE
            }
        }

        return binding.root
    }

    /**
     * Clearing both bindings stops later listener calls and update retries from reaching the old
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _listBinding = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _listBinding = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isDetailView) {
            showList()
            return
        }

        // Turns the stored enum name back into a ConsentDataTypes value. The flag is fixed per
        // type: true for VENDOR, PURPOSE and the two special types, false for disclosures and
        // text. A missing key or an unmatched name, such as the null stored for other types,
        // leaves infoObjType null.
        arguments?.let {
            infoObj = it.getParcelable(infoObjKey)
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

    /**
     * Fills the detail view once ImpalaIABUtils is ready, retrying every 100 ms through the view
     * until then; with no view, nothing is posted and the retries stop, and a null binding ends
     * them at the next call.
     */
    fun update() {
        if (_binding == null) return
        if (!ImpalaIABUtils.isInitialized) {
            view?.postDelayed({ update() }, 100)
            return
        }
        // scrollcheat stays hidden in this mode; only iabDetailclickinfo is toggled by the
        // listeners below.
        binding.scrollcheat.visibility = GONE

        // The title joins the full info list, while each description field asks prepareInfoData
        // for one header section of the same object, in the order short, purpose, legitimate
        // interest, special feature, usage and retention.
        val infoList = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext())

        binding.detailname.text = ImpalaIABUtils.concat(infoList)
        binding.detailviewDescription1.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_SHORT)
        binding.detailviewDescription2.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_PURPOSE)
        binding.detailviewDescription3.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_LEGIT)
        binding.detailviewDescription4.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_SPECIALFEATURE)
        binding.detailviewDescription5.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_USAGE)
        binding.detailviewDescription6.text = ImpalaIABUtils.prepareInfoData(infoObj, infoObjType, infoObjSubType, requireContext(), ConsentDataTypes.HEADER_RETENTION)

        // Layout shows the hint while more content lies below, and scrolling hides it once the
        // bottom is reached; the listener from onCreateView hides it when the text fits.
        binding.scrollview.viewTreeObserver.addOnGlobalLayoutListener {
            val b = _binding ?: return@addOnGlobalLayoutListener
            if (b.scrollview.canScrollVertically(1)) {
                b.iabDetailclickinfo.visibility = VISIBLE
            }
        }

        binding.scrollview.viewTreeObserver.addOnScrollChangedListener {
            val b = _binding ?: return@addOnScrollChangedListener
            if (!b.scrollview.canScrollVertically(1)) {
                b.iabDetailclickinfo.visibility = GONE
            }
        }

        // Jumping to the bottom fires the scroll listener, which then hides the hint.
        binding.iabDetailclickinfo.setOnClickListener {
            if (binding.scrollview.canScrollVertically(1)) {
                binding.scrollview.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Builds the rows on the lifecycle coroutine and hands them to the adapter in one assignment
     * at the end, so the list stays empty until every section is built. The branch follows the
     * runtime type of infoObj, and a type with no branch yields an empty list.
     */
    private fun showList() {
        listBinding.recyclerView.adapter = IABSecondaryList(this)
        listBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Goes back by popping the fragment back stack, where onClick adds each drill-down step.
        listBinding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        lifecycleScope.launch {

            val impalaVendorList = ImpalaIABUtils.impalaVendorList
            impalaVendorList.texts
            val models = mutableListOf<IABSecondaryLayer.IABListItem>()

            // Copied to a local val because infoObj is a mutable property, which Kotlin would not
            // smart-cast in the branches below.
            val obj = infoObj

            when (obj) {
                is Permission -> {
                    models.add(IABListItem(IABListType.Header, "Explanation"))
                    models.add(IABListItem(IABListType.Text, obj.description))
                    // The Examples header appears only when illustrations is non-empty; a null
                    // list adds nothing.
                    obj.illustrations?.let {
                        if (it.isNotEmpty()) {
                            models.add(IABListItem(IABListType.Header, "Examples"))
                        }
                        it.forEach { s ->
                            models.add(IABListItem(IABListType.Text, s))
                        }
                    }

                    // A permission opened from a row without a subtype lists no vendors.
                    infoObjSubTypeName?.let {
                        models.add(IABListItem(IABListType.Header, "Vendors using this:"))
                        // valueOf throws IllegalArgumentException if the subtype is not a
                        // PermissionType name; the vendor rows pass subtypes such as "Purpose" or
                        // "DataDeclaration".
                        val type = PermissionType.valueOf(it)
                        // Example: opening purpose 2 from a vendor row with subtype "Purpose"
                        // lists, sorted by id, every vendor whose purposes contain 2, each as a
                        // row that opens that vendor.
                        ImpalaIABUtils.impalaVendorList.vendorList.sortedBy { it.id }.filter {
                            when (type) {
                                PermissionType.Purpose -> it.purposes.contains(obj.id)
                                PermissionType.SpecialPurpose -> it.specialPurposes.contains(obj.id)
                                PermissionType.Feature -> it.features.contains(obj.id)
                                PermissionType.SpecialFeature -> it.specialFeatures.contains(obj.id)
                                PermissionType.DataDeclaration -> it.dataDeclaration.contains(obj.id)
                            }
                        } .forEach {
                            models.add(IABListItem(IABListType.DrillDown, it.name, it))
                        }
                    }
                }
                is ParcelablePair -> {
                    // Reached from a vendor's retention row; shows only the pair's value, such as
                    // "30 days".
                    models.add(IABListItem(IABListType.Header, "Data Retention"))
                    models.add(IABListItem(IABListType.Text, obj.value.toString()))
                }
                is Vendor -> {
                    // Uses the policy entry whose langId is "en"; if none exists, the row's object
                    // is null and onClick ignores the tap.
                    models.add(IABListItem(IABListType.Link, "Privacy Policy", obj.policyUrls.find { it.langId == "en" }?.privacy))

                    models.add(IABListItem(IABListType.Header, "Company"))
                    models.add(IABListItem(IABListType.Text, obj.name))

                    if (obj.purposes.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Purposes (Consent)"))
                    }
                    // Skips purposes missing from the vendor list
                    for (id in obj.purposes) {
                        // Ids go through toInt and toString to match the vendor list's string
                        // keys; the subtype "Purpose" lets the opened screen list the vendors
                        // sharing that purpose.
                        val permission = impalaVendorList.purposes[id.toInt().toString()] ?: continue
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "Purpose"))
                    }

                    if (obj.liPurposes.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Purposes (Legitimate Interest)"))
                    }
                    // As in the consent loop above, ids missing from the list are skipped and the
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
                        val permission = impalaVendorList.features[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "Feature"))
                    }

                    if (obj.specialFeatures.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Special Features"))
                    }
                    obj.specialFeatures.forEach { id ->
                        val permission = impalaVendorList.specialFeatures[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "SpecialFeature"))
                    }

                    if (obj.dataDeclaration.isNotEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Data Declaration"))
                    }
                    obj.dataDeclaration.forEach { id ->
                        val permission = impalaVendorList.dataCategories[id.toInt().toString()] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission, "DataDeclaration"))
                    }

                    // The header depends on isEmpty of the whole retention object, while the rows
                    // come separately from stdRetention and the two per-id maps.
                    if (!obj.dataRetention.isEmpty()) {
                        models.add(IABListItem(IABListType.Header, "Data Retention"))
                    }
                    // Standard retention becomes a ParcelablePair row; a stdRetention of 30 shows
                    // "30 days" on the next screen.
                    obj.dataRetention.stdRetention?.let {retention ->
                        models.add(IABListItem(IABListType.DrillDown, "Standard Retention", ParcelablePair("Standard Retention", "$retention days")))
                    }
                    // These maps are keyed by id directly, unlike the vendor's id lists above, and
                    // each retention goes through toInt, so 30 shows as "30 days".
                    obj.dataRetention.purposes.forEach { (id, retention) ->
                        val permission = impalaVendorList.purposes[id] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, ParcelablePair(permission.name, "${retention.toInt()} days")))
                    }
                    obj.dataRetention.specialPurposes.forEach { (id, retention) ->
                        val permission = impalaVendorList.specialPurposes[id] ?: return@forEach
                        models.add(IABListItem(IABListType.DrillDown, permission.name, ParcelablePair(permission.name, "${retention.toInt()} days")))
                    }

                    // The Cookies section is added for every vendor; the duration is the raw
                    // seconds value with an "s" suffix, such as "86400s".
                    models.add(IABListItem(IABListType.Header, "Cookies"))
                    models.add(IABListItem(IABListType.DetailText, "Cookie Max Duration", "${obj.cookieMaxAgeSeconds}s"))
                    models.add(IABListItem(IABListType.DetailText, "Uses non-cookie access", obj.usesNonCookieAccess))

                    // Each disclosure and domain row carries the object itself, so a tap opens the
                    // StoredInformation or Domain branch on the next screen.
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
                    // Vendors of this type get only a policy link and, when the name is non-null,
                    // a company row.
                    models.add(IABListItem(IABListType.Link, "Privacy Policy", obj.policyUrl))

                    models.add(IABListItem(IABListType.Header, "Company"))
                    obj.name?.let {
                        models.add(IABListItem(IABListType.Text, it))
                    }
                }
                is StoredInformation -> {
                    // Identifier, type and duration are always shown; the single domain only when
                    // it is non-null.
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

                    // This header is added even when purposes is empty, and its rows pass no
                    // subtype, unlike the vendor's purpose rows.
                    models.add(IABListItem(IABListType.Header, "Purposes"))
                    // Skips purposes missing from the vendor list
                    for (id in obj.purposes) {
                        val permission = impalaVendorList.purposes[id.toInt().toString()] ?: continue
                        models.add(IABListItem(IABListType.DrillDown, permission.name, permission))
                    }

                }
                is Domain -> {
                    // The Usage header needs a non-empty use, but the text row is added for any
                    // non-null use, even an empty one.
                    obj.use?.let {
                        if (it.isNotEmpty()) {
                            models.add(IABListItem(IABListType.Header, "Usage"))
                        }
                        models.add(IABListItem(IABListType.Text, it))
                    }
                }
            }

            (listBinding.recyclerView.adapter as IABSecondaryList).models = models
        }
    }

    /**
     * Routes a tapped row by its object. Any of the drillable types opens a new list-mode instance
     * in place of this one, keeping this one on the back stack. An https string opens as a web
     * link, and anything else, including null, is ignored.
     */
    override fun onClick(item: IABListItem) {
        val obj = item.obj

        when(obj) {
            is Vendor,
            is Permission,
            is StoredInformation,
            is Domain,
            is ParcelablePair -> parentFragmentManager.beginTransaction()
                .replace(R.id.root, newInstance(obj, obj.javaClass.name, item.subType), "TertiaryLayer")
                .addToBackStack("secondarylayer")
                .commit()
            is String -> {
                // Only https strings are opened; setPackage sends the view intent to one browser
                // app rather than to the system chooser.
                if (obj.startsWith("https")) {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(obj)
                    }
                    sendIntent.setPackage("com.android.chrome")

                    startActivity(sendIntent)
                }
            }
        }


    }

    companion object {
        /**
         * The type is stored as its enum name, and the subtype as the text "true" or "false". Only
         * the type name is read back in onViewCreated. Sets detailViewKey, so the scrolling text
         * view is shown rather than the list.
         */
        fun newInstance(businessObject: StoredInformation?, businessObjectType: ConsentDataTypes?, businessObjectSubtype: Boolean) =
            IABDetailLayer().apply {
                arguments = Bundle().apply {
                    putBoolean(detailViewKey, true)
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
                            // Other types store a null string under the key, so containsKey still
                            // succeeds in onViewCreated, but no branch matches.
                            putString(rlinfoObjType, null)
                            putString(rlinfoObjSubType, "$businessObjectSubtype")
                        }
                    }
                }
            }


        /**
         * Builds a list-mode instance, since detailViewKey is not set. The object must be a
         * non-null Parcelable or the cast throws; type is stored as free text, and onClick passes
         * the class name.
         */
        @JvmStatic
        fun newInstance(infoObj: Any?, type: String, subType: String? = null) = IABDetailLayer().apply {
            arguments = Bundle().apply {
                putParcelable("infoObj", infoObj as Parcelable)
                putString("infoObjType", type)
                putString("infoObjSubType", subType)
            }
        }
    }
}
