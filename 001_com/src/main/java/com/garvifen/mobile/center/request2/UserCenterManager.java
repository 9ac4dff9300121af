/*
 * Serves the user center screen. It fetches the account summary and the user center data through
 * FundManager and reports a render event for each successful load. Summary responses are converted
 * by convertAccountSummary into a view model, while user center responses reach the caller as the
 * data model. checkUpaymentAgreement checks whether the UPayment account exists, then either
 * starts the given intent or, through showInviteDialog, offers to open the bank flow. The dialog
 * path needs a context that is a Base activity.
 */
package com.garvifen.mobile.center.request2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.FlowManageController;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRUserCenter;
import com.garvifen.mobile.center.datamodel.DMRuserAccountSummery;
import com.garvifen.mobile.center.datamodel.DMuserAccountSummery;
import com.garvifen.mobile.center.viewmodel.VMRuserAccountSummery;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.Agreement;
import com.garvifen.model.UserLoginExt;

public class UserCenterManager extends Manager {

    /**
     * Page key used when reporting the render events below.
     */
    @Override
    protected String getUmsPageKey() {
        return "user_center";
    }

    /**
     * 获取用户资产摘要
     */
    public void getAccountSummary(Context context, final ViewModelResponseListener<VMRuserAccountSummery> resultListener) {
        FundManager.getInstance(context).loadAccountSummary(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                DMRuserAccountSummery dmUserAccountSummery = (DMRuserAccountSummery) datamodel;
                // The base listener runs before the null checks, so it sees every response.
                super.onSuccess(dmUserAccountSummery, errorDetected);
                if (dmUserAccountSummery != null && dmUserAccountSummery.getData() != null) {
                    VMRuserAccountSummery vmUserAccountSummery = convertAccountSummary(dmUserAccountSummery.getData());
                    resultListener.onSuccess(vmUserAccountSummery, errorDetected);
                }

                // The render event is reported on every success, even when the data was null and
                // nothing was forwarded. UserCenterManager.this makes the key come from this
                // manager's override, which gives "user_center".
                StatisticsManager.viewRenderEvent(UserCenterManager.this.getUmsPageKey(), getRequestApiPath(), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // resultListener gets the base onFailure result. No render event is sent on
                // failure.
                resultListener.onFailure(super.onFailure(dataModel));
                return super.onFailure(dataModel);
            }
        });
    }


    /**
     * 获取用户中心数据
     */
    public void getUserCenter(final AopResponseListener<DMRUserCenter> resultListener) {
        // Unlike getAccountSummary, the data model is forwarded without conversion, to a listener
        // of the caller's own AopResponseListener type.
        FundManager.getInstance().loadUserCenter(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                DMRUserCenter dmUserCenter = (DMRUserCenter) datamodel;
                super.onSuccess(dmUserCenter, errorDetected);
                // With a null response or null data nothing is forwarded, but the render event
                // below still fires.
                if (dmUserCenter != null && dmUserCenter.getData() != null) {
                    // errorDetected is passed on as received.
                    resultListener.onSuccess(dmUserCenter, errorDetected);
                }

                StatisticsManager.viewRenderEvent(UserCenterManager.this.getUmsPageKey(), getRequestApiPath(), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                resultListener.onFailure(super.onFailure(dataModel));
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * 将从网络获取的用户资产摘要转换VM，包含特殊逻辑
     */
    private VMRuserAccountSummery convertAccountSummary(DMuserAccountSummery dmAccountSummery) {
        VMRuserAccountSummery vmUserAccountSummery = new VMRuserAccountSummery();

        // Most fields are copied one to one from a single getter. After the fund fields,
        // setHasInviteFriend is given the invited-friends count and setShowCouponPoint both the
        // coupon and rate-coupon counts, rather than flags.
        vmUserAccountSummery.setIsRegularInvest(dmAccountSummery.isRegularInvest());
        vmUserAccountSummery.setIsCurrentInvest(dmAccountSummery.isCurrentInvest());
        vmUserAccountSummery.setAmount(dmAccountSummery.getAmount());
        vmUserAccountSummery.setCurrentAmount(dmAccountSummery.getCurrentAmount());
        vmUserAccountSummery.setRegularAmount(dmAccountSummery.getRegularAmount());
        vmUserAccountSummery.setCurrentYesterdayInterest(dmAccountSummery.getCurrentYesterdayInterest());
        vmUserAccountSummery.setRegularMonthlyProfit(dmAccountSummery.getRegularMonthlyProfit());
        vmUserAccountSummery.setCouponCount(dmAccountSummery.getCouponCount());
        vmUserAccountSummery.setPoint(dmAccountSummery.getPoint());
        vmUserAccountSummery.setInvitedFriendsCount(dmAccountSummery.getInvitedFriendsCount());
        vmUserAccountSummery.setWebSiteMsg(dmAccountSummery.getWebSiteMsg());
        vmUserAccountSummery.setPointLevel(dmAccountSummery.getPointLevel());
        vmUserAccountSummery.setUsaIndexes(dmAccountSummery.getUsaIndexes());

        vmUserAccountSummery.setInterest(dmAccountSummery.getInterest());
        vmUserAccountSummery.setRateCouponCount(dmAccountSummery.getRateCouponCount());

        vmUserAccountSummery.setInsAmount(dmAccountSummery.getInsAmount());
        vmUserAccountSummery.setYesterdayInterest(dmAccountSummery.getYesterdayInterest());
        vmUserAccountSummery.setIsInsInvest(dmAccountSummery.isInsInvest());


        vmUserAccountSummery.setIsInsCurrentInvest(dmAccountSummery.isInsCurrentInvest());
        vmUserAccountSummery.setInsCurrentAmount(dmAccountSummery.getInsCurrentAmount());

        vmUserAccountSummery.setFundAmount(dmAccountSummery.getFundAmount());
        vmUserAccountSummery.setIsFundInvest(dmAccountSummery.isFundInvest());

        //hasInviteFriend
        vmUserAccountSummery.setHasInviteFriend(dmAccountSummery.getInvitedFriendsCount());
        //showCouponPoint
        vmUserAccountSummery.setShowCouponPoint(dmAccountSummery.getCouponCount(), dmAccountSummery.getRateCouponCount());

        vmUserAccountSummery.setExperienceGold(dmAccountSummery.getExperienceGold());
        return vmUserAccountSummery;
    }

    /**
     * 检查是否开通UPayment账户，已开通则打开intent，否则弹出提示
     */
    public void checkUpaymentAgreement(final Context context, UserLoginExt mUserLoginExt, final Intent intent) {
        // The agreement request carries the login extension passed in and goes through the general
        // FundManager sendRequest path.
        FundManager.getInstance().sendRequest(new UpaymentAgreementRequest(context).ext(mUserLoginExt), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                final Agreement agreement = (Agreement) datamodel;
                super.onSuccess(agreement, errorDetected);
                // A null agreement is treated like an uncreated account and leads to the dialog.
                if (agreement != null && agreement.isUpaymentAccountCreated()) {
                    // When the account exists but intent is null, nothing is started and no dialog
                    // is shown.
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                } else {
                    showInviteDialog(context);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // Failures only go through the base handling. Neither the intent nor the dialog is
                // shown.
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * context must be a Base activity, because it is cast to Base to show and hide the dialog. Any
     * other Context throws ClassCastException.
     */
    private void showInviteDialog(final Context context) {
        // Title and message come from string resources, and the org text color is passed as the
        // argument of setIconPadding.
        ViewStyle style = ViewStyle.create()
                .setText(context.getString(R.string.label_sweet_tips_title))
                .setIconPadding(context.getResources().getColor(R.color.text_color_org))
                .setHint(context.getString(R.string.label_invite_friends_tips_message));
        ((Base) context).showTitleMsgOkCancelDialog(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the ok and cancel views are handled. Any other id does nothing and
                        // leaves the dialog open.
                        switch (v.getId()) {
                            case R.id.ok:
                                // OK opens FlowManageController with 103 under intent_data_key and
                                // "invest" under intent_data_from_key, then hides the dialog after
                                // starting it.
                                Intent intent = new Intent(context, FlowManageController.class);
                                intent.putExtra("intent_data_key", 103);
                                intent.putExtra("intent_data_from_key", "invest");
                                context.startActivity(intent);
                                ((Base) context).hideTitleMsgOkCancelDialog();
                                break;
                            case R.id.cancel:
                                ((Base) context).hideTitleMsgOkCancelDialog();
                                break;
                            default:
                                break;
                        }
                    }
                }, style
        );
    }
}
