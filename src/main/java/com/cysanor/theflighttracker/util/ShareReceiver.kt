/*
 * Wraps a share intent in a system chooser that reports the picked app back to this receiver,
 * which logs a flight_shared analytics event. Shares must be built with chooser so that the
 * broadcast carries both the origin extra and the chosen component. onReceive names the component
 * where it is known and sends the event to both analytics sinks.
 */
package com.cysanor.theflighttracker.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cysanor.impalaanalyticsframework.AnalyticsManager

class ShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras

        // The chosen component's toString gives the ComponentInfo{package/class} form matched
        // below. Without an intent, extras or that extra, target stays null.
        var target = if (intent != null && extras != null && extras.get(Intent.EXTRA_CHOSEN_COMPONENT) != null) extras.get(Intent.EXTRA_CHOSEN_COMPONENT).toString() else null

        if(target != null){
            // Only the listed components are renamed, two of them to the same name. Any other app
            // keeps its raw component string as the reported platform.
            when(target){
                "ComponentInfo{com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias}" -> target = "Facebook"
                "ComponentInfo{com.facebook.orca/com.facebook.messenger.intents.ShareIntentHandler}" -> target = "Facebook Messenger"
                "ComponentInfo{com.whatsapp/com.whatsapp.ContactPicker}" -> target = "WhatsApp"
                "ComponentInfo{jp.naver.line.android/jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity}" -> target = "LINE"
                "ComponentInfo{com.google.android.gm/com.google.android.gm.ComposeActivityGmailExternal}" -> target = "Gmail"
                "ComponentInfo{com.twitter.android/com.twitter.composer.ComposerActivity}" -> target = "Twitter Tweet"
                "ComponentInfo{com.twitter.android/com.twitter.app.dm.DMActivity}" -> target = "Twitter DM"
                "ComponentInfo{com.android.mms/com.android.mms.ui.ComposeMessageActivity}" -> target = "Text Message"
                "ComponentInfo{com.google.android.apps.messaging/com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity}" -> target = "Text Message"
                "ComponentInfo{com.kakao.talk/com.kakao.talk.activity.SplashConnectActivity}" -> target = "KakaoTalk"
                "ComponentInfo{com.Slack/com.Slack.ui.UploadActivity}" -> target = "Slack"
                "ComponentInfo{com.snapchat.android/com.snap.mushroom.MainActivity}" -> target = "SnapChat"
            }
        }

        val params = Bundle()

        // The origin set by chooser becomes source; both values may be null.
        params.putString("source", intent?.getStringExtra("origin"))
        params.putString("to_platform", target)

        // The event goes to the Firebase instance only when one exists, and always through
        // AnalyticsManager.logEvent.
        AnalyticsManager.firebaseInstance?.logEvent("flight_shared", params)
        AnalyticsManager.logEvent("flight_shared", params)
    }

    companion object {
        /**
         * The system chooser for a share; the app picked is reported to this receiver with the
         * screen it was shared from. The PendingIntent is mutable, since the chooser fills in
         * EXTRA_CHOSEN_COMPONENT.
         */
        fun chooser(context: Context, share: Intent, origin: String?): Intent {
            val chosen = Intent(context, ShareReceiver::class.java).putExtra("origin", origin)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
            // replaces the origin extra left by the previous one.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, chosen, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            return Intent.createChooser(share, null, pendingIntent.intentSender)
        }
    }
}
