/*
 * Runs once, after the root view is first laid out, because it unregisters itself at the start. It
 * sizes the bottom sheet so its half-expanded state covers about 432dp, opens the sheet in that
 * state, and sets the map's bottom padding from the measured heights.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetLayoutListener(
    private val view: View,
    private val fragment: FlightDetailsV2Fragment,
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout>,
    private val layout: ConstraintLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        //Remove listener:
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (fragment.isAdded && fragment.activity != null) {
            //432.dpToPx()
            var halfExpandedRatio = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 432f, fragment.resources.displayMetrics) / view.height
            // The ratio is 432dp in pixels over the view height. At density 2 and a 1728px view
            // that is 864/1728 = 0.5. BottomSheetBehavior rejects ratios outside 0 to 1, so a
            // short view or a zero height must be clamped.
            if (halfExpandedRatio >= 0.999f) {
                halfExpandedRatio = 0.999f
            }
            if (halfExpandedRatio <= 0.001f) {
                halfExpandedRatio = 0.001f
            }

            bottomSheet.halfExpandedRatio = halfExpandedRatio
            bottomSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED

            //Update padding now based on the view height:
            fragment.mapView!!.let {
                // The bottom padding is the distance from the layout's top to the view's bottom,
                // minus 64dp.
                it.setPadding(
                    0,
                    0,
                    0,
                    (view.height - layout.top - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, fragment.resources.displayMetrics)).toInt()
                )
            }
        }
    }
}
