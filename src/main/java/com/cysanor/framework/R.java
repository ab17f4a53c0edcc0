package com.cysanor.framework;

public final class R {
    private R() {}

    public static final class anim {
        public static final int cradnotificationin = 2130771998;
        public static final int cradnotificationout = 2130771999;
        public static final int criam_halfscreen_slidein_bottom = 2130772000;
        public static final int criam_halfscreen_slidein_right = 2130772001;
        public static final int criam_halfscreen_slideout_bottom = 2130772002;
        public static final int criam_halfscreen_slideout_right = 2130772003;

        private anim() {}
    }

    public static final class attr {
        public static final int actionbarCompatItemHomeStyle = 2130968615;
        public static final int actionbarCompatItemStyle = 2130968616;
        public static final int actionbarCompatProgressIndicatorStyle = 2130968617;
        public static final int actionbarCompatTitleStyle = 2130968618;
        public static final int amountOfDots = 2130968646;
        public static final int borderDrawable = 2130968720;
        public static final int click_remove_id = 2130968837;
        public static final int collapsed_height = 2130968857;
        public static final int drag_enabled = 2130969048;
        public static final int drag_handle_id = 2130969049;
        public static final int drag_scroll_start = 2130969050;
        public static final int drag_start_mode = 2130969051;
        public static final int drawable_drawer_test_icon = 2130969063;
        public static final int drop_animation_duration = 2130969085;
        public static final int emptyColor = 2130969099;
        public static final int fling_handle_id = 2130969167;
        public static final int float_alpha = 2130969168;
        public static final int float_background_color = 2130969169;
        public static final int fullColor = 2130969224;
        public static final int maskDrawable = 2130969502;
        public static final int max_drag_scroll_speed = 2130969561;
        public static final int paddingBetweenDots = 2130969656;
        public static final int remove_animation_duration = 2130969749;
        public static final int remove_enabled = 2130969750;
        public static final int remove_mode = 2130969751;
        public static final int slide_shuffle_speed = 2130969843;
        public static final int sort_enabled = 2130969848;
        public static final int track_drag_sort = 2130970095;
        public static final int typeface = 2130970106;
        public static final int use_default_controller = 2130970126;

        private attr() {}
    }

    public static final class bool {
        public static final int tablet = 2131034120;

        private bool() {}
    }

