package com.cysanor.impalalocationframework;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int colorAccent = 2131099887;

        public static final int colorPrimary = 2131099888;

        public static final int colorPrimaryDark = 2131099889;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 2131231302;

        public static final int ic_launcher_foreground = 2131231303;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2132017251;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2132082699;
    }
}
