/*
 * Decides which privacy regulations apply by running each filter in list order, keeps each
 * regulation's yes/no answer in the default SharedPreferences under its consentKey, and shows the
 * matching consent popup. handleConsentIfNeeded ties these together: it checks IAB expiry for GDPR
 * before reading each status, and shows at most one popup per call. The singleton also holds the
 * shared filters list and an optional consent analytics object, which the shown code only stores
 * and returns.
 */
package com.cysanor.privacy

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager

import com.cysanor.gdpr.PrivacyPopup
import com.cysanor.iab.IABPopup
import com.iabtcf.decoder.DecoderOption
import com.iabtcf.decoder.TCString
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.AnalyticsPrivacyUtils
import com.cysanor.impalaanalyticsframework.ImpalaConsentAnalyticsInterface
import com.cysanor.impalaanalyticsframework.Origin
import com.cysanor.privacy.filters.CCPAFilter
import com.cysanor.privacy.filters.GDPRFilter
import com.cysanor.privacy.filters.PrivacyFilter

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

object PrivacyManager {
    /**
     * Set by init or setConsentAnalytics; only the getter reads it here.
     */
    private var consentAnalytics: ImpalaConsentAnalyticsInterface? = null

    fun getConsentAnalytics(): ImpalaConsentAnalyticsInterface? {
        return consentAnalytics
    }

    fun setConsentAnalytics(consentAnalytics: ImpalaConsentAnalyticsInterface?) {
        this.consentAnalytics = consentAnalytics
    }

    /**
     * Same effect as setConsentAnalytics, but it takes only a non-null value.
     */
    fun init(consentAnalytics: ImpalaConsentAnalyticsInterface) {
        this.consentAnalytics = consentAnalytics
    }

    /**
     * Order sets priority: GDPR is checked before CCPA. That order decides which regulation
     * getAnalyticsFlags uses and which popup handleConsentIfNeeded shows. objectInstance!! throws
     * unless the class is a Kotlin object, so both filters must be declared as objects.
     */
    val filters: MutableList<PrivacyFilter> = mutableListOf(GDPRFilter::class.objectInstance!!, CCPAFilter::class.objectInstance!!)
    /**
     * Keeps filter order and returns an empty list when no filter applies; both applying gives
     * [GDPR, CCPA].
     */
    fun getRegulation(context: Context): List<Regulation> {
        return filters.filter { it.doesFilterApply(context) }.map { it.regulation }
    }

    /**
     * Returns the same popup class names that showConsentPopupForKey instantiates.
     */
    fun getRegulationDialogName(regulation: Regulation): String{
        return when(regulation) {
            Regulation.GDPR -> {
                IABPopup::class.java.name
            }
            Regulation.CCPA -> {
                PrivacyPopup::class.java.name
            }
        }
    }

