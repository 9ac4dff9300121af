/*
 * Holds integer resource identifiers, sorted into nested classes by kind: attributes, drawables,
 * dimensions, strings, colors, integers, booleans, view ids and arrays. Every field is a public
 * static final int set from a hexadecimal literal, so each one is a compile-time constant and can
 * appear in annotation element values and switch case labels. Each field also carries the
 * support-library annotation for its kind, which lets Android lint report an id passed where a
 * different kind, or a raw value, is expected. Nothing here holds mutable state or needs calls in
 * a set order, because code only reads the constants.
 */
package com.garvifen.framework;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Final outer holder whose only members are the nested constant classes; it declares no fields or
 * methods of its own. Every constant below is a compile-time constant, so javac copies the number
 * into each class that reads it instead of reading the field at run time. A changed value here
 * therefore reaches a reader only after that reader is recompiled. Each value follows the Android
 * resource id layout 0xPPTTEEEE: a package byte (0x7f throughout), a type byte, then a 16-bit
 * entry index within that type.
 */
public final class R2 {
    public static final class attr {

        /**
         * DialogStyle is the only capitalised name in this class, so it sorts ahead of all the
         * lowercase names. Its entry 0xbc (188) closes the run 0xb4 to 0xbc. That run also holds
         * dialogTitleStyle, dialogTextBodyStyle, dialogButtonStyle, dialogEditTextStyle and the
         * four dialogNegative and dialogPositive attributes. A reference has to use the exact
         * case, since attr.dialogStyle is not declared.
         */
        @AttrRes
        public static final int DialogStyle = 0x7f0100bc;

        /**
         * The actionBar attributes don't share one block. actionBarTabStyle, actionBarTabBarStyle
         * and actionBarTabTextStyle take 0x33 to 0x35. Entries 0x36 to 0x3f hold the two
         * actionOverflow attributes and the remaining actionBar ones, ending with
         * actionBarItemBackground at 0x3f. Worked example: actionBarDivider = 0x7f01003e, so its
         * package byte is 0x7f, its type byte is 0x01 and its entry is 0x3e, which is 62.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f01003e;

        @AttrRes
        public static final int actionBarItemBackground = 0x7f01003f;

        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010038;

        @AttrRes
        public static final int actionBarSize = 0x7f01003d;

        @AttrRes
        public static final int actionBarSplitStyle = 0x7f01003a;

        @AttrRes
        public static final int actionBarStyle = 0x7f010039;

        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f010034;

        @AttrRes
        public static final int actionBarTabStyle = 0x7f010033;

        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f010035;

        @AttrRes
        public static final int actionBarTheme = 0x7f01003b;

        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f01003c;

        @AttrRes
        public static final int actionButtonStyle = 0x7f010058;

        @AttrRes
        public static final int actionDropDownStyle = 0x7f010054;

        /**
         * actionLayout 0xd0, actionViewClass 0xd1 and actionProviderClass 0xd2 are consecutive,
         * directly after showAsAction at 0xcf. The similarly named actionMenuTextAppearance and
         * actionMenuTextColor sit far lower, at 0x40 and 0x41. A shared prefix says nothing about
         * where a value lies.
         */
        @AttrRes
        public static final int actionLayout = 0x7f0100d0;

        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f010040;

        @AttrRes
        public static final int actionMenuTextColor = 0x7f010041;

        /**
         * The thirteen actionMode attributes fill entries 0x42 through 0x4e without a gap, from
         * actionModeStyle at 0x42 to actionModePopupWindowStyle at 0x4e. The name-ordered listing
         * scrambles that sequence. For example, actionModeCopyDrawable is listed first but is
         * 0x48, while actionModeCutDrawable is 0x47.
         */
        @AttrRes
        public static final int actionModeBackground = 0x7f010044;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f010043;

        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010046;

        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010048;

        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010047;

        @AttrRes
        public static final int actionModeFindDrawable = 0x7f01004c;

        @AttrRes
        public static final int actionModePasteDrawable = 0x7f010049;

        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f01004e;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f01004a;

        @AttrRes
        public static final int actionModeShareDrawable = 0x7f01004b;

        @AttrRes
        public static final int actionModeSplitBackground = 0x7f010045;

        @AttrRes
        public static final int actionModeStyle = 0x7f010042;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f01004d;

        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010036;

        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010037;

        @AttrRes
        public static final int actionProviderClass = 0x7f0100d2;

        @AttrRes
        public static final int actionViewClass = 0x7f0100d1;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f010060;

        /**
         * alertDialogStyle 0x82, alertDialogButtonGroupStyle 0x83, alertDialogCenterButtons 0x84
         * and alertDialogTheme 0x85 are consecutive. dialogTheme, listed much later, has the lower
         * entry 0x51. These are attribute ids, so which dialog style applies comes from the values
         * a theme gives them, not from anything in this class.
         */
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f010083;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f010084;

        @AttrRes
        public static final int alertDialogStyle = 0x7f010082;

        @AttrRes
        public static final int alertDialogTheme = 0x7f010085;

        @AttrRes
        public static final int allowStacking = 0x7f010099;

        /**
         * arrowHeadLength (0xc1) belongs to the run 0xbd to 0xc4, together with color, spinBars,
         * drawableSize, gapBetweenBars, arrowShaftLength, barLength and thickness. That run
         * follows directly after DialogStyle at 0xbc. drawerArrowStyle, by contrast, has entry
         * 0x00, the lowest in this class.
         */
        @AttrRes
        public static final int arrowHeadLength = 0x7f0100c1;

        @AttrRes
        public static final int arrowShaftLength = 0x7f0100c2;

        /**
         * autoCompleteTextViewStyle opens the run 0x8a to 0x96, where name order and entry order
         * agree. After it come buttonStyle, buttonStyleSmall, checkboxStyle, checkedTextViewStyle,
         * editTextStyle, radioButtonStyle, the three ratingBar styles, seekBarStyle, spinnerStyle
         * and finally switchStyle at 0x96 (150).
         */
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f01008a;

        /**
         * background 0x0c, backgroundStacked 0x0d and backgroundSplit 0x0e are neighbours near the
         * bottom of the range. backgroundTint and backgroundTintMode are 0x138 and 0x139 (312 and
         * 313). 0x139 is the highest entry in this class.
         */
        @AttrRes
        public static final int background = 0x7f01000c;

        @AttrRes
        public static final int backgroundSplit = 0x7f01000e;

        @AttrRes
        public static final int backgroundStacked = 0x7f01000d;

        @AttrRes
        public static final int backgroundTint = 0x7f010138;

        @AttrRes
        public static final int backgroundTintMode = 0x7f010139;

        @AttrRes
        public static final int barLength = 0x7f0100c3;

        /**
         * behavior_peekHeight 0x97 and behavior_hideable 0x98 are adjacent, while
         * behavior_overlapTop is 0xf7. Being attribute ids, these are only keys. The peek height
         * or the hideable flag itself is whatever a layout or style supplies for them.
         */
        @AttrRes
        public static final int behavior_hideable = 0x7f010098;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f0100f7;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f010097;

        @AttrRes
        public static final int borderWidth = 0x7f0100c9;

        @AttrRes
        public static final int borderlessButtonStyle = 0x7f01005d;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f0100b1;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f0100b2;

        /**
         * buttonBarStyle 0x59 and buttonBarButtonStyle 0x5a are adjacent, but the three
         * coloured-button attributes sit at 0x87 to 0x89. They are listed in name order as
         * negative, neutral, positive, but numbered positive 0x87, negative 0x88, neutral 0x89.
         */
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f01005a;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f010088;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f010089;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f010087;

        @AttrRes
        public static final int buttonBarStyle = 0x7f010059;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f01001f;

        @AttrRes
        public static final int buttonStyle = 0x7f01008b;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f01008c;

        /**
         * buttonTint 0xa9 and buttonTintMode 0xaa are adjacent, the same pattern as backgroundTint
         * 0x138 and backgroundTintMode 0x139. In both pairs the mode attribute is one entry after
         * the tint.
         */
        @AttrRes
        public static final int buttonTint = 0x7f0100a9;

        @AttrRes
        public static final int buttonTintMode = 0x7f0100aa;

        @AttrRes
        public static final int checkboxStyle = 0x7f01008d;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f01008e;

        /**
         * closeIcon (0xfc) sits in the run 0xf8 to 0x104. The other members are layout,
         * iconifiedByDefault, queryHint, defaultQueryHint, goIcon, searchIcon, searchHintIcon,
         * voiceIcon, commitIcon, suggestionRowLayout, queryBackground and submitBackground.
         * voiceIcon at 0x100 (256) is the point where the entry index needs a third hex digit.
         */
        @AttrRes
        public static final int closeIcon = 0x7f0100fc;

        @AttrRes
        public static final int closeItemLayout = 0x7f01001c;

        /**
         * collapseContentDescription 0x12f follows collapseIcon 0x12e and maxButtonHeight 0x12d.
         * The run then continues with navigationIcon 0x130, navigationContentDescription 0x131,
         * logoDescription 0x132, titleTextColor 0x133 and subtitleTextColor 0x134.
         */
        @AttrRes
        public static final int collapseContentDescription = 0x7f01012f;

        @AttrRes
        public static final int collapseIcon = 0x7f01012e;

        /**
         * collapsedTitleGravity 0xa6 and collapsedTitleTextAppearance 0xa2 are interleaved with
         * contentScrim 0xa3, statusBarScrim 0xa4 and toolbarId 0xa5. Together with the
         * expandedTitle attributes and titleEnabled at 0xa8, they occupy 0x9c to 0xa8.
         * layout_collapseMode and layout_collapseParallaxMultiplier sit just below, at 0x9a and
         * 0x9b.
         */
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f0100a6;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f0100a2;

        /**
         * R2.attr.color is this int field, 0x7f0100bd. R2.color is the nested class of colour ids
         * further down. Java keeps field names and type names apart, so the two only share a
         * spelling, and a reference needs its qualifier to say which one it means.
         */
        @AttrRes
        public static final int color = 0x7f0100bd;

        /**
         * colorPrimary 0x79 through controlBackground 0x81 form one run: colorPrimary,
         * colorPrimaryDark, colorAccent, colorControlNormal, colorControlActivated,
         * colorControlHighlight, colorButtonNormal, colorSwitchThumbNormal, controlBackground.
         * They are attribute ids only. The colour a theme maps them to, and the ids in R2.color
         * such as accent_material_dark, are separate values.
         */
        @AttrRes
        public static final int colorAccent = 0x7f01007b;

        @AttrRes
        public static final int colorButtonNormal = 0x7f01007f;

        @AttrRes
        public static final int colorControlActivated = 0x7f01007d;

        @AttrRes
        public static final int colorControlHighlight = 0x7f01007e;

        @AttrRes
        public static final int colorControlNormal = 0x7f01007c;

        @AttrRes
        public static final int colorPrimary = 0x7f010079;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f01007a;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f010080;

        @AttrRes
        public static final int commitIcon = 0x7f010101;

        /**
         * The four contentInset attributes are numbered Start 0x16, End 0x17, Left 0x18, Right
         * 0x19, but listed End, Left, Right, Start by name. Worked example: contentInsetStart =
         * 0x7f010016 gives entry 0x16, which is 22.
         */
        @AttrRes
        public static final int contentInsetEnd = 0x7f010017;

