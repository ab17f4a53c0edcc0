/*
 * Hosts the whole UI. onCreate wires the bottom navigation to the nested NavHostFragment, and on a
 * fresh start runs a coroutine that waits out the splash. It then shows onboarding, or else asks
 * for consent and, when no consent popup is needed, shows the subscription alert and launch
 * popups. Fragments call back in through the listener methods and the public bar, badge and tab
 * helpers. Heavier work goes to helpers such as processIntentBody and dialogCloseBody on the IO
 * dispatcher.
 */
package com.cysanor.theflighttracker.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Location
import com.cysanor.gdpr.GDPRConsentListener
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.privacy.PrivacyManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.BottombarNotificationDotBinding
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.cysanor.theflighttracker.features.search.AirlineSelectionListener
import com.cysanor.theflighttracker.features.search.LocationSelectedListener
import com.cysanor.theflighttracker.features.splashscreen.SplashScreenFragment
import com.cysanor.theflighttracker.features.subscription.SubscriptionAlertPopup
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.util.Constants
import com.cysanor.theflighttracker.util.RecentsListStorageHelper
import com.cysanor.theflighttracker.util.SoftKeyboardState
import com.cysanor.theflighttracker.util.TapTargetHelper
import com.cysanor.theflighttracker.util.updater.UpdateChecker
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The launcher and the one host activity: the splash, then onboarding (first launch) or consent,
 * and the five tabs, each a nested navigation graph in R.id.fragment_container.
 */
class MainActivity : AppCompatActivity(), LocationSelectedListener, AirlineSelectionListener, GDPRConsentListener {

    companion object {
        /**
         * A static copy of statusBarHeight for code without an activity reference; it is 0 until
         * the first onCreate sets it.
         */
        var status_bar_height: Int = 0
    }

    var statusBarHeight: Int = 0
    var softKeyboardState: SoftKeyboardState? = null
    var isWidgetConfigMode: Boolean = false
    /**
     * Changed only through setIntegrationMode.
     */
    var integrationMode: Boolean = false
        private set

    /**
     * Registered while the activity is constructed, as the result API requires this before the
     * activity starts. The grant result is ignored.
     */
    val permissionResultHandler: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private lateinit var navigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // stays 0.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        status_bar_height = statusBarHeight
        softKeyboardState = SoftKeyboardState(this)

        navigation = findViewById(R.id.navigation)
        val navHost = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navigation.setupWithNavController(navHost.navController)
        // A tab tapped again goes back to the top of its screen; the launch's own selection does not.
        navigation.setOnItemReselectedListener {
            val shown = navHost.childFragmentManager.primaryNavigationFragment
            if (shown?.isResumed == true) (shown as? RefreshListener)?.scrollToTop()
        }
        UpdateChecker(this, lifecycle)
        installShakeDetector()

        // Null only on a fresh start, so a rotated or restored activity does not count another
        // launch, show the splash again or reset the tab.
        if (savedInstanceState == null) {
            countLaunchForReview()
            val splash = SplashScreenFragment()
            splash.show(supportFragmentManager, "Splash")
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed before the
            // splash ends.
            lifecycleScope.launch {
                finishSplashDelay(splash)
                val prefs = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                if (!prefs.getBoolean(OnboardingFragment.ONBOARDING_SHOWN, false))
                    OnboardingFragment().show(supportFragmentManager, "Onboarding")
                else if (!loadPrivacy()) {
                    // Reached only when loadPrivacy reports that no consent popup was shown.
                    SubscriptionAlertPopup.showPopup(this@MainActivity)
                    showLaunchPopups()
                }
            }
            selectNavigationItem(this, R.id.nav_search, navigation)
            // Only on Android 13 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionRequestBody()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored so later getIntent calls see it. The current tab is then
        // selected again so selectNavigationItem can act on the new intent.
        setIntent(intent)
        selectNavigationItem(this, navigation.selectedItemId, navigation)
    }

    /**
     * Consent at launch: waits for the IAB vendor list off the main thread, then shows the consent
     * popup if a regulation still needs an answer. True when it shows.
     */
    suspend fun loadPrivacy() = withContext(Dispatchers.IO) { Ref.BooleanRef().also { loadPrivacy(it) }.element }

