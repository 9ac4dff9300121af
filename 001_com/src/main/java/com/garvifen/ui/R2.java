/*
 * Holds fixed int keys for one UI module's animations, attributes, colors, dimensions, drawables,
 * view ids, layouts, strings and styles, with one nested class per kind, so callers write a name
 * such as R2.Color2.white instead of a bare number. R2 has no methods and no instance state, and
 * every field in it is static final. Styleable ties the groups together: each of its int arrays
 * lists attribute keys, and each constant named Array_attr is the position in that array of the
 * key that Attr holds under attr. All fields but one are compile-time constants, so their numbers
 * are copied into calling classes when those are compiled, and a change here reaches a caller only
 * once that caller is rebuilt.
 */
package com.garvifen.ui;

/**
 * All data sits in static fields of the nested classes. Because two nested classes are named
 * String and Integer, any simple use of those names inside R2's body resolves to the nested
 * classes rather than to java.lang.String or java.lang.Integer, so code added here must spell out
 * the java.lang names.
 */
public final class R2 {
    /**
     * Animation keys. Anim.clockwise and Anim.counterclockwise are separate values from
     * Drawable2.closewise and Drawable2.counterclosewise, so a key from one class cannot be passed
     * where a key from the other is expected.
     */
    public static final class Anim {
        public static final int anim_slide_left_in = 2131034123;
        public static final int anim_slide_left_out = 2131034124;
        public static final int anim_slide_right_in = 2131034125;
        public static final int anim_slide_right_out = 2131034126;
        public static final int clockwise = 2131034129;
        public static final int counterclockwise = 2131034130;
    }