    public static final class color {
        public static final int AliceBlue = 2131099648;
        public static final int AntiqueWhite = 2131099649;
        public static final int Aqua = 2131099650;
        public static final int Aquamarine = 2131099651;
        public static final int Azure = 2131099656;
        public static final int Beige = 2131099657;
        public static final int Bisque = 2131099658;
        public static final int Black = 2131099659;
        public static final int BlanchedAlmond = 2131099660;
        public static final int Blue = 2131099661;
        public static final int BlueViolet = 2131099662;
        public static final int Brown = 2131099663;
        public static final int BurlyWood = 2131099664;
        public static final int CadetBlue = 2131099665;
        public static final int Chartreuse = 2131099666;
        public static final int Chocolate = 2131099667;
        public static final int Coral = 2131099668;
        public static final int CornflowerBlue = 2131099669;
        public static final int Cornsilk = 2131099670;
        public static final int Crimson = 2131099671;
        public static final int Cyan = 2131099672;
        public static final int DarkBlue = 2131099673;
        public static final int DarkCyan = 2131099674;
        public static final int DarkGoldenrod = 2131099675;
        public static final int DarkGray = 2131099676;
        public static final int DarkGreen = 2131099677;
        public static final int DarkKhaki = 2131099678;
        public static final int DarkMagenta = 2131099679;
        public static final int DarkOliveGreen = 2131099680;
        public static final int DarkOrange = 2131099681;
        public static final int DarkOrchid = 2131099682;
        public static final int DarkRed = 2131099683;
        public static final int DarkSalmon = 2131099684;
        public static final int DarkSeaGreen = 2131099685;
        public static final int DarkSlateBlue = 2131099686;
        public static final int DarkSlateGray = 2131099687;
        public static final int DarkTurquoise = 2131099688;
        public static final int DarkViolet = 2131099689;
        public static final int DeepPink = 2131099690;
        public static final int DeepSkyBlue = 2131099691;
        public static final int DimGray = 2131099692;
        public static final int DodgerBlue = 2131099693;
        public static final int FireBrick = 2131099694;
        public static final int FloralWhite = 2131099695;
        public static final int ForestGreen = 2131099696;
        public static final int Fuchsia = 2131099697;
        public static final int Gainsboro = 2131099698;
        public static final int GhostWhite = 2131099699;
        public static final int Gold = 2131099700;
        public static final int Goldenrod = 2131099701;
        public static final int Gray = 2131099702;
        public static final int Green = 2131099703;
        public static final int GreenYellow = 2131099704;
        public static final int Honeydew = 2131099705;
        public static final int HotPink = 2131099706;
        public static final int IndianRed = 2131099707;
        public static final int Indigo = 2131099708;
        public static final int Ivory = 2131099709;
        public static final int Khaki = 2131099710;
        public static final int Lavender = 2131099711;
        public static final int LavenderBlush = 2131099712;
        public static final int LawnGreen = 2131099713;
        public static final int LemonChiffon = 2131099714;
        public static final int LightBlue = 2131099715;
        public static final int LightCoral = 2131099716;
        public static final int LightCyan = 2131099717;
        public static final int LightGoldenrodYellow = 2131099718;
        public static final int LightGreen = 2131099719;
        public static final int LightGrey = 2131099720;
        public static final int LightPink = 2131099721;
        public static final int LightSalmon = 2131099722;
        public static final int LightSeaGreen = 2131099723;
        public static final int LightSkyBlue = 2131099724;
        public static final int LightSlateGray = 2131099725;
        public static final int LightSteelBlue = 2131099726;
        public static final int LightYellow = 2131099727;
        public static final int Lime = 2131099728;
        public static final int LimeGreen = 2131099729;
        public static final int Linen = 2131099730;
        public static final int Magenta = 2131099733;
        public static final int Maroon = 2131099734;
        public static final int MediumAquamarine = 2131099735;
        public static final int MediumBlue = 2131099736;
        public static final int MediumOrchid = 2131099737;
        public static final int MediumPurple = 2131099738;
        public static final int MediumSeaGreen = 2131099739;
        public static final int MediumSlateBlue = 2131099740;
        public static final int MediumSpringGreen = 2131099741;
        public static final int MediumTurquoise = 2131099742;
        public static final int MediumVioletRed = 2131099743;
        public static final int MidnightBlue = 2131099744;
        public static final int MintCream = 2131099745;
        public static final int MistyRose = 2131099746;
        public static final int Moccasin = 2131099747;
        public static final int NavajoWhite = 2131099748;
        public static final int Navy = 2131099749;
        public static final int OldLace = 2131099750;
        public static final int Olive = 2131099751;
        public static final int OliveDrab = 2131099752;
        public static final int Orange = 2131099753;
        public static final int OrangeRed = 2131099754;
        public static final int Orchid = 2131099755;
        public static final int PaleGoldenrod = 2131099756;
        public static final int PaleGreen = 2131099757;
        public static final int PaleTurquoise = 2131099758;
        public static final int PaleVioletRed = 2131099759;
        public static final int PapayaWhip = 2131099760;
        public static final int PeachPuff = 2131099761;
        public static final int Peru = 2131099762;
        public static final int Pink = 2131099763;
        public static final int Plum = 2131099764;
        public static final int PowderBlue = 2131099765;
        public static final int Purple = 2131099766;
        public static final int Red = 2131099767;
        public static final int RosyBrown = 2131099768;
        public static final int RoyalBlue = 2131099769;
        public static final int SaddleBrown = 2131099770;
        public static final int Salmon = 2131099771;
        public static final int SandyBrown = 2131099772;
        public static final int SeaGreen = 2131099773;
        public static final int Seashell = 2131099774;
        public static final int Sienna = 2131099775;
        public static final int Silver = 2131099776;
        public static final int SkyBlue = 2131099777;
        public static final int SlateBlue = 2131099778;
        public static final int SlateGray = 2131099779;
        public static final int Snow = 2131099780;
        public static final int SpringGreen = 2131099781;
        public static final int SteelBlue = 2131099782;
        public static final int Tan = 2131099783;
        public static final int Teal = 2131099784;
        public static final int Thistle = 2131099785;
        public static final int Tomato = 2131099786;
        public static final int Turquoise = 2131099787;
        public static final int Violet = 2131099788;
        public static final int Wheat = 2131099789;
        public static final int White = 2131099790;
        public static final int WhiteSmoke = 2131099791;
        public static final int Yellow = 2131099792;
        public static final int YellowGreen = 2131099793;
        public static final int action_bar_bottom_line = 2131099822;
        public static final int cr_calemdar_widget_current_day_selector = 2131099901;
        public static final int cr_calemdar_widget_selected_day = 2131099902;
        public static final int cr_calendar_widget_calendar_current_day = 2131099903;
        public static final int cr_calendar_widget_calendar_old_month = 2131099904;
        public static final int cr_calendar_widget_done = 2131099905;
        public static final int cr_calendar_widget_done_pressed = 2131099906;
        public static final int item_bg_color = 2131100049;
        public static final int lightGray = 2131100054;

