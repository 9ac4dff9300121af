/*
 * Shows one fund investment plan, identified by the protocol string in the launching intent,
 * together with a paged list of that plan's records, and lets the user change, pause, resume or
 * end the plan. onResume and onNewIntent call requestViewData, which starts the record load in
 * requestForPlanRecord and the detail load through FundPledgeDetailManager. A successful detail
 * load is stored in the detail field, and bindViewData and checkBtnStatus then set the rows and
 * buttons from it. Pause and finish first ask for a password and fetch a public key, then
 * checkTorequest sends the matching plan request. A successful plan request reloads the view data.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.common.paging.PagingHelper;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.ViewFinder;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMRfundPlanRecord;
import com.garvifen.mobile.fund.datamodel.DMfundPlanRecord;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.manager.FundPledgeDetailManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.fund.order.FundTransactionType;
import com.garvifen.mobile.fund.viewmodel.VMfundPledgeDetail;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * Is the pull-to-refresh listener of its own scroll view, so onRefresh runs when the user pulls
 * down. onClick receives clicks from the buttons, the info icon and the title row.
 */
public class FundPledgeDetailActivity extends Base implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    /**
     * Intent extra key for the plan's protocol string. parseIntent and onNewIntent read it.
     */
    public static final String INTENT_KEY_DATA = "intent_key_data";
    private PullToRefreshScrollView refreshView;
    private FundPledgeDetailManager manager;

    /**
     * Sent with every detail, record, pause, resume and cancel request. It starts empty, and
     * becomes null if the intent lacks the extra, because getStringExtra returns null for a
     * missing key. The request methods test it with TextUtils.isEmpty, which covers both cases.
     */
    private String protocol = "";
    private TextView title;
    private TextView status;
    private TextView type;
    private TextView code;
    private TextView amount;
    private TextView time;

    private TextView change;
    private TextView pause;
    private TextView finish;

    /**
     * The latest successful detail response. It stays null until bindViewData first stores one,
     * and onClick and checkBtnStatus read it.
     */
    private VMfundPledgeDetail detail;

    /**
     * Six info rows that share one child layout with title and value views. initItems pulls the
     * children out of these containers.
     */
    private View firstView;
    private View secondView;
    private View thirdView;
    private View fourthView;
    private View fifthView;
    private View sixthView;

    private View titleView;
    private TextView firstTitle;
    private TextView secondTitle;
    private TextView thirdTitle;
    private TextView fourthTitle;
    private TextView fifthTitle;
    private TextView sixthTitle;
    private TextView firstValue;
    private TextView secondValue;
    private TextView thirdValue;
    private TextView fourthValue;
    private TextView fifthValue;
    private TextView sixthValue;

    /**
     * Background for the odd rows. initItemColors alternates it with white.
     */
    private final int GRAY_COLOR = Color.parseColor("#f9f9fb");
    private View contentView;
    /**
     * finish_status_view and normal_bottom_view are the two bottom areas, ended-plan status or
     * action buttons. checkBtnStatus shows one of them and hides the other.
     */
    private View finish_status_view;
    private View normal_bottom_view;
    private TextView finish_status;
    private TextView fifthTime;

    private PagingHelper mPageLoader;
    /**
     * Paging state shared by the page loader and every record request. requestForPlanRecord resets
     * it before each fresh load.
     */
    private PagingParams pageLoaderParam = PagingParams.create();
    private FundPlanRecordAdapter adapter;

    private MoreInfoListView record_list;
    private View fund_record_null;
    private TextView protocol_info;
    /**
     * Set by requestForPlanRecord and consumed by the next sendRequest. Only the first page of a
     * fresh load clears the adapter.
     */
    private boolean needResetData = false;
    /**
     * Kept in a field so clickedLeft can dismiss the password keyboard instead of leaving the
     * screen.
     */
    private FJRPwdKeyBoard keyBoard;

    private ImageView secondImg;

    /**
     * The call order matters. init must run first, because initItems reads the row containers and
     * initPageLoader binds record_list. bindViewEvents needs the adapter from initPageLoader and
     * secondImg from initItems. No data is requested here; the first load comes from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_pledge_detail);
        resetActionBar();
        manager = new FundPledgeDetailManager();
        parseIntent();
        init();
        initPageLoader();
        initItems();
        initItemColors();
        bindCommonViewData();
        bindViewEvents();

    }

    /**
     * Creates a new adapter on every call. The paging params and helper are created only when
     * missing, and bind attaches all of them to record_list.
     */
    private void initPageLoader() {
        adapter = new FundPlanRecordAdapter(this);
        if (pageLoaderParam == null) {
            pageLoaderParam = PagingParams.create();
        }
        if (mPageLoader == null) {
            mPageLoader = PagingHelper.create();
        }

        mPageLoader.bind(record_list, adapter, pageLoaderParam, null);
    }

    /**
     * Copies the protocol from the launching intent before any request is made.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            protocol = getIntent().getStringExtra(INTENT_KEY_DATA);
        }
    }

    /**
     * Takes the protocol from the newly delivered intent and reloads detail and records for it,
     * because the existing instance is reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        protocol = intent.getStringExtra(INTENT_KEY_DATA);
        requestViewData();
    }

    /**
     * Renders one plan record per list row with date, amount and status text. Row clicks are
     * handled in bindViewEvents.
     */
    public class FundPlanRecordAdapter extends PageLoadAdapter<DMfundPlanRecord> {

        public FundPlanRecordAdapter(Context context) {
            super(context);
        }

        public FundPlanRecordAdapter(Context context, List<DMfundPlanRecord> dataList) {
            super(context, dataList);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.wt_fund_plan_record_item;
        }

        /**
         * Writes only the non-empty fields of the record at this position into the row's cached
         * views.
         */
        @Override
        protected void renderViewItem(int postion, View convertView) {

            DMfundPlanRecord item = getItem(postion);
            TextView date = (TextView) ViewFinder.findViewCached(convertView, R.id.date);
            TextView amount = (TextView) ViewFinder.findViewCached(convertView, R.id.amount);
            TextView status = (TextView) ViewFinder.findViewCached(convertView, R.id.status);

            if (!TextUtils.isEmpty(item.getDate())) {
                date.setText(item.getDate());
            }

            if (!TextUtils.isEmpty(item.getAmount())) {
                amount.setText(item.getAmount());
            }

            if (!TextUtils.isEmpty(item.getStatusDesc())) {
                status.setText(item.getStatusDesc());
            }
        }
    }


    /**
     * Sets the title bar to a white background with a back icon and no divider, and the action bar
     * colour to dark orange without a shadow.
     */
    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setBackIcon(R.drawable.ic_back_white_selector).setTitleRes(R.string.fund_pledge_detail_title).setBackgroundColor(R.color.white).
                setShowDivider(false);
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    private void init() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refreshView);
        title = (TextView) findViewById(R.id.fund_title);
        status = (TextView) findViewById(R.id.fund_status);
        type = (TextView) findViewById(R.id.fund_type);
        code = (TextView) findViewById(R.id.fund_code);
        titleView = findViewById(R.id.fund_title_view);
        amount = (TextView) findViewById(R.id.pledge_amount);
        time = (TextView) findViewById(R.id.pay_time);
        firstView = findViewById(R.id.first_line);
        secondView = findViewById(R.id.second_line);
        thirdView = findViewById(R.id.third_line);
        fourthView = findViewById(R.id.fourth_line);
        fifthView = findViewById(R.id.fifth_line);
        sixthView = findViewById(R.id.sixth_line);
        change = (TextView) findViewById(R.id.change);
        pause = (TextView) findViewById(R.id.pause);
        finish = (TextView) findViewById(R.id.finish);
        protocol_info = (TextView) findViewById(R.id.protocol_info);
        record_list = (MoreInfoListView) findViewById(R.id.record_list);
        contentView = findViewById(R.id.contentView);
        finish_status_view = findViewById(R.id.finish_status_view);
        normal_bottom_view = findViewById(R.id.normal_bottom);
        finish_status = (TextView) findViewById(R.id.finish_status);
        fund_record_null = findViewById(R.id.fund_record_null);
    }

    /**
     * Every row exposes the same title and value ids, so each lookup is scoped to its own row
     * container. Only the second row shows its info icon, and only the fifth row has the extra
     * date view used for the hold date.
     */
    private void initItems() {
        firstTitle = (TextView) firstView.findViewById(R.id.title);
        secondTitle = (TextView) secondView.findViewById(R.id.title);
        thirdTitle = (TextView) thirdView.findViewById(R.id.title);
        fourthTitle = (TextView) fourthView.findViewById(R.id.title);
        fifthTitle = (TextView) fifthView.findViewById(R.id.title);
        sixthTitle = (TextView) sixthView.findViewById(R.id.title);
        firstValue = (TextView) firstView.findViewById(R.id.value);
        secondValue = (TextView) secondView.findViewById(R.id.value);
        thirdValue = (TextView) thirdView.findViewById(R.id.value);
        fourthValue = (TextView) fourthView.findViewById(R.id.value);
        fifthValue = (TextView) fifthView.findViewById(R.id.value);
        sixthValue = (TextView) sixthView.findViewById(R.id.value);
        secondImg = (ImageView) secondView.findViewById(R.id.info_img);
        secondImg.setVisibility(View.VISIBLE);
        fifthTime = (TextView) fifthView.findViewById(R.id.date);
    }


    /**
     * Rows one, three and five use GRAY_COLOR and rows two, four and six use white, which gives
     * alternating stripes.
     */
    private void initItemColors() {

        firstView.setBackgroundColor(GRAY_COLOR);
        thirdView.setBackgroundColor(GRAY_COLOR);
        fifthView.setBackgroundColor(GRAY_COLOR);

        secondView.setBackgroundColor(Color.WHITE);
        fourthView.setBackgroundColor(Color.WHITE);
        sixthView.setBackgroundColor(Color.WHITE);
    }


    /**
     * Only the first four row titles are fixed. bindViewData sets the fifth and sixth titles per
     * response, because they differ for strategy funds.
     */
    private void bindCommonViewData() {
        firstTitle.setText(getString(R.string.fund_pledge_detail_item_title_1));
        secondTitle.setText(getString(R.string.fund_pledge_detail_item_title_2));
        thirdTitle.setText(getString(R.string.fund_pledge_detail_item_title_3));
        fourthTitle.setText(getString(R.string.fund_pledge_detail_item_title_4));
    }


    /**
     * Every clickable view here goes to the shared onClick switch by view id. Record rows use
     * their own item listener instead.
     */
    private void bindViewEvents() {
        change.setOnClickListener(this);
        pause.setOnClickListener(this);
        finish.setOnClickListener(this);
        secondImg.setOnClickListener(this);
        titleView.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        record_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the transaction result for the tapped record as a plan transaction. Rows
                // with no applyId do nothing.
                DMfundPlanRecord record = adapter.getItem(position);
                if (record != null && !TextUtils.isEmpty(record.getApplyId())) {
                    toPledgeResult(record.getApplyId());
                }
            }
        });
    }


    private void toPledgeResult(String applyId) {
        FundNavigator.openResult(this, applyId, FundTransactionType.TYPE_PLAN.getKey());
    }

    /**
     * Pause and finish both go through the password keyboard and carry the clicked id along.
     * Change and the title row read code and strategy flag from detail, which a successful detail
     * load fills.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.finish:
                showPasswordView(v.getId());
                break;
            case R.id.change:
                FundNavigator.openPledgeSetting(this, detail.getCode(), protocol);
                break;
            case R.id.pause:
                showPasswordView(v.getId());
                break;
            case R.id.fund_title_view:
                if (detail.getStrategyFund()) {
                    FundNavigator.openStrategyDetail(this, detail.getCode());
                } else {
                    AppNavigator.openFundDetail(this, detail.getCode());
                }
                break;
            case R.id.info_img:
                // The icon's on-screen x and y are passed along so the next-pay-date tip is drawn
                // next to the icon.
                int x[] = new int[2];
                secondImg.getLocationOnScreen(x);
                showContetTipView(x[0], x[1], getString(R.string.fund_pledge_next_pay_date_info));
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls back to the top and reloads on every resume, so returning from the settings or
     * result screens shows current plan data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
        requestViewData();
    }

    /**
     * Starts the record load first, then the detail load. Both detail callbacks end the
     * pull-to-refresh gesture and hide the loading dialog.
     */
    private void requestViewData() {

        requestForPlanRecord();

        showLoadingDialog(R.string.loading);
        // An empty or null protocol shows an error toast.
        if (TextUtils.isEmpty(protocol)) {
            toast("请求数据异常，请稍后再试");
        }

        // Shows the protocol number through a formatted string resource.
        protocol_info.setText(getString(R.string.fund_pledge_detail_protocol_no, protocol));

        manager.getPledgeDetail(new ViewModelResponseListener<VMfundPledgeDetail>() {
            @Override
            public void onSuccess(VMfundPledgeDetail responseModel, boolean flag) {
                super.onSuccess(responseModel, flag);
                refreshView.onRefreshComplete();
                hideLoadingDialog();
                contentView.setVisibility(View.VISIBLE);
                bindViewData(responseModel);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                refreshView.onRefreshComplete();
                // On failure the whole content area is hidden, so no stale detail stays visible.
                contentView.setVisibility(View.GONE);
                hideLoadingDialog();
                if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                    toast(errorModel.getError().getMessage());
                }
                return super.onFailure(errorModel);
            }
        }, protocol);

    }

    /**
     * A null response changes nothing, and any earlier detail and views remain.
     */
    private void bindViewData(VMfundPledgeDetail responseModel) {
        if (responseModel != null) {
            detail = responseModel;
            title.setText(responseModel.getName());
            type.setText(responseModel.getCategory());

            if (!TextUtils.isEmpty(responseModel.getPlanStatusDesc())) {
                status.setText(responseModel.getPlanStatusDesc());
                status.setVisibility(View.VISIBLE);
            } else {
                status.setVisibility(View.INVISIBLE);
            }
            code.setText(responseModel.getCode());
            amount.setText(getString(R.string.fund_pledge_amount, responseModel.getAmount()));
            time.setText(getString(R.string.fund_pledge_pay_time, responseModel.getFixPlanDate()));

            firstValue.setText(responseModel.getSignDate());
            secondValue.setText(responseModel.getNextPlanDate());
            thirdValue.setText(responseModel.getTotalPeriodsNum());
            fourthValue.setText(responseModel.getTotalAmount());

            // For an ordinary fund all six rows show, and row five carries hold amount and
            // optional hold date. For a strategy fund, row five is relabelled with the sixth title
            // and shows the bank name, while row six, fund code and category are hidden.
            if (!responseModel.getStrategyFund()) {
                fifthTitle.setText(getString(R.string.fund_pledge_detail_item_title_5));
                sixthTitle.setText(getString(R.string.fund_pledge_detail_item_title_6));
                fifthValue.setText(responseModel.getTotalHoldAmount());
                if (!TextUtils.isEmpty(responseModel.getTotalHoldDate())) {
                    fifthTime.setVisibility(View.VISIBLE);
                    fifthTime.setText(responseModel.getTotalHoldDate());
                } else {
                    fifthTime.setVisibility(View.GONE);
                }
                sixthView.setVisibility(View.VISIBLE);
                sixthValue.setText(responseModel.getBankNameForView());
                code.setVisibility(View.VISIBLE);
                type.setVisibility(View.VISIBLE);
            } else {
                fifthTitle.setText(getString(R.string.fund_pledge_detail_item_title_6));
                fifthValue.setText(responseModel.getBankNameForView());
                fifthTime.setVisibility(View.GONE);
                sixthView.setVisibility(View.GONE);
                code.setVisibility(View.GONE);
                type.setVisibility(View.GONE);
            }

            checkBtnStatus();
        }
    }

    /**
     * A non-empty plan end type switches to the ended-status area, with its description in
     * parentheses. Otherwise the plan status chooses: "A" shows the buttons with pause text and
     * change enabled; "P" shows them with change disabled and reset text on the pause button; "H"
     * shows the ended area. Any other status leaves visibility as it was.
     */
    private void checkBtnStatus() {

        if (detail != null) {
            if (!TextUtils.isEmpty(detail.getPlanEndType())) {
                finish_status_view.setVisibility(View.VISIBLE);
                normal_bottom_view.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(detail.getPlanEndTypeDesc())) {
                    finish_status.setText("(" + detail.getPlanEndTypeDesc() + ")");
                }
            } else {
                change.setEnabled(true);
                pause.setEnabled(true);
                finish.setEnabled(true);

                // The pause button's text set here later decides in checkTorequest whether
                // pausePlan or resumePlan is sent.
                if ("A".equals(detail.getPlanStatus())) {
                    normal_bottom_view.setVisibility(View.VISIBLE);
                    finish_status_view.setVisibility(View.GONE);
                    pause.setText(getString(R.string.fund_pledge_pause));
                    change.setEnabled(true);
                } else if ("P".equals(detail.getPlanStatus())) {
                    normal_bottom_view.setVisibility(View.VISIBLE);
                    finish_status_view.setVisibility(View.GONE);
                    change.setEnabled(false);
                    pause.setText(getString(R.string.fund_pledge_reset));
                } else if ("H".equals(detail.getPlanStatus())) {
                    normal_bottom_view.setVisibility(View.GONE);
                    finish_status_view.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * 加载查询数据
     */
    private void requestForPlanRecord() {
        // Resets paging to a fresh load with 20 records per page, sent under the keys "page" and
        // "size".
        pageLoaderParam.reset();
        pageLoaderParam.setPageKey("page");
        pageLoaderParam.setSizeKey("size");
        pageLoaderParam.setPageSize(20);
        needResetData = true;

        mPageLoader.loadPage(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                // Reads and clears the flag in the same step, so only the first sendRequest after
                // a reset clears rows and later pages append.
                final boolean reset = needResetData;
                needResetData = false;
                FundApiManager.getInstance().getPlanRecord(new AopResponseListener<DMRfundPlanRecord>() {
                    @Override
                    public void onSuccess(DMRfundPlanRecord responseModel, boolean errorDetected) {
                        super.onSuccess(responseModel, errorDetected);

                        // Null or empty data swaps the list for the empty-records placeholder.
                        if (responseModel.getData() == null || responseModel.getData().size() == 0) {
                            fund_record_null.setVisibility(View.VISIBLE);
                            record_list.setVisibility(View.GONE);
                        } else {
                            fund_record_null.setVisibility(View.GONE);
                            record_list.setVisibility(View.VISIBLE);
                        }

                        // The page loader is told how many records arrived only when data is
                        // non-null.
                        if (responseModel.getData() != null) {
                            mPageLoader.onPageLoaded(responseModel.getData().size());
                        }
                        // The first page of each load clears old rows before appending so a
                        // reload does not duplicate them.
                        if (reset) {
                            adapter.clearData();
                        }

                        adapter.addMoreData(responseModel.getData());
                        adapter.notifyDataSetChanged();
                        // Both scroll calls bring the outer scroll view back to the top after the
                        // list grows.
                        refreshView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
                        refreshView.getRefreshableView().scrollTo(0, 0);
                        // Attaches the adapter only when the list has none yet, so a later page
                        // does not reset the list's adapter.
                        if (record_list != null && record_list.getAdapter() == null) {
                            record_list.setAdapter(adapter);
                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {

                        if (errorModel.isBusinessError()) {
                            if (!TextUtils.isEmpty(errorModel.getError().getMessage())) {
                                toast(errorModel.getError().getMessage());
                            }
                        }
                        return super.onFailure(errorModel);
                    }
                }, pageLoaderParam, protocol);
            }
        }, true);
    }

    /**
     * Builds a fresh cancelable password keyboard each time. Cancel does nothing, forgot-password
     * opens identity verification, and a finished entry passes the password and the clicked id on
     * to requestForPublicKey.
     */
    private void showPasswordView(final int id) {
        keyBoard = FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputCancel() {

            }

            @Override
            public void onForgotPwd() {
                forgetFundPwd();
            }

            @Override
            public void onInputFinish(String pwd) {
                requestForPublicKey(pwd, id);
            }
        }).setCancelable(true).build();
        keyBoard.show();
    }

    /**
     * The back action closes an open password keyboard first, and leaves the screen only when none
     * is showing.
     */
    @Override
    protected void clickedLeft() {
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
        } else {
            finish();
        }
    }


    /**
     * A pull calls requestViewData, which itself starts requestForPlanRecord, and then calls
     * requestForPlanRecord directly.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        requestViewData();
        requestForPlanRecord();
    }


    /**
     * The loading dialog cannot be cancelled here. It is hidden by this request's failure path, by
     * a missing key, or by the pause, resume or cancel callbacks.
     */
    private void requestForPublicKey(final String pwd, final int id) {
        showUnCancelableLoadingDialog(R.string.loading);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                // With a non-empty key, the loading dialog stays up until the pause, resume or
                // cancel callback hides it.
                if (responseModel != null && !TextUtils.isEmpty(responseModel.getOrignalPublicKey())) {
                    checkTorequest(pwd, responseModel.getOrignalPublicKey(), id);
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                    toast(errorModel.getError().getMessage());
                }
                return super.onFailure(errorModel);
            }
        });
    }


    /**
     * Finish always sends cancelPlan. For pause, the button text decides. After status "A" the
     * text equals the pause string, so pausePlan is sent. After "P" it shows the reset string, so
     * resumePlan is sent.
     */
    private void checkTorequest(String pwd, String publickey, final int id) {
        switch (id) {
            case R.id.finish:
                requestFundCancel(pwd, publickey, id);
                break;
            case R.id.pause:
                if (pause.getText().equals(getString(R.string.fund_pledge_pause))) {
                    requestFundPause(pwd, publickey, id);
                } else {
                    requestFundResume(pwd, publickey, id);
                }
                break;
            default:
                break;
        }
    }

    //暂停
    private void requestFundPause(String pin, String key, final int id) {
        // With no protocol, no request can be made, so the dialog opened by requestForPublicKey is
        // closed here.
        if (TextUtils.isEmpty(protocol)) {
            hideLoadingDialog();
            return;
        }
        FundApiManager.getInstance().pausePlan(new AopResponseListener<ObjectErrorDetectableModel>() {
            @Override
            public void onSuccess(ObjectErrorDetectableModel responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                // Reloads detail and records, so the status and buttons reflect the paused plan.
                hideLoadingDialog();
                requestViewData();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                handleError(errorModel, id);
                return super.onFailure(errorModel);
            }
        }, protocol, pin, key);
    }

    //重启
    private void requestFundResume(String pin, String key, final int id) {
        // Same guard as the pause request: with no protocol, it closes the waiting dialog and
        // sends nothing.
        if (TextUtils.isEmpty(protocol)) {
            hideLoadingDialog();
            return;
        }
        FundApiManager.getInstance().resumePlan(new AopResponseListener<ObjectErrorDetectableModel>() {
            @Override
            public void onSuccess(ObjectErrorDetectableModel responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                // Reloads, so the pause button returns to pause text when the new status comes
                // back as "A".
                hideLoadingDialog();
                requestViewData();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                handleError(errorModel, id);
                return super.onFailure(errorModel);
            }
        }, protocol, pin, key);
    }

    /**
     * Same guard and callback shape as pause and resume, but calls cancelPlan.
     */
    private void requestFundCancel(String pin, String key, final int id) {
        if (TextUtils.isEmpty(protocol)) {
            hideLoadingDialog();
            return;
        }
        FundApiManager.getInstance().cancelPlan(new AopResponseListener<ObjectErrorDetectableModel>() {
            @Override
            public void onSuccess(ObjectErrorDetectableModel responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                // Reloading after cancel lets checkBtnStatus swap to the ended-status area once
                // the server reports an end type.
                hideLoadingDialog();
                requestViewData();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                handleError(errorModel, id);
                return super.onFailure(errorModel);
            }
        }, protocol, pin, key);
    }


    /**
     * Error codes -20040 and -20041 with a message each open their own password dialog. Any other
     * business error with a message becomes a toast. A null error, or a code match without a
     * message, falls through silently, apart from the toast branch.
     */
    private void handleError(ObjectErrorDetectableModel errorModel, int id) {
        if (errorModel.getError() != null) {
            // Passes the id on, so the retry dialog can reopen the keyboard for the same action,
            // pause or finish.
            if (errorModel.getError().getCode() == -20040 && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                showPWDErrorDlg(errorModel.getError().getMessage(), id);
            } else if (errorModel.getError().getCode() == -20041 && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                showPWDError5Dlg(errorModel.getError().getMessage());
            } else if (!TextUtils.isEmpty(errorModel.getError().getMessage()) && errorModel.isBusinessError()) {
                if (!TextUtils.isEmpty(errorModel.getError().getMessage())) {
                    toast(errorModel.getError().getMessage());
                }

            }
        }
    }

    /**
     * Cancel reopens the password keyboard for the same action id, and ok opens the
     * forgot-password identity flow. The dialog is hidden after either button.
     */
    private void showPWDErrorDlg(final String msg, final int id) {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(msg);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.fund_reset_pay_pwd));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));

        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        showPasswordView(id);
                        break;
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

    /**
     * Unlike showPWDErrorDlg, no button offers a retry. Only ok acts, by opening the
     * forgot-password flow, and any other button just closes the dialog.
     */
    private void showPWDError5Dlg(String msg) {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(msg);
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
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }


    /**
     * Used both by the keyboard's forgot-password link and by the ok button of both password error
     * dialogs.
     */
    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(this);
    }
}
