/*
 * Shows one loan, lets the user pick an amount and a coupon, and takes them through a multi-step
 * purchase. Each network reply arrives as an EventBus event handled by one of the
 * onEventMainThread overloads. A purchase runs in a fixed chain: the buy click requests the
 * payment agreement, then the user's funds, then goToPay validates the amount. A fresh loan detail
 * then rechecks the balance before the confirm dialog posts the investment. The flags goToBuy,
 * isGoToBuy and isClickBuy, plus the shared fields loanDetail, userFund, bidAmount and the chosen
 * coupon, tell each handler which step of that chain it is in. An accelerometer listener tilts the
 * title's sinking view to follow the device.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvifen.common.FileUtil;
import com.garvifen.common.Logger;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.FundResponse;
import com.garvifen.event.response.InvestResponse;
import com.garvifen.event.response.LoanDetailResponse;
import com.garvifen.event.response.LoanResponse;
import com.garvifen.event.response.ViewLoanTemplateResponse;
import com.garvifen.event.request.AgreementPdfRequest;
import com.garvifen.event.request.ConfirmInvestRequest;
import com.garvifen.event.request.FundRequest;
import com.garvifen.event.request.LoanDetailRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.BaseScrollRefresh;
import com.garvifen.mobile.common.AppConfig;
import com.garvifen.mobile.common.DateUtils;
import com.garvifen.mobile.common.DialogBuilder;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.coupon.activity.ChooseCouponListActivity_;
import com.garvifen.mobile.coupon.datamodel.DMCouponTicket;
import com.garvifen.mobile.coupon.viewmodel.VMRGetCouponExpected;
import com.garvifen.mobile.coupon.manager.CouponManager;
import com.garvifen.mobile.network.DataLoader;
import com.garvifen.mobile.manager.ChannelDataManager;
import com.garvifen.mobile.manager.PdfDownloadListener;
import com.garvifen.mobile.util.ActivityHelper;
import com.garvifen.mobile.util.ClickFilter;
import com.garvifen.mobile.util.RequestManager;
import com.garvifen.mobile.util.StatisticsUtil;
import com.garvifen.mobile.view.DynamicItemInfo;
import com.garvifen.mobile.view.DynamicItemType;
import com.garvifen.mobile.view.DynamicItemView;
import com.garvifen.mobile.view.GuaranteeInfo;
import com.garvifen.mobile.view.LoanDetailTitleView;
import com.garvifen.mobile.view.LoanDetailTopInfo;
import com.garvifen.mobile.view.LoanGuaranteeView;
import com.garvifen.mobile.view.OnRepayStatusViewClickListener;
import com.garvifen.mobile.view.RegularInvestInfo;
import com.garvifen.mobile.view.RegularNewInvestBuyView;
import com.garvifen.mobile.view.SinkingStatus;
import com.garvifen.model.Agreement;
import com.garvifen.model.ApiResult;
import com.garvifen.model.Loan;
import com.garvifen.model.LoanDetailNewDataFengYY;
import com.garvifen.model.PriviLeges;
import com.garvifen.model.PrivilegeListHandler;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.UserFund;
import com.garvifen.model.enums.LoanCategory;
import com.garvifen.model.enums.LoanStatus;
import com.garvifen.model.enums.RepaymentMethod;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Layout base_scrollview_refresh hosts pull-to-refresh, and getCustomContentView supplies the loan
 * content inside it. Every refresh, resume of the buy chain, or recharge broadcast goes through
 * request(), whose LoanDetailResponse both renders the page and, when isGoToBuy is set, finishes a
 * purchase.
 */
@EActivity(R.layout.base_scrollview_refresh)
public class LoanDetailActivity extends BaseScrollRefresh implements SensorEventListener, Base.OnSoftKeyboardStateChangeListener {

    /**
     * Intent extra keys read by parseIntentValues; the type value is mapped through
     * LoanCategory.getLoanTypeByValue.
     */
    public static final String KEY_LOAN_TYPE = "type";
    public static final String KEY_LOAN_ID = "loanid";
    public static final String KEY_UPDATE = "update";
    public static final String KEY_LEFT_TIME = "lefttime";
    /**
     * Extra key under which the coupon chooser returns the selected DMCouponTicket to
     * onActivityResult.
     */
    public static final String COUPON_TICKET_OBJECT = "coupon_ticket_object";
    public static final String FROM_LOANDETAIL_RECHARGE = "from_loandetail_recharge";

    /**
     * Margin in pixels kept between the invest button's bottom edge and the visible area when the
     * keyboard opens; see adjustSrollViewToDisplayExpectMoneyArea.
     */
    private static final int extra_Space = 20;

    @ViewById
    public Button invest_btn_buy;
    @ViewById(R.id.loan_guarantee_view)
    LoanGuaranteeView viewGuarantee;

    @ViewById(R.id.invest_buy_view)
    RegularNewInvestBuyView viewInvestBuy;

    @ViewById(R.id.loan_detail_title_view)
    LoanDetailTitleView viewLoanDetailTitle;

    @ViewById(R.id.dynamic_item_view)
    DynamicItemView viewdynamicItem;

    /**
     * Latest detail payload. Nearly every builder and buy step reads loanDetail.data without a
     * null check, so those paths assume at least one successful LoanDetailResponse has arrived.
     */
    LoanDetailNewDataFengYY loanDetail;

    /**
     * Path appended to AppConfig's base URL, followed by the loan id, to form the
     * project-information page address.
     */
    private final String LOAN_DETAIL_SEGMENT = "h5/loan/request-info/";
    private final String LOAN_OTHER_INFO_SEGMENT = "h5/loan/float-info/";

    /**
     * Holds the values taken from the launching intent. getLoanId returns an empty string when
     * loanId is null, so requests built from it always get a non-null id.
     */
    public class LoanIntentValues {
        public String loanId;
        public LoanCategory loanCategory;
        public String leftTime;
        public boolean update;

        public String getLoanId() {
            return loanId != null ? loanId : "";
        }

        /**
         * leftTime starts as "0", but parseIntentValues overwrites it with the raw extra, which is
         * null when the intent lacks KEY_LEFT_TIME.
         */
        public LoanIntentValues(){
            leftTime = "0";
        }
    }
    /**
     * Kept so onDestroy can unregister the accelerometer listener added in initSensor.
     */
    private SensorManager sm;

    public LoanIntentValues intentValues = new LoanIntentValues();

    public Intent loanIntent;

    /**
     * Runs once the injected views exist.
     */
    @AfterViews
    public void afterViews() {
        statisticsEvent(LoanDetailActivity.this, "page_loanDetail");
        // Order matters: the intent must be parsed before request() uses the loan id. The coupon
        // manager must exist before any coupon-expected query from the buy chain.
        initSensor();
        parseIntentValues();
        setSoftKeyboardStateChangeListener(this);
        manager = new CouponManager();
        request();
    }

