/*
 * Checks two things MainActivity does at launch for a returning user in the Australian locale: the
 * in-app update check and the review prompt. The update test clears the UpdateChecker singleton so
 * launch creates a new one, then requires that no update flow was started for result and no
 * snackbar is in the view tree. The review tests seed or drive the REVIEW_LAUNCHES counter and
 * count shown AlertDialogs whose positive button reads the rate text. The last test calls
 * ReviewManager directly to pin down when a counted launch allows the prompt.
 */
package com.cysanor.theflighttracker.activities

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.cysanor.framework.core.social.rating.ReviewManager
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.updater.UpdateChecker
import com.cysanor.theflighttracker.util.updater.UpdateRequestCode
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** At launch: the in-app update check, and the review prompt after enough launches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rAU")
class UpdateAndReviewTest {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(App.app)

    /**
     * Review prompts are told apart from other dialogs by the text of their positive button.
     */
    private fun reviewPrompts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == App.app.getString(R.string.review_rate) }

    @Test
    fun anUpdateAnswerOfNoneShowsNothing() {
        UpdateChecker.singleton = null
        val activity = launchReturningUser()
        assertNotNull(UpdateChecker.singleton?.get())
        // generateSequence stops at the first null, so this drains every activity started for
        // result.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.requestCode }.toList()
        assertEquals(emptyList<Int>(), started.filter { it in listOf(UpdateRequestCode.UPDATE_RECOMMENDED_REQUESTCODE, UpdateRequestCode.UPDATE_REQUIRED_REQUESTCODE, 1337) })
        // Walks the view tree one level at a time from the decor view, stopping at the first level
        // with no children; flatten then gives every view.
        val snackbars = generateSequence(listOf(activity.window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<Snackbar.SnackbarLayout>().toList()
        assertEquals(emptyList<Any>(), snackbars)
    }

    @Test
    fun theFifthCountedLaunchShowsTheReviewPromptOnce() {
        // With four launches already counted, this launch counts as the fifth and should prompt.
        prefs.edit().putInt("REVIEW_LAUNCHES", 4).commit()
        val first = launchReturningUser()
        val prompt = reviewPrompts().single()
        assertTrue(prompt.isShowing)
        // The neutral answer, which must stop this launch and the next from prompting again.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        first.finish()
        idleUntil(1) { false }
        launchReturningUser()
        // ShadowDialog keeps every dialog shown during the test, so a total of 1 means the second
        // launch showed none.
        assertEquals(1, reviewPrompts().size)
        // The test expects the counter to read 1 after the second launch, so the neutral answer
        // restarted the counting.
        assertEquals(1, prefs.getInt("REVIEW_LAUNCHES", 0))
    }

    @Test
    fun thePromptWaitsForFiveCountedLaunchesAndNeverFollowsAnAnswer() {
        repeat(4) { ReviewManager.incrementLaunchCounter(App.app) }
        assertFalse(ReviewManager.shouldShowReviewRequestDialog(App.app))
        // With this flag set, the next increment does not count, so after five calls only four are
        // counted.
        ReviewManager.dontCountLaunchesUntilNextLaunch = true
        ReviewManager.incrementLaunchCounter(App.app)
        assertFalse(ReviewManager.shouldShowReviewRequestDialog(App.app))
        ReviewManager.incrementLaunchCounter(App.app)
        assertTrue(ReviewManager.shouldShowReviewRequestDialog(App.app))
        // Each stored answer value must block the prompt however many launches follow, six here.
        for (answer in listOf(ReviewManager.REVIEW_DONT_SHOW, ReviewManager.REVIEW_ALREADY_PLACED)) {
            prefs.edit().putInt("REVIEW_LAUNCHES", answer).commit()
            repeat(6) { ReviewManager.incrementLaunchCounter(App.app) }
            assertFalse(ReviewManager.shouldShowReviewRequestDialog(App.app))
        }
    }
}
