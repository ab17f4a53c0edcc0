/*
 * Drives the app's first launch under Robolectric with native graphics. The test builds
 * MainActivity, waits on the main looper for each dialog by its fragment tag, prints each screen's
 * visible texts, saves a PNG of it, and clicks through to the next screen. idle steps the main
 * looper until a condition holds or a deadline passes, texts walks the view tree, and show prints
 * and draws. The class setup touches TestServer.server first, so its lazy start points the app's
 * settings at the replacement server before App runs.
 */
package com.cysanor.theflighttracker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cysanor.TestServer
import com.cysanor.theflighttracker.activities.MainActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the replacement server, then App and MainActivity under
 * Robolectric as a new user in the EU would meet them, and goes from screen to screen to the
 * search tab, printing what each screen shows and saving a screenshot of each in target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rNL-w411dp-h891dp-xxhdpi")
class StartApp {

    /**
     * The path is relative to the working directory; mkdirs creates it when the class is built and
     * keeps a directory that already exists.
     */
    private val out = File("target/start").apply { mkdirs() }

    /**
     * The default condition never holds, so idle(seconds = 1) simply runs the looper for about a
     * second. The condition is checked after each step, so at least one step always runs.
     */
    private fun idle(until: () -> Boolean = { false }, seconds: Long = 10) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        do {
            // Advances the main looper's clock by 100 ms and runs whatever falls due; the short
            // real sleep lets background threads, such as network calls, make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    /**
     * Walks the tree depth-first in child order. A hidden view hides its whole subtree, and texts
     * that are blank after trimming are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(step: Int, name: String, root: View) {
        println("== Screen $step: $name")
        texts(root).forEach { println("   $it") }
        // A view that has not been laid out has zero size and cannot give a bitmap, so only its
        // texts are printed.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$step-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    companion object {
        /** Runs before App starts, so the app reaches the replacement server from its first call. */
        @BeforeClass @JvmStatic fun startServer() {
            println("Replacement server at ${TestServer.server.baseUrl()}")
        }
    }

    @Test
    fun start() {

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        fun dialogView(tag: String) = dialog(tag)?.dialog?.window?.decorView

        // Waits at most two seconds; if the splash has gone or never resumed, step 1 shows the
        // activity's window instead.
        idle({ dialog("Splash")?.isResumed == true }, 2)
        show(1, "splash", dialogView("Splash") ?: activity.window.decorView)
        idle({ dialog("Onboarding")?.isResumed == true })
        // Here !! fails the run if onboarding did not resume within the default ten seconds.
        show(2, "onboarding", dialogView("Onboarding")!!)
        dialog("Onboarding")!!.requireView().findViewById<View>(R.id.button_alternative).performClick()
        idle({ dialog("Subscription")?.isResumed == true })
        show(3, "paywall", dialogView("Subscription")!!)
        dialog("Subscription")!!.requireView().findViewById<View>(R.id.close).performClick()
        // The consent popup may not appear, so the steps below use ?. and skip its screenshot and
        // click when it is absent.
        idle({ dialog("privacy_popup")?.view?.findViewById<View>(R.id.iab_accept) != null })
        dialogView("privacy_popup")?.let { show(4, "consent", it) }
        dialog("privacy_popup")?.requireView()?.findViewById<View>(R.id.iab_accept)?.performClick()
        // Waits up to five seconds for both dialogs to go, then one more second for the search tab
        // to settle before the last screenshot.
        idle({ dialog("privacy_popup") == null && dialog("Subscription") == null }, 5)
        idle(seconds = 1)
        show(5, "search-tab", activity.window.decorView)
        println("Screenshots in ${out.absolutePath}")
        TestServer.server.stop()
    }
}
