/*
 * Describes one row of the home screen: its integer type, its title style string and a payload
 * that varies by row kind (items, sign-in and sign-off lists, a loan, insurance entries, user
 * info, buttons). isValideDataModel maps the type through HomeRowType and runs the check that
 * matches that row kind's payload. getRowTitleStyle maps the style through HomeTitleStyle, and the
 * isShowTitle methods are all derived from it. Several string and list getters pass values through
 * the inherited convert, while others, such as getItems_second, getButtons, getMore_color and
 * getIconimage, return the raw field.
 */
package com.garvifen.mobile.home.model;

import android.util.Log;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.home.model2.HomeTitleStyle;
import com.garvifen.mobile.home.model2.HomeRowType;

import java.util.List;

public class RowDataModel extends DataModel {

    private Integer id;
    private String name;
    private String title;
    private Integer order;
    private String moreurl;
    private String iconimage;
    /**
     * Starts as true, so a row counts as needing a refresh each time it is shown unless
     * setIsFresh(false) is called.
     */
    private boolean isFresh = true;

    public String getIconimage() {
        return iconimage;
    }

    public void setIconimage(String iconimage) {
        this.iconimage = iconimage;
    }

    public List<RowItemDataModel> getItems_banners() {
        return items_banners;
    }

    public void setItems_banners(List<RowItemDataModel> items_banners) {
        this.items_banners = items_banners;
    }

    /**
     * Not read by any check in isValideDataModel; ROW_BIG_BANNER rows are validated against items
     * instead.
     */
    private List<RowItemDataModel> items_banners;