        private color() {}
    }

    public static final class dimen {
        public static final int action_bar_image_action_margin = 2131165265;
        public static final int actionbar_compat_button_home_width = 2131165266;
        public static final int actionbar_compat_button_width = 2131165267;
        public static final int actionbar_compat_height = 2131165268;
        public static final int actionbar_compat_home_button_padding = 2131165269;
        public static final int actionbar_dropdown_height = 2131165270;
        public static final int actionbar_dropdown_vertical_offset = 2131165271;
        public static final int actionbar_dropdown_width = 2131165272;
        public static final int actionbar_height = 2131165273;
        public static final int actionbar_image_action_height = 2131165274;
        public static final int actionbar_image_action_width = 2131165275;
        public static final int actionbar_image_home_height = 2131165276;
        public static final int actionbar_image_home_right_margin = 2131165277;
        public static final int actionbar_image_home_width = 2131165278;
        public static final int cr_calendar_widget_width = 2131165307;
        public static final int cr_calendar_widget_width_land = 2131165308;
        public static final int drawer_image_height = 2131165361;
        public static final int drawer_width = 2131165362;
        public static final int horizontal_margin = 2131165410;
        public static final int iam_halfscreen_check_size = 2131165453;
        public static final int iam_halfscreen_check_text_margin = 2131165454;
        public static final int iam_halfscreen_check_text_size = 2131165455;
        public static final int item_bottom_internal_margin = 2131165456;
        public static final int item_horizontal_internal_margin = 2131165457;
        public static final int item_margin = 2131165458;
        public static final int item_subtitle_textSize = 2131165459;
        public static final int item_title_textSize = 2131165460;
        public static final int list_item_video_grid_height = 2131165465;
        public static final int list_item_video_list_iconwidth = 2131165466;
        public static final int list_item_video_list_thumbnail_height = 2131165467;
        public static final int tab_host_default_height = 2131166128;
        public static final int thumbs_size = 2131166130;

        private dimen() {}
    }

