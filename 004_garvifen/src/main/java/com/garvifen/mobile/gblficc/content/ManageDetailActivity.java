/*
 * Shows one investment product's detail page and hands buying off to other screens. A
 * ManageDetailPresenter, created through createPresenter, loads the product for the sid taken from
 * the launching intent. It calls back into the view methods, which fill the text views, replace
 * the mortgage and security adapters' items, and store the URLs that later clicks open. Pull to
 * refresh and the invest button call the presenter again, and the account result in
 * setAccountStatus chooses between the trade and register screens. The toolbar title view is built
 * in onCreate, before data arrives, because showManageDetailSubject writes into its image and text
 * views.
 */
package com.garvifen.mobile.gblficc.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.ui2.ToolbarAttacher;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.ManageDetailBean;
import com.garvifen.mobile.gblficc.content.adapter.EnsureAdapter;
import com.garvifen.mobile.gblficc.content.adapter.MortgageAdapter;
import com.garvifen.mobile.gblficc.content.presenter.ManageDetailPresenter;
import com.garvifen.mobile.gblficc.util.ActivityRouter;
import com.garvifen.mobile.gblficc.util.ExternalActivityLauncher;
import com.garvifen.mobile.gblficc.util.PdfViewer;
import com.garvifen.mobile.gblficc.views.widget.RigidGridView;
import com.garvifen.mobile.gblficc.views.widget.SpaceItemDecoration;
import com.garvifen.ui.listview.GarvifenPtrView;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Calendar;

/**
 * Each show method replaces the click listener it sets, so a repeated call leaves only the latest
 * data wired to clicks.
 */
public class ManageDetailActivity extends BaseActivity implements ManageContract.ManageDetailView {
    private TextView subTitleView;
    private ImageView subImageView;
    private TextView mortgageDesView;
    private TextView taxPerView;
    private TextView taxTimeView;
    private TextView taxIncomeTextView;
    private TextView taxTimeTextView;
    private TextView taxTimeUtilView;
    private TextView incomeMethodView;
    private TextView transferView;
    private TextView totalMoneyView;
    private TextView lastInvestView;
    private TextView beginMoneyView;
    private TextView increaseMoneyView;
    private TextView ensureView;
    private TextView mortgageDetailView;
    private RecyclerView mortgageList;
    private MortgageAdapter mortgageAdapter;
    private Button investButton;
    private GarvifenPtrView ptrView;
    private ViewGroup buyRecordGroup;
    private RigidGridView ensureGrid;
    private EnsureAdapter ensureAdapter;
    /**
     * Copied from the last subject so the share menu can format its title and description. Both
     * stay null until showManageDetailSubject runs.
     */
    private String term;
    private String rate;
    /**
     * Product id read from the launching intent in onCreate; getStringExtra yields null when the
     * extra is missing. It feeds detail loading, trade and register routing, and the share URL.
     */
    private String sid;
    /**
     * URLs stored by the show callbacks and read only when their click targets fire. Each is null
     * until its callback arrives and is passed to openWebInfo as it stands.
     */
    private String agreementInfo;
    private String securityOpenUrl;
    private String mortgageOpenUrl;
    private ViewGroup mortgageGroup;
    private ViewGroup productGroup;
    private ViewGroup securityGroup;
    private ViewGroup problemsGroup;
    /**
     * Empty, so the share URL begins directly with the host.
     */
    private String sharePrefix = "";
    /**
     * Product name kept for the purchase tracking label and the share description.
     */
    private String productName;

    /**
     * Assigned only in ensurePresenter. Every presenter call below relies on createPresenter
     * having run first.
     */
    ManageDetailPresenter manageDetailPresenter;

