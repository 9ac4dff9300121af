/*
 * Bank card entry that also travels between Android components as a Parcelable. The protected
 * Parcel constructor and writeToParcel must handle the same ten fields in the same order, since a
 * parcel stores values by position, not by name. Equality and hashing use only bankCode and
 * bankName, so entries that differ only in limits, quotas, logo or number count as the same card
 * in sets and lookups. The other accessors are plain field reads and writes.
 */
package com.garvifen.mobile.insurance.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvifen.base.model.DataModel;

/**
 * 银联卡信息
 */
public class DMunionpayBankCard extends DataModel implements Parcelable {

    /**
     * bankCode : 103
     * bankName : 中国农业银行
     * supportDebitCard 是否支持借记卡
     * supportCreditCard 是否支持信用记卡
     * dealLimit 单笔限
     * dayLimit 单日限
     */

    private String bankCode;
    private String bankName;
    private boolean supportDebitCard;
    private boolean supportCreditCard;
    private String dealLimit;
    private String dayLimit;
    /**
     * dailyQuota and singleQuota are declared before bankLogo, but they are written and read last
     * in the parcel; the order in which fields are declared does not set the parcel order.
     */
    private String dailyQuota;
    private String singleQuota;
    private String bankLogo;
    private String bankNo;


    /**
     * Reads in exactly the order writeToParcel writes: bankCode, bankName, the two flags,
     * dealLimit, dayLimit, bankLogo, bankNo, dailyQuota, singleQuota. Reading in any other order
     * would shift values into the wrong fields.
     */
    protected DMunionpayBankCard(Parcel in) {
        bankCode = in.readString();
        bankName = in.readString();
        // Each boolean travels as one byte, written as 1 or 0; any non-zero byte reads back as
        // true.
        supportDebitCard = in.readByte() != 0;
        supportCreditCard = in.readByte() != 0;
        dealLimit = in.readString();
        dayLimit = in.readString();
        bankLogo = in.readString();
        bankNo = in.readString();
        dailyQuota = in.readString();
        singleQuota = in.readString();
    }

    /**
     * Required by Parcelable: the platform calls it to rebuild instances from a parcel and to
     * allocate arrays of the requested size.
     */
    public static final Creator<DMunionpayBankCard> CREATOR = new Creator<DMunionpayBankCard>() {
        @Override
        public DMunionpayBankCard createFromParcel(Parcel in) {
            return new DMunionpayBankCard(in);
        }

        @Override
        public DMunionpayBankCard[] newArray(int size) {
            return new DMunionpayBankCard[size];
        }
    };

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isSupportDebitCard() {
        return supportDebitCard;
    }

    public void setSupportDebitCard(boolean supportDebitCard) {
        this.supportDebitCard = supportDebitCard;
    }

    public boolean isSupportCreditCard() {
        return supportCreditCard;
    }

    public void setSupportCreditCard(boolean supportCreditCard) {
        this.supportCreditCard = supportCreditCard;
    }

    public String getDealLimit() {
        return dealLimit;
    }

    public void setDealLimit(String dealLimit) {
        this.dealLimit = dealLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getDailyQuota() {
        return dailyQuota;
    }

    public void setDailyQuota(String dailyQuota) {
        this.dailyQuota = dailyQuota;
    }

    public String getSingleQuota() {
        return singleQuota;
    }

    public void setSingleQuota(String singleQuota) {
        this.singleQuota = singleQuota;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only bankCode and bankName, treating two nulls as equal. Because it uses
        // instanceof rather than a class match, a subclass instance can equal a base instance.
        if (this == o) return true;
        if (!(o instanceof DMunionpayBankCard)) return false;

        DMunionpayBankCard that = (DMunionpayBankCard) o;

        if (bankCode != null ? !bankCode.equals(that.bankCode) : that.bankCode != null)
            return false;
        return !(bankName != null ? !bankName.equals(that.bankName) : that.bankName != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal cards always hash alike; a
        // null field adds 0. Example: bankCode null and bankName null give 31*0+0 = 0.
        int result = bankCode != null ? bankCode.hashCode() : 0;
        result = 31 * result + (bankName != null ? bankName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // Zero, meaning no special objects such as file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added or reordered here must be matched in the Parcel constructor, or existing
        // parcels will read back scrambled.
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeByte((byte) (supportDebitCard ? 1 : 0));
        dest.writeByte((byte) (supportCreditCard ? 1 : 0));
        dest.writeString(dealLimit);
        dest.writeString(dayLimit);
        dest.writeString(bankLogo);
        dest.writeString(bankNo);
        dest.writeString(dailyQuota);
        dest.writeString(singleQuota);
    }
}