    public static final class drawable {
        public static final int actionbar_compat_item = 2131230858;
        public static final int actionbar_compat_item_focused = 2131230859;
        public static final int actionbar_compat_item_pressed = 2131230860;
        public static final int ad_grid_border = 2131230865;
        public static final int check = 2131230969;
        public static final int colored_bar = 2131230990;
        public static final int cr_calendar_widget_button_drawable = 2131231013;
        public static final int cr_calendar_widget_selected_day = 2131231014;
        public static final int cr_calendar_widget_today_day_indicator = 2131231015;
        public static final int iam_close = 2131231185;
        public static final int phone = 2131231613;
        public static final int rounded_corner_datepicker = 2131231625;
        public static final int stars = 2131231639;
        public static final int test_drawable_drawer_test_icon = 2131231658;
        public static final int viewpager_dot_selected = 2131231673;
        public static final int viewpager_dot_unselected = 2131231674;
        public static final int weathericon = 2131231687;

        private drawable() {}
    }

    public static final class id {
        public static final int CRAdNotificationRelativeLayout = 2131361795;
        public static final int IAMBackgroundImage = 2131361802;
        public static final int IAMBodyImage = 2131361803;
        public static final int IAMBodyText = 2131361804;
        public static final int IAMButton = 2131361805;
        public static final int IAMCloseButton = 2131361806;
        public static final int IAMConfirmButton = 2131361807;
        public static final int IAMHalfScreenHeader = 2131361808;
        public static final int IAMHalfScreenRoot = 2131361809;
        public static final int IAMHalfScreenText1 = 2131361810;
        public static final int IAMHalfScreenText2 = 2131361811;
        public static final int IAMHalfScreenText3 = 2131361812;
        public static final int IAMHalfScreenText4 = 2131361813;
        public static final int IAMHeaderImage = 2131361814;
        public static final int IAMIconImage = 2131361815;
        public static final int IAMMark1 = 2131361816;
        public static final int IAMMark2 = 2131361817;
        public static final int IAMMark3 = 2131361818;
        public static final int IAMMark4 = 2131361819;
        public static final int IAMProgressBar = 2131361820;
        public static final int IAMRatingView = 2131361821;
        public static final int IAMRoot = 2131361822;
        public static final int IAMSubtitle = 2131361823;
        public static final int IAMTitle = 2131361824;
        public static final int IAMTitleText = 2131361825;
        public static final int IAMVideoContainer = 2131361826;
        public static final int IAM_checks_layout = 2131361827;
        public static final int actionbar_compat = 2131361923;
        public static final int actionbar_compat_item_refresh = 2131361924;
        public static final int actionbar_compat_item_refresh_progress = 2131361925;
        public static final int actionbar_compat_title = 2131361926;
        public static final int adButtonCancel = 2131361930;
        public static final int adButtonContainer = 2131361931;
        public static final int adButtonDelay = 2131361932;
        public static final int adButtonStore = 2131361933;
        public static final int adFooter = 2131361936;
        public static final int adHeader = 2131361937;
        public static final int adImage = 2131361938;
        public static final int adMessage = 2131361939;
        public static final int adTextContainer = 2131361940;
        public static final int adTitle = 2131361941;
        public static final int cancelButton = 2131362128;
        public static final int clickRemove = 2131362154;
        public static final int confirmationButtonWrapper = 2131362185;
        public static final int dateString = 2131362215;
        public static final int day1 = 2131362225;
        public static final int day2 = 2131362226;
        public static final int day3 = 2131362227;
        public static final int day4 = 2131362228;
        public static final int day5 = 2131362229;
        public static final int day6 = 2131362230;
        public static final int day7 = 2131362231;
        public static final int flingRemove = 2131362446;
        public static final int footerView = 2131362451;
        public static final int headerView = 2131362506;
        public static final int listview_background_shape = 2131362683;
        public static final int menu_refresh = 2131362725;
        public static final int monthsListview = 2131362735;
        public static final int okButton = 2131362821;
        public static final int onDown = 2131362823;
        public static final int onLongPress = 2131362825;
        public static final int onMove = 2131362826;
        public static final int tableRow0 = 2131363111;
        public static final int tableRow1 = 2131363112;
        public static final int tableRow10 = 2131363113;
        public static final int tableRow2 = 2131363114;
        public static final int tableRow3 = 2131363115;
        public static final int tableRow4 = 2131363116;
        public static final int title = 2131363195;
        public static final int year = 2131363306;

