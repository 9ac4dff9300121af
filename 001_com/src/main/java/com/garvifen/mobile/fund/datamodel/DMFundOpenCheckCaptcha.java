/*
 * Carries six identity and bank card strings between Android components as a Parcelable.
 * writeToParcel flattens them, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package com.garvifen.mobile.fund.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvifen.base.model.DataModel;

public class DMFundOpenCheckCaptcha extends DataModel implements Parcelable {

    public String name;
    public String idCard;
    public String bankcardNo;
    public String bankNo;
    public String mobile;
    public String cdCard;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; reordering one
        // side shifts every later field.
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.bankcardNo);
        dest.writeString(this.bankNo);
        dest.writeString(this.mobile);
        dest.writeString(this.cdCard);
    }

    public DMFundOpenCheckCaptcha() {
    }

    protected DMFundOpenCheckCaptcha(Parcel in) {
        this.name = in.readString();
        this.idCard = in.readString();
        this.bankcardNo = in.readString();
        this.bankNo = in.readString();
        this.mobile = in.readString();
        this.cdCard = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DMFundOpenCheckCaptcha> CREATOR = new Parcelable.Creator<DMFundOpenCheckCaptcha>() {
        public DMFundOpenCheckCaptcha createFromParcel(Parcel source) {
            return new DMFundOpenCheckCaptcha(source);
        }

        public DMFundOpenCheckCaptcha[] newArray(int size) {
            return new DMFundOpenCheckCaptcha[size];
        }
    };
}
