/*
 * Shows a full-screen popup with a title, subtitle, description and optional image. createInstance
 * writes the four strings straight into fields. onSaveInstanceState puts them in the bundle, and
 * onCreateDialog reads them back only into fields that are still null, so a recreated fragment
 * gets its content again. onCreateView inflates the binding, onViewCreated fills the text views
 * and starts the image load, and onResume stretches the window. The image source is picked by
 * prefix: "http" loads through Coil, "file" loads through Coil with a numeric fallback, and
 * anything else is read as a number for CrGraphicsManager.loadBitmap.
 */
package com.cysanor.theflighttracker.shared.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.cysanor.framework.core.graphics.CrGraphicsManager
import com.cysanor.networkingframework.network.CallBack
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.InfoPopupLayoutBinding

class SimplePopup : DialogFragment() {


    private var _binding: InfoPopupLayoutBinding? = null

    /**
     * Only valid after onCreateView has assigned _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private var titleString: String? = null
    private var subtitle: String? = null
    private var description: String? = null
    private var imageUrl: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        if (savedInstanceState != null) {

            // Values set by createInstance take precedence; saved values fill only the gaps.
            if (titleString == null) {
                titleString = savedInstanceState.getString("titleString")
            }

            if (subtitle == null) {
                subtitle = savedInstanceState.getString("subtitle")
            }
            if (description == null) {
                description = savedInstanceState.getString("description")
            }
            if (imageUrl == null) {
                imageUrl = savedInstanceState.getString("imageUrl")
            }
        }

        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, which the DialogFragment does
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("titleString", titleString)
        outState.putString("subtitle", subtitle)
        outState.putString("description", description)
        outState.putString("imageUrl", imageUrl)
    }

    override fun onResume() {
        super.onResume()

        // Assigning the modified attributes back is what applies MATCH_PARENT to both dimensions,
        // making the dialog full screen.
        dialog!!.window!!.run {

            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }


    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = InfoPopupLayoutBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = view.findViewById<ImageView>(R.id.info_popup_image)

        if (imageUrl != null) {

            if (imageUrl!!.startsWith("http")) {
                val logoImg = imageUrl
                val imageLoader = App.app.imageLoader
                val request = ImageRequest.Builder(image.context)
                    .data(logoImg)
                    // Set the target to load the image into.
                    .target(image)
                    .build()
                imageLoader.enqueue(request)
            } else if (imageUrl!!.startsWith("file")) {
                // A local copy so the listener below captures a fixed value rather than the
                // mutable field.
                val imageUrl = this.imageUrl
                val p = image.layoutParams as ConstraintLayout.LayoutParams
                // 40dp converted to pixels for the device, e.g. 80px at density 2.0, and used as
                // side margins for file images only.
                val sadPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
                p.marginEnd = sadPx
                p.marginStart = sadPx
                image.layoutParams = p
                val imageLoader = App.app.imageLoader
                val request = ImageRequest.Builder(image.context)
                    .data(imageUrl)
                    .target(image)
                    .listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {}
                        override fun onCancel(request: ImageRequest) {}
                        // On a failed load, retries through CrGraphicsManager only when the string
                        // parses to a non-zero int.
                        override fun onError(request: ImageRequest, result: ErrorResult) {

                            // Fall back to loading the value as a bitmap id
                            if ((imageUrl!!.toIntOrNull() ?: 0) != 0) {
                                CrGraphicsManager.loadBitmap(
                                    imageUrl.toInt(),
                                    image, true,
                                    object : CallBack {

                                        override fun callback(responseBody: Any, responseCode: Int) {
                                            // Makes the image visible once the bitmap callback
                                            // fires.
                                            image.visibility = View.VISIBLE
                                        }

                                    }, false
                                )
                            }
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
                    })
                    .build()
                imageLoader.enqueue(request)
            } else if (imageUrl!!.toInt() != 0) {
                CrGraphicsManager.loadBitmap(imageUrl!!.toInt(), image, true, object : CallBack {

                    override fun callback(responseBody: Any, responseCode: Int) {
                        image.visibility = View.VISIBLE
                    }

                }, false)
            }
        }

        val title = binding.infoPopupTitle
        val subtitle = binding.infoPopupSubtitle
        val text = binding.infoPopupText

        title.text = titleString
        subtitle.text = this.subtitle
        // Null becomes empty so the replace calls below can run.
        if (description == null) {
            description = ""
        }
        // Turns the two-character sequences backslash-n and backslash-r into real line breaks,
        // e.g. "a\nb" typed literally shows as two lines.
        text.text = description!!.replace("\\n", "\n").replace("\\r", "\r")
    }

    companion object {

        /**
         * The values are held in fields, not in fragment arguments, so after recreation they come
         * back only through onSaveInstanceState and onCreateDialog.
         */
        fun createInstance(title: String?, subtitle: String?, description: String?, imageUrl: String?): SimplePopup {

            val popup = SimplePopup()
            popup.titleString = title
            popup.subtitle = subtitle
            popup.description = description
            popup.imageUrl = imageUrl

            return popup
        }
    }
}
