/*
 * Holds fixed int ids as static final fields sorted into nested holder classes, so other code can
 * name an id rather than write its number. Each plain int field is a compile-time constant, so
 * javac copies its value into every class that reads it, and a changed value reaches only callers
 * that are recompiled. Styleable works differently: it pairs int arrays of ids with int constants
 * that are zero-based positions in the array sharing their prefix. No class here declares a
 * method, and all values are set when the class loads.
 */
package com.garvifen.ui;

/**
 * Resource ids used by the ui library.
 */
public final class GarvifenUiResources {
    /**
     * The six Anim ids rise by one in the order listed, from 2131034122 to 2131034127, so here
     * alone declaration order matches value order.
     */
    public static final class Anim {
        public static final int anim_slide_left_in = 2131034122;
        public static final int anim_slide_left_out = 2131034123;
        public static final int anim_slide_right_in = 2131034124;
        public static final int anim_slide_right_out = 2131034125;
        /**
         * clockwise and counterclockwise are separate from the closewise and counterclosewise
         * fields in Drawable2, with different values (2131034126 here against 2130837595 there),
         * so a value from one nested class cannot stand in for the other.
         */
        public static final int clockwise = 2131034126;
        public static final int counterclockwise = 2131034127;
    }

    /**
     * Dimen values do not form one run: indexview_margin is 2131230746 while its neighbours sit
     * near 2131230822, so the fields follow name order and not value order.
     */
    public static final class Dimen {
        public static final int header_footer_left_right_padding = 2131230822;
        public static final int header_footer_top_bottom_padding = 2131230823;
        public static final int indexview_margin = 2131230746;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230827;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230828;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230829;
        /**
         * The eleven ui_base_ dimensions are consecutive, 2131230867 to 2131230877, in
         * alphabetical order of name. The text size ids therefore run big, large, mini, normal,
         * small rather than by size.
         */
        public static final int ui_base_actionbar_height = 2131230867;
        public static final int ui_base_activity_margin = 2131230868;
        public static final int ui_base_float_button_height_dimen = 2131230869;
        public static final int ui_base_float_button_text_size = 2131230870;
        public static final int ui_base_internal_button_margin_bottom = 2131230871;
        public static final int ui_base_layout_margin = 2131230872;
        public static final int ui_base_text_size_big_dimen = 2131230873;
        public static final int ui_base_text_size_large_dimen = 2131230874;
        public static final int ui_base_text_size_mini_dimen = 2131230875;
        public static final int ui_base_text_size_normal_dimen = 2131230876;
        public static final int ui_base_text_size_small_dimen = 2131230877;
    }