        @AttrRes
        public static final int contentInsetLeft = 0x7f010018;

        @AttrRes
        public static final int contentInsetRight = 0x7f010019;

        @AttrRes
        public static final int contentInsetStart = 0x7f010016;

        @AttrRes
        public static final int contentScrim = 0x7f0100a3;

        @AttrRes
        public static final int controlBackground = 0x7f010081;

        /**
         * counterEnabled 0x121, counterMaxLength 0x122, counterTextAppearance 0x123 and
         * counterOverflowTextAppearance 0x124 lie inside the run 0x11d to 0x125. That run starts
         * with hintTextAppearance, hintEnabled, errorEnabled and errorTextAppearance, and ends
         * with hintAnimationEnabled.
         */
        @AttrRes
        public static final int counterEnabled = 0x7f010121;

        @AttrRes
        public static final int counterMaxLength = 0x7f010122;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f010124;

        @AttrRes
        public static final int counterTextAppearance = 0x7f010123;

        @AttrRes
        public static final int customNavigationLayout = 0x7f01000f;

        @AttrRes
        public static final int defaultQueryHint = 0x7f0100fb;

        @AttrRes
        public static final int dialogButtonStyle = 0x7f0100b6;

        @AttrRes
        public static final int dialogEditTextStyle = 0x7f0100b7;

        /**
         * dialogNegativeBg 0xba and dialogPositiveBg 0xbb come right after dialogNegativeTextColor
         * 0xb8 and dialogPositiveTextColor 0xb9. In both numbered pairs the negative attribute is
         * one entry before the positive one.
         */
        @AttrRes
        public static final int dialogNegativeBg = 0x7f0100ba;

        @AttrRes
        public static final int dialogNegativeTextColor = 0x7f0100b8;

        @AttrRes
        public static final int dialogPositiveBg = 0x7f0100bb;

        @AttrRes
        public static final int dialogPositiveTextColor = 0x7f0100b9;

        /**
         * dialogPreferredPadding 0x52 sits between dialogTheme 0x51 and listDividerAlertDialog
         * 0x53. Neither neighbour is anywhere near it in the name-ordered listing.
         */
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f010052;

        @AttrRes
        public static final int dialogTextBodyStyle = 0x7f0100b5;

        @AttrRes
        public static final int dialogTheme = 0x7f010051;

        @AttrRes
        public static final int dialogTitleStyle = 0x7f0100b4;

        /**
         * displayOptions (0x05) is part of the low block that starts at drawerArrowStyle 0x00. In
         * order, that block runs through height, isLightTheme, title, navigationMode,
         * displayOptions, subtitle, titleTextStyle, subtitleTextStyle, icon, logo and divider, up
         * to background at 0x0c.
         */
        @AttrRes
        public static final int displayOptions = 0x7f010005;

        @AttrRes
        public static final int divider = 0x7f01000b;

        @AttrRes
        public static final int dividerHorizontal = 0x7f01005f;

        @AttrRes
        public static final int dividerPadding = 0x7f0100ce;

        @AttrRes
        public static final int dividerVertical = 0x7f01005e;

        @AttrRes
        public static final int drawableSize = 0x7f0100bf;

        @AttrRes
        public static final int drawerArrowStyle = 0x7f010000;

        @AttrRes
        public static final int dropDownListViewStyle = 0x7f010071;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f010055;

        @AttrRes
        public static final int editTextBackground = 0x7f010066;

        @AttrRes
        public static final int editTextColor = 0x7f010065;

        @AttrRes
        public static final int editTextStyle = 0x7f01008f;

        @AttrRes
        public static final int elevation = 0x7f01001a;

        @AttrRes
        public static final int emptyText = 0x7f0100c5;

        @AttrRes
        public static final int errorEnabled = 0x7f01011f;

        @AttrRes
        public static final int errorTextAppearance = 0x7f010120;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f01001e;

        @AttrRes
        public static final int expanded = 0x7f010024;

        @AttrRes
        public static final int expandedTitleGravity = 0x7f0100a7;

        /**
         * expandedTitleMargin 0x9c comes first, followed by Start 0x9d, Top 0x9e, End 0x9f and
         * Bottom 0xa0. expandedTitleTextAppearance takes 0xa1, while expandedTitleGravity sits
         * separately at 0xa7.
         */
        @AttrRes
        public static final int expandedTitleMargin = 0x7f01009c;

        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0100a0;

        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f01009f;

        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f01009d;

        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f01009e;

        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0100a1;

        /**
         * fabSize 0xc7 lies in the run 0xc5 to 0xcb with emptyText, rippleColor,
         * pressedTranslationZ, borderWidth, useCompatPadding and foregroundInsidePadding. That run
         * directly follows thickness at 0xc4.
         */
        @AttrRes
        public static final int fabSize = 0x7f0100c7;

        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0100cb;

        @AttrRes
        public static final int gapBetweenBars = 0x7f0100c0;

        @AttrRes
        public static final int goIcon = 0x7f0100fd;

        @AttrRes
        public static final int headerLayout = 0x7f0100d9;

        /**
         * Short names such as height 0x01, title 0x03, icon 0x09, logo 0x0a, menu 0xd4, layout
         * 0xf8 and theme 0x137 are easy to confuse with ids of the same spelling. For example,
         * attr.title is 0x7f010003 while id.title is 0x7f0d0046.
         */
        @AttrRes
        public static final int height = 0x7f010001;

        @AttrRes
        public static final int hideOnContentScroll = 0x7f010015;

        @AttrRes
        public static final int hintAnimationEnabled = 0x7f010125;

        @AttrRes
        public static final int hintEnabled = 0x7f01011e;

        @AttrRes
        public static final int hintTextAppearance = 0x7f01011d;

        @AttrRes
        public static final int homeAsUpIndicator = 0x7f010057;

        @AttrRes
        public static final int homeLayout = 0x7f010010;

        @AttrRes
        public static final int icon = 0x7f010009;

        @AttrRes
        public static final int iconifiedByDefault = 0x7f0100f9;

        @AttrRes
        public static final int imageButtonStyle = 0x7f010067;

        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f010012;

        @AttrRes
        public static final int initialActivityCount = 0x7f01001d;

        @AttrRes
        public static final int insetForeground = 0x7f0100f6;

        @AttrRes
        public static final int isLightTheme = 0x7f010002;

        /**
         * itemBackground 0xd7 is part of the run from menu 0xd4 through itemIconTint 0xd5,
         * itemTextColor 0xd6, itemTextAppearance 0xd8 and headerLayout 0xd9. The similarly named
         * itemPadding is far away, at 0x14.
         */
        @AttrRes
        public static final int itemBackground = 0x7f0100d7;

        @AttrRes
        public static final int itemIconTint = 0x7f0100d5;

        @AttrRes
        public static final int itemPadding = 0x7f010014;

        @AttrRes
        public static final int itemTextAppearance = 0x7f0100d8;

        @AttrRes
        public static final int itemTextColor = 0x7f0100d6;

        @AttrRes
        public static final int keylines = 0x7f0100ab;

        /**
         * layout (0xf8) is a different constant from layoutManager 0xf2 and from the layout_
         * attributes. layoutManager opens its own short run with spanCount 0xf3, reverseLayout
         * 0xf4 and stackFromEnd 0xf5.
         */
        @AttrRes
        public static final int layout = 0x7f0100f8;

        @AttrRes
        public static final int layoutManager = 0x7f0100f2;

        /**
         * The layout_ prefix spans three separate blocks. layout_scrollFlags and
         * layout_scrollInterpolator are 0x25 and 0x26. layout_collapseMode and
         * layout_collapseParallaxMultiplier are 0x9a and 0x9b. layout_behavior, layout_anchor,
         * layout_keyline and layout_anchorGravity run 0xad to 0xb0.
         */
        @AttrRes
        public static final int layout_anchor = 0x7f0100ae;

        @AttrRes
        public static final int layout_anchorGravity = 0x7f0100b0;

        @AttrRes
        public static final int layout_behavior = 0x7f0100ad;

        @AttrRes
        public static final int layout_collapseMode = 0x7f01009a;

        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f01009b;

        @AttrRes
        public static final int layout_keyline = 0x7f0100af;

        @AttrRes
        public static final int layout_scrollFlags = 0x7f010025;

        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f010026;

        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f010078;

        @AttrRes
        public static final int listDividerAlertDialog = 0x7f010053;

        /**
         * listItemLayout 0x23 closes the run buttonPanelSideLayout 0x1f, listLayout 0x20,
         * multiChoiceItemLayout 0x21, singleChoiceItemLayout 0x22. In name order these are spread
         * across the class.
         */
        @AttrRes
        public static final int listItemLayout = 0x7f010023;

        @AttrRes
        public static final int listLayout = 0x7f010020;

        @AttrRes
        public static final int listPopupWindowStyle = 0x7f010072;

        /**
         * listPreferredItemHeight 0x6c is followed by Small 0x6d, Large 0x6e, PaddingLeft 0x6f and
         * PaddingRight 0x70. The listing puts Large before Small, so list position and entry order
         * differ even within this group.
         */
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f01006c;

        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f01006e;

        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f01006d;

        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f01006f;

        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f010070;

        @AttrRes
        public static final int logo = 0x7f01000a;

        @AttrRes
        public static final int logoDescription = 0x7f010132;

        @AttrRes
        public static final int maxActionInlineWidth = 0x7f010105;

        @AttrRes
        public static final int maxButtonHeight = 0x7f01012d;

        @AttrRes
        public static final int measureWithLargestChild = 0x7f0100cc;

        @AttrRes
        public static final int menu = 0x7f0100d4;

        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f010021;

        @AttrRes
        public static final int navigationContentDescription = 0x7f010131;

        @AttrRes
        public static final int navigationIcon = 0x7f010130;

        @AttrRes
        public static final int navigationMode = 0x7f010004;

        @AttrRes
        public static final int overlapAnchor = 0x7f0100da;

        /**
         * paddingStart is 0x135 and paddingEnd is 0x136. Start comes before End numerically,
         * though the name-ordered listing shows End first.
         */
        @AttrRes
        public static final int paddingEnd = 0x7f010136;

        @AttrRes
        public static final int paddingStart = 0x7f010135;

        @AttrRes
        public static final int panelBackground = 0x7f010075;

        @AttrRes
        public static final int panelMenuListTheme = 0x7f010077;

        @AttrRes
        public static final int panelMenuListWidth = 0x7f010076;

        @AttrRes
        public static final int popupMenuStyle = 0x7f010063;

        @AttrRes
        public static final int popupTheme = 0x7f01001b;

        @AttrRes
        public static final int popupWindowStyle = 0x7f010064;

        @AttrRes
        public static final int preserveIconSpacing = 0x7f0100d3;

        @AttrRes
        public static final int pressedTranslationZ = 0x7f0100c8;

        @AttrRes
        public static final int progressBarPadding = 0x7f010013;

        @AttrRes
        public static final int progressBarStyle = 0x7f010011;

