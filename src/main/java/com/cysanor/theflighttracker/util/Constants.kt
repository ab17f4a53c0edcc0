package com.cysanor.theflighttracker.util

object Constants {

    /*
            Storage is references for any info that has been stored dynamically within the
            application.
         */
    object Storage {

        /**
         * Preference key. Changing the string makes values stored under the old key unreadable.
         */
        const val totalFlightsTracked = "total_flights_tracked"

    }

    /*
        Shared key constants.
     */

    const val airline_details_keys_serializedairline = "airline"

    /**
     * Several keys share the value "airline". Two of them put into one bundle would overwrite each
     * other.
     */
    const val advanced_search_dialog_keys_airline = "airline"
    const val advanced_search_dialog_keys_flightcode = "flightcode"

    const val SerializableAirlineKey = "airline"
    const val SerializableAirportKey = "airport"
    const val SerializableFlightKey = "flight"
    const val SerializableTerminalMapsKey = "maps"

    const val AirportDetailsFlightBoardAirportIdKey = "airportId"
    const val AirportDetailsFlightBoardModeKey = "departureOrArrival"

    /**
     * Logo names are built as prefix + identifier + postfix.
     */
    const val AirlineLogoPrefix = "airline_logo_"
    const val AirlineLogoPostfix = "_300"

    /**
     * Combined with a widget id, for example "appWidgetId_" + 42.
     */
    const val AppWidgetInitPrefix = "appWidgetId_"
    const val AppWidgetFlightIdPrefix = "appWidgetForId_"

    /*
        IDs for in-app billing. These IDs should match the SKUs set in the Play Store.
     */
    const val FULL_VERSION_SKU = "com.flistholding.flightplus.fullversion"
    const val SEAT_MAPS_SKU = "com.flistholding.flightplus.seatmaps"

    /*
        Keys for whether or not the tutorials have been shown to the user.
     */
    const val Did_Show_Boarding_Pass_Tutorial = "BoardingPassTutorial"
    const val Did_Show_MyFlights_Tutorial = "FIRST_TIME_TUTORIAL_SHOWN"

    /*
        Tracks how many times the app has been opened, in order to trigger things like reviews,
        betas, popups etc.
     */
    const val LaunchCounter = "LAUNCH_COUNT"
    /**
     * Trigger keys are stored flags. Renaming one makes its stored state unreadable, so the
     * trigger acts as if never set.
     */
    const val TriggerBetaReview = "TRIGGER_BETA_REVIEW_01"
    const val TriggerNotificationIcon = "TRIGGER_NOTIFICATION_ITEM_01"
    const val TriggerSearchByPass = "TRIGGER_SEARCH_BOARDINGPASS_01"
    const val Did_Single_Forced_FlightUpdate_26_09_2019 = "ForcedFlightUpdate_26_09_2019"

    /*
        Keys for the subscription popup.
     */
    const val Should_Show_Subscription_Popup_07_10_2019 = "AB_TEST_SUBSCRIPTION_POPUP"
    const val Subscription_Popup_Launch_Counter_07_10_2019 = "AB_TEST_SUBSCRIPTION_POPUP_LAUNCHCOUNTER"


    /*
        Key for the time stamp at which the flight compensation was enabled.
     */
    const val FlightCompensationEnabledTimeStamp = "FLIGHT_COMPENSATION_START_DATE"
    const val MIGRATION_VERSION_CHECK = 2
    const val DATABASE_VERSION_CHECK = 10
    const val DBVersionCheckKey = "DB_VERSION_CHECK"


    /**
     * User properties
     */
    object UserProperties {

        // Time of access
        public const val firstAppOpenDate : String = "first_app_open_date"
        /**
         * User property names are used as keys, so renaming one changes the stored key.
         */
        public const val firstRunVersion : String = "first_run_version"
        public const val previousSessions : String = "previous_sessions"

        // User status
        public const val userStatus : String = "user_status"
        public const val regulation : String = "regulation"
        public const val source : String = "source"
        public const val subscriptionStatus : String = "subscription_status"
        public const val flightsTrackedCurrent : String = "flights_tracked_current"
        public const val flightsTrackedHistory : String = "flights_tracked_history"

        // App settings
        public const val notificationFlightStatus : String = "notifi_flight_status"
        public const val notificationTravelReminder : String = "notifi_travel_reminder"
        public const val firstTimeConsent : String = "first_time_consent"
        public const val calendarSettings : String = "calendar_settings"
        public const val tripItSettings : String = "trip_it_settings"
        public const val unitSettingsTemp : String = "unit_settings_temp"
        public const val unitSettingsDistance: String = "unit_settings_distance"

        // Bookmarks
        public const val airportFavCount : String = "airport_fav_count"
        public const val airlineFavCount : String = "airline_fav_count"


    }

}