    /**
     * Attribute keys. These same numbers reappear as elements of the Styleable arrays, and that
     * equality is the only link between an attribute here and an index constant there. Example:
     * correction is 2130772027, Styleable.App[17] holds 2130772027, and App_correction is 17.
     */
    public static final class Attr {
        /**
         * Styleable.DialogStyle holds this key as its single element, at position 0, and no index
         * constant names that position.
         */
        public static final int DialogStyle = 2130772228;
        public static final int bgColor = 2130771968;
        public static final int circleColor = 2130771970;
        public static final int correction = 2130772027;
        public static final int dialogButtonStyle = 2130772222;
        public static final int dialogEditTextStyle = 2130772223;
        public static final int dialogNegativeBg = 2130772226;
        public static final int dialogNegativeTextColor = 2130772224;
        public static final int dialogPositiveBg = 2130772227;
        public static final int dialogPositiveTextColor = 2130772225;
        public static final int dialogTextBodyStyle = 2130772221;
        public static final int dialogTitleStyle = 2130772220;
        public static final int displace = 2130772012;
        public static final int emptyText = 2130772237;
        public static final int gestureCode = 2130772026;
        public static final int gestureColor = 2130772023;
        public static final int gestureWidth = 2130772024;
        /**
         * The ksw keys form one unbroken run from kswThumbDrawable 2130772436 to
         * kswAutoAdjustTextPosition 2130772456, 21 values in all. Styleable.SwitchButton lists
         * them in that numeric order, not in the alphabetical order used here, so the place of a
         * field in this list says nothing about its SwitchButton index.
         */
        public static final int kswAnimationDuration = 2130772451;
        public static final int kswAutoAdjustTextPosition = 2130772456;
        public static final int kswBackColor = 2130772448;
        public static final int kswBackDrawable = 2130772447;
        public static final int kswBackMeasureRatio = 2130772450;
        public static final int kswBackRadius = 2130772446;
        public static final int kswFadeBack = 2130772449;
        public static final int kswTextMarginH = 2130772455;
        public static final int kswTextOff = 2130772454;
        public static final int kswTextOn = 2130772453;
        public static final int kswThumbColor = 2130772437;
        public static final int kswThumbDrawable = 2130772436;
        public static final int kswThumbHeight = 2130772444;
        public static final int kswThumbMargin = 2130772438;
        public static final int kswThumbMarginBottom = 2130772440;
        public static final int kswThumbMarginLeft = 2130772441;
        public static final int kswThumbMarginRight = 2130772442;
        public static final int kswThumbMarginTop = 2130772439;
        public static final int kswThumbRadius = 2130772445;
        public static final int kswThumbWidth = 2130772443;
        public static final int kswTintColor = 2130772452;
        /**
         * layoutManager, spanCount, reverseLayout and stackFromEnd are 2130772383 to 2130772386 in
         * that order, which is also their order at positions 1 to 4 of Styleable.RecyclerView.
         */
        public static final int layoutManager = 2130772383;
        public static final int leftImg = 2130772240;
        /**
         * No normal_4 or selected_4 field exists, yet the numbered keys stay consecutive: normal_3
         * is 2130772031 and normal_5 is 2130772032, so in Styleable.App they sit at neighbouring
         * positions 21 and 22.
         */
        public static final int normal = 2130772020;
        public static final int normal_0 = 2130772028;
        public static final int normal_1 = 2130772029;
        public static final int normal_2 = 2130772030;
        public static final int normal_3 = 2130772031;
        public static final int normal_5 = 2130772032;
        public static final int normal_6 = 2130772033;
        public static final int normal_7 = 2130772034;
        public static final int normal_8 = 2130772035;
        public static final int pager_indicator_selected = 2130772044;
        public static final int pager_indicator_unselected = 2130772045;
        public static final int percent = 2130772025;
        public static final int pieAngle = 2130772013;
        public static final int pieColors = 2130772010;
        public static final int pieTextPadding = 2130772018;
        public static final int pieValues = 2130772011;
        /**
         * The ptr_ keys from ptr_column_num 2130772343 up to ptr_mode 2130772363 are consecutive
         * and make up Styleable.PtrFrameLayout in numeric order. ptr_rotate_ani_time, 2130772342,
         * sits just below that run and belongs to Styleable.PtrClassicHeader instead.
         */
        public static final int ptr_column_num = 2130772343;
        public static final int ptr_content = 2130772349;
        public static final int ptr_duration_to_back_footer = 2130772357;
        public static final int ptr_duration_to_back_header = 2130772356;
        public static final int ptr_duration_to_back_refresh = 2130772355;
        public static final int ptr_duration_to_close_either = 2130772358;
        public static final int ptr_duration_to_close_footer = 2130772360;
        public static final int ptr_duration_to_close_header = 2130772359;
        public static final int ptr_footer = 2130772350;
        public static final int ptr_header = 2130772348;
        public static final int ptr_keep_header_when_refresh = 2130772362;
        public static final int ptr_list_divider = 2130772344;
        public static final int ptr_list_hasDivider = 2130772347;
        public static final int ptr_list_view = 2130772345;
        public static final int ptr_mode = 2130772363;
        public static final int ptr_pull_to_fresh = 2130772361;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772354;
        public static final int ptr_resistance = 2130772351;
        public static final int ptr_resistance_footer = 2130772353;
        public static final int ptr_resistance_header = 2130772352;
        public static final int ptr_rotate_ani_time = 2130772342;
        public static final int ptr_show_empty = 2130772346;
        public static final int reverseLayout = 2130772385;
        public static final int rightImg = 2130772241;
        public static final int selected = 2130772021;
        public static final int selected_0 = 2130772036;
        public static final int selected_1 = 2130772037;
        public static final int selected_2 = 2130772038;
        public static final int selected_3 = 2130772039;
        public static final int selected_5 = 2130772040;
        public static final int selected_6 = 2130772041;
        public static final int selected_7 = 2130772042;
        public static final int selected_8 = 2130772043;
        public static final int spanCount = 2130772384;
        public static final int stackFromEnd = 2130772386;
        public static final int text = 2130772015;
        public static final int textColor = 2130772016;
        public static final int textPaddingLeft = 2130772017;
        public static final int textRight = 2130772019;
        public static final int textSize = 2130772014;
        public static final int tipText = 2130772242;
        public static final int unselected = 2130772022;
    }

    /**
     * Color keys. The ksw_md_ entries here are unrelated to the ksw attribute keys in Attr:
     * Attr.kswBackColor is 2130772448 while ksw_md_back_color is 2131624485, so one cannot stand
     * in for the other.
     */
    public static final class Color2 {
        public static final int edit_cursor_gray = 2131624092;
        public static final int ksw_md_back_color = 2131624485;
        public static final int ksw_md_ripple_checked = 2131624237;
        public static final int ksw_md_ripple_normal = 2131624238;
        public static final int ksw_md_solid_checked = 2131624239;
        public static final int ksw_md_solid_checked_disable = 2131624240;
        public static final int ksw_md_solid_disable = 2131624241;
        public static final int ksw_md_solid_normal = 2131624242;
        public static final int ksw_md_solid_shadow = 2131624243;
        public static final int transparent = 2131624418;
        public static final int ui_base_button_divider = 2131624420;
        public static final int ui_base_color_activity_background_default = 2131624421;
        public static final int ui_base_color_black_light = 2131624422;
        public static final int ui_base_color_blue = 2131624423;
        public static final int ui_base_color_btn_normal = 2131624424;
        public static final int ui_base_color_btn_pressed = 2131624425;
        public static final int ui_base_color_gray_light = 2131624426;
        public static final int ui_base_color_green = 2131624427;
        public static final int ui_base_color_label_bg = 2131624428;
        public static final int ui_base_color_main_gray = 2131624429;
        public static final int ui_base_color_orange = 2131624430;
        public static final int ui_base_color_orange_dark = 2131624431;
        public static final int ui_base_color_red = 2131624432;
        public static final int ui_base_color_white = 2131624433;
        public static final int ui_base_color_white_gray = 2131624434;
        public static final int ui_base_main_gray = 2131624435;
        public static final int white = 2131624454;
    }