        /**
         * The 22 ptr_ attributes fill entries 0xdc through 0xf1 with no gap, directly before
         * layoutManager at 0xf2. Worked example: ptr_mode = 0x7f0100f1, entry 0xf1, which is 241,
         * the last of the group.
         */
        @AttrRes
        public static final int ptr_column_num = 0x7f0100dd;

        @AttrRes
        public static final int ptr_content = 0x7f0100e3;

        /**
         * The duration attributes are numbered back_refresh 0xe9, back_header 0xea, back_footer
         * 0xeb, then close_either 0xec, close_header 0xed, close_footer 0xee. In the listing,
         * footer sorts before header.
         */
        @AttrRes
        public static final int ptr_duration_to_back_footer = 0x7f0100eb;

        @AttrRes
        public static final int ptr_duration_to_back_header = 0x7f0100ea;

        @AttrRes
        public static final int ptr_duration_to_back_refresh = 0x7f0100e9;

        @AttrRes
        public static final int ptr_duration_to_close_either = 0x7f0100ec;

        @AttrRes
        public static final int ptr_duration_to_close_footer = 0x7f0100ee;

        @AttrRes
        public static final int ptr_duration_to_close_header = 0x7f0100ed;

        @AttrRes
        public static final int ptr_footer = 0x7f0100e4;

        @AttrRes
        public static final int ptr_header = 0x7f0100e2;

        @AttrRes
        public static final int ptr_keep_header_when_refresh = 0x7f0100f0;

        @AttrRes
        public static final int ptr_list_divider = 0x7f0100de;

        @AttrRes
        public static final int ptr_list_hasDivider = 0x7f0100e1;

        @AttrRes
        public static final int ptr_list_view = 0x7f0100df;

        @AttrRes
        public static final int ptr_mode = 0x7f0100f1;

        @AttrRes
        public static final int ptr_pull_to_fresh = 0x7f0100ef;

        @AttrRes
        public static final int ptr_ratio_of_header_height_to_refresh = 0x7f0100e8;

        /**
         * ptr_resistance 0xe5 precedes ptr_resistance_header 0xe6 and ptr_resistance_footer 0xe7.
         * The footer variant is listed between them, yet it has the highest number of the three.
         */
        @AttrRes
        public static final int ptr_resistance = 0x7f0100e5;

        @AttrRes
        public static final int ptr_resistance_footer = 0x7f0100e7;

        @AttrRes
        public static final int ptr_resistance_header = 0x7f0100e6;

        @AttrRes
        public static final int ptr_rotate_ani_time = 0x7f0100dc;

        @AttrRes
        public static final int ptr_show_empty = 0x7f0100e0;

        @AttrRes
        public static final int queryBackground = 0x7f010103;

        @AttrRes
        public static final int queryHint = 0x7f0100fa;

        @AttrRes
        public static final int radioButtonStyle = 0x7f010090;

        @AttrRes
        public static final int ratingBarStyle = 0x7f010091;

        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f010092;

        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f010093;

        @AttrRes
        public static final int reverseLayout = 0x7f0100f4;

        @AttrRes
        public static final int rippleColor = 0x7f0100c6;

        @AttrRes
        public static final int searchHintIcon = 0x7f0100ff;

        @AttrRes
        public static final int searchIcon = 0x7f0100fe;

        @AttrRes
        public static final int searchViewStyle = 0x7f01006b;

        @AttrRes
        public static final int seekBarStyle = 0x7f010094;

        /**
         * selectableItemBackground 0x5b starts the run that continues through
         * selectableItemBackgroundBorderless, borderlessButtonStyle, the two divider attributes,
         * activityChooserViewStyle, toolbarStyle, toolbarNavigationButtonStyle, popupMenuStyle,
         * popupWindowStyle, editTextColor, editTextBackground and imageButtonStyle. It then
         * reaches the search-related text attributes and ends at searchViewStyle 0x6b.
         */
        @AttrRes
        public static final int selectableItemBackground = 0x7f01005b;

        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f01005c;

        @AttrRes
        public static final int showAsAction = 0x7f0100cf;

        @AttrRes
        public static final int showDividers = 0x7f0100cd;

        @AttrRes
        public static final int showText = 0x7f01010c;

        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f010022;

        @AttrRes
        public static final int spanCount = 0x7f0100f3;

        @AttrRes
        public static final int spinBars = 0x7f0100be;

        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f010056;

        @AttrRes
        public static final int spinnerStyle = 0x7f010095;

        @AttrRes
        public static final int splitTrack = 0x7f01010b;

        @AttrRes
        public static final int srcCompat = 0x7f010027;

        @AttrRes
        public static final int stackFromEnd = 0x7f0100f5;

        @AttrRes
        public static final int state_above_anchor = 0x7f0100db;

        @AttrRes
        public static final int statusBarBackground = 0x7f0100ac;

        @AttrRes
        public static final int statusBarScrim = 0x7f0100a4;

        @AttrRes
        public static final int submitBackground = 0x7f010104;

        @AttrRes
        public static final int subtitle = 0x7f010006;

        @AttrRes
        public static final int subtitleTextAppearance = 0x7f010127;

        @AttrRes
        public static final int subtitleTextColor = 0x7f010134;

        @AttrRes
        public static final int subtitleTextStyle = 0x7f010008;

        @AttrRes
        public static final int suggestionRowLayout = 0x7f010102;

        /**
         * switchMinWidth 0x109 lies in the run track 0x106, thumbTextPadding 0x107,
         * switchTextAppearance 0x108, switchMinWidth, switchPadding 0x10a, splitTrack 0x10b and
         * showText 0x10c.
         */
        @AttrRes
        public static final int switchMinWidth = 0x7f010109;

        @AttrRes
        public static final int switchPadding = 0x7f01010a;

        @AttrRes
        public static final int switchStyle = 0x7f010096;

        @AttrRes
        public static final int switchTextAppearance = 0x7f010108;

        /**
         * The sixteen tab attributes fill 0x10d to 0x11c, starting with tabIndicatorColor and
         * tabIndicatorHeight. tabBackground, listed first by name, has entry 0x110 (272).
         */
        @AttrRes
        public static final int tabBackground = 0x7f010110;

        @AttrRes
        public static final int tabContentStart = 0x7f01010f;

        @AttrRes
        public static final int tabGravity = 0x7f010112;

        @AttrRes
        public static final int tabIndicatorColor = 0x7f01010d;

        @AttrRes
        public static final int tabIndicatorHeight = 0x7f01010e;

        @AttrRes
        public static final int tabMaxWidth = 0x7f010114;

        @AttrRes
        public static final int tabMinWidth = 0x7f010113;

        @AttrRes
        public static final int tabMode = 0x7f010111;

        /**
         * tabPadding 0x11c comes after its four sides: Start 0x118, Top 0x119, End 0x11a, Bottom
         * 0x11b. This is the reverse of titleMargins and expandedTitleMargin, where the combined
         * attribute takes the lowest entry.
         */
        @AttrRes
        public static final int tabPadding = 0x7f01011c;

        @AttrRes
        public static final int tabPaddingBottom = 0x7f01011b;

        @AttrRes
        public static final int tabPaddingEnd = 0x7f01011a;

        @AttrRes
        public static final int tabPaddingStart = 0x7f010118;

        @AttrRes
        public static final int tabPaddingTop = 0x7f010119;

        @AttrRes
        public static final int tabSelectedTextColor = 0x7f010117;

        @AttrRes
        public static final int tabTextAppearance = 0x7f010115;

        @AttrRes
        public static final int tabTextColor = 0x7f010116;

        /**
         * textAllCaps 0x28 sits between srcCompat 0x27 and windowActionBar 0x29. The other text
         * attributes are scattered from 0x4f to 0xb3.
         */
        @AttrRes
        public static final int textAllCaps = 0x7f010028;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f01004f;

        @AttrRes
        public static final int textAppearanceListItem = 0x7f010073;

        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f010074;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f010069;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f010068;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f010050;

        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f010086;

        @AttrRes
        public static final int textColorError = 0x7f0100b3;

        @AttrRes
        public static final int textColorSearchUrl = 0x7f01006a;

        /**
         * theme 0x137 falls between paddingEnd 0x136 and backgroundTint 0x138, near the top of the
         * range.
         */
        @AttrRes
        public static final int theme = 0x7f010137;

        @AttrRes
        public static final int thickness = 0x7f0100c4;

        @AttrRes
        public static final int thumbTextPadding = 0x7f010107;

        @AttrRes
        public static final int title = 0x7f010003;

        @AttrRes
        public static final int titleEnabled = 0x7f0100a8;

        @AttrRes
        public static final int titleMarginBottom = 0x7f01012c;

        @AttrRes
        public static final int titleMarginEnd = 0x7f01012a;

        @AttrRes
        public static final int titleMarginStart = 0x7f010129;

        @AttrRes
        public static final int titleMarginTop = 0x7f01012b;

        /**
         * titleMargins 0x128 is followed by titleMarginStart 0x129, End 0x12a, Top 0x12b and
         * Bottom 0x12c. titleTextAppearance 0x126 and subtitleTextAppearance 0x127 come just
         * before them.
         */
        @AttrRes
        public static final int titleMargins = 0x7f010128;

        @AttrRes
        public static final int titleTextAppearance = 0x7f010126;

        @AttrRes
        public static final int titleTextColor = 0x7f010133;

        @AttrRes
        public static final int titleTextStyle = 0x7f010007;

        @AttrRes
        public static final int toolbarId = 0x7f0100a5;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f010062;

        @AttrRes
        public static final int toolbarStyle = 0x7f010061;

        @AttrRes
        public static final int track = 0x7f010106;

        @AttrRes
        public static final int useCompatPadding = 0x7f0100ca;

        @AttrRes
        public static final int voiceIcon = 0x7f010100;