    /**
     * Delegates to ensurePresenter, which both builds the presenter and stores it in
     * manageDetailPresenter, so the returned object and the field are the same instance.
     */
    @Override
    protected BasePresenter2 createPresenter () {
        return ensurePresenter();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_detail);
        // Runs getTitleView, which binds subImageView and subTitleView for showManageDetailSubject
        // to fill later.
        setAppbar(createAppbar());
        setUpViews();
        // The refresh, invest and share handlers read the sid field when they fire, not when they
        // are registered.
        sid = getIntent().getStringExtra("sid");

    }

    public void setUpViews () {
        mortgageDesView = (TextView) findViewById(R.id.mortgage_des);
        taxPerView = (TextView) findViewById(R.id.tv_tax_per);
        taxTimeView = (TextView) findViewById(R.id.tv_tax_time);
        taxIncomeTextView = (TextView) findViewById(R.id.tv_tax_income_text);
        taxTimeTextView = (TextView) findViewById(R.id.tv_tax_time_text);
        taxTimeUtilView = (TextView) findViewById(R.id.tv_tax_time_util);
        incomeMethodView = (TextView) findViewById(R.id.tv_manage_detail_income_method);
        transferView = (TextView) findViewById(R.id.tv_manage_detail_transfer);
        totalMoneyView = (TextView) findViewById(R.id.tv_manage_detail_total_money);
        lastInvestView = (TextView) findViewById(R.id.tv_manage_detail_last_invest);
        beginMoneyView = (TextView) findViewById(R.id.tv_manage_detail_begin_money);
        increaseMoneyView = (TextView) findViewById(R.id.text_manage_detail_increase_money);
        ensureView = (TextView) findViewById(R.id.tv_manage_detail_invest_ensure);
        // Uses the same id as mortgageDesView, so both fields refer to one view. That view shows
        // the mortgage text, and its click opens the mortgage URL.
        mortgageDetailView = (TextView) findViewById(R.id.mortgage_des);
        mortgageList = (RecyclerView) findViewById(R.id.mortgage_list);
        investButton = (Button) findViewById(R.id.invest_fire);
        mortgageGroup = (ViewGroup) findViewById(R.id.mortgage_group);
        productGroup = (ViewGroup) findViewById(R.id.manage_product_group);
        securityGroup = (ViewGroup) findViewById(R.id.manage_security_group);
        problemsGroup = (ViewGroup) findViewById(R.id.problems_group);
        // The mortgage list scrolls sideways, with manage_hor_space, converted to pixels, passed
        // to SpaceItemDecoration.
        LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        layoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        mortgageList.setLayoutManager(layoutManger);
        mortgageAdapter = new MortgageAdapter(this);
        // Item clicks ignore position and data and open mortgageOpenUrl, the value stored by the
        // latest showManageDetailMortgage.
        mortgageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (View view, int position, Object data) {
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        mortgageOpenUrl, ManageDetailActivity.this.getString(R.string.text_manage_mortgage_detail));
            }
        });
        mortgageList.setAdapter(mortgageAdapter);
        int m = ManageDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.manage_hor_space);
        mortgageList.addItemDecoration(new SpaceItemDecoration(m));
        ptrView = (GarvifenPtrView) findViewById(R.id.ptrview);
        ptrView.setLoadListener(new GarvifenPtrView.PtrLoadListener() {
            @Override
            public void onRefresh (PtrFrameLayout frameLayout) {
                // A pull refresh passes false where the first load in onPresenterCreated passes
                // true.
                manageDetailPresenter.loadManageDetail(sid, false);
            }
        });
        // Taps within 800 ms of the last handled one are dropped, so one burst starts only one
        // account check. A logged-in user triggers loadAccount, whose answer returns through
        // setAccountStatus. Otherwise login starts with an intent naming this activity's class,
        // and onNewIntent repeats the account check when an intent reaches this instance.
        investButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick (View v) {
                if (LoginUtil.isLoggedIn(ManageDetailActivity.this)) {
                    manageDetailPresenter.loadAccount(true);
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(ManageDetailActivity.this, "com.garvifen.mobile.gblficc.content.ManageDetailActivity");
                    ExternalActivityLauncher.startLogin(ManageDetailActivity.this, intent);
                }
            }
        });
        buyRecordGroup = (ViewGroup) findViewById(R.id.buy_record);
        buyRecordGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                EventTracker.trackEvent(ManageDetailActivity.this, "oversea_product_customer_purchasing_history_click");
                // agreementInfo is set only by showAgreementInfo, and the page title reuses the
                // mortgage detail string.
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        agreementInfo, ManageDetailActivity.this.getString(R.string.text_manage_mortgage_detail));
            }
        });
        ensureGrid = (RigidGridView) findViewById(R.id.ensure_grid);
        ensureAdapter = new EnsureAdapter(this);
        // Any security item opens securityOpenUrl, whichever item was tapped.
        ensureAdapter.setOnItemClickListener(new EnsureAdapter.EnsureClickListener() {
            @Override
            public void onItemClick (Object item) {
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        securityOpenUrl, ManageDetailActivity.this.getString(R.string.text_manage_mortgage_detail));
            }
        });
        ensureGrid.setAdapter(ensureAdapter);
        mortgageDesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        mortgageOpenUrl, ManageDetailActivity.this.getString(R.string.text_manage_mortgage_detail));
            }
        });
    }


    /**
     * Repeats the invest button's account request, so a new intent for this instance continues the
     * purchase path through setAccountStatus.
     */
    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        manageDetailPresenter.loadAccount(true);
    }

    /**
     * Called once from onCreate, and its title view is the only place subImageView and
     * subTitleView get assigned.
     */
    public ToolbarAttacher createAppbar () {
        return new ToolbarHelper.Builder(this)
        .setCustomTitle(getTitleView())
        .setDividerVisible(false)
        .setBackgroundColor(getResources().getColor(R.color.blue5))
        .setNavigationIcon(R.drawable.bg_back_white_selector)
        .build();

    }



    public View getTitleView () {
        //自定义标题布局
        View view = View.inflate(this, R.layout.layout_detail_title, null);
        subImageView = (ImageView) view.findViewById(R.id.image_manage_sub);
        subTitleView = (TextView) view.findViewById(R.id.tv_manage_sub);
        return view;
    }

    @Override
    protected void onPresenterCreated () {
        manageDetailPresenter.loadManageDetail(sid, true);
    }

    /**
     * Each call replaces any earlier presenter with a new one and returns the value just assigned.
     */
    protected ManageDetailPresenter ensurePresenter () {
        return manageDetailPresenter = new ManageDetailPresenter();
    }


    @Override
    public void showManageDetailSubject (final ManageDetailBean.SubjectBean subject) {

        // Keeps term and rate for the share text and productName for tracking and sharing, then
        // fills the views bound in getTitleView and setUpViews.
        term = subject.term;
        rate = subject.rate;
        taxPerView.setText(subject.rate);
        taxTimeView.setText(subject.term);
        taxTimeUtilView.setText(subject.timeUnit);
        incomeMethodView.setText(subject.repaymentWays);
        transferView.setText(subject.transfer);
        totalMoneyView.setText(subject.estimateRaiseAmount);
        lastInvestView.setText(subject.surplusRaiseAmount);
        beginMoneyView.setText(subject.mininumInvestAmount);
        increaseMoneyView.setText(subject.unitInvestIncrement);
        ensureView.setText(subject.fundSecurity);
        subTitleView.setText(subject.name);
        productName = subject.name;
        ImageLoader2.load(subject.smallUrl, subImageView);
        // The listener captures this subject, so each call replaces the previous one and clicks
        // open the newest subject's openurl.
        productGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                EventTracker.trackEvent(ManageDetailActivity.this, "oversea_product_product_description_more_click");
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        subject.openurl, ManageDetailActivity.this.getString(R.string.text_manage_product_detail));
            }
        });

    }

    @Override
    public void showManageDetailMortgage (final ManageDetailBean.MortgageBean mortgage) {
        mortgageDetailView.setText(mortgage.mortgageDetail);
        // openurl ends up in two places: the field, read by item and description clicks, and the
        // captured bean, read by group clicks. Both reflect the latest call.
        mortgageAdapter.replaceItems(mortgage.mortgagelist);
        mortgageOpenUrl = mortgage.openurl;
        mortgageGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                EventTracker.trackEvent(ManageDetailActivity.this, "oversea_product_mortgage_details_more_click");
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        mortgage.openurl, ManageDetailActivity.this.getString(R.string.text_manage_mortgage_detail));
            }
        });
    }

    @Override
    public void showManageDetailEnsure (final ManageDetailBean.SecurityBean security) {
        // securityOpenUrl serves the grid item clicks, while the group click reads the captured
        // bean's openurl.
        ensureAdapter.replaceItems(security.securityList);
        securityOpenUrl = security.openurl;
        securityGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                EventTracker.trackEvent(ManageDetailActivity.this, "oversea_product_safety_more_click");
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        security.openurl, ManageDetailActivity.this.getString(R.string.text_manage_safe));
            }
        });
    }


    @Override
    public void setAccountStatus (boolean isRegistered, boolean isSuccess) {
        // Purchase starts only when the account check succeeded and the user is still logged in;
        // in every other case nothing happens.
        if (isSuccess && LoginUtil.isLoggedIn(this))
            startPurchase(isRegistered);
    }

    private void startPurchase (boolean isRegistered) {
        // String concatenation turns a missing productName into the label "product_name:null".
        EventTracker.trackEventWithLabel(this, "oversea_product_buy_click", "product_name:" + productName, 0);
        // Registered users go to the trade screen and others to registration, both for this sid.
        if (isRegistered)
            ActivityRouter.openManageTrade(this, sid);
        else
            ActivityRouter.openRegister(this, sid);
    }

    @Override
    public void showProblem (final String problem) {
        // The problem string itself is the URL opened, and a later call replaces this listener.
        problemsGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                EventTracker.trackEvent(ManageDetailActivity.this, "oversea_product_QA_click");
                ActivityRouter.openWebInfo(ManageDetailActivity.this,
                        problem, ManageDetailActivity.this.getString(R.string.text_manage_issue));
            }
        });
    }


    @Override
    public void showBuyStatus (int textStatus, boolean buttonStatus) {
        // textStatus is a string resource id, and buttonStatus alone decides whether the invest
        // button can be tapped.
        investButton.setText(this.getString(textStatus));
        investButton.setEnabled(buttonStatus);
    }

    @Override
    public void showAgreementInfo (String agreement) {
        agreementInfo = agreement;
    }


    public void showPdf (String urlStr) {
        PdfViewer.openPdf(this, urlStr);
    }

    @Override
    public void hideRefreshingView () {
        // Ends the pull-to-refresh indicator after a presenter load.
        ptrView.refreshComplete();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        // Only menu_share is handled here. Every item, shared or not, still goes to the
        // superclass, whose return value is used.
        switch (item.getItemId()) {
            case R.id.menu_share:
                EventTracker.trackEvent(this, "oversea_product_share_input");
                // Example: with host H and sid 42, the URL is H/gbldetail/share/42, since
                // sharePrefix is empty. String.concat needs a non-null argument, so the host and
                // sid must both be set.
                String url = sharePrefix.concat(
                        HostType.GBL.getHost())
                        .concat("/gbldetail/share/")
                        .concat(sid);
                // The title takes term then rate, and the description takes productName, term,
                // rate. Before the subject arrives, String.format prints these as null.
                String shareTitle = String.format(getString(R.string.text_detail_share_title), term, rate);
                String shareDes = String.format(getString(R.string.text_detail_share_des), productName, term, rate);
                ExternalActivityLauncher.startShare(this,
                        shareTitle, "",
                        shareDes, url);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    // Ignores clicks that come within THRESHOLD ms of the last handled one.
    abstract class ThrottledClickListener implements View.OnClickListener {
        /**
         * Starts at 0, so the first click is always handled because the current epoch time far
         * exceeds 800.
         */
        private long lastClickTime = 0;
        private final static long THRESHOLD = 800l;

        @Override
        public void onClick (View v) {
            // Example: a handled click at 10000 ms, then 10500 is ignored (500 is not above 800)
            // and 10801 is handled (801). A gap of exactly 800 is ignored. Only handled clicks
            // move lastClickTime, so ignored taps never extend the wait.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > THRESHOLD) {
                lastClickTime = currentTime;
                onThrottledClick(v);

            }
        }

        /**
         * Subclasses put the real action here, and it runs from onClick on the UI thread.
         */
        public abstract void onThrottledClick (View v);
    }
}
