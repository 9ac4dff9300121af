/*
 * Describes one bank card: its image, name, number, capital channel and three limit texts. It
 * implements Android's Parcelable so an instance can be written into a Parcel and rebuilt from
 * one. writeToParcel and the protected Parcel constructor must handle the seven strings in the
 * same order, and the static CREATOR is what the platform calls to rebuild instances.
 */
package com.garvifen.mobile.fund.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvifen.base.model.DataModel;

public class DMfundBankCard extends DataModel implements Parcelable {

    private String bankImg;

    private String bankName;

    private String bankNo;
    /**
     * 走资渠道
     */
    private String capitalMode;
    /**
     * 银行限制的描述
     */
    private String dayLimitingDesc;
    /**
     * 交易限额
     */
    private String dealLimitingDesc;
    /**
     * 限额描述
     */
    private String limitingDesc;

    public String getLimitingDesc() {
        return limitingDesc;
    }

    public void setLimitingDesc(String limitingDesc) {
        this.limitingDesc = limitingDesc;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getCapitalMode() {
        return capitalMode;
    }

    public void setCapitalMode(String capitalMode) {
        this.capitalMode = capitalMode;
    }

    public String getDayLimitingDesc() {
        return dayLimitingDesc;
    }

    public void setDayLimitingDesc(String dayLimitingDesc) {
        this.dayLimitingDesc = dayLimitingDesc;
    }

    public String getDealLimitingDesc() {
        return dealLimitingDesc;
    }

    public void setDealLimitingDesc(String dealLimitingDesc) {
        this.dealLimitingDesc = dealLimitingDesc;
    }

    /**
     * The empty public constructor creates an instance without a Parcel, with every field starting
     * as null.
     */
    public DMfundBankCard() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors, since every
        // field here is a plain string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: bankImg, bankName, bankNo, capitalMode,
        // dayLimitingDesc, dealLimitingDesc, limitingDesc. A new field must be written here and
        // read at the same position in the Parcel constructor, or every later field shifts.
        // writeString accepts null, so unset fields come back as null.
        dest.writeString(this.bankImg);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.capitalMode);
        dest.writeString(this.dayLimitingDesc);
        dest.writeString(this.dealLimitingDesc);
        dest.writeString(this.limitingDesc);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two lines would, for example, put
     * the bank name into bankImg.
     */
    protected DMfundBankCard(Parcel in) {
        this.bankImg = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.capitalMode = in.readString();
        this.dayLimitingDesc = in.readString();
        this.dealLimitingDesc = in.readString();
        this.limitingDesc = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<DMfundBankCard> CREATOR = new Creator<DMfundBankCard>() {
        @Override
        public DMfundBankCard createFromParcel(Parcel source) {
            return new DMfundBankCard(source);
        }

        // Lets the platform allocate a typed DMfundBankCard array of the requested size, with all
        // slots null.
        @Override
        public DMfundBankCard[] newArray(int size) {
            return new DMfundBankCard[size];
        }
    };
}
