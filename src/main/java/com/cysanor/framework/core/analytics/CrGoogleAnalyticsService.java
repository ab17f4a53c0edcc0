package com.cysanor.framework.core.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Wraps one Google Analytics tracker. Screen views and send() post from a new minimum-priority
 * thread on each call, while the logEvent overloads send on the caller's thread.
 */
@Deprecated
public class CrGoogleAnalyticsService {

    private Tracker tracker;
    public static final String TAG = "GoogleAnalyticsService";
    private static final String EVENT_CATEGORY = "Event";

    /**
     * Auto activity tracking is on by default.
     */
    public CrGoogleAnalyticsService(Context context, String trackerId) {
        this(context, trackerId, true);
    }

    /**
     * Initialize the Google Analytics Object and
     * the tracker that will perform all the analysis
     * @param context the context in which the service
     *                will be used
     */

    @SuppressLint("HardwareIds")
    public CrGoogleAnalyticsService(Context context, String trackerId, boolean autoactivity) {
        GoogleAnalytics service = GoogleAnalytics.getInstance(context);
        this.tracker = service.newTracker(trackerId);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(autoactivity);
        // ANDROID_ID serves as both the user id and the client id, so hits from one device group
        // together. Reading it is why the HardwareIds lint is suppressed.
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        tracker.set("&uid", deviceId);
        tracker.setClientId(deviceId);
        tracker.setUseSecure(true);
    }

    /**
     * Logs when a new screen is brought to the front
     * @param screenName a human readable name for the screen
     *                   being sent
     */

    public void logScreenView(String screenName) {
        logScreenView(screenName, null);
    }

    /**
     * Each call starts its own thread, so hits from quick successive calls may reach the tracker
     * in any order.
     */
    public void logScreenView(final String screen, final HashMap<Integer, String> customDimensions) {

        Thread thread = new Thread() {
            @Override
            public void run() {
                // The screen name stays set on the shared tracker, so later hits from any method
                // carry it until another screen is logged.
                tracker.setScreenName(screen);
                HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

                // Keys are custom dimension indexes. A null map means the hit carries no
                // dimensions.
                if (customDimensions != null) {
                    Set<Map.Entry<Integer, String>> entrySet = customDimensions.entrySet();
                    for (Map.Entry<Integer, String> entry : entrySet) {
                        builder.setCustomDimension(entry.getKey(), entry.getValue());
                    }
                }

                tracker.send(builder.build());
            }
        };

        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();

    }

    /**
     * Logs an event that will be sent to Google Analytics
     * using a default category (Event), an action and a
     * value that can be used for additional information
     * @param action an action string that describes the value
     *
     * @param value  a numeric that can be used as additional
     *               pieces of information for the action
     */

    public void logEvent(String action, long value) {
        this.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(EVENT_CATEGORY)
                .setAction(action)
                .setValue(value)
                .build());
    }

    /**
     * Logs an event that will be sent to Google Analytics
     * @param action a human readable name that describes
     *               the event
     */

    public void logEvent(String action) {
        this.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(EVENT_CATEGORY)
                .setAction(action)
                .build());
    }

    /**
     * Logs an event that will be sent to Google Analytics
     * @param category a category that is usually used to
     *                 group other events together
     * @param action an action string that describes the value
     * @param label a value that can be used for additional
     */

    public void logEvent(String category, String action, String label) {
        this.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public void send(String categoryId, String actionId, String labelId, Long value, HashMap<Integer, String> customDimensions){
        // Nothing is sent unless both category and action are given. Label and value are optional
        // and left out when null.
        if(categoryId != null && actionId != null) {

            Thread thread = new Thread(){
                @Override
                public void run() {
                    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

                    if(customDimensions != null) {
                        Set<Map.Entry<Integer,String>> customDimensionset = customDimensions.entrySet();
                        for(Map.Entry<Integer, String> entry : customDimensionset){
                            builder.setCustomDimension(entry.getKey(), entry.getValue());
                        }
                    }
                    if(labelId != null){
                        builder.setLabel(labelId);
                    }
                    if(value != null){
                        builder.setValue(value);
                    }
                    builder.setCategory(categoryId);
                    builder.setAction(actionId);
                    tracker.send(builder.build());
                }
            };

            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        }
    }

}