    /**
     * Dimension keys. Every field except indexview_margin carries its value in its own
     * declaration.
     */
    public static final class Dimen {
        public static final int header_footer_left_right_padding = 2131362620;
        public static final int header_footer_top_bottom_padding = 2131362621;
        /**
         * Declared as a blank final and assigned in the static block below, so it is not a
         * compile-time constant. It cannot serve as a switch case label or an annotation value,
         * and callers read it when the program runs instead of having 2131362426 copied into their
         * compiled code.
         */
        public static final int indexview_margin;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362629;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131362630;
        public static final int item_touch_helper_swipe_escape_velocity = 2131362631;
        public static final int ksw_md_thumb_ripple_size = 2131362632;
        public static final int ksw_md_thumb_shadow_inset = 2131362633;
        public static final int ksw_md_thumb_shadow_inset_bottom = 2131362634;
        public static final int ksw_md_thumb_shadow_inset_top = 2131362635;
        public static final int ksw_md_thumb_shadow_offset = 2131362636;
        public static final int ksw_md_thumb_shadow_size = 2131362637;
        public static final int ksw_md_thumb_solid_inset = 2131362638;
        public static final int ksw_md_thumb_solid_size = 2131362639;
        public static final int ui_base_actionbar_height = 2131362681;
        public static final int ui_base_activity_margin = 2131362682;
        public static final int ui_base_float_button_height_dimen = 2131362683;
        public static final int ui_base_float_button_text_size = 2131362684;
        public static final int ui_base_internal_button_margin_bottom = 2131362685;
        public static final int ui_base_layout_margin = 2131362686;
        public static final int ui_base_text_size_big_dimen = 2131362687;
        public static final int ui_base_text_size_large_dimen = 2131362688;
        public static final int ui_base_text_size_mini_dimen = 2131362689;
        public static final int ui_base_text_size_normal_dimen = 2131362690;
        public static final int ui_base_text_size_small_dimen = 2131362691;

        static {
            // Runs once, when Dimen is initialized. A blank static final must be definitely
            // assigned exactly once, so deleting this line, or assigning the field a second time,
            // stops the class from compiling.
            indexview_margin = 2131362426;
        }
    }

