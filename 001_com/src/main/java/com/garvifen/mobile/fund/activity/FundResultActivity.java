/*
 * Shows the details and progress of one fund trade, identified by the id and type extras, and lets
 * the user cancel it with a password. Each onResume fetches the details through FundManager. The
 * success callback stores them in tradingDetail, and updataUI then rebuilds the out and in rows,
 * the progress view, the info rows and the title bar from them. canBack comes from the intent and
 * decides whether the in row links to a detail page, whether the back key works and whether the
 * finish button appears; a successful cancel sets it to false. A cancel runs showPwd, then a
 * public-key request, then the cancel request, with one loading dialog spanning both requests.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.StateView;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailTradingInfo;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.fund.order.FundTransactionType;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ToastUtils;

/**
 * 基金交易结果详情界面
 */
public class FundResultActivity extends Base {

    /**
     * Extra keys callers use to pass the trade id, the trade type and the back flag; parseIntent
     * reads all three.
     */
    public static final String INTENT_KEY_ID = "intent_key_id";
    public static final String INTENT_KEY_TYPE = "intent_key_type";
    public static final String INTENT_KEY_BACK = "intent_key_back";

    private TitleBarConfig actionbarBuilder;

    private StateView state_trade_detail_progress;

    private View out_view;

    private View in_view;

    private LinearLayout content_item;

    private View main_view;
    private TextView out_title;

    private TextView in_title;
    private TextView txt_complete;

    /**
     * Stays true when the extra is absent. False blocks the back key, removes the in-row link and
     * shows txt_complete instead of a back button.
     */
    private boolean canBack = true;

    /**
     * Null until the first successful detail response. The in-row click handler and requestCancel
     * both read it.
     */
    private DMtradingDetailData tradingDetail;

    private String applyId;

    private String tradingDetailType;