        /**
         * The ten window attributes fill 0x29 to 0x32. The fixed-size ones are numbered WidthMajor
         * 0x2d, HeightMinor 0x2e, WidthMinor 0x2f, HeightMajor 0x30, followed by the two
         * windowMinWidth attributes.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f010029;

        @AttrRes
        public static final int windowActionBarOverlay = 0x7f01002b;

        @AttrRes
        public static final int windowActionModeOverlay = 0x7f01002c;

        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f010030;

        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f01002e;

        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f01002d;

        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f01002f;

        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010031;

        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010032;

        @AttrRes
        public static final int windowNoTitle = 0x7f01002a;
    }

    /**
     * Drawable ids: each value in this class has type byte 0x02, with one field per line. The id
     * is not an image. A drawable is loaded through Resources.getDrawable or
     * ContextCompat.getDrawable, which resolve it for the current configuration.
     */
    public static final class drawable {
        /**
         * The abc_ drawables take entries 0x00 through 0x4a, rising by one on each line in listing
         * order. The first name without that prefix, back, continues at 0x4b.
         */
        @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
        @DrawableRes public static final int abc_action_bar_item_background_material=0x7f020001;
        @DrawableRes public static final int abc_btn_borderless_material=0x7f020002;
        @DrawableRes public static final int abc_btn_check_material=0x7f020003;
        @DrawableRes public static final int abc_btn_check_to_on_mtrl_000=0x7f020004;
        @DrawableRes public static final int abc_btn_check_to_on_mtrl_015=0x7f020005;
        @DrawableRes public static final int abc_btn_colored_material=0x7f020006;
        @DrawableRes public static final int abc_btn_default_mtrl_shape=0x7f020007;
        @DrawableRes public static final int abc_btn_radio_material=0x7f020008;
        @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000=0x7f020009;
        @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015=0x7f02000a;
        @DrawableRes public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f02000b;
        @DrawableRes public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000c;
        @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000d;
        @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000e;
        @DrawableRes public static final int abc_cab_background_internal_bg=0x7f02000f;
        @DrawableRes public static final int abc_cab_background_top_material=0x7f020010;
        @DrawableRes public static final int abc_cab_background_top_mtrl_alpha=0x7f020011;
        @DrawableRes public static final int abc_control_background_material=0x7f020012;
        @DrawableRes public static final int abc_dialog_material_background_dark=0x7f020013;
        @DrawableRes public static final int abc_dialog_material_background_light=0x7f020014;
        @DrawableRes public static final int abc_edit_text_material=0x7f020015;
        @DrawableRes public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020016;
        @DrawableRes public static final int abc_ic_clear_mtrl_alpha=0x7f020017;
        @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020018;
        @DrawableRes public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020019;
        @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f02001a;
        @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha=0x7f02001b;
        @DrawableRes public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f02001c;
        @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001d;
        @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001e;
        @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001f;
        @DrawableRes public static final int abc_ic_search_api_mtrl_alpha=0x7f020020;
        @DrawableRes public static final int abc_ic_star_black_16dp=0x7f020021;
        @DrawableRes public static final int abc_ic_star_black_36dp=0x7f020022;
        @DrawableRes public static final int abc_ic_star_half_black_16dp=0x7f020023;
        @DrawableRes public static final int abc_ic_star_half_black_36dp=0x7f020024;
        @DrawableRes public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f020025;
        @DrawableRes public static final int abc_item_background_holo_dark=0x7f020026;
        @DrawableRes public static final int abc_item_background_holo_light=0x7f020027;
        @DrawableRes public static final int abc_list_divider_mtrl_alpha=0x7f020028;
        @DrawableRes public static final int abc_list_focused_holo=0x7f020029;
        @DrawableRes public static final int abc_list_longpressed_holo=0x7f02002a;
        @DrawableRes public static final int abc_list_pressed_holo_dark=0x7f02002b;
        @DrawableRes public static final int abc_list_pressed_holo_light=0x7f02002c;
        @DrawableRes public static final int abc_list_selector_background_transition_holo_dark=0x7f02002d;
        @DrawableRes public static final int abc_list_selector_background_transition_holo_light=0x7f02002e;
        @DrawableRes public static final int abc_list_selector_disabled_holo_dark=0x7f02002f;
        @DrawableRes public static final int abc_list_selector_disabled_holo_light=0x7f020030;
        @DrawableRes public static final int abc_list_selector_holo_dark=0x7f020031;
        @DrawableRes public static final int abc_list_selector_holo_light=0x7f020032;
        @DrawableRes public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f020033;
        @DrawableRes public static final int abc_popup_background_mtrl_mult=0x7f020034;
        @DrawableRes public static final int abc_ratingbar_full_material=0x7f020035;
        @DrawableRes public static final int abc_ratingbar_indicator_material=0x7f020036;
        @DrawableRes public static final int abc_ratingbar_small_material=0x7f020037;
        @DrawableRes public static final int abc_scrubber_control_off_mtrl_alpha=0x7f020038;
        @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f020039;
        @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f02003a;
        @DrawableRes public static final int abc_scrubber_primary_mtrl_alpha=0x7f02003b;
        @DrawableRes public static final int abc_scrubber_track_mtrl_alpha=0x7f02003c;
        @DrawableRes public static final int abc_seekbar_thumb_material=0x7f02003d;
        @DrawableRes public static final int abc_seekbar_track_material=0x7f02003e;
        @DrawableRes public static final int abc_spinner_mtrl_am_alpha=0x7f02003f;
        @DrawableRes public static final int abc_spinner_textfield_background_material=0x7f020040;
        @DrawableRes public static final int abc_switch_thumb_material=0x7f020041;
        @DrawableRes public static final int abc_switch_track_mtrl_alpha=0x7f020042;
        @DrawableRes public static final int abc_tab_indicator_material=0x7f020043;
        @DrawableRes public static final int abc_tab_indicator_mtrl_alpha=0x7f020044;
        @DrawableRes public static final int abc_text_cursor_material=0x7f020045;
        @DrawableRes public static final int abc_textfield_activated_mtrl_alpha=0x7f020046;
        @DrawableRes public static final int abc_textfield_default_mtrl_alpha=0x7f020047;
        @DrawableRes public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020048;
        @DrawableRes public static final int abc_textfield_search_default_mtrl_alpha=0x7f020049;
        @DrawableRes public static final int abc_textfield_search_material=0x7f02004a;
        /**
         * From back at 0x4b to loading_logo at 0x8a, values keep rising by one per line. Worked
         * example: bg_white_big_corner is 0x7f02005a, fifteen entries after back.
         */
        @DrawableRes public static final int back=0x7f02004b;
        @DrawableRes public static final int back_gray=0x7f02004c;
        @DrawableRes public static final int back_white=0x7f02004d;
        @DrawableRes public static final int bg_actionbar_item=0x7f02004e;
        @DrawableRes public static final int bg_back_black_selector=0x7f02004f;
        @DrawableRes public static final int bg_back_white_selector=0x7f020050;
        @DrawableRes public static final int bg_help_black_selector=0x7f020051;
        @DrawableRes public static final int bg_kaiqi_caifu=0x7f020052;
        @DrawableRes public static final int bg_search_black_selector=0x7f020053;
        @DrawableRes public static final int bg_share_black_selector=0x7f020054;
        @DrawableRes public static final int bg_share_white_selector=0x7f020055;
        @DrawableRes public static final int bg_ui_base_float_button_selector=0x7f020056;
        @DrawableRes public static final int bg_ui_base_gray_with_border=0x7f020057;
        @DrawableRes public static final int bg_ui_base_internal_button_selector=0x7f020058;
        @DrawableRes public static final int bg_ui_base_white_with_border=0x7f020059;
        @DrawableRes public static final int bg_white_big_corner=0x7f02005a;
        @DrawableRes public static final int closewise=0x7f02005b;
        @DrawableRes public static final int color_cursor_shape=0x7f02005c;
        @DrawableRes public static final int counterclosewise=0x7f02005d;
        @DrawableRes public static final int default_divider=0x7f02005e;
        @DrawableRes public static final int design_fab_background=0x7f02005f;
        @DrawableRes public static final int design_snackbar_background=0x7f020060;
        @DrawableRes public static final int dialog_bg=0x7f020061;
        @DrawableRes public static final int dialog_btn_bg=0x7f020062;
        @DrawableRes public static final int dialog_divider_vertical=0x7f020063;
        @DrawableRes public static final int empty_logo=0x7f020064;
        @DrawableRes public static final int help_black=0x7f020065;
        @DrawableRes public static final int help_gray=0x7f020066;
        @DrawableRes public static final int ic_404=0x7f020067;
        @DrawableRes public static final int ic_empty=0x7f020068;
        /**
         * These names sort as text, so jh10 through jh16 come between jh1 and jh2, and the values
         * follow that text order. jh1 is 0x69, but jh2 is 0x7f020071, eight entries later. The jhz
         * names repeat the pattern from 0x79 to 0x88.
         */
        @DrawableRes public static final int jh1=0x7f020069;
        @DrawableRes public static final int jh10=0x7f02006a;
        @DrawableRes public static final int jh11=0x7f02006b;
        @DrawableRes public static final int jh12=0x7f02006c;
        @DrawableRes public static final int jh13=0x7f02006d;
        @DrawableRes public static final int jh14=0x7f02006e;
        @DrawableRes public static final int jh15=0x7f02006f;
        @DrawableRes public static final int jh16=0x7f020070;
        @DrawableRes public static final int jh2=0x7f020071;
        @DrawableRes public static final int jh3=0x7f020072;
        @DrawableRes public static final int jh4=0x7f020073;
        @DrawableRes public static final int jh5=0x7f020074;
        @DrawableRes public static final int jh6=0x7f020075;
        @DrawableRes public static final int jh7=0x7f020076;
        @DrawableRes public static final int jh8=0x7f020077;
        @DrawableRes public static final int jh9=0x7f020078;
        @DrawableRes public static final int jhz1=0x7f020079;
        @DrawableRes public static final int jhz10=0x7f02007a;
        @DrawableRes public static final int jhz11=0x7f02007b;
        @DrawableRes public static final int jhz12=0x7f02007c;
        @DrawableRes public static final int jhz13=0x7f02007d;
        @DrawableRes public static final int jhz14=0x7f02007e;
        @DrawableRes public static final int jhz15=0x7f02007f;
        @DrawableRes public static final int jhz16=0x7f020080;
        @DrawableRes public static final int jhz2=0x7f020081;
        @DrawableRes public static final int jhz3=0x7f020082;
        @DrawableRes public static final int jhz4=0x7f020083;
        @DrawableRes public static final int jhz5=0x7f020084;
        @DrawableRes public static final int jhz6=0x7f020085;
        @DrawableRes public static final int jhz7=0x7f020086;
        @DrawableRes public static final int jhz8=0x7f020087;
        @DrawableRes public static final int jhz9=0x7f020088;
        @DrawableRes public static final int list_refreshing_wheel=0x7f020089;
        @DrawableRes public static final int loading_logo=0x7f02008a;
        /**
         * notification_template_icon_bg has entry 0x9a, one above ui_base_divider_vertical at
         * 0x99, although it is listed before ptr_rotate_arrow at 0x8b. It is the highest drawable
         * entry.
         */
        @DrawableRes public static final int notification_template_icon_bg=0x7f02009a;
        /**
         * ptr_rotate_arrow 0x8b and ptr_rotate_arrow_up 0x8c are adjacent. After them the listing
         * resumes rising by one per line up to 0x99.
         */
        @DrawableRes public static final int ptr_rotate_arrow=0x7f02008b;
        @DrawableRes public static final int ptr_rotate_arrow_up=0x7f02008c;
        @DrawableRes public static final int search_black=0x7f02008d;
        @DrawableRes public static final int search_gray=0x7f02008e;
        @DrawableRes public static final int share_black=0x7f02008f;
        @DrawableRes public static final int share_gray=0x7f020090;
        @DrawableRes public static final int share_white=0x7f020091;
        /**
         * The eight ui_base_ drawables occupy 0x92 to 0x99 in name order.
         */
        @DrawableRes public static final int ui_base_arrow_right_gray=0x7f020092;
        @DrawableRes public static final int ui_base_bg_gray_light_solid=0x7f020093;
        @DrawableRes public static final int ui_base_bg_orange_dark_solid=0x7f020094;
        @DrawableRes public static final int ui_base_bg_orange_solid=0x7f020095;
        @DrawableRes public static final int ui_base_bg_white_gray=0x7f020096;
        @DrawableRes public static final int ui_base_bg_white_gray_with_border=0x7f020097;
        @DrawableRes public static final int ui_base_divider_horizontal=0x7f020098;
        @DrawableRes public static final int ui_base_divider_vertical=0x7f020099;
    }