    public List<DMhomeInsurance> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<DMhomeInsurance> insurances) {
        this.insurances = insurances;
    }

    /****************************	 保险-推荐保险	**********************************************/

    private List<DMhomeInsurance> insurances;


    public boolean isFresh() {
        return isFresh;
    }

    /**
     * 用来标记当前item是否需要每次显示时都必须刷新。
     * 默认是true,必须刷新
     *
     * @param isFresh true:必须刷新，false：可以不刷新
     */
    public void setIsFresh(boolean isFresh) {
        this.isFresh = isFresh;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Only stored and returned here; ROW_USER_INFO rows are validated by their items, not by this
     * object.
     */
    private UserInfo userinfo;
    private String more;
    private String brief;
    private String brief_color;
    private String moduleid;
    private String openurl;
    private String style;
    /**
     * Kept as Integer and unboxed with intValue() in isValideDataModel and getRowType, so type
     * must be set before either is called.
     */
    private Integer type;
    private List<RowItemDataModel> items;
    private List<RowItemDataModel> items_second;
    private List<RowItemDataModel> signin;
    private List<RowItemDataModel> signoff;
    private HomeLoanDataModel loan;
    private List<RedpacketDataModel> buttons;
    private String platform;
    /**
     * Primitive doubles, so an unset width, height or rate reads as 0.0 rather than null.
     */
    private double width;
    private double height;
    private double rate;
    private String more_color;


    /****************************	 保险-我的保险	**********************************************/

    private DMhomeInsuranceCurrent current;


    public DMhomeInsuranceCurrent getCurrent() {
        return current;
    }

    public void setCurrent(DMhomeInsuranceCurrent current) {
        this.current = current;
    }


    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getName() {
        return convert(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMore() {
        return convert(more);
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getMoreurl() {
        return convert(moreurl);
    }

    public void setMoreurl(String moreurl) {
        this.moreurl = moreurl;
    }

    public String getTitle() {
        return convert(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return convert(brief);
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBrief_color() {
        return convert(brief_color);
    }

    public void setBrief_color(String brief_color) {
        this.brief_color = brief_color;
    }

    public String getModuleid() {
        return convert(moduleid);
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }


    public String getOpenurl() {
        return convert(openurl);
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getStyle() {
        return convert(style);
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Every items-based check in isValideDataModel reads the list through this getter, so the
     * checks see the converted value.
     */
    public List<RowItemDataModel> getItems() {
        return convert(items);
    }

    public void setItems(List<RowItemDataModel> items) {
        this.items = items;
    }

    public List<RowItemDataModel> getItems_second() {
        return items_second;
    }

    public void setItems_second(List<RowItemDataModel> items_second) {
        this.items_second = items_second;
    }

    public List<RowItemDataModel> getSignin() {
        return convert(signin);
    }

    public void setSignin(List<RowItemDataModel> signin) {
        this.signin = signin;
    }

    public List<RowItemDataModel> getSignoff() {
        return convert(signoff);
    }

    public void setSignoff(List<RowItemDataModel> signoff) {
        this.signoff = signoff;
    }

    public void setLoan(HomeLoanDataModel loan) {
        this.loan = loan;
    }

    public HomeLoanDataModel getLoan() {
        return loan;
    }

    /**
     * 判断该DM是否可以展示
     */
    public boolean isValideDataModel() {
        boolean isValide = false;
        // The integer type is mapped to an enum first; each case then picks the check that matches
        // the payload that row kind carries.
        HomeRowType type = HomeRowType.fromType(getType().intValue());
        switch (type) {
            case ROW_BIG_BANNER:// 大 Banner 活动栏
                isValide = this.rowTypeItemsValidation();
                break;
            case ROW_FUNCTION_BUTTONS: // 功能区
                isValide = this.signinSinoffValidation();
                break;
            // System message rows need no payload, so they always pass.
            case ROW_SYSTEM_MESSAGE:// 系统消息
                isValide = true;
                break;
            case ROW_USER_INFO:// 用户信息
                isValide = this.rowTypeItemsValidation();
                break;
            case ROW_HORIZONAL_SCROLL_IMAGES:
                isValide = this.rowTypeItemsValidation();
                break;
            case ROW_TEXT_LIST:
                isValide = this.rowTypeItemsValidation();
                break;
            // Current-loan and recommended-loan rows share one check, which only tests that a loan
            // object is present.
            case ROW_CURRENT_LOAN:// 当前投标
                isValide = this.loanItemValidation();
                break;
            case ROW_RECOMMAND_LOAN:// 推荐标
                isValide = this.loanItemValidation();
                break;
            case ROW_INSURANCE_CURRENT:// 我的保险
                isValide = this.insuranceCurrentValidation();
                break;

            case ROW_INSURANCE_LIST:// 推荐保险列表
                isValide = this.rowInsuranceListValidation();
                break;
            // Hot spot and home choice rows have their own methods, but both reduce to the same
            // non-empty items test as rowTypeItemsValidation.
            case ROW_TYPE_FUND_HOTSPOT: // 生财热点
                isValide = this.fundHotSpotValidation();
                break;
            case ROW_TYPE_FUND_HOME_CHOICE: // 首页精选
                isValide = this.fundHomeChoiceValidation();
                break;
            // Any HomeRowType not named above is reported as not displayable.
            default:
                isValide = false;
                break;
        }
        return isValide;
    }

    /****************************判断逻辑**********************************************/


    /**
     * 保险列表dm的合法性验证
     */
    private boolean rowInsuranceListValidation() {
        // Reads insurances through its getter, which returns the field as stored.
        List<DMhomeInsurance> data = getInsurances();
        if (data == null || data.isEmpty()) {
            return false;
        }
        // Only the first entry decides. For example, [entry with id, entry without id] passes,
        // while [null, entry with id] or [entry without id, entry with id] fails.
        DMhomeInsurance firstInsurance = data.get(0);
        return firstInsurance != null && firstInsurance.isValid();
    }

    private boolean rowTypeItemsValidation() {
        List<RowItemDataModel> items = getItems();
        // A null or empty items list means the row is not shown.
        return !(items == null || items.isEmpty());
    }

    private boolean fundHotSpotValidation() {
        List<RowItemDataModel> data = getItems();
        if (data == null || data.isEmpty()) {
            return false;
        }
        return true;
    }

    private boolean fundHomeChoiceValidation() {
        List<RowItemDataModel> data = getItems();
        if (data == null || data.isEmpty()) {
            return false;
        }
        return true;
    }

    //当前标 or 推荐标
    private boolean loanItemValidation() {
        return getLoan() != null;
    }

    //签到、签退款项
    private boolean signinSinoffValidation() {
        // Both lists must be non-empty. For example, one sign-in item with an empty sign-off list
        // returns false. Each getter is called twice, once for the null test and once for the
        // emptiness test.
        return getSignin() != null
                && !getSignin().isEmpty()
                && getSignoff() != null
                && !getSignoff().isEmpty();
    }

    //我的保险
    private boolean insuranceCurrentValidation() {
        // Only presence is checked; the fields inside the current-insurance object are not
        // inspected.
        return getCurrent() != null;
    }


    public String getPlatform() {
        return convert(platform);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    //	红包区域
    public List<RedpacketDataModel> getButtons() {
        return buttons;
    }

    public void setButtons(List<RedpacketDataModel> buttons) {
        this.buttons = buttons;
    }


    public String getMore_color() {
        return more_color;
    }

    public void setMore_color(String more_color) {
        this.more_color = more_color;
    }


    /**
     * 获取当前row type
     */
    private HomeRowType getRowType() {
        // Uses the same mapping as isValideDataModel and likewise unboxes type.
        return HomeRowType.fromType(this.getType().intValue());
    }

    // 获得该行标题样式
    public HomeTitleStyle getRowTitleStyle() {
        // Logs the raw style under the tag "enum" on every call. Every title check below calls
        // this method, so each check writes its own log line.
        Log.d("enum", "getRowStyle(),row.getStyle()" + this.getStyle());
        return HomeTitleStyle.fromName(this.getStyle());
    }

    /**
     * 是否展示标题栏目
     */
    public boolean isShowTitle() {
        boolean isShow = false;
        // The three titled styles show the title bar; any other style returned by fromName hides
        // it.
        switch (this.getRowTitleStyle()) {
            case WITH_TITLE_AND_MORE_URL:
            case WITH_TITLE_AND_MORE_NO_URL:
            case WITH_TITLE_NO_MORE:
                isShow = true;
                break;
            default:
                isShow = false;
                break;
        }
        return isShow;
    }

    /**
     * 是否展示标题栏目(是否带URL点击型)
     */
    public boolean isShowTitleWithMoreURL() {
        // Each of the three isShowTitleWith methods tests exactly one of the styles that
        // isShowTitle accepts, so at most one of them is true for a given row.
        return this.getRowTitleStyle().equals(HomeTitleStyle.WITH_TITLE_AND_MORE_URL);
    }

    public boolean isShowTitleWithMoreNoURL() {
        return this.getRowTitleStyle().equals(HomeTitleStyle.WITH_TITLE_AND_MORE_NO_URL);
    }

    public boolean isShowTitleWithNoMore() {
        return this.getRowTitleStyle().equals(HomeTitleStyle.WITH_TITLE_NO_MORE);
    }

    public boolean isTitleClickable() {
        // Returns false for WITH_TITLE_AND_MORE_NO_URL and WITH_TITLE_NO_MORE, even though those
        // styles also show a title.
        return isShowTitleWithMoreURL();
    }

}
