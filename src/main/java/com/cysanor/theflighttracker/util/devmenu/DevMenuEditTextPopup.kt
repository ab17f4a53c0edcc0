/*
 * Shows a focusable half-screen overlay window holding a themed text-input layout, which is added
 * to the WindowManager as soon as it is constructed. Callers set result to receive the entered
 * text. Pressing OK passes the text to result, then removes the window and clears the binding.
 * After that, reading binding throws.
 */
package com.cysanor.theflighttracker.util.devmenu

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper

import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.DevmenuEdittextPopupBinding

class DevMenuEditTextPopup @JvmOverloads constructor(
    ctx : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    var _binding : DevmenuEdittextPopupBinding? = null

    val binding
        get() = _binding!!

    var result : ((String) -> Unit)? = null

    init {
        val popup = this

        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)

        // Flags are 0 rather than FLAG_NOT_FOCUSABLE, so the window can take focus and the field
        // can receive keyboard input.
        val params = WindowManager.LayoutParams(
            (size.x * .5).toInt(), (size.y * .5).toInt(),
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            0,
            PixelFormat.TRANSLUCENT
        )

        params.x = 50
        params.y = 50
        params.gravity = Gravity.TOP or Gravity.LEFT

        wm.addView(this, params)

        setBackgroundColor(Color.parseColor("#CC000000"))

        // Inflating under R.style.AppTheme gives the layout's widgets that theme, whatever theme
        // ctx carries.
        inflate(ContextThemeWrapper(ctx, R.style.AppTheme), R.layout.devmenu_edittext_popup, this)
        _binding = DevmenuEdittextPopupBinding.bind(this)

        binding.okButton.setOnClickListener {
            result?.apply {
                // A missing EditText or text yields an empty string. When result is null nothing
                // is called, but the window still closes.
                invoke(binding.inputLayout.editText?.text?.toString() ?: "" )
            }
            popup.detach()
        }

    }

    private fun detach() {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.removeViewImmediate(this)
        _binding = null
    }
}
