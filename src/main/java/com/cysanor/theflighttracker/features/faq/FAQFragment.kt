/*
 * Shows the FAQ web page in a WebView and turns its support links into an e-mail chooser.
 * onCreateView inflates the binding. onViewCreated installs a WebViewClient, enables JavaScript
 * and loads the page from baseUrl. onDestroyView drops the binding. Navigations whose URL starts
 * with contactsupport: are consumed and become a pre-filled ACTION_SENDTO intent, and all other
 * navigations load in the web view as usual.
 */
package com.cysanor.theflighttracker.features.faq

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.cysanor.framework.core.general.DeviceUtility
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.FaqWrapperBinding
import com.safedk.android.utils.Logger

class FAQFragment : Fragment() {

    companion object {
        /** Where the FAQ page is served: a setting, so a run may point it elsewhere. */
        var baseUrl = "https://static.company.example"
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView, and is nulled on destroy so
     * the fragment does not keep the view tree after the view is gone.
     */
    private var _binding: FaqWrapperBinding? = null
    /**
     * Non-null view of _binding: reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FaqWrapperBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client is set before the loadUrl call at the end of this method, so navigations from
        // the first page already pass through it.
        binding.faqWebview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean { // Support links open an e-mail chooser instead of loading in the web view
                // The URL is turned into a string first, so a null request gives "null", which
                // fails the prefix test and falls through to return false.
                if (request?.url.toString().startsWith("contactsupport:")) {
                    try {
                        // ACTION_SENDTO with a mailto: data URI limits the chooser to e-mail apps,
                        // while the recipient, subject and body travel as extras.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.type = "text/plain"
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("support@company.example")
                        )
                        intent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            "The Flight Tracker Android"
                        )
                        // The body is the support_feedback_message template filled with fixed app
                        // values, followed by the device model, the SDK level and the OS release
                        // string.
                        intent.putExtra(
                            Intent.EXTRA_TEXT, getString(
                                R.string.support_feedback_message,
                                "TFTA",
                                "3.1.0",
                                802,
                                DeviceUtility.getDeviceModel(),
                                Build.VERSION.SDK_INT,
                                Build.VERSION.RELEASE
                            )
                        )
                        // context is null once the fragment is detached, and then nothing is
                        // started, but the link is still consumed.
                        context?.run {
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, Intent.createChooser(
                                intent,
                                getString(R.string.beta_feedback_chooser)
                            ))
                        }
                    }catch (e: Exception)
                    {

                    }

                    // Returning true keeps the WebView from trying to load the custom scheme
                    // itself.
                    return true
                }
                // False lets the WebView load every other URL in place.
                return false
            }

            // Starts the activity unless the intent is null.
            fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }

                context.startActivity(intent)
            }
        }
        // JavaScript is switched on before the page is requested, so scripts on the FAQ page run
        // on the first load.
        binding.faqWebview.settings.javaScriptEnabled = true

        // The path and query are fixed, so setting baseUrl changes only where the page is fetched
        // from.
        binding.faqWebview.loadUrl("$baseUrl/FAQ?bundle_id=com.flistholding.flightplus")
    }
}
