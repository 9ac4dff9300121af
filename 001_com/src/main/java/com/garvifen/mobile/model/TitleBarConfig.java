/*
 * Holds the settings of a title bar as a fluent builder: each setter stores one value and returns
 * the same object, so calls chain from create() or newInstance(). Boolean flags decide which parts
 * show, int fields hold Android resource ids for drawables, strings and colours, and String fields
 * hold literal texts. The lower half adds alias methods that forward to the core setters. Several
 * aliases share one field, so whichever of them is called last decides that field's value.
 */
package com.garvifen.mobile.model;

import com.garvifen.mobile.R;

public class TitleBarConfig {
    /**
     * isZero compares an id against this value; Android never assigns 0 as a resource id.
     */
    public static final int NONE = 0;

    public static TitleBarConfig create() {
        return new TitleBarConfig();
    }

    /**
     * Reads only its argument, not any field: with the defaults isZero(getRightIcon()) is false,
     * and after setRightIcon(NONE) it is true.
     */
    public boolean isZero(int resId) {
        return resId == NONE;
    }

    /**
     * A new config shows the back icon and the title, and hides the divider, shadow, menu and
     * border.
     */
    private boolean showBack = true;
    private boolean showTitle = true;
    private boolean showDivider = false;
    private boolean showShadow = false;
    private boolean showMenu = false;
    private boolean showBorder = false;

    /**
     * The int fields hold ids from the app's R class. The String fields default to "" rather than
     * null, so their getters return non-null values until a caller passes null.
     */
    private int backgroundColor = R.color.ui_base_color_black_light;
    private int backIcon = R.drawable.ic_back_black_selector;
    private int titleRes = R.string.garvifen_app_name;
    private String titleText = "";

    /**
     * Each text has an id field and a String field; setting one leaves the other unchanged, and
     * this class does not choose which of the two is shown.
     */
    private int rightTextRes = R.string.title_right_red_package;
    private String rightText = "";

    private int rightIcon = R.drawable.ic_garvifen_share;

    private int shareLabelRes = R.string.label_share;
    private String shareText = "";

    /**
     * Written by setArrowIcon and the rightImageRes aliases, not by setRightIcon.
     */
    private int arrowIcon = R.drawable.ic_arrow_right;

    public boolean isShowBack() {
        return showBack;
    }