    /**
     * Dimension ids: each value in this class has type byte 0x08. The id is not a measurement. A
     * pixel size comes from Resources, for example getDimension or getDimensionPixelSize, using
     * the current display metrics.
     */
    public static final class dimen {

        /**
         * Entries 0x00 to 0x18 are spread among abc_ and design_ names. For example,
         * abc_action_bar_content_inset_material is 0x0d, design_navigation_max_width is 0x10 and
         * abc_switch_padding is 0x18. The names with entries from 0x19 upward rise in listing
         * order, from abc_action_bar_icon_vertical_padding_material at 0x19 to
         * ui_base_text_size_small_dimen at 0x7a.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material=0x7f08000d;

        @DimenRes
        public static final int abc_action_bar_default_height_material=0x7f080001;

        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=0x7f08000e;

        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=0x7f08000f;

        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=0x7f080019;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=0x7f08001a;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=0x7f08001b;

        @DimenRes
        public static final int abc_action_bar_progress_bar_size=0x7f080002;

        @DimenRes
        public static final int abc_action_bar_stacked_max_height=0x7f08001c;

        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=0x7f08001d;

        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f08001e;

        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=0x7f08001f;

        @DimenRes
        public static final int abc_action_button_min_height_material=0x7f080020;

        @DimenRes
        public static final int abc_action_button_min_width_material=0x7f080021;

        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=0x7f080022;

        /**
         * abc_alert_dialog_button_bar_height has the lowest dimension entry, 0x00, even though it
         * is listed after many other abc_ names.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=0x7f080000;

        @DimenRes
        public static final int abc_button_inset_horizontal_material=0x7f080023;

        @DimenRes
        public static final int abc_button_inset_vertical_material=0x7f080024;

        @DimenRes
        public static final int abc_button_padding_horizontal_material=0x7f080025;

        @DimenRes
        public static final int abc_button_padding_vertical_material=0x7f080026;

        @DimenRes
        public static final int abc_config_prefDialogWidth=0x7f080005;

        @DimenRes
        public static final int abc_control_corner_material=0x7f080027;

        @DimenRes
        public static final int abc_control_inset_material=0x7f080028;

        @DimenRes
        public static final int abc_control_padding_material=0x7f080029;

        /**
         * The four abc_dialog_fixed_ ids take 0x06 to 0x09, and the two abc_dialog_min_width_ ids
         * take 0x0a and 0x0b. All six sit in the low block rather than next to
         * abc_dialog_list_padding_vertical_material at 0x2a.
         */
        @DimenRes
        public static final int abc_dialog_fixed_height_major=0x7f080006;

        @DimenRes
        public static final int abc_dialog_fixed_height_minor=0x7f080007;

        @DimenRes
        public static final int abc_dialog_fixed_width_major=0x7f080008;

        @DimenRes
        public static final int abc_dialog_fixed_width_minor=0x7f080009;

        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material=0x7f08002a;

        @DimenRes
        public static final int abc_dialog_min_width_major=0x7f08000a;

        @DimenRes
        public static final int abc_dialog_min_width_minor=0x7f08000b;

        @DimenRes
        public static final int abc_dialog_padding_material=0x7f08002b;

        @DimenRes
        public static final int abc_dialog_padding_top_material=0x7f08002c;

        @DimenRes
        public static final int abc_disabled_alpha_material_dark=0x7f08002d;

        @DimenRes
        public static final int abc_disabled_alpha_material_light=0x7f08002e;

        @DimenRes
        public static final int abc_dropdownitem_icon_width=0x7f08002f;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=0x7f080030;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=0x7f080031;

        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=0x7f080032;

        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=0x7f080033;

        @DimenRes
        public static final int abc_edit_text_inset_top_material=0x7f080034;

        @DimenRes
        public static final int abc_floating_window_z=0x7f080035;

        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=0x7f080036;

        @DimenRes
        public static final int abc_panel_menu_list_width=0x7f080037;

        @DimenRes
        public static final int abc_search_view_preferred_width=0x7f080038;

        @DimenRes
        public static final int abc_search_view_text_min_width=0x7f08000c;

        @DimenRes
        public static final int abc_seekbar_track_background_height_material=0x7f080039;

        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=0x7f08003a;

        @DimenRes
        public static final int abc_select_dialog_padding_start_material=0x7f08003b;

        @DimenRes
        public static final int abc_switch_padding=0x7f080018;

        /**
         * The abc_text_size_ ids run from 0x3c to 0x4a in listing order. The two toolbar sizes are
         * exceptions: subtitle_material_toolbar is 0x03 and title_material_toolbar is 0x04.
         */
        @DimenRes
        public static final int abc_text_size_body_1_material=0x7f08003c;

        @DimenRes
        public static final int abc_text_size_body_2_material=0x7f08003d;

        @DimenRes
        public static final int abc_text_size_button_material=0x7f08003e;

        @DimenRes
        public static final int abc_text_size_caption_material=0x7f08003f;

        @DimenRes
        public static final int abc_text_size_display_1_material=0x7f080040;

        @DimenRes
        public static final int abc_text_size_display_2_material=0x7f080041;

        @DimenRes
        public static final int abc_text_size_display_3_material=0x7f080042;

        @DimenRes
        public static final int abc_text_size_display_4_material=0x7f080043;

        @DimenRes
        public static final int abc_text_size_headline_material=0x7f080044;

        @DimenRes
        public static final int abc_text_size_large_material=0x7f080045;

        @DimenRes
        public static final int abc_text_size_medium_material=0x7f080046;

        @DimenRes
        public static final int abc_text_size_menu_material=0x7f080047;

        @DimenRes
        public static final int abc_text_size_small_material=0x7f080048;

        @DimenRes
        public static final int abc_text_size_subhead_material=0x7f080049;

        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f080003;

        @DimenRes
        public static final int abc_text_size_title_material=0x7f08004a;

        @DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f080004;

        @DimenRes
        public static final int appbar_height=0x7f08004b;

        @DimenRes
        public static final int appbar_title_size=0x7f08004c;

        /**
         * The design_ ids mostly run 0x4d to 0x61. Seven of them, the navigation max width,
         * several snackbar sizes and the scrollable tab minimum, sit instead in the low block at
         * 0x10 to 0x17.
         */
        @DimenRes
        public static final int design_appbar_elevation=0x7f08004d;

        @DimenRes
        public static final int design_bottom_sheet_modal_elevation=0x7f08004e;

        @DimenRes
        public static final int design_bottom_sheet_modal_peek_height=0x7f08004f;

        @DimenRes
        public static final int design_fab_border_width=0x7f080050;

        @DimenRes
        public static final int design_fab_elevation=0x7f080051;

        @DimenRes
        public static final int design_fab_image_size=0x7f080052;

        @DimenRes
        public static final int design_fab_size_mini=0x7f080053;

        @DimenRes
        public static final int design_fab_size_normal=0x7f080054;

        @DimenRes
        public static final int design_fab_translation_z_pressed=0x7f080055;

        @DimenRes
        public static final int design_navigation_elevation=0x7f080056;

        @DimenRes
        public static final int design_navigation_icon_padding=0x7f080057;

        @DimenRes
        public static final int design_navigation_icon_size=0x7f080058;

        @DimenRes
        public static final int design_navigation_max_width=0x7f080010;

        @DimenRes
        public static final int design_navigation_padding_bottom=0x7f080059;

        @DimenRes
        public static final int design_navigation_separator_vertical_padding=0x7f08005a;

        @DimenRes
        public static final int design_snackbar_action_inline_max_width=0x7f080011;

        @DimenRes
        public static final int design_snackbar_background_corner_radius=0x7f080012;

        @DimenRes
        public static final int design_snackbar_elevation=0x7f08005b;

        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=0x7f080013;

        @DimenRes
        public static final int design_snackbar_max_width=0x7f080014;

        @DimenRes
        public static final int design_snackbar_min_width=0x7f080015;

        @DimenRes
        public static final int design_snackbar_padding_horizontal=0x7f08005c;

        @DimenRes
        public static final int design_snackbar_padding_vertical=0x7f08005d;

        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=0x7f080016;

        @DimenRes
        public static final int design_snackbar_text_size=0x7f08005e;

        @DimenRes
        public static final int design_tab_max_width=0x7f08005f;

        @DimenRes
        public static final int design_tab_scrollable_min_width=0x7f080017;

        @DimenRes
        public static final int design_tab_text_size=0x7f080060;

        @DimenRes
        public static final int design_tab_text_size_2line=0x7f080061;

        @DimenRes
        public static final int disabled_alpha_material_dark=0x7f080062;

        @DimenRes
        public static final int disabled_alpha_material_light=0x7f080063;

        /**
         * dp_0 is 0x7f080064, entry 100. The name is only part of the id; the size it resolves to
         * is read from resources, not from this constant.
         */
        @DimenRes
        public static final int dp_0=0x7f080064;

        @DimenRes
        public static final int header_footer_left_right_padding=0x7f080065;

        @DimenRes
        public static final int header_footer_top_bottom_padding=0x7f080066;

        @DimenRes
        public static final int highlight_alpha_material_colored=0x7f080067;

        @DimenRes
        public static final int highlight_alpha_material_dark=0x7f080068;

        @DimenRes
        public static final int highlight_alpha_material_light=0x7f080069;

        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f08006a;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f08006b;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity=0x7f08006c;

        @DimenRes
        public static final int notification_large_icon_height=0x7f08006d;

        @DimenRes
        public static final int notification_large_icon_width=0x7f08006e;

        @DimenRes
        public static final int notification_subtext_size=0x7f08006f;

        /**
         * The eleven ui_base_ dimension ids occupy 0x70 to 0x7a, the highest entries in this
         * class, in name order.
         */
        @DimenRes
        public static final int ui_base_actionbar_height=0x7f080070;

        @DimenRes
        public static final int ui_base_activity_margin=0x7f080071;

        @DimenRes
        public static final int ui_base_float_button_height_dimen=0x7f080072;

        @DimenRes
        public static final int ui_base_float_button_text_size=0x7f080073;

        @DimenRes
        public static final int ui_base_internal_button_margin_bottom=0x7f080074;

        @DimenRes
        public static final int ui_base_layout_margin=0x7f080075;

        @DimenRes
        public static final int ui_base_text_size_big_dimen=0x7f080076;

        @DimenRes
        public static final int ui_base_text_size_large_dimen=0x7f080077;

        @DimenRes
        public static final int ui_base_text_size_mini_dimen=0x7f080078;

        @DimenRes
        public static final int ui_base_text_size_normal_dimen=0x7f080079;

        @DimenRes
        public static final int ui_base_text_size_small_dimen=0x7f08007a;
    }

    public static final class string {

        /**
         * app_name is listed first, yet its entry 0x22 is in the middle. The abc_ strings that
         * follow it take 0x00 to 0x12 in listing order.
         */
        @StringRes
        public static final int app_name=0x7f060022;

        @StringRes
        public static final int abc_action_bar_home_description=0x7f060000;