    private void initSensor() {
        // 获取传感器管理器的实例
        sm = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // 加速度传感器
        sm.registerListener(this,
                sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Copies the four launch extras into intentValues. A missing boolean extra gives false; a
     * missing string extra gives null.
     */
    protected void parseIntentValues() {
        loanIntent = getIntent();

        intentValues.loanId = loanIntent.getStringExtra(KEY_LOAN_ID);
        intentValues.loanCategory = LoanCategory.getLoanTypeByValue(loanIntent.getStringExtra(KEY_LOAN_TYPE));
        intentValues.update = loanIntent.getBooleanExtra(KEY_UPDATE, false);
        intentValues.leftTime = loanIntent.getStringExtra(KEY_LEFT_TIME);
    }

    /**
     * Reacts only while the activity is resumed, so keyboard events delivered while paused neither
     * scroll nor log statistics.
     */
    @Override
    public void onSoftKeyboardShow(int bottomMinHeight, int previousKeyboardHeight, int currentKeyboardHeight, int currentHeight, int previousHeight, int statusBarHeight) {
        if (isResume.get()) {
            // currentHeight is the visible window height; the scroll brings the invest button
            // above the keyboard.
            adjustSrollViewToDisplayExpectMoneyArea(currentHeight);
            if (loanDetail != null && loanDetail.data != null)
                statisticsEvent(LoanDetailActivity.this, "dqlc_detail_amount_input", loanDetail.data.title, 0, user().user.id);
        }
    }

    /**
     * Normalises the typed amount when the keyboard closes, unless a buy click is in progress
     * (isClickBuy). This keeps the buy chain from rewriting the field mid-purchase.
     */
    @Override
    public void onSoftKeyboardHide(int bottomMinHeight, int previousKeyboardHeight, int currentKeyboardHeight, int currentHeight, int previousHeight, int statusBarHeight) {
        if (!isClickBuy) {
            if (!TextUtils.isEmpty(viewInvestBuy.investMoneyEdit.getText().toString())) {
                double myInt = Double.parseDouble(viewInvestBuy.investMoneyEdit.getText().toString());
                if (loanDetail != null && loanDetail.data != null && loanDetail.data.investRule != null) {
                    // Above the minimum, the amount is rounded down only if it is off-step and
                    // still leaves balance. With step 100, balance 1000 and input 250, the
                    // remainder is 50, so setBuyCustomData turns it into 200.
                    if (myInt > loanDetail.data.investRule.minAmount) {//输入金额 大于最小投资金额
                        if (myInt % loanDetail.data.investRule.stepAmount > 0 && loanDetail.data.balanceAmount - myInt > 0) {
                            toast("本标的需投资" + loanDetail.data.investRule.stepAmount + "的整数倍，已为您自动调整输入的投资金额。");
                            setBuyCustomData();
                        }
                    } else if (myInt < loanDetail.data.investRule.minAmount) { //输入金额 小于最小投资金额
                        toast("本标的需投资" + loanDetail.data.investRule.stepAmount + "的整数倍，已为您自动调整输入的投资金额。");
                        // Below the minimum, the field is replaced by minAmount. The cursor is
                        // then moved to the end of the new text; a failure of setSelection is only
                        // printed.
                        viewInvestBuy.investMoneyEdit.setText(String.valueOf(loanDetail.data.investRule.minAmount));
                        if (String.valueOf(loanDetail.data.investRule.minAmount).length() > 0) {
                            try {
                                viewInvestBuy.investMoneyEdit.setSelection(String.valueOf(loanDetail.data.investRule.minAmount).length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrolls just far enough for the invest button plus extra_Space to sit above currentHeight.
     * For example, with the button at y 1500, height 120 and currentHeight 1400, the bottom is
     * 1500+120+20 = 1640. The view then scrolls down by 1640-1400 = 240 pixels. When the button
     * already fits, nothing moves.
     */
    private void adjustSrollViewToDisplayExpectMoneyArea(int currentHeight) {
        View bottomView = viewInvestBuy.investButton;
        int[] location = new int[2];
        // getLocationInWindow gives window coordinates, which are compared directly with the
        // keyboard-adjusted currentHeight.
        bottomView.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int height = bottomView.getHeight();
        ScrollView scrollView = mPullToRefreshScrollView.getRefreshableView();
        int bottomViewToScreenExtraBottom = y + height + extra_Space;
        if (currentHeight < bottomViewToScreenExtraBottom) {
            int moveY = bottomViewToScreenExtraBottom - currentHeight;
            int targetY = scrollView.getScrollY() + moveY;
            scrollView.scrollTo(scrollView.getScrollX(), targetY);
        }
    }

    /**
     * Page key passed to RequestManager with each detail request and to StatisticsUtil when the
     * page load is tracked.
     */
    @Override
    protected String getUmsPageKey() {
        return "dq_detail_page";
    }

    /*************************** refresh component begins
     * ***********************************************/

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-to-refresh only reissues the detail request; onEventMainThread(LoanDetailResponse)
        // ends the refresh animation with onRefreshComplete.
        request();
    }

    /***********************************
     * refresh component ends
     **********************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initSensor. The timers in the buy view and the sinking animation are stopped
        // here too, since they belong to this screen.
        sm.unregisterListener(this);
        viewInvestBuy.cancelTimers();
        viewLoanDetailTitle.sinkingView.reset();
    }

    /**
     * True between onResume and onPause; read by onSoftKeyboardShow.
     */
    private AtomicBoolean isResume = new AtomicBoolean(false);

    @Override
    protected void onResume() {
        super.onResume();
        isResume.set(true);
        // Coming back from another screen, such as payment binding or recharge, ends any buy
        // click, so keyboard-hide normalisation works again.
        isClickBuy = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume.set(false);
    }

    /**
     * Rounds the field down to a whole number of steps counted from zero, and updates the expected
     * return. It does nothing when the field is empty, the rule is missing, or the amount is
     * already a multiple.
     */
    final void setBuyCustomData() {
        // Clearing isClickBuy here lets the dialog buttons in checkBuyData hand control back to
        // the keyboard-hide normalisation.
        isClickBuy = false;
        if (!TextUtils.isEmpty(viewInvestBuy.investMoneyEdit.getText().toString())) {
            double myInt = Double.parseDouble(viewInvestBuy.investMoneyEdit.getText().toString());
            if (loanDetail != null && loanDetail.data != null && loanDetail.data.investRule != null) {
                // The field is expected to hold numeric text; Double.parseDouble throws
                // NumberFormatException otherwise.
                if ((myInt % loanDetail.data.investRule.stepAmount) > 0) {
                    // Example: step 100 and input 350 give stepNum 3, so the text becomes
                    // stepAmount*3 as a string.
                    int stepNum = (int) (myInt / loanDetail.data.investRule.stepAmount);
                    String temp = "";
                    // temp starts empty, so the += builds the string form of the number.
                    if (stepNum > 0) {
                        temp += loanDetail.data.investRule.stepAmount * stepNum;
                    } else {
                        // With fewer than one step typed, for example 50 with step 100, the field
                        // becomes one step. It becomes "0" instead when a single step exceeds the
                        // remaining balance.
                        double realBalance = loanDetail.data.balanceAmount;//剩余可投比起投金额少
                        if (loanDetail.data.investRule.stepAmount > realBalance) {
                            temp = "0";
                        } else
                            temp += loanDetail.data.investRule.stepAmount;
                    }
                    // The cursor is not moved when temp is "0".
                    viewInvestBuy.investMoneyEdit.setText(temp);
                    if (!temp.equals("0")) {
                        try {
                            viewInvestBuy.investMoneyEdit.setSelection(temp.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The expected return is computed from the amount now in the field.
                    viewInvestBuy.setExpectedData(Double.parseDouble(temp));
                }
            }
        }
    }

    /**
     * Asks for the current loan detail; the result comes back as a LoanDetailResponse event.
     */
    private void request() {
        RequestManager.getInstance().execute(getUmsPageKey(), new LoanDetailRequest(App.getInstance().getApplicationContext(), intentValues.getLoanId()));
    }

    /**
     * Wrapped privileges of the loaded loan. A float-rate privilege changes the confirm messages
     * and adds the other-info item; a new-user privilege makes FundResponse check the user's
     * investment history.
     */
    public PrivilegeWraper priviLegesExt;

    /**
     * Must run before the three builders in the render path, because each of them reads
     * priviLegesExt.
     */
    private void setUserLoanExtType(List<PriviLeges> data) {
        priviLegesExt = PrivilegeListHandler.getWrapedPrivilege(data);

    }

    /**
     * Handles every detail reply in one of two modes. While isGoToBuy is set, it is the final
     * balance check before the confirm dialog. Otherwise it renders the title, buy panel,
     * guarantee section and link list.
     */
    public void onEventMainThread(LoanDetailResponse response) {
        if (super.handleError(response)) {
            String id = response.loanId;
            // The response is used only when its loanId is null or is the same String object held
            // in intentValues.loanId. Otherwise the handler returns before rendering or ending the
            // refresh.
            if (id == null || id == intentValues.loanId) {//是否当前页面的标的数据
                loanDetail = (LoanDetailNewDataFengYY) response.result.data;
            } else {
                return;
            }
            // A null payload also returns early, leaving the pull-to-refresh indicator running.
            if (loanDetail == null || loanDetail.data == null) {
                return;
            }
            // Records a product-specific page statistic for the three known product codes; other
            // products record nothing.
            if (!TextUtils.isEmpty(loanDetail.data.product)) {//增加统计
                switch (loanDetail.data.product) {
                    case "FENG_YY":
                        statisticsEvent(LoanDetailActivity.this, "page_FYY_detai");
                        break;
                    case "FENG_CX":
                        statisticsEvent(LoanDetailActivity.this, "page_FBB_detai");
                        break;
                    case "FENG_RT":
                        statisticsEvent(LoanDetailActivity.this, "page_FRT_detai");
                        break;
                    default:
                        break;
                }
            }

            // Purchase mode, entered from goToPay. The flag is cleared first, so the re-requests
            // below render the page normally.
            if (isGoToBuy) {
                hideLoadingDialog();
                isGoToBuy = false;
                // If the loan filled up while the user was confirming, the purchase stops and the
                // page refreshes.
                if (loanDetail.data.balanceAmount <= 0) {
                    toast(getString(R.string.popup_msg_full));
                    request();
                    return;
                } else if (loanDetail.data.balanceAmount < bidAmount) {
                    toast(getString(R.string.popup_msg_notmore, (int) loanDetail.data.balanceAmount));
                    // userFund is set by the FundResponse that came earlier in the same chain.
                    if (loanDetail.data.balanceAmount <= userFund.availableAmount) {
                        viewInvestBuy.investMoneyEdit.setText(String.valueOf((int) loanDetail.data.balanceAmount));
                    }
                    request();
                    return;
                } else {
                    // Picks the confirm text. A chosen coupon first queries its expected value,
                    // and getCouponExpected shows the dialog. Otherwise the message uses bidAmount
                    // as an int and the expected-return text on screen, with the extra float-rate
                    // text when that privilege applies.
                    if (priviLegesExt != null && priviLegesExt.isFloatRatePrivilege()) {
                        if (couponTicketReceived != null) {
                            getCouponExpected(true, couponTicketReceived.getPrizeId(), intentValues.getLoanId(), viewInvestBuy.investMoneyEdit.getText().toString());
                        } else {
                            showConfirmInvestDialog(getString(R.string.confirm_payment_message_new_float, (int) bidAmount, (viewInvestBuy.expectedMoneyText.getText().toString() + viewInvestBuy.expectedMoneyOtherText.getText().toString())));
                        }
                    } else if (couponTicketReceived != null) {
                        getCouponExpected(false, couponTicketReceived.getPrizeId(), intentValues.getLoanId(), viewInvestBuy.investMoneyEdit.getText().toString());
                    } else {
                        showConfirmInvestDialog(getString(R.string.confirm_payment_message_new, (int) bidAmount, viewInvestBuy.expectedMoneyText.getText()));
                    }
                }
            } else {
                // Render mode: privileges are wrapped first because every builder below reads
                // priviLegesExt.
                setUserLoanExtType(loanDetail.data.privileges);

                viewLoanDetailTitle.setDate(initTitleData());
                viewInvestBuy.setDate(builLoanDetailInvestBuyInfo());
                viewGuarantee.setDate(buildLoanDetailGuaranteeInfo());
                viewdynamicItem.setDate(buildLoanDetailMoreItemInfoList());
                // The listener is attached again on every render.
                viewdynamicItem.setClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The click proceeds only when ClickFilter.isFastClick returns true for
                        // the view.
                        if (ClickFilter.isFastClick(v)) {

                            Logger.log("ripple", "viewdynamicItem onClick()");

                            // The clicked view's tag is read as the DynamicItemInfo it stands for,
                            // and its type picks the destination.
                            DynamicItemInfo info = (DynamicItemInfo) v.getTag();
                            switch (info.type) {
                                case JIEKUAN_INFO:
                                    // Opens the project-information page in WebInfo using
                                    // getInfoUrl.
                                    Intent webInfoIntent = new Intent(LoanDetailActivity.this, WebInfo_.class);
                                    webInfoIntent.putExtra("webview_inofo_url", getInfoUrl());
                                    webInfoIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LAON_DETAIL_INFO.getValue());
                                    startActivity(webInfoIntent);
                                    statisticsEvent(LoanDetailActivity.this, "llc_detail_project_information");
                                    break;
                                case INVEST_HISTORY:
                                    Intent investRecordIntent = new Intent(LoanDetailActivity.this, InvestRecord_.class);
                                    // The investment record screen receives the loan id under
                                    // "loanId".
                                    investRecordIntent.putExtra("loanId", loanDetail.data.id);
                                    startActivity(investRecordIntent);
                                    statisticsEvent(LoanDetailActivity.this, "llc_detail_investorlist");
                                    break;
                                case AGREEMENT:// 线上协议
                                    // The agreement PDF is addressed by loanRequestId, not the
                                    // loan id. When the download finishes, the listener closes the
                                    // loading dialog and opens the local file.
                                    viewPdfOnLineOrDownload(new AgreementPdfRequest(LoanDetailActivity.this, loanDetail.data.loanRequestId, ".pdf").ext(user()).api,
                                            PDF_LOAN_TYPE, false, loanDetail.data.loanRequestId, new PdfDownloadListener() {
                                                @Override
                                                public void downloadSuccess(String pdfName) {

                                                    LoanDetailActivity.this.hideLoadingDialog();
                                                    LoanDetailActivity.this.viewLocalPdfFile(pdfName);
                                                }
                                            });
                                    statisticsEvent(LoanDetailActivity.this, "llc_detail_contract", loanDetail.data.id, 0);
                                    Logger.log("ev", "LoanDetailActivity,statisticsEvent,key: llc_detail_contract," + "loanid: " + loanDetail.data.id);
                                    break;
                                // Only present when the loan has a float-rate privilege; see
                                // buildLoanDetailMoreItemInfoList.
                                case OTHER_INFO:
                                    Intent webInfoIntent1 = new Intent(LoanDetailActivity.this, WebInfo_.class);
                                    webInfoIntent1.putExtra("webview_inofo_url", getOtherInfoUrl());
                                    webInfoIntent1.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_OTHER_INFO.getValue());
                                    startActivity(webInfoIntent1);
                                    statisticsEvent(LoanDetailActivity.this, "llc_detail_other_information");
                                    break;
                            }
                        }
                    }
                });

            }

            // Runs for both modes once a usable payload arrived.
            StatisticsUtil.trackPageLoad(getUmsPageKey(), response.getResult(), true);
            // Ends the pull-to-refresh animation started by onRefresh.
            mPullToRefreshScrollView.onRefreshComplete();

        }
    }

    /**
     * Asks the coupon manager for the coupon's expected value for this loan and amount, then shows
     * the confirm dialog. The message variant depends on isPriviLegesExt and on whether the query
     * succeeded.
     */
    private void getCouponExpected(final boolean isPriviLegesExt, String couponPrizeId, String loanId, String investAmount) {
        manager.queryCouponExpected(this, couponPrizeId, loanId, investAmount, new ViewModelResponseListener<VMRGetCouponExpected>() {

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                // On failure the dialog still appears, using the failure text variants without a
                // coupon value, so the user can confirm anyway.
                if (isPriviLegesExt) {
                    dialogMsg = getString(R.string.confirm_payment_message_new_float_failure, (int) bidAmount, (viewInvestBuy.expectedMoneyText.getText().toString() + viewInvestBuy.expectedMoneyOtherText.getText().toString()));
                } else {
                    dialogMsg = getString(R.string.confirm_payment_message_coupon_failure, (int) bidAmount, viewInvestBuy.expectedMoneyText.getText());
                }
                showConfirmInvestDialog(dialogMsg);
                return response;
            }

            @Override
            public void onSuccess(VMRGetCouponExpected response, boolean cache) {
                super.onSuccess(response, cache);
                // On success with a null response or empty data, no dialog is shown and the buy
                // chain stops here.
                if ((response != null) && (!TextUtils.isEmpty(response.getData()))) {
                    if (isPriviLegesExt) {
                        dialogMsg = getString(R.string.confirm_payment_message_privilegs_coupon, (int) bidAmount, (viewInvestBuy.expectedMoneyText.getText().toString() + viewInvestBuy.expectedMoneyOtherText.getText().toString()), response.getData());
                    } else {
                        dialogMsg = getString(R.string.confirm_payment_message_coupon, (int) bidAmount, viewInvestBuy.expectedMoneyText.getText(), response.getData());
                    }
                    showConfirmInvestDialog(dialogMsg);
                }
            }

        });
    }

    /**
     * Message built inside the coupon callbacks just before showConfirmInvestDialog is called with
     * it.
     */
    String dialogMsg;

    /**
     * Final step of the buy chain. OK posts the ConfirmInvestRequest, whose outcome arrives as an
     * InvestResponse; any button press closes the dialog.
     */
    final void showConfirmInvestDialog(String msg) {
        showNormalMutilBtnDlg(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        // Coupon type and id go with the request only when both are non-empty;
                        // onActivityResult sets or clears them together.
                        if (!TextUtils.isEmpty(couponType) && !TextUtils.isEmpty(couponId)) {
                            EventBus.getDefault().post(new ConfirmInvestRequest(LoanDetailActivity.this, loanDetail.data.id, bidAmount, couponType, couponId).ext(user()));
                        } else {
                            EventBus.getDefault().post(new ConfirmInvestRequest(LoanDetailActivity.this, loanDetail.data.id, bidAmount).ext(user()));
                        }
                        // The invest button stays disabled with the grey background until an
                        // InvestResponse re-enables it. This blocks a second submission while the
                        // first is pending.
                        viewInvestBuy.investButton.setEnabled(false);
                        viewInvestBuy.investButton.setBackgroundResource(R.drawable.bg_btn_orange_theme_disable);

                        statisticsEvent(LoanDetailActivity.this, "btn_invest_ac", loanDetail.data.title, (int) bidAmount, user().user.id);

                        break;

                    default:
                        break;
                }
                hideNormalDialog();
            }
        }, msg, getString(R.string.dlg_btn_ok));
    }

    /**
     * Example: with loan id "123" the address is the base URL followed by
     * "h5/loan/request-info/123?hideBar=1".
     */
    final String getInfoUrl() {
        return AppConfig.getInstance().getBaseUrl() + LOAN_DETAIL_SEGMENT + loanDetail.data.id + "?hideBar=1";
    }

    /**
     * Same as getInfoUrl but with the float-info segment and no query string.
     */
    final String getOtherInfoUrl() {
        return AppConfig.getInstance().getBaseUrl() + LOAN_OTHER_INFO_SEGMENT + loanDetail.data.id;
    }

    /**
     * After the loan template request succeeds, the PDF is opened from the app's PDF directory
     * under the name loanRequestId plus ".pdf".
     */
    public void onEventMainThread(ViewLoanTemplateResponse response) {
        Logger.log("pdf", "ViewLoanTemplateResponse,onEventMainThread(ViewLoanTemplateResponse response)");
        if (super.handleError(response)) {
            hideLoadingDialog();
            viewLocalPdfFile(FileUtil.getPdfDir() + loanDetail.data.loanRequestId + ".pdf");
        }
    }

    // data
    private List<DynamicItemInfo> buildLoanDetailMoreItemInfoList() {
        // Items appear in this order: investment history, project information, then the agreement
        // and other info when their conditions hold.
        List<DynamicItemInfo> infoList = new ArrayList<DynamicItemInfo>();

        DynamicItemInfo investRecordInfo = new DynamicItemInfo();

        investRecordInfo.type = DynamicItemType.INVEST_HISTORY;
        investRecordInfo.text = investRecordInfo.type.getText();
        infoList.add(investRecordInfo);

        DynamicItemInfo item = new DynamicItemInfo();

        item.text = DynamicItemType.JIEKUAN_INFO.getText();
        item.type = DynamicItemType.JIEKUAN_INFO;
        infoList.add(item);

        // The agreement link is offered only while the status is SCHEDULED or OPENED.
        // contentEquals compares against the enum constant names.
        if (loanDetail.data.status.contentEquals(LoanStatus.SCHEDULED.name()) || loanDetail.data.status.contentEquals(LoanStatus.OPENED.name())) {

            DynamicItemInfo agreementInfo = new DynamicItemInfo();

            agreementInfo.type = DynamicItemType.AGREEMENT;
            agreementInfo.text = DynamicItemType.AGREEMENT.getText();
            infoList.add(agreementInfo);

        }

        // Other info needs the float-rate privilege, matching the OTHER_INFO click branch.
        if (priviLegesExt != null && priviLegesExt.isFloatRatePrivilege()) {
            DynamicItemInfo otherInfo = new DynamicItemInfo();
            otherInfo.type = DynamicItemType.OTHER_INFO;
            otherInfo.text = DynamicItemType.OTHER_INFO.getText();
            infoList.add(otherInfo);
        }

        return infoList;
    }

    /**
     * Copies the product, id, corporation, guarantee text and base domain for the guarantee
     * section. A missing loanType becomes an empty name.
     */
    private GuaranteeInfo buildLoanDetailGuaranteeInfo() {
        GuaranteeInfo guarateeInfo = new GuaranteeInfo();

        guarateeInfo.loanType = loanDetail.data.product;
        guarateeInfo.id = loanDetail.data.id;
        guarateeInfo.corporation = loanDetail.data.corporation;

        if (!TextUtils.isEmpty(loanDetail.data.loanType)) {
            guarateeInfo.loanTypeName = loanDetail.data.loanType;
        } else {
            guarateeInfo.loanTypeName = "";
        }
        guarateeInfo.baseUrl = getBaseDomain();
        guarateeInfo.guaranteeDescription = loanDetail.data.guaranteeDescription;
        return guarateeInfo;
    }

    /**
     * Last popup created by showPopuWindow; a new instance is made on every call.
     */
    private PopupWindow popupWindow;

    /**
     * Explains the repayment method in a popup above the tapped view. Only the three method names
     * handled below produce text; any other value, or a missing method, shows nothing and records
     * no statistic.
     */
    final void showPopuWindow(View anchor) {
        View contentView = LayoutInflater.from(LoanDetailActivity.this).inflate(R.layout.popu_loan_detail_status, null);

        TextView content = (TextView) contentView.findViewById(R.id.content);

        if (loanDetail != null && loanDetail.data != null && !TextUtils.isEmpty(loanDetail.data.repayMethod)) {

            // The popup is lifted by three anchor heights; for an anchor 40 pixels tall it sits
            // 120 pixels above the anchor's bottom edge.
            int offY = anchor.getHeight() * 3;

            if (loanDetail.data.repayMethod.equals("MonthlyInterest")) {
                content.setText(getString(R.string.loan_detail_repay_method_3));
            } else if (loanDetail.data.repayMethod.equals("BulletRepayment")) {
                content.setText(getString(R.string.loan_detail_repay_method_1));
            } else if (loanDetail.data.repayMethod.equals("EqualInstallment")) {
                content.setText(getString(R.string.loan_detail_repay_method_2));
            } else {// others nothing need to did
                // Returning here also skips the statistic and the popup creation below.
                return;
            }

            // The statistic uses the enum key for the method name; RepaymentMethod.valueOf throws
            // for names it lacks.
            if (loanDetail != null && loanDetail.data != null)
                if (!TextUtils.isEmpty(loanDetail.data.repayMethod)) {
                    statisticsEvent(LoanDetailActivity.this, "detail_repaymentMethod_tooltip", RepaymentMethod.valueOf(loanDetail.data.repayMethod).getKey(), 0);
                }

            popupWindow = new PopupWindow();
            popupWindow.setContentView(contentView);
            popupWindow.setFocusable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable together with a background drawable lets a touch outside the popup
            // close it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(anchor, 0, -offY);

        }

    }

    /**
     * Builds the data for the buy panel. It also registers the repayment-method tap that opens
     * showPopuWindow.
     */
    private RegularInvestInfo builLoanDetailInvestBuyInfo() {
        viewInvestBuy.setOnOnRepayStatusViewClickListener(new OnRepayStatusViewClickListener() {

            @Override
            public void onOnRepayStatusViewClick(View v) {
                showPopuWindow(v);
            }
        });

        // The amount limits come from investRule, which must be present here, unlike the
        // null-checked paths elsewhere.
        RegularInvestInfo buyInfo = new RegularInvestInfo();

        buyInfo.loanType = loanDetail.data.product;
        buyInfo.id = loanDetail.data.id;
        buyInfo.amount = loanDetail.data.amount;
        buyInfo.repayMethod = loanDetail.data.repayMethod;
        buyInfo.minAmount = loanDetail.data.investRule.minAmount;
        buyInfo.maxAmount = loanDetail.data.investRule.maxAmount;
        buyInfo.stepAmount = loanDetail.data.investRule.stepAmount;
        buyInfo.timeCleared = loanDetail.data.timeCleared;
        buyInfo.timeFinished = loanDetail.data.timeFinished;
        buyInfo.timeSettled = loanDetail.data.timeSettled;
        buyInfo.timeOpen = loanDetail.data.timeOpen;

        buyInfo.status = loanDetail.data.status;
        // leftTime comes from the launching intent, not from the server payload.
        buyInfo.leftTime = intentValues.leftTime;
        // Before the first FundResponse, userFund is null and availableAmount keeps
        // RegularInvestInfo's default. A later FundResponse outside a purchase rebuilds the panel
        // with it.
        if (userFund != null) {
            buyInfo.availableAmount = userFund.availableAmount;
        }// else just ignore

        buyInfo.percentRate = loanDetail.data.percentRate;
        buyInfo.duration = loanDetail.data.duration;
        buyInfo.assignable = loanDetail.data.assignable;

        buyInfo.timeLeft = loanDetail.data.timeLeft;
        buyInfo.serverTime = loanDetail.data.serverTime;

        buyInfo.investPercent = loanDetail.data.investPercent;

        if (!TextUtils.isEmpty(loanDetail.data.loanType)) {
            buyInfo.loanTypeName = loanDetail.data.loanType;
        } else {
            buyInfo.loanTypeName = "";
        }
        buyInfo.balanceAmount = loanDetail.data.balanceAmount;

        // Privilege data is applied after the base fields are filled.
        if (priviLegesExt != null) {
            buyInfo.applyPrivilege(priviLegesExt);
        }

        return buyInfo;
    }

    /**
     * Collects the header fields: title, term, amount, rates, progress, status and balance,
     * followed by the privilege data.
     */
    private LoanDetailTopInfo initTitleData() {
        LoanDetailTopInfo info = new LoanDetailTopInfo();
        info.title = loanDetail.data.title;
        info.duration = loanDetail.data.duration;
        info.id = loanDetail.data.id;

        info.amount = loanDetail.data.amount;
        info.loanType = loanDetail.data.product;
        info.percentDisplayRate = loanDetail.data.percentDisplayRate;
        info.investPercent = loanDetail.data.investPercent;
        info.assignable = loanDetail.data.assignable;
        info.status = loanDetail.data.status;
        info.balanceAmount = loanDetail.data.balanceAmount;
        if (!TextUtils.isEmpty(loanDetail.data.loanType)) {
            info.loanTypeName = loanDetail.data.loanType;
        } else {
            info.loanTypeName = "";
        }
        if (priviLegesExt != null) {
            info.applyPrivilege(priviLegesExt);
        }

        return info;
    }

    /**
     * Only the title bar's back control is bound here; it leaves through handleBack.
     */
    @Click(R.id.loan_detail_title_back)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.loan_detail_title_back:
                handleBack();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the invest button and the coupon row.
     */
    @Click({R.id.invest_btn_buy, R.id.couponLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.invest_btn_buy:
                // The buy path continues only when ClickFilter.isFastClick returns true, the same
                // test used by the link list.
                if (!ClickFilter.isFastClick(view)) {
                    return;
                }
                if (view.getId() == R.id.invest_btn_buy) {
                    // Logged-out users are sent to Login with from=8 instead of starting a
                    // purchase.
                    if (isLogin()) {
                        if (TextUtils.isEmpty(viewInvestBuy.investMoneyEdit.getText().toString())) {
                            toast("请输入投资金额");
                            return;
                        }
                        // A chosen coupon limits the amount to its min and max investment; either
                        // violation stops the click with a toast.
                        if (couponTicketReceived != null && Double.parseDouble(viewInvestBuy.investMoneyEdit.getText().toString()) < couponTicketReceived.getMinInvestAmount()) {
                            toast("投资金额不满足优惠券使用条件");
                            return;
                        }
                        if (couponTicketReceived != null && Double.parseDouble(viewInvestBuy.investMoneyEdit.getText().toString()) > couponTicketReceived.getMaxInvestAmount()) {
                            toast("投资金额不满足优惠券使用条件");
                            return;
                        }
                        // Starts the buy chain. isClickBuy suppresses keyboard-hide rounding, and
                        // goToBuy tells the coming FundResponse to continue to payment. The
                        // agreement request's reply lands in
                        // onEventMainThread(UpaymentAgreementResponse).
                        isClickBuy = true;
                        goToBuy = true;
                        EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
                        statisticsEvent(LoanDetailActivity.this, "llc_detail_btn_invest", loanDetail.data.title, 0, user().user.id);
                    } else {
                        Intent intent = new Intent(this, Login_.class);
                        intent.putExtra("from", 8);
                        startActivity(intent);
                        statisticsEvent(LoanDetailActivity.this, "page_from_investDetail_to_logIn");
                    }
                }
                break;

            // Opens the coupon chooser with the loan id and an amount. An empty field sends "", an
            // amount below the minimum sends minAmount, and otherwise the typed text is sent.
            case R.id.couponLayout:
                Intent intent2 = new Intent(this, ChooseCouponListActivity_.class);
                intent2.putExtra("choose_coupon_loadid", intentValues.getLoanId());
                if (TextUtils.isEmpty(viewInvestBuy.investMoneyEdit.getText().toString())) {
                    intent2.putExtra("choose_coupon_amount", "");
                } else {
                    // When the loan detail or rule is missing, no amount extra is added at all.
                    double myInt = Double.parseDouble(viewInvestBuy.investMoneyEdit.getText().toString());
                    if (loanDetail != null && loanDetail.data != null && loanDetail.data.investRule != null) {
                        if (myInt < loanDetail.data.investRule.minAmount) {//输入金额 小于最小投资金额
                            intent2.putExtra("choose_coupon_amount", String.valueOf(loanDetail.data.investRule.minAmount));
                        } else {
                            intent2.putExtra("choose_coupon_amount", viewInvestBuy.investMoneyEdit.getText().toString());
                        }
                    }
                }
                // The chooser is started with request code 1; onActivityResult checks the result
                // code 1.
                startActivityForResult(intent2, 1);
                if (loanDetail != null && loanDetail.data != null)
                    statisticsEvent(LoanDetailActivity.this, "dqlc_detail_welfare_btn", loanDetail.data.title, 0, user().user.id);
                break;

            default:
                break;
        }

    }

    /**
     * Set by goToPay, cleared by the next LoanDetailResponse. It marks that response as the final
     * balance check of a purchase.
     */
    private boolean isGoToBuy;

    /**
     * True from a buy click until resume or setBuyCustomData. While true, onSoftKeyboardHide
     * leaves the amount untouched.
     */
    private boolean isClickBuy;

    /**
     * Coupon picked in the chooser. It gates the amount checks in click, picks getCouponExpected
     * in the confirm path, and is cleared after a successful investment.
     */
    private DMCouponTicket couponTicketReceived;

    String couponType;

    String couponId;

    private CouponManager manager;

    /**
     * Only resultCode 1 is handled, whatever the request code. The chooser returns the picked
     * ticket or null, and null resets the label to "请选择" and clears type and id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                // The returned intent is read without a null check, so result code 1 must come
                // with data.
                couponTicketReceived = (DMCouponTicket) data.getSerializableExtra(COUPON_TICKET_OBJECT);
                if (couponTicketReceived != null) {
                    viewInvestBuy.couponText.setText(couponTicketReceived.getCouponChooseResult());
                    couponType = couponTicketReceived.getPrizeType();
                    couponId = couponTicketReceived.getId();
                } else {
                    viewInvestBuy.couponText.setText("请选择");
                    couponType = null;
                    couponId = null;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Whether the user's payment agreement allows investing, taken from the latest agreement
     * reply. goToPay sends the user to payment-account binding when it is false.
     */
    private boolean mInstantInvest;

    /**
     * Second step of the buy chain. With an agreement in place and the amount passing
     * checkBuyData, user funds are requested next. Without one, the user is sent to bind a payment
     * account.
     */
    public void onEventMainThread(UpaymentAgreementResponse response) {
        hideLoadingDialog();
        if (super.handleError(response)) {
            Agreement agr = (Agreement) response.result.data;
            mInstantInvest = agr.invest;
            if (mInstantInvest) {
                // When checkBuyData fails, it shows its own rounding dialog and the chain stops.
                // goToBuy stays set for the next FundResponse.
                if (checkBuyData()) {
                    EventBus.getDefault().post(new FundRequest(this).ext(user()));
                }
            } else {
                Intent intentPay = new Intent(this, BindPaymentAccount_.class);
                intentPay.putExtra("from", "invest");
                startActivity(intentPay);
                statisticsEvent(LoanDetailActivity.this, "page_from_investDetail_to_escrow");
            }
        }
    }

    /**
     * Set by the buy click and cleared here in FundResponse; it separates a purchase-driven fund
     * reply from a plain refresh of the buy panel.
     */
    private boolean goToBuy = false;

    /**
     * Third step. The fetched funds are stored for goToPay and the balance checks. Outside a
     * purchase, the buy panel is simply rebuilt with them.
     */
    public void onEventMainThread(FundResponse response) {
        hideLoadingDialog();
        if (super.handleError(response)) {
            userFund = (UserFund) response.result.data;
            if (!goToBuy) {
                viewInvestBuy.setDate(builLoanDetailInvestBuyInfo());

            } else {
                goToBuy = false;
                // The else below belongs to the inner if, so a null userFund ends the purchase
                // silently. Users with the new-user privilege are checked against their investment
                // count first; everyone else goes straight to goToPay.
                if (userFund != null)//判断是否是新用户投资---新用户没有理财投资记录可以进行新用户特权投资，可跳转到支付环节，否则，拦截跳转弹框----
                    if (priviLegesExt != null && priviLegesExt.isNewUserPrivilege()) {
                        ChannelDataManager.getInstance(this).loadData(new DataLoader<DMRuserInvestSummery>() {
                            @Override
                            public void onResponse(DMRuserInvestSummery response) {
                                super.onResponse(response);
                                if (response != null && response.getData() != null) {
                                    // Zero regular investments means the new-user offer still
                                    // applies; otherwise a one-button notice is shown and the
                                    // purchase stops.
                                    if (response.getData().getRegularInvestCount() == 0) {//理财投资记录数
                                        goToPay();
                                    } else {
                                        String message = getString(R.string.loan_detail_new_user_dialog);
                                        showNormalSingleKnowBtnDlg(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                hideNormalDialog();
                                            }
                                        }, message);
                                    }
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                super.onErrorResponse(error);
                            }

                            @Override
                            public void onUserNotLogin() {
                                super.onUserNotLogin();
                            }
                        });
                    } else {
                        goToPay();
                    }
            }

        }
    }

    /**
     * Empties the amount field and sets the expected return to zero; goToPay calls it after most
     * rejections.
     */
    private void resetBuyData() {
        double realBalance = loanDetail.data.balanceAmount;
        viewInvestBuy.investMoneyEdit.setText("");
        viewInvestBuy.setExpectedData(0.0);
    }

    /**
     * Step check done before funds are fetched. It returns false and shows a rounding dialog when
     * the amount is off-step. A "BILL" loan whose bid leaves exactly zero balance is exempt.
     */
    private boolean checkBuyData() {
        // With an empty field, bidAmount keeps its previous value.
        if (!TextUtils.isEmpty(viewInvestBuy.investMoneyEdit.getText().toString())) {
            bidAmount = Double.valueOf((TextUtils.isEmpty(viewInvestBuy.investMoneyEdit.getText().toString()) ? "0" : viewInvestBuy.investMoneyEdit.getText().toString()));
        }
        if (!TextUtils.isEmpty(loanDetail.data.loanType) && loanDetail.data.loanType.equals("BILL")) {
            //信用贷 处理
            if ((loanDetail.data.balanceAmount - bidAmount) == 0.0) {
                // Example: a BILL loan with balance 350 and bid 350 passes even with step 100,
                // because the bid closes the loan out exactly.
                return true;
            } else {
                if ((bidAmount % loanDetail.data.investRule.stepAmount) > 0) {
                    String message = getString(R.string.dlg_creadit_loan_detail_amount_message, loanDetail.data.investRule.stepAmount);
                    // The dialog's button rounds the field down through setBuyCustomData before
                    // closing, so the user can press buy again with a valid amount.
                    showNormalSingleNoTitleDlg(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setBuyCustomData();
                            hideNormalDialog();
                        }
                    }, message);
                    return false;
                }

            }
        } else {//非信用贷  处理
            if ((bidAmount % loanDetail.data.investRule.stepAmount) > 0) {
                String message = getString(R.string.dlg_creadit_loan_detail_amount_message, loanDetail.data.investRule.stepAmount);
                showNormalSingleNoTitleDlg(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setBuyCustomData();
                        hideNormalDialog();
                    }
                }, message);
                return false;
            }
        }


        // Reached when the amount is an exact multiple of the step.
        return true;
    }

    /**
     * Amount being bought. checkBuyData and goToPay set it, and the confirm dialog,
     * ConfirmInvestRequest and the balance rechecks read it.
     */
    double bidAmount;

    /**
     * Fourth step. It validates the amount in a fixed order, and the first failing rule stops the
     * purchase. Take min 100, max 5000, step 50 and balance 1000. A bid of 50 fails the minimum
     * and 6000 fails the maximum; a bid of 1200 gets past the step check but fails on the balance.
     */
    final void goToPay() {

        if (mInstantInvest) {

            // An empty field counts as 0, which the minimum check rejects.
            bidAmount = Double.valueOf((TextUtils.isEmpty(viewInvestBuy.investMoneyEdit.getText().toString()) ? "0" : viewInvestBuy.investMoneyEdit.getText().toString()));

            // Each rejection with resetBuyData clears the field; the leftover-minimum rejection
            // below keeps the typed amount.
            if (bidAmount < loanDetail.data.investRule.minAmount) {
                toast(String.format("最低投资%1$s", DateUtils.formatAmount((double) loanDetail.data.investRule.minAmount)));
                resetBuyData();
            } else if (bidAmount > loanDetail.data.investRule.maxAmount || bidAmount < loanDetail.data.investRule.minAmount) {
                toast("输入的金额不在可投范围内");
                resetBuyData();
            } else if (!((!(TextUtils.isEmpty(loanDetail.data.loanType)) && loanDetail.data.loanType.equals("BILL")) && (loanDetail.data.balanceAmount - bidAmount) == 0.0)
                    && bidAmount % loanDetail.data.investRule.stepAmount > 0) {
                // The step is counted from zero, as in checkBuyData and setBuyCustomData. With min
                // 150 and step 100, 300 passes and 250 is rejected. A "BILL" loan whose amount
                // exactly empties the balance is exempt.
                toast(String.format("%1$s为起投金额", loanDetail.data.investRule.stepAmount));
                resetBuyData();
            } else if (bidAmount > loanDetail.data.balanceAmount) {
                // The bid may not exceed what is left in the loan.
                toast("标的剩余可投不足，请重新调整投资金额");
                resetBuyData();
            } else if (((loanDetail.data.balanceAmount - bidAmount) > 0) && ((loanDetail.data.balanceAmount - bidAmount) < loanDetail.data.investRule.minAmount) && (bidAmount > 0)) {
                // Rejects bids that would leave a remainder smaller than the minimum, which no one
                // else could then buy. With min 100, step 50 and balance 1000, 950 leaves 50 and
                // is refused, while 900 leaves 100 and passes.
                toast(getResources().getString(R.string.msg_left_amount_less_than_min_amount));
            } else if ((userFund == null) || bidAmount > userFund.availableAmount) {
                // Short funds show the shortfall from absoluteDifference, formatted as an amount,
                // in a recharge prompt. With unknown funds a fixed message is used. The field is
                // not cleared.
                String message = userFund != null ? getString(R.string.dlg_creadit_loan_detail_fund_message, DateUtils.getAmountFormat().format(viewInvestBuy.absoluteDifference(bidAmount, userFund.availableAmount))) : "你的账户余额不足。";
                statisticsEvent(LoanDetailActivity.this, "LLC_detail_LackOfbalance");
                // OK starts recharge. A later recharge broadcast refreshes the page through
                // onReceive.
                final DialogBuilder dialog = DialogBuilder.getInstance().setTitle(this.getString(R.string.label_dlg_title_tips)).setMessage(message).setPositiveText(getString(R.string.title_recharge));
                if (this != null && !isFinishing()) {
                    showTitleMsgOkCancelDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ok:
                                    // The ok button opens the recharge screen; any button then
                                    // closes the dialog.
                                    ActivityHelper.startRecharge(LoanDetailActivity.this, (Intent) null);
                                    statisticsEvent(LoanDetailActivity.this, "page_from_investDetial_to_recharge");
                                    break;
                                default:
                                    break;
                            }
                            hideTitleMsgOkCancelDialog();
                        }
                    }, dialog);
                }
            } else if (bidAmount == 0) {
                // A zero amount just clears the field.
                resetBuyData();
            } else {
                statisticsEvent(LoanDetailActivity.this, "llc_invest_confirm_btn_invest", loanDetail.data.title, 0, user().user.id);
                // All checks passed: the loan detail is fetched again with isGoToBuy set. This
                // ensures the confirm dialog runs against the current balance instead of the one
                // shown when the page loaded.
                isGoToBuy = true;
                showLoadingDialog(R.string.loading);
                request();
            }
        } else {
            // Without an investing agreement, the user is sent to bind a payment account, marked
            // as coming from "invest".
            Intent intentPay = new Intent(this, BindPaymentAccount_.class);
            intentPay.putExtra("from", "invest");
            startActivity(intentPay);
        }
    }

    /**
     * Handles a plain Loan reply the same way as the purchase-mode balance check. It also writes
     * the new balance into loanDetail so later checks see it.
     */
    public void onEventMainThread(LoanResponse response) {
        if (super.handleError(response) && response.result.data instanceof Loan) {

            Loan loan = (Loan) response.result.data;

            // A full loan shows the popup text and refreshes.
            if (loan.balance <= 0) {
                toast(getString(R.string.popup_msg_full));
                request();
            } else if (loan.balance < bidAmount) {
                loanDetail.data.balanceAmount = loan.balance;
                toast(getString(R.string.popup_msg_notmore, (int) loan.balance));

                if (loan.balance <= userFund.availableAmount) {
                    viewInvestBuy.investMoneyEdit.setText(String.valueOf((int) loan.balance));
                }
                request();
            }
        }
    }

    /**
     * Result of the confirmed investment. Success resets the amount and coupon and refreshes; a
     * refused investment shows a server message and refreshes.
     */
    public void onEventMainThread(InvestResponse response) {
        hideLoadingDialog();
        // A missing response or missing result is treated as a failed payment and the page is
        // reloaded.
        if (response == null) {
            toast("支付失败");
            request();
        } else if (super.handleErrorExceptNullResultPay(response)) {
            ApiResult result = response.result;
            if (response.result == null) {
                toast("支付失败");
                request();
            } else {
                // On a successful result, the success toast and value statistic are followed by
                // resetting the sinking animation, refreshing the page and clearing the field and
                // coupon label. couponType and couponId are left as they were.
                if (response.result.success) {
                    toast(getString(R.string.instant_invest_success));
                    statisticsEvent(LoanDetailActivity.this, "value_invest", loanDetail.data.title, (int) bidAmount, user().user.id);
                    viewLoanDetailTitle.sinkingView.setStatus(SinkingStatus.NONE);
                    request();

                    resetBuyData();
                    viewInvestBuy.couponText.setText("请选择");
                    couponTicketReceived = null;
                } else {
                    toast(new com.google.gson.z().a(response.result.data.toString()).t().c("error").u().b(0).t().c("message").d());
                    request();
                }
                // Once a result is present, the invest button is re-enabled in both the success
                // and failure cases, undoing the disable in showConfirmInvestDialog.
                viewInvestBuy.investButton.setEnabled(true);
                viewInvestBuy.investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
            }

        } else {
            // Error replies the base class rejects also re-enable the button.
            viewInvestBuy.investButton.setEnabled(true);
            viewInvestBuy.investButton.setBackgroundResource(R.drawable.bg_btn_loan_detail_invest_new);
        }

    }

    /**
     * A payment failure reported by the base class reloads the loan detail.
     */
    @Override
    protected void onPayFailure() {
        request();
    }

    @Override
    protected int getCustomContentView() {
        return R.layout.act_loan_detail_activity_content;
    }

    @Override
    protected void clickedLeft() {
        onBackPressed();
    }

    /**
     * Funds from the latest FundResponse; null until one arrives. goToPay treats null as
     * insufficient funds.
     */
    private UserFund userFund;

    /**
     * Leaves the screen. A launch with from=5 first opens the loan list at page 1 for this loan's
     * product, or for "FENG_CX" when no detail has loaded. The keyboard is closed before
     * finishing.
     */
    private void handleBack() {
        Logger.log("back", "LoanDetailActivity handleBack()");
        if (5 == getIntent().getIntExtra("from", -1)) {
            Logger.log("route", "LoanDetail ,push route here to loanlist once add");
            Intent intent = new Intent(this, LoanListActivity_.class);
            intent.putExtra("from", 5);
            intent.putExtra("pageIndex", 1);
            if (loanDetail != null && loanDetail.data != null) {
                intent.putExtra(LoanListActivity.KEY_PRODUCT_TYPE, loanDetail.data.product);
            } else {
                intent.putExtra(LoanListActivity.KEY_PRODUCT_TYPE, "FENG_CX");
            }

            Logger.log("push", "productKey: " + (loanDetail != null && loanDetail.data != null ? loanDetail.data.product : null));

            startActivity(intent);
        }
        ((InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(viewInvestBuy.investMoneyEdit.getWindowToken(), 0);
        finish();
    }

    /**
     * Runs the platform back handling and then handleBack in the finally block, so the list
     * redirect and keyboard dismissal still happen if super throws. If handleBack itself throws, a
     * plain finish is attempted.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                handleBack();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    finish();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Turns the accelerometer's x and y readings into a screen-relative tilt angle for the title's
     * sinking view.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 可以得到传感器实时测量出来的变化值
        if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
            // DATA_X and DATA_Y index the first two entries of event.values.
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            // Readings are used only when gravity along y exceeds 5 m/s² in either direction,
            // which skips devices lying nearly flat.
            if ((y > 5 || y < -5)) {
                // 计算与正方向的夹角
                double dValue = 1;
                // y over the xy length is the cosine of the angle from the y axis. Clamping to
                // [-1, 1] keeps acos from returning NaN under rounding.
                double dOldRotation = y / Math.sqrt(x * x + y * y);
                if (dOldRotation > dValue) {
                    dOldRotation = dValue;
                } else if (dOldRotation < -dValue) {
                    dOldRotation = -dValue;
                }
                // acos gives 0 to π. A negative x mirrors the angle into π to 2π, covering a full
                // turn. Example: x=-6 and y=8 give 8/10 = 0.8, acos ≈ 0.644, so the angle is
                // 2π-0.644 ≈ 5.640.
                double dRotation = Math.acos(dOldRotation);
                if (x < 0) {
                    dRotation = 2 * Math.PI - dRotation;
                }

                // baseField is π/2, one quarter turn in radians.
                double baseField = 90 * 2 * Math.PI / 360;
                int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
                // Display rotation is 0 to 3 quarter turns. Subtracting it keeps the angle
                // relative to the screen; in the example above, rotation 1 gives 5.640-1.571 ≈
                // 4.069.
                dRotation = (dRotation - displayRotation * baseField);

                // Tilt is applied only when the sinking view exists, is not RUNNING, and shows a
                // percentage above zero.
                if (viewLoanDetailTitle.sinkingView != null && viewLoanDetailTitle.sinkingView.getStatus() != SinkingStatus.RUNNING && viewLoanDetailTitle.sinkingView.getPersent() > 0) {
                    viewLoanDetailTitle.sinkingView.setRotation(dRotation);
                }
            }
        }
    }

    @Override
    public void setDataTransferIntentFilter(IntentFilter intentFilter) {
        super.setDataTransferIntentFilter(intentFilter);
        // Adds the recharge-success action to the filter the base class registers, so onReceive
        // hears about completed recharges.
        intentFilter.addAction("ACTION_ACCOUNT_RECHARGE_SUCCESS");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle results) {
        super.onReceive(action, resultCode, results);
        Logger.log(TAG, "onReceive action = " + action + " activity hashCode = " + this.hashCode() + " activityName =" + this.getClass().getSimpleName());
        // After a recharge, the loan detail is fetched again so the page reflects the new state.
        if ("ACTION_ACCOUNT_RECHARGE_SUCCESS".equals(action)) {
            request();
        }
    }
}
