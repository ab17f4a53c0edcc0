/*
 * Checks ImpalaIABUtils against the replacement server. One test points its base URL at a path
 * with no list and waits for a vendor list to replace whatever was loaded before. The other checks
 * that the mapper passed to setup is the one that parses the list.
 */
package com.cysanor.iab

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import com.cysanor.TestServer

/**
 * The consent popup waits for the IAB vendor list, which the app loads from the vendor-list server
 * (what the consent screens show of it is ConsentTest's); without one from there, it takes the bundled one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VendorListTest {

    @Test
    fun whenTheServerHasNoListTheBundledOneIsUsed() {
        // Reads the list only when isInitialized reports it set, and gives null otherwise.
        fun current() = if (ImpalaIABUtils.isInitialized) ImpalaIABUtils.impalaVendorList else null
        val before = current()
        ImpalaIABUtils.baseUrl = TestServer.server.baseUrl() + "/no-list/"
        ImpalaIABUtils.setup(OkHttpClient())
        ImpalaIABUtils.getLatestIAB(ApplicationProvider.getApplicationContext())
        val deadline = System.currentTimeMillis() + 10_000
        // The comparison is by identity, so any new list object ends the wait, even one equal to
        // the old list; the wait gives up after ten seconds.
        while (current() === before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The URL is restored before the asserts, so a failure still leaves later tests with the
        // usual vendor-list URL.
        ImpalaIABUtils.baseUrl = TestServer.server.iabBaseUrl()
        assertTrue(current() !== before)
        assertTrue(ImpalaIABUtils.impalaVendorList.vendorList.isNotEmpty())
    }

    @Test
    fun theMapperTheAppPassesReadsTheList() {
        var read = false
        val mapper = object : ObjectMapper() {
            // readerFor is overridden only to record that this mapper built the reader.
            override fun readerFor(type: JavaType): ObjectReader = super.readerFor(type).also { read = true }
        }
        ImpalaIABUtils.setup(OkHttpClient(), mapper)
        ImpalaIABUtils.privacyService.getImpalaVendorList("en")
        assertTrue(read)
    }
}
