package com.cysanor.weatherframework;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099887;
        public static final int colorPrimary = 2131099888;
        public static final int colorPrimaryDark = 2131099889;
        public static final int weather_cloudy = 2131100776;
        public static final int weather_fog = 2131100777;
        public static final int weather_lightning = 2131100778;
        public static final int weather_rain = 2131100779;
        public static final int weather_sleet = 2131100780;
        public static final int weather_snow = 2131100781;
        public static final int weather_sunny = 2131100782;
        public static final int weather_unknown = 2131100783;

        private color() {
        }
    }

    public static final class drawable {
        public static final int chancerain_day = 2131230961;
        public static final int chancerain_night = 2131230962;
        public static final int chancesleet_day = 2131230963;
        public static final int chancesleet_night = 2131230964;
        public static final int chancesnow_day = 2131230965;
        public static final int chancesnow_night = 2131230966;
        public static final int chancetstorms_day = 2131230967;
        public static final int chancetstorms_night = 2131230968;
        public static final int clear_day = 2131230985;
        public static final int clear_night = 2131230986;
        public static final int cloudy_day = 2131230987;
        public static final int cloudy_night = 2131230988;
        public static final int fog_day = 2131231145;
        public static final int fog_night = 2131231146;
        public static final int hazy_day = 2131231153;
        public static final int hazy_night = 2131231154;
        public static final int ic_launcher_background = 2131231302;
        public static final int ic_launcher_foreground = 2131231303;
        public static final int mostlycloudy_day = 2131231531;
        public static final int mostlycloudy_night = 2131231532;
        public static final int mostlysunny_day = 2131231533;
        public static final int mostlysunny_night = 2131231534;
        public static final int partlycloudy_day = 2131231611;
        public static final int partlycloudy_night = 2131231612;
        public static final int rain_day = 2131231617;
        public static final int rain_night = 2131231618;
        public static final int sleet_day = 2131231634;
        public static final int sleet_night = 2131231635;
        public static final int snow_day = 2131231636;
        public static final int snow_night = 2131231637;
        public static final int tstorms_day = 2131231667;
        public static final int tstorms_night = 2131231668;
        public static final int unknown_day = 2131231670;
        public static final int unknown_night = 2131231671;
        public static final int weather_gradient_cloudy = 2131231676;
        public static final int weather_gradient_fog = 2131231678;
        public static final int weather_gradient_haze = 2131231679;
        public static final int weather_gradient_lightning = 2131231680;
        public static final int weather_gradient_rain = 2131231681;
        public static final int weather_gradient_sleet = 2131231682;
        public static final int weather_gradient_snow = 2131231683;
        public static final int weather_gradient_sunny = 2131231684;
        public static final int weather_gradient_unknown = 2131231685;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017251;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132082699;

        private style() {
        }
    }
}