        @StringRes
        public static final int abc_action_bar_home_description_format=0x7f060001;

        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format=0x7f060002;

        @StringRes
        public static final int abc_action_bar_up_description=0x7f060003;

        @StringRes
        public static final int abc_action_menu_overflow_description=0x7f060004;

        @StringRes
        public static final int abc_action_mode_done=0x7f060005;

        @StringRes
        public static final int abc_activity_chooser_view_see_all=0x7f060006;

        @StringRes
        public static final int abc_activitychooserview_choose_application=0x7f060007;

        @StringRes
        public static final int abc_capital_off=0x7f060008;

        @StringRes
        public static final int abc_capital_on=0x7f060009;

        @StringRes
        public static final int abc_search_hint=0x7f06000a;

        @StringRes
        public static final int abc_searchview_description_clear=0x7f06000b;

        @StringRes
        public static final int abc_searchview_description_query=0x7f06000c;

        @StringRes
        public static final int abc_searchview_description_search=0x7f06000d;

        @StringRes
        public static final int abc_searchview_description_submit=0x7f06000e;

        @StringRes
        public static final int abc_searchview_description_voice=0x7f06000f;

        @StringRes
        public static final int abc_shareactionprovider_share_with=0x7f060010;

        @StringRes
        public static final int abc_shareactionprovider_share_with_application=0x7f060011;

        @StringRes
        public static final int abc_toolbar_collapse_description=0x7f060012;

        /**
         * The fourteen cube_ptr_ strings take 0x14 to 0x21, rising in name order from hours_ago to
         * seconds_ago.
         */
        @StringRes
        public static final int cube_ptr_hours_ago=0x7f060014;

        @StringRes
        public static final int cube_ptr_last_update=0x7f060015;

        @StringRes
        public static final int cube_ptr_load_complete=0x7f060016;

        @StringRes
        public static final int cube_ptr_loading=0x7f060017;

        @StringRes
        public static final int cube_ptr_minutes_ago=0x7f060018;

        @StringRes
        public static final int cube_ptr_pull_down=0x7f060019;

        @StringRes
        public static final int cube_ptr_pull_down_to_refresh=0x7f06001a;

        @StringRes
        public static final int cube_ptr_pull_up=0x7f06001b;

        @StringRes
        public static final int cube_ptr_pull_up_to_load=0x7f06001c;

        @StringRes
        public static final int cube_ptr_refresh_complete=0x7f06001d;

        @StringRes
        public static final int cube_ptr_refreshing=0x7f06001e;

        @StringRes
        public static final int cube_ptr_release_to_load=0x7f06001f;

        @StringRes
        public static final int cube_ptr_release_to_refresh=0x7f060020;

        @StringRes
        public static final int cube_ptr_seconds_ago=0x7f060021;

        /**
         * status_bar_notification_info_overflow is 0x13. Numerically it falls between
         * abc_toolbar_collapse_description 0x12 and cube_ptr_hours_ago 0x14, although it is listed
         * after the whole cube_ptr group.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow=0x7f060013;

        @StringRes
        public static final int appbar_scrolling_view_behavior=0x7f060023;

        @StringRes
        public static final int bottom_sheet_behavior=0x7f060024;

        @StringRes
        public static final int character_counter_pattern=0x7f060025;

        /**
         * The host_release strings take 0x26 to 0x2d, beginning with an unsuffixed id. The
         * host_title strings take 0x2e to 0x35 and include global. These string ids share suffixes
         * with the array ids in R2.array, but this class does not link them: they are separate
         * numbers with different type bytes.
         */
        @StringRes
        public static final int host_release=0x7f060026;

        @StringRes
        public static final int host_release_appi=0x7f060027;

        @StringRes
        public static final int host_release_h5=0x7f060028;

        @StringRes
        public static final int host_release_mall=0x7f060029;

        @StringRes
        public static final int host_release_push=0x7f06002a;

        @StringRes
        public static final int host_release_server=0x7f06002b;

        @StringRes
        public static final int host_release_ums=0x7f06002c;

        @StringRes
        public static final int host_release_update=0x7f06002d;

        @StringRes
        public static final int host_title_appi=0x7f06002e;

        @StringRes
        public static final int host_title_global=0x7f06002f;

        @StringRes
        public static final int host_title_h5=0x7f060030;

        @StringRes
        public static final int host_title_mall=0x7f060031;

        @StringRes
        public static final int host_title_push=0x7f060032;

        @StringRes
        public static final int host_title_server=0x7f060033;

        @StringRes
        public static final int host_title_ums=0x7f060034;

        @StringRes
        public static final int host_title_update=0x7f060035;

        @StringRes
        public static final int loading_prompt=0x7f060036;

        /**
         * The eight net_ strings occupy 0x37 to 0x3e in name order, from net_busy to
         * net_unavailable.
         */
        @StringRes
        public static final int net_busy=0x7f060037;

        @StringRes
        public static final int net_cert_validation_error=0x7f060038;

        @StringRes
        public static final int net_connection_error=0x7f060039;

        @StringRes
        public static final int net_error=0x7f06003a;

        @StringRes
        public static final int net_parse_error=0x7f06003b;

        @StringRes
        public static final int net_time_out_error=0x7f06003c;

        @StringRes
        public static final int net_unauth_error=0x7f06003d;

        @StringRes
        public static final int net_unavailable=0x7f06003e;

        @StringRes
        public static final int no_invest_record=0x7f06003f;

        /**
         * The text_ strings run from 0x40 to 0x47 in name order. text_no_more_data at 0x47 is the
         * last of them.
         */
        @StringRes
        public static final int text_begin_fortune_journey=0x7f060040;

        @StringRes
        public static final int text_garvifen_footer=0x7f060041;

        @StringRes
        public static final int text_garvifen_header=0x7f060042;

        @StringRes
        public static final int text_garvifen_release=0x7f060043;

        @StringRes
        public static final int text_garvifen_release_load=0x7f060044;

        @StringRes
        public static final int text_garvifen_start_load=0x7f060045;

        @StringRes
        public static final int text_garvifen_start_refresh=0x7f060046;

        @StringRes
        public static final int text_no_more_data=0x7f060047;

        /**
         * ui_base_string_empty_data is 0x48 (72), the highest string entry.
         */
        @StringRes
        public static final int ui_base_string_empty_data=0x7f060048;
    }

    public static final class color {

        /**
         * This id is listed first but has entry 0x56. Entries 0x56 to 0x61 belong to twelve ids:
         * the abc_ selector, highlight, primary-text, search-url and secondary-text ids, plus
         * switch_thumb_material_dark and light. Every other colour id lies between 0x00 and 0x55.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark=0x7f0c0056;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light=0x7f0c0057;

        @ColorRes
        public static final int abc_color_highlight_material=0x7f0c0058;

        /**
         * abc_input_method_navigation_guard has the lowest colour entry, 0x00.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard=0x7f0c0000;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark=0x7f0c0059;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_light=0x7f0c005a;

        @ColorRes
        public static final int abc_primary_text_material_dark=0x7f0c005b;

        @ColorRes
        public static final int abc_primary_text_material_light=0x7f0c005c;

        /**
         * abc_search_url_text is 0x5d, while abc_search_url_text_normal, _pressed and _selected
         * are 0x01, 0x02 and 0x03. Similar names here don't mean nearby values.
         */
        @ColorRes
        public static final int abc_search_url_text=0x7f0c005d;

        @ColorRes
        public static final int abc_search_url_text_normal=0x7f0c0001;

        @ColorRes
        public static final int abc_search_url_text_pressed=0x7f0c0002;

        @ColorRes
        public static final int abc_search_url_text_selected=0x7f0c0003;

        @ColorRes
        public static final int abc_secondary_text_material_dark=0x7f0c005e;

        @ColorRes
        public static final int abc_secondary_text_material_light=0x7f0c005f;

        /**
         * From accent_material_dark at 0x04 to white at 0x55, the ids below 0x56 rise by one in
         * listing order, skipping only the high-numbered ids listed among them.
         */
        @ColorRes
        public static final int accent_material_dark=0x7f0c0004;

        @ColorRes
        public static final int accent_material_light=0x7f0c0005;

        @ColorRes
        public static final int background_floating_material_dark=0x7f0c0006;

        @ColorRes
        public static final int background_floating_material_light=0x7f0c0007;

        @ColorRes
        public static final int background_material_dark=0x7f0c0008;

        @ColorRes
        public static final int background_material_light=0x7f0c0009;

        @ColorRes
        public static final int bright_foreground_disabled_material_dark=0x7f0c000a;

        @ColorRes
        public static final int bright_foreground_disabled_material_light=0x7f0c000b;

        @ColorRes
        public static final int bright_foreground_inverse_material_dark=0x7f0c000c;

        @ColorRes
        public static final int bright_foreground_inverse_material_light=0x7f0c000d;

        @ColorRes
        public static final int bright_foreground_material_dark=0x7f0c000e;

        @ColorRes
        public static final int bright_foreground_material_light=0x7f0c000f;

        @ColorRes
        public static final int button_material_dark=0x7f0c0010;

        @ColorRes
        public static final int button_material_light=0x7f0c0011;

        /**
         * The seven design_fab_ colour ids fill 0x12 to 0x18.
         */
        @ColorRes
        public static final int design_fab_shadow_end_color=0x7f0c0012;

        @ColorRes
        public static final int design_fab_shadow_mid_color=0x7f0c0013;

        @ColorRes
        public static final int design_fab_shadow_start_color=0x7f0c0014;

        @ColorRes
        public static final int design_fab_stroke_end_inner_color=0x7f0c0015;

        @ColorRes
        public static final int design_fab_stroke_end_outer_color=0x7f0c0016;

        @ColorRes
        public static final int design_fab_stroke_top_inner_color=0x7f0c0017;

        @ColorRes
        public static final int design_fab_stroke_top_outer_color=0x7f0c0018;

        @ColorRes
        public static final int design_snackbar_background_color=0x7f0c0019;

        @ColorRes
        public static final int design_textinput_error_color_dark=0x7f0c001a;

        @ColorRes
        public static final int design_textinput_error_color_light=0x7f0c001b;

        @ColorRes
        public static final int dim_foreground_disabled_material_dark=0x7f0c001c;

        @ColorRes
        public static final int dim_foreground_disabled_material_light=0x7f0c001d;

        @ColorRes
        public static final int dim_foreground_material_dark=0x7f0c001e;

        @ColorRes
        public static final int dim_foreground_material_light=0x7f0c001f;

        @ColorRes
        public static final int edit_cursor_gray=0x7f0c0020;

        @ColorRes
        public static final int foreground_material_dark=0x7f0c0021;

        @ColorRes
        public static final int foreground_material_light=0x7f0c0022;

        @ColorRes
        public static final int highlighted_text_material_dark=0x7f0c0023;

        @ColorRes
        public static final int highlighted_text_material_light=0x7f0c0024;

        @ColorRes
        public static final int hint_foreground_material_dark=0x7f0c0025;

        @ColorRes
        public static final int hint_foreground_material_light=0x7f0c0026;

        @ColorRes
        public static final int main_bg=0x7f0c0027;