    /**
     * Drawable2 ids rise with the alphabetical order of the names and skip some values. For
     * example, default_divider is 2130837598 and dialog_bg is 2130837601, and share_white at
     * 2130837658 is followed by a jump to 2130837788. Each id has to be reached through its named
     * field.
     */
    public static final class Drawable2 {
        public static final int back = 2130837579;
        public static final int back_gray = 2130837580;
        public static final int back_white = 2130837581;
        public static final int bg_actionbar_item = 2130837582;
        public static final int bg_back_black_selector = 2130837583;
        public static final int bg_back_white_selector = 2130837584;
        public static final int bg_help_black_selector = 2130837585;
        public static final int bg_kaiqi_caifu = 2130837586;
        public static final int bg_search_black_selector = 2130837587;
        public static final int bg_share_black_selector = 2130837588;
        public static final int bg_share_white_selector = 2130837589;
        public static final int bg_ui_base_float_button_selector = 2130837590;
        public static final int bg_ui_base_gray_with_border = 2130837591;
        public static final int bg_ui_base_internal_button_selector = 2130837592;
        public static final int bg_ui_base_white_with_border = 2130837593;
        public static final int bg_white_big_corner = 2130837594;
        /**
         * closewise and counterclosewise are listed by name between bg_white_big_corner and
         * color_cursor_shape, taking 2130837595 and 2130837597 with color_cursor_shape at 596
         * between them.
         */
        public static final int closewise = 2130837595;
        public static final int color_cursor_shape = 2130837596;
        public static final int counterclosewise = 2130837597;
        public static final int default_divider = 2130837598;
        public static final int dialog_bg = 2130837601;
        public static final int dialog_btn_bg = 2130837602;
        public static final int dialog_divider_vertical = 2130837603;
        public static final int empty_logo = 2130837604;
        public static final int help_black = 2130837605;
        public static final int help_gray = 2130837606;
        public static final int ic_404 = 2130837607;
        public static final int ic_empty = 2130837609;
        public static final int ic_no_record = 2130837611;
        /**
         * The jh fields are numbered in string order, not numeric order. jh1 is 2130837614, jh10
         * through jh16 follow at 615 to 621, and jh2 comes only at 622. Code that steps through
         * frames 1 to 16 must name each field, since jh1 plus one gives jh10, not jh2.
         */
        public static final int jh1 = 2130837614;
        public static final int jh10 = 2130837615;
        public static final int jh11 = 2130837616;
        public static final int jh12 = 2130837617;
        public static final int jh13 = 2130837618;
        public static final int jh14 = 2130837619;
        public static final int jh15 = 2130837620;
        public static final int jh16 = 2130837621;
        public static final int jh2 = 2130837622;
        public static final int jh3 = 2130837623;
        public static final int jh4 = 2130837624;
        public static final int jh5 = 2130837625;
        public static final int jh6 = 2130837626;
        public static final int jh7 = 2130837627;
        public static final int jh8 = 2130837628;
        public static final int jh9 = 2130837629;
        /**
         * The jhz series uses the same string ordering, with jhz1 at 2130837630 and jhz10 at
         * 2130837631. It starts one past jh9 (2130837629), so the 32 frame ids form one unbroken
         * run from 614 to 645.
         */
        public static final int jhz1 = 2130837630;
        public static final int jhz10 = 2130837631;
        public static final int jhz11 = 2130837632;
        public static final int jhz12 = 2130837633;
        public static final int jhz13 = 2130837634;
        public static final int jhz14 = 2130837635;
        public static final int jhz15 = 2130837636;
        public static final int jhz16 = 2130837637;
        public static final int jhz2 = 2130837638;
        public static final int jhz3 = 2130837639;
        public static final int jhz4 = 2130837640;
        public static final int jhz5 = 2130837641;
        public static final int jhz6 = 2130837642;
        public static final int jhz7 = 2130837643;
        public static final int jhz8 = 2130837644;
        public static final int jhz9 = 2130837645;
        public static final int list_refreshing_wheel = 2130837646;
        public static final int loading_logo = 2130837647;

        public static final int muluweixuanzhong = 2130837649;
        public static final int muluxuanzhong = 2130837650;

        public static final int ptr_rotate_arrow = 2130837651;
        public static final int ptr_rotate_arrow_up = 2130837652;

        public static final int search_black = 2130837653;
        public static final int search_gray = 2130837654;

        public static final int share_black = 2130837656;
        public static final int share_gray = 2130837657;
        public static final int share_white = 2130837658;

        /**
         * The eight ui_base_ drawables are consecutive, 2130837788 to 2130837795, again in name
         * order.
         */
        public static final int ui_base_arrow_right_gray = 2130837788;
        public static final int ui_base_bg_gray_light_solid = 2130837789;
        public static final int ui_base_bg_orange_dark_solid = 2130837790;
        public static final int ui_base_bg_orange_solid = 2130837791;
        public static final int ui_base_bg_white_gray = 2130837792;
        public static final int ui_base_bg_white_gray_with_border = 2130837793;
        public static final int ui_base_divider_horizontal = 2130837794;
        public static final int ui_base_divider_vertical = 2130837795;
    }

    /**
     * Inside GarvifenUiResources this nested class hides java.lang.String. Any code in this file
     * that needs text strings must write java.lang.String in full.
     */
    public static final class String {
        /**
         * text_begin_fortune_journey comes first, but its value 2131100021 is larger than
         * loading_prompt and every cube_ptr_ id below it. Declaration order carries no meaning;
         * only the pairing of name and value does.
         */
        public static final int text_begin_fortune_journey = 2131100021;
        public static final int loading_prompt = 2131099691;

        public static final int no_invest_record = 2131099692;
        /**
         * The six text_garvifen_ strings take 2131100022 to 2131100027 and text_no_more_data takes
         * 028. ui_base_string_empty_data then skips to 030.
         */
        public static final int text_garvifen_footer = 2131100022;
        public static final int text_garvifen_header = 2131100023;
        public static final int text_garvifen_release = 2131100024;
        public static final int text_garvifen_release_load = 2131100025;
        public static final int text_garvifen_start_load = 2131100026;
        public static final int text_garvifen_start_refresh = 2131100027;
        public static final int text_no_more_data = 2131100028;

        public static final int ui_base_string_empty_data = 2131100030;

