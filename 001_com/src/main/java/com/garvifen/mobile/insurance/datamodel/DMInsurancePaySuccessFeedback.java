package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * Feedback text shown after an insurance payment: title, tip, note and rules.
 */
public class DMInsurancePaySuccessFeedback extends DataModel {

    private String title;
    private String tip;
    private String note;
    private List<String> ruleList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<String> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<String> ruleList) {
        this.ruleList = ruleList;
    }
}
