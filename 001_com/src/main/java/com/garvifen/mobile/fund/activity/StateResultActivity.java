/*
 * Shows the result or detail page for a fund trade: its title, progress steps, info rows, fund
 * name row and an optional cancel button. The trade data either arrives as a serialized intent
 * extra, which sets `from` to KEY_ONCE and renders at once, or is fetched by apply id, which sets
 * `from` to KEY_DETAIL and goes through loadDetail to one of two endpoints. Both paths end in
 * handleData, which reads mType, from and mTradingData to decide what to show and what is
 * clickable. Cancelling runs showPwd, then fundCancel to fetch a public key, then requestCancel,
 * then handleCancelResult, which reloads the detail and switches the page into KEY_ONCE mode.
 */
package com.garvifen.mobile.fund.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.FlexboxLayout;
import com.garvifen.mobile.common.widget.StateView;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailTradingInfo;
import com.garvifen.mobile.fund.manager.FundDetailManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ToastUtils;

import org.springframework.util.CollectionUtils;

import java.util.List;

/**
 * 交易结果和详情
 */
public class StateResultActivity extends Base implements View.OnClickListener {

    /**
     * mApplyId and mTradingDetailType are filled only on the fetch path and feed loadDetail and
     * requestCancel; mTradeAccount is copied from the loaded data in handleData for the cancel
     * request.
     */
    private String mApplyId, mTradingDetailType, mType, mTradeAccount;
    /**
     * Row holding the fund name; handleData decides whether tapping it opens the fund page.
     */
    private RelativeLayout state_tradeinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_state_result);
        refreshView = (ScrollView) findViewById(R.id.fund_trading_detail_refreshview);
        mStateView = (StateView) findViewById(R.id.state_trade_detail_progress);
        state_tradeinfo = (RelativeLayout) findViewById(R.id.state_trading_tv_layout);
        state_trading_img = (ImageView) findViewById(R.id.state_trading_img);
        trade_tv = (TextView) findViewById(R.id.state_trading_tv);
        tradeinfo_fly = (FlexboxLayout) findViewById(R.id.state_tradingInfo_layout);
        tradeinfo_fly.setFlexDirection(2);
        tradeinfo_fly.setFlexWrap(1);
        tradeinfo_fly.setJustifyContent(0);
        // The complete button stays hidden until resetActionBar makes it visible outside detail
        // mode.
        mTxtComplete = findViewById(R.id.txt_complete);
        mTxtComplete.setOnClickListener(this);
        // Runs last because handleData may write into the views found above.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // If the type extra is missing or empty, nothing below runs: no title, no data, and `from`
        // stays 0.
        mType = intent.getStringExtra(KEY_TYPE);
        if (!TextUtils.isEmpty(mType)) {
            // The title is chosen from the trade type; a type not matched by any branch leaves the
            // title unset.
            if (mType.equals(AssetFlowManager.BUYIN_TYPE) || mType.equals(AssetFlowManager.PURCHASE_TYPE)
                    || mType.equals(AssetFlowManager.SUBSCRIBE_TYPE)) {
                actionbarBuilder.setTitle(R.string.fund_trading_detail);
            } else if (mType.equals(AssetFlowManager.REDEEM_TYPE)
                    || mType.equals(AssetFlowManager.FORCE_REDEEM_TYPE)
                    || mType.equals(AssetFlowManager.LIQUIDATION_REDEEM_TYPE)
                    || mType.equals(AssetFlowManager.TERMINATE_REDEEM_TYPE)) {
                actionbarBuilder.setTitle(R.string.fund_trading_detail_redeem);
            } else if (mType.equals(AssetFlowManager.DIVIDEND_TYPE)) {
                actionbarBuilder.setTitle(R.string.title_fund_dividend);
            } else if (mType.equals(TYPE_FUND_MODIFY) || mType.equals(AssetFlowManager.MODIFY_DIVIDEND_TYPE)) {
                actionbarBuilder.setTitle(R.string.modify_dividend_detail);
            } else if (mType.equals(AssetFlowManager.CONVERT_TYPE)) {
                actionbarBuilder.setTitle(R.string.modify_trans_detail);
            } else if (mType.equals(AssetFlowManager.BUY_PLAN_TYPE)) {
                actionbarBuilder.setTitle(R.string.modify_buy_plan_detail);
            } else if (mType.equals(AssetFlowManager.CASH_BUY_TYPE)) {
                actionbarBuilder.setTitle(R.string.fund_cash_buy_title);
            } else if (mType.equals(AssetFlowManager.CASH_REDEEM_TYPE)) {
                actionbarBuilder.setTitle(R.string.fund_cash_redeem_title);
            }
            // These icon and colour settings are overridden by resetActionBar shortly after.
            actionbarBuilder.setLeftIcon(R.drawable.ic_back_white_selector).setTitleColor(R.color.common_bg_white);
            // Whether serialized data was passed decides the page mode.
            mTradingData = (DMtradingDetailData) intent.getSerializableExtra(KEY_TRADING_DETAIL_DATA);
            if (mTradingData != null) {
                // Result shown right after a trade; the data is rendered synchronously with no
                // request.
                from = KEY_ONCE;
                handleData();
            } else {
                // Detail opened from a list: the trade is fetched by id and type, and rendering
                // waits for the response.
                from = KEY_DETAIL;
                mApplyId = intent.getStringExtra(KEY_APPLYID);
                mTradingDetailType = intent.getStringExtra(KEY_TRADING_DETAIL_TYPE);
                loadDetail();
            }
            // Applies the bar for the chosen mode; on the fetch path this runs before the response
            // arrives.
            resetActionBar();
        }
    }

    /**
     * Asks the user to bind a payment method after a buy or purchase. The hint, button texts and
     * colours are packed into a ViewStyle for the shared dialog, with the right and left button
     * strings passed through setUrl and setTag.
     */
    private void showOpenUpayDlg() {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(true);
        viewStyle.setIconRes(8);
        viewStyle.setHint(getString(R.string.fund_buy_open_upay_dlg_content));
        viewStyle.setUrl(getString(R.string.fund_buy_open_upay_dlg_right_btn));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.fund_buy_open_upay_dlg_left_btn));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ok navigates; the dialog is hidden again after the switch, so any click
                // closes it.
                switch (v.getId()) {
                    case R.id.ok:
                        FundNavigator.openBindPayment(StateResultActivity.this);
                        hideTitleMsgOkCancelDialog();
                        break;
                    case R.id.cancel:
                        hideTitleMsgOkCancelDialog();
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
        // Returning true consumes every key, so back cannot dismiss this dialog; back only hides
        // the loading dialog.
        titleMsgOkCancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideLoadingDialog();
                }
                return true;
            }
        });
        // The dismiss listener is set but takes no action.
        titleMsgOkCancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * In detail mode the bar gets a cancel text. In KEY_ONCE mode, or with `from` still 0, the
     * back arrow and the swipe-back gesture are removed and the complete button is shown, so the
     * user leaves through it.
     */
    private void resetActionBar() {
        if (from == 2) {
            actionbarBuilder.setRightText(R.string.fund_trading_detail_chargeback);
        } else {
            actionbarBuilder.setShowLeft(false);
            setEnableDetectRightGesture(false);
            mTxtComplete.setVisibility(View.VISIBLE);
        }
        actionbarBuilder.setTitleColor(R.color.common_dark_black).setLeftIcon(R.drawable.ic_back_black_selector);
        // Pushes the updated config to the bar with an opaque white background and no shadow.
        resetActionbar(actionbarBuilder.setTranslucent(false)).configActionBar(R.color.white).setShowActionbarShadow(false);
    }

    /**
     * Non-cash trade detail. The loading dialog is hidden in both callbacks; a success without
     * data renders nothing.
     */
    private void request() {
        showLoadingDialog(0);
        FundDetailManager.loadTradingDetail(mApplyId, mTradingDetailType, new ViewModelResponseListener<DMRtradingDetail>() {

            @Override
            public void onSuccess(DMRtradingDetail response, boolean fromCache) {
                super.onSuccess(response, fromCache);
                hideLoadingDialog();
                if (response != null && response.getData() != null) {
                    mTradingData = response.getData();
                    handleData();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                return super.onFailure(error);
            }
        });
    }

    /**
     * Cash trade detail from its own endpoint; the caller's trading detail type is sent as
     * cashTradeType.
     */
    private void requestFundCashTradingDetail(String applyId, String cashTradeType) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "/fund/account/cashTradingDetail");
        param.ext(user());
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(0);
        param.add("applyId", applyId);
        param.add("cashTradeType", cashTradeType);
        param.setDataModelClass(DMRtradingDetail.class);
        param.build();
        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRtradingDetail>() {

            @Override
            public void onSuccess(DMRtradingDetail response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                if (response != null && response.getData() != null) {
                    mTradingData = response.getData();
                    handleData();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                // Only business errors with a non-empty message are toasted; other failures are
                // left to the superclass.
                if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                    toast(error.getError().getMessage());
                }
                return super.onFailure(error);
            }
        });
    }

    /**
     * Renders mTradingData into the views. It can run more than once (first load, then reload
     * after a cancel), so each part resets what it shows.
     */
    private void handleData() {
        if (mTradingData != null) {
            // The payment-binding popup is offered only right after a buy or purchase, and only
            // when the server sets the flag.
            if (from == KEY_ONCE && (mType.equals(AssetFlowManager.BUYIN_TYPE) || mType.equals(AssetFlowManager.PURCHASE_TYPE))) {
                if (mTradingData.getShowPopup()) {
                    showOpenUpayDlg();
                }
            }
            // An empty or null progress list hides the step view.
            if (mTradingData.getProgressInfo() != null && mTradingData.getProgressInfo().size() > 0) {
                mStateView.setVisibility(View.VISIBLE);
                mStateView.setData(mTradingData.getProgressInfo());
            } else {
                mStateView.setVisibility(View.GONE);
            }
            // For the modify type a non-empty progress list replaces the steps set above. Example:
            // progressInfo with 3 steps and progress with 2 leaves the 2-step list shown.
            if (mType.equals(TYPE_FUND_MODIFY) && mTradingData.getProgress() != null && mTradingData.getProgress().size() > 0) {
                mStateView.setVisibility(View.VISIBLE);
                mStateView.setData(mTradingData.getProgress());
            }
            // The modify type uses getInfos when it has entries; every other case uses
            // getTradingInfo.
            if (mType.equals(TYPE_FUND_MODIFY) && mTradingData.getInfos().size() > 0) {
                setTradeInfo(mTradingData.getInfos());
            } else {
                setTradeInfo(mTradingData.getTradingInfo());
            }

            // The cancel button appears only in detail mode and only when the server allows
            // cancelling.
            if (mTradingData.isCancelEnable() && from == KEY_DETAIL) {
                showRightButton();
            }
            if (!TextUtils.isEmpty(mTradingData.getName())) {
                trade_tv.setText(mTradingData.getName());
                state_tradeinfo.setVisibility(View.VISIBLE);
                // Clears any earlier listener so a re-render does not keep a stale click target.
                state_tradeinfo.setOnClickListener(null);
                // In KEY_ONCE mode the listed types, including the cancelled marker set by
                // handleCancelResult, get no arrow and no click. Other types, such as the cash or
                // buy-plan types, fall through to an arrow and a clickable row.
                if (from == KEY_ONCE) {
                    if (mType.equals(AssetFlowManager.BUYIN_TYPE) || mType.equals(AssetFlowManager.PURCHASE_TYPE)
                            || mType.equals(AssetFlowManager.SUBSCRIBE_TYPE)) {
                        state_trading_img.setVisibility(View.GONE);
                    } else if (mType.equals(AssetFlowManager.REDEEM_TYPE)
                            || mType.equals(AssetFlowManager.FORCE_REDEEM_TYPE)
                            || mType.equals(AssetFlowManager.LIQUIDATION_REDEEM_TYPE)
                            || mType.equals(AssetFlowManager.TERMINATE_REDEEM_TYPE)) {
                        state_trading_img.setVisibility(View.GONE);
                    } else if (mType.equals(AssetFlowManager.DIVIDEND_TYPE)) {
                        state_trading_img.setVisibility(View.GONE);
                    } else if (mType.equals(TYPE_FUND_MODIFY) || mType.equals(AssetFlowManager.MODIFY_DIVIDEND_TYPE)) {
                        state_trading_img.setVisibility(View.GONE);
                    } else if (mType.equals(AssetFlowManager.CONVERT_TYPE) || mType.equals("TYPE_FUND_CANCEL")) {
                        state_trading_img.setVisibility(View.GONE);
                    } else {
                        state_trading_img.setVisibility(View.VISIBLE);
                        state_tradeinfo.setOnClickListener(this);
                    }
                } else {
                    // In detail mode the row always links to the fund page.
                    state_trading_img.setVisibility(View.VISIBLE);
                    state_tradeinfo.setOnClickListener(this);
                }
            }
            // Kept for requestCancel, which sends it with the apply id.
            mTradeAccount = mTradingData.getTradeAccount();
        }
    }

    /**
     * Rebuilds the info rows from the list, clearing old rows first so repeated calls do not
     * duplicate them; a null or empty list leaves the area empty.
     */
    private void setTradeInfo(List<DMtradingDetailTradingInfo> datas) {
        if (tradeinfo_fly != null) {
            tradeinfo_fly.removeAllViews();
        }
        if (!CollectionUtils.isEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                final View view = LayoutInflater.from(this).inflate(R.layout.item_state_tradeinfo, null);
                TextView tv_title = (TextView) view.findViewById(R.id.item_trade_info_title_tv);
                TextView tv_content = (TextView) view.findViewById(R.id.item_trade_info_content_tv);
                tv_title.setText(datas.get(i).getTitle());
                tv_content.setText(datas.get(i).getContent());
                tradeinfo_fly.addView(view);
                // Each row has no click action.
                view.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_complete:
                // An empty type or any non-cash type returns to the main screen on the center tab
                // with the fund-center flag. Cash buy or redeem opens the cash page and finishes
                // this page.
                if (TextUtils.isEmpty(mType) || (!mType.equals(AssetFlowManager.CASH_BUY_TYPE)
                        && !mType.equals(AssetFlowManager.CASH_REDEEM_TYPE))) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt(Main.TAB_SELECTED_INDEX, Main.PAGE_INDEX_CENTER);
                    bundle.putInt("from", FLAG_TO_FUND_CENTER);
                    intent.putExtras(bundle);
                    AppNavigator.openMainWithIntent(this, intent);
                } else {
                    AppNavigator.openFundCash(this);
                    finish();
                }
                break;
            case R.id.state_trading_tv_layout:
                // Strategy funds and ordinary funds open different detail pages; in KEY_ONCE mode
                // the "fenhong" source tag is passed as well.
                if (mTradingData.getStrategyFund()) {
                    if (from == KEY_ONCE) {
                        FundNavigator.openStrategyDetailFrom(this, mTradingData.getCode(), "fenhong");
                    } else {
                        FundNavigator.openStrategyDetail(this, mTradingData.getCode());
                    }
                } else {
                    if (from == KEY_ONCE) {
                        AppNavigator.openFundDetailFrom(this, mTradingData.getCode(), "fenhong");
                    } else {
                        AppNavigator.openFundDetail(this, mTradingData.getCode());
                    }
                }
                break;
            // The view with this id is the cancel button shown by showRightButton; a cancel starts
            // with the password keyboard.
            case R.id.amount:
                showPwd();
                break;
        }
    }

    /**
     * First step of a cancel: fetch the public key. A null response or empty key ends the flow
     * silently with the loading dialog hidden.
     */
    private void fundCancel(final String pwd) {
        showLoadingDialog(0);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                if (response == null || TextUtils.isEmpty(response.getOrignalPublicKey())) {
                    hideLoadingDialog();
                    return;
                }
                // The loading dialog stays up until requestCancel's callbacks hide it.
                requestCancel(pwd, response.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                return super.onFailure(error);
            }
        });
    }

    /**
     * Cancelable password keyboard: forgot-password opens identity verification, a finished input
     * starts the cancel, and closing it does nothing.
     */
    private void showPwd() {
        FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputCancel() {

            }

            @Override
            public void onForgotPwd() {
                AppNavigator.openFundIdentify(StateResultActivity.this);
            }

            @Override
            public void onInputFinish(String pwd) {
                fundCancel(pwd);
            }
        }).setCancelable(true).build().show();
    }

    /**
     * Sends the cancel with the saved trade account, apply id, password and public key.
     */
    private void requestCancel(String pwd, String key) {
        FundManager.getInstance().cancelFundTrade(
                new AopResponseListener<ObjectErrorDetectableModel>() {
                    @Override
                    public void onSuccess(ObjectErrorDetectableModel response, boolean errorDetected) {
                        // Handles the result before calling the superclass, which is given false
                        // as the error flag.
                        hideLoadingDialog();
                        handleCancelResult(response);
                        super.onSuccess(response, false);
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        handleError(error);
                        hideLoadingDialog();
                        return super.onFailure(error);
                    }
                }, mTradeAccount, mApplyId, pwd, key);
    }

    /**
     * Chooses a reaction by error code, each needing a non-empty message. -20040 opens a dialog
     * that offers retry or reset, -20041 opens a dialog whose only action is forgot-password, and
     * other business errors are toasted. A null error does nothing.
     */
    private void handleError(ObjectErrorDetectableModel response) {
        if (response.getError() != null) {
            if (response.getError().getCode() == -20040 && !TextUtils.isEmpty(response.getError().getMessage())) {
                showPWDErrorDlg(response.getError().getMessage());
            } else if (response.getError().getCode() == -20041 && !TextUtils.isEmpty(response.getError().getMessage())) {
                showPWDError5Dlg(response.getError().getMessage());
            } else if (!TextUtils.isEmpty(response.getError().getMessage()) && response.isBusinessError() && !TextUtils.isEmpty(response.getError().getMessage())) {
                toast(response.getError().getMessage());
            }
        }
    }

    /**
     * The ok button leads to password reset, and cancel reopens the keyboard so the user can
     * retry.
     */
    private void showPWDErrorDlg(String content) {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(content);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.fund_reset_pay_pwd));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                    case R.id.cancel:
                        showPwd();
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }

    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(this);
    }

    /**
     * Only ok has an action; any click closes the dialog.
     */
    private void showPWDError5Dlg(String content) {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(content);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.dlg_btn_cancel));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }

    /**
     * Picks the endpoint by the current mType: cash buy or redeem use the cash endpoint, all
     * others the general one.
     */
    private void loadDetail() {
        if (mType.equals(AssetFlowManager.CASH_REDEEM_TYPE)
                || mType.equals(AssetFlowManager.CASH_BUY_TYPE)) {
            requestFundCashTradingDetail(mApplyId, mTradingDetailType);
        } else {
            request();
        }
    }

    /**
     * On success the button is hidden and the detail reloaded, and the page is switched to
     * KEY_ONCE with the cancelled type. loadDetail runs before mType changes, so the endpoint is
     * still chosen from the real trade type; the response is then rendered under the new mode,
     * with no cancel button and no fund-row link.
     */
    private void handleCancelResult(ObjectErrorDetectableModel response) {
        if (response.isSuccess()) {
            hideRightButton();
            loadDetail();
            from = KEY_ONCE;
            resetActionBar();
            mType = "TYPE_FUND_CANCEL";
        } else {
            // On failure the server message is shown as a toast.
            ToastUtils.show(response.getError().getMessage());
        }
    }

    /**
     * Shows the view used as the cancel button.
     */
    private void showRightButton() {
        findViewById(R.id.amount).setVisibility(View.VISIBLE);
    }

    private void hideRightButton() {
        findViewById(R.id.amount).setVisibility(View.GONE);
    }

    /**
     * With the back arrow already hidden in KEY_ONCE mode, skipping the superclass here leaves the
     * complete button as the way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断是否处于交易完成时，如果是则对back键进行拦截
        if ((keyCode == KeyEvent.KEYCODE_BACK) && from == KEY_ONCE) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private ScrollView refreshView;
    private StateView mStateView;
    private ImageView state_trading_img;
    private TextView trade_tv;
    private FlexboxLayout tradeinfo_fly;
    private DMtradingDetailData mTradingData;
    private View mTxtComplete;
    /**
     * 0 until initData runs, then KEY_ONCE or KEY_DETAIL; handleCancelResult can change it from
     * KEY_DETAIL to KEY_ONCE.
     */
    public int from = 0;
    /**
     * Shared title-bar config, changed in place by initData and resetActionBar.
     */
    TitleBarConfig actionbarBuilder = TitleBarConfig.create();

    public static final int KEY_ONCE = 1;
    public static final int KEY_DETAIL = 2;
    /**
     * Intent extra keys read by initData; KEY_TYPE must be present for anything to load.
     */
    public static final String KEY_TYPE = "trade_type";
    public static final String KEY_APPLYID = "trade_id";
    public static final String KEY_TRADING_DETAIL_TYPE = "trading_detail_type";

    public static final String KEY_TRADING_DETAIL_DATA = "key_trading_detail_data";
    /**
     * Type value treated like the modify-dividend type for titles, progress and info rows.
     */
    public static final String TYPE_FUND_MODIFY = "type_fund_modify";
}
