/*
 * Collects the values for an account-opening flow (identity, bank card, contact, serial numbers,
 * location and a nested captcha-check result) and implements Parcelable so Android can flatten and
 * rebuild it. Setters fill fields one at a time. writeToParcel writes all seventeen strings and
 * then the nested object. The protected Parcel constructor, reached through CREATOR, reads them
 * back by position in exactly that order.
 */
package com.garvifen.mobile.fund.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class DMOpenAccountInfor implements Parcelable{

    private String name;//* 真实名字   string  False
    private String idCard;//*身份证号    string  False
    private String bankcardNo;//* 银行卡号   string  False
    private String bankNo;//*中信总行联行号    string  False
    private String bandName;//*银行名称    string  True
    private String capitalMode;//* 交易方式 string
    private String captcha;//* 验证码    string  False
    private String mobile;//* 预留手机号 string  False
    private String accoreqserial;//* 银行流水号 string  False
    private String otherserial;//*第三方流水号     string  False


    /**
     * These seven fields are parceled after the first ten, but not in declaration order;
     * writeToParcel fixes the real sequence.
     */
    private String businessType;
    private String cardId;//*卡id
    private String tradingAccount;//*交易账号
    private String province;//*开户点省份
    private String city;//* 开户点城市
    /**
     * Held apart from bankcardNo and cardId; each of the three is parceled as its own string.
     */
    private String bankCardId;
    private String replaceBankCardNo;


    /**
     * Nested result that is written last through writeParcelable, so its type must itself
     * implement Parcelable.
     */
    private DMFundOpenCheckCaptcha mFundOpenCheckCaptcha;
    public DMFundOpenCheckCaptcha getFundOpenCheckCaptcha() {
        return mFundOpenCheckCaptcha;
    }

    public void setFundOpenCheckCaptcha(DMFundOpenCheckCaptcha fundOpenCheckCaptcha) {
        this.mFundOpenCheckCaptcha = fundOpenCheckCaptcha;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getTradingAccount() {
        return tradingAccount;
    }

    public void setTradingAccount(String tradingAccount) {
        this.tradingAccount = tradingAccount;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getReplaceBankCardNo() {
        return replaceBankCardNo;
    }

    public void setReplaceBankCardNo(String replaceBankCardNo) {
        this.replaceBankCardNo = replaceBankCardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankcardNo() {
        return bankcardNo;
    }

    public void setBankcardNo(String bankcardNo) {
        this.bankcardNo = bankcardNo;
    }

    public String getCapitalMode() {
        return capitalMode;
    }

    public void setCapitalMode(String capitalMode) {
        this.capitalMode = capitalMode;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccoreqserial() {
        return accoreqserial;
    }

    public void setAccoreqserial(String accoreqserial) {
        this.accoreqserial = accoreqserial;
    }

    public String getOtherserial() {
        return otherserial;
    }

    public void setOtherserial(String otherserial) {
        this.otherserial = otherserial;
    }

    public String getBandName() {
        return bandName;
    }

    public void setBandName(String bandName) {
        this.bandName = bandName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Empty constructor for filling the object field by field through setters; the Parcel
     * constructor below is the other way to create one.
     */
    public DMOpenAccountInfor() {
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format. The Parcel constructor reads by position, not by name, so any
     * field added, removed or moved here must change there at the same index, or every later value
     * lands in the wrong field. For example, swapping province and city here alone would swap the
     * two values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.bankcardNo);
        dest.writeString(this.bankNo);
        dest.writeString(this.bandName);
        dest.writeString(this.capitalMode);
        dest.writeString(this.captcha);
        dest.writeString(this.mobile);
        dest.writeString(this.accoreqserial);
        dest.writeString(this.otherserial);
        dest.writeString(this.businessType);
        // tradingAccount and replaceBankCardNo come before province and city here, and cardId and
        // bankCardId come last, which differs from declaration order; the reader depends on this
        // exact sequence.
        dest.writeString(this.tradingAccount);
        dest.writeString(this.replaceBankCardNo);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cardId);
        dest.writeString(this.bankCardId);
        // Passes the same flags on to the nested object's own write.
        dest.writeParcelable(this.mFundOpenCheckCaptcha, flags);
    }

    /**
     * Mirrors writeToParcel position by position. It is protected, so code outside the package and
     * subclasses builds instances through CREATOR instead.
     */
    protected DMOpenAccountInfor(Parcel in) {
        this.name = in.readString();
        this.idCard = in.readString();
        this.bankcardNo = in.readString();
        this.bankNo = in.readString();
        this.bandName = in.readString();
        this.capitalMode = in.readString();
        this.captcha = in.readString();
        this.mobile = in.readString();
        this.accoreqserial = in.readString();
        this.otherserial = in.readString();
        this.businessType = in.readString();
        this.tradingAccount = in.readString();
        this.replaceBankCardNo = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cardId = in.readString();
        this.bankCardId = in.readString();
        // Uses the nested type's own ClassLoader so the Parcel can instantiate it; this read must
        // stay last to match the write.
        this.mFundOpenCheckCaptcha = in.readParcelable(DMFundOpenCheckCaptcha.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract looks up this static field by the name CREATOR to rebuild
     * instances and arrays, so its name and public static final modifiers must stay as they are.
     */
    public static final Creator<DMOpenAccountInfor> CREATOR = new Creator<DMOpenAccountInfor>() {
        // Delegates to the Parcel constructor, which consumes the values in write order.
        @Override
        public DMOpenAccountInfor createFromParcel(Parcel source) {
            return new DMOpenAccountInfor(source);
        }

        // Returns an array of the requested size holding only nulls, which the caller fills.
        @Override
        public DMOpenAccountInfor[] newArray(int size) {
            return new DMOpenAccountInfor[size];
        }
    };
}
