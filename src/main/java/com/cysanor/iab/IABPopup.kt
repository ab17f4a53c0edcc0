/*
 * Shows a full-screen, non-cancellable consent dialog whose content is a stack of child fragments,
 * starting with IABInitialLayer placed in R.id.root once the view exists. Its PrivacyPopupListener
 * callbacks decide the outcome. Reject stores only a false consent flag. Confirm builds an IAB TCF
 * v2 consent string from ImpalaIABUtils.impalaVendorList, narrowed by chosenPurposes and
 * chosenSpecialFeatures, and stores it with its decoded fields under IABTCF_ keys in the default
 * shared preferences. Back presses pop the child stack instead of closing the dialog, and a
 * confirm from the Launch origin also logs an onboarding_finished event.
 */
package com.cysanor.iab

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.cysanor.gdpr.GDPRConsentListener
import com.cysanor.gdpr.R
import com.iabtcf.utils.BitSetIntIterable
import com.iabtcf.utils.IntIterable
import com.iabtcf.v2.RestrictionType
import com.iabtcf.encoder.PublisherRestrictionEntry
import com.iabtcf.encoder.TCStringEncoder
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.impalaanalyticsframework.Origin
import java.time.Instant

class IABPopup : DialogFragment(), PrivacyPopupListener {

    var consentListener: GDPRConsentListener? = null
    /**
     * Read from the "origin" argument in onCreate and stays null when that argument is missing or
     * not an Origin; only Origin.Launch triggers the analytics event in confirmClick.
     */
    var origin: Origin? = null