    /**
     * Drawable keys. The jh and jhz series each run 1 to 16, but their values follow the string
     * order of the names: jh1 is 2130838484, jh10 is 2130838485 and jh2 is 2130838492. A jhN key
     * therefore cannot be computed by adding N to jh1; it has to be picked by name.
     */
    public static final class Drawable2 {
        public static final int back = 2130837588;
        public static final int back_gray = 2130837589;
        public static final int back_white = 2130837591;
        public static final int bg_actionbar_item = 2130837596;
        public static final int bg_back_black_selector = 2130837598;
        public static final int bg_back_white_selector = 2130837599;
        public static final int bg_help_black_selector = 2130837744;
        public static final int bg_kaiqi_caifu = 2130837759;
        public static final int bg_search_black_selector = 2130837815;
        public static final int bg_share_black_selector = 2130837823;
        public static final int bg_share_white_selector = 2130837824;
        public static final int bg_ui_base_float_button_selector = 2130837837;
        public static final int bg_ui_base_gray_with_border = 2130837838;
        public static final int bg_ui_base_internal_button_selector = 2130837839;
        public static final int bg_ui_base_white_with_border = 2130837840;
        public static final int bg_white_big_corner = 2130837848;
        public static final int closewise = 2130837904;
        public static final int color_cursor_shape = 2130837906;
        public static final int counterclosewise = 2130837908;
        public static final int default_divider = 2130837915;
        public static final int dialog_bg = 2130837926;
        public static final int dialog_btn_bg = 2130837927;
        public static final int dialog_divider_vertical = 2130837928;
        public static final int empty_logo = 2130837936;
        public static final int help_black = 2130838012;
        public static final int help_gray = 2130838013;
        public static final int ic_404 = 2130838032;
        public static final int ic_no_record = 2130838316;
        public static final int ic_notice_close = 2130838317;
        public static final int ic_notice_horn = 2130838318;
        public static final int ic_notice_right_arrow = 2130838319;
        public static final int jh1 = 2130838484;
        public static final int jh10 = 2130838485;
        public static final int jh11 = 2130838486;
        public static final int jh12 = 2130838487;
        public static final int jh13 = 2130838488;
        public static final int jh14 = 2130838489;
        public static final int jh15 = 2130838490;
        public static final int jh16 = 2130838491;
        public static final int jh2 = 2130838492;
        public static final int jh3 = 2130838493;
        public static final int jh4 = 2130838494;
        public static final int jh5 = 2130838495;
        public static final int jh6 = 2130838496;
        public static final int jh7 = 2130838497;
        public static final int jh8 = 2130838498;
        public static final int jh9 = 2130838499;
        /**
         * Same pattern as the jh series: jhz1 is 2130838500, jhz10 follows at 2130838501, and jhz9
         * ends the run at 2130838515.
         */
        public static final int jhz1 = 2130838500;
        public static final int jhz10 = 2130838501;
        public static final int jhz11 = 2130838502;
        public static final int jhz12 = 2130838503;
        public static final int jhz13 = 2130838504;
        public static final int jhz14 = 2130838505;
        public static final int jhz15 = 2130838506;
        public static final int jhz16 = 2130838507;
        public static final int jhz2 = 2130838508;
        public static final int jhz3 = 2130838509;
        public static final int jhz4 = 2130838510;
        public static final int jhz5 = 2130838511;
        public static final int jhz6 = 2130838512;
        public static final int jhz7 = 2130838513;
        public static final int jhz8 = 2130838514;
        public static final int jhz9 = 2130838515;
        public static final int ksw_md_thumb = 2130838525;
        public static final int list_refreshing_wheel = 2130838534;
        public static final int loading_logo = 2130838538;
        public static final int muluweixuanzhong = 2130838570;
        public static final int muluxuanzhong = 2130838571;
        public static final int ptr_rotate_arrow = 2130838640;
        public static final int ptr_rotate_arrow_up = 2130838641;
        public static final int search_black = 2130838687;
        public static final int search_gray = 2130838688;
        public static final int shape_divider_bg = 2130838745;
        public static final int share_black = 2130838755;
        public static final int share_gray = 2130838756;
        public static final int share_white = 2130838758;
        public static final int ui_base_arrow_right_gray = 2130838802;
        public static final int ui_base_bg_gray_light_solid = 2130838803;
        public static final int ui_base_bg_orange_dark_solid = 2130838804;
        public static final int ui_base_bg_orange_solid = 2130838805;
        public static final int ui_base_bg_white_gray = 2130838806;
        public static final int ui_base_bg_white_gray_with_border = 2130838807;
        public static final int ui_base_divider_horizontal = 2130838808;
        public static final int ui_base_divider_vertical = 2130838809;
    }

    /**
     * View id keys. Id.text (2131690915) and Attr.text (2130772015) share a simple name but not a
     * value, so once both are statically imported a bare text is ambiguous and must be qualified
     * with its class.
     */
    public static final class Id {
        public static final int appbar = 2131691861;
        public static final int both = 2131689573;
        public static final int content = 2131689659;
        public static final int coordinator_layout = 2131691860;
        public static final int default_listview = 2131691863;
        public static final int emptyContent = 2131691070;
        public static final int emptyGroup = 2131691824;
        public static final int emptyLogo = 2131691345;
        public static final int empty_data_hint = 2131690167;
        public static final int garvifen_loading = 2131691973;
        public static final int fl_inner = 2131691932;
        public static final int img_empty = 2131692010;
        public static final int img_left = 2131690978;
        public static final int img_right = 2131690982;
        public static final int item_touch_helper_previous_elevation = 2131689486;
        public static final int list = 2131691018;
        public static final int loadMore = 2131689574;
        public static final int negativeButton = 2131692017;
        public static final int none = 2131689505;
        public static final int positiveButton = 2131692018;
        /**
         * These five ids occupy 2131690906 to 2131690910, but in the order header_text,
         * header_title, header_last_update, rotate_view, progressbar, which is not the name order
         * used here.
         */
        public static final int ptr_classic_header_rotate_view = 2131690909;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131690908;
        public static final int ptr_classic_header_rotate_view_header_text = 2131690906;
        public static final int ptr_classic_header_rotate_view_header_title = 2131690907;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131690910;
        public static final int ptr_layout = 2131691859;
        public static final int ptr_layout2 = 2131691862;
        public static final int pull_to_refresh_image = 2131691933;
        public static final int pull_to_refresh_progress = 2131691934;
        public static final int pull_to_refresh_sub_text = 2131691936;
        public static final int pull_to_refresh_text = 2131691935;
        public static final int recycle = 2131691823;
        public static final int refresh = 2131689575;
        public static final int scrollView = 2131689614;
        public static final int subTitle = 2131692016;
        public static final int text = 2131690915;
        public static final int tip = 2131690573;
        public static final int title = 2131689605;
        public static final int tv_no_more_data = 2131692012;
        public static final int tv_start_manage = 2131691847;
        public static final int txt_empty = 2131692011;
        public static final int txt_tip = 2131690821;
    }

