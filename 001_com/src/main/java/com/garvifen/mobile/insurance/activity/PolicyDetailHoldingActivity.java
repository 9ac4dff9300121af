/*
 * Shows the details of one insurance policy the user still holds. It reads the policy id from the
 * launching Intent, asks PolicyDetailHoldingManager for the detail, and binds the returned
 * VMRPolicyDetailHolding into the views. The same load runs on first display and on each
 * pull-to-refresh, and both success and failure close the loading dialog and the refresh spinner.
 * Binding stores the order id, product id and fee flag in fields. The click handler later uses
 * them to open the redeem page (directly or after a confirm dialog), the product page, a tip
 * popup, or the policy PDF. init must run after the view fields are assigned, since every step it
 * takes touches them.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.request.RPInsuranceContract;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.manager.PolicyDetailHoldingManager;
import com.garvifen.mobile.insurance.viewmodel.VMRPolicyDetailHolding;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_policy_detail_holding)
public class PolicyDetailHoldingActivity extends Base implements PullToRefreshBase.OnRefreshListener {

    private static final String TAG = PolicyDetailHoldingActivity.class.getSimpleName();

    /**
     * Intent extra key used to read the policy id here. It is reused, with a product id as the
     * value, when opening InsuranceDetailActivity_.
     */
    public static final String KEY_INSURANCE_ID = "key_insurance_id";

    @ViewById
    PullToRefreshScrollView scrollView;
    @ViewById
    TextView productName;
    @ViewById
    TextView totalEarnings;
    @ViewById
    TextView yesterdayEarnings;
    @ViewById
    TextView principal;
    @ViewById
    TextView insuranceCapital;
    @ViewById
    TextView insuranceNo;
    @ViewById
    TextView buyTime;
    @ViewById
    TextView holdPeriod;
    @ViewById
    TextView userName;
    @ViewById
    TextView userIdCard;
    @ViewById
    TextView userPhone;
    @ViewById
    TextView userEmail;
    @ViewById
    RelativeLayout viewPolicyLayout;
    @ViewById
    RelativeLayout policyTitleLayout;

    @ViewById
    Button transferButton;
    @ViewById
    Button buyAgainButton;

    @ViewById
    TextView policyStatusText;

    @ViewById
    ImageView yesterdayTipIcon;
    @ViewById
    ImageView policyIcon;

    /**
     * Created in init before the first load. onRefresh and loadHoldingDetail assume it is already
     * set.
     */
    private PolicyDetailHoldingManager request;

    /**
     * Holds the most recent tip popup. Each tap on the tip icon builds a new one and overwrites
     * this reference.
     */
    private PopupWindow popupWindow;

    /**
     * Policy id taken from the Intent. It is sent with the detail request and forwarded to the
     * redeem page, and stays null when the extra is missing.
     */
    private String insuranceId;
    /**
     * Set only by bindHoldingDetail, so this and insProductId stay null until a load succeeds with
     * a non-null model.
     */
    private String orderId;
    private String insProductId;
    private boolean redeemable;

    /**
     * When true, the transfer click asks for confirmation first; when false, it opens the redeem
     * page at once.
     */
    private boolean needFee;


    /**
     * Steps run in this order because loadHoldingDetail needs both insuranceId and request to be
     * set before it runs.
     */
    @AfterViews
    public void init() {
        statisticsEvent(this, "page_my_bx_holding_detail");
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.policy_detail_title)
                .setShowDivider(false)
                .setBackgroundColor(R.color.common_bg_white)
                .setBackIcon(R.drawable.ic_white_back);
        resetActionbar(titleBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
        readIntentExtras();
        setupRefresh();
        bindClickListeners();
        request = new PolicyDetailHoldingManager();
        // The dialog stays up until the first response arrives; both callbacks in
        // loadHoldingDetail hide it.
        showLoadingDialog(0);
        loadHoldingDetail();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            insuranceId = intent.getStringExtra(KEY_INSURANCE_ID);
        }
    }

    private void bindClickListeners() {
        buyAgainButton.setOnClickListener(this);
        viewPolicyLayout.setOnClickListener(this);
        yesterdayTipIcon.setOnClickListener(this);
        yesterdayEarnings.setOnClickListener(this);
    }

    private void setupRefresh() {
        scrollView.setOnRefreshListener(this);
        // Only the pull-down gesture at the top of the scroll view triggers onRefresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadHoldingDetail();
    }

    /**
     * Shared by the first load and by pull-to-refresh. onSuccess lets the base listener see the
     * model first, then hides the dialog, binds and ends the refresh animation. onFailure does the
     * same cleanup before returning the base listener's handling of the error, so a failed request
     * still stops the spinner.
     */
    private void loadHoldingDetail() {
        request.loadPolicyDetailHolding(insuranceId, new ViewModelResponseListener() {
            @Override
            public void onSuccess(IViewModel viewModel, boolean isCache) {
                super.onSuccess(viewModel, isCache);
                hideLoadingDialog();
                // The cast assumes the manager delivers a VMRPolicyDetailHolding; any other model
                // type would throw ClassCastException here.
                bindHoldingDetail((VMRPolicyDetailHolding) viewModel);
                scrollView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                scrollView.onRefreshComplete();
                return super.onFailure(error);
            }
        });
    }

    /**
     * A null model leaves every view and field untouched, so the values from an earlier load
     * remain on screen.
     */
    private void bindHoldingDetail(VMRPolicyDetailHolding data) {
        if (data != null) {
            insProductId = data.getInsProductId();
            // The product title row becomes clickable only here, after insProductId is stored, so
            // the product page is never opened before a load has succeeded.
            policyTitleLayout.setOnClickListener(this);
            redeemable = data.isRedeem();
            orderId = data.getOrderId();
            // If not redeemable, the button is disabled, labelled as transferable the next day,
            // and gets no listener. If redeemable, it is enabled, labelled to claim, and routed to
            // onClick. A listener added by an earlier load stays attached, but a disabled button
            // does not deliver clicks.
            if (!redeemable) {
                transferButton.setEnabled(false);
                transferButton.setText("次日可转");
            } else {
                transferButton.setEnabled(true);
                transferButton.setText("领取");
                transferButton.setOnClickListener(this);
            }

            needFee = data.isNeedFee();

            productName.setText(data.getFengInsName());
            // Total earnings are shown without the 元 suffix that the other amounts get.
            totalEarnings.setText(Formatter.formatAmountTwoDecimalsPlain(data.getInterestHold()));
            yesterdayEarnings.setText(Formatter.formatAmountTwoDecimalsPlain(data.getInterestYesterday()) + "元");
            principal.setText(Formatter.formatAmountTwoDecimalsPlain(data.getPrincipal()) + "元");
            insuranceCapital.setText(Formatter.formatAmountTwoDecimalsPlain(data.getInsuranceCapital()) + "元");
            insuranceNo.setText(data.getInsuranceNo());
            // The create date is given to Date as milliseconds since the epoch and shown to the
            // minute.
            buyTime.setText(Formatter.formatDateMinute(new Date(data.getCreateDate())));
            // For a hold period of 12, the text reads "12个月" followed by the note that claiming
            // after the hold period has no fee.
            holdPeriod.setText(data.getHoldPeriod() + "个月(持有期后领取无手续费)");
            userName.setText(data.getName());
            userIdCard.setText(data.getIdCard());
            userPhone.setText(data.getMobile());
            userEmail.setText(data.getEmail());

            // Only downPolicy "1" enables the view-policy row, shows the policy icon and uses the
            // highlight text colour. "2", any other value, and an empty or null value all show the
            // "none" text, disable the row and hide the icon. INVISIBLE keeps the icon's space, so
            // the row layout does not shift.
            if (!TextUtils.isEmpty(data.getDownPolicy())) {

                if (data.getDownPolicy().equals("1")) {
                    policyStatusText.setText(getString(R.string.insurance_hold_detail_policy));
                    viewPolicyLayout.setEnabled(true);
                    policyStatusText.setTextColor(Color.parseColor("#ff6633"));
                    policyIcon.setVisibility(View.VISIBLE);
                } else if(data.getDownPolicy().equals("2")){
                    policyStatusText.setText(getString(R.string.insurance_hold_detail_policy_none));
                    viewPolicyLayout.setEnabled(false);
                    policyIcon.setVisibility(View.INVISIBLE);
                    policyStatusText.setTextColor(Color.parseColor("#333333"));
                } else{
                    policyStatusText.setText(getString(R.string.insurance_hold_detail_policy_none));
                    viewPolicyLayout.setEnabled(false);
                    policyIcon.setVisibility(View.INVISIBLE);
                    policyStatusText.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                policyStatusText.setText(getString(R.string.insurance_hold_detail_policy_none));
                viewPolicyLayout.setEnabled(false);
                policyIcon.setVisibility(View.INVISIBLE);
                policyStatusText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }


    /**
     * Asks the user to confirm the transfer before opening the redeem page.
     */
    private void showTransferConfirmDialog() {
        // Any button closes the dialog; only the button with id R.id.ok goes on to the redeem
        // page.
        showNormalMutilBtnDlg(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        //跳入转让费确认页面
                        openRedeemActivity();
                        break;
                }
                hideNormalDialog();
            }
        }, getResources().getString(R.string.policy_detail_holding_transfer_tip), getString(R.string.policy_detail_holding_transfer_confirm));
    }

    /**
     * Sends the policy id, not the product id, under the key "key_ins_id", which differs from
     * KEY_INSURANCE_ID.
     */
    private void openRedeemActivity() {
        Intent intent = new Intent(PolicyDetailHoldingActivity.this, InsuranceRedeemActivity_.class);
        intent.putExtra("key_ins_id", insuranceId);
        PolicyDetailHoldingActivity.this.startActivity(intent);
    }

    /**
     * Builds a fresh popup on each call. It is anchored below v, then shifted 200 px left and up
     * by four times v's height. For example, a 30 px tall icon moves the popup 120 px up, so it
     * shows above the icon.
     */
    private void showYesterdayTipPopup(View v) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popu_loan_detail_status, null);
        TextView textView = (TextView) popupView.findViewById(R.id.content);
        LinearLayout tiplayout = (LinearLayout) popupView.findViewById(R.id.tiplayout);
        tiplayout.setBackgroundResource(R.drawable.bg_policy_holding_detail_popu);
        textView.setText("该收益会在每天上午8:00更新");
        int offsetHeight = 4 * (v.getHeight());

        popupWindow = new PopupWindow();
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // filters touches in areas outside of popup view
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets the popup close on outside touches and the back key on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, -200, -offsetHeight);
    }

    /**
     * Every click, including the ones handled in this switch, is also passed to the base class at
     * the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transfer:
                statisticsEvent(this, "my_bx_holding_detail_sell_btn");
                // When a fee applies, a confirm dialog comes first; with no fee, the click goes
                // straight to the redeem page.
                if (needFee) {
                    //中间有手续费，显示弹窗
                    showTransferConfirmDialog();
                } else {
                    //点击领取，跳转转让费确认
                    openRedeemActivity();

                }
                break;
            case R.id.buyAgain:
                statisticsEvent(this, "my_bx_holding_detail_buy_btn");
                Intent intent = new Intent(PolicyDetailHoldingActivity.this, InsuranceDetailActivity_.class);
                intent.putExtra(KEY_INSURANCE_ID, insProductId);
                startActivity(intent);
                break;
            // Same target and extra as the buy-again case, but logged under a different event.
            case R.id.policyTitle:
                statisticsEvent(this, "page_from_my_bx_holding_detail_to_bxlc_detail");
                Intent i = new Intent(PolicyDetailHoldingActivity.this, InsuranceDetailActivity_.class);
                i.putExtra(KEY_INSURANCE_ID, insProductId);
                startActivity(i);
                break;
            // Only the tip icon's id is matched here. Taps on the yesterday-earnings text reach
            // only the base class.
            case R.id.yestodayEarningsTip:
                showYesterdayTipPopup(v);
                break;

            case R.id.viewPolicy:

                statisticsEvent(this, "my_bx_holding_detail_view_contract_btn");
                // The contract URL is the RPInsuranceContract api with orderId appended as a query
                // parameter, and orderId is also passed on its own. Both callbacks hide the
                // loading dialog; success opens the downloaded file and failure shows a toast.
                viewPdfOnLineOrDownload(new RPInsuranceContract(PolicyDetailHoldingActivity.this).api + "?orderId="
                        + orderId, PDF_INSURANCE_TYPE, true, orderId, new DownloadManager.DownloadCallback() {

                    @Override
                    public void downloadSuccess(String filePath) {
                        PolicyDetailHoldingActivity.this.hideLoadingDialog();
                        viewLocalPdfFile(filePath);
                    }

                    @Override
                    public void downloadFailed() {
                        ToastUtils.showToast(PolicyDetailHoldingActivity.this.getString(R.string.download_faied));
                        PolicyDetailHoldingActivity.this.hideLoadingDialog();
                    }
                });
                break;
        }
        super.onClick(v);
    }
}
