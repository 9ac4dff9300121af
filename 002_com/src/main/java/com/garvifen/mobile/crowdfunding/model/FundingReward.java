package com.garvifen.mobile.crowdfunding.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A reward of a project: its amount, how many have backed it of its limit, delivery fee (deliveryDetail) and time,
 * and the states the detail page acts on (experience reward, special topic page, support tip, confirm status).
 */
public class FundingReward implements Serializable {
    public String id;
    public String projectId;
    public double amount;
    public int raiseNumber;
    public int limitNumber;
    public int leftNumber;
    public String description;
    public String deliveryDetail;
    public String deliveryTime;
    public String RewardConfirmStatus;
    /** 2, 3: experience applied or closed (shown disabled); 4: experience can be applied for. */
    public int applyExperienceState;
    public String applyExperienceTips;
    public String specialTopicPageUrl;
    public String supportTipContent;

    public FundingReward(String id, String projectId, double amount, int limitNumber, String deliveryDetail, String deliveryTime) {
        this.id = id;
        this.projectId = projectId;
        this.amount = amount;
        this.limitNumber = limitNumber;
        this.deliveryDetail = deliveryDetail;
        this.deliveryTime = deliveryTime;
    }

    /** Set when the user may not support this reward (an exclusive reward already supported). */
    public boolean showCannotSupportTips;

    public boolean isShowCannotSupportTips() {
        return showCannotSupportTips;
    }

    public int getRewardApplyExperienceState() {
        return applyExperienceState;
    }

    public String getApplyExperienceTips() {
        return applyExperienceTips;
    }

    public boolean isShowSpecialTopicPageForRewardConfirm() {
        return !TextUtils.isEmpty(specialTopicPageUrl);
    }

    public String getSpecialTopicPageUrl() {
        return specialTopicPageUrl;
    }

    public boolean isShowRewardSupportTip() {
        return !TextUtils.isEmpty(supportTipContent);
    }

    public String getRewardSupportTipContent() {
        return supportTipContent;
    }
}
