/*
 * Holds the bindable display state of one row: title, brief and "more" text with colours, child
 * item and button lists, insurance entries, a current-insurance block, a loan, and login-area
 * labels and flags. Each setter stores its value and calls notifyPropertyChanged with a fixed id
 * so bound views can refresh. Getters for the text fields and for the item and button lists pass
 * values through convert, while getStyle and getRate substitute defaults. copy merges another row
 * into this one in place, updating existing child view models where both sides have them and
 * adopting the source's objects otherwise.
 */
package com.garvifen.mobile.home.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.home.model2.HomeModuleType;
import com.garvifen.mobile.home.model2.HomeRowType;
import com.garvifen.mobile.home.model2.HomeTitleStyle;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.model.enums.LoanStatus;

import java.util.List;

public class RowViewModel extends ViewModel {

    /**
     * Raw style, which may be null; getStyle reports a null style as HomeTitleStyle.UNKNOWN.
     */
    private HomeTitleStyle style;
    private int titleVisible;
    private HomeLoanViewModel loan;
    private String moreurl;

    private String notification;
    private int notificationColor;
    private String title;
    private String brief;
    private int brief_color;
    private String more;
    private int more_color;
    private boolean moreUrlVisible;
    private boolean moreNoUrlVisible;
    private boolean moreNoUrlTypeVisible;
    private String moreNoUrlFirstText;
    /**
     * Starts as FINISHED and changes only through setLoanStatus; copy never touches it.
     */
    private LoanStatus loanStatus = LoanStatus.FINISHED;
    private HomeModuleType rowName;
    private HomeRowType itemType;
    /**
     * The first label flag starts true and the others start false. copy leaves all login-area
     * flags, labels and rowVisible as they were.
     */
    private boolean showLable1 = true;
    private boolean showLable2;
    private boolean showLable3;
    private boolean showLoginImage;
    private boolean showLable4Amount;
    private int horizonalScrollImageMarginTop;
    private String loginAreaLable1;
    private String loginAreaLable2;
    private String loginAreaLable3;
    private String loginAreaLable4;

    private boolean rowVisible;

    private List<RedPacketViewModel> buttons;
    private String moreNoUrl;
    private List<RowItemViewModel> items;
    private String platform;

    private double width;
    private double height;
    /**
     * setRate keeps this field positive by replacing any non-positive value with 2.2, and getRate
     * applies the same fallback to the initial 0.
     */
    private double rate;
    /**
     * Unlike items and buttons, this list is returned raw by getInsurances, and copy can grow,
     * shrink or clear it in place.
     */
    private List<VMhomeInsurance> insurances;
    private VMhomeInsuranceCurrent current;