    public TitleBarConfig setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public TitleBarConfig setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public TitleBarConfig setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    public TitleBarConfig setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        return this;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public TitleBarConfig setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
        return this;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public TitleBarConfig setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public TitleBarConfig setBackIcon(int backIcon) {
        this.backIcon = backIcon;
        return this;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public TitleBarConfig setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public TitleBarConfig setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    public int getRightTextRes() {
        return rightTextRes;
    }

    public TitleBarConfig setRightTextRes(int rightTextRes) {
        this.rightTextRes = rightTextRes;
        return this;
    }

    public int getShareLabelRes() {
        return shareLabelRes;
    }

    public TitleBarConfig setShareLabelRes(int shareLabelRes) {
        this.shareLabelRes = shareLabelRes;
        return this;
    }

    public int getArrowIcon() {
        return arrowIcon;
    }

    public TitleBarConfig setArrowIcon(int arrowIcon) {
        this.arrowIcon = arrowIcon;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Seven aliases below write this one field: setTitleColor, setRightTextColor,
     * setTitleBarBackground, titleColor, titleColorRes, titleColorResId and setTitleTextColor. So
     * setTitleColor(a).setTitleBarBackground(b) leaves getBackgroundColor() equal to b.
     */
    public TitleBarConfig setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public TitleBarConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public String getRightText() {
        return rightText;
    }

    public TitleBarConfig setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public String getShareText() {
        return shareText;
    }

    public TitleBarConfig setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    /* ---------- the setters above under the names the screens use ---------- */

    public static TitleBarConfig newInstance() {
        return create();
    }

    /**
     * setTitle, title, titleRes, titleResId and setTitleResId taking an int all forward to
     * setTitleRes, while the String overloads of setTitle and title forward to setTitleText. Java
     * picks the overload by argument type, so title(R.string.x) sets titleRes and title("x") sets
     * titleText.
     */
    public TitleBarConfig setTitle(int titleRes) {
        return setTitleRes(titleRes);
    }

    public TitleBarConfig title(int titleRes) {
        return setTitleRes(titleRes);
    }

    public TitleBarConfig title(String titleText) {
        return setTitleText(titleText);
    }

    public TitleBarConfig titleRes(int titleRes) {
        return setTitleRes(titleRes);
    }

    public TitleBarConfig titleResId(int titleRes) {
        return setTitleRes(titleRes);
    }

    public TitleBarConfig setTitleResId(int titleRes) {
        return setTitleRes(titleRes);
    }

    /**
     * Overloads setRightText(String): an int argument writes rightTextRes and a String writes
     * rightText, so neither call overwrites the other.
     */
    public TitleBarConfig setRightText(int rightTextRes) {
        return setRightTextRes(rightTextRes);
    }

    /**
     * Writes backIcon, as do backIcon, leftImageRes, leftImageResId and setLeftImageRes further
     * down.
     */
    public TitleBarConfig setLeftIcon(int backIcon) {
        return setBackIcon(backIcon);
    }

    /**
     * Writes showBack, as do leftVisible, showLeftImage and setShowLeftImage further down.
     */
    public TitleBarConfig setShowLeft(boolean showBack) {
        return setShowBack(showBack);
    }

    /** The colour (a colour resource) of the bar's texts, which the bar reads as its colour. */
    public TitleBarConfig setTitleColor(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public TitleBarConfig setRightTextColor(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public TitleBarConfig setTitleBarBackground(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    /**
     * Defaults to false, and only setTranslucent changes it.
     */
    private boolean translucent;

    public boolean isTranslucent() {
        return translucent;
    }

    /** Whether the bar is drawn over the content. */
    public TitleBarConfig setTranslucent(boolean translucent) {
        this.translucent = translucent;
        return this;
    }

    public TitleBarConfig setTitle(String titleText) {
        return setTitleText(titleText);
    }

    public TitleBarConfig titleColor(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public TitleBarConfig titleColorRes(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public TitleBarConfig titleColorResId(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public TitleBarConfig setTitleTextColor(int colorRes) {
        return setBackgroundColor(colorRes);
    }

    public TitleBarConfig backIcon(int backIcon) {
        return setBackIcon(backIcon);
    }

    public TitleBarConfig leftImageRes(int backIcon) {
        return setBackIcon(backIcon);
    }

    public TitleBarConfig leftImageResId(int backIcon) {
        return setBackIcon(backIcon);
    }

    public TitleBarConfig setLeftImageRes(int backIcon) {
        return setBackIcon(backIcon);
    }

    public TitleBarConfig leftVisible(boolean showBack) {
        return setShowBack(showBack);
    }

    public TitleBarConfig showLeftImage(boolean showBack) {
        return setShowBack(showBack);
    }

    public TitleBarConfig setShowLeftImage(boolean showBack) {
        return setShowBack(showBack);
    }

    /** The right text is shown while the divider flag is set (that is how the bar reads it). */
    public TitleBarConfig showRightText(boolean show) {
        return setShowDivider(show);
    }

    /**
     * This method, showDivider and showRightText all write showDivider, so showDivider(false)
     * after showRightText(true) leaves isShowDivider() false, because one flag carries both
     * settings.
     */
    public TitleBarConfig rightTextVisible(boolean show) {
        return setShowDivider(show);
    }

    public TitleBarConfig showDivider(boolean show) {
        return setShowDivider(show);
    }

    /** The right image is the arrow icon, shown in the right layer with the border flag. */
    public TitleBarConfig showRightImage(boolean show) {
        // Writes the same value into showShadow and showBorder. A later setShowShadow(false) after
        // showRightImage(true) leaves isShowShadow() false but isShowBorder() true.
        return setShowShadow(show).setShowBorder(show);
    }

    /**
     * This method and the next two forward to showRightImage, so they set both flags as well.
     */
    public TitleBarConfig setShowRightImage(boolean show) {
        return showRightImage(show);
    }

    public TitleBarConfig rightImageVisible(boolean show) {
        return showRightImage(show);
    }

    public TitleBarConfig showRightButton(boolean show) {
        return showRightImage(show);
    }

    /**
     * These three write arrowIcon; rightIcon changes only through setRightIcon.
     */
    public TitleBarConfig rightImageRes(int icon) {
        return setArrowIcon(icon);
    }

    public TitleBarConfig rightImageResId(int icon) {
        return setArrowIcon(icon);
    }

    public TitleBarConfig setRightImageRes(int icon) {
        return setArrowIcon(icon);
    }

    /**
     * Defaults to false, and only setShowLeftText changes it.
     */
    private boolean showLeftText;

    public boolean isShowLeftText() {
        return showLeftText;
    }

    /** Whether a text is shown beside the back icon. */
    public TitleBarConfig setShowLeftText(boolean showLeftText) {
        this.showLeftText = showLeftText;
        return this;
    }
}
