package com.cysanor.theflighttracker.features.widget.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

/**
 * Receives the widget's 30-minute alarm and its next/previous taps, and hands each intent, extras
 * and all, to WidgetFlightUpdateService.
 */
class WidgetFlightUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        JobIntentService.enqueueWork(context, WidgetFlightUpdateService::class.java, WidgetFlightUpdateService.JOB_ID, intent)
    }
}
