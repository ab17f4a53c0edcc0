/*
 * Shows one airport's details screen: a collapsing header with photo, name, local clock, weather
 * and action buttons, over a tabbed flight board. The airport and its terminal maps come from
 * saved state, arguments or createInstance, and a view model keyed by the airport id later
 * replaces the airport through live data. onStart and onStop are paired: onStart registers the
 * clock receiver, sets the window to draw under the status bar and reads the favorite flag, and
 * onStop undoes each of these. A scroll listener on the app bar drives the header's fades,
 * clipping and elevation, and refresh passes down to the flight board's child fragments.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.TerminalMap
import com.cysanor.framework.core.async.AsyncHelper
import org.shredzone.commons.suncalc.SunTimes
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.models.Favorite
import com.cysanor.theflighttracker.database.models.FavoriteType
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.AirportDetailsFragmentBinding
import com.cysanor.theflighttracker.features.flightdetails.WeatherViewHolder
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.shared.fragments.SimplePopup
import com.cysanor.theflighttracker.shared.view.ClippableConstraintView
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.weatherframework.WeatherApi
import com.cysanor.weatherframework.models.new_.WeatherResponse
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as a RefreshListener so a parent can ask it to reload, and forwards that request to its
 * pager's children.
 */
class AirportDetailsFragment : Fragment(), RefreshListener {

