/*
 * Shows one crowdfunding project: a reward list whose header holds the project summary (title,
 * banner, raised amount, progress bar, like and favorite buttons) and whose footer holds up to two
 * recommended projects and two recommended loans. onCreate builds every view through initView,
 * then onPresenterCreated asks the presenter for counts, recommendations and details, plus the
 * user's like and favorite state when isLogin is true. The presenter answers through the
 * IProjectSummary callbacks, which fill views and set requestLike and requestFavorite; those flags
 * decide whether the next button press marks or unmarks. Later resumes repeat all requests, and a
 * connectivity receiver refreshes a network tip.
 */
package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.lib.host_interact.GarvifenShareInfoReader;
import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.intent.HostIntent;
import com.garvifen.mobile.crowdfunding.intent.InternalIntent;
import com.garvifen.mobile.crowdfunding.manager.GarvifenStatisticsManager;
import com.garvifen.mobile.crowdfunding.model.FundingLike;
import com.garvifen.mobile.crowdfunding.model.FundingLikeCount;
import com.garvifen.mobile.crowdfunding.model.FundingProject;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingRecommen;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.model.enums.LoanStatus;
import com.garvifen.model.enums.ProjectStatus;
import com.garvifen.mobile.crowdfunding.presenter.ProjectSummaryPresenter;
import com.garvifen.mobile.crowdfunding.utils.FileConfig;
import com.garvifen.mobile.crowdfunding.view.IProjectSummary;
import com.garvifen.mobile.crowdfunding.view.impl.adapter.ProjectRewardAdapter;
import com.garvifen.mobile.crowdfunding.view.impl.adapter.ProjetSummryPagerAdapter;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.crowdfunding.widget.Format;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.garvifen.ui.listview.GarvifenListView;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProjectSummary extends BaseActivity<ProjectSummaryPresenter> implements View.OnClickListener, IProjectSummary {

    /**
     * Set while the reward support-tip dialog is built and shown; the dialog's button listener
     * dismisses it and resets the field to null.
     */
    private Dialog mSupportTipDlg = null;
    /**
     * Whole recommendation response kept by showRecommend; the interest_1 and interest_2 clicks
     * read its project list by index 0 and 1.
     */
    public FundingRecommen mRecommenData = null;
    /**
     * Recommended loans from the last showRecommend, null before the first response;
     * toLoanDetailOrTransferDetail indexes into it for the interest_3 and interest_4 cards.
     */
    public List<FundingRecommen.RecommendLoanListBean> loan = null;
    TextView mEmptyView;
    GarvifenListView mRewardList;

    TextView mTitle;
    ViewGroup mSummary;
    ViewGroup mVGInterest;
    TextView mIntroduction;
    TextView mInterestTitle1;
    TextView mInterestTitle2;
    View mInterestTitleDivider;
    View mRecommandFoundingLoanDivider;
    View mLoanRecommandsTitleDivider;
    ViewGroup mVGInterest1;
    ViewGroup mVGInterest2;
    ViewGroup mVGInterest3;
    ViewGroup mVGInterest4;
    TextView mlabelTimeTips;

    TextView mAmount;
    TextView mDayOut;
    TextView mPerson;
    TextView mProgress;
    ProjectSeekBar rate;
    TextView mTotalAmount;

    /**
     * True when the project counts as favorited, from the last showThisFavorite or a successful
     * mark; the favorite button sends an unmark request when true and a mark request when false.
     */
    boolean requestFavorite = false;
    /**
     * Same rule as requestFavorite for the like button: set by showThisLike and by successful mark
     * or unmark responses, read by the like click listeners.
     */
    boolean requestLike = false;
    TextView mBtnLogin;
    /**
     * Block of progress items in the summary header; bindData hides it for SCHEDULED projects and
     * shows it for INITIATED and OPENED ones.
     */
    View progressItemsContainer;
    /**
     * 是否是onResume直接调用，或者从startactivityforResult返回调用
     */
    boolean isResume = false;

    private View mBannerViewContainer;

    /**
     * Replaced by the detail's banner image list in initBannerView, where its size decides whether
     * the page indicator is shown.
     */
    List<String> bannerImages = new ArrayList<>();
    private AutoScrollViewPager mBannerViewPager;
    /**
     * Project id read from the "projectid" extra by init; passed to every presenter request and
     * used to drop reward responses that belong to another project.
     */
    private String projectId = "";
    Button mLike;
    Button mFavorite;
    Button mProjectDesc;
    private TextView mNetworktips = null;
    View mUnLoginTipsArea;
    ProjectRewardAdapter mRewardAdapter;
    LayoutInflater mInflater;
    /**
     * Latest detail stored by showDetails and handed to the description screen on title and
     * description clicks; bindData and initBannerView take a parameter of the same name that
     * shadows it.
     */
    FundingProjectDetail mFundingProjectDetail;
    Context mContext;

    @Override
    protected ProjectSummaryPresenter createPresenter() {
        return new ProjectSummaryPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_summary);
        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        initView();
    }

    /**
     * Fires on every connectivity-change broadcast and re-evaluates the network tip, so the tip
     * follows switches between Wi-Fi, mobile data and no network.
     */
    private BroadcastReceiver mNetworkStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            setNetworkTipsText(mNetworktips);
        }
    };

    /**
     * Called once at the end of initView; onDestroy unregisters the same receiver, so registration
     * spans the whole activity lifetime.
     */
    private void registerNetowrkStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkStateChangedReceiver, filter);
    }

    private void unregisterNeteorkStateReceiver() {
        if (mNetworkStateChangedReceiver != null) {
            unregisterReceiver(mNetworkStateChangedReceiver);
        }
    }

    /**
     * Logged in here means the shared user bean has a non-empty access token; null or "" returns
     * false. The token is read again on every call, so a login finished in another screen counts
     * at the next check.
     */
    public boolean isLogin() {
        String mToken = GarvifenShareInfoReader.readGarvifenUserBean(AppContext.getInstance().getContext()).getAccess_token();
        if (TextUtils.isEmpty(mToken)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the header (mSummary) and footer (mVGInterest) from their own layouts and attaches
     * them to the reward list. The like and favorite listeners set here work before details
     * arrive; bindData later replaces them with versions that also log statistics.
     */
    void initView() {

        setAppbar(R.string.title_nav_funding_detail);
        // init may call finish and return "" when the intent carries no id, so later requests can
        // run with an empty id until the activity closes.
        projectId = init();
        mSummary = (ViewGroup) mInflater.inflate(R.layout.wt_act_project_summary, null);
        mVGInterest = (ViewGroup) mInflater.inflate(R.layout.wt_act_interests, null);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mRewardList = (GarvifenListView) findViewById(R.id.act_project_main_list);
        ViewGroup vgTitle1 = (ViewGroup) mVGInterest.findViewById(R.id.interest_title1);
        ViewGroup vgTitle2 = (ViewGroup) mVGInterest.findViewById(R.id.interest_title2);
        mInterestTitleDivider = mVGInterest.findViewById(R.id.interest_title_divider);
        mRecommandFoundingLoanDivider = mVGInterest.findViewById(R.id.relative_founding_recommand_loan_divider);
        mLoanRecommandsTitleDivider = mVGInterest.findViewById(R.id.loan_recommands_title_divider);
        mInterestTitle1 = (TextView) vgTitle1.findViewById(R.id.left);
        mInterestTitle2 = (TextView) vgTitle2.findViewById(R.id.left);
        // Mode.NONE turns off pull-to-refresh on the list; showDetails and showError still call
        // refreshComplete to end any refresh state.
        mRewardList.setMode(PtrFrameLayout.Mode.NONE);
        progressItemsContainer = mSummary.findViewById(R.id.itemContainer);

        mTitle = (TextView) mSummary.findViewById(R.id.title);
        mIntroduction = (TextView) mSummary.findViewById(R.id.description);
        mBannerViewContainer = mSummary.findViewById(R.id.bannerViewContainer);
        mProjectDesc = (Button) mSummary.findViewById(R.id.btn_project_desc);
        mLike = (Button) mSummary.findViewById(R.id.like);
        mFavorite = (Button) mSummary.findViewById(R.id.favorite);
        mProgress = (TextView) mSummary.findViewById(R.id.project_progress_tv);
        rate = (ProjectSeekBar) mSummary.findViewById(R.id.project_item_seekbar);
        mPerson = (TextView) mSummary.findViewById(R.id.project_item_person_num);
        mAmount = (TextView) mSummary.findViewById(R.id.project_item_amount);
        mDayOut = (TextView) mSummary.findViewById(R.id.project_item_day);
        mlabelTimeTips = (TextView) mSummary.findViewById(R.id.label_time_tip);


        mProjectDesc.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);

        // Tapping the hot-loan title returns RESULT_OK with extra "loan" = true to the caller and
        // closes this screen; overridePendingTransition after finish picks the slide-out exit
        // animation.
        mInterestTitle2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("loan", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.out_to_right);
            }
        });

        mTitle.setOnClickListener(this);
        mIntroduction.setOnClickListener(this);

        mRewardAdapter = new ProjectRewardAdapter(mContext, this);
        mRewardList.setWrapperAdapter(mRewardAdapter);
        // Summary goes above the reward rows and recommendations below them; showRecommendrror
        // later removes this footer when recommendations fail.
        mRewardList.addHeaderView(mSummary);
        mRewardList.addFooterView(mVGInterest);
        // Needs mSummary already inflated, because the login tip area lives inside the header.
        initLoginTipsArea();
        mVGInterest1 = (ViewGroup) mVGInterest.findViewById(R.id.interest_1);
        mVGInterest2 = (ViewGroup) mVGInterest.findViewById(R.id.interest_2);
        mVGInterest3 = (ViewGroup) mVGInterest.findViewById(R.id.interest_3);
        mVGInterest4 = (ViewGroup) mVGInterest.findViewById(R.id.interest_4);
        mVGInterest1.setOnClickListener(this);
        mVGInterest2.setOnClickListener(this);
        mVGInterest3.setOnClickListener(this);
        mVGInterest4.setOnClickListener(this);

        // Toggles on requestLike: a liked project sends unmark, otherwise mark; without a token
        // the user is sent to login instead.
        mLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (requestLike) {
                        mPresenter.unmarkLikeRequest(projectId);
                    } else {
                        mPresenter.markLikeeRequest(projectId);
                    }
                } else {
                    HostIntent.intentLogin(ProjectSummary.this, null);
                }
            }
        });

        mFavorite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (requestFavorite) {
                        mPresenter.unmarkFavoritRequest(projectId);
                    } else {
                        mPresenter.markFavoritRequest(projectId);

                    }
                } else {
                    HostIntent.intentLogin(ProjectSummary.this, null);
                }
            }
        });

        registerNetowrkStateReceiver();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        // init is called again only when the id is null; an empty string is kept as it is.
        if (projectId == null) {
            projectId = init();
        }
        mPresenter.favoriteNumber(projectId);
        mPresenter.likeNumber(projectId);
        mPresenter.getRecommen(projectId);
        mPresenter.getData(projectId);
        if (isLogin()) {
            mPresenter.isFavorite(projectId);
            mPresenter.isLike(projectId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            onPresenterCreated();
            initLoginTipsArea();
        }

        isResume = true;
    }

    /**
     * request first shows the empty view for a null detail or null ext; the header is filled only
     * when ext.project is present, so a null detail leaves the earlier header content untouched.
     */
    private void bindData(FundingProjectDetail mFundingProjectDetail) {
        request(mFundingProjectDetail);
        if (null != mFundingProjectDetail && null != mFundingProjectDetail.ext && null != mFundingProjectDetail.ext.project) {
            final FundingProject project = mFundingProjectDetail.ext.project;
            if (!TextUtils.isEmpty(String.valueOf(project.raiseAmount))) {
                // Raised amount is shown with two decimals and thousands separators after a yuan
                // sign.
                mAmount.setText("￥" + Format.getFormat2DecimalWithSeperator().format(project.raiseAmount));
            }
            if (!TextUtils.isEmpty(String.valueOf(project.timeOut))) {
                mDayOut.setText(Format.formatHourOfOut(project.openTime, project.timeOut));
            }

            if (!TextUtils.isEmpty(String.valueOf(project.raiseNumber))) {
                mPerson.setText(String.valueOf(project.raiseNumber) + "人");
            }

            // Status is matched case-insensitively against enum names. Initiated, scheduled and
            // opened projects label the time as remaining time, computed from openTime and timeOut
            // by Format.formatHourOfOut.
            if (project.status.equalsIgnoreCase(ProjectStatus.INITIATED.name()) ||
                    project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name()) ||
                    project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())) {

                if (!TextUtils.isEmpty(String.valueOf(project.timeOut))) {
                    mDayOut.setText(Format.formatHourOfOut(project.openTime, project.timeOut));

                }
                mlabelTimeTips.setText("距离结束时间");

                if (null != progressItemsContainer) {
                    // Scheduled projects hide the progress items; the other in-progress states
                    // show them again, which matters when the same header is bound a second time.
                    if (project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name())) {
                        progressItemsContainer.setVisibility(View.GONE);
                    } else {
                        progressItemsContainer.setVisibility(View.VISIBLE);
                    }
                }

            } else if (project.status.equalsIgnoreCase(ProjectStatus.FAILED.name()) ||
                    project.status.equalsIgnoreCase(ProjectStatus.ARCHIVED.name())||
                    project.status.equalsIgnoreCase(ProjectStatus.CANCELED.name())) {
                // Failed, archived and canceled projects show elapsed crowdfunding time taken from
                // the timeOut hours.
                mDayOut.setText(Format.formatToDayOrHoursFromHours(project.timeOut));
                mlabelTimeTips.setText("众筹耗时");
            } else {

                // Any other status, for example finished, uses finishTime - openTime when
                // finishTime is positive and falls back to the timeOut hours when it is 0 or
                // negative.
                if (project.finishTime <= 0) {
                    mDayOut.setText(Format.formatToDayOrHoursFromHours(project.timeOut));
                } else {
                    mDayOut.setText(Format.formatToDayOrHours(project.finishTime - project.openTime));
                }
                mlabelTimeTips.setText("众筹耗时");
            }

            // Bar runs 0 to 100 and the label starts at 0%, so a goal amount of 0 or less leaves
            // "已筹0%" and an empty bar.
            rate.setMax(100);
            mProgress.setText("已筹0%");
            mTotalAmount = (TextView) mSummary.findViewById(R.id.amount);
            // Goal amount is appended to the money sign as the raw number, without the separator
            // format used for the raised amount.
            String totalMoney = getString(R.string.money_logo) + project.goalAmount;
            mTotalAmount.setText(getString(R.string.summary_amount, totalMoney));

            // Worked example: raised 2500 of 10000 gives 25.0, so the bar shows 25 and the label
            // "已筹25.0%". Raised 1 of 3 gives 33.33..., label 33.3 with half-up rounding, bar 33.
            // Raised 9996 of 10000 gives 99.96, label "100.0" while the int cast truncates the bar
            // to 99.
            if (project.goalAmount > 0d) {
                int progress = (int) ((project.raiseAmount / project.goalAmount) * 100);
                DecimalFormat df = new DecimalFormat("###.0");
                String pro = new BigDecimal(((project.raiseAmount / project.goalAmount) * 100)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                mProgress.setText("已筹" + pro + "%");
                rate.setProgress(Integer.parseInt(new DecimalFormat("0").format(progress)));
            } else {
                rate.setProgress(0);
            }

            // After each layout, moves the percent label so it sits centred over the seek bar
            // thumb. From 51 to 94 it shifts 20 px further left, and at 95 and above by the
            // project_summary_progress_leftmargin dimension, so the label stays inside the bar.
            // Example: thumb centre 300, label width 80 gives margin 260 at progress 40 and 240 at
            // progress 70; negative margins clamp to 0.
            rate.setOnLayoutListener(new ProjectSeekBar.OnLayoutListener() {
                @Override
                public void onLayoutProgress(SeekBar seekBar, int progress) {
                    LinearLayout.LayoutParams paramsStrength = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    String value = mProgress.getText().toString();
                    if (progress >= 0 && progress <= 50) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - mProgress.getWidth() / 2;
                        if (leftmargin < 0) leftmargin = 0;
                        paramsStrength.leftMargin = leftmargin;
                    } else if (progress > 50 && progress < 95) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - mProgress.getWidth() / 2;
                        if (leftmargin < 0) leftmargin = 0;
                        paramsStrength.leftMargin = leftmargin;
                    } else if (progress >= 95) {
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - (int) getResources().getDimension(R.dimen.project_summary_progress_leftmargin) - mProgress.getWidth() / 2;
                        if (leftmargin < 0) leftmargin = 0;
                        paramsStrength.leftMargin = leftmargin;
                    }
                    mProgress.setLayoutParams(paramsStrength);
                }
            });

            mInterestTitle1.setText(getString(R.string.your_interest));
            mInterestTitle2.setText(getString(R.string.hot_loan));
            mTitle.setText(project.title);
            mIntroduction.setText(project.introduction);
            // Replaces the initView listener so that marking a like also logs "btn_bravo" with the
            // project title; project is final so the listener can capture it.
            mLike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        if (requestLike) {
                            mPresenter.unmarkLikeRequest(projectId);
                        } else {
                            mPresenter.markLikeeRequest(projectId);
                            statisticsEvent(ProjectSummary.this, "btn_bravo", project.title, 0);
                        }
                    } else {
                        HostIntent.intentLogin(ProjectSummary.this, null);
                    }
                }
            });

            // Same replacement for favorites, logging "btn_favorite" with the title when a mark is
            // sent.
            mFavorite.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        if (requestFavorite) {
                            mPresenter.unmarkFavoritRequest(projectId);
                        } else {
                            mPresenter.markFavoritRequest(projectId);
                            statisticsEvent(ProjectSummary.this, "btn_favorite", project.title, 0);
                        }
                    } else {
                        HostIntent.intentLogin(ProjectSummary.this, null);
                    }
                }
            });

            // Banner is set up last and only when the detail carries banner images.
            initBannerView(mFundingProjectDetail);
        }
    }

    /**
     * Forwards an event with label and count to the statistics manager using the application
     * context, so nothing holds on to this activity.
     */
    public void statisticsEvent(Context context, String event_key, String label, int acc) {
        GarvifenStatisticsManager.statisticsEvent(context.getApplicationContext(), event_key, label, acc);
    }

    /**
     * Static overload for events that have no label or count.
     */
    public static void statisticsEvent(Context context, String event_key) {
        GarvifenStatisticsManager.statisticsEvent(context.getApplicationContext(), event_key);
    }

    /**
     * Login tip area inside the header is visible only without a token; onResume calls this again
     * so the tip hides after a successful login.
     */
    private void initLoginTipsArea() {
        mUnLoginTipsArea = (View) mSummary.findViewById(R.id.interest_title);
        mBtnLogin = (TextView) mUnLoginTipsArea.findViewById(R.id.btn_to_login);
        if (isLogin()) {
            mUnLoginTipsArea.setVisibility(View.GONE);
        } else {
            mUnLoginTipsArea.setVisibility(View.VISIBLE);
            mBtnLogin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HostIntent.intentLogin(ProjectSummary.this, null);
                }
            });

        }
    }

    /**
     * Returns early when any level of the banner image list is null or empty, leaving any earlier
     * banner adapter in place.
     */
    private void initBannerView(FundingProjectDetail mFundingProjectDetail) {
        if (null == mFundingProjectDetail || null == mFundingProjectDetail.ext || null == mFundingProjectDetail.ext.images ||
                null == mFundingProjectDetail.ext.images.bannerImage || mFundingProjectDetail.ext.images.bannerImage.size() == 0) {
            return;
        }
        bannerImages = mFundingProjectDetail.ext.images.bannerImage;
        mBannerViewPager = (AutoScrollViewPager) mBannerViewContainer.findViewById(R.id.viewPager);
        View bannerView = mBannerViewContainer.findViewById(R.id.indicator);
        // Pager adapter gets the whole detail and the network tip view rather than just the image
        // list.
        ProjetSummryPagerAdapter adapter = new ProjetSummryPagerAdapter(this, mFundingProjectDetail, mNetworktips);
        mBannerViewPager.setAdapter(adapter);

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) mBannerViewContainer.findViewById(R.id.indicator);
        circlePageIndicator.setViewPager(mBannerViewPager);
        // One image hides the indicator with INVISIBLE, which keeps its space in the layout; two
        // or more show the dots.
        if (bannerImages.size() == 1) {
            circlePageIndicator.setVisibility(View.INVISIBLE);
        } else {
            circlePageIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads "projectid" as a side effect on the field, logs a page view with that id even when
     * empty, and finishes with "" when the id is empty or null. With no intent it returns the
     * current field value unchanged.
     */
    String init() {

        Intent intent = getIntent();
        if (intent != null) {
            projectId = intent.getStringExtra("projectid");
            statisticsEvent(this, "page_zcdetail", projectId, 0);
            if (TextUtils.isEmpty(projectId)) {
                finish();
                return "";
            }
        }
        return projectId;
    }

    void request(FundingProjectDetail mFundingProjectDetail) {
        // Empty view appears when the detail or its ext is null and hides otherwise; it doubles as
        // the retry button.
        if (mFundingProjectDetail == null || mFundingProjectDetail.ext == null) {
            showHideLoadingAndEmpty(true);
        } else {
            showHideLoadingAndEmpty(false);
        }

        if (projectId != null) {
            if (isLogin()) {
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNeteorkStateReceiver();
    }

    /**
     * Fills the reward rows; showDetails also calls it directly when logged in. If the first
     * reward names a different projectId the response is dropped. A placeholder reward whose
     * description is the select_reward string is put first as a heading row.
     */
    public void onEventMainThread(FundingProjectDetail response) {
        if (response == null) {
            return;
        }
        List<FundingReward> rewards = response.rewards;
        if (rewards != null && rewards.size() > 0) {
            if (!rewards.get(0).projectId.equals(projectId)) {
                return;
            }
        }
        ArrayList<FundingReward> rewardsWithTitle = new ArrayList<>();
        FundingReward _title = new FundingReward("0", "0", 1d, 1, 0 + "", "0");
        rewardsWithTitle.add(_title);
        // Description is set after the add, which still works because the list holds the same
        // object.
        _title.description = getString(R.string.select_reward);
        if (rewards != null) {
            rewardsWithTitle.addAll(rewards);
        }

        // Rows are replaced only when rewards exist, so an empty reward list keeps the previous
        // rows; the project status and the refresh still apply.
        if (rewards != null && !rewards.isEmpty()) {
            mRewardAdapter.replaceItems(rewardsWithTitle);
        }


        if (response != null && response.ext != null && response.ext.project != null) {
            mRewardAdapter.setProjectStatus(response.ext.project.status);
        }
        mRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title:
                InternalIntent.intentStartProjectDesc(ProjectSummary.this, mFundingProjectDetail);
                statisticsEvent(this, "zcdetail_image_click");
                if (mFundingProjectDetail != null) {
                    statisticsEvent(this, "zc_detail_title", mFundingProjectDetail.ext.project.title, 0);
                }
                break;
            case R.id.empty_view:
                onPresenterCreated();
                break;

            case R.id.interest_1:

                // Project slots stay GONE unless showProjectRecommands filled them, so a click on
                // slot 1 implies at least one entry, and slot 2 at least two; this screen then
                // closes.
                InternalIntent.intentRelativeProjectSummary(ProjectSummary.this, mRecommenData.getRecommendZCList().get(0));
                finish();
                break;
            case R.id.interest_2:

                InternalIntent.intentRelativeProjectSummary(ProjectSummary.this, mRecommenData.getRecommendZCList().get(1));
                finish();
                break;
            case R.id.interest_3:
                toLoanDetailOrTransferDetail(0);
                break;
            case R.id.interest_4:
                toLoanDetailOrTransferDetail(1);
                break;
            case R.id.apply_experience:
                doApplyExprience((FundingReward) v.getTag());
                break;
            case R.id.btn_support:
                FundingReward reward = (FundingReward) v.getTag();
                doRewardConfirm(reward);

                break;

            case R.id.btn_project_desc:
                InternalIntent.intentStartProjectDesc(ProjectSummary.this, mFundingProjectDetail);
                statisticsEvent(this, "zcdetail_title_click");
                if (mFundingProjectDetail != null) {
                    statisticsEvent(this, "zc_detail_detail", mFundingProjectDetail.ext.project.title, 0);
                }
                break;
        }

    }

    /**
     * view is the index into loan: 0 for interest_3, 1 for interest_4, both shown only when that
     * many loans exist. A title containing "转" passes true to intentProductDetails, other titles
     * false; an empty title does nothing.
     */
    public void toLoanDetailOrTransferDetail(int view) {
        if (loan != null) {
            String loanTitle = loan.get(view).getTitle();
            if (!TextUtils.isEmpty(loanTitle)) {
                if (loanTitle.contains("转")) {
                    HostIntent.intentProductDetails(ProjectSummary.this, loan.get(view), true);
                } else {
                    HostIntent.intentProductDetails(ProjectSummary.this, loan.get(view), false);
                }
            }
        }
    }

    /**
     * Three cases in priority order. A special topic page opens that page, and an empty URL does
     * nothing. A support tip shows a web-view dialog whose OK button continues like the last case.
     * Otherwise a logged-in user goes to the support confirm screen with a slide-in; without a
     * token, login is started with the confirm intent as its follow-up.
     */
    private void doRewardConfirm(final FundingReward reward) {
        if (reward != null) {
            if (reward.isShowSpecialTopicPageForRewardConfirm()) {
                String subUrl = reward.getSpecialTopicPageUrl();
                if (!TextUtils.isEmpty(subUrl)) {
                    HostIntent.intentWebInfo(ProjectSummary.this, FileConfig.wrapSubUrl(subUrl), "");
                }
            } else if (reward.isShowRewardSupportTip()) {
                mSupportTipDlg = createConfirmDlgWithWebView(FileConfig.wrapSubUrl(reward.getRewardSupportTipContent()), "",
                        new OnClickListener() {

                            @Override
                            public void onClick(final View v) {
                                // Cancel does nothing beyond what follows; both buttons end up
                                // dismissing the dialog and clearing mSupportTipDlg.
                                switch (v.getId()) {
                                    case R.id.cancel:
                                        //to do nothing.
                                        break;
                                    case R.id.ok:
                                        if (isLogin()) {
                                            InternalIntent.intentSupportConfirm(ProjectSummary.this, reward);
                                            overridePendingTransition(R.anim.in_from_right, 0);
                                        } else {
                                            HostIntent.intentLogin(ProjectSummary.this, InternalIntent.intentSupportConfirm(ProjectSummary.this, reward));
                                        }
                                        break;
                                }

                                if (mSupportTipDlg != null) {
                                    mSupportTipDlg.dismiss();
                                }

                                mSupportTipDlg = null;
                            }
                        });
                // Button texts are changed to agree and not-agree after the dialog is created and
                // before it is shown.
                TextView cancel = (TextView) mSupportTipDlg.findViewById(R.id.cancel);
                TextView ok = (TextView) mSupportTipDlg.findViewById(R.id.ok);
                ok.setText(R.string.agree);
                cancel.setText(R.string.label_not_aggree);
                mSupportTipDlg.show();
            } else {
                if (isLogin()) {
                    InternalIntent.intentSupportConfirm(ProjectSummary.this, reward);
                    overridePendingTransition(R.anim.in_from_right, 0);
                } else {
                    HostIntent.intentLogin(ProjectSummary.this, InternalIntent.intentSupportConfirm(ProjectSummary.this, reward));
                }
            }
        }
    }

    /**
     * Only experience states 3 and 4 react: 3 opens the special topic page when its URL is
     * non-empty, 4 opens the apply dialog, going through login first when there is no token; other
     * states do nothing.
     */
    private void doApplyExprience(final FundingReward reward) {
        if (reward != null) {
            if (3 == reward.getRewardApplyExperienceState()) {
                String subUrl = reward.getSpecialTopicPageUrl();
                if (!TextUtils.isEmpty(subUrl)) {
                    HostIntent.intentWebInfo(ProjectSummary.this, FileConfig.wrapSubUrl(subUrl), "");
                }

            } else if (4 == reward.getRewardApplyExperienceState()) {
                if (isLogin()) {
                    InternalIntent.intentApplyExprienceDlg(ProjectSummary.this, reward);
                } else {
                    HostIntent.intentLogin(ProjectSummary.this, InternalIntent.intentShowApplyExprienceDlg(ProjectSummary.this, reward));
                }
            }
        }
    }


    @UiThread
    public void showProjectRecommands(FundingRecommen data) {

        List<FundingRecommen.RecommendZCListBean> recommendZCList = data.getRecommendZCList();

        ArrayList<ViewGroup> groups = null;

        groups = new ArrayList<>();
        groups.add(mVGInterest1);
        groups.add(mVGInterest2);

        for (ViewGroup v : groups) {
            v.setVisibility(View.GONE);
        }


        for (int i = 0; recommendZCList != null && i < recommendZCList.size() && i < groups.size(); i++) {
            ViewGroup container = groups.get(i);
            FundingRecommen.RecommendZCListBean ext = recommendZCList.get(i);
            container.setVisibility(View.VISIBLE);
            ImageView icon = (ImageView) container.findViewById(R.id.left_icon);
            TextView title2 = (TextView) container.findViewById(R.id.title);
            TextView desc2 = (TextView) container.findViewById(R.id.desc);
            ViewGroup group = (ViewGroup) container.findViewById(R.id.content);
            // Image is loaded only for a non-null banner URL; ic_empty is the placeholder while it
            // loads or fails.
            if (ext.getBannerImg() != null) {
                ImageLoader.loadWithDefaultImage(ext.getBannerImg(), R.mipmap.ic_empty, icon);
            }
            title2.setText(ext.getTitle());
            desc2.setText(ext.getIntroduction());
            container.setTag(ext);

        }
        // This divider is also set by showLoanRecommands, which showRecommend calls afterwards, so
        // the loan list's size decides its final visibility.
        if (recommendZCList == null || recommendZCList.isEmpty()) {
            mInterestTitle1.setVisibility(View.GONE);
            mInterestTitleDivider.setVisibility(View.GONE);
            mRecommandFoundingLoanDivider.setVisibility(View.GONE);
        } else {
            mInterestTitle1.setVisibility(View.VISIBLE);
            mInterestTitleDivider.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    public void showLoanRecommands(FundingRecommen data) {


        List<FundingRecommen.RecommendLoanListBean> mLoanData = data.getRecommendLoanList();
        ArrayList<ViewGroup> groups = null;
        groups = new ArrayList<ViewGroup>();
        groups.add(mVGInterest3);
        groups.add(mVGInterest4);

        for (ViewGroup v : groups) {
            v.setVisibility(View.GONE);
        }
        if (0 == mLoanData.size()) {
            mInterestTitle2.setVisibility(View.GONE);
            mRecommandFoundingLoanDivider.setVisibility(View.GONE);
            mLoanRecommandsTitleDivider.setVisibility(View.GONE);

        } else {
            if (mLoanData.size() > 0) {
                mInterestTitle2.setVisibility(View.VISIBLE);
                mRecommandFoundingLoanDivider.setVisibility(View.VISIBLE);
                mLoanRecommandsTitleDivider.setVisibility(View.VISIBLE);
                mVGInterest3.setVisibility(View.VISIBLE);
                setLoanInfo(mVGInterest3, mLoanData.get(0));
            }
            if (mLoanData.size() > 1) {
                mVGInterest4.setVisibility(View.VISIBLE);
                setLoanInfo(mVGInterest4, mLoanData.get(1));
            }
        }
    }

    /**
     * Fills one loan card, using ViewFinder's cached lookups since the same card is filled again
     * on each recommendation response.
     */
    private void setLoanInfo(ViewGroup view, FundingRecommen.RecommendLoanListBean loan) {
        view.setVisibility(View.VISIBLE);
        TextView tvRate = ViewFinder.findCachedView(view, R.id.rate);
        // Rate is shown with at most two decimals and none when whole.
        String num = Format.getFormatMaxTwoPointOrNone().format(loan.getPercentDisplayRate());
        tvRate.setText(num);
        TextView tvRateLabel = ViewFinder.findCachedView(view, R.id.rate_label);
        TextView tvExtraRate = ViewFinder.findCachedView(view, R.id.extra_rate);
        TextView tvTitle = ViewFinder.findCachedView(view, R.id.loan_title);
        TextView tvDuration = ViewFinder.findCachedView(view, R.id.qixian_value);

        TextView repayWay = ViewFinder.findCachedView(view, R.id.repayWay);
        TextView statuTxt = ViewFinder.findCachedView(view, R.id.statusBtn);
        TextView corpShortName = ViewFinder.findCachedView(view, R.id.guarntee_corpname);
        TextView guarteenTip = ViewFinder.findCachedView(view, R.id.guarteen_tip);
        Logger2.debug("loan_item", "title: " + loan.getTitle());
        // Extra rates above 0.001 clear the rate label and show "+rate%", for example 0.5 gives
        // "+0.5%"; smaller values blank the extra-rate text.
        if (loan.getExtraRate() > 0.001) {
            tvRateLabel.setText("");
            tvExtraRate.setText("+" + loan.getExtraRate() + "%");
        } else {
            tvExtraRate.setText("");
        }

        if ((null != loan.getCorporationShortName()))
            corpShortName.setText(loan.getCorporationShortName());
        if (null != loan.getCorporationDescription())
            guarteenTip.setText(loan.getCorporationDescription());
        TextView qitouValue = ViewFinder.findCachedView(view, R.id.qitou_value);
        if (null != loan) {
            qitouValue.setText(loan.getMinAmount() + "");
        }
        TextView keTouAmount = ViewFinder.findCachedView(view, R.id.ketouValue);
        // A minimum amount of 0 hides the ketou field; otherwise it shows getAmount formatted with
        // no decimal point.
        if (loan.getMinAmount() == 0) {
            keTouAmount.setVisibility(View.GONE);
        } else {
            keTouAmount.setVisibility(View.VISIBLE);
            Log.d("loanI", "ketou value: " + loan.getMinAmount() + ",title : " + loan.getTitle());
            keTouAmount.setText(Format.getDecimalFormatWithNoPoint(loan.getAmount() + ""));
        }


        // Loan statuses are matched exactly and case-sensitively, unlike project statuses. Five
        // statuses set text, colour and background; OVERDUE, CANCELED, FAILED and unknown statuses
        // leave the status view unchanged.
        if (loan.getStatus().contentEquals(LoanStatus.FINISHED.name())) {
            statuTxt.setText(getString(R.string.loan_status_sold_out));
            statuTxt.setTextColor(Color.WHITE);
            statuTxt.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (loan.getStatus().contentEquals(LoanStatus.SETTLED.name())) {
            statuTxt.setText(getString(R.string.loan_status_shouyizhong));
            statuTxt.setTextColor(Color.WHITE);
            statuTxt.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (loan.getStatus().contentEquals(LoanStatus.CLEARED.name())) {
            statuTxt.setText(getString(R.string.loan_status_cleard));
            statuTxt.setTextColor(Color.WHITE);
            statuTxt.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (loan.getStatus().contentEquals(LoanStatus.OPENED.name())) {
            statuTxt.setText(getString(R.string.loan_status_reshouzhong));
            statuTxt.setTextColor(Color.WHITE);
            statuTxt.setBackgroundResource(R.drawable.loan_item_new_reshouzhong);
        } else if (loan.getStatus().contentEquals(LoanStatus.SCHEDULED.name())) {
            statuTxt.setText(getString(R.string.loan_status_daifashou));
            statuTxt.setTextColor(getResources().getColor(R.color.loan_item_new_orange));
            statuTxt.setBackgroundResource(R.drawable.loan_item_new_daifabu);
        } else if (loan.getStatus().contentEquals(LoanStatus.OVERDUE.name())) {
            //overdue
        } else if (loan.getStatus().contentEquals(LoanStatus.CANCELED.name())) {
            //cancel

        } else if (loan.getStatus().contentEquals(LoanStatus.FAILED.name())) {
            //failed
        }


        repayWay.setText(getRepayDes(loan.getRepayMethod()));
        tvTitle.setText(loan.getTitle());
        // Shows the first non-zero unit among year, month and day; for example year 0, month 6
        // gives "6个月". All zero leaves the text unchanged.
        if (0 != loan.getDuration().getYear()) {
            tvDuration.setText(loan.getDuration().getYear() + "年");
        } else if (0 != loan.getDuration().getMonth()) {
            tvDuration.setText(loan.getDuration().getMonth() + "个月");
        } else if (0 != loan.getDuration().getDay()) {
            tvDuration.setText(loan.getDuration().getDay() + "天");
        }
    }

    /**
     * Maps a repayment key to its label; null and unknown keys fall back to the same label as
     * "EqualInstallment".
     */
    private String getRepayDes(String repayKey) {
        if (repayKey == null) return "按月等额本息";
        if (repayKey.equals("BulletRepayment")) return "一次性还本付息";
        if (repayKey.equals("MonthlyInterest")) return "按月付息到期还本";
        if (repayKey.equals("EqualInstallment")) return "按月等额本息";
        if (repayKey.equals("EqualPrincipal")) return "按月等额本金";
        if (repayKey.equals("EqualInterest")) return "月平息";
        return "按月等额本息";
    }

    /**
     * Display caps at "999+": 1000 shows "999+", while 999 shows "999".
     */
    private void setFavoriteCount(int data) {
        if (data > 999) {
            mFavorite.setText(999 + "+");
        } else {
            mFavorite.setText(String.valueOf(data));
        }
    }

    private void setLikeCount(int data) {
        if (data > 999) {
            mLike.setText(999 + "+");
        } else {
            mLike.setText(String.valueOf(data));
        }
    }

    /**
     * Shows the tip only when the active network is connected but Wi-Fi is not, and hides it on
     * Wi-Fi or with no network. It is made visible first, so the later visibility check decides
     * whether to schedule the 10-second auto-hide.
     */
    public void setNetworkTipsText(final TextView networkTip) {
        if (networkTip != null) {
            networkTip.setVisibility(View.VISIBLE);
            networkTip.requestFocus();
            if (isActiveNetworkConnected(getBaseContext())) {

                if (!isWifiNetworkConnected(getBaseContext())) {
                    networkTip.setText(R.string.msg_not_wifi_newwork);
                } else {
                    networkTip.setVisibility(View.GONE);
                }
            } else {
                networkTip.setVisibility(View.GONE);
            }
            if (networkTip.getVisibility() == View.VISIBLE) {
                networkTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (networkTip != null) {
                            networkTip.setVisibility(View.GONE);
                        }
                    }
                }, 10000);
            }
        }
    }

    /**
     * True only when the Wi-Fi network info exists and its state is CONNECTED, whether or not
     * Wi-Fi is the active network.
     */
    public static boolean isWifiNetworkConnected(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (info != null && info.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * True only when there is an active network whose state is CONNECTED; no active network
     * returns false.
     */
    public static boolean isActiveNetworkConnected(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.getState() == NetworkInfo.State.CONNECTED);
    }

    private void showHideLoadingAndEmpty(boolean isShowEmpty) {

        // Does nothing when the empty view isn't bound yet.
        if (mEmptyView != null) {
            if (isShowEmpty) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inflates using the content view only for layout params, without attaching. An empty title
     * falls back to the default tips title. OK and Cancel share the one listener, which tells them
     * apart by view id.
     */
    protected Dialog createConfirmDlgWithWebView(String contentUrl, String title, OnClickListener listener) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.dlg_with_webview_view, (ViewGroup) getWindow().getDecorView()
                .findViewById(android.R.id.content), false);

        TextView titleView = (TextView) v.findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            titleView.setText(R.string.label_dlg_title_tips);
        } else {
            titleView.setText(title);
        }
        WebView webView = (WebView) v.findViewById(R.id.webView);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // Progress bar follows page loading: hidden at 100, shown again when a new load reports
        // under 100; onPageFinished also hides it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl(contentUrl);

        // Removes the JavaScript interface registered under this name from the web view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        View group = v.findViewById(R.id.wtBtnGroup);
        TextView ok = (TextView) group.findViewById(R.id.ok);
        ok.setOnClickListener(listener);
        TextView cancel = (TextView) group.findViewById(R.id.cancel);
        cancel.setOnClickListener(listener);

        Dialog dialog = new Dialog(this, R.style.Dialog);
        // Cancelable, so back or an outside touch closes the dialog without calling the button
        // listener.
        dialog.setCancelable(true);
        dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    @Override
    public void showError() {
        mRewardList.refreshComplete();
        showHideLoadingAndEmpty(true);
    }

    @Override
    public void showRecommendrror() {
        mRewardList.removeFooterView(mVGInterest);
    }

    @Override
    public void showDetails(FundingProjectDetail projectDetail) {
        mRewardList.refreshComplete();
        mFundingProjectDetail = projectDetail;
        if (projectDetail != null && projectDetail.ext != null && projectDetail.ext.project != null) {
            mRewardList.setVisibility(View.VISIBLE);
        }

        if (isLogin()) {
            onEventMainThread(projectDetail);
        }
        bindData(projectDetail);
    }

    @Override
    public void showClickFavorite(FundingLike data) {
        // A successful mark sets the favorite flag and re-requests the favorite count and state.
        if (data != null && data.data == true) {
            requestFavorite = true;
            mPresenter.favoriteNumber(projectId);
            mPresenter.isFavorite(projectId);
            if (isLogin()) {
                mPresenter.isFavorite(projectId);
            }
        }
    }

    @Override
    public void showCancelFavorite(FundingLike data) {
        // A successful unmark clears the favorite flag and re-requests the favorite count and
        // state.
        if (data != null && data.data == true) {
            requestFavorite = false;
            mPresenter.favoriteNumber(projectId);
            mPresenter.isFavorite(projectId);
            if (isLogin()) {
                mPresenter.isFavorite(projectId);
            }
        }
    }

    @Override
    public void showFavoriteNumber(FundingLikeCount data) {
        if (data != null) {
            if (data.data != null) {
                setFavoriteCount(data.data);
            }
        }
    }

    @Override
    public void showThisFavorite(FundingLike data) {
        if (data != null) {
            if (data.data) {
                requestFavorite = true;
                mFavorite.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.ic_favorite_s), null, null);
            } else {
                requestFavorite = false;
                mFavorite.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.ic_favorite), null, null);
            }
        }
    }

    @Override
    public void showClickLike(FundingLike data) {
        if (data != null) {
            if (data.data == true) {
                requestLike = true;
                mPresenter.likeNumber(projectId);
                mPresenter.isLike(projectId);
            }
            if (isLogin()) {
                mPresenter.isLike(projectId);
            }
        }
    }

    @Override
    public void showCancelLike(FundingLike data) {
        if (data != null) {
            if (data.data == true) {
                requestLike = false;
                mPresenter.likeNumber(projectId);
                mPresenter.isLike(projectId);
            }
            if (isLogin()) {
                mPresenter.isFavorite(projectId);
            }
        }
    }

    @Override
    public void showLikeNumber(FundingLikeCount data) {
        if (data != null) {
            if (data.data != null) {
                setLikeCount(data.data);
            }
        }
    }

    @Override
    public void showThisLike(FundingLike data) {
        if (data != null) {
            if (data.data) {
                requestLike = true;
                mLike.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.ic_support_s), null, null);
            } else {
                requestLike = false;
                mLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_support),
                        null, null);
            }
        }
    }

    @Override
    public void showRecommend(FundingRecommen data) {
        loan = data.getRecommendLoanList();
        mRecommenData = data;
        showProjectRecommands(data);
        showLoanRecommands(data);
    }
}
