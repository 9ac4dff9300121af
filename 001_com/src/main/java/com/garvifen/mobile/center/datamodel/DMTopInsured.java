/*
 * Holds one insured person's record: a name, an identifier, an ID type as a code and a
 * description, an ID value, the relationship to the applicant as a code and a description, and a
 * date. Every accessor passes its field through unchanged.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMTopInsured extends DataModel {

    private String applicatRelationDesc;

    /**
     * Each Type field is a code and its Desc field is the matching text; the two are set
     * separately, and nothing here keeps them consistent.
     */
    private String applicatRelationType;

    private String insuredIDType;

    private String insuredIDTypeDesc;

    private String insuredIDValue;

    /**
     * insuredId and insuredIDValue are separate fields with no link between them in this class.
     */
    private String insuredId;

    private String insuredName;
    /** The birth date of an insured whose ID type is a date (the add screen sets it; saving sends it as insuredBirthTime). */
    private String date;


    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredIDType() {
        return insuredIDType;
    }

    public void setInsuredIDType(String insuredIDType) {
        this.insuredIDType = insuredIDType;
    }

    public String getInsuredIDValue() {
        return insuredIDValue;
    }

    public void setInsuredIDValue(String insuredIDValue) {
        this.insuredIDValue = insuredIDValue;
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

    public String getInsuredId() {
        return insuredId;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public String getInsuredIDTypeDesc() {
        return insuredIDTypeDesc;
    }

    public void setInsuredIDTypeDesc(String insuredIDTypeDesc) {
        this.insuredIDTypeDesc = insuredIDTypeDesc;
    }

    /**
     * The date field is written by setDate and read by getInsuredBirthTime; there is no getDate or
     * setInsuredBirthTime, so code that uses property names sees the two accessors under different
     * names.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getInsuredBirthTime() {
        return date;
    }
}
