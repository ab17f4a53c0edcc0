/*
 * Opens Support from the Settings tab and checks that the FAQ web page is loaded from TestServer
 * with the app's package name as bundle_id, and that the page's text holds a contactsupport: link.
 * It then passes a request for that scheme to the WebView's client by hand. It checks that the
 * client takes the request over and starts a chooser around a mailto: intent whose text contains
 * 3.1.0, the device model and the Android release. Robolectric's shadows supply the last loaded
 * URL, the client and the started activities.
 */
package com.cysanor.theflighttracker.features.faq

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.preference.Preference
import com.cysanor.TestServer
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.ReturningUser.launch
import com.cysanor.theflighttracker.activities.ReturningUser.openTab
import com.cysanor.theflighttracker.activities.ReturningUser.screen
import com.cysanor.theflighttracker.activities.ReturningUser.startedActivity
import com.cysanor.theflighttracker.features.settings.SettingsPreferenceFragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Support in Settings: the FAQ page of this app, and its link that writes to support. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rNL")
class FAQTest {

    @Test
    fun supportOpensTheFAQAndItsContactLinkWritesAMailWithVersionAndDevice() {
        val activity = launch().get()
        val settings = activity.openTab(R.id.nav_settings) as SettingsPreferenceFragment
        settings.findPreference<Preference>("pref_support")!!.performClick()
        // The click may leave fragment changes waiting on the main looper. Idling the looper lets
        // them finish, so screen holds the FAQ fragment when it is read below.
        shadowOf(Looper.getMainLooper()).idle()
        val faq = activity.screen as FAQFragment
        val web = faq.requireView().findViewById<WebView>(R.id.faq_webview)

        // Robolectric's WebView records the URL given to loadUrl rather than rendering the page,
        // so lastLoadedUrl is what the fragment asked for.
        val page = shadowOf(web).lastLoadedUrl
        assertEquals("${TestServer.server.baseUrl()}/FAQ?bundle_id=${activity.packageName}", page)
        // The page is fetched again here over java.net.URL, because the shadowed WebView has no
        // page content to inspect. Only the presence of the scheme is checked.
        assertTrue(URL(page).readText().contains("contactsupport:"))

        // WebResourceRequest is an interface, so an anonymous object can answer each getter. The
        // URL carries the contactsupport scheme, and the other getters describe a main-frame GET
        // made with a gesture.
        val contact = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("contactsupport:mail")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A true return means the client handled the URL itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, contact))
        val chooser = startedActivity { it.action == Intent.ACTION_CHOOSER }!!
        // The chooser carries the mail intent in EXTRA_INTENT; its data must be exactly mailto:
        // with no address.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse("mailto:"), mail.data)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body is also the assertion's message, so a failure prints the whole text.
        assertTrue(body, body.contains("3.1.0") && body.contains(Build.MODEL) && body.contains(Build.VERSION.RELEASE))
    }
}
