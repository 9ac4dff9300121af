/*
 * Shows the detail screen for one investment record. The investment id comes from the launching
 * intent, and each resume fetches the record through FundManager to fill a list header of
 * label/value rows and a repayment-plan list. The fetched InvestRecordDetail is kept in
 * investDetail, and every click handler reads it, so those handlers do little until the first
 * response lands. After a response, bindDataWithView fills the rows, handleBenefit wires the
 * benefit row, and handleFloatRatePrivileges adds a float-rate row and sorts the plan before the
 * adapter receives it. Contract rows download or open the contract file, and a bottom bar opens
 * the transfer-confirmation screen.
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
import com.garvifen.event.request.ViewIncFinanceContractRequest;
import com.garvifen.event.request.ViewWDInvestContractCreditAssignRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.adapter.InvestRepayPlanAdapter;
import com.garvifen.mobile.autofit.DMitemViewIdDataMapping;
import com.garvifen.mobile.autofit.DMviewData;
import com.garvifen.mobile.autofit.MappingGroup;
import com.garvifen.mobile.autofit.ViewType;
import com.garvifen.mobile.center.datamodel.DMRInvestBenefit;
import com.garvifen.mobile.center.datamodel.InvestBenefit;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.constant.LoanConstants;
import com.garvifen.mobile.p2p.view.GarvifenIncFinanceDetailActivity;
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

/**
 * The layout provides listView, hint, root, tip_rl, mengban and bottom_content; the header rows
 * are inflated separately in init and looked up by id.
 */
@EActivity(R.layout.act_invest_record_detail)
public class IncFinanceInvestRecordDetail extends TipActivity implements View.OnClickListener {
    /**
     * Intent extra keys; KEY_INVESTID is the one read in init, giving the record id passed to
     * every detail request.
     */
    public static final String KEY_LOANID = "loanId";
    public static final String KEY_LOANTYPE = "loanType";
    public static final String KEY_INVESTID = "investid";
    /**
     * Welfare id, prize type and description copied from the record's usedWelfare in
     * handleBenefit; requestBenefit needs the first two non-empty and uses des as the alert title.
     */
    private String benefitId;
    private String prizeType;
    private String des;
    public static final int TYPE_LOAN = 0;
    public static final int TYPE_TRANSFER = 1;
    /**
     * Header rows from invest_record_detail_head; each row view holds a left label, a center_text
     * value and, in some rows, an img_arrow or tip icon, all found by id inside that row.
     */
    View inc_finance_contract_view;
    View header;

    TextView loanTitle;
    View invest_amount;
    View pricial_interest;
    View principal;
    View annualRate;
    View floatRate;
    View buy_date;
    View start_interest_date;
    View repay_method;
    View repay_progress;
    View tranfer_avalible;
    View safeguard_mode;
    View view_benefit;
    View view_contract;
    ImageView tip;
    ImageView tipFloatRate;
    /**
     * Screen coordinates of the last tapped tip icon, written by both tip listeners just before
     * the popup is shown.
     */
    int popX;
    int popY;
    @ViewById
    ListView listView;
    @ViewById
    TextView hint;
    InvestRepayPlanAdapter adapter;
    InvestRecordDetail investDetail;
    String loanType;
    String loanId;
    String investId;
    /**
     * Empty list handed to the adapter at construction; once a response arrives the adapter's
     * items are replaced with the record's own repayment plan.
     */
    private ArrayList<InvestRecordRepayPlanItem> dataList = new ArrayList<InvestRecordRepayPlanItem>();

    @ViewById
    RelativeLayout root;
    @ViewById
    RelativeLayout tip_rl;
    RelativeLayout popupContentView;
    @ViewById
    View mengban;
    @ViewById
    RelativeLayout bottom_content;
    TextView viewContract;

    /**
     * These three overrides give TipActivity the views it uses to measure the tip, dim the screen
     * behind it and attach the popup.
     */
    @Override
    public RelativeLayout getMeasureTipView() {
        return tip_rl;
    }

    @Override
    public View getMengbanView() {
        return mengban;
    }

    @Override
    public ViewGroup getPopUpParentView() {
        return root;
    }

    /**
     * Set while a detail request is in flight so repeated resumes do not start a second request;
     * both onSuccess and onFailure clear it.
     */
    boolean loading = false;