        /**
         * The fourteen cube_ptr_ strings run from 2131099668 to 2131099681, one per field in name
         * order. They are the lowest values in String.
         */
        public static final int cube_ptr_hours_ago = 2131099668;
        public static final int cube_ptr_last_update = 2131099669;
        public static final int cube_ptr_load_complete = 2131099670;
        public static final int cube_ptr_loading = 2131099671;
        public static final int cube_ptr_minutes_ago = 2131099672;
        public static final int cube_ptr_pull_down = 2131099673;
        public static final int cube_ptr_pull_down_to_refresh = 2131099674;
        public static final int cube_ptr_pull_up = 2131099675;
        public static final int cube_ptr_pull_up_to_load = 2131099676;
        public static final int cube_ptr_refresh_complete = 2131099677;
        public static final int cube_ptr_refreshing = 2131099678;
        public static final int cube_ptr_release_to_load = 2131099679;
        public static final int cube_ptr_release_to_refresh = 2131099680;
        public static final int cube_ptr_seconds_ago = 2131099681;
    }

    /**
     * Layout2 ids rise with name order within each group. The cube_ptr_ layouts take 2130968601 to
     * 603 and layout_garvifen_list through listview_demo take 616 to 618, with larger gaps before
     * the later entries.
     */
    public static final class Layout2 {

        public static final int cube_ptr_classic_default_footer = 2130968601;
        public static final int cube_ptr_classic_default_header = 2130968602;
        public static final int cube_ptr_simple_loading = 2130968603;

        public static final int layout_garvifen_list = 2130968616;
        public static final int layout_list_empty_view = 2130968617;
        public static final int listview_demo = 2130968618;

        public static final int stock_new_dlg_loading_view = 2130968715;
        public static final int ui_base_layout_empty_view = 2130968727;
        public static final int ui_ptr_header_garvifen_home = 2130968728;

        public static final int view_dialog = 2130968730;
    }

    /**
     * Inside GarvifenUiResources this nested class hides java.lang.Integer. Any boxed-integer use in
     * this file must be written as java.lang.Integer.
     */
    public static final class Integer {
        /**
         * The field holds the id 2131361800, not a duration itself. It is the only member, and any
         * boxed integer in this file must spell out java.lang.Integer.
         */
        public static final int ui_base_default_load_duration = 2131361800;
    }

    /**
     * Id values are unique, spread from 2131558405 (item_touch_helper_previous_elevation) up to
     * 2131558912 (positiveButton), so no two fields here share a value.
     */
    public static final class Id {

        public static final int appbar = 2131558543;
        public static final int both = 2131558463;

        public static final int content = 2131558776;
        public static final int coordinator_layout = 2131558542;


        public static final int default_listview = 2131558546;

        /**
         * emptyGroup, emptyContent and emptyLogo take 2131558535 to 537 in that order, not their
         * declared order. empty_data_hint follows at 538 and recycle sits just below at 534.
         */
        public static final int emptyContent = 2131558536;
        public static final int emptyGroup = 2131558535;
        public static final int emptyLogo = 2131558537;

        public static final int empty_data_hint = 2131558538;
        public static final int garvifen_loading = 2131558851;

        public static final int fl_inner = 2131558902;
        public static final int img_empty = 2131558900;


        public static final int item_touch_helper_previous_elevation = 2131558405;
        public static final int list = 2131558540;

        public static final int loadMore = 2131558464;
        /**
         * negativeButton at 2131558911 and positiveButton at 912 are adjacent values, separated
         * here only by none.
         */
        public static final int negativeButton = 2131558911;
        public static final int none = 2131558416;

        public static final int positiveButton = 2131558912;
        /**
         * The five ptr_classic_header_ ids run text 2131558520, title 521, last_update 522,
         * rotate_view 523 and progressbar 524, an order that differs from their alphabetical
         * listing.
         */
        public static final int ptr_classic_header_rotate_view = 2131558523;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131558522;
        public static final int ptr_classic_header_rotate_view_header_text = 2131558520;
        public static final int ptr_classic_header_rotate_view_header_title = 2131558521;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131558524;

        /**
         * ptr_layout (2131558541) and ptr_layout2 (2131558544) are distinct values despite the
         * shared stem.
         */
        public static final int ptr_layout = 2131558541;
        public static final int ptr_layout2 = 2131558544;
        public static final int pull_to_refresh_image = 2131558903;
        public static final int pull_to_refresh_progress = 2131558904;
        /**
         * pull_to_refresh_sub_text is 2131558906, one above pull_to_refresh_text at 905, although
         * it is declared first. With image at 903 and progress at 904, the four pull_to_refresh_
         * ids span 903 to 906.
         */
        public static final int pull_to_refresh_sub_text = 2131558906;
        public static final int pull_to_refresh_text = 2131558905;