    /**
     * Merges source into this row and returns this. source must be non-null, because its getters
     * are called straight away. Scalar fields are overwritten through their setters, so each one
     * fires a notification even when the value is unchanged. Nested view models and lists are
     * updated in place where this row already has them, and taken by reference otherwise.
     */
    public RowViewModel copy(RowViewModel source) {
        setNotification(source.getNotification());
        setNotificationColor(source.getNotificationColor());
        setTitle(source.getTitle());
        // Read through getStyle, so a null style on the source arrives here as
        // HomeTitleStyle.UNKNOWN rather than null.
        setStyle(source.getStyle());
        setTitleVisible(source.getTitleVisible());
        setMoreUrlVisible(source.isMoreUrlVisible());
        setMoreNoUrlVisible(source.isMoreNoUrlVisible());
        setMoreNoUrlTypeVisible(source.isMoreNoUrlTypeVisible());
        setMoreNoUrlFirstText(source.getMoreNoUrlFirstText());
        setRowName(source.getRowName());
        setHorizonalScrollImageMarginTop(source.getHorizonalScrollImageMarginTop());
        setBrief(source.getBrief());
        setBrief_color(source.getBrief_color());
        setMore_color(source.getMore_color());
        setMore(source.getMore());
        setMoreurl(source.getMoreurl());
        // An existing loan object is updated through its own copy. Only when this row has no loan
        // does it take the source's loan object itself, which may be null.
        if (this.getLoan() != null) {
            this.getLoan().copy(source.getLoan());
        } else {
            this.setLoan(source.getLoan());
        }
        setItemType(source.getItemType());
        // Index-wise merge: the first min(cur, source) items copy from their counterparts, and the
        // rest of the source list is appended as the same objects. For example, 2 current and 4
        // source items give two in-place copies and two appends. With 4 current and 2 source
        // items, the last two current items stay as they were, since this loop never removes.
        if (this.getItems() != null && source.getItems() != null) {
            int curSize = this.getItems().size();
            int sourceSize = source.getItems().size();
            for (int i = 0; i < sourceSize; i++) {
                if (i < curSize) {
                    this.getItems().get(i).copy(source.getItems().get(i));
                } else {
                    this.getItems().add(source.getItems().get(i));
                }
            }
        } else {
            // Reached when either list is null, so this row takes whatever source.getItems()
            // returns, replacing even a non-null list of its own.
            this.setItems(source.getItems());
        }
        // Merged the same way as items. When this list is null, it takes the source's list; when
        // only the source list is null, buttons are left untouched.
        if (this.getButtons() != null && source.getButtons() != null) {
            int curSize = this.getButtons().size();
            int sourceSize = source.getButtons().size();
            for (int i = 0; i < sourceSize; i++) {
                if (i < curSize) {
                    this.getButtons().get(i).copy(source.getButtons().get(i));
                } else {
                    this.getButtons().add(source.getButtons().get(i));
                }
            }
        } else if (this.getButtons() == null) {
            this.setButtons(source.getButtons());
        }
        setMoreNoUrl(source.getMoreNoUrl());
        setPlatform(source.getPlatform());
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        // source.getRate() is always positive, so the fallback inside setRate leaves the value
        // unchanged here.
        setRate(source.getRate());
        // Whenever this row already has an insurance list, it keeps that same list object and only
        // changes its contents.
        if (this.getInsurances() != null) {
            // An empty current list is filled with the source's element objects themselves, not
            // copies; a null source list leaves it empty.
            if (this.getInsurances().isEmpty()) {
                if (source != null && source.getInsurances() != null) {
                    this.getInsurances().addAll(source.getInsurances());
                }
            } else {
                // A non-empty list is resized to the source's size. Overlapping positions are
                // copied field by field, and the three branches differ only in how they treat the
                // tail.
                if (source.getInsurances() != null && !source.getInsurances().isEmpty()) {
                    int sourceInsSize = source.getInsurances().size();
                    int curInsSize = this.getInsurances().size();
                    if (sourceInsSize < curInsSize) {// 长尾删除
                        for (int i = 0; i < curInsSize; i++) {
                            if (i < sourceInsSize) {
                                this.getInsurances().get(i).copy(source.getInsurances().get(i));
                            } else {
                                // Removes at index sourceInsSize on every pass, so the tail
                                // shrinks by one each time. With 5 current and 3 source entries,
                                // indices 0 to 2 are copied, and passes 3 and 4 remove index 3
                                // twice, leaving 3 entries. curInsSize was captured before the
                                // loop, which keeps the pass count fixed.
                                this.getInsurances().remove(sourceInsSize);
                            }
                        }
                    } else if (sourceInsSize > curInsSize) {// 长尾添加
                        for (int i = 0; i < sourceInsSize; i++) {
                            if (i < curInsSize) {
                                this.getInsurances().get(i).copy(source.getInsurances().get(i));
                            } else {
                                this.getInsurances().add(source.getInsurances().get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < sourceInsSize; i++) {
                            this.getInsurances().get(i).copy(source.getInsurances().get(i));
                        }
                    }
                } else {
                    // A null or empty source list empties this row's list instead of leaving the
                    // old entries in place.
                    if (this.getInsurances() != null) {
                        this.getInsurances().clear();
                    }
                }
            }
        } else {
            // With no list of its own, this row adopts the source's list object, but only if it
            // has entries; otherwise insurances stays null.
            if (source != null && source.getInsurances() != null && !source.getInsurances().isEmpty()) {
                this.setInsurances(source.getInsurances());
            }
        }
        // Same rule as loan. Because VMhomeInsuranceCurrent.copy ignores null, a source with no
        // current block leaves this row's existing block unchanged.
        if (this.getCurrent() != null) {
            this.getCurrent().copy(source.getCurrent());
        } else {
            this.setCurrent(source.getCurrent());
        }

        return this;
    }

    /**
     * Setters store raw values and text getters return them through convert, so toString shows the
     * unconverted fields.
     */
    @Bindable
    public String getTitle() {
        return convert(title);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(87);
    }

    @Bindable
    public String getBrief() {
        return convert(brief);
    }

    @Bindable
    public LoanStatus getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(LoanStatus loanStatus) {
        this.loanStatus = loanStatus;
        notifyPropertyChanged(30);
    }

    public void setBrief(String brief) {
        this.brief = brief;
        notifyPropertyChanged(1);
    }

    @Bindable
    public int getBrief_color() {
        return brief_color;
    }

    public void setBrief_color(int brief_color) {
        this.brief_color = brief_color;
        notifyPropertyChanged(2);
    }

    @Bindable
    public int getMore_color() {
        return more_color;
    }

    public void setMore_color(int more_color) {
        this.more_color = more_color;
        notifyPropertyChanged(46);
    }

    @Bindable
    public String getMore() {
        return convert(more);
    }

    public void setMore(String more) {
        this.more = more;
        notifyPropertyChanged(40);
    }

    @Bindable
    public HomeModuleType getRowName() {
        return rowName;
    }

    public void setRowName(HomeModuleType rowName) {
        this.rowName = rowName;
        notifyPropertyChanged(71);
    }

    @Bindable
    public String getMoreNoUrl() {
        return moreNoUrl;
    }

    public void setMoreNoUrl(String moreNoUrl) {
        this.moreNoUrl = moreNoUrl;
        notifyPropertyChanged(41);
    }

    @Bindable
    public String getMoreurl() {
        return convert(moreurl);
    }

    public void setMoreurl(String moreurl) {
        this.moreurl = moreurl;
        notifyPropertyChanged(47);
    }

    @Bindable
    public HomeRowType getItemType() {
        return itemType;
    }

    public void setItemType(HomeRowType itemType) {
        this.itemType = itemType;
        notifyPropertyChanged(23);
    }

    @Bindable
    public List<RowItemViewModel> getItems() {
        return convert(items);
    }

    public void setItems(List<RowItemViewModel> items) {
        this.items = items;
        notifyPropertyChanged(24);
    }



    @Bindable
    public List<RedPacketViewModel> getButtons() {
        return convert(buttons);
    }

    public void setButtons(List<RedPacketViewModel> buttons) {
        this.buttons = buttons;
        notifyPropertyChanged(3);
    }

    /**
     * Never returns null: an unset or null style reads as HomeTitleStyle.UNKNOWN.
     */
    @Bindable
    public HomeTitleStyle getStyle() {
        return style != null ? style : HomeTitleStyle.UNKNOWN;
    }

    /**
     * Logs the raw argument, which may be null even though getStyle will then report UNKNOWN.
     */
    public void setStyle(HomeTitleStyle style) {
        this.style = style;
        AppLog.debug(TAG, "setStyle = " + style);
        notifyPropertyChanged(86);
    }

    public void setTitleVisible(int titleVisible) {
        this.titleVisible = titleVisible;
        notifyPropertyChanged(90);
    }

    @Bindable
    public int getTitleVisible() {
        return titleVisible;
    }

    @Bindable
    public HomeLoanViewModel getLoan() {
        return loan;
    }

    public void setLoan(HomeLoanViewModel loan) {
        this.loan = loan;
        notifyPropertyChanged(29);
    }

    /**
     * Each read logs the current style as well, but the result depends only on moreUrlVisible.
     */
    @Bindable
    public boolean isMoreUrlVisible() {
        AppLog.debug(TAG, "isMoreUrlVisible getStyle = " + getStyle());
        return moreUrlVisible;
    }

    public void setMoreUrlVisible(boolean moreUrlVisible) {
        this.moreUrlVisible = moreUrlVisible;
        notifyPropertyChanged(45);
    }

    @Bindable
    public boolean isMoreNoUrlVisible() {
        return moreNoUrlVisible;
    }

    public void setMoreNoUrlVisible(boolean moreNoUrlVisible) {
        this.moreNoUrlVisible = moreNoUrlVisible;
        notifyPropertyChanged(44);
    }

    @Bindable
    public boolean isMoreNoUrlTypeVisible() {
        return moreNoUrlTypeVisible;
    }

    public void setMoreNoUrlTypeVisible(boolean moreNoUrlTypeVisible) {
        this.moreNoUrlTypeVisible = moreNoUrlTypeVisible;
        notifyPropertyChanged(43);
    }

    @Bindable
    public String getMoreNoUrlFirstText() {
        return moreNoUrlFirstText;
    }

    public void setMoreNoUrlFirstText(String moreNoUrlFirstText) {
        this.moreNoUrlFirstText = moreNoUrlFirstText;
        notifyPropertyChanged(42);
    }

    @Bindable
    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        notifyPropertyChanged(49);
    }

    @Bindable
    public int getNotificationColor() {
        return notificationColor;
    }

    public void setNotificationColor(int notificationColor) {
        this.notificationColor = notificationColor;
        notifyPropertyChanged(50);
    }

    @Bindable
    public boolean isShowLable1() {
        return showLable1;
    }

    public void setShowLable1(boolean showLable1) {
        this.showLable1 = showLable1;
        notifyPropertyChanged(79);
    }

    @Bindable
    public boolean isShowLable2() {
        return showLable2;
    }

    public void setShowLable2(boolean showLable2) {
        this.showLable2 = showLable2;
        notifyPropertyChanged(80);
    }

    @Bindable
    public boolean isShowLoginImage() {
        return showLoginImage;
    }

    public void setShowLoginImage(boolean showLoginImage) {
        this.showLoginImage = showLoginImage;
        notifyPropertyChanged(83);
    }

    @Bindable
    public boolean isShowLable3() {
        return showLable3;
    }

    public void setShowLable3(boolean showLable3) {
        this.showLable3 = showLable3;
        notifyPropertyChanged(81);
    }

    @Bindable
    public String getLoginAreaLable1() {
        return loginAreaLable1;
    }

    public void setLoginAreaLable1(String loginAreaLable1) {
        this.loginAreaLable1 = loginAreaLable1;
        notifyPropertyChanged(32);
    }

    @Bindable
    public String getLoginAreaLable2() {
        return loginAreaLable2;
    }

    public void setLoginAreaLable2(String loginAreaLable2) {
        this.loginAreaLable2 = loginAreaLable2;
        notifyPropertyChanged(33);
    }

    @Bindable
    public String getLoginAreaLable3() {
        return loginAreaLable3;
    }

    public void setLoginAreaLable3(String loginAreaLable3) {
        this.loginAreaLable3 = loginAreaLable3;
        notifyPropertyChanged(34);
    }

    @Bindable
    public boolean isShowLable4Amount() {
        return showLable4Amount;
    }

    public void setShowLable4Amount(boolean showLable4Amount) {
        this.showLable4Amount = showLable4Amount;
        notifyPropertyChanged(82);
    }

    @Bindable
    public String getLoginAreaLable4() {
        return loginAreaLable4;
    }

    public void setLoginAreaLable4(String loginAreaLable4) {
        this.loginAreaLable4 = loginAreaLable4;
        notifyPropertyChanged(35);
    }

    @Bindable
    public int getHorizonalScrollImageMarginTop() {
        return horizonalScrollImageMarginTop;
    }

    public void setHorizonalScrollImageMarginTop(int horizonalScrollImageMarginTop) {
        this.horizonalScrollImageMarginTop = horizonalScrollImageMarginTop;
        notifyPropertyChanged(17);
    }

    @Bindable
    public boolean isRowVisible() {
        return rowVisible;
    }

    public void setRowVisible(boolean rowVisible) {
        this.rowVisible = rowVisible;
        notifyPropertyChanged(73);
    }
    
    @Bindable
    public String getPlatform() {
        return convert(platform);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        notifyPropertyChanged(62);
    }

    @Bindable
    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
        notifyPropertyChanged(94);
    }

