/*
 * Carries one painting upload record as the data of DMRXiaohjPublishInfo. It has the same eighteen
 * fields as DMXiaohjUploadInfoData, but neither class offers a conversion to the other. Every
 * field except the image array is a String, stored exactly as set. Getters return null for
 * anything never set, and nothing is trimmed, checked or parsed. toString is the one method that
 * does more than get or set, dumping every field for logging.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.Arrays;

public class VMRXiaohjUploadInfo {

    /**
     * Record id, separate from paintId; this class does not tie the two together.
     */
    private String id;
    private String userid;
    private String category;
    private String drawerName;
    /**
     * This drawerBrithday spelling is shared by the getter and setter, so all three must change
     * together if renamed.
     */
    private String drawerBrithday;
    private String drawerSchool;
    private String drawerGrade;
    private String paintId;
    private String title;
    /**
     * Price is text; parse before doing any arithmetic or comparison.
     */
    private String paintPrice;
    /**
     * Status and reason carry free text with no allowed values enforced here.
     */
    private String paintStatus;
    private String paintReason;
    /**
     * Favorite is text too, even though a count would need parsing.
     */
    private String favorite;
    /**
     * Commit and review times are kept as given, in whatever text format the source used.
     */
    private String committime;
    private String reviewtime;
    private String userName;
    private String paintDescription;
    /**
     * Only non-String field; the array reference passes through the setter and getter unchanged,
     * with no copy.
     */
    private String[] listProjectImage;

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

    public String[] getListProjectImage() {
        // Returns the array itself, so writing into it changes this record as well.
        return listProjectImage;
    }

    public void setListProjectImage(String[] listProjectImage) {
        this.listProjectImage = listProjectImage;
    }

    public String getPaintDescription() {
        return paintDescription;
    }

    public void setPaintDescription(String paintDescription) {
        this.paintDescription = paintDescription;
    }


    /**
     * Prints the image array through Arrays.toString, giving [a, b] or null instead of an identity
     * string. listProjectImage appears before paintDescription, unlike the field declaration
     * order.
     */
    @Override
    public String toString() {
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