    /**
     * The purposes and special features that the customise layer left switched on. Null, as
     * after accept all, consents to every one.
     */
    var chosenPurposes: Set<Int>? = null
    var chosenSpecialFeatures: Set<Int>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast gives null when there is no activity, but throws ClassCastException if
        // the activity does not implement GDPRConsentListener.
        consentListener = activity as GDPRConsentListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        origin = (arguments?.getSerializable("origin") as? Origin)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back is routed to backClick instead of the default dismiss, so back only moves between
        // layers.
        val dialog = object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                backClick()
            }
        }
        dialog.setCancelable(false)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // DialogFragment applies its own cancelable flag to its dialog, so that flag is cleared
        // here as well as the dialog's flag set in onCreateDialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.iab_dialog_fragment, container, false)
        return view
    }

    override fun rejectClick() {
        // No TC string is written; the stored false makes the GDPR status read Rejected.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putBoolean("gdpr_iab_consent_ads", false).apply()
    }

    override fun confirmClick() {
        // Adds the vendor consents as ranges of consecutive vendor ids
        fun TCStringEncoder.Builder.addAllVendorConsents(entries: List<Int>): TCStringEncoder.Builder {
            // start is the first id of the open run and currentIndex is the previous id. For
            // sorted [1,2,3,5], the run 1..3 is added when 5 arrives, and 5 then opens a new run.
            // An empty list adds nothing.
            var start: Int? = null
            var currentIndex: Int? = null
            val sorted = entries.sorted()
            sorted.forEach { item ->
                if (start != null) {
                    // A gap of 0 or 1 continues the run, so duplicate ids merge. The run is closed
                    // here only at the list's last item, so [1,2,5,6] adds 5..6 when it reaches 6.
                    if (item - currentIndex!! <= 1) {
                        if (item == entries.last()) {
                            addVendorConsent(
                                BitSetIntIterable.from(
                                    (start!!..item).toList()
                                )
                            )
                        }
                    } else {
                        addVendorConsent(
                            BitSetIntIterable.from(
                                (start!!..currentIndex!!).toList()
                            )
                        )
                        start = item
                    }
                } else {
                    start = item
                }
                currentIndex = item
            }
            // A trailing range of a single vendor is not added inside the loop
            if (start != null && start == currentIndex) {
                addVendorConsent(BitSetIntIterable.from(listOf(start!!)))
            }
            return this
        }

        // One character per id starting at 1: "1" when present, "0" when missing
        fun IntIterable.toBitString(): String {
            val buffer = StringBuilder()
            // Starting at 0 means an id of 1 needs no padding. With ids in ascending order, {2,4}
            // gives "0101" and an empty set gives "". The string ends at the highest id, with no
            // trailing zeros.
            var previousIndex = 0
            this.forEach {
                if (it - previousIndex >= 2) {
                    for (i in 1 until it - previousIndex) {
                        buffer.append("0")
                    }
                }
                buffer.append("1")
                previousIndex = it
            }
            return buffer.toString()
        }

        val impalaVendorList = ImpalaIABUtils.impalaVendorList
        val allVendors = impalaVendorList.vendorList.map { it.id }.sorted()
        // Keys are turned into ints. A null chosenPurposes keeps all of them, while keys 1..10
        // with chosen {1,3} give [1,3].
        val purposesAndFeatures = impalaVendorList.purposes.keys.map { it.toInt() }
        val consentedPurposes = purposesAndFeatures.filter { chosenPurposes?.contains(it) ?: true }
        val specialFeatures = impalaVendorList.specialFeatures.keys.map { it.toInt() }
            .filter { chosenSpecialFeatures?.contains(it) ?: true }

        // Every listed vendor gets consent whatever was chosen. Purpose consent and publisher
        // purpose consent both get the same filtered purposes.
        val encoder = TCStringEncoder.newBuilder()
            .created(Instant.now())
            .lastUpdated(Instant.now())
            .version(2)
            .tcfPolicyVersion(impalaVendorList.tcfPolicyVersion)
            .cmpId(impalaVendorList.cmpId)
            .vendorListVersion(impalaVendorList.vendorListVersion)
            .addAllVendorConsents(allVendors)
            .addPubPurposesConsent(BitSetIntIterable.from(consentedPurposes))
            .addPurposesConsent(BitSetIntIterable.from(consentedPurposes))
            .addSpecialFeatureOptIns(BitSetIntIterable.from(specialFeatures))
            .consentLanguage("en")
            .cmpVersion(impalaVendorList.cmpVersion)
            .consentScreen(1)
            .isServiceSpecific(true)
            .useNonStandardStacks(false)
            .purposeOneTreatment(false)
            .publisherCC("NL")

        // Every purpose in the list gets a REQUIRE_CONSENT restriction, including purposes that
        // were not consented. It covers all vendor ids from 1 up to the highest listed id,
        // including ids absent from the list. An empty vendor list makes last() throw
        // NoSuchElementException.
        purposesAndFeatures.forEach { purpose ->
            val restriction = PublisherRestrictionEntry.newBuilder()
            restriction.purposeId(purpose)
            (1..allVendors.last()).forEach { vendor -> restriction.addVendor(vendor) }
            restriction.restrictionType(RestrictionType.REQUIRE_CONSENT)
            encoder.addPublisherRestrictionEntry(restriction.build())
        }

        // The decoded TCString supplies the field values stored below, and encode gives the string
        // saved as IABTCF_TCString.
        val tcString = encoder.toTCString()
        val tcStringEncoded = encoder.encode()
        // The version, a tilde, then the additional-consent vendor ids joined by dots: version 2
        // with ids 7 and 12 gives "2~7.12".
        val additionalConsent =
            impalaVendorList.additionalConsentListVersion.toString() + "~" + impalaVendorList.acVendorList.map { it.id }
                .joinToString(".")

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val locationEditor = sharedPreferences.edit()
        locationEditor.putInt("IABTCF_CmpSdkID", tcString.cmpId)
        locationEditor.putInt("IABTCF_CmpSdkVersion", tcString.cmpVersion)
        locationEditor.putInt("IABTCF_PolicyVersion", tcString.tcfPolicyVersion)
        locationEditor.putInt("IABTCF_gdprApplies", 1)
        locationEditor.putString("IABTCF_PublisherCC", tcString.publisherCC)
        // Boolean compareTo(false) maps true to 1 and false to 0, giving the int these keys hold.
        locationEditor.putInt("IABTCF_PurposeOneTreatment", tcString.purposeOneTreatment.compareTo(false))
        locationEditor.putInt("IABTCF_UseNonStandardStacks", tcString.useNonStandardStacks.compareTo(false))
        locationEditor.putString("IABTCF_TCString", tcStringEncoded)
        locationEditor.putString("IABTCF_VendorConsents", tcString.vendorConsent.toBitString())
        locationEditor.putString("IABTCF_PurposeConsents", tcString.purposesConsent.toBitString())
        locationEditor.putString(
            "IABTCF_SpecialFeaturesOptIns",
            tcString.specialFeatureOptIns.toBitString()
        )
        // One key is written per restricted purpose: purpose 3 is stored as
        // IABTCF_PublisherRestrictions3, with one character per vendor id.
        for (publisherRestriction in tcString.publisherRestrictions) {
            locationEditor.putString(
                "IABTCF_PublisherRestrictions".plus(publisherRestriction.purposeId),
                publisherRestriction.vendorIds.toBitString()
            )
        }
        locationEditor.putString(
            "IABTCF_PublisherConsent",
            tcString.pubPurposesConsent.toBitString()
        )
        locationEditor.putString("IABTCF_AddtlConsent", additionalConsent)
        // All the puts go out in this single apply, which updates memory at once and writes to
        // disk in the background.
        locationEditor.putBoolean("gdpr_iab_consent_ads", true).apply()

        // The same bundle is logged to the Firebase instance when it exists, and through
        // AnalyticsManager as well.
        if (origin == Origin.Launch) {
            val bundle =
                FAUtils.createBundle(
                    "IAB Popup",
                    "IABPopup"
                )
            bundle.putString("origin", "Launch")
            AnalyticsManager.firebaseInstance?.logEvent("onboarding_finished", bundle)
            AnalyticsManager.logEvent("onboarding_finished", bundle)
        }
    }

    override fun backClick() {
        // The initial layer is placed without a back stack entry, so at that layer back does
        // nothing and the dialog stays open.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // commitNowAllowingStateLoss runs the replace at once, so the initial layer is in place
        // before this returns, even after state has been saved.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.root, IABInitialLayer.newInstance("", ""))
            .commitNowAllowingStateLoss()
    }
}