        private id() {}
    }

    public static final class layout {
        public static final int actionbar_indeterminate_progress = 2131558428;
        public static final int cr_adnotification_dialog_extended = 2131558473;
        public static final int fragment_datepicker_dialog = 2131558564;
        public static final int grid_ad_item = 2131558567;
        public static final int iam_halfscreen_header = 2131558591;
        public static final int iam_halfscreen_header_videoimage = 2131558592;
        public static final int iam_halfscreenad_image = 2131558593;
        public static final int iam_halfscreenad_text = 2131558594;
        public static final int iam_halfscreenad_video = 2131558595;
        public static final int list_ad_item = 2131558636;
        public static final int view_actionbar_compat = 2131558809;
        public static final int view_calendar_widget = 2131558810;
        public static final int viewpager_indicator = 2131558811;

        private layout() {}
    }

    public static final class plurals {
        public static final int duration_days = 2131886084;
        public static final int duration_hours = 2131886085;
        public static final int duration_minutes = 2131886086;
        public static final int duration_months = 2131886087;
        public static final int duration_seconds = 2131886088;
        public static final int duration_years = 2131886089;

        private plurals() {}
    }

    public static final class string {
        public static final int No_thank_you = 2132017153;
        public static final int Rate = 2132017180;
        public static final int Rate_x = 2132017181;
        public static final int Remind_me_later = 2132017182;
        public static final int ago = 2132017233;
        public static final int app_name = 2132017251;
        public static final int cancel = 2132017308;
        public static final int celcius = 2132017310;
        public static final int cm = 2132017319;
        public static final int day = 2132017353;
        public static final int days = 2132017354;
        public static final int drawer_close = 2132017424;
        public static final int drawer_open = 2132017425;
        public static final int duration_days_plural = 2132017430;
        public static final int duration_days_shorthand = 2132017431;
        public static final int duration_days_singular = 2132017432;
        public static final int duration_hours_plural = 2132017433;
        public static final int duration_hours_shorthand = 2132017434;
        public static final int duration_hours_singular = 2132017435;
        public static final int duration_minutes_plural = 2132017436;
        public static final int duration_minutes_shorthand = 2132017437;
        public static final int duration_minutes_singular = 2132017438;
        public static final int duration_months_plural = 2132017439;
        public static final int duration_months_shorthand = 2132017440;
        public static final int duration_months_singular = 2132017441;
        public static final int duration_seconds_plural = 2132017442;
        public static final int duration_seconds_shorthand = 2132017443;
        public static final int duration_seconds_singular = 2132017444;
        public static final int duration_years_plural = 2132017445;
        public static final int duration_years_shorthand = 2132017446;
        public static final int duration_years_singular = 2132017447;
        public static final int east = 2132017448;
        public static final int facebook_login_success = 2132017520;
        public static final int facebook_logout_success = 2132017521;
        public static final int fahrenheit = 2132017522;
        public static final int feet = 2132017527;
        public static final int hour = 2132017607;
        public static final int hours = 2132017608;
        public static final int inches = 2132017623;
        public static final int inhg = 2132017625;
        public static final int kelvin = 2132017703;
        public static final int km = 2132017704;
        public static final int kmh = 2132017705;
        public static final int kn = 2132017706;
        public static final int mbar = 2132017820;
        public static final int meter = 2132017821;
        public static final int mile = 2132017822;
        public static final int minute = 2132017823;
        public static final int minutes = 2132017824;
        public static final int mm = 2132017825;
        public static final int month = 2132017826;
        public static final int months = 2132017827;
        public static final int mph = 2132017829;
        public static final int ms = 2132017830;
        public static final int multiple_selected = 2132017893;
        public static final int north = 2132017917;
        public static final int ok = 2132017935;
        public static final int retry = 2132017967;
        public static final int review_later = 2132017968;
        public static final int review_no = 2132017969;
        public static final int review_rate = 2132017970;
        public static final int second = 2132018024;
        public static final int seconds = 2132018025;
        public static final int single_selected = 2132018087;
        public static final int south = 2132018090;
        public static final int toast_error = 2132018129;
        public static final int west = 2132018149;
        public static final int year = 2132018164;
        public static final int years = 2132018165;