    @Bindable
    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
        notifyPropertyChanged(14);
    }

    /**
     * Returns the stored rate if it is positive, else 2.2, which covers the field's initial 0
     * before setRate is ever called.
     */
    @Bindable
    public double getRate() {
        return rate > 0 ? rate : 2.2;
    }

    /**
     * 0, negative values and NaN all fail the rate > 0 test and are stored as 2.2. For example,
     * setRate(-1) stores 2.2 and setRate(1.5) stores 1.5.
     */
    public void setRate(double rate) {
        if (rate > 0) {
            this.rate = rate;
        } else {
            this.rate = 2.2;
        }
        notifyPropertyChanged(65);
    }

    /**
     * Returns the live list, so adding to or removing from it changes this row without any change
     * notification.
     */
    @Bindable
    public List<VMhomeInsurance> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<VMhomeInsurance> insurances) {
        this.insurances = insurances;
        notifyPropertyChanged(22);
    }

    @Bindable
    public VMhomeInsuranceCurrent getCurrent() {
        return current;
    }

    public void setCurrent(VMhomeInsuranceCurrent current) {
        this.current = current;
        notifyPropertyChanged(8);
    }

    /**
     * Prints raw field values rather than converted getter results, and covers only the title,
     * brief, "more" fields, itemType and items.
     */
    @Override
    public String toString() {
        return "RowViewModel{" +
                "title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", brief_color='" + brief_color + '\'' +
                ", more='" + more + '\'' +
                ", more_color='" + more_color + '\'' +
                ", moreurl='" + moreurl + '\'' +
                ", itemType=" + itemType +
                ", items=" + items +
                '}';
    }
}
