/*
 * A non-cancelable full-screen dialog that only inflates its layout and stays up until a caller
 * sets doneLoading to true.
 */
package com.cysanor.theflighttracker.features.splashscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.SplashscreenBinding

/**
 * The splash shown over MainActivity at launch; it closes once doneLoading is set.
 */
class SplashScreenFragment : DialogFragment() {

    /**
     * Setting true dismisses the dialog, even after state is saved; setting false only stores the
     * value.
     */
    var doneLoading: Boolean = false
        set(value) {
            field = value
            if (value) dismissAllowingStateLoss()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SplashPopup)
        // The back button cannot close it before loading is done.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SplashscreenBinding.inflate(inflater, container, false).root
}