        private string() {}
    }

    public static final class style {
        public static final int FullscreenNotificationDialog = 2132083031;
        public static final int NotificationAnimation = 2132083057;
        public static final int NotificationDialog = 2132083058;
        public static final int cr_calendar_widget_active_day_layout = 2132083953;
        public static final int cr_calendar_widget_active_day_layout_daynumber = 2132083954;
        public static final int cr_calendar_widget_active_day_layout_land = 2132083955;
        public static final int cr_calendar_widget_active_day_layout_month = 2132083956;
        public static final int cr_calendar_widget_active_day_layout_year = 2132083957;
        public static final int cr_calendar_widget_active_day_of_the_week = 2132083958;
        public static final int cr_calendar_widget_day_cell = 2132083959;
        public static final int cr_calendar_widget_day_of_week = 2132083960;
        public static final int cr_calendar_widget_style = 2132083961;

        private style() {}
    }

    public static final class styleable {
        public static final int ActionBarTheme_actionbarCompatItemHomeStyle = 0;
        public static final int ActionBarTheme_actionbarCompatItemStyle = 1;
        public static final int ActionBarTheme_actionbarCompatProgressIndicatorStyle = 2;
        public static final int ActionBarTheme_actionbarCompatTitleStyle = 3;
        public static final int[] ActionBarTheme = {2130968615, 2130968616, 2130968617, 2130968618};
        public static final int BezelImageView_borderDrawable = 0;
        public static final int BezelImageView_maskDrawable = 1;
        public static final int[] BezelImageView = {2130968720, 2130969502};
        public static final int CrRatingView_emptyColor = 0;
        public static final int CrRatingView_fullColor = 1;
        public static final int[] CrRatingView = {2130969099, 2130969224};
        public static final int DragSortListView_click_remove_id = 0;
        public static final int DragSortListView_collapsed_height = 1;
        public static final int DragSortListView_drag_enabled = 2;
        public static final int DragSortListView_drag_handle_id = 3;
        public static final int DragSortListView_drag_scroll_start = 4;
        public static final int DragSortListView_drag_start_mode = 5;
        public static final int DragSortListView_drop_animation_duration = 6;
        public static final int DragSortListView_fling_handle_id = 7;
        public static final int DragSortListView_float_alpha = 8;
        public static final int DragSortListView_float_background_color = 9;
        public static final int DragSortListView_max_drag_scroll_speed = 10;
        public static final int DragSortListView_remove_animation_duration = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 13;
        public static final int DragSortListView_slide_shuffle_speed = 14;
        public static final int DragSortListView_sort_enabled = 15;
        public static final int DragSortListView_track_drag_sort = 16;
        public static final int DragSortListView_use_default_controller = 17;
        public static final int[] DragSortListView = {2130968837, 2130968857, 2130969048, 2130969049, 2130969050, 2130969051, 2130969085, 2130969167, 2130969168, 2130969169, 2130969561, 2130969749, 2130969750, 2130969751, 2130969843, 2130969848, 2130970095, 2130970126};
        public static final int TypeFaceTextView_typeface = 0;
        public static final int[] TypeFaceTextView = {2130970106};
        public static final int ViewPagerDotsView_amountOfDots = 0;
        public static final int ViewPagerDotsView_paddingBetweenDots = 1;
        public static final int[] ViewPagerDotsView = {2130968646, 2130969656};

        private styleable() {}
    }
}
