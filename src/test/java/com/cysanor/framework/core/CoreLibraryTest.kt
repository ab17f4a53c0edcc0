/*
 * Exercises parts of the in-house core library under Robolectric with a plain Application: a JSON
 * file round trip, a bitmap reload after recycling, date picker dismissal, and the selection state
 * of recycled RecyclerView rows. Each test stands alone. Tests with views build a throwaway
 * activity and drain the main looper by hand, so fragment transactions and layout passes run
 * before the asserts.
 */
package com.cysanor.framework.core

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanor.framework.core.adapters.CrMultiSelectController
import com.cysanor.framework.core.adapters.CrMultiSelectViewHolder
import com.cysanor.framework.core.adapters.CrMultiSelector
import com.cysanor.framework.core.graphics.CrGraphicsEngine2
import com.cysanor.framework.core.io.JSONUtility
import com.cysanor.framework.core.views.CrDatePicker.CrDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The in-house library's file, image, date picker and multi-select parts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreLibraryTest {

    /**
     * A getter, so each use asks ApplicationProvider for the current test's application.
     */
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun jsonSavedUnderADirectoryReadsBack() {
        // The relative path includes a directory, which writeToFile is expected to handle so that
        // the read returns the same text.
        JSONUtility.writeToFile(context, "flights/saved.json", """{"flights":3}""")
        assertEquals("""{"flights":3}""", JSONUtility.loadJSONFromFile(context, "flights/saved.json"))
    }

    @Test
    fun aCachedImageThatWasRecycledIsDecodedAgain() {
        val file = File(context.cacheDir, "logo.png")
        // A 4x4 PNG in the cache directory serves as the source image; its pixels do not matter.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val engine = CrGraphicsEngine2(context)
        val view = ImageView(context)
        assertTrue(engine.loadBitmapSync(file.path, view, CrGraphicsEngine2.DEFAULT_OPTIONS, true))
        // Recycles the bitmap the view shows. The second load must decode the file again rather
        // than return the recycled bitmap, which the last check catches.
        CrGraphicsEngine2.recycleImageFromImageView(view)
        assertTrue(engine.loadBitmapSync(file.path, view, CrGraphicsEngine2.DEFAULT_OPTIONS, true))
        assertFalse((view.drawable as BitmapDrawable).bitmap.isRecycled)
    }

    @Test
    fun theDatePickerClosesOnAHostThatIsNoListener() {
        // A bare FragmentActivity is the host, which is the case the test name describes.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picker = CrDatePicker()
        picker.show(host.supportFragmentManager, "date")
        // Runs the pending show transaction, so the picker is attached before dismiss is called.
        shadowOf(Looper.getMainLooper()).idle()
        picker.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty fragment list means the dismissal went through on this host.
        assertTrue(host.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aSelectedRowsViewShowsNoSelectionOnceRecycledForAnotherRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = CrMultiSelectController(activity)
        // The menu resource is borrowed from the app. Of the listener methods, only starting the
        // action mode through the activity does anything.
        controller.setMultiSelectionMode(com.cysanor.theflighttracker.R.menu.trip_details_menu, object : CrMultiSelectController.OnMultiSelectActionModeListener {
            override fun onStartActionMode(callback: ActionMode.Callback) = activity.startSupportActionMode(callback)
            override fun onAmountSelectedChanged(selected: Int) {}
            override fun onItemClicked(item: android.view.MenuItem, selector: CrMultiSelector) {}
            override fun onActionModeStopped() {}
        })
        // Each row's holder is tied to the one shared controller.
        class Row(view: TextView) : CrMultiSelectViewHolder<String>(view, controller)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<Row>() {
            // Each row is 200 px tall, so every scrollBy(0, 200) below moves exactly one row off
            // the screen.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Row(TextView(activity).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200) })
            override fun onBindViewHolder(holder: Row, position: Int) {
                (holder.itemView as TextView).text = "Flight $position"
                // bindView gives a possibly recycled view its new item and position; the selection
                // check at the end depends on it.
                holder.bindView("Flight $position", position)
            }
            // Forty rows are enough for the first row's view to be reused further down once it
            // scrolls off.
            override fun getItemCount() = 40
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // A long click on row 0 starts multi-select with that row selected.
        list.getChildAt(0).performLongClick()
        assertTrue(list.getChildAt(0).isSelected)
        // Row by row, as a finger scrolls, so the first row's view goes back to the pool and
        // comes out again for a later row.
        repeat(12) {
            // Twelve steps of 200 px scroll 2400 px, which takes row 0 well off the screen.
            list.scrollBy(0, 200)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val selected = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isSelected }
        // Positions are compared instead of a count, so a failure names the rows that still look
        // selected. Row 0 is off screen by then, so any selected child is a recycled view.
        assertEquals(listOf<Int>(), selected.map { list.getChildAdapterPosition(it) })
    }
}