    /**
     * The simple name Integer inside R2 means this nested class, so code placed in R2 that needs
     * the boxed type must write java.lang.Integer.
     */
    public static final class Integer {
        public static final int ui_base_default_load_duration = 2131492879;
    }

    /**
     * Layout keys, listed in name order. Their values rise in that same order, from 2130968851 for
     * cube_ptr_classic_default_footer to 2130969323 for view_dialog.
     */
    public static final class Layout2 {
        public static final int cube_ptr_classic_default_footer = 2130968851;
        public static final int cube_ptr_classic_default_header = 2130968852;
        public static final int cube_ptr_simple_loading = 2130968853;
        public static final int layout_garvifen_list = 2130969209;
        public static final int layout_list_empty_view = 2130969220;
        public static final int layout_little_yellow_tip = 2130969221;
        public static final int listview_demo = 2130969230;
        public static final int stock_new_dlg_loading_view = 2130969299;
        public static final int ui_base_layout_empty_view = 2130969317;
        public static final int ui_ptr_header_garvifen_home = 2130969319;
        public static final int view_dialog = 2130969323;
    }

    /**
     * The simple name String inside R2 means this nested class, so a field of text type declared
     * in R2 must use java.lang.String. Code outside R2 that imports R2.String by name shadows
     * java.lang.String in the same way.
     */
    public static final class String {
        /**
         * The cube_ptr_ keys run without gaps from 2131230753 to 2131230766 in the same
         * alphabetical order as listed.
         */
        public static final int cube_ptr_hours_ago = 2131230753;
        public static final int cube_ptr_last_update = 2131230754;
        public static final int cube_ptr_load_complete = 2131230755;
        public static final int cube_ptr_loading = 2131230756;
        public static final int cube_ptr_minutes_ago = 2131230757;
        public static final int cube_ptr_pull_down = 2131230758;
        public static final int cube_ptr_pull_down_to_refresh = 2131230759;
        public static final int cube_ptr_pull_up = 2131230760;
        public static final int cube_ptr_pull_up_to_load = 2131230761;
        public static final int cube_ptr_refresh_complete = 2131230762;
        public static final int cube_ptr_refreshing = 2131230763;
        public static final int cube_ptr_release_to_load = 2131230764;
        public static final int cube_ptr_release_to_refresh = 2131230765;
        public static final int cube_ptr_seconds_ago = 2131230766;
        public static final int loading_prompt = 2131232624;
        public static final int no_invest_record = 2131232879;
        public static final int text_begin_fortune_journey = 2131233231;
        public static final int text_garvifen_footer = 2131233232;
        public static final int text_garvifen_header = 2131233233;
        public static final int text_garvifen_release = 2131233234;
        public static final int text_garvifen_release_load = 2131233235;
        public static final int text_garvifen_start_load = 2131233236;
        public static final int text_garvifen_start_refresh = 2131233237;
        public static final int text_no_more_data = 2131233239;
        public static final int ui_base_string_empty_data = 2131233417;
    }

