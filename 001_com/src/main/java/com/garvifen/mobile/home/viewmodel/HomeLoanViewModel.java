/*
 * Bindable model for one loan product on the home page. Each setter stores its value and calls
 * notifyPropertyChanged with a fixed id, so bound views refresh field by field. Most string
 * getters pass through the inherited convert, while year, month and day are stored as ints but
 * exposed as strings. copy refreshes this instance from another one and updates the nested
 * privileges object in place when one already exists.
 */
package com.garvifen.mobile.home.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;

public class HomeLoanViewModel extends ViewModel {

    private String loanid;
    private int year;
    private int month;
    private int day;

    private String minAmount; // 项目起投金额
    private String percentRate; //明面标的年化收益率
    private String percentDisplayRate;
    private long openTime; // 标的开放时间
    private String openurl;
    private HomeLoanPrivilegesViewModel privileges; //使用的特权
    private String title1;
    private String title2;
    private String productKey;
    private String duration;
    private int hasPrivilegs;

    private String status;

    private int showMainRateLabel;

    /**
     * Fields are set one by one inside a single try. Any exception, such as a null vm or a year
     * that does not parse, stops the copy at that point: earlier fields keep their new values,
     * later ones keep their old ones, the trace is printed and this is still returned.
     */
    public HomeLoanViewModel copy(HomeLoanViewModel vm) {
        try {
            setLoanid(vm.getLoanid());
            setMinAmount(vm.getMinAmount());
            setPercentRate(vm.getPercentRate());
            setPercentDisplayRate(vm.getPercentDisplayRate());
            setOpenTime(vm.getOpenTime());
            setStatus(vm.getStatus());
            setOpenurl(vm.getOpenurl());
            setProductKey(vm.getProductKey());
            setOpened(vm.getOpened());
            setShowMainRateLabel(vm.getShowMainRateLabel());
            setDuration(vm.getDuration());
            // An existing privileges object is updated in place so bindings holding it stay valid;
            // calling copy on it with a null source leaves it unchanged. Only when there is none
            // is the source's instance shared by reference.
            if (getPrivileges() != null) {
                getPrivileges().copy(vm.getPrivileges());
            } else {
                setPrivileges(vm.getPrivileges());
            }
            // The date parts round-trip from int to string through convert and back through
            // parseInt; a non-numeric string throws here and skips month, day and both titles.
            setYear(Integer.parseInt(vm.getYear()));
            setMonth(Integer.parseInt(vm.getMonth()));
            setDay(Integer.parseInt(vm.getDay()));
            setTitle1(vm.getTitle1());
            setTitle2(vm.getTitle2());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Bindable
    public int getShowMainRateLabel() {
        return showMainRateLabel;
    }

    public void setShowMainRateLabel(int showMainRateLabel) {
        this.showMainRateLabel = showMainRateLabel;
        notifyPropertyChanged(84);
    }

    @Bindable
    public int getHasPrivilegs() {
        return hasPrivilegs;
    }

    public void setHasPrivilegs(int hasPrivilegs) {
        this.hasPrivilegs = hasPrivilegs;
        notifyPropertyChanged(13);
    }

    /**
     * Boolean accessor uses the get prefix; the field it reads is declared just below and defaults
     * to false.
     */
    @Bindable
    public boolean getOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        notifyPropertyChanged(53);
    }

    private boolean opened;

    @Bindable
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
        notifyPropertyChanged(11);
    }

    public void setLoanid(String loanid) {
        this.loanid = loanid;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getLoanid() {
        return convert(loanid);
    }

    /**
     * The int is exposed as a String through convert, which is why copy has to parse it back.
     */
    @Bindable
    public String getYear() {
        return convert(year);
    }

    public void setYear(int year) {
        this.year = year;
        notifyPropertyChanged(95);
    }

    public void setMonth(int month) {
        this.month = month;
        notifyPropertyChanged(39);
    }

    @Bindable
    public String getMonth() {
        return convert(month);
    }

    public void setDay(int day) {
        this.day = day;
        notifyPropertyChanged(9);
    }

    @Bindable
    public String getDay() {
        return convert(day);
    }


    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
        notifyPropertyChanged(38);
    }

    @Bindable
    public String getMinAmount() {
        return convert(minAmount);
    }

    public void setPercentRate(String percentRate) {
        this.percentRate = percentRate;
        notifyPropertyChanged(56);
    }

    @Bindable
    public String getPercentRate() {
        return convert(percentRate);
    }

    public void setPercentDisplayRate(String percentDisplayRate) {
        this.percentDisplayRate = percentDisplayRate;
        notifyPropertyChanged(55);
    }

    @Bindable
    public String getPercentDisplayRate() {
        return convert(percentDisplayRate);
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
        notifyPropertyChanged(51);
    }

    /**
     * Returned as a raw long, so copy transfers it without conversion.
     */
    @Bindable
    public long getOpenTime() {
        return openTime;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(85);
    }

    /**
     * Status and both titles are returned as stored, not through convert.
     */
    @Bindable
    public String getStatus() {
        return status;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
        notifyPropertyChanged(54);
    }

    @Bindable
    public String getOpenurl() {
        return convert(openurl);
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
        notifyPropertyChanged(64);
    }

    @Bindable
    public String getProductKey() {
        return convert(productKey);
    }

    public void setPrivileges(HomeLoanPrivilegesViewModel privileges) {
        this.privileges = privileges;
        notifyPropertyChanged(63);
    }

    /**
     * May be null until set directly or through copy.
     */
    @Bindable
    public HomeLoanPrivilegesViewModel getPrivileges() {
        return privileges;
    }

    @Bindable
    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
        notifyPropertyChanged(89);
    }

}