    /**
     * A missing key counts as not consented, so this cannot tell a rejection from no answer;
     * getConsentStatusForRegulation can.
     */
    fun hasConsentedTo(context: Context, regulation: Regulation): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        return sp.getBoolean(regulation.consentKey, false)
    }

    /**
     * True once any answer, yes or no, is stored under the regulation's key.
     */
    fun hasInteractedWith(context: Context, regulation: Regulation): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        return sp.contains(regulation.consentKey)
    }

    /**
     * The analytics flags the stored answer allows: every flag where no regulation applies, else
     * those of the first regulation, which are none until it is answered yes.
     */
    fun getAnalyticsFlags(context: Context): Set<AnalyticsManager.SettingsFlags> {
        val regulation = getRegulation(context).firstOrNull() ?: return AnalyticsManager.SettingsFlags.entries.toSet()
        return AnalyticsPrivacyUtils.getFlagsForRegulation(regulation.name, hasConsentedTo(context, regulation))
    }

    fun getConsentStatusForRegulation(context: Context, regulation: Regulation): ConsentStatus {
        return getConsentStatusForKey(context, regulation.consentKey)
    }

    /**
     * A three-way read of a boolean key: absent gives Unknown, true gives Accepted and false gives
     * Rejected. The false default is never used, because presence is checked first.
     */
    fun getConsentStatusForKey(context: Context, key: String): ConsentStatus {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        return if (!sp.contains(key)) {
            ConsentStatus.Unknown
        } else if (sp.getBoolean(key, false)) {
            ConsentStatus.Accepted
        } else {
            ConsentStatus.Rejected
        }
    }

    /**
     * Clears the stored IAB TCF values and the GDPR consent key when the saved TC string counts as
     * expired. It does nothing when no TC string is stored.
     */
    fun checkIABExpiration(context: Context) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        if (sp.contains("IABTCF_TCString")) {
            val iabStringSaved = sp.getString("IABTCF_TCString", "")
            val decodedConsent = TCString.decode(iabStringSaved, DecoderOption.LAZY)
            // Counts whole days, so a string created 365 days and 20 hours ago gives 365 and has
            // not expired by age.
            val daysDiff = ChronoUnit.DAYS.between(decodedConsent.created, Instant.now())
            val target = LocalDateTime.of(2023, 11, 18, 0, 0, 0).toInstant(
                ZoneOffset.UTC
            )
            // && binds tighter than ||, so this clears when the policy version is 0, when the
            // string is over 365 days old, or when a version below 4 was last updated after the
            // fixed UTC cutoff. Version 2 created 400 days ago clears on age alone.
            if ((decodedConsent.tcfPolicyVersion == 0
                        || daysDiff > 365
                        || decodedConsent.tcfPolicyVersion < 4 && decodedConsent.lastUpdated.isAfter(
                    target
                )
            )
            ) {
                val editor = sp.edit()

                editor.remove("IABTCF_CmpSdkID")
                editor.remove("IABTCF_CmpSdkVersion")
                editor.remove("IABTCF_PolicyVersion")
                editor.remove("IABTCF_gdprApplies")
                editor.remove("IABTCF_PublisherCC")
                editor.remove("IABTCF_PurposeOneTreatment")
                editor.remove("IABTCF_UseNonStandardStacks")
                editor.remove("IABTCF_TCString")
                editor.remove("IABTCF_AddtlConsent")
                // Removing the GDPR consent key makes its status Unknown again, so
                // handleConsentIfNeeded asks anew.
                editor.remove("gdpr_iab_consent_ads")
                editor.remove("IABTCF_VendorConsents")
                editor.remove("IABTCF_VendorLegitimateInterests")
                editor.remove("IABTCF_PurposeConsents")
                editor.remove("IABTCF_PurposeLegitimateInterests")
                editor.remove("IABTCF_SpecialFeaturesOptIns")

                for (i in 0..11) {
                    editor.remove("IABTCF_PublisherRestrictions$i") // 12 elements
                }

                editor.remove("IABTCF_PublisherConsent")
                editor.remove("IABTCF_PublisherLegitimateInterests")
                editor.remove("IABTCF_PublisherCustomPurposesConsents")
                editor.remove("IABTCF_PublisherCustomPurposesLegitimateInterests")
                // commit writes synchronously; its boolean result is ignored here.
                editor.commit()
            }
        }
    }

    fun checkIABConsentPresent(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).contains("IABTCF_TCString")
    }

    /**
     * Removes the same keys as an expired check does, but unconditionally, and returns commit's
     * result: true when the write succeeded.
     */
    fun deleteIABConsent(context: Context):Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)

        val editor = sp.edit()

        editor.remove("IABTCF_CmpSdkID")
        editor.remove("IABTCF_CmpSdkVersion")
        editor.remove("IABTCF_PolicyVersion")
        editor.remove("IABTCF_gdprApplies")
        editor.remove("IABTCF_PublisherCC")
        editor.remove("IABTCF_PurposeOneTreatment")
        editor.remove("IABTCF_UseNonStandardStacks")
        editor.remove("IABTCF_TCString")
        editor.remove("IABTCF_AddtlConsent")
        editor.remove("gdpr_iab_consent_ads")
        editor.remove("IABTCF_VendorConsents")
        editor.remove("IABTCF_VendorLegitimateInterests")
        editor.remove("IABTCF_PurposeConsents")
        editor.remove("IABTCF_PurposeLegitimateInterests")
        editor.remove("IABTCF_SpecialFeaturesOptIns")

        for (i in 0..11) {
            editor.remove("IABTCF_PublisherRestrictions$i") // 12 elements
        }

        editor.remove("IABTCF_PublisherConsent")
        editor.remove("IABTCF_PublisherLegitimateInterests")
        editor.remove("IABTCF_PublisherCustomPurposesConsents")
        editor.remove("IABTCF_PublisherCustomPurposesLegitimateInterests")
        return editor.commit()
    }

    /**
     * Returns true when it asked for a popup, for the first applying regulation whose status is
     * Unknown. If GDPR is answered and CCPA is not, the CCPA popup is requested and the result is
     * true.
     */
    fun handleConsentIfNeeded(
        supportFragmentManager: FragmentManager,
        context: Context,
        origin: Origin
    ): Boolean {
        var hasShown = false
        PrivacyManager.getRegulation(context).forEach {
            // Expiry runs before the status read, so a GDPR answer cleared as expired reads as
            // Unknown below.
            if (it == Regulation.GDPR) {
                PrivacyManager.checkIABExpiration(context)
            }

            val status =
                PrivacyManager.getConsentStatusForRegulation(
                    context,
                    it
                )
            // Later Unknown regulations are skipped once a popup is requested; they stay Unknown
            // for a later call.
            if (status == ConsentStatus.Unknown) {
                if (!hasShown) {
                    showConsentPopupForKey(supportFragmentManager, origin, it)
                    hasShown = true
                }
            }

        }

        return hasShown
    }

    /**
     * Builds the popup for the regulation and shows it under the tag privacy_popup, passing origin
     * and the analytics-side regulation as arguments. If a fragment with that tag is already
     * found, that fragment is returned and the new one is dropped unshown.
     */
    fun showConsentPopupForKey(
        fragmentManager: FragmentManager,
        origin: Origin,
        regulation: Regulation
    ): DialogFragment {
        val ctx = fragmentManager
        val args = Bundle()
        // A FragFactory instantiates the popup class by name with this object's class loader; the
        // cast throws if the result is not a DialogFragment.
        val dialogFragment = when (regulation) {
            Regulation.GDPR -> {
                val f = FragFactory()
                f.instantiate(javaClass.classLoader!!, IABPopup::class.java.name) as DialogFragment
            }
            Regulation.CCPA -> {
                val f = FragFactory()
                f.instantiate(javaClass.classLoader!!, PrivacyPopup::class.java.name) as DialogFragment
            }
        }

        args.putSerializable("origin", origin)
        args.putSerializable(
            "regulation",
            convertRegulationToAnalyticsRegulation(regulation)
        )
        if(fragmentManager.findFragmentByTag("privacy_popup") != null) {
            return fragmentManager.findFragmentByTag("privacy_popup") as DialogFragment
        }
        dialogFragment.arguments = args
        dialogFragment.show(
            ctx,
            "privacy_popup"
        )
        return dialogFragment
    }

    /**
     * Maps to the analytics framework's own Regulation enum, which the popup receives as its
     * regulation argument.
     */
    fun convertRegulationToAnalyticsRegulation(regulation: Regulation): com.cysanor.impalaanalyticsframework.Regulation {
        return when(regulation) {
            Regulation.GDPR -> com.cysanor.impalaanalyticsframework.Regulation.Gdpr
            Regulation.CCPA -> com.cysanor.impalaanalyticsframework.Regulation.Ccpa
        }
    }

}