        /**
         * The twelve material_ palette ids take 0x28 to 0x33. Names sort as text, so
         * material_grey_50 at 0x2f comes after material_grey_300 at 0x2e.
         */
        @ColorRes
        public static final int material_blue_grey_800=0x7f0c0028;

        @ColorRes
        public static final int material_blue_grey_900=0x7f0c0029;

        @ColorRes
        public static final int material_blue_grey_950=0x7f0c002a;

        @ColorRes
        public static final int material_deep_teal_200=0x7f0c002b;

        @ColorRes
        public static final int material_deep_teal_500=0x7f0c002c;

        @ColorRes
        public static final int material_grey_100=0x7f0c002d;

        @ColorRes
        public static final int material_grey_300=0x7f0c002e;

        @ColorRes
        public static final int material_grey_50=0x7f0c002f;

        @ColorRes
        public static final int material_grey_600=0x7f0c0030;

        @ColorRes
        public static final int material_grey_800=0x7f0c0031;

        @ColorRes
        public static final int material_grey_850=0x7f0c0032;

        @ColorRes
        public static final int material_grey_900=0x7f0c0033;

        @ColorRes
        public static final int primary_dark_material_dark=0x7f0c0034;

        @ColorRes
        public static final int primary_dark_material_light=0x7f0c0035;

        @ColorRes
        public static final int primary_material_dark=0x7f0c0036;

        @ColorRes
        public static final int primary_material_light=0x7f0c0037;

        @ColorRes
        public static final int primary_text_default_material_dark=0x7f0c0038;

        @ColorRes
        public static final int primary_text_default_material_light=0x7f0c0039;

        @ColorRes
        public static final int primary_text_disabled_material_dark=0x7f0c003a;

        @ColorRes
        public static final int primary_text_disabled_material_light=0x7f0c003b;

        @ColorRes
        public static final int ripple_material_dark=0x7f0c003c;

        @ColorRes
        public static final int ripple_material_light=0x7f0c003d;

        @ColorRes
        public static final int secondary_text_default_material_dark=0x7f0c003e;

        @ColorRes
        public static final int secondary_text_default_material_light=0x7f0c003f;

        @ColorRes
        public static final int secondary_text_disabled_material_dark=0x7f0c0040;

        @ColorRes
        public static final int secondary_text_disabled_material_light=0x7f0c0041;

        @ColorRes
        public static final int switch_thumb_disabled_material_dark=0x7f0c0042;

        @ColorRes
        public static final int switch_thumb_disabled_material_light=0x7f0c0043;

        /**
         * switch_thumb_material_dark 0x60 and switch_thumb_material_light 0x61 are the highest
         * colour entries. The switch_thumb_disabled and switch_thumb_normal pairs sit at 0x42 to
         * 0x45.
         */
        @ColorRes
        public static final int switch_thumb_material_dark=0x7f0c0060;

        @ColorRes
        public static final int switch_thumb_material_light=0x7f0c0061;

        @ColorRes
        public static final int switch_thumb_normal_material_dark=0x7f0c0044;

        @ColorRes
        public static final int switch_thumb_normal_material_light=0x7f0c0045;

        @ColorRes
        public static final int transparent=0x7f0c0046;

        /**
         * The thirteen ui_base_color_ ids occupy 0x47 to 0x53. ui_base_color_main_gray 0x4e and
         * ui_base_main_gray 0x54 are two distinct ids despite the similar names.
         */
        @ColorRes
        public static final int ui_base_color_activity_background_default=0x7f0c0047;

        @ColorRes
        public static final int ui_base_color_black_light=0x7f0c0048;

        @ColorRes
        public static final int ui_base_color_btn_normal=0x7f0c0049;

        @ColorRes
        public static final int ui_base_color_btn_pressed=0x7f0c004a;

        @ColorRes
        public static final int ui_base_color_gray_light=0x7f0c004b;

        @ColorRes
        public static final int ui_base_color_green=0x7f0c004c;

        @ColorRes
        public static final int ui_base_color_label_bg=0x7f0c004d;

        @ColorRes
        public static final int ui_base_color_main_gray=0x7f0c004e;

        @ColorRes
        public static final int ui_base_color_orange=0x7f0c004f;

        @ColorRes
        public static final int ui_base_color_orange_dark=0x7f0c0050;

        @ColorRes
        public static final int ui_base_color_red=0x7f0c0051;

        @ColorRes
        public static final int ui_base_color_white=0x7f0c0052;

        @ColorRes
        public static final int ui_base_color_white_gray=0x7f0c0053;

        @ColorRes
        public static final int ui_base_main_gray=0x7f0c0054;

        /**
         * white 0x55 and ui_base_color_white 0x52 are separate ids. Whether they resolve to the
         * same colour depends on the resources, not on these numbers.
         */
        @ColorRes
        public static final int white=0x7f0c0055;
    }

    /**
     * Integer ids: each value in this class has type byte 0x0a. The number itself is read with
     * Resources.getInteger; the constant only identifies it.
     */
    public static final class integer {

        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0a0002;

        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0a0003;

        /**
         * abc_max_action_buttons has entry 0x00, and design_snackbar_text_max_lines has 0x01. Both
         * are listed after the two abc_config_ durations at 0x02 and 0x03.
         */
        @IntegerRes
        public static final int abc_max_action_buttons = 0x7f0a0000;

        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0a0004;

        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0a0005;

        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0a0001;

        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0a0006;

        /**
         * ui_base_default_load_duration is 0x7f0a0007, which is 2131361799 in decimal. It is an
         * id, not a duration. The configured duration comes only from resolving this id through
         * Resources.
         */
        @IntegerRes
        public static final int ui_base_default_load_duration = 0x7f0a0007;
    }

    /**
     * Boolean ids: each value in this class has type byte 0x07, spanning 0x00 to 0x07.
     * Resources.getBoolean returns the flag; the constant itself is a non-zero int, not a boolean.
     */
    public static final class bool {

        @BoolRes
        public static final int abc_action_bar_embed_tabs=0x7f070003;

        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb=0x7f070001;

        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive=0x7f070004;

        /**
         * abc_allow_stacked_button_bar is 0x00. abc_action_bar_embed_tabs_pre_jb is 0x01 and
         * abc_action_bar_embed_tabs is 0x03, so the two embed_tabs ids are not adjacent.
         */
        @BoolRes
        public static final int abc_allow_stacked_button_bar=0x7f070000;

        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps=0x7f070005;

        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f070002;

        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside=0x7f070006;

        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f070007;
    }

    /**
     * View and item ids: each value in this class has type byte 0x0d, up to entry 0xa5. They are
     * the numbers findViewById looks up and View.getId returns. A lookup with an id that no
     * inflated view carries returns null.
     */
    public static final class id {

        @IdRes
        public static final int action0=0x7f0d008b;

        @IdRes
        public static final int action_bar=0x7f0d005d;

        /**
         * action_bar_activity_content has entry 0x00. The low block 0x00 to 0x0a also holds
         * action_bar_spinner, the two action_menu ids, home, item_touch_helper_previous_elevation,
         * the two progress ids, split_action_bar, up and view_offset_helper.
         */
        @IdRes
        public static final int action_bar_activity_content=0x7f0d0000;

        @IdRes
        public static final int action_bar_container=0x7f0d005c;

        @IdRes
        public static final int action_bar_root=0x7f0d0058;

        @IdRes
        public static final int action_bar_spinner=0x7f0d0001;

        @IdRes
        public static final int action_bar_subtitle=0x7f0d003e;

        @IdRes
        public static final int action_bar_title=0x7f0d003d;

        @IdRes
        public static final int action_context_bar=0x7f0d005e;

        @IdRes
        public static final int action_divider=0x7f0d008f;

        @IdRes
        public static final int action_menu_divider=0x7f0d0002;

        @IdRes
        public static final int action_menu_presenter=0x7f0d0003;

        @IdRes
        public static final int action_mode_bar=0x7f0d005a;

        @IdRes
        public static final int action_mode_bar_stub=0x7f0d0059;

        @IdRes
        public static final int action_mode_close_button=0x7f0d003f;

        @IdRes
        public static final int activity_chooser_view_content=0x7f0d0040;

        @IdRes
        public static final int alertTitle=0x7f0d004c;

        /**
         * always 0x33, collapseActionView 0x34, ifRoom 0x35, never 0x36 and withText 0x37 are
         * consecutive. beginning 0x31 and middle 0x32 sit just below them.
         */
        @IdRes
        public static final int always=0x7f0d0033;

        @IdRes
        public static final int appbar=0x7f0d0087;

        @IdRes
        public static final int beginning=0x7f0d0031;

        @IdRes
        public static final int both=0x7f0d0038;

        /**
         * The placement ids are numbered bottom 0x1d, center 0x1e, center_horizontal 0x1f,
         * center_vertical 0x20, end 0x21, fill_vertical 0x22, left 0x23, right 0x24, start 0x25,
         * top 0x26. fill and fill_horizontal sit apart at 0x2e and 0x2f.
         */
        @IdRes
        public static final int bottom=0x7f0d001d;

        @IdRes
        public static final int buttonPanel=0x7f0d0047;

        @IdRes
        public static final int cancel_action=0x7f0d008c;

        @IdRes
        public static final int center=0x7f0d001e;

        @IdRes
        public static final int center_horizontal=0x7f0d001f;

        @IdRes
        public static final int center_vertical=0x7f0d0020;

        @IdRes
        public static final int checkbox=0x7f0d0055;

        @IdRes
        public static final int chronometer=0x7f0d0092;

        @IdRes
        public static final int clip_horizontal=0x7f0d002c;

        @IdRes
        public static final int clip_vertical=0x7f0d002d;

        @IdRes
        public static final int collapseActionView=0x7f0d0034;

        /**
         * R2.id.content is 0x7f0d00a3, in the app's 0x7f package. It is a different value from the
         * platform's android.R.id.content, whose package byte is 0x01, so the two can't be
         * swapped.
         */
        @IdRes
        public static final int content=0x7f0d00a3;

        @IdRes
        public static final int contentPanel=0x7f0d004d;

        @IdRes
        public static final int coordinator_layout=0x7f0d0086;

        @IdRes
        public static final int custom=0x7f0d0053;

        @IdRes
        public static final int customPanel=0x7f0d0052;

        @IdRes
        public static final int decor_content_parent=0x7f0d005b;

        @IdRes
        public static final int default_activity_button=0x7f0d0043;

        @IdRes
        public static final int default_listview=0x7f0d008a;

        @IdRes
        public static final int design_bottom_sheet=0x7f0d0076;

        @IdRes
        public static final int design_menu_item_action_area=0x7f0d007d;

        @IdRes
        public static final int design_menu_item_action_area_stub=0x7f0d007c;

        @IdRes
        public static final int design_menu_item_text=0x7f0d007b;

        @IdRes
        public static final int design_navigation_view=0x7f0d007a;

        @IdRes
        public static final int disableHome=0x7f0d000e;

        /**
         * id.divider is 0x7f0d009f, while attr.divider is 0x7f01000b. The annotation on each tells
         * lint which kind a call site expects.
         */
        @IdRes
        public static final int divider=0x7f0d009f;

        @IdRes
        public static final int edit_query=0x7f0d005f;