        public static final int recycle = 2131558534;

        public static final int refresh = 2131558465;

        public static final int scrollView = 2131558491;
        public static final int subTitle = 2131558910;
        public static final int text = 2131558545;
        public static final int tip = 2131558852;
        public static final int title = 2131558482;
        public static final int tv_no_more_data = 2131558907;
        public static final int tv_start_manage = 2131558539;
        public static final int txt_empty = 2131558901;
    }

    /**
     * Styleable holds two kinds of field: int[] arrays of attribute ids, and int constants that
     * are zero-based positions in those arrays. An index constant has meaning only with the array
     * of the same prefix. For example, Dialog_dialogTitleStyle is 1 and selects Dialog[1],
     * 2130772210.
     */
    public static final class Styleable {
        /**
         * The App index constants are declared by name, but together they cover every position
         * from 0 to 35 once, matching the 36 entries of App. A new attribute needs both an id
         * appended to the array and a constant with index 36.
         */
        public static final int App_correction = 17;
        public static final int App_displace = 2;
        public static final int App_gestureCode = 16;
        public static final int App_gestureColor = 13;
        public static final int App_gestureWidth = 14;
        public static final int App_normal = 10;
        /**
         * The normal_ suffixes skip 4: normal_0 to normal_3 take 18 to 21 and normal_5 to normal_8
         * take 22 to 25. The suffix is therefore not the offset from App_normal_0; App_normal_5 is
         * 22, not 23. The selected_ series repeats this pattern at 26 to 33.
         */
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
         * App lists its 36 ids in ascending order with no gaps, so App[i] equals 2130772025 + i.
         * For example, App_pieAngle, 3, reads 2130772028.
         */
        public static final int[] App = new int[]{
                2130772025, 2130772026, 2130772027, 2130772028, 2130772029,
                2130772030, 2130772031, 2130772032, 2130772033, 2130772034,
                2130772035, 2130772036, 2130772037, 2130772038, 2130772039,
                2130772040, 2130772041, 2130772042, 2130772043, 2130772044,
                2130772045, 2130772046, 2130772047, 2130772048, 2130772049,
                2130772050, 2130772051, 2130772052, 2130772053, 2130772054,
                2130772055, 2130772056, 2130772057, 2130772058, 2130772059,
                2130772060
        };

        /**
         * Slot 0 of Dialog is 16842836, and slots 1 to 4 hold 2130772210 to 213. The indexes put
         * title at 1, text body at 2, button at 3 and edit text at 4.
         */
        public static final int Dialog_android_windowBackground = 0;
        public static final int Dialog_dialogButtonStyle = 3;
        public static final int Dialog_dialogEditTextStyle = 4;
        public static final int Dialog_dialogTextBodyStyle = 2;
        public static final int Dialog_dialogTitleStyle = 1;
        public static final int[] Dialog = new int[]{
                16842836,
                2130772210,
                2130772211,
                2130772212,
                2130772213
        };

        /**
         * DialogButton's indexes differ from its name order: the text colours take slots 1 and 2
         * and the backgrounds take 3 and 4. So DialogButton_dialogPositiveBg is 4 and reads
         * 2130772217, while the negative background is 3 and reads 2130772216.
         */
        public static final int DialogButton_android_textSize = 0;
        public static final int DialogButton_dialogNegativeBg = 3;
        public static final int DialogButton_dialogNegativeTextColor = 1;
        public static final int DialogButton_dialogPositiveBg = 4;
        public static final int DialogButton_dialogPositiveTextColor = 2;
        public static final int[] DialogButton = new int[]{
                16842901,
                2130772214,
                2130772215,
                2130772216,
                2130772217
        };

        /**
         * The DialogEditText array is in ascending order and its indexes follow it. textSize, with
         * the smallest id 16842901, is slot 0, and textCursorDrawable, at 16843618, is slot 4.
         */
        public static final int DialogEditText_android_background = 3;
        public static final int DialogEditText_android_textColor = 1;
        public static final int DialogEditText_android_textColorHint = 2;
        public static final int DialogEditText_android_textCursorDrawable = 4;
        public static final int DialogEditText_android_textSize = 0;
        public static final int[] DialogEditText = new int[]{
                16842901,
                16842904,
                16842906,
                16842964,
                16843618
        };
        /**
         * DialogStyle has a single entry, so 0 is the only index that stays within the array.
         */
        public static final int DialogStyle_DialogStyle = 0;
        public static final int[] DialogStyle = new int[]{
                2130772218
        };

