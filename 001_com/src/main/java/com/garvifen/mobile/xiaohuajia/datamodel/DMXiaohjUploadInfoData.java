/*
 * Data holder for one record, also an ObjectErrorDetectableModel, with every field a string except
 * listProjectImage, a string array. Each getter and setter reads or writes its field without
 * checking or converting the value, and toString lists every field.
 */
package com.garvifen.mobile.xiaohuajia.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.Arrays;

public class DMXiaohjUploadInfoData extends ObjectErrorDetectableModel {

    /**
     * Every field starts as null and stays so until its setter runs. No value is parsed, trimmed
     * or checked here, so each keeps exactly the text it was given.
     */
    private String id;
    private String userid;
    private String category;
    private String drawerName;
    private String drawerBrithday;
    private String drawerSchool;
    private String drawerGrade;
    private String paintId;
    private String title;
    /**
     * Held as text, not a number, so using it as a number means parsing it first, which can fail
     * on text that is not numeric.
     */
    private String paintPrice;
    private String paintStatus;
    private String paintReason;
    private String favorite;
    /**
     * committime and reviewtime are plain strings with no date format enforced here.
     */
    private String committime;
    private String reviewtime;
    private String userName;
    /**
     * The array is stored and returned by reference, so changing its elements through a getter
     * result changes this object too.
     */
    private String[] listProjectImage;
    private String paintDescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public String getDrawerBrithday() {
        return drawerBrithday;
    }

    public void setDrawerBrithday(String drawerBrithday) {
        this.drawerBrithday = drawerBrithday;
    }

    public String getDrawerSchool() {
        return drawerSchool;
    }

    public void setDrawerSchool(String drawerSchool) {
        this.drawerSchool = drawerSchool;
    }

    public String getDrawerGrade() {
        return drawerGrade;
    }

    public void setDrawerGrade(String drawerGrade) {
        this.drawerGrade = drawerGrade;
    }

    public String getPaintId() {
        return paintId;
    }

    public void setPaintId(String paintId) {
        this.paintId = paintId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaintPrice() {
        return paintPrice;
    }

    public void setPaintPrice(String paintPrice) {
        this.paintPrice = paintPrice;
    }

    public String getPaintStatus() {
        return paintStatus;
    }

    public void setPaintStatus(String paintStatus) {
        this.paintStatus = paintStatus;
    }

    public String getPaintReason() {
        return paintReason;
    }

    public void setPaintReason(String paintReason) {
        this.paintReason = paintReason;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getCommittime() {
        return committime;
    }

    public void setCommittime(String committime) {
        this.committime = committime;
    }

    public String getReviewtime() {
        return reviewtime;
    }

    public void setReviewtime(String reviewtime) {
        this.reviewtime = reviewtime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored array itself, not a copy, and null when it was never set.
     */
    public String[] getListProjectImage() {
        return listProjectImage;
    }

    /**
     * Keeps the caller's array as it is, so a later change by the caller shows up here.
     */
    public void setListProjectImage(String[] listProjectImage) {
        this.listProjectImage = listProjectImage;
    }

    public String getPaintDescription() {
        return paintDescription;
    }

    public void setPaintDescription(String paintDescription) {
        this.paintDescription = paintDescription;
    }

    @Override
    public String toString() {
        // Prints under the label "VMRXiaohjUploadInfo". Each string is wrapped in single quotes,
        // so a null field shows as 'null', while the array goes through Arrays.toString, which
        // prints [a, b] or null.
        return "VMRXiaohjUploadInfo{" +
                "id='" + id + '\'' +
                ", userid='" + userid + '\'' +
                ", category='" + category + '\'' +
                ", drawerName='" + drawerName + '\'' +
                ", drawerBrithday='" + drawerBrithday + '\'' +
                ", drawerSchool='" + drawerSchool + '\'' +
                ", drawerGrade='" + drawerGrade + '\'' +
                ", paintId='" + paintId + '\'' +
                ", title='" + title + '\'' +
                ", paintPrice='" + paintPrice + '\'' +
                ", paintStatus='" + paintStatus + '\'' +
                ", paintReason='" + paintReason + '\'' +
                ", favorite='" + favorite + '\'' +
                ", committime='" + committime + '\'' +
                ", reviewtime='" + reviewtime + '\'' +
                ", userName='" + userName + '\'' +
                ", listProjectImage=" + Arrays.toString(listProjectImage) +
                ", paintDescription='" + paintDescription + '\'' +
                '}';
    }
}
