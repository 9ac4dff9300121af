/*
 * Shows the user's available balance and withdrawal-frozen amount, plus a list of recommended
 * products. The balance is reloaded on every resume, on pull-down, and when the no-data text is
 * tapped. Each load routes into either showBalance or showEmpty. The withdraw button starts a
 * chain of calls. It fetches the bank cards; if an account is present it starts the withdraw card
 * flow. Otherwise it checks the agreement, and either starts the escrow-binding flow or shows a
 * dialog whose OK starts the bank-card binding flow. Recharge clears a stored preference flag
 * before navigating.
 */
package com.garvifen.mobile.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.data.datamodel.DMRuserBank;
import com.garvifen.data.datamodel.DMuserBank;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.adapter.RecommendProductAdapter;
import com.garvifen.mobile.center.datamodel.DMCurrentAvailableBalance;
import com.garvifen.mobile.center.datamodel.DMRCurrentAvailableBalance;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.model.Agreement;
import com.garvifen.ui.listview.widget.DividerDecoration;
import com.garvifen.ui.widget.GarvifenDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 零钱-可用余额-内容
 */
public class AvailableBalanceActivity extends Base implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Built again on each load that returns a non-empty recommendation list, and attached to
     * productRecycler.
     */
    private RecommendProductAdapter adapter;
    private TextView valueText,withdrawButton,rechargeButton,frozenText,noDataText;
    private ImageView tipImage;
    private View noDataLayout;
    private RecyclerView productRecycler;
    private PullToRefreshScrollView refreshScrollView;
    private View recommendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_available_balance);
        initActionBar();
        initViews();
    }

    /**
     * Reloads on every return to the foreground, so the figures refresh after the recharge,
     * withdraw or card flows that this screen opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }

    /**
     * Used by onResume, pull-down and the no-data text alike. Both callbacks end the pull
     * indicator, because a load started by onResume may finish while a pull-down is also under
     * way.
     */
    private void loadBalance() {
        showLoadingDialog(0, true);
        FundManager.getInstance().getCurrentAvailableBalance(new AopResponseListener() {
            @Override
            public void onResponse(IDataModel dataModel) {
                super.onResponse(dataModel);
                hideLoadingDialog();
                refreshScrollView.onRefreshComplete();
                // The cast assumes the listener only receives this response type. A body with null
                // data is shown as empty rather than as zero.
                DMRCurrentAvailableBalance balance = (DMRCurrentAvailableBalance) dataModel;
                showBalance(balance.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel data) {
                showEmpty();
                refreshScrollView.onRefreshComplete();
                hideLoadingDialog();
                return super.onFailure(data);
            }
        });
    }

    private void showBalance(DMCurrentAvailableBalance data) {
        if (data == null) {
            showEmpty();
        } else {
            noDataLayout.setVisibility(View.GONE);
            productRecycler.setVisibility(View.VISIBLE);
            // Both amounts go through the same two-decimal formatter, so the two numbers line up
            // in the same form.
            valueText.setText(Formatter.formatAmountTwoDecimalsPlain(data.getAvailableAmount()));
            frozenText.setText(Formatter.formatAmountTwoDecimalsPlain(data.getWithDrawFrozenAmount()));

            // A null or empty list keeps whatever adapter an earlier load attached, so a stale
            // list can stay after the server stops sending recommendations.
            if (data.getMark() != null && data.getMark().size()> 0) {
                adapter = new RecommendProductAdapter(this, data.getMark());
                productRecycler.setAdapter(adapter);
            }
        }
    }

    /**
     * Only the available value is reset to "--". The frozen amount keeps the text of the last
     * successful load.
     */
    private void showEmpty() {
        valueText.setText("--");
        noDataLayout.setVisibility(View.VISIBLE);
        productRecycler.setVisibility(View.GONE);
    }

    private void initViews() {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // Only pull-from-start is enabled, which is why onPullUpToRefresh is left empty.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(this);
        noDataText = (TextView)findViewById(R.id.user_center_nodata_tv);
        productRecycler = (RecyclerView) findViewById(R.id.rv_product);
        withdrawButton = (TextView) findViewById(R.id.txt_withdraw);
        rechargeButton = (TextView) findViewById(R.id.txt_recharge);
        valueText = (TextView) findViewById(R.id.txt_value);
        recommendLayout = findViewById(R.id.ly_recommend);
        tipImage = (ImageView) findViewById(R.id.img_tip);
        // INVISIBLE rather than GONE, so the icon still takes its layout space.
        tipImage.setVisibility(View.INVISIBLE);
        noDataLayout = findViewById(R.id.user_center_nodata_lv);
        frozenText = (TextView) findViewById(R.id.txt_frozen_value);


        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Lets the RecyclerView measure to the full height of its items, which it needs because it
        // sits inside a scroll view.
        lm.setAutoMeasureEnabled(true);
        DividerDecoration decoration = new DividerDecoration(this, LinearLayoutManager.VERTICAL);
        productRecycler.addItemDecoration(decoration);
        productRecycler.setLayoutManager(lm);
        // All five views are handled by this activity's onClick switch.
        noDataText.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        tipImage.setOnClickListener(this);
    }

    private void initActionBar() {
        TitleBarConfig ac = TitleBarConfig.create();
        ac
                .setTitleRes(R.string.string_title_current_center)
                .setBackgroundColor(R.color.white)
                .setShowMenu(true)
                .setRightTextRes(R.string.chong_ti_record)
                .setBackIcon(R.drawable.ic_back_white_selector)
                .setShowDivider(true);

        // The action bar config must be built before resetActionbar applies it. The orange colour
        // and shadow are set on the result.
        resetActionbar(ac).configActionBar(R.color.ui_base_color_orange).setShowActionbarShadow(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadBalance();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.amount:
                AppNavigator.openRechargeWithdraw(this, 0);
                break;
            // The tip is anchored below the icon and a third of the way across. For an icon 60×60
            // at screen position (600,300), the tip is placed at (620,360).
            case R.id.img_tip:
                int[] location = new int[2];
                tipImage.getLocationOnScreen(location);

                int tipX = location[0];
                int tipY = location[1];
                showContetTipViewDown(tipX + v.getWidth() / 3,tipY + v.getHeight(),getString(R.string.balance_available_info));
                break;
            case R.id.ly_recommend:
                AppNavigator.openLoanListByType(this, "FENG_CUSTOM");
                break;
            case R.id.txt_withdraw:
                startWithdraw();
                break;
            case R.id.txt_recharge:
                // The flag is cleared before recharge navigation, so the recharge flow starts
                // without a preset amount.
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", false);
                AppNavigator.checkBankAndProceedForRecharge(this, null);
                break;
            case R.id.user_center_nodata_tv:
                loadBalance();
                break;
            default:
                break;
        }
    }

    /**
     * The withdraw chain step by step: log the event, fetch the bank cards, then pass the card
     * data to handleBank. A null body or null data only hides the loading dialog and does nothing
     * else.
     */
    private void startWithdraw() {
        statisticsEvent(this, "btn_withdraw");
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().loadBankCards(new AopResponseListener(){
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideLoadingDialog();
                DMRuserBank userBank = (DMRuserBank) data;
                if (userBank != null && userBank.getData() != null) {
                    handleBank(userBank.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel data) {
                hideLoadingDialog();
                return super.onFailure(data);
            }
        });
    }

    /**
     * A non-empty account means a card is already linked, so the withdraw flow starts straight
     * away, marked with from="withdraw". Any other case goes through the agreement check first.
     * start must come before proceed, because proceed advances whichever flow start selected.
     */
    private void handleBank(DMuserBank userBank) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(userBank.getAccount())) {
            CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_WITHDRAW);
            bundle.putString("from", "withdraw");
            CardFlowManager.getInstance(this).proceed(bundle);
        }else {
            checkAgreement();
        }
    }

    // 检查是否已签订协议；未签则进入存管开户流程，已签则提示绑定银行卡
    private void checkAgreement() {
        showLoadingDialog(R.string.loading);
        // The response comes back to this listener directly, and its payload is cast to Agreement.
        FundManager.getInstance().sendRequest(new UpaymentAgreementRequest(this).ext(user()), new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideLoadingDialog();
                Agreement agreement = (Agreement) data;
                if (!agreement.invest) {
                    goBindUpay();
                } else {
                    showDialog("重要提示", "请先绑定银行卡");
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel data) {
                hideLoadingDialog();
                return super.onFailure(data);
            }
        });
    }

    /**
     * Starts the escrow-binding variant of the withdraw flow with an empty bundle. No "from"
     * marker is passed, unlike the direct withdraw path.
     */
    private void goBindUpay() {
        statisticsEvent(this, "page_from_withdraw_to_escrow");
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_WITHDRAW);
        CardFlowManager.getInstance(this).proceed(new Bundle());
    }

    /**
     * A single-button dialog. The negative button is hidden, which is why the cancel callback is
     * empty. OK dismisses the dialog before starting card binding, so the dialog does not stay
     * behind the new screen.
     */
    private void showDialog(String title, String subTitle) {
        final GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(this)
                .setTitleText(title)
                .setSubTitleText(subTitle)
                .setPositiveText("确定")
                .setHideNegativeButton(true)
                .create();
        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();
                goBindBankCard();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * Starts the bank-card-binding variant of the withdraw flow, again calling start before
     * proceed.
     */
    private void goBindBankCard() {
        statisticsEvent(this, "page_from_withdraw_to_bankCard");
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_WITHDRAW);
        CardFlowManager.getInstance(this).proceed(new Bundle());

    }
}