    @AfterViews
    void init() {
        resetActionbar(R.string.my_invest_record_detail);
        header = LayoutInflater.from(this).inflate(R.layout.invest_record_detail_head, null);
        inc_finance_contract_view = header.findViewById(R.id.inc_finance_contract_view);
        inc_finance_contract_view.setVisibility(View.VISIBLE);
        initControl();
        initItemLabel();
        adapter = new InvestRepayPlanAdapter(this, dataList);
        listView.addHeaderView(header);
        listView.setAdapter(adapter);
        // investId is read here, before the first onResume, so the first request already has it.
        investId = getIntent().getStringExtra(KEY_INVESTID);
        bottom_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result with request code 200; because onResume calls request, the
                // record is reloaded when this screen comes back to the front.
                Intent i = new Intent(IncFinanceInvestRecordDetail.this, WDcreditAssignConfimed_.class);
                i.putExtra(WDcreditAssignConfimed_.KEY_INVEST_ID, investId);
                startActivityForResult(i, 200);
            }
        });
    }

    /**
     * Refetches on every resume, so data changed on a screen opened from here is shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    void initControl() {
        // The title opens the loan's own detail screen, but only after investDetail has loaded;
        // before that a tap is ignored.
        loanTitle = (TextView) header.findViewById(R.id.loanName);
        loanTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (investDetail != null) {
                    Intent intent = new Intent(IncFinanceInvestRecordDetail.this, GarvifenIncFinanceDetailActivity.class);
                    intent.putExtra(LoanConstants.LOAN_ID_KEY, investDetail.getNormalLoanId());
                    startActivity(intent);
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
        safeguard_mode = header.findViewById(R.id.safeguard_mode);
        view_benefit = header.findViewById(R.id.view_benefit);
        view_contract = header.findViewById(R.id.view_contract);
        // Hidden until handleBenefit finds a used welfare entry in the response.
        view_benefit.setVisibility(View.GONE);
        // The principal row's tip icon is made visible here, while the float-rate row's icon keeps
        // its layout visibility.
        tip = (ImageView) principal.findViewById(R.id.tip);
        tip.setVisibility(View.VISIBLE);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocationOnScreen fills location with x then y, which become the anchor point
                // for the popup.
                int[] location = new int[2];
                tip.getLocationOnScreen(location);
                popX = location[0];
                popY = location[1];
                // Both tip icons show the same loan_detail_tip text, only the anchor differs.
                showTipView(popX, popY, getString(R.string.loan_detail_tip));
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
        // The safeguard row's right-side text becomes a loan-contract link; bindDataWithView hides
        // both the row and this link on every bind.
        viewContract = (TextView) safeguard_mode.findViewById(R.id.right);
        viewContract.setText("借款合同");
        viewContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the part of the user id before the first hyphen, e.g. "1042-ab" gives
                // "1042"; an id with no hyphen is used whole.
                String userId = user().user.id.split("-")[0];
                if (investDetail != null && investDetail.data != null) {
                    // The file name joins title and user-id prefix with "--", e.g. "Loan A--1042";
                    // the credit-assign branch later splits on "--" to recover the title.
                    String fileName = investDetail.data.title + "--" + userId;
                    // The request object is built only to read its api value, which is passed on
                    // as the download id.
                    String id = new ViewIncFinanceContractRequest(IncFinanceInvestRecordDetail.this, investDetail.data.investId, fileName, ".zip").api;
                    viewPdfOnLineOrDownload(id, "", true, fileName,
                            new DownloadManager.DownloadCallback() {

                                @Override
                                public void downloadSuccess(String filePath) {
                                    hideLoadingDialog();
                                    viewLocalPdfFile(filePath);
                                }

                                @Override
                                public void downloadFailed() {
                                    ToastUtils.showToast(getString(R.string.download_faied));
                                    hideLoadingDialog();
                                }
                            }
                    );
                }
            }
        });

    }

    /**
     * Loads the payout schedule of the welfare used on this investment and shows it in a custom
     * alert titled with des. If prizeType or benefitId is empty, nothing happens and no loading
     * dialog appears; the dialog is hidden on both success and failure, and no alert appears when
     * the response has no data.
     */
    private void requestBenefit() {
        if (!TextUtils.isEmpty(prizeType) && !TextUtils.isEmpty(benefitId)) {
            showLoadingDialog(0);
            FundManager.getInstance().loadInvestBenefit(new AopResponseListener<DMRInvestBenefit>() {
                @Override
                public void onSuccess(DMRInvestBenefit response, boolean errorDetected) {
                    super.onSuccess(response, errorDetected);
                    hideLoadingDialog();
                    if (response.getData() != null) {
                        AppNavigator.showCustomAlert(IncFinanceInvestRecordDetail.this, des, getBindData(response.getData().getRepayments(), response.getData().getRemark()));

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
     * Builds the alert's content: one row per InvestBenefit using layout_invest_listview_item, a
     * fixed header layout with no bound data, and a footer holding the remark only when it is
     * non-empty. For example, an item with amount 50 and status "UNPAY" yields a row of formatted
     * date, "50元" and the pending label.
     */
    private MappingGroup getBindData(ArrayList<InvestBenefit> data, String remark) {
        List<DMitemViewIdDataMapping> dataArray = new ArrayList<DMitemViewIdDataMapping>();
        for (InvestBenefit item : data) {
            List<DMviewData> list = new LinkedList<DMviewData>();
            DMviewData bindData1 = new DMviewData(R.id.txt_date, ViewType.TextView);
            // getRepayTime is treated as epoch milliseconds and shown as a year-month-day date.
            bindData1.setText(Formatter.formatYmdDate(new Date(item.getRepayTime())));
            list.add(bindData1);
            DMviewData bindData2 = new DMviewData(R.id.txt_amount, ViewType.TextView);
            bindData2.setText(item.getAmount() + "元");
            list.add(bindData2);
            DMviewData bindData3 = new DMviewData(R.id.txt_state, ViewType.TextView);
            bindData3.setText(getStatus(item.getTransferStatus()));
            list.add(bindData3);
            dataArray.add(new DMitemViewIdDataMapping(R.layout.layout_invest_listview_item, list));

        }
        MappingGroup group = new MappingGroup(dataArray);

        group.setPrimary(new DMitemViewIdDataMapping(R.layout.layout_invest_listview_header, null));

        if (!TextUtils.isEmpty(remark)) {
            List<DMviewData> list = new LinkedList<DMviewData>();
            DMviewData bindData1 = new DMviewData(R.id.txt_tip_content, ViewType.TextView);
            bindData1.setText(remark);
            list.add(bindData1);

            group.setSecondary(new DMitemViewIdDataMapping(R.layout.layout_invest_listview_footer, list));
        }

        return group;
    }

    /**
     * Maps a transfer status to its label: "SUCCESSFUL" gives the returned label, "UNPAY" the
     * pending one, and null, empty or any other value gives an empty string, leaving the state
     * cell blank.
     */
    private String getStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        } else if (status.equals("SUCCESSFUL")) {
            return "已返";
        } else if (status.equals("UNPAY")) {
            return "待返";
        } else {
            return "";
        }
    }

    /**
     * Sets the left label of each header row; every row view must already have been assigned by
     * initControl.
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
        ((TextView) safeguard_mode.findViewById(R.id.left)).setText(R.string.label_safeguard_mode);
        ((TextView) annualRate.findViewById(R.id.left)).setText(R.string.label_annual_rate);
        ((TextView) floatRate.findViewById(R.id.left)).setText(R.string.label_float_rate);
        ((TextView) view_benefit.findViewById(R.id.left)).setText(R.string.label_use_benefit);
        ((TextView) view_contract.findViewById(R.id.left)).setText(R.string.label_view_contract);
    }

    /**
     * The loading dialog is shown before the loading check, but only the first call in a burst
     * starts a request. On success, bindDataWithView and handleBenefit run before
     * handleFloatRatePrivileges, so isLoanBuyFinished sees only the server's plan rows and not the
     * added float-rate row.
     */
    void request() {
        showLoadingDialog(0);
        if (!loading) {
            loading = true;
            FundManager.getInstance(this).getInvestRecordDetail(new AopResponseListener<InvestRecordDetail>() {
                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    hideLoadingDialog();
                    loading = false;
                    return super.onFailure(model);
                }

                @Override
                public void onSuccess(InvestRecordDetail response, boolean errorDetected) {
                    super.onSuccess(response, errorDetected);
                    hideLoadingDialog();
                    loading = false;
                    // This check reflects the adapter's count before the new plan is installed;
                    // the check after notifyDataSetChanged sets the final state.
                    if (adapter != null && adapter.getCount() != 0) {
                        hint.setVisibility(View.GONE);
                    } else {
                        hint.setVisibility(View.VISIBLE);
                    }

                    investDetail = response;
                    bindDataWithView();
                    handleBenefit();
                    handleFloatRatePrivileges();
                    // The adapter now shares the record's list, including any float-rate row added
                    // above, instead of dataList.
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
    }

    /**
     * Acts only when the record carries a used welfare entry; otherwise the benefit row keeps its
     * current visibility. The row becomes tappable, with an arrow shown, only when the repayment
     * plan is non-empty.
     */
    private void handleBenefit() {
        if (investDetail != null && investDetail.data != null && investDetail.data.usedWelfare != null) {
            view_benefit.setVisibility(View.VISIBLE);
            benefitId = investDetail.data.usedWelfare.welfareId;
            prizeType = investDetail.data.usedWelfare.prizeType;
            des = investDetail.data.usedWelfare.des;
            ((TextView) view_benefit.findViewById(R.id.center_text)).setText(investDetail.data.usedWelfare.des);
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
     * Gives each plan item a sortDate, then sorts the list in place with the items' own ordering.
     * Float-rate rows and unpaid rows take their scheduled repaymentDate; rows with status
     * "REPAYED" or "RETURNED" take the actual doRepaymentDate, so a period paid early is placed by
     * its real payment date.
     */
    private void sortRepaymentPlan(List<InvestRecordRepayPlanItem> repaymentPlans) {
        for (InvestRecordRepayPlanItem item : repaymentPlans) {
            if ("FLOAT_RATE".equals(item.type)) {
                item.sortDate = item.repaymentDate;
            } else {
                if ("REPAYED".equals(item.status) || "RETURNED".equals(item.status)) {
                    item.sortDate = item.doRepaymentDate;
                } else {
                    item.sortDate = item.repaymentDate;
                }
            }
        }
        Collections.sort(repaymentPlans);
    }

    /**
     * Adds a float-rate row when the record has a wrapped privilege. A paid-out one ("REPAYED")
     * carries its exact return amount and a date, so it is added first and sorted among the
     * periods. An unpaid one shows a range such as "1.20~3.50" and gets no date, so the plan is
     * sorted first and the row appended to stay last. Without a privilege the plan is only sorted.
     */
    private void handleFloatRatePrivileges() {
        PrivilegeWraper privilegeWraper = PrivilegeListHandler.getWrapedPrivilege(investDetail.data.privileges);
        if (privilegeWraper != null) {
            InvestRecordRepayPlanItem privilegePlan = new InvestRecordRepayPlanItem();
            privilegePlan.type = "FLOAT_RATE";
            privilegePlan.status = privilegeWraper.getRepaymentStatus();
            if (!TextUtils.isEmpty(privilegeWraper.getRepaymentStatus()) && privilegeWraper.getRepaymentStatus().equals("REPAYED")) {
                privilegePlan.floatRateInterest = Formatter.formatTwoDecimalsString(privilegeWraper.getReturnAmount() + "");
                privilegePlan.repaymentDate = privilegeWraper.getRepaymentDate();
                investDetail.data.repaymentPlan.add(privilegePlan);
                sortRepaymentPlan(investDetail.data.repaymentPlan);
            } else {
                privilegePlan.floatRateInterest = Formatter.formatTwoDecimalsString(privilegeWraper.getMinAmount() + "") + "~" + Formatter.formatTwoDecimalsString(privilegeWraper.getMaxAmount() + "");
                sortRepaymentPlan(investDetail.data.repaymentPlan);
                investDetail.data.repaymentPlan.add(privilegePlan);
            }
        } else {
            sortRepaymentPlan(investDetail.data.repaymentPlan);
        }
    }

    /**
     * Maps a repayment-method code to its display string; both bullet codes share one string, and
     * an unrecognised code returns an empty string.
     */
    private String getRepayMethodTip(String repayMethod) {
        String text = "";
        if (repayMethod.equals("MonthlyInterest")) {
            text = getString(R.string.repay_monthly_interest);
        } else if (repayMethod.equals("EqualInstallment")) {
            text = getString(R.string.repay_equallnstallemnt);
        } else if (repayMethod.equals("EqualPrincipal")) {
            text = getString(R.string.repay_equal_pricipal);
        } else if (repayMethod.equals("EqualInterest")) {
            text = getString(R.string.repay_equal_interest);
        } else if (repayMethod.equals("BulletRepayment")) {
            text = getString(R.string.repay_bullet_repayment);
        } else if (repayMethod.equals("DayBulletRepayment")) {
            text = getString(R.string.repay_bullet_repayment);
        }
        return text;
    }

    /**
     * True only when the plan list exists and has at least one row; the "after done" placeholders,
     * the contract link and the benefit click all depend on it.
     */
    private boolean isLoanBuyFinished() {
        if (investDetail == null || investDetail.data == null || investDetail.data.repaymentPlan == null || investDetail.data.repaymentPlan.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes the loaded record into the header rows and needs investDetail.data to be non-null.
     * The principal row shows the invested amount until a plan exists and the interest-bearing
     * amount afterwards, while the principal-and-interest row shows a placeholder until then.
     */
    void bindDataWithView() {
        loanTitle.setText(getString(R.string.loanTitle, investDetail.data.title));
        loanTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) invest_amount.findViewById(R.id.center_text)).setText(getString(R.string.how_much, Formatter.formatTwoDecimalsString(investDetail.data.investAmount + "")));
        if (!isLoanBuyFinished()) {
            ((TextView) pricial_interest.findViewById(R.id.center_text)).setText(getString(R.string.gen_repay_progress_after_done));
        } else {
            ((TextView) pricial_interest.findViewById(R.id.center_text)).setText(getString(R.string.how_much, Formatter.formatTwoDecimalsString(investDetail.data.principalAndInterest + "")));
        }
        if (!isLoanBuyFinished()) {
            ((TextView) principal.findViewById(R.id.center_text)).setText(getString(R.string.how_much, Formatter.formatTwoDecimalsString(investDetail.data.investAmount + "")));
        } else {
            ((TextView) principal.findViewById(R.id.center_text)).setText(getString(R.string.how_much, Formatter.formatTwoDecimalsString(investDetail.data.genInterestAmount + "")));
        }
        ((TextView) buy_date.findViewById(R.id.center_text)).setText(Formatter.formatYmdDate(new Date(investDetail.data.investDate)));
        // A genInterestDate of 0 means no start date yet, so placeholder text is shown instead of
        // formatting the epoch.
        if (investDetail.data.genInterestDate == 0) {
            ((TextView) start_interest_date.findViewById(R.id.center_text)).setText(getString(R.string.gen_interest_after_done));
        } else {
            ((TextView) start_interest_date.findViewById(R.id.center_text)).setText(Formatter.formatYmdDate(new Date(investDetail.data.genInterestDate)));
        }
        ((TextView) repay_method.findViewById(R.id.center_text)).setText(getRepayMethodTip(investDetail.data.repayMethod));
        if (!isLoanBuyFinished()) {
            ((TextView) repay_progress.findViewById(R.id.center_text)).setText(getString(R.string.gen_repay_progress_after_done));
        } else {
            ((TextView) repay_progress.findViewById(R.id.center_text)).setText(getString(R.string.repay_progress, investDetail.data.paidPeriod + "/" + investDetail.data.totalPeriod));
        }
        // "NORMALASSIGNABLE" and "ONCEASSIGNABLE" get their own labels; any other value shows the
        // not-transferable label.
        if (investDetail.data.assignable.equals("NORMALASSIGNABLE")) {
            ((TextView) tranfer_avalible.findViewById(R.id.center_text)).setText(R.string.label_transfer_yes_avaliable);
        } else if (investDetail.data.assignable.equals("ONCEASSIGNABLE")) {
            ((TextView) tranfer_avalible.findViewById(R.id.center_text)).setText(R.string.label_transfer_one_to_one);
        } else {
            ((TextView) tranfer_avalible.findViewById(R.id.center_text)).setText(R.string.label_transfer_no_avaliable);
        }
        // The safeguard row stays hidden although its text is still filled in below.
        safeguard_mode.setVisibility(View.GONE);
        ((TextView) safeguard_mode.findViewById(R.id.center_text)).setText(investDetail.data.guaranteeDesc);
        AppLog.debug("transfer", "InvestRecordDetailActivity transferStatus: " + investDetail.data.transferStatus);
        // The transfer bar appears only for a transferStatus of "SCHEDULED" and is hidden for
        // empty or any other status.
        if (!TextUtils.isEmpty(investDetail.data.transferStatus) && investDetail.data.transferStatus.equals("SCHEDULED")) {
            bottom_content.setVisibility(View.VISIBLE);
        } else {
            bottom_content.setVisibility(View.GONE);
        }
        // With a privilege, the base annual rate and the first privilege's value are shown and the
        // principal-and-interest row is hidden; without one, the reverse.
        if (PrivilegeListHandler.getWrapedPrivilege(investDetail.data.privileges) != null) {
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
        if (isLoanBuyFinished()) {
            ((ImageView) view_contract.findViewById(R.id.img_arrow)).setVisibility(View.VISIBLE);
            view_contract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same id prefix and "--" file name as the safeguard-row link.
                    final String usrId = user().user.id.split("-")[0];
                    if (investDetail != null && investDetail.data != null) {
                        final String fileName = investDetail.data.title + "--" + usrId;
                        // Credit-assign records download a zip through viewPdfZip and then offer
                        // to open its folder; other types go through viewPdfOnLineOrDownload with
                        // PDF_INC_FINANCE_TYPE.
                        if (!TextUtils.isEmpty(investDetail.data.type) && investDetail.data.type.equals("CREDITASSIGN")) {
                            showLoadingDialog(0);
                            viewPdfZip(
                                    new ViewWDInvestContractCreditAssignRequest(IncFinanceInvestRecordDetail.this, investDetail.data.investId, fileName, ".zip"),
                                    true, fileName, new DownloadManager.DownloadCallback() {

                                        @Override
                                        public void downloadSuccess(final String fileNameAbsPath) {
                                            hideLoadingDialog();
                                            // The dialog text names the title, recovered as the
                                            // part of fileName before the first "--".
                                            showPdfZipDownloadSuccDlg(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            // Only the ok button opens the folder, but any
                                                            // button closes the dialog.
                                                            switch (v.getId()) {
                                                                case R.id.ok:
                                                                    openFolder(fileNameAbsPath);
                                                                    break;
                                                            }
                                                            hideNormalDialog();

                                                        }
                                                    },
                                                    Html.fromHtml(getString(R.string.tip_open_downloadFile_dir, fileName.split("--")[0])));
                                        }

                                        @Override
                                        public void downloadFailed() {
                                            ToastUtils.showToast(getString(R.string.download_faied));
                                            hideLoadingDialog();
                                        }
                                    });
                        } else {
                            String id = new ViewIncFinanceContractRequest(IncFinanceInvestRecordDetail.this, investDetail.data.investId, fileName, ".zip").api;
                            viewPdfOnLineOrDownload(id, PDF_INC_FINANCE_TYPE, true, fileName,
                                    new DownloadManager.DownloadCallback() {

                                        @Override
                                        public void downloadSuccess(String filePath) {
                                            hideLoadingDialog();
                                            viewLocalPdfFile(filePath);
                                        }

                                        @Override
                                        public void downloadFailed() {
                                            ToastUtils.showToast(getString(R.string.download_faied));
                                            hideLoadingDialog();
                                        }
                                    }
                            );
                        }
                    }

                }
            });
            ((ImageView) view_contract.findViewById(R.id.img_arrow)).setVisibility(View.VISIBLE);
            ((TextView) view_contract.findViewById(R.id.center_text)).setVisibility(View.GONE);
        } else {
            ((TextView) view_contract.findViewById(R.id.center_text)).setText(R.string.inc_finance_contract_alert);
            ((TextView) view_contract.findViewById(R.id.center_text)).setVisibility(View.VISIBLE);
            ((ImageView) view_contract.findViewById(R.id.img_arrow)).setVisibility(View.GONE);
            // Clears a listener set by an earlier bind, because the same header row is rebound on
            // every resume and would otherwise keep opening a contract.
            view_contract.setOnClickListener(null);
        }

        // Hides the safeguard row's contract link set up in initControl; the contract is reached
        // through view_contract instead.
        viewContract.setVisibility(View.GONE);
    }


}
