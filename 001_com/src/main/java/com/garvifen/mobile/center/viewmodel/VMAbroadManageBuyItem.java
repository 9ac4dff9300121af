package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * Response of the overseas asset records (buy, repair and return lists): one page of rows.
 */
public class VMAbroadManageBuyItem extends ObjectErrorDetectableModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One overseas asset record.
     */
    public static class DataBean {

        private String title;
        private String subjectName;
        private String investAmount;
        private String interest;
        private String date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getInvestAmount() {
            return investAmount;
        }

        public void setInvestAmount(String investAmount) {
            this.investAmount = investAmount;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
