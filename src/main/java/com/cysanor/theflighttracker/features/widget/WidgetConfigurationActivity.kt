/*
 * Lets the user choose one of their tracked flights for a home-screen widget that the launcher is
 * setting up. onCreate reads the widget id and wires the flight list. onResume loads the flights
 * from the database on an IO coroutine and hands them to the adapter on the main thread, after
 * which refreshViewVisibility picks between the list and an empty or subscription panel. Picking a
 * flight stores its id for the widget, schedules a repeating update broadcast, draws the widget
 * and returns the id to the launcher. The activity is a purchase listener from onCreate to
 * onDestroy, so a purchase made on this screen redraws it.
 */
package com.cysanor.theflighttracker.features.widget

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew
import com.cysanor.theflighttracker.features.widget.services.WidgetFlightUpdateReceiver
import com.cysanor.theflighttracker.features.widget.widgets.WidgetHelper
import com.cysanor.theflighttracker.util.ItemClickSupport

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetConfigurationActivity : AppCompatActivity(), InAppProductsListener {
    private lateinit var recyclerView: RecyclerView
    var adapter: WidgetConfigAdapter? = null

    /**
     * Holds the id of the widget being configured, taken from the launching intent. If the intent
     * has no extras it stays 0, the value of AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    private var appWidgetId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Report a cancelled configuration unless a flight gets picked
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        setResult(RESULT_CANCELED, resultValue)

        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        // With no usable widget id the activity ends, and the launcher receives the cancelled
        // result set just above.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }

        setContentView(R.layout.widget_config_layout)

        adapter = WidgetConfigAdapter(this)
        recyclerView = findViewById(R.id.widget_config_flightlist)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The listener gets the adapter position of the tapped row, which is turned into the
        // flight shown in that row.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(object: ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                val flightForPosition = adapter!!.getFlightForPosition(position)

                this@WidgetConfigurationActivity.setResult(RESULT_OK)

                // Schedule periodic widget refreshes every half hour
                val intent = Intent(this@WidgetConfigurationActivity, WidgetFlightUpdateReceiver::class.java)
                // Request code 0 and an intent without extras make every configured widget use the
                // same PendingIntent. Setting the alarm again therefore replaces the earlier alarm
                // instead of adding a second one.
                val pending = PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The first broadcast fires at once, and RTC_WAKEUP wakes the device for each
                // later one.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, pending)

                val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
                val views = RemoteViews(applicationContext.packageName, R.layout.widget_layout_3)

                // There is one preference entry per widget id. Widget 17, for example, stores the
                // flight id under "appWidgetForId_17", and configuring the same widget again
                // overwrites that entry.
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("appWidgetForId_$appWidgetId", flightForPosition.id).apply()
                // The airports are looked up over the network, so the widget is drawn off the main
                // thread.
                lifecycleScope.launch(Dispatchers.IO) {
                WidgetHelper.setupViewsForFlight(this@WidgetConfigurationActivity, appWidgetId, views, flightForPosition)
                // Pushes the filled RemoteViews to this one widget only. Other widgets are left as
                // they are.
                appWidgetManager.updateAppWidget(appWidgetId, views)

                // Setting the result and finishing happen on the main thread after the views are
                // pushed. This way the launcher gets RESULT_OK with the widget id only once the
                // widget has content.
                withContext(Dispatchers.Main) {
                val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                setResult(RESULT_OK, resultValue)
                finish()
                }
                }
            }
        })

        App.inAppPurchaseManagerNew.addListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume picks up flights added in MainActivity after the empty-panel
        // button was used.
        lifecycleScope.launch(Dispatchers.IO) {
            MyFlightsDatabaseV2.getDatabase(applicationContext)
            val flights = MyFlightsDatabaseV2.getDatabase().flightDao
                .myFlights().map { it.flight }

            withContext(Dispatchers.Main) {
                // The adapter and the panels are views, so they are updated back on the main
                // thread.
                adapter!!.setModels(flights)

                refreshViewVisibility()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        App.inAppPurchaseManagerNew.removeListener(this)
    }

    /**
     * Shows the list only when the user is subscribed and the adapter has at least one flight.
     * Otherwise the panel is first filled for the no-flights case. If there is no subscription,
     * those texts and the button action are then replaced with the subscription ones, so an
     * unsubscribed user sees the paywall whether or not flights exist.
     */
    fun refreshViewVisibility() {
        val subbed = App.inAppPurchaseManagerNew.isSubbed()
        if (!subbed || adapter!!.flights!!.isEmpty()) {
            recyclerView.visibility = View.GONE

            findViewById<ImageView>(R.id.emptyViewImage).setImageResource(R.drawable.ic_no_flights)
            findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.emptyViewText).setText(R.string.widget_track_no_flights_message)
            findViewById<TextView>(R.id.emptyViewButton).setText(R.string.widget_track_flight_button)
            findViewById<View>(R.id.emptyViewButton)
                .setOnClickListener {
                    val intent = Intent(this@WidgetConfigurationActivity.applicationContext, MainActivity::class.java)
                    intent.putExtra("widgetConfigMode",true)
                    this@WidgetConfigurationActivity.startActivity(intent)
                }

            if (!subbed) {
                findViewById<ImageView>(R.id.emptyViewImage).setImageResource(R.drawable.image_widget)
                findViewById<TextView>(R.id.emptyViewText).setText(R.string.widget_track_subscription_required)
                findViewById<TextView>(R.id.emptyViewButton).setText(R.string.widget_track_subscription_button)
                findViewById<View>(R.id.emptyViewButton)
                    .setOnClickListener {
                        SubscriptionDialogFragmentNew.newInstance("widget_configurationscreen").show(supportFragmentManager, "dialog")
                    }
            }
        } else {
            recyclerView.visibility = View.VISIBLE
            findViewById<View>(R.id.emptyView).visibility = View.GONE
        }
    }

    /**
     * Any change in purchase status redraws the list or panel, so a subscription bought from the
     * dialog shows the flights without reopening the screen.
     */
    override fun purchaseStatusChanged(sku: Sku, purchaseType: InAppProductsListener.PurchaseType, purchased: Boolean, source: String?) {
        if (adapter != null) {
            refreshViewVisibility()
        }

        // The second argument is true only when the changed product is a subscription and it was
        // purchased.
        if (App.paywallManager.gotAccess("notifications", sku.skuType == InAppPurchaseManagerAdapty.SkuType.Subscription && purchased)) {
            // Asks for the notification permission only when notifications are off and at least
            // one flight is tracked; the flights are counted off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
            if (NotificationManagerCompat.from(this@WidgetConfigurationActivity).areNotificationsEnabled() == false && MyFlightsDatabaseV2.getDatabase(this@WidgetConfigurationActivity).flightDao.myFlightCount() != 0) {
                // Posting to the main looper moves the permission request out of the IO coroutine
                // and onto the UI thread.
                val backgroundHandler = Handler(Looper.getMainLooper())
                backgroundHandler.post({
                                          permissionResultHandler.launch(Manifest.permission.POST_NOTIFICATIONS)
                                      })
            }
            }
        }
    }

    /**
     * Registering in a field initializer makes the registration happen during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val permissionResultHandler: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
    }

    override fun onBackPressed() {
        super.onBackPressed()

        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_CANCELED, resultValue)
    }

    /**
     * This screen shows no product details, so updated product information needs no handling.
     */
    override fun productInfoUpdated() {}
}