    /**
     * Style keys. Style.Dialog is a single int while Styleable.Dialog is an int array, so the
     * enclosing class alone decides which of the two a reference to Dialog means.
     */
    public static final class Style {
        public static final int ButtonBaseStyle = 2131427549;
        public static final int Dialog = 2131427556;
        public static final int DialogButton = 2131427562;
        public static final int DialogDefault = 2131427563;
        public static final int DialogText = 2131427565;
        public static final int DialogText_Body = 2131427566;
        public static final int DialogText_Title = 2131427567;
        public static final int Dialog_Transparent = 2131427559;
        public static final int FjrListViewStyle = 2131427582;
        public static final int FloatBottomButtonStyle = 2131427583;
        public static final int FloatButtonDividerStyle = 2131427584;
        public static final int InternalButtonStyle = 2131427591;
        public static final int SwitchButtonMD = 2131427611;
        public static final int activity_animator = 2131427798;
        public static final int list_divider = 2131427820;
    }

    /**
     * Each int[] lists attribute keys, and each constant named Array_attr gives the position of
     * attr's key in the array named by its prefix. Because positions are fixed by element order,
     * reordering, inserting or removing an element shifts every later position, and the matching
     * index constants must change in step. Every array here lists its keys in ascending numeric
     * order, which is why index order differs from the alphabetical order of the constants.
     */
    public static final class Styleable {
        /**
         * 36 consecutive keys from 2130772010 to 2130772045, so App[k] equals 2130772010 + k. For
         * example, App_pieAngle is 3, and App[3] is 2130772013, the value of Attr.pieAngle.
         */
        public static final int[] App = {2130772010, 2130772011, 2130772012,
                                         2130772013, 2130772014, 2130772015,
                                         2130772016, 2130772017, 2130772018,
                                         2130772019, 2130772020, 2130772021,
                                         2130772022, 2130772023, 2130772024,
                                         2130772025, 2130772026, 2130772027,
                                         2130772028, 2130772029, 2130772030,
                                         2130772031, 2130772032, 2130772033,
                                         2130772034, 2130772035, 2130772036,
                                         2130772037, 2130772038, 2130772039,
                                         2130772040, 2130772041, 2130772042,
                                         2130772043, 2130772044, 2130772045};
        /**
         * The App_ indexes are listed by name, not by value. To check one, subtract 2130772010
         * from the Attr key: Attr.pager_indicator_unselected 2130772045 gives 35.
         */
        public static final int App_correction = 17;
        public static final int App_displace = 2;
        public static final int App_gestureCode = 16;
        public static final int App_gestureColor = 13;
        public static final int App_gestureWidth = 14;
        public static final int App_normal = 10;
        public static final int App_normal_0 = 18;
        public static final int App_normal_1 = 19;
        public static final int App_normal_2 = 20;
        public static final int App_normal_3 = 21;
        public static final int App_normal_5 = 22;
        public static final int App_normal_6 = 23;
        public static final int App_normal_7 = 24;
        public static final int App_normal_8 = 25;
        public static final int App_pager_indicator_selected = 34;
        public static final int App_pager_indicator_unselected = 35;
        public static final int App_percent = 15;
        public static final int App_pieAngle = 3;
        public static final int App_pieColors = 0;
        public static final int App_pieTextPadding = 8;
        public static final int App_pieValues = 1;
        public static final int App_selected = 11;
        public static final int App_selected_0 = 26;
        public static final int App_selected_1 = 27;
        public static final int App_selected_2 = 28;
        public static final int App_selected_3 = 29;
        public static final int App_selected_5 = 30;
        public static final int App_selected_6 = 31;
        public static final int App_selected_7 = 32;
        public static final int App_selected_8 = 33;
        public static final int App_text = 5;
        public static final int App_textColor = 6;
        public static final int App_textPaddingLeft = 7;
        public static final int App_textRight = 9;
        public static final int App_textSize = 4;
        public static final int App_unselected = 12;
        /**
         * Element 0 matches no key in Attr. Its index constant, Dialog_android_windowBackground,
         * and the other four Dialog_ indexes appear further down, after the DialogTitle group.
         * Indexes 1 to 4 select Attr.dialogTitleStyle, dialogTextBodyStyle, dialogButtonStyle and
         * dialogEditTextStyle, whose keys are 2130772220 to 2130772223.
         */
        public static final int[] Dialog = {16842836, 2130772220, 2130772221,
                                            2130772222, 2130772223};
        /**
         * These constants sit above the DialogButton array but only number its positions. For
         * example, dialogNegativeTextColor is 1 because its key, 2130772224, is the array's second
         * element, and dialogPositiveBg is 4 because 2130772227 is the fifth.
         */
        public static final int DialogButton_android_textSize = 0;
        public static final int DialogButton_dialogNegativeBg = 3;
        public static final int DialogButton_dialogNegativeTextColor = 1;
        public static final int DialogButton_dialogPositiveBg = 4;
        public static final int DialogButton_dialogPositiveTextColor = 2;
        /**
         * Element 0, 16842901, is also element 0 of DialogEditText, DialogTextBody and
         * DialogTitle, and each of those arrays names position 0 with a constant ending in
         * android_textSize.
         */
        public static final int[] DialogButton = {16842901, 2130772224,
                                                  2130772225, 2130772226,
                                                  2130772227};
        /**
         * All five elements fall outside the Attr keys, so every index constant for this array
         * carries the android_ prefix. Positions 0 to 4 follow the ascending values, from 16842901
         * up to 16843618.
         */
        public static final int[] DialogEditText = {16842901, 16842904,
                                                    16842906, 16842964,
                                                    16843618};
        public static final int DialogEditText_android_background = 3;
        public static final int DialogEditText_android_textColor = 1;
        public static final int DialogEditText_android_textColorHint = 2;
        public static final int DialogEditText_android_textCursorDrawable = 4;
        public static final int DialogEditText_android_textSize = 0;
        /**
         * Its single element equals Attr.DialogStyle, so its only position is 0, and no constant
         * names it.
         */
        public static final int[] DialogStyle = {2130772228};
        /**
         * It holds the same six keys in the same order as DialogTitle below, so each
         * DialogTextBody_ index equals the DialogTitle_ index with the same suffix, for example
         * paddingRight at 4 in both. The two are still separate array objects.
         */
        public static final int[] DialogTextBody = {16842901, 16842904,
                                                    16842966, 16842967,
                                                    16842968, 16842969};
        public static final int DialogTextBody_android_paddingBottom = 5;
        public static final int DialogTextBody_android_paddingLeft = 2;
        public static final int DialogTextBody_android_paddingRight = 4;
        public static final int DialogTextBody_android_paddingTop = 3;
        public static final int DialogTextBody_android_textColor = 1;
        public static final int DialogTextBody_android_textSize = 0;
        public static final int[] DialogTitle = {16842901, 16842904, 16842966,
                                                 16842967, 16842968, 16842969};
        public static final int DialogTitle_android_paddingBottom = 5;
        public static final int DialogTitle_android_paddingLeft = 2;
        public static final int DialogTitle_android_paddingRight = 4;
        public static final int DialogTitle_android_paddingTop = 3;
        public static final int DialogTitle_android_textColor = 1;
        public static final int DialogTitle_android_textSize = 0;
        /**
         * These indexes belong to Styleable.Dialog, declared further up. The prefix Dialog_, with
         * nothing between Dialog and the underscore, is what separates them from the
         * DialogButton_, DialogEditText_, DialogTextBody_ and DialogTitle_ indexes.
         */
        public static final int Dialog_android_windowBackground = 0;
        public static final int Dialog_dialogButtonStyle = 3;
        public static final int Dialog_dialogEditTextStyle = 4;
        public static final int Dialog_dialogTextBodyStyle = 2;
        public static final int Dialog_dialogTitleStyle = 1;
        /**
         * Its single key equals Attr.emptyText, 2130772237, hence GarvifenEmptyView_emptyText is
         * 0.
         */
        public static final int[] GarvifenEmptyView = {2130772237};
        public static final int GarvifenEmptyView_emptyText = 0;
        /**
         * Keys 2130772240 to 2130772242 equal Attr.leftImg, rightImg and tipText, which gives the
         * indexes 0, 1 and 2 below.
         */
        public static final int[] GarvifenYellowTipView = {2130772240,
                                                         2130772241,
                                                         2130772242};
        public static final int GarvifenYellowTipView_leftImg = 0;
        public static final int GarvifenYellowTipView_rightImg = 1;
        public static final int GarvifenYellowTipView_tipText = 2;
        /**
         * Its single key equals Attr.ptr_rotate_ani_time, 2130772342, hence index 0.
         */
        public static final int[] PtrClassicHeader = {2130772342};
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        /**
         * 21 consecutive ptr_ keys starting at 2130772343, so an index is its key minus
         * 2130772343. For example, Attr.ptr_resistance 2130772351 gives
         * PtrFrameLayout_ptr_resistance 8, and ptr_mode 2130772363 gives 20, the last position.
         */
        public static final int[] PtrFrameLayout = {2130772343, 2130772344,
                                                    2130772345, 2130772346,
                                                    2130772347, 2130772348,
                                                    2130772349, 2130772350,
                                                    2130772351, 2130772352,
                                                    2130772353, 2130772354,
                                                    2130772355, 2130772356,
                                                    2130772357, 2130772358,
                                                    2130772359, 2130772360,
                                                    2130772361, 2130772362,
                                                    2130772363};
        public static final int PtrFrameLayout_ptr_column_num = 0;
        public static final int PtrFrameLayout_ptr_content = 6;
        public static final int PtrFrameLayout_ptr_duration_to_back_footer = 14;
        public static final int PtrFrameLayout_ptr_duration_to_back_header = 13;
        public static final int PtrFrameLayout_ptr_duration_to_back_refresh = 12;
        public static final int PtrFrameLayout_ptr_duration_to_close_either = 15;
        public static final int PtrFrameLayout_ptr_duration_to_close_footer = 17;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 16;
        public static final int PtrFrameLayout_ptr_footer = 7;
        public static final int PtrFrameLayout_ptr_header = 5;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 19;
        public static final int PtrFrameLayout_ptr_list_divider = 1;
        public static final int PtrFrameLayout_ptr_list_hasDivider = 4;
        public static final int PtrFrameLayout_ptr_list_view = 2;
        public static final int PtrFrameLayout_ptr_mode = 20;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 18;
        /**
         * Attr.ptr_ratio_of_header_height_to_refresh is 2130772354, which is 11 above 2130772343,
         * so this index is 11.
         */
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 11;
        public static final int PtrFrameLayout_ptr_resistance = 8;
        public static final int PtrFrameLayout_ptr_resistance_footer = 10;
        public static final int PtrFrameLayout_ptr_resistance_header = 9;
        public static final int PtrFrameLayout_ptr_show_empty = 3;
        /**
         * Element 0, 16842948, matches no key in Attr and is named by
         * RecyclerView_android_orientation. The other four are the layoutManager to stackFromEnd
         * keys from Attr, at positions 1 to 4.
         */
        public static final int[] RecyclerView = {16842948, 2130772383,
                                                  2130772384, 2130772385,
                                                  2130772386};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        /**
         * Two keys, 2130771968 and 2130771970, equal Attr.bgColor and Attr.circleColor. They are
         * one apart in position but two apart in value, so here an index cannot be found by
         * subtracting the first key.
         */
        public static final int[] RippleRelativeLayout = {2130771968,
                                                          2130771970};
        public static final int RippleRelativeLayout_bgColor = 0;
        public static final int RippleRelativeLayout_circleColor = 1;
        /**
         * 21 consecutive ksw keys starting at 2130772436, so the index of each is its key minus
         * 2130772436. For example, Attr.kswTintColor 2130772452 gives SwitchButton_kswTintColor
         * 16.
         */
        public static final int[] SwitchButton = {2130772436, 2130772437,
                                                  2130772438, 2130772439,
                                                  2130772440, 2130772441,
                                                  2130772442, 2130772443,
                                                  2130772444, 2130772445,
                                                  2130772446, 2130772447,
                                                  2130772448, 2130772449,
                                                  2130772450, 2130772451,
                                                  2130772452, 2130772453,
                                                  2130772454, 2130772455,
                                                  2130772456};
        /**
         * The SwitchButton_ indexes are listed by name. kswThumbDrawable at 0 and
         * kswAutoAdjustTextPosition at 20 mark the two ends of the array.
         */
        public static final int SwitchButton_kswAnimationDuration = 15;
        public static final int SwitchButton_kswAutoAdjustTextPosition = 20;
        public static final int SwitchButton_kswBackColor = 12;
        public static final int SwitchButton_kswBackDrawable = 11;
        public static final int SwitchButton_kswBackMeasureRatio = 14;
        public static final int SwitchButton_kswBackRadius = 10;
        public static final int SwitchButton_kswFadeBack = 13;
        public static final int SwitchButton_kswTextMarginH = 19;
        public static final int SwitchButton_kswTextOff = 18;
        public static final int SwitchButton_kswTextOn = 17;
        public static final int SwitchButton_kswThumbColor = 1;
        public static final int SwitchButton_kswThumbDrawable = 0;
        public static final int SwitchButton_kswThumbHeight = 8;
        public static final int SwitchButton_kswThumbMargin = 2;
        public static final int SwitchButton_kswThumbMarginBottom = 4;
        public static final int SwitchButton_kswThumbMarginLeft = 5;
        public static final int SwitchButton_kswThumbMarginRight = 6;
        public static final int SwitchButton_kswThumbMarginTop = 3;
        public static final int SwitchButton_kswThumbRadius = 9;
        public static final int SwitchButton_kswThumbWidth = 7;
        public static final int SwitchButton_kswTintColor = 16;
    }
}