    companion object {
        val TAG = "DescriptionPopup"

        /**
         * Built once in the companion, so every instance registers for the same three time
         * broadcasts.
         */
        var s_intentFilter = IntentFilter()

        init {
            s_intentFilter.addAction(Intent.ACTION_TIME_TICK)
            s_intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            s_intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        }

        /**
         * Sets the fields directly rather than through arguments; onCreate only overwrites them
         * when saved state or arguments exist, so these values survive the first creation and are
         * then saved by onSaveInstanceState. The maps list is cast to ArrayList because that is
         * the type the bundle calls need.
         */
        fun createInstance(airport: Airport, maps: List<TerminalMap>?): AirportDetailsFragment {
            val fragment: AirportDetailsFragment = AirportDetailsFragment()
            fragment.airport = airport
            if (maps != null) {
                fragment.maps = maps as ArrayList<TerminalMap>
            }
            return fragment
        }

        /**
         * Night while the sun is down at the place: the next sunrise comes before the next sunset
         * (civil twilight).
         */
        internal fun isNight(latitude: Double, longitude: Double, time: ZonedDateTime): Boolean {
            val sunTimes: SunTimes.Parameters = SunTimes.compute().on(time)
            val results: SunTimes = sunTimes
                    .at(latitude, longitude)
                    .twilight(SunTimes.Twilight.CIVIL).oneDay().execute()

            // Returns false when either a rise or a set is missing from the one-day window. For
            // example, at midday the next set is this evening and the next rise is tomorrow, so
            // the rise is not before the set and the result is false.
            return results.set?.let { set -> results.rise?.isBefore(set) } ?: false
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: AirportDetailsFragmentBinding? = null
    val binding: AirportDetailsFragmentBinding get() = _binding!!

    var airport: Airport? = null
    var maps: ArrayList<TerminalMap>? = null

    /**
     * Mirrors whether a favorite row exists for this airport. onStart sets it, and the favorite
     * click reads and flips it.
     */
    private var tracking: Boolean = false
    var airportViewPagerAdapter: AirportViewPagerAdapter? = null
    var airportDetailsViewModel: AirportDetailsViewModel? = null
    /**
     * Remembers whether the raised elevation animation has run, so scroll callbacks start an
     * animation only when the state changes and not on every pixel.
     */
    internal var elevated = false

    var adapter: AirportFlightBoardAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked before arguments. If neither is present, the fields set by
        // createInstance stay, and the airport must be non-null by this point because its id keys
        // the view model.
        if (savedInstanceState != null) {
            airport = savedInstanceState.getParcelable<Airport>("airport") as Airport
            maps = savedInstanceState.getParcelableArrayList("maps")
        } else if (arguments != null) {
            airport = arguments?.getParcelable<Airport>("airport") as Airport
            maps = arguments?.getParcelableArrayList("maps")
        }
        airportDetailsViewModel = ViewModelProvider(
            this,
            AirportDetailsViewModelFactory(airport!!.id)
        ).get(AirportDetailsViewModel::class.java)
        // The airport's latest details, which the observer in onStart takes.
        airportDetailsViewModel?.update()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match the ones onCreate reads back, so a recreated fragment gets the same
        // airport and maps.
        outState.putParcelable("airport", airport)
        outState.putParcelableArrayList("maps", maps)
    }

    override fun onStart() {
        super.onStart()
        // The bottom bar shows only when this screen is the navigation graph's start destination,
        // and is hidden when it was reached from elsewhere.
        if (findNavController().graph.startDestinationId == R.id.airportDetailsFragment) {
            (activity as MainActivity).showBottombar()
        } else {
            (activity as MainActivity).hideBottombar()
        }
        // Registered here and unregistered in onStop, so the clock ticks only while the fragment
        // is started.
        requireActivity().registerReceiver(m_timeChangedReceiver, s_intentFilter)
        // These flags let the layout extend under the status bar, which is why onViewCreated adds
        // the status bar height to the toolbar margin and header heights. onStop restores both the
        // flags and the bar color.
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        requireActivity().window.statusBarColor = resources.getColor(R.color.very_slightly_translucent_black)
        if (view != null) {
            // Runs again on each start so the header's clock anchor follows a 12/24-hour setting
            // changed while the fragment was stopped.
            updateConstraints(requireView())
        }
        val fragment = this
        AsyncHelper.run {
            // The checks run before the database call and again inside the posted UI block,
            // because the fragment may detach between the two.
            if (!fragment.isAdded || fragment.activity == null) return@run

            val fav = MyFlightsDatabaseV2.getDatabase().favoritesDao.getFavById(
                fragment.airport!!.id,
                FavoriteType.Airport
            )
            if (fav != null) {
                fragment.tracking = true
                fragment.requireActivity().runOnUiThread {
                    if (!fragment.isAdded || fragment.activity == null || fragment.view == null) return@runOnUiThread

                    (fragment.requireView().findViewById<View>(R.id.favorite_button) as CheckBox).isChecked = (true)
                }
            } else {
                fragment.tracking = (false)
                fragment.requireActivity().runOnUiThread {
                    if (!fragment.isAdded || fragment.activity == null || fragment.view == null) return@runOnUiThread

                    (fragment.requireView().findViewById<View>(R.id.favorite_button) as CheckBox).isChecked = (false)
                }
            }
        }

        // Observed with the fragment as owner, and onStop removes it, so later airport updates
        // land only while the fragment is started.
        airportDetailsViewModel?.airportLiveData?.observe(this) {
            airport = it
        }

    }

    override fun onResume() {
        super.onResume()
        // Two events are sent, each both to the Firebase instance (when present) and to
        // AnalyticsManager; the flight board event carries an extra origin value.
        val firebaseAnalytics: Bundle = FAUtils.createBundle("Airport Details", "AirportDetailsFragment")

        AnalyticsManager.firebaseInstance?.logEvent("airport_details_screen_shown", firebaseAnalytics)
        AnalyticsManager.logEvent("airport_details_screen_shown", firebaseAnalytics)


        val firebaseAnalytics2: Bundle = FAUtils.createBundle("Airport Details", "AirportDetailsFragment")
        firebaseAnalytics2.putString("origin", "airport_info")
        AnalyticsManager.firebaseInstance?.logEvent("flightboard_shown", firebaseAnalytics2)
        AnalyticsManager.logEvent("flightboard_shown", firebaseAnalytics2)
    }

    private val m_timeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            if (!isAdded || view == null || activity == null) return

            // Only the once-a-minute tick refreshes the text, giving for example "Tue 14:05" with
            // 24-hour format or "Tue 02:05 PM" otherwise, in the airport city's own time zone.
            val action = intent.action!!
            if (Intent.ACTION_TIME_TICK.equals(action, ignoreCase = true)) {
                val day: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE")
                var time: DateTimeFormatter = DateTimeFormatter.ofPattern(if (DateUtils.is24HourFormat(context)) "HH:mm" else "hh:mm a")

                val currAirportTime: ZonedDateTime = ZonedDateTime.now(ZoneId.of(airport!!.city.timezone))
                binding.airportLocalTime.textView11.text = (day.format(currAirportTime) + " " + time.format(currAirportTime))

            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The unregister call needs the same receiver instance that onStart registered, which the
        // property provides.
        requireActivity().unregisterReceiver(m_timeChangedReceiver)
        airportDetailsViewModel?.airportLiveData?.removeObservers(this)
        requireActivity().window.decorView.systemUiVisibility = 0
        requireActivity().window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
        (activity as MainActivity).fixNavigationView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AirportDetailsFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the tab layout from the pager and drops the adapter's context and the binding,
        // so nothing still refers to the destroyed views. The binding is used here before it is
        // cleared.
        binding.root.findViewById<TabLayout>(R.id.airport_details_flightboard_tablayout)!!.setupWithViewPager(null)
        airportViewPagerAdapter?.context = null
        airportViewPagerAdapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.toolbar.layoutParams as FrameLayout.LayoutParams).topMargin = MainActivity.status_bar_height

        (binding.airportDetailsHeaderRootlayout.layoutParams as FrameLayout.LayoutParams).height += MainActivity.status_bar_height
        // The header height grows by the status bar height because the window draws under the
        // status bar, as set in onStart.
        binding.airportDetailsHeaderRootlayout.invalidate()

        binding.textView27.text = airport!!.name

        binding.airportDetailsOverlay.layoutParams.apply {
            height += (activity as MainActivity).statusBarHeight
        }
        // Assigning the altered params back asks the overlay for a new layout so that the taller
        // height takes effect.
        binding.airportDetailsOverlay.layoutParams = binding.airportDetailsOverlay.layoutParams


        val fragment: AirportDetailsFragment = this
        val background: ImageView = binding.appBarBackground
        binding.toolbarTitle.text = airport!!.name

        // These ids are kept in a list so that the scroll listener can leave these buttons out of
        // the header fade.
        val buttonList: MutableList<Int> = ArrayList()
        buttonList.add(R.id.details_info_button)
        buttonList.add(R.id.details_website_button)
        buttonList.add(R.id.details_direction_button)
        buttonList.add(R.id.button2)

        var b1: Button = view.findViewById(buttonList[0])!!
        val b2: Button = view.findViewById(buttonList[1])!!
        val b3: Button = view.findViewById(buttonList[2])!!
        val b4: Button = view.findViewById(buttonList[3])!!

        // Each icon goes in the top slot, which is why the tinting below uses
        // compoundDrawables[1].
        b1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_info_actionbar, 0, 0)
        b2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_public_black_24dp, 0, 0)
        b3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_navigation_actionbar, 0, 0)
        b4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_map_actionbar, 0, 0)

        val headerButtons: ClippableConstraintView = binding.headerClip
        val toolbar: Toolbar = binding.toolbar

        updateConstraints(view)

        val elevatedView: View = binding.flightboardHeaderElevation
        // 4 dp and 0 dp are converted to pixels for the display, giving the raised and flat
        // elevations of the flight board header.
        val elevEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
        val elevStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)

        binding.flightDetailsAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout != null && isAdded && activity != null && this@AirportDetailsFragment.view != null) {

                // The header counts as collapsed once no more than 10 px of scroll range remain.
                // With a range of 700, an offset of -692 leaves 8 px and raises the elevation over
                // 300 ms, and scrolling back past 690 px of remaining travel lowers it again.
                if (appBarLayout.totalScrollRange - Math.abs(verticalOffset) <= 10 && !elevated) {
                    elevated = true
                    val anim = ObjectAnimator.ofFloat(elevatedView, "cardElevation", elevStart, elevEnd)
                    anim.duration = 300
                    anim.start()
                } else if (appBarLayout.totalScrollRange - Math.abs(verticalOffset) > 10 && elevated) {
                    elevated = false
                    val anim: ObjectAnimator = ObjectAnimator.ofFloat(elevatedView, "cardElevation", elevEnd, elevStart)
                    anim.duration = 300
                    anim.start()
                }
                // When the buttons slide under the toolbar, the overlapping part is clipped. With
                // the toolbar at y 24 and 56 tall and the buttons at y 60, the top is 56 - 36 =
                // 20, so the 20 px that fall behind the toolbar's bottom edge at 80 are hidden.
                if (headerButtons.y <= toolbar.y + toolbar.height) {
                    headerButtons.setClipRect(Rect(0,
                            toolbar.height - (headerButtons.y - toolbar.y).toInt(),
                            headerButtons.width,
                            headerButtons.height))
                } else {
                    headerButtons.setClipRect(null)
                }

                if (Math.abs(verticalOffset) >= 0) {
                    // The first child fades over the full scroll range, the others over half of it.
                    val firstAlpha: Float = 1.0f - Math.abs(verticalOffset) / (appBarLayout.totalScrollRange * 1.0f)
                    // With a scroll range of 700 and an offset of -350, the first child sits at
                    // 0.5 and the others reach 0. Further scrolling takes the others below zero.
                    val alpha: Float = 1.0f - Math.abs(verticalOffset) / (appBarLayout.totalScrollRange * 0.5f)

                    val table: ViewGroup = binding.airportDetailsHeaderRootlayout
                    for (i in 0 until table.childCount) {

                        // The clip container, the background photo, view2 and the four action
                        // buttons keep their alpha here; view2 is faded separately below.
                        if (table.getChildAt(i).id != R.id.header_clip
                                && table.getChildAt(i).id != R.id.appBarBackground
                                && table.getChildAt(i).id != R.id.view2
                                && !buttonList.contains(table.getChildAt(i).id)) {

                            if (i == 0) table.getChildAt(i).alpha = firstAlpha else table.getChildAt(i).alpha = alpha

                        }

                    }
                    // The title fades in, and the shades fade out, over the span that starts 300
                    // px into the scroll. With a range of 700, an offset of -300 gives textAlpha
                    // 0, and -500 gives 200 / 200 = 1, which makes blackAlpha 0. Outside that span
                    // the values run below 0 or above 1.
                    val textAlpha = (Math.abs(verticalOffset) - 300) / ((appBarLayout.totalScrollRange - 300) * 0.5f)
                    val blackAlpha = 1.0f - textAlpha
                    binding.view2.alpha = blackAlpha
                    binding.favoriteButtonShadow.alpha = blackAlpha
                    binding.backArrowShadow.alpha = blackAlpha

                    binding.toolbarTitle.alpha = textAlpha


                }

            }
        })

        if (!TextUtils.isEmpty(airport!!.city.country.id)) {
            requireContext().resources.getIdentifier(
                    "flag_" + airport!!.city.country.id!!.lowercase(Locale.ROOT),
                    "drawable",
                    requireContext().applicationContext.packageName)
        }

        // Loads the airport's overview photo into the header background through Coil; the data is
        // whatever the airport holds, null included.
        Coil.imageLoader(background.context).enqueue(
                ImageRequest.Builder(background.context)
                        .data(airport?.images?.overview)
                        .target(background)
                        .build()
        )

        binding.backArrow.setOnClickListener { v -> Navigation.findNavController(view).navigateUp() }


        val tabLayout = binding.root.findViewById<View>(R.id.airport_details_flightboard_tablayout) as TabLayout


        // The pager is tied to the tabs before its adapter is set; the adapter gets the airport's
        // designator, so a null designator throws here.
        tabLayout.setupWithViewPager(binding.airportflightboard)
        airportViewPagerAdapter = AirportViewPagerAdapter(requireContext(), childFragmentManager, airport!!.designator!!)
        binding.airportflightboard.adapter = airportViewPagerAdapter


        //Buttons
        val tint: Int = resources.getColor(R.color.details_action_button_icon_color)

        // The info button is shown only when a description exists, and its click opens a popup
        // with the airport's name, description and photo.
        binding.detailsInfoButton.visibility = (if (airport?.description == null) View.GONE else View.VISIBLE)
        b1 = view.findViewById<View>(R.id.details_info_button) as Button
        DrawableCompat.setTint(b1.compoundDrawables[1], tint)
        binding.detailsInfoButton.setOnClickListener {
            SimplePopup.createInstance(
                    getString(R.string.dictionary_airport),
                    airport?.name,
                    airport?.description,
                    airport?.images?.overview).show(fragment.parentFragmentManager, "DescriptionPopup")
        }

        // Builds a navigation intent to the airport's coordinates, such as "q=12.5,-3.25", for the
        // maps app only. The button is hidden when no activity resolves it, and the click checks
        // again before starting.
        val urlMap: Uri = Uri.parse("google.navigation:q=" + airport!!.latitude + "," + airport!!.longitude)
        val mapIntent: Intent = Intent(Intent.ACTION_VIEW, urlMap)
        mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mapIntent.setPackage("com.google.android.apps.maps")
        view.findViewById<View>(R.id.details_direction_button)!!.visibility = (if (mapIntent.resolveActivity(requireActivity().packageManager) == null) View.GONE else View.VISIBLE)
        b1 = view.findViewById<View>(R.id.details_direction_button) as Button
        DrawableCompat.setTint(b1.compoundDrawables[1], tint)
        view.findViewById<View>(R.id.details_direction_button)!!.setOnClickListener {
            if (mapIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                startActivity(mapIntent)
            }
        }

        // The website button is hidden when there is no URL, so its click only runs when a URL was
        // present as the view was set up.
        if (airport!!.websiteUrl == null)
            binding.detailsWebsiteButton.visibility = View.GONE
        DrawableCompat.setTint(binding.detailsWebsiteButton.compoundDrawables[1], tint)
        binding.detailsWebsiteButton.setOnClickListener {
            val website: Uri = Uri.parse(fragment.airport!!.websiteUrl)
            val websiteIntent: Intent = Intent(Intent.ACTION_VIEW, website)
            websiteIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(websiteIntent)
        }

        // The terminal maps button appears only for a non-empty list, and the list goes to the
        // maps destination under the same "maps" key that this fragment uses itself.
        if (maps == null || maps!!.isEmpty())
            binding.button2.visibility = View.GONE
        b1 = view.findViewById<View>(R.id.button2) as Button
        DrawableCompat.setTint(b1.compoundDrawables[1], tint)
        view.findViewById<View>(R.id.button2)!!.setOnClickListener {
            val args: Bundle = Bundle()
            args.putParcelableArrayList("maps", fragment.maps)
            Navigation.findNavController(view).navigate(R.id.action_airportDetailsFragment_to_terminalMapsFragment, args)
        }
        view.findViewById<View>(R.id.favorite_button)!!.setOnClickListener {
            AsyncHelper.run {
                // tracking decides between delete and insert, and is flipped only after the
                // database call. A second tap before that runs sees the old value.
                if (fragment.tracking) {
                    val firebaseAnalytics: Bundle = FAUtils.createBundle("Airport Details", "AirportDetailsFragment")

                    AnalyticsManager.firebaseInstance?.logEvent("airport_remove_from_favorites", firebaseAnalytics)
                    AnalyticsManager.logEvent("airport_remove_from_favorites", firebaseAnalytics)

                    MyFlightsDatabaseV2.getDatabase().favoritesDao.deleteFavorite(fragment.airport!!.id, FavoriteType.Airport)
                } else {
                    val firebaseAnalytics: Bundle = FAUtils.createBundle("Airport Details", "AirportDetailsFragment")

                    AnalyticsManager.firebaseInstance?.logEvent("airport_add_to_favorites", firebaseAnalytics)
                    AnalyticsManager.logEvent("airport_add_to_favorites", firebaseAnalytics)

                    MyFlightsDatabaseV2.getDatabase().favoritesDao.insertFavorite(Favorite(0, fragment.airport!!.id, FavoriteType.Airport))
                }
                fragment.tracking = (!fragment.tracking)
            }
        }

        val day: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE")
        val time: DateTimeFormatter = DateTimeFormatter.ofPattern(if (DateUtils.is24HourFormat(requireContext())) "HH:mm" else "hh:mm a")

        // Fills the clock at once, since the receiver only updates it on the next minute tick.
        val currAirportTime: ZonedDateTime = ZonedDateTime.now(ZoneId.of(airport!!.city.timezone))
        binding.airportLocalTime.textView11.text = (day.format(currAirportTime) + " " + time.format(currAirportTime))

        // The sun calculation and the forecast request run on the IO dispatcher. The forecast
        // query is the coordinates joined by a comma.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!fragment.isAdded || fragment.activity == null || fragment.view == null) return@launch

            // The night check uses the device's current instant, with the sun times computed at
            // the airport's coordinates.
            val isNight: Boolean = isNight(fragment.airport!!.latitude, fragment.airport!!.longitude, ZonedDateTime.now())

            val weather: WeatherResponse? = WeatherApi.nearestForecastFor("${fragment.airport!!.latitude},${fragment.airport!!.longitude}")

            withContext(Dispatchers.Main) {
                // Checked again on the main thread because the view may have been destroyed while
                // the request was running.
                if (!fragment.isAdded || fragment.activity == null || fragment.view == null) return@withContext

                val viewHolder = WeatherViewHolder(fragment.binding.airportLocalTime)
                // With no forecast, the holder shows the "unknown" condition at 0 degrees as
                // daytime.
                if (weather != null) viewHolder.bindWeather(weather.forecast.current!!.condition.code, weather.forecast.current!!.temp, isNight)
                else viewHolder.bindWeather("unknown", 0, false)

            }
        }
    }


    /**
     * Anchors textView35's left and start edges to the 24-hour or the 12-hour guideline, so the
     * header column sits past a clock of the matching width.
     */
    private fun updateConstraints(view: View) {
        val set: ConstraintSet = ConstraintSet()
        set.clone(binding.flightboardHeaderTrueroot)
        val rightAnchor: Int = if (DateUtils.is24HourFormat(requireContext())) R.id.guideline_24h_header else R.id.guideline_12h_header
        set.connect(R.id.textView35, ConstraintSet.LEFT, rightAnchor, ConstraintSet.RIGHT, 0)
        set.connect(R.id.textView35, ConstraintSet.START, rightAnchor, ConstraintSet.END, 0)
        set.applyTo(binding.flightboardHeaderTrueroot)
    }

    override fun refresh() {
        if (!isAdded || activity == null) return
        // Without an adapter, meaning before onViewCreated or after onDestroyView, there are no
        // child fragments to refresh.
        if (airportViewPagerAdapter == null) return

        // Only the stored children that implement RefreshListener are asked to refresh; others are
        // skipped.
        for (fragment in airportViewPagerAdapter!!.storedFragments) {
            if (fragment is RefreshListener) {
                (fragment as RefreshListener).refresh()
            }
        }
    }
}