    private ImageView in_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_trans_result);
        init();
        // parseIntent must run before bindViewEvents, because listener setup branches on the
        // canBack value that parseIntent reads.
        parseIntent();
        bindViewEvents();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so returning from a detail page or the cancel flow refreshes
        // the screen. updataUI clears the old rows before adding new ones.
        requestForViewData();

    }

    /**
     * 解析外部传递进来的参数
     */
    private void parseIntent() {
        if (getIntent() != null) {
            applyId = getIntent().getStringExtra(INTENT_KEY_ID);
            tradingDetailType = getIntent().getStringExtra(INTENT_KEY_TYPE);
            canBack = getIntent().getBooleanExtra(INTENT_KEY_BACK, true);
            // Plan trades get the pledge-result title. Other types get title_null until updataUI
            // may replace the bar through resetActionBarForConvert.
            if (FundTransactionType.TYPE_PLAN.getKey().equals(tradingDetailType)) {
                resetActionBar(R.string.fund_pledge_result_title);
            } else {
                resetActionBar(R.string.title_null);
            }
        }
    }

    /**
     * 初始化view
     */
    private void init() {
        state_trade_detail_progress = (StateView) findViewById(R.id.state_trade_detail_progress);
        out_view = findViewById(R.id.out_view);
        in_view = findViewById(R.id.in_view);
        content_item = (LinearLayout) findViewById(R.id.content_item);

        txt_complete = (TextView) findViewById(R.id.txt_complete);
        initItems();

    }

    /**
     * 初始化item
     */
    private void initItems() {
        out_title = (TextView) out_view.findViewById(R.id.title);
        in_title = (TextView) in_view.findViewById(R.id.title);
        main_view = findViewById(R.id.main_view);
        in_img = (ImageView) in_view.findViewById(R.id.right_arrow);

        if (canBack) {
            in_img.setVisibility(View.VISIBLE);
        } else {
            in_img.setVisibility(View.GONE);
        }

    }

    /**
     * 给界面上的button等view绑定事件
     */
    private void bindViewEvents() {
        // Called again from updataUI, so the listener follows the current canBack. With canBack
        // false the in row has no click listener at all.
        if (canBack) {
            in_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plan trades link by the fund code, other trades by the transfer-in code.
                    // Strategy funds always open the strategy page by code. The dividend variants
                    // are taken only when id is non-empty and canBack is false at click time.
                    String id = tradingDetail.getTransferInCode();
                    if (FundTransactionType.TYPE_PLAN.getKey().equals(tradingDetailType)) {
                        id = tradingDetail.getCode();
                    }
                    if (tradingDetail.getStrategyFund()) {

                        if (tradingDetail == null || TextUtils.isEmpty(id) || canBack) {
                            FundNavigator.openStrategyDetail(FundResultActivity.this, tradingDetail.getCode());
                        } else {
                            FundNavigator.openStrategyDetailFrom(FundResultActivity.this, tradingDetail.getCode(), "fenhong");
                        }

                    } else {
                        if (tradingDetail == null || TextUtils.isEmpty(id) || canBack) {
                            AppNavigator.openFundDetail(FundResultActivity.this, id);
                        } else {
                            AppNavigator.openFundDividendDetail(FundResultActivity.this, id);
                        }
                    }
                }
            });
        } else {
            in_view.setOnClickListener(null);
        }
        // The finish text is handled in this activity's onClick, which opens the main screen on
        // the center tab.
        txt_complete.setOnClickListener(this);
    }

    /**
     * 重置actionbar
     *
     * @param titleId
     */
    private void resetActionBar(int titleId) {
        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(titleId).setShowDivider(false).setBackgroundColor(R.color.common_dark_black)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(actionbarBuilder).configActionBar(R.color.white).setShowActionbarShadow(false);
    }

    /**
     * 重置actionbar
     *
     * @param titleId
     */
    private void resetActionBarForConvert(int titleId, boolean isCanCancel, boolean isCanBack) {
        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(titleId).setShowBack(false).setBackgroundColor(R.color.common_dark_black)
                .setBackIcon(R.drawable.ic_back_black_selector);

        // Without a back button, txt_complete becomes the visible way off this screen.
        if (isCanBack) {
            actionbarBuilder.setShowBack(true);
        } else {
            txt_complete.setVisibility(View.VISIBLE);
            actionbarBuilder.setShowBack(false);
        }

        // The chargeback menu appears only when the trade is cancelable and back is allowed. For
        // example, once a cancel succeeds canBack is false, so the menu stays hidden even if the
        // trade still reports cancelable.
        if (isCanCancel && isCanBack) {
            actionbarBuilder.setShowDivider(true).setShowDivider(true).setShowMenu(true).setRightTextRes(R.string.fund_trading_detail_chargeback).setShareLabelRes(R.string.fund_trading_detail_chargeback);
        } else {
            actionbarBuilder.setShowDivider(false).setShowDivider(false).setShowMenu(false);
        }


        resetActionbar(actionbarBuilder).configActionBar(R.color.white).setShowActionbarShadow(false);
    }

    /**
     * 控制请求，并且更新view
     */
    private void requestForViewData() {
        // If the id or type is missing, no request is sent; a toast is shown and the current
        // content stays as it is.
        if (TextUtils.isEmpty(applyId) || TextUtils.isEmpty(tradingDetailType)) {
            toast("请求数据错误，请稍后再试");
        } else {
            FundManager.getInstance().getFundTradingDetail(new AopResponseListener<DMRtradingDetail>() {
                @Override
                public void onSuccess(DMRtradingDetail t, boolean errorDetected) {
                    super.onSuccess(t, errorDetected);
                    // The main view is shown even when the data is null, but only non-null data
                    // replaces tradingDetail and redraws the screen.
                    main_view.setVisibility(View.VISIBLE);
                    if (t.getData() != null) {
                        tradingDetail = t.getData();

                        updataUI();
                    }

                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    // Only business errors that carry a non-empty message produce a toast; other
                    // failures go straight to the base handler.
                    if (error.isBusinessError()) {
                        if (!TextUtils.isEmpty(error.getError().getMessage())) {
                            toast(error.getError().getMessage());
                        }
                    }
                    return super.onFailure(error);
                }
            }, applyId, tradingDetailType);
        }
    }

    /**
     * 更新界面，显示数据
     */
    private void updataUI() {

        // When isCancelEnable returns null, the title bar set in parseIntent stays. Plan trades
        // never get the convert-style bar.
        if (!tradingDetailType.equals(FundTransactionType.TYPE_PLAN.getKey())) {
            if (null != tradingDetail.isCancelEnable()) {
                resetActionBarForConvert(R.string.fund_trans_result_title, tradingDetail.isCancelEnable(), canBack);
            }
        }


        // Plan trades have no out side, so only the in row names the fund; for them the in row
        // shows the fund name without a format string.
        if (FundTransactionType.TYPE_PLAN.getKey().equals(tradingDetailType)) {
            out_view.setVisibility(View.GONE);
        } else {
            out_view.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tradingDetail.getName())) {
                out_title.setText(getString(R.string.fund_trans_result_out_title, tradingDetail.getName()));
            }
        }


        in_view.setVisibility(View.VISIBLE);
        if (FundTransactionType.TYPE_PLAN.getKey().equals(tradingDetailType)) {
            if (!TextUtils.isEmpty(tradingDetail.getName())) {
                in_title.setText(tradingDetail.getName());
            }
        } else {
            if (!TextUtils.isEmpty(tradingDetail.getTransferInName())) {
                in_title.setText(getString(R.string.fund_trans_result_in_title, tradingDetail.getTransferInName()));
            }
            if (canBack) {
                in_img.setVisibility(View.VISIBLE);
            } else {
                in_img.setVisibility(View.GONE);
            }
        }

        // Rebinds so the in-row link matches canBack after a refresh, for example after a cancel
        // has set it to false.
        bindViewEvents();

        // With no progress info the progress view is hidden. Nothing here makes it visible again
        // for a later response.
        if (tradingDetail.getProgressInfo() != null) {
            state_trade_detail_progress.setData(tradingDetail.getProgressInfo());
        } else {
            state_trade_detail_progress.setVisibility(View.GONE);
        }
        // Cleared first because this runs after every resume; without it the rows would repeat.
        // Each trading info entry becomes one title/value row, and empty text leaves the layout's
        // default in place.
        content_item.removeAllViews();
        for (DMtradingDetailTradingInfo info : tradingDetail.getTradingInfo()) {
            View view = getLayoutInflater().inflate(R.layout.wt_fund_trans_value_item, null);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            TextView valueView = (TextView) view.findViewById(R.id.value);
            if (!TextUtils.isEmpty(info.getTitle())) {
                titleView.setText(info.getTitle());
            }
            if (!TextUtils.isEmpty(info.getContent())) {
                valueView.setText(info.getContent());
            }

            content_item.addView(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super leaves the back key unhandled, so the screen
        // cannot be left this way while canBack is false.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canBack) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A tap on the amount view starts the cancel flow by asking for the trade password.
            case R.id.amount:
                showPwd();
                break;
            case R.id.txt_complete:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The extras tell the main screen which tab to select and that the jump comes from
                // the fund center flag.
                bundle.putInt(Main.TAB_SELECTED_INDEX, Main.PAGE_INDEX_CENTER);
                bundle.putInt("from", FLAG_TO_FUND_CENTER);
                intent.putExtras(bundle);
                AppNavigator.openMainWithIntent(FundResultActivity.this, intent);
                break;
            default:
                break;
        }


    }

    /**
     * 弹出密码键盘
     */
    private void showPwd() {
        FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputCancel() {
            }

            @Override
            public void onForgotPwd() {
                // Forgetting the password leads to the fund identity screen, and the cancel flow
                // stops there.
                AppNavigator.openFundIdentify(FundResultActivity.this);

            }

            @Override
            public void onInputFinish(String pwd) {
                // The entered password is passed on unchanged; it is used only together with the
                // public key fetched next.
                fundCancel(pwd);
            }
        }).setCancelable(true).build().show();
    }

    /**
     * 撤单
     */
    private void fundCancel(final String pwd) {
        // The dialog is hidden by the key callback on failure or an empty key. Otherwise
        // requestCancel or the cancel request's callbacks hide it.
        showLoadingDialog(0);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 t, boolean errorDetected) {
                super.onSuccess(t, errorDetected);

                // A missing response or an empty key ends the flow silently: the dialog is hidden
                // and no message is shown.
                if (t == null || TextUtils.isEmpty(t.getOrignalPublicKey())) {
                    hideLoadingDialog();
                } else {
                    requestCancel(pwd, t.getOrignalPublicKey());
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                return super.onFailure(error);
            }
        });
    }

    private void requestCancel(String pwd, String publicKey) {
        // Without a loaded detail, a trade account and an applyId the cancel request cannot be
        // built, so the dialog from fundCancel is closed here.
        if (tradingDetail == null || TextUtils.isEmpty(tradingDetail.getTradeAccount()) || TextUtils.isEmpty(applyId)) {
            hideLoadingDialog();
            return;
        }
        FundManager.getInstance().cancelFundTrade(new AopResponseListener<ObjectErrorDetectableModel>() {
            @Override
            public void onSuccess(ObjectErrorDetectableModel t, boolean errorDetected) {
                // The dialog is hidden before the result is handled. errorDetected is forced to
                // false for the base handler.
                hideLoadingDialog();
                handleCancelResult(t);
                super.onSuccess(t, false);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Password error dialogs or toasts are shown first, then the loading dialog is
                // removed.
                handleError(error);
                hideLoadingDialog();
                return super.onFailure(error);
            }
        }, tradingDetail.getTradeAccount(), applyId, pwd, publicKey);
    }

    private void handleCancelResult(ObjectErrorDetectableModel objectErrorDetectableModel) {
        // On success the right button and back navigation are removed, the bar turns orange, the
        // right swipe is disabled and canBack becomes false; the details are requested again to
        // show the new state.
        if (objectErrorDetectableModel.isSuccess()) {
            hideRightButton();
            requestForViewData();
            actionbarBuilder.setShowBack(false);
            resetActionbar(actionbarBuilder.setShowDivider(false)).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
            setEnableDetectRightGesture(false);
            canBack = false;
        } else {
            // On failure the server's message is shown as a toast and the screen is left as it
            // was.
            ToastUtils.showToast(objectErrorDetectableModel.getError().getMessage());
        }
    }

    private void hideRightButton() {
        findViewById(R.id.amount).setVisibility(View.GONE);
    }

    private void handleError(ObjectErrorDetectableModel error) {
        // With no error body nothing is shown. Code -20040 opens a dialog that can reopen the
        // keyboard, code -20041 opens one that only offers the identity screen, and any other
        // business error with a message becomes a toast.
        if (error.getError() != null) {
            if (error.getError().getCode() == -20040 && !TextUtils.isEmpty(error.getError().getMessage())) {
                showPWDErrorDlg(error.getError().getMessage());

            } else if (error.getError().getCode() == -20041 && !TextUtils.isEmpty(error.getError().getMessage())) {
                showPWDError5Dlg(error.getError().getMessage());
            } else {
                if (!TextUtils.isEmpty(error.getError().getMessage()) && error.isBusinessError()) {
                    if (!TextUtils.isEmpty(error.getError().getMessage())) {
                        toast(error.getError().getMessage());
                    }
                }
            }
        }
    }

    private void showPWDErrorDlg(String message1) {
        final ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(message1);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.fund_reset_pay_pwd));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        // Ok goes to the identity screen and cancel reopens the password keyboard for another try;
        // either click closes the dialog.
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
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }

    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(FundResultActivity.this);
    }

    private void showPWDError5Dlg(String message1) {
        final ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(message1);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.dlg_btn_cancel));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ok does anything, leading to the identity screen; any other button just
                // closes the dialog, so the keyboard is not offered again.
                switch (v.getId()) {
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }
}
