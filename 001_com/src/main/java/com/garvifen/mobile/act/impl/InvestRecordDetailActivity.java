/*
 * A screen for one investment record: a ListView whose header lists the record's fields and whose
 * rows show its repayment plan. Each onResume sends a detail request for the invest id taken from
 * the launching intent. On success the result is kept in investDetail and applied in a fixed
 * order: header rows, then the plan with its float-rate entry, then the benefit row, then the
 * adapter. Click handlers in the header open the loan page, show tip bubbles at the tapped icon,
 * download or view the contract, and open the benefit breakdown. A bottom bar opens the
 * credit-transfer confirmation screen.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.request.ViewInvestContractCreditAssignRequest;
import com.garvifen.event.request.ViewInvestContractRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.InvestRepayPlanAdapter;
import com.garvifen.mobile.autofit.DMitemViewIdDataMapping;
import com.garvifen.mobile.autofit.DMviewData;
import com.garvifen.mobile.autofit.MappingGroup;
import com.garvifen.mobile.autofit.ViewType;
import com.garvifen.mobile.center.datamodel.DMRInvestBenefit;
import com.garvifen.mobile.center.datamodel.InvestBenefit;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.constant.LoanConstants;
import com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.InvestRecordDetail;
import com.garvifen.model.InvestRecordRepayPlanItem;
import com.garvifen.model.PrivilegeListHandler;
import com.garvifen.model.PrivilegeWraper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_invest_record_detail)
public class InvestRecordDetailActivity extends TipActivity implements View.OnClickListener {

    public static final int TYPE_LOAN = 0;
    public static final int TYPE_TRANSFER = 1;

    /**
     * Intent extra read in init; its value is the invest id sent with every detail request and
     * with the transfer screen's intent.
     */
    public static final String KEY_INVESTID = "investid";
    public static final String KEY_LOANID = "loanId";
    public static final String KEY_LOANTYPE = "loanType";

    @ViewById
    ListView listView;

    @ViewById
    View mengban;
    View header;

    /**
     * Screen coordinates of the most recently tapped tip icon, overwritten on each tap and passed
     * to showTipView.
     */
    int popX;
    int popY;

    @ViewById
    RelativeLayout root;
    RelativeLayout popupContentView;

    /**
     * Row views inside the inflated header, looked up once in initControl; each holds a "left"
     * label and a "center_text" value.
     */
    View invest_amount,
            pricial_interest,
            principal,
            buy_date,
            start_interest_date,
            repay_method,
            repay_progress,
            tranfer_avalible,
            view_contract,
            view_benefit;

    TextView loanTitle;
    View annualRate;
    View floatRate;
    ImageView tipFloatRate;
    /**
     * benefitId, prizeType and des are copied from the record's used welfare in handleBenefit;
     * requestBenefit does nothing until the first two are non-empty.
     */
    private String benefitId;
    private String prizeType;
    private String des;
    @ViewById
    RelativeLayout tip_rl;      //用于计算气泡提示布局显示位置用的view
    @ViewById
    RelativeLayout bottom_content;
    ImageView tip;

    @ViewById
    TextView hint;

    /**
     * Empty list the adapter is built with; once a load succeeds, the adapter's items field is set
     * to the model's own plan list instead.
     */
    private ArrayList<InvestRecordRepayPlanItem> dataList = new ArrayList<InvestRecordRepayPlanItem>();

    InvestRepayPlanAdapter adapter;

    String investId;

    String loanType;

    String loanId;

    /**
     * Latest successful detail response, or null before the first one arrives; click handlers
     * check it for null before using it.
     */
    InvestRecordDetail investDetail;

    /**
     * Runs after the views are injected, which happens before onResume, so investId is already set
     * when the first request goes out.
     */
    @AfterViews
    void init() {

        resetActionbar(R.string.my_invest_record_detail);
        // Inflated without a parent because the ListView takes it as a header view, not as a child
        // of a layout.
        header = LayoutInflater.from(this).inflate(R.layout.invest_record_detail_head, null);
        // initControl must run before initItemLabel, since the latter reads the row fields that
        // initControl looks up.
        initControl();
        initItemLabel();
        adapter = new InvestRepayPlanAdapter(this, dataList);
        // The header is added before setAdapter; older Android versions throw if a header is added
        // after an adapter is set.
        listView.addHeaderView(header);
        listView.setAdapter(adapter);
        header.findViewById(R.id.safeguard_mode).setVisibility(View.GONE);

        investId = getIntent().getStringExtra(KEY_INVESTID);
        // The bar is shown only when the transfer status is SCHEDULED (see bindDataWithView);
        // returning from the confirmation screen triggers onResume, which reloads the record.
        bottom_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent n = new Intent(InvestRecordDetailActivity.this, CreditAssignConfirmed_.class);
                n.putExtra(CreditAssignConfirmed_.KEY_INVEST_ID, investId);
                startActivityForResult(n, 200);
                Base.statisticsEvent(InvestRecordDetailActivity.this,"holding_details_request_transfer");
            }
        });
    }

    /**
     * Reloads on every resume, not only on creation, so the screen reflects changes made on
     * screens it opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    /**
     * True while a detail request is pending; request checks it to keep a single call in flight,
     * and both callbacks reset it.
     */
    boolean loading = false;

    void initControl() {
        loanTitle = (TextView) header.findViewById(R.id.loanName);
        // Opens the loan page using the loan id from the loaded record; taps before the first load
        // succeeds are ignored.
        loanTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (investDetail != null) {
                    Intent n = new Intent(InvestRecordDetailActivity.this, GarvifenLoanDetailPageActivity.class);
                    n.putExtra(LoanConstants.LOAN_ID_KEY, investDetail.getNormalLoanId());
                    n.putExtra(LoanConstants.LOAN_TYPE_KEY, LoanConstants.TYPE_ONE);
                    startActivity(n);
                    statisticsEvent(InvestRecordDetailActivity.this,"holding_details_view_loan", investDetail.getNormalLoanId(), 0);
                }
            }
        });
        invest_amount = header.findViewById(R.id.invest_amount);
        pricial_interest = header.findViewById(R.id.pricial_interest);
        principal = header.findViewById(R.id.principal);
        buy_date = header.findViewById(R.id.buy_date);
        start_interest_date = header.findViewById(R.id.start_interest_date);
        repay_method = header.findViewById(R.id.repay_method);
        repay_progress = header.findViewById(R.id.repay_progress);
        tranfer_avalible = header.findViewById(R.id.tranfer_avalible);
        view_contract = header.findViewById(R.id.inc_finance_contract_view);
        view_benefit = header.findViewById(R.id.view_benefit);
        view_benefit.setVisibility(View.GONE);
        // Only the principal row's tip icon is made visible here; the float-rate row's icon keeps
        // its layout visibility.
        tip = (ImageView) principal.findViewById(R.id.tip);
        tip.setVisibility(View.VISIBLE);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getLocationOnScreen fills index 0 with x and index 1 with y, in absolute screen
                // pixels.
                int[] location = new int[2];
                tip.getLocationOnScreen(location);
                popX = location[0];
                popY = location[1];

                showTipView(popX, popY, getString(R.string.loan_detail_tip));
                Base.statisticsEvent(InvestRecordDetailActivity.this, "holding_details_principal_tips");
            }
        });
        annualRate = header.findViewById(R.id.annualRate);
        floatRate = header.findViewById(R.id.floatRate);
        tipFloatRate = (ImageView) floatRate.findViewById(R.id.tip);
        tipFloatRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                tipFloatRate.getLocationOnScreen(location);
                popX = location[0];
                popY = location[1];

                showTipView(popX, popY, getString(R.string.loan_detail_tip));
            }
        });
        // Shown here for the empty state, but bindDataWithView later hides this row again when the
        // repayment plan is null or empty.
        view_contract.setVisibility(View.VISIBLE);
        ((TextView) view_contract.findViewById(R.id.left)).setText("查看合同");
        ((ImageView) view_contract.findViewById(R.id.img_arrow)).setVisibility(View.VISIBLE);

        // The contract download is bound to the header view with id view_contract; nothing happens
        // until investDetail and its data are loaded.
        header.findViewById(R.id.view_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the user id up to the first hyphen; for id "u1-x" this gives "u1", and an
                // id with no hyphen is used whole.
                final String phoneNum = user().user.id.split("-")[0];
                if (investDetail != null && investDetail.data != null) {
                    // With title "Loan A" and id part "u1" the name is "Loan A--u1"; the success
                    // dialog splits on "--" to show "Loan A" again.
                    String fileName = investDetail.data.title + "--" + phoneNum;
                    // Credit-assignment records are fetched as a zip archive; every other type
                    // goes through the PDF path in the else branch.
                    if (!TextUtils.isEmpty(investDetail.data.type) &&
                            investDetail.data.type.equals("CREDITASSIGN")) {                /**债权转让合同*/
                        showLoadingDialog(0);
                        ViewInvestContractCreditAssignRequest creditAssignRequest =
                                new ViewInvestContractCreditAssignRequest(InvestRecordDetailActivity.this,
                                        investDetail.data.investId, fileName, ".zip");
                        viewPdfZip(creditAssignRequest, true, fileName, new DownloadManager.DownloadCallback() {

                            @Override
                            public void downloadSuccess(final String fileNameAbsPath) {
                                hideLoadingDialog();

                                // Any dialog button closes the dialog; only the ok button also
                                // opens the folder containing the downloaded archive.
                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.ok:
                                                openFolder(fileNameAbsPath);
                                                break;
                                        }
                                        hideNormalDialog();
                                    }
                                };

                                showPdfZipDownloadSuccDlg(onClickListener,
                                        Html.fromHtml(getString(R.string.tip_open_downloadFile_dir, fileName.split("--")[0])));
                            }

                            @Override
                            public void downloadFailed() {
                                ToastUtils.showToast(getString(R.string.download_faied));
                                hideLoadingDialog();
                            }
                        });
                    } else {
                        // This branch shows no loading dialog of its own; both callbacks still
                        // call hideLoadingDialog, and a successful download is opened in the local
                        // PDF viewer.
                        ViewInvestContractRequest investContractFRequest =
                                new ViewInvestContractRequest(InvestRecordDetailActivity.this, investDetail.data.investId);
                        viewPdfOnLineOrDownload(investContractFRequest.api, "", true, fileName, new DownloadManager.DownloadCallback() {
                            @Override
                            public void downloadSuccess(String aFilePath) {
                                hideLoadingDialog();
                                viewLocalPdfFile(aFilePath);
                            }

                            @Override
                            public void downloadFailed() {
                                ToastUtils.showToast(getString(R.string.download_faied));
                                hideLoadingDialog();

                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Fetches the schedule of returns for the welfare used on this investment and shows it in a
     * custom alert titled with des.
     */
    private void requestBenefit() {
        if (!TextUtils.isEmpty(prizeType) && !TextUtils.isEmpty(benefitId)) {
            showLoadingDialog(0);
            FundManager.getInstance().loadInvestBenefit(new AopResponseListener<DMRInvestBenefit>() {
                @Override
                public void onSuccess(DMRInvestBenefit datamodel, boolean errorDetected) {
                    super.onSuccess(datamodel, errorDetected);
                    hideLoadingDialog();
                    // A null data body leaves the screen unchanged apart from hiding the loading
                    // dialog.
                    if (datamodel.getData() != null) {
                        AppNavigator.showCustomAlert(InvestRecordDetailActivity.this, des,
                                getBindData(datamodel.getData().getRepayments(), datamodel.getData().getRemark()));
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    hideLoadingDialog();
                    return super.onFailure(model);
                }
            }, prizeType, benefitId);
        }
    }

    /**
     * Builds a MappingGroup for the alert: one list-item mapping per benefit row, a fixed header
     * layout as primary and, only when the remark is non-empty, a footer with the remark text as
     * secondary.
     */
    private MappingGroup getBindData(ArrayList<InvestBenefit> list, String remark) {

        List<DMitemViewIdDataMapping> dataMappingItems = new ArrayList<DMitemViewIdDataMapping>();

        // Each row fills three text views: repay date as year-month-day, amount with the yuan
        // suffix, and the status label from getStatus.
        for (InvestBenefit map : list) {
            List<DMviewData> viewDataList = new LinkedList<DMviewData>();
            DMviewData date = new DMviewData(R.id.txt_date, ViewType.TextView);
            // getRepayTime is passed to new Date(long), so it is read as milliseconds since the
            // epoch.
            date.setText(Formatter.formatYmdDate(new Date(map.getRepayTime())));
            viewDataList.add(date);

            DMviewData amount = new DMviewData(R.id.txt_amount, ViewType.TextView);
            amount.setText(map.getAmount() + "元");
            viewDataList.add(amount);

            DMviewData state = new DMviewData(R.id.txt_state, ViewType.TextView);
            state.setText(getStatus(map.getTransferStatus()));
            viewDataList.add(state);

            dataMappingItems.add(new DMitemViewIdDataMapping(R.layout.layout_invest_listview_item, viewDataList));
        }

        MappingGroup group = new MappingGroup(dataMappingItems);

        // The header mapping carries no view data (null list), so its layout is shown exactly as
        // inflated.
        DMitemViewIdDataMapping header = new DMitemViewIdDataMapping(R.layout.layout_invest_listview_header, null);
        group.setPrimary(header);
        if (!TextUtils.isEmpty(remark)) {
            List<DMviewData> viewDataList = new LinkedList<DMviewData>();
            DMviewData content = new DMviewData(R.id.txt_tip_content, ViewType.TextView);
            content.setText(remark);
            viewDataList.add(content);

            DMitemViewIdDataMapping footer = new DMitemViewIdDataMapping(R.layout.layout_invest_listview_footer, viewDataList);
            group.setSecondary(footer);
        }
        return group;
    }

    /**
     * Maps a transfer status to its label: "SUCCESSFUL" gives "已返", "UNPAY" gives "待返", and null,
     * empty or any other value gives an empty string.
     */
    private String getStatus(String status) {
        String result = "";
        if (TextUtils.isEmpty(status)) {
            return result;
        } else {
            if (status.equals("SUCCESSFUL")) {
                result = "已返";
            } else if (status.equals("UNPAY")) {
                result = "待返";
            }
        }
        return result;
    }

    /**
     * Sets the fixed left-hand label of each header row; these texts never change after the first
     * call.
     */
    void initItemLabel() {
        ((TextView) invest_amount.findViewById(R.id.left)).setText(R.string.invest_amount);
        ((TextView) pricial_interest.findViewById(R.id.left)).setText(R.string.label_principal_interest);
        ((TextView) principal.findViewById(R.id.left)).setText(R.string.label_principal);
        ((TextView) buy_date.findViewById(R.id.left)).setText(R.string.label_buy_date);
        ((TextView) start_interest_date.findViewById(R.id.left)).setText(R.string.label_start_interest_date);
        ((TextView) repay_method.findViewById(R.id.left)).setText(R.string.repay_method);
        ((TextView) repay_progress.findViewById(R.id.left)).setText(R.string.label_repay_progress);
        ((TextView) tranfer_avalible.findViewById(R.id.left)).setText(R.string.label_transfer_avaliable);
        ((TextView) annualRate.findViewById(R.id.left)).setText(R.string.label_annual_rate);
        ((TextView) floatRate.findViewById(R.id.left)).setText(R.string.label_float_rate);
        ((TextView) view_benefit.findViewById(R.id.left)).setText(R.string.label_use_benefit);
    }

    /**
     * Loads the record detail for investId and, on success, refreshes the header, the plan and the
     * benefit row.
     */
    void request() {
        showLoadingDialog(0);
        // The loading dialog is shown before this check, so a second call while one is pending
        // shows the dialog and relies on the pending call's callback to hide it.
        if (loading) {
            return;
        }
        loading = true;
        FundManager.getInstance(this).loadInvestRecordDetail(new AopResponseListener<InvestRecordDetail>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorObject) {
                hideLoadingDialog();
                loading = false;
                return super.onFailure(errorObject);
            }

            @Override
            public void onSuccess(InvestRecordDetail obj, boolean errorDetected) {
                super.onSuccess(obj, errorDetected);
                hideLoadingDialog();
                loading = false;
                // This first check runs before the adapter gets the new items, so it reflects the
                // list as it stood before this response; the later check sets the final state.
                if (adapter == null || adapter.getCount() == 0) {
                    hint.setVisibility(View.VISIBLE);
                } else {
                    hint.setVisibility(View.GONE);
                }
                investDetail = obj;
                // Order matters: the header is bound before handleFloatRatePrivileges adds its
                // entry, so isLoanBuyFinished there sees the server plan alone, while
                // handleBenefit after it sees the list with the added entry.
                bindDataWithView();
                handleFloatRatePrivileges();
                handleBenefit();
                // The adapter now shares the model's plan list, so sorting or adding to that list
                // changes what the adapter shows after notifyDataSetChanged.
                adapter.repayType = investDetail.data.repayMethod;
                adapter.items = investDetail.data.repaymentPlan;
                adapter.notifyDataSetChanged();
                if (adapter != null && adapter.getCount() == 0) {
                    hint.setVisibility(View.VISIBLE);
                } else {
                    hint.setVisibility(View.GONE);
                }
            }

        }, investId);
    }

    /**
     * Shows the benefit row only when the record has a used welfare; the row is clickable, with an
     * arrow, only once the repayment plan is non-empty.
     */
    private void handleBenefit() {
        if (investDetail != null && investDetail.data != null
                && investDetail.data.usedWelfare != null) {
            view_benefit.setVisibility(View.VISIBLE);
            benefitId = investDetail.data.usedWelfare.welfareId;
            prizeType = investDetail.data.usedWelfare.prizeType;
            des = investDetail.data.usedWelfare.des;
            ((TextView) view_benefit.findViewById(R.id.center_text)).setText(investDetail.data.usedWelfare.des);
            // A row that was shown as not finished keeps no click listener, so requestBenefit
            // cannot be reached from it.
            if (isLoanBuyFinished()) {
                view_benefit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestBenefit();
                    }
                });
                view_benefit.findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
            } else {
                view_benefit.findViewById(R.id.img_arrow).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks each item's sort date, then sorts the list in place by the items' natural order, which
     * requires InvestRecordRepayPlanItem to implement Comparable.
     */
    private void sortRepaymentPlan(List<InvestRecordRepayPlanItem> repaymentplan) {
        // set sortDate field
        // 当type=FLOAT_RATE时，获取repaymentDate字段计算出sortDate:repaymentDate
        // 当status=REPAYED||RETURNED时，获取doRepaymentDate字段计算出sortDate:doRepaymentDate
        // 其他获取repaymentDate字段计算出sortDate:repaymentDate
        for (InvestRecordRepayPlanItem currItem : repaymentplan) {
            // A float-rate entry always sorts by its scheduled date; other items that are REPAYED
            // or RETURNED sort by the date they were actually repaid.
            if ("FLOAT_RATE".equals(currItem.type)) {
                currItem.sortDate = currItem.repaymentDate;
            } else if ("REPAYED".equals(currItem.status) || "RETURNED".equals(currItem.status)) {
                currItem.sortDate = currItem.doRepaymentDate;
            } else {
                currItem.sortDate = currItem.repaymentDate;
            }
        }
        // 按sortDate排序
        Collections.sort(repaymentplan);
    }

    /**
     * Adds a synthetic FLOAT_RATE entry to the plan when the record has a wrapped privilege, then
     * sorts the plan; without one it only sorts.
     */
    private void handleFloatRatePrivileges() {
        PrivilegeWraper handledPriv = PrivilegeListHandler.getWrapedPrivilege(investDetail.data.privileges);

        // For example, a REPAYED privilege with return amount 12.3 adds an entry showing "12.30";
        // an unpaid one with min 1 and max 5 adds "1.00~5.00".
        if (handledPriv != null) {
            final InvestRecordRepayPlanItem newCurrPlan = new InvestRecordRepayPlanItem();
            newCurrPlan.type = "FLOAT_RATE";
            newCurrPlan.status = handledPriv.getRepaymentStatus();
            if (!TextUtils.isEmpty(handledPriv.getRepaymentStatus()) && handledPriv.getRepaymentStatus().equals("REPAYED")) {
                newCurrPlan.floatRateInterest = Formatter.formatTwoDecimalsString("" + handledPriv.getReturnAmount());
                newCurrPlan.repaymentDate = handledPriv.getRepaymentDate();

                // A repaid entry has a real date, so it is added before sorting and ends up in
                // date order among the other items.
                investDetail.data.repaymentPlan.add(newCurrPlan);
                sortRepaymentPlan(investDetail.data.repaymentPlan);
            } else {
                newCurrPlan.floatRateInterest = Formatter.formatTwoDecimalsString("" + handledPriv.getMinAmount()) + "~"
                        + Formatter.formatTwoDecimalsString("" + handledPriv.getMaxAmount());

                // An unpaid entry has no repayment date set, so the plan is sorted first and the
                // entry is then appended, leaving it last.
                sortRepaymentPlan(investDetail.data.repaymentPlan);
                investDetail.data.repaymentPlan.add(newCurrPlan);
            }

        } else {
            sortRepaymentPlan(investDetail.data.repaymentPlan);
        }
    }

    /**
     * Maps a repay method code to its display string; unknown codes give an empty string, and
     * repayMethod must be non-null because equals is called on it.
     */
    private String getRepayMethodTip(String repayMethod) {
        String tip = "";
        if (repayMethod.equals("MonthlyInterest")) {
            tip = getString(R.string.repay_monthly_interest);
        } else if (repayMethod.equals("EqualInstallment")) {
            tip = getString(R.string.repay_equallnstallemnt);
        } else if (repayMethod.equals("EqualPrincipal")) {
            tip = getString(R.string.repay_equal_pricipal);
        } else if (repayMethod.equals("EqualInterest")) {
            tip = getString(R.string.repay_equal_interest);
        } else if (repayMethod.equals("BulletRepayment")) {
            tip = getString(R.string.repay_bullet_repayment);
        } else if (repayMethod.equals("DayBulletRepayment")) {
            // Day-based bullet repayment uses the same display string as plain bullet repayment.
            tip = getString(R.string.repay_bullet_repayment);
        }
        return tip;
    }

    /**
     * True only when the loaded record has a non-null, non-empty repayment plan; bindDataWithView
     * and handleBenefit use it to tell pending records from running ones.
     */
    private boolean isLoanBuyFinished() {
        return (investDetail != null &&
                investDetail.data != null
                && investDetail.data.repaymentPlan != null
                && investDetail.data.repaymentPlan.size() != 0);
    }

    /**
     * Fills every header row from investDetail, which must already be set and have non-null data.
     */
    void bindDataWithView() {
        loanTitle.setText(getString(R.string.loanTitle, investDetail.data.title));
        // setFlags replaces the paint's whole flag set, so underline becomes the only flag left on
        // the title's paint.
        loanTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        ((TextView) invest_amount.findViewById(R.id.center_text)).setText(getString(R.string.how_much, Formatter.formatTwoDecimalsString("" + investDetail.data.investAmount)));

        // Before a plan exists the principal-and-interest row shows a placeholder instead of an
        // amount.
        if (!isLoanBuyFinished()) {
            ((TextView) pricial_interest.findViewById(R.id.center_text)).setText(getString(R.string.gen_repay_progress_after_done));
        } else {
            ((TextView) pricial_interest.findViewById(R.id.center_text)).setText(getString(R.string.how_much, Formatter.formatTwoDecimalsString("" + investDetail.data.principalAndInterest)));
        }

        // Before a plan exists the principal row shows the invested amount; afterwards it shows
        // the interest-bearing amount.
        if (!isLoanBuyFinished()) {
            ((TextView) principal.findViewById(R.id.center_text)).setText(getString(R.string.how_much,
                    Formatter.formatTwoDecimalsString("" + investDetail.data.investAmount)));
        } else {
            ((TextView) principal.findViewById(R.id.center_text)).setText(getString(R.string.how_much, Formatter.formatTwoDecimalsString("" + investDetail.data.genInterestAmount)));
        }
        ((TextView) buy_date.findViewById(R.id.center_text)).setText(Formatter.formatYmdDate(new Date(investDetail.data.investDate)));

        // A start date of 0 means interest has not started, so a placeholder is shown instead of
        // the epoch date.
        if (investDetail.data.genInterestDate == 0) {
            ((TextView) start_interest_date.findViewById(R.id.center_text)).setText(getString(R.string.gen_interest_after_done));
        } else {
            ((TextView) start_interest_date.findViewById(R.id.center_text)).setText(Formatter.formatYmdDate(new Date(investDetail.data.genInterestDate)));
        }

        ((TextView) repay_method.findViewById(R.id.center_text)).setText(getRepayMethodTip(investDetail.data.repayMethod));

        // Progress is shown as paid over total periods, for example 3 paid of 12 gives "3/12".
        if (!isLoanBuyFinished()) {
            ((TextView) repay_progress.findViewById(R.id.center_text)).setText(getString(R.string.gen_repay_progress_after_done));
        } else {
            ((TextView) repay_progress.findViewById(R.id.center_text)).setText(getString(R.string.repay_progress, investDetail.data.paidPeriod + "/" + investDetail.data.totalPeriod));
        }

        // assignable must be non-null; any value other than the two listed codes shows the
        // not-transferable label.
        if (investDetail.data.assignable.equals("NORMALASSIGNABLE")) {
            ((TextView) tranfer_avalible.findViewById(R.id.center_text)).setText(R.string.label_transfer_yes_avaliable);
        } else if (investDetail.data.assignable.equals("ONCEASSIGNABLE")) {
            ((TextView) tranfer_avalible.findViewById(R.id.center_text)).setText(R.string.label_transfer_one_to_one);
        } else {
            ((TextView) tranfer_avalible.findViewById(R.id.center_text)).setText(R.string.label_transfer_no_avaliable);
        }

        AppLog.debug("transfer", "InvestRecordDetailActivity transferStatus: " + investDetail.data.transferStatus);

        // The transfer bar is visible only for status SCHEDULED; null, empty or any other status
        // hides it.
        if (!TextUtils.isEmpty(investDetail.data.transferStatus)
                && investDetail.data.transferStatus.equals("SCHEDULED")) {
            bottom_content.setVisibility(View.VISIBLE);
        } else {
            bottom_content.setVisibility(View.GONE);
        }

        // With a float-rate privilege, the annual rate and float rate rows replace the
        // principal-and-interest row; the float value comes from the first entry of the privilege
        // list.
        if (null != PrivilegeListHandler.getWrapedPrivilege(investDetail.data.privileges)) {
            annualRate.setVisibility(View.VISIBLE);
            ((TextView) annualRate.findViewById(R.id.center_text)).setText(Formatter.getOptionalTwoDecimalFormat().format(investDetail.data.percentRate) + "%");
            floatRate.setVisibility(View.VISIBLE);
            ((TextView) floatRate.findViewById(R.id.center_text)).setText(investDetail.data.privileges.get(0).value);

            pricial_interest.setVisibility(View.GONE);
        } else {
            annualRate.setVisibility(View.GONE);
            floatRate.setVisibility(View.GONE);
            pricial_interest.setVisibility(View.VISIBLE);
        }

        // The contract row is shown only when a repayment plan exists, overriding the visible
        // state set in initControl.
        if (isLoanBuyFinished()) {
            view_contract.setVisibility(View.VISIBLE);
        } else {
            view_contract.setVisibility(View.GONE);
        }
    }


    /**
     * Supplies the root layout as the parent into which the base class adds its popups.
     */
    @Override
    public ViewGroup getPopUpParentView() {
        return root;
    }

    /**
     * Supplies the injected mengban view to the base-class hook that asks for it.
     */
    @Override
    public View getMengbanView() {
        return mengban;
    }

    //用于计算气泡提示layout位置用的view
    @Override
    public RelativeLayout getMeasureTipView() {
        // Returns the injected tip_rl layout, which the base class uses when placing tip bubbles.
        return tip_rl;
    }
}
