/*
 * Builds a notification's JSON by hand, gives it to the singleton CrCrundingNotificationManager,
 * then opens CrCrundingFullscreenActivity twice. The first time it waits for the image from the
 * replacement server and closes with a button; the second time it taps the image to open the store
 * link. The answers the activity sends land on the replacement server, and answers() reads them
 * back in the order they arrived.
 */
package com.cysanor.framework.core.advertisement.notifications

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.test.core.app.ApplicationProvider
import com.cysanor.TestServer
import com.cysanor.theflighttracker.activities.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The fullscreen ad notification shows the notification's image; closing and the image report the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrCrundingFullscreenActivityTest {

    /**
     * Keeps only the requests the server received under notificationAnswer and reads each body's
     * answer field as text.
     */
    private fun answers() = TestServer.server.received().filter { it.key == "notificationAnswer" }.map { it.value["answer"].asText() }

    @Test
    fun theImageShowsAndClosingOrOpeningTheStoreIsReported() {
        val server = TestServer.server
        val json = JSONObject().put("id", 17).put("app_id", 3).put("dialog_type", 4)
        // Each color field is filled with one shared value, because the values do not matter here.
        listOf("title", "header", "message", "footer", "shadow").forEach { json.put("${it}_color", 0xFF000000) }
        // Three buttons times seven parts gives twenty-one button color keys.
        for (button in listOf("cancel", "delay", "store"))
            for (part in listOf("text", "text_highlight", "border", "top", "top_highlight", "bottom", "bottom_highlight"))
                json.put("${button}_button_${part}_color", 0xFFFFFFFF)
        json.put("language_code", "en").put("title", "Try our weather app").put("message", "Forecasts for your trips")
            .put("image_url", server.baseUrl() + "/images/promo.png").put("message_header", "New").put("message_footer", "Free")
            .put("store_link", "https://store.appmaker.example/weather")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = CrCrundingNotificationManager.getInstance()
        // The activity takes its notification from the manager, so it must be set before the
        // activity is built.
        manager.setNotification(app, CrCrundingNotification(json))

        val first = Robolectric.buildActivity(CrCrundingFullscreenActivity::class.java).setup()
        // The image loads from the replacement server, so idleUntil steps the looper until a
        // drawable arrives.
        idleUntil { manager.imageVertical.drawable != null }
        assertNotNull(manager.imageVertical.drawable)
        assertEquals(View.VISIBLE, manager.imageVertical.visibility)
        // The close button is found by position, as the third child of the image's parent layout.
        val layout = manager.imageVertical.parent as RelativeLayout
        (layout.getChildAt(2) as Button).performClick()
        assertTrue(first.get().isFinishing)
        first.destroy()

        Robolectric.buildActivity(CrCrundingFullscreenActivity::class.java).setup()
        manager.imageVertical.performClick()
        // Robolectric records started activities instead of launching them. The image click should
        // have opened the store link with ACTION_VIEW.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store.appmaker.example/weather", store.dataString)
        // Answers arrive asynchronously, so the test waits for two, then expects the close before
        // the store.
        idleUntil { answers().size >= 2 }
        assertEquals(listOf("REPLY_CANCEL", "REPLY_STORE"), answers())
    }
}