    /**
     * Forwards only the request and result codes to updateFlowResult; the data intent is not used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateFlowResult(requestCode, resultCode)
    }

    fun processIntent(intent: Intent) {
        // processIntentBody runs on the IO dispatcher inside lifecycleScope and is cancelled with
        // the activity.
        lifecycleScope.launch(Dispatchers.IO) { processIntentBody(intent) }
    }

    fun showFlightFromIntent(bundle: Bundle) = navigateToFlightDetails(this, bundle)

    fun showBottombar() {
        navigation.visibility = View.VISIBLE
    }

    fun hideBottombar() {
        navigation.visibility = View.GONE
    }

    fun fixNavigationView() {
        // Clears any vertical offset left on the bar before making it visible.
        navigation.translationY = 0f
        showBottombar()
    }

    fun addBadgeToBottombar(index: Int) {
        // The bar's first child is its menu view, and index is the tab position; an index past the
        // last tab makes the cast fail. The badge is inflated only when the tab has none, so
        // repeated calls leave a single dot.
        val item = (navigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as ViewGroup
        if (item.findViewById<View>(R.id.notifications_badge) == null)
            BottombarNotificationDotBinding.inflate(layoutInflater, item, true)
    }

    fun removeBadgeFromBottombar(index: Int) {
        val item = (navigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as ViewGroup
        // Does nothing when the tab has no badge.
        item.findViewById<View>(R.id.notifications_badge)?.let { item.removeView(it) }
    }

    fun setIntegrationMode(integrationMode: Boolean) {
        this.integrationMode = integrationMode
    }

    fun selectTab(id: Int) {
        // Setting selectedItemId calls the item-selected listener that setupWithNavController
        // installed, so it navigates as a tap would.
        navigation.selectedItemId = id
    }

    /** Points once at the My Flights tab, when a flight is tracked. */
    fun showMyFlightTutorialIfNeeded() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Once shown, no tracked flights are counted any more (this runs at every launch and track).
        if (prefs.getBoolean(Constants.Did_Show_MyFlights_Tutorial, false)) return
        lifecycleScope.launch {
            val tracked = withContext(Dispatchers.IO) { MyFlightsDatabaseV2.getDatabase(this@MainActivity).flightDao.myFlightCount() }
            // The flag is read again after the count because two calls may both pass the first
            // check before either has set it.
            if (tracked > 0 && !prefs.getBoolean(Constants.Did_Show_MyFlights_Tutorial, false)) {
                prefs.edit().putBoolean(Constants.Did_Show_MyFlights_Tutorial, true).apply()
                showMyFlightTutorialBody()
            }
        }
    }

    fun showMyFlightTutorial() {
        TapTargetHelper.showTargetForView(this, findViewById(R.id.nav_myflights),
            R.string.myflights_tutorial_title, R.string.myflights_tutorial_description, null)
    }

    override fun onLocationSelected(airport: Location, departureOrArrival: String?) {
        // The airport is saved in the recents list before showLocationDetails runs on the IO
        // dispatcher.
        RecentsListStorageHelper.insertRecentAirport(this, airport.id)
        lifecycleScope.launch(Dispatchers.IO) { showLocationDetails(airport) }
    }

    override fun onAirlineSelected(airline: Airline, newGradientIndex: Int) {
        RecentsListStorageHelper.insertRecentAirline(this, airline.id)
        // This action must exist from the current destination, or the NavController throws. The
        // airline is passed as a Parcelable under the airline details key.
        findNavController(R.id.fragment_container).navigate(
            R.id.action_listPickerAirlineFragment_to_airlineDetailsFragment,
            Bundle().apply { putParcelable(Constants.airline_details_keys_serializedairline, airline) })
    }

    override fun onClosing() {
        // Reapplies the analytics flags from the privacy choices just made, before the rest of the
        // close handling runs on the IO dispatcher.
        AnalyticsManager.updateFlags(PrivacyManager.getAnalyticsFlags(this))
        lifecycleScope.launch(Dispatchers.IO) { dialogCloseBody() }
    }

    override fun purchase(item: String) {
        SubscriptionDialogFragmentNew.newInstance(item).show(supportFragmentManager, "Subscription")
    }
}