        @IdRes
        public static final int emptyContent=0x7f0d0080;

        @IdRes
        public static final int emptyGroup=0x7f0d007f;

        @IdRes
        public static final int emptyLogo=0x7f0d0081;

        @IdRes
        public static final int empty_data_hint=0x7f0d0082;

        @IdRes
        public static final int end=0x7f0d0021;

        @IdRes
        public static final int end_padder=0x7f0d0096;

        @IdRes
        public static final int enterAlways=0x7f0d0015;

        @IdRes
        public static final int enterAlwaysCollapsed=0x7f0d0016;

        @IdRes
        public static final int exitUntilCollapsed=0x7f0d0017;

        @IdRes
        public static final int expand_activities_button=0x7f0d0041;

        @IdRes
        public static final int expanded_menu=0x7f0d0054;

        @IdRes
        public static final int garvifen_loading=0x7f0d009d;

        @IdRes
        public static final int fill=0x7f0d002e;

        @IdRes
        public static final int fill_horizontal=0x7f0d002f;

        @IdRes
        public static final int fill_vertical=0x7f0d0022;

        @IdRes
        public static final int fixed=0x7f0d003b;

        @IdRes
        public static final int fl_container=0x7f0d006f;

        @IdRes
        public static final int fl_inner=0x7f0d0097;

        @IdRes
        public static final int home=0x7f0d0004;

        @IdRes
        public static final int homeAsUp=0x7f0d000f;

        /**
         * id.icon is 0x7f0d0045 and attr.icon is 0x7f010009. id.icon sits next to list_item 0x44
         * and title 0x46 rather than near anything named icon.
         */
        @IdRes
        public static final int icon=0x7f0d0045;

        @IdRes
        public static final int ifRoom=0x7f0d0035;

        @IdRes
        public static final int image=0x7f0d0042;

        @IdRes
        public static final int img_empty=0x7f0d00a0;

        @IdRes
        public static final int info=0x7f0d0095;

        @IdRes
        public static final int item_touch_helper_previous_elevation=0x7f0d0005;

        @IdRes
        public static final int left=0x7f0d0023;

        @IdRes
        public static final int line1=0x7f0d0090;

        @IdRes
        public static final int line3=0x7f0d0094;

        @IdRes
        public static final int list=0x7f0d0084;

        @IdRes
        public static final int listMode=0x7f0d000b;

        @IdRes
        public static final int list_item=0x7f0d0044;

        @IdRes
        public static final int loadMore=0x7f0d0039;

        @IdRes
        public static final int main_container=0x7f0d006c;

        @IdRes
        public static final int media_actions=0x7f0d008e;

        @IdRes
        public static final int middle=0x7f0d0032;

        @IdRes
        public static final int mini=0x7f0d0030;

        @IdRes
        public static final int multiply=0x7f0d0027;

        @IdRes
        public static final int navigation_header_container=0x7f0d0079;

        /**
         * negativeButton 0xa4 and positiveButton 0xa5 are the two highest view ids. Below them, in
         * descending order, are content 0xa3, subTitle 0xa2, txt_empty 0xa1, img_empty 0xa0,
         * divider 0x9f and tip 0x9e.
         */
        @IdRes
        public static final int negativeButton=0x7f0d00a4;

        @IdRes
        public static final int never=0x7f0d0036;

        @IdRes
        public static final int none=0x7f0d0010;

        @IdRes
        public static final int normal=0x7f0d000c;

        @IdRes
        public static final int parallax=0x7f0d001b;

        @IdRes
        public static final int parentPanel=0x7f0d0049;

        @IdRes
        public static final int pin=0x7f0d001c;

        @IdRes
        public static final int positiveButton=0x7f0d00a5;

        @IdRes
        public static final int progress_circular=0x7f0d0006;

        @IdRes
        public static final int progress_horizontal=0x7f0d0007;

        /**
         * The five ptr_classic_header_rotate_view ids take 0x70 to 0x74, numbered header_text,
         * header_title, header_last_update, the view itself, then progressbar. The view itself is
         * 0x73 even though its name sorts first.
         */
        @IdRes
        public static final int ptr_classic_header_rotate_view=0x7f0d0073;

        @IdRes
        public static final int ptr_classic_header_rotate_view_header_last_update=0x7f0d0072;

        @IdRes
        public static final int ptr_classic_header_rotate_view_header_text=0x7f0d0070;

        @IdRes
        public static final int ptr_classic_header_rotate_view_header_title=0x7f0d0071;

        @IdRes
        public static final int ptr_classic_header_rotate_view_progressbar=0x7f0d0074;

        /**
         * ptr_layout 0x85 and ptr_layout2 0x88 are not adjacent: coordinator_layout 0x86 and
         * appbar 0x87 lie between them.
         */
        @IdRes
        public static final int ptr_layout=0x7f0d0085;

        @IdRes
        public static final int ptr_layout2=0x7f0d0088;

        /**
         * pull_to_refresh_image 0x98, progress 0x99, text 0x9a and sub_text 0x9b are consecutive.
         * In name order, sub_text is listed before text.
         */
        @IdRes
        public static final int pull_to_refresh_image=0x7f0d0098;

        @IdRes
        public static final int pull_to_refresh_progress=0x7f0d0099;

        @IdRes
        public static final int pull_to_refresh_sub_text=0x7f0d009b;

        @IdRes
        public static final int pull_to_refresh_text=0x7f0d009a;

        @IdRes
        public static final int radio=0x7f0d0057;

        @IdRes
        public static final int recycle=0x7f0d007e;

        @IdRes
        public static final int refresh=0x7f0d003a;

        @IdRes
        public static final int right=0x7f0d0024;

        @IdRes
        public static final int screen=0x7f0d0028;

        @IdRes
        public static final int scroll=0x7f0d0018;

        @IdRes
        public static final int scrollIndicatorDown=0x7f0d0051;

        @IdRes
        public static final int scrollIndicatorUp=0x7f0d004e;

        @IdRes
        public static final int scrollView=0x7f0d004f;

        @IdRes
        public static final int scrollable=0x7f0d003c;

        /**
         * The search ids span 0x5f to 0x6a, from edit_query and search_bar 0x60 through
         * search_badge, button, edit_frame, mag_icon, plate, src_text, close_btn, submit_area and
         * go_btn, ending with search_voice_btn at 0x6a.
         */
        @IdRes
        public static final int search_badge=0x7f0d0061;

        @IdRes
        public static final int search_bar=0x7f0d0060;

        @IdRes
        public static final int search_button=0x7f0d0062;

        @IdRes
        public static final int search_close_btn=0x7f0d0067;

        @IdRes
        public static final int search_edit_frame=0x7f0d0063;

        @IdRes
        public static final int search_go_btn=0x7f0d0069;

        @IdRes
        public static final int search_mag_icon=0x7f0d0064;

        @IdRes
        public static final int search_plate=0x7f0d0065;

        @IdRes
        public static final int search_src_text=0x7f0d0066;

        @IdRes
        public static final int search_voice_btn=0x7f0d006a;

        @IdRes
        public static final int select_dialog_listview=0x7f0d006b;

        @IdRes
        public static final int shortcut=0x7f0d0056;

        @IdRes
        public static final int showCustom=0x7f0d0011;

        @IdRes
        public static final int showHome=0x7f0d0012;

        @IdRes
        public static final int showTitle=0x7f0d0013;

        /**
         * snackbar_text is 0x77 and snackbar_action is 0x78, listed in the opposite order.
         */
        @IdRes
        public static final int snackbar_action=0x7f0d0078;

        @IdRes
        public static final int snackbar_text=0x7f0d0077;

        @IdRes
        public static final int snap=0x7f0d0019;

        @IdRes
        public static final int spacer=0x7f0d0048;

        @IdRes
        public static final int split_action_bar=0x7f0d0008;

        @IdRes
        public static final int src_atop=0x7f0d0029;

        @IdRes
        public static final int src_in=0x7f0d002a;

        @IdRes
        public static final int src_over=0x7f0d002b;

        @IdRes
        public static final int start=0x7f0d0025;

        @IdRes
        public static final int status_bar_latest_event_content=0x7f0d008d;

        @IdRes
        public static final int subTitle=0x7f0d00a2;

        @IdRes
        public static final int submit_area=0x7f0d0068;

        /**
         * id.tabMode is 0x7f0d000d while attr.tabMode is 0x7f010111. The same name refers to
         * unrelated numbers in the two classes.
         */
        @IdRes
        public static final int tabMode=0x7f0d000d;

        @IdRes
        public static final int text=0x7f0d0089;

        @IdRes
        public static final int text2=0x7f0d0093;

        @IdRes
        public static final int textSpacerNoButtons=0x7f0d0050;

        @IdRes
        public static final int time=0x7f0d0091;

        @IdRes
        public static final int tip=0x7f0d009e;

        /**
         * id.title is 0x7f0d0046 and attr.title is 0x7f010003. title_template 0x4b and topPanel
         * 0x4a are nearby ids.
         */
        @IdRes
        public static final int title=0x7f0d0046;

        @IdRes
        public static final int title_template=0x7f0d004b;

        /**
         * toolBar 0x6e and toolbar_group 0x6d are distinct ids whose names differ in case as well
         * as suffix. A reference must match the exact spelling.
         */
        @IdRes
        public static final int toolBar=0x7f0d006e;

        @IdRes
        public static final int toolbar_group=0x7f0d006d;

        @IdRes
        public static final int top=0x7f0d0026;

        @IdRes
        public static final int topPanel=0x7f0d004a;

        @IdRes
        public static final int touch_outside=0x7f0d0075;

        @IdRes
        public static final int tv_no_more_data=0x7f0d009c;

        @IdRes
        public static final int tv_start_manage=0x7f0d0083;

        @IdRes
        public static final int txt_empty=0x7f0d00a1;

        @IdRes
        public static final int up=0x7f0d0009;

        @IdRes
        public static final int useLogo=0x7f0d0014;

        @IdRes
        public static final int view_offset_helper=0x7f0d000a;

        @IdRes
        public static final int withText=0x7f0d0037;

        @IdRes
        public static final int wrap_content=0x7f0d001a;
    }

    /**
     * Array ids: each value in this class has type byte 0x0b. Contents are read with
     * Resources.getStringArray or obtainTypedArray. The eight ids run 0x00 to 0x07, rising in
     * listing order.
     */
    public static final class array {

        /**
         * host_appi is 0x7f0b0000. Its suffix also appears on the string ids host_release_appi
         * 0x7f060027 and host_title_appi 0x7f06002e, but the numbers are unrelated. Nothing in
         * this class maps an array id to a string id.
         */
        @ArrayRes
        public static final int host_appi=0x7f0b0000;

        @ArrayRes
        public static final int host_global=0x7f0b0001;

        @ArrayRes
        public static final int host_h5=0x7f0b0002;

        @ArrayRes
        public static final int host_mall=0x7f0b0003;

        @ArrayRes
        public static final int host_push=0x7f0b0004;

        @ArrayRes
        public static final int host_server=0x7f0b0005;

        @ArrayRes
        public static final int host_ums=0x7f0b0006;

        @ArrayRes
        public static final int host_update=0x7f0b0007;
    }
}
