/*
 * Starts this module's own activities with class-literal intents, passing projects and rewards
 * either as String ids or as Serializable models inside a Bundle. A few methods only build an
 * Intent and leave the launch to the caller (intentShowApplyExprienceDlg,
 * getIntentToProjectSummery), while intentSupportConfirm both starts its Intent and returns it.
 * The static mProjectSummart supplies the request code for intentRelativeProjectSummary, so the
 * result handler must compare against its current value. All extras keys are inline literals, and
 * "projectid" on the summary screens differs in case from "projectId" on the work-detail screens.
 */
package com.garvifen.mobile.crowdfunding.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.FundingRecommen;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.mobile.crowdfunding.view.impl.activity.ApplyExperienceConfirm;
import com.garvifen.mobile.crowdfunding.view.impl.activity.ProjectDescription;
import com.garvifen.mobile.crowdfunding.view.impl.activity.ProjectSummary;
import com.garvifen.mobile.crowdfunding.view.impl.activity.RelativeProjectSummary;
import com.garvifen.mobile.crowdfunding.view.impl.activity.SupportConfirm;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjChanelActivity;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjCheckSelfCharitySaleActivity;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjMoreWorksActivity;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjOtherWorkDetailActivity;

/**
 * 页面activity之间的intent
 *
 */
public class InternalIntent {

    /**
     * Public, mutable request code for the relative project summary screen; it starts at 0, and
     * any write changes the code used by later launches.
     */
    public static int mProjectSummart = 0;

    public static void crowdfundingDetails(Activity mActivity, String projectId) {
        Intent intent = new Intent(mActivity, ProjectSummary.class);
        intent.putExtra("projectid", projectId);
        mActivity.startActivity(intent);
    }

    /**
     * The reward goes in as a Serializable under "reward", so FundingReward has to stay
     * serializable. The Intent returned is the one already started.
     */
    public static Intent intentSupportConfirm(Activity mActivity,
            FundingReward mDetailSupportProjectReward) {
        Intent intent = new Intent(mActivity, SupportConfirm.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("reward", mDetailSupportProjectReward);
        intent.putExtras(mBundle);
        mActivity.startActivity(intent);

        return intent;

    }

    /**
     * 显示申请提示框
     */
    public static void intentApplyExprienceDlg(Activity mActivity, FundingReward mDetailSupportProjectReward) {
        // Fields are read straight from the reward, so a null reward throws before anything
        // starts. Tips, project id and reward id go under the key_ extras read by the confirm
        // screen.
        Intent intent = new Intent(mActivity, ApplyExperienceConfirm.class);
        intent.putExtra("key_msg_tips",
                mDetailSupportProjectReward.getApplyExperienceTips());
        intent.putExtra("key_project_id",
                mDetailSupportProjectReward.projectId);
        intent.putExtra("key_rewardId_id",
                mDetailSupportProjectReward.id);
        mActivity.startActivity(intent);

    }

    /**
     * Builds the same Intent as intentApplyExprienceDlg but does not start it, so the caller
     * chooses how to launch it, for example with startActivityForResult.
     */
    public static Intent intentShowApplyExprienceDlg(Activity mActivity, FundingReward mDetailSupportProjectReward) {
        Intent intent = new Intent(mActivity, ApplyExperienceConfirm.class);
        intent.putExtra("key_msg_tips",
                mDetailSupportProjectReward.getApplyExperienceTips());
        intent.putExtra("key_project_id",
                mDetailSupportProjectReward.projectId);
        intent.putExtra("key_rewardId_id",
                mDetailSupportProjectReward.id);
        return intent;

    }

    public static void intentStartProjectDesc(Activity mActivity, FundingProjectDetail mFundingProjectDetail) {
        // Does nothing when the detail or its ext is null. Only the ext part is passed on, as a
        // Serializable under "project".
        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null) {
            FundingProjectExt project = mFundingProjectDetail.ext;
            Intent intent = new Intent(mActivity, ProjectDescription.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("project", project);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }

    }

    public static void intentRelativeProjectSummary(Activity mActivity, FundingRecommen.RecommendZCListBean item) {
        if (item != null) {
            Intent intent = new Intent(mActivity, RelativeProjectSummary.class);
            intent.putExtra("projectid", item.getId());
            // Started for a result with mProjectSummart as the request code; a null item starts
            // nothing.
            mActivity.startActivityForResult(intent, mProjectSummart);
        }
    }

    /**
     * Builds an Intent back to the caller's own Activity class, copying the "project" and
     * "projectid" extras from its current Intent so the same screen can be relaunched with
     * identical input. An extra absent from the current Intent is copied as null.
     */
    public static Intent getIntentToProjectSummery(final Activity activity) {
        Intent toProjectSummeryIntent = new Intent(activity, activity.getClass());
        FundingProjectExt fundingProjectExtFromIntent = (FundingProjectExt) activity.getIntent().getSerializableExtra("project");
        String projectIdFromIntent = activity.getIntent().getStringExtra("projectid");
        toProjectSummeryIntent.putExtra("project", fundingProjectExtFromIntent);
        toProjectSummeryIntent.putExtra("projectid", projectIdFromIntent);
        return toProjectSummeryIntent;
    }

    public static void intentXhjCheckSelf(Activity activity) {
        Intent intent = new Intent(activity, XhjCheckSelfCharitySaleActivity.class);
        activity.startActivity(intent);
    }

    public static void intentXiaohuajia(Activity activity) {
        Intent intent = new Intent(activity, XhjChanelActivity.class);
        intent.putExtra("projectid", android.R.attr.id);
        activity.startActivity(intent);
    }

    public static void toLoginWithNextIntent(Activity activity, Intent intent, int from) {

    }

    /**
     * Same as toXhjWorkDetail, but started for a result, so the caller's onActivityResult sees
     * reqCode when the detail screen finishes; a null context does nothing.
     */
    public static void toXhjWorkDetailBackReset(final String projectId, final Activity context, final int reqCode) {
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra("projectId", projectId);
            intent.setClass(context, XhjOtherWorkDetailActivity.class);
            context.startActivityForResult(intent, reqCode);
        }
    }

    public static void toXhjWorkDetail(final String projectId, final Activity context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra("projectId", projectId);
            intent.setClass(context, XhjOtherWorkDetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the more-works list with no extras; a null context is ignored.
     */
    public static void toMoreWorks(final Activity context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, XhjMoreWorksActivity.class);
            context.startActivity(intent);
        }
    }
}
