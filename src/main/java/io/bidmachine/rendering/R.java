package io.bidmachine.rendering;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bm_bottom_sheet_slide_in = 2130771984;
        public static final int bm_bottom_sheet_slide_out = 2130771985;

        private anim() {
        }
    }

    public static final class color {
        public static final int bm_privacy_button_bg_color = 2131099857;
        public static final int bm_privacy_button_icon_color = 2131099858;
        public static final int bm_privacy_button_ripple_color = 2131099859;
        public static final int bm_privacy_button_text_color = 2131099860;
        public static final int bm_privacy_icon_ripple_color = 2131099861;
        public static final int bm_privacy_sheet_bg_color = 2131099862;
        public static final int bm_privacy_subtitle_color = 2131099863;
        public static final int bm_privacy_title_color = 2131099864;

        private color() {
        }
    }

    public static final class dimen {
        public static final int bm_bottom_sheet_round_radius = 2131165293;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bm_bg_privacy_button = 2131230942;
        public static final int bm_bg_privacy_divider = 2131230943;
        public static final int bm_bg_privacy_sheet = 2131230944;
        public static final int bm_bg_ripple_circle = 2131230945;
        public static final int bm_ic_close = 2131230946;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bmPrivacySheetActionButtonsContainer = 2131362076;
        public static final int bmPrivacySheetClose = 2131362077;
        public static final int bmPrivacySheetSubtitle = 2131362078;
        public static final int bmPrivacySheetTitle = 2131362079;

        private id() {
        }
    }

    public static final class integer {
        public static final int bm_bottom_sheet_slide_duration = 2131427331;

        private integer() {
        }
    }

    public static final class layout {
        public static final int bm_privacy_sheet = 2131558461;

        private layout() {
        }
    }

    public static final class style {
        public static final int Bm_Animation_BottomSheetDialog = 2132082985;
        public static final int Bm_BottomSheetDialog = 2132082986;

        private style() {
        }
    }
}
