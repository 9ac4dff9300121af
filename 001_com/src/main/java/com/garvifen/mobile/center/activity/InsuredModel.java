package com.garvifen.mobile.center.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One insured person as edited on the add/edit screen and sent by InsuranceManager.saveInsured.
 * The save request reads the relation as applicantRelation(Value) and the date as
 * insuredBirthTime; those getters return the same fields the screen sets.
 */
public class InsuredModel implements Parcelable {

    private String insuredId;
    private String insuredName;
    private String applicatRelationType;
    private String applicatRelationDesc;
    private String insuredIDType;
    private String insuredIDTypeDesc;
    private String insuredIDValue;
    private String date;

    public InsuredModel() {
    }

    protected InsuredModel(Parcel in) {
        insuredId = in.readString();
        insuredName = in.readString();
        applicatRelationType = in.readString();
        applicatRelationDesc = in.readString();
        insuredIDType = in.readString();
        insuredIDTypeDesc = in.readString();
        insuredIDValue = in.readString();
        date = in.readString();
    }

    public static final Creator<InsuredModel> CREATOR = new Creator<InsuredModel>() {
        @Override
        public InsuredModel createFromParcel(Parcel in) {
            return new InsuredModel(in);
        }

        @Override
        public InsuredModel[] newArray(int size) {
            return new InsuredModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(insuredId);
        dest.writeString(insuredName);
        dest.writeString(applicatRelationType);
        dest.writeString(applicatRelationDesc);
        dest.writeString(insuredIDType);
        dest.writeString(insuredIDTypeDesc);
        dest.writeString(insuredIDValue);
        dest.writeString(date);
    }

    public String getInsuredId() {
        return insuredId;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getApplicatRelationType() {
        return applicatRelationType;
    }

    public void setApplicatRelationType(String applicatRelationType) {
        this.applicatRelationType = applicatRelationType;
    }

    public String getApplicatRelationDesc() {
        return applicatRelationDesc;
    }

    public void setApplicatRelationDesc(String applicatRelationDesc) {
        this.applicatRelationDesc = applicatRelationDesc;
    }

    public String getApplicantRelation() {
        return applicatRelationType;
    }

    public String getApplicantRelationValue() {
        return applicatRelationDesc;
    }

    public String getInsuredIDType() {
        return insuredIDType;
    }

    public void setInsuredIDType(String insuredIDType) {
        this.insuredIDType = insuredIDType;
    }

    public String getInsuredIDTypeDesc() {
        return insuredIDTypeDesc;
    }

    public void setInsuredIDTypeDesc(String insuredIDTypeDesc) {
        this.insuredIDTypeDesc = insuredIDTypeDesc;
    }

    public String getInsuredIDValue() {
        return insuredIDValue;
    }

    public void setInsuredIDValue(String insuredIDValue) {
        this.insuredIDValue = insuredIDValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInsuredBirthTime() {
        return date;
    }
}