        /**
         * DialogTextBody and DialogTitle hold the same six ids in the same order, so their
         * constants have equal values for equal suffixes. For example, paddingLeft is 2 in both
         * and selects 16842966.
         */
        public static final int DialogTextBody_android_paddingBottom = 5;
        public static final int DialogTextBody_android_paddingLeft = 2;
        public static final int DialogTextBody_android_paddingRight = 4;
        public static final int DialogTextBody_android_paddingTop = 3;
        public static final int DialogTextBody_android_textColor = 1;

        public static final int DialogTextBody_android_textSize = 0;
        public static final int[] DialogTextBody = new int[]{
                16842901,
                16842904,
                16842966,
                16842967,
                16842968,
                16842969
        };
        /**
         * The padding indexes run left 2, top 3, right 4, bottom 5, matching the ascending ids
         * 16842966 to 16842969. Reading with the wrong one of these indexes yields a neighbouring
         * side's attribute, not an out-of-range error.
         */
        public static final int DialogTitle_android_paddingBottom = 5;
        public static final int DialogTitle_android_paddingLeft = 2;
        public static final int DialogTitle_android_paddingRight = 4;

        public static final int DialogTitle_android_paddingTop = 3;
        public static final int DialogTitle_android_textColor = 1;
        public static final int DialogTitle_android_textSize = 0;
        public static final int[] DialogTitle = new int[]{
                16842901,
                16842904,
                16842966,
                16842967,
                16842968,
                16842969
        };
        /**
         * GarvifenEmptyView holds one id, 2130772227, read only through index 0.
         */
        public static final int GarvifenEmptyView_emptyText = 0;
        public static final int[] GarvifenEmptyView = new int[]{
                2130772227
        };

        /**
         * PtrClassicHeader likewise has one slot, so ptr_rotate_ani_time must stay 0.
         */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrClassicHeader = new int[]{
                2130772275
        };

        /**
         * The PtrFrameLayout constants are declared by name but cover 0 to 20 once each, matching
         * the 21 ids in the array. For example, PtrFrameLayout_ptr_header is 5 and selects the
         * sixth entry, 2130772281.
         */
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
        /**
         * ptr_mode has the highest index, 20, so it reads the last entry, 2130772296.
         */
        public static final int PtrFrameLayout_ptr_mode = 20;

        public static final int PtrFrameLayout_ptr_pull_to_fresh = 18;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 11;
        public static final int PtrFrameLayout_ptr_resistance = 8;
        public static final int PtrFrameLayout_ptr_resistance_footer = 10;
        public static final int PtrFrameLayout_ptr_resistance_header = 9;
        public static final int PtrFrameLayout_ptr_show_empty = 3;
        /**
         * The 21 ids are consecutive from 2130772276, so PtrFrameLayout[i] is 2130772276 + i. For
         * example, ptr_resistance at index 8 gives 2130772284.
         */
        public static final int[] PtrFrameLayout = new int[]{
                2130772276,
                2130772277,
                2130772278,
                2130772279,
                2130772280,
                2130772281,
                2130772282,
                2130772283,
                2130772284,
                2130772285,
                2130772286,
                2130772287,
                2130772288,
                2130772289,
                2130772290,
                2130772291,
                2130772292,
                2130772293,
                2130772294,
                2130772295,
                2130772296
        };

        /**
         * The array is declared before its index constants, unlike the groups above. Slot 0 holds
         * 16842948 and slots 1 to 4 hold the consecutive ids 2130772303 to 306.
         */
        public static final int[] RecyclerView = new int[]{
                16842948,
                2130772303,
                2130772304,
                2130772305,
                2130772306
        };
        /**
         * The RecyclerView indexes do not follow name order. layoutManager is 1 and reads
         * 2130772303, spanCount is 2 and reads 304, reverseLayout is 3 and reads 305, and
         * stackFromEnd is 4 and reads 306.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;

        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        /**
         * RippleRelativeLayout also precedes its constants. It holds two consecutive ids,
         * 2130771968 and 2130771969, read with bgColor at 0 and circleColor at 1.
         */
        public static final int[] RippleRelativeLayout = new int[]{
                2130771968,
                2130771969
        };

        public static final int RippleRelativeLayout_bgColor = 0;
        public static final int RippleRelativeLayout_circleColor = 1;
    }
}
