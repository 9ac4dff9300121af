/*
 * Shows one crowdfunding project in a list: the header holds the project summary and banner, the
 * rows are its rewards, and the footer holds up to two recommended projects and two recommended
 * loans. The launching intent supplies the project id and may supply a project to show at once.
 * initView then posts requests on EventBus, and the onEventMainThread handlers store each reply in
 * mFundingProjectDetail and rebind views. The requestLike and requestFavorite flags hold the
 * page's view of the user's like and favorite state. The bus subscription lives from onResume to
 * onPause, and the connectivity receiver lives from initView to onDestroy.
 */
package com.garvifen.mobile.act.impl;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.response.IsFavoriteProjectResponse;
import com.garvifen.event.response.IsLikeProjectResponse;
import com.garvifen.event.response.UnmarkFavoriteResponse;
import com.garvifen.event.response.ProjectResponse;
import com.garvifen.event.response.ProjectRewardsResponse;
import com.garvifen.event.response.ShareSettingResponse;
import com.garvifen.event.response.MarkFavoriteResponse;
import com.garvifen.event.response.UnmarkLikeResponse;
import com.garvifen.event.response.FavoriteCountResponse;
import com.garvifen.event.response.MarkLikeResponse;
import com.garvifen.event.response.LikeCountResponse;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.request.ProjectRequest;
import com.garvifen.event.request.ShareSettingRequest;
import com.garvifen.event.request.FavoriteCountRequest;
import com.garvifen.event.request.IsFavoriteProjectRequest;
import com.garvifen.event.request.IsLikeProjectRequest;
import com.garvifen.event.request.ProjectRewardsRequest;
import com.garvifen.event.request.MarkLikeRequest;
import com.garvifen.event.request.UnmarkLikeRequest;
import com.garvifen.event.request.MarkFavoriteRequest;
import com.garvifen.event.request.UnmarkFavoriteRequest;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.InterestListAdapter;
import com.garvifen.mobile.adapter.RewardAdapter;
import com.garvifen.mobile.common.TransitionAnim;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.LoanCache;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.garvifen.mobile.common.SimpleViewFinder;
import com.garvifen.mobile.crowdfunding.utils.FileConfig;
import com.garvifen.mobile.crowdfunding.view.impl.activity.RelativeProjectSummary;
import com.garvifen.mobile.crowdfunding.view.impl.activity.SupportConfirm;
import com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.mobile.crowdfunding.model.FundingProject;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.model.MoneyLoan;
import com.garvifen.model.PrivilegeListHandler;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.ShareSetting;
import com.garvifen.model.enums.LoanStatus;
import com.garvifen.model.enums.ProjectStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_project_summary)
public class ProjectSummary extends Base {

    /**
     * Set by init from the intent extras. ProjectResponse and ProjectRewardsResponse compare
     * server data against it and drop replies for any other project.
     */
    String projectId = "";

    /**
     * Header view inflated in initView and attached to mRewardList. onNewIntent removes it before
     * initView inflates a fresh one.
     */
    ViewGroup mSummary;

    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.loading)
    GarvifenLoadingView mGarvifenLoadingView;

    /**
     * Null until the intent carries a project or a ProjectResponse arrives. Most methods walk the
     * ext and project chain with null checks before they read it.
     */
    FundingProjectDetail mFundingProjectDetail;

    /**
     * Gets a click listener in initView, which bindData replaces once project data exists.
     */
    Button mLike;

    Button mFavorite;

    @ViewById(R.id.act_project_main_list)
    ListView mRewardList;

    View progressItemsContainer;
    TextView mTitle;
    TextView mIntroduction;

    TextView mTotalAmount;

    ProjectSeekBar rate;

    TextView mProgress;

    TextView mAmount;

    TextView mDayOut;

    TextView mlabelTimeTips;

    TextView mPerson;

    /**
     * Built in initView after the header and footer are added. Rows are replaced only by
     * ProjectRewardsResponse.
     */
    RewardAdapter mRewardAdapter;

    InterestListAdapter mInterestAdapter;

    Button mProjectDesc;

    ListView mInterestList;
    ViewGroup mVGInterest;
    TextView mInterestTitle1, mInterestTitle2;

    /**
     * Filled by preLoadThumbnailBitmap, either from the image caches or later by an asynchronous
     * load. toShareActivity reads it, and while it is still null the share carries no thumbnail
     * bytes.
     */
    Bitmap thumbnailBitmap;

    private byte[] thumbnailBytes;

    /**
     * true means the page believes the user has favorited the project. IsFavoriteProjectResponse
     * sets it, and a favorite click flips it before its request is sent.
     */
    boolean requestFavorite = false;
    /**
     * true means the page believes the user likes the project. IsLikeProjectResponse and the mark
     * and unmark like responses set it. A like click does not change it.
     */
    boolean requestLike = false;

    boolean islayout = true;

    /**
     * Raw screen coordinates of the latest touch event, recorded in dispatchTouchEvent. onFling
     * uses them to tell whether the gesture was over the banner.
     */
    private int lastX = 0;

    private int lastY = 0;
    View mInterestTitleDivider;
    View mRecommandFoundingLoanDivider;
    View mLoanRecommandsTitleDivider;
    private View mBannerViewContainer;
    /**
     * Read by InfinityCountPagerAdapter on every call. initBannerView points it at the project's
     * own banner list, so the adapter sees that list itself.
     */
    List<String> bannerImages = new ArrayList<String>();
    TextView mBtnLogin;
    /**
     * Page key for statistics. ProjectResponse also passes it to viewRenderEvent.
     */
    @Override
    protected String getUmsPageKey() {
        return "zc_detail_page";
    }

    private AutoScrollViewPager mBannerViewPager;

    @SystemService
    LayoutInflater mInflater;

    private Object intent;
    ViewGroup mVGInterest1, mVGInterest2, mVGInterest3, mVGInterest4;
    View mUnLoginTipsArea;
    TextView mUnLoginTipsText;
    /**
     * Requests that the connectivity receiver posts in order and then clears once the network is
     * connected again.
     */
    ArrayList<ApiRequest> mRequests = new ArrayList<ApiRequest>();
    /**
     * true while initView runs, so the first onResume after it skips its own project request
     * because request() has just sent one. onResume then sets it to false, so later resumes
     * refetch the project for a logged-in user.
     */
    private boolean isInitRequest = true;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent may name another project: init reads it through getIntent, and the old
        // project and the list's header and footer go before initView builds them again.
        setIntent(intent);
        mFundingProjectDetail = null;
        mRewardList.removeHeaderView(mSummary);
        mRewardList.removeFooterView(mVGInterest);
        initView();
    }

    @Override
    protected void clickedLeft() {
        onBackPressed();
    }

    /**
     * Runs once the views are injected, and again from onNewIntent. init reads the intent first,
     * so bindData can draw a project passed in the intent before any reply arrives. The header and
     * footer are inflated and their child views found before bindData and the listeners use them.
     * After that the initial requests go out and the footer recommendations are filled.
     */
    @AfterViews
    void initView() {

        resetActionbar(R.string.title_nav_funding_detail, R.drawable.ic_garvifen_share);

        init();
        mEmptyView.setOnClickListener(this);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Inflating with a null parent leaves the layout params to the ListView once the view is
        // added as a header or footer.
        mSummary = (ViewGroup) mInflater.inflate(R.layout.wt_act_project_summary, null);
        mVGInterest = (ViewGroup) mInflater.inflate(R.layout.wt_act_interests, null);
        ViewGroup mVGInterestTitle1 = (ViewGroup) mVGInterest.findViewById(R.id.interest_title1);
        ViewGroup mVGInterestTitle2 = (ViewGroup) mVGInterest.findViewById(R.id.interest_title2);
        mInterestTitleDivider = mVGInterest.findViewById(R.id.interest_title_divider);
        mRecommandFoundingLoanDivider = mVGInterest.findViewById(R.id.relative_founding_recommand_loan_divider);
        mLoanRecommandsTitleDivider = mVGInterest.findViewById(R.id.loan_recommands_title_divider);
        mInterestTitle1 = (TextView) mVGInterestTitle1.findViewById(R.id.left);
        mInterestTitle2 = (TextView) mVGInterestTitle2.findViewById(R.id.left);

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

        bindData();
        mInterestTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asking for Integer.MAX_VALUE loans requests the whole cached list. The list page
                // opens only when the cache holds at least one loan.
                List<MoneyLoan> moneyLoanList = LoanCache.getInstance().pickLoans(Integer.MAX_VALUE);
                //加載所有的列表
                if (moneyLoanList != null && moneyLoanList.size() > 0) {
                    startActivity(new Intent(ProjectSummary.this, GarvifenLoanListActivity.class));
                }
            }
        });
        mTitle.setOnClickListener(this);
        mIntroduction.setOnClickListener(this);
        mProjectDesc.setOnClickListener(this);

        // Header and footer are added before setAdapter, because ListView on older platform
        // versions does not accept addHeaderView after an adapter is set.
        mRewardList.addHeaderView(mSummary);

        // add item of interest
        mRewardList.addFooterView(mVGInterest);
        // Needs mVGInterest to be inflated, because it looks up the tips area inside the footer.
        initLoginTipsArea();
        mRewardAdapter = new RewardAdapter(this, this);
        mRewardList.setAdapter(mRewardAdapter);

        mVGInterest1 = (ViewGroup) mVGInterest.findViewById(R.id.interest_1);
        mVGInterest2 = (ViewGroup) mVGInterest.findViewById(R.id.interest_2);
        mVGInterest3 = (ViewGroup) mVGInterest.findViewById(R.id.interest_3);
        mVGInterest4 = (ViewGroup) mVGInterest.findViewById(R.id.interest_4);

        mVGInterest3.setOnClickListener(this);
        mVGInterest4.setOnClickListener(this);

        // These listeners serve only until bindData installs its own. When the user is not logged
        // in, they open login with no target intent, while the bindData versions pass one that
        // returns to this project.
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (app().isLogin()) {
                    // requestLike true means the project is already liked, so a click sends an
                    // unlike request. The flag itself changes only when the matching response
                    // arrives.
                    if (requestLike) {
                        EventBus.getDefault().post(new UnmarkLikeRequest(ProjectSummary.this, mFundingProjectDetail.ext.project.id).ext(user()));
                    } else {
                        EventBus.getDefault().post(new MarkLikeRequest(ProjectSummary.this, mFundingProjectDetail.ext.project.id).ext(user()));
                    }
                } else {
                    toLoginWithNextIntent(null);
                }
            }
        });
        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (app().isLogin()) {
                    // The flag is flipped before the request goes out, so it already holds the
                    // intended new state. MarkFavoriteResponse refreshes the count and status only
                    // when the server reports success and the flag is true.
                    requestFavorite = !requestFavorite;
                    EventBus.getDefault().post((requestFavorite ? new MarkFavoriteRequest(ProjectSummary.this, mFundingProjectDetail.ext.project.id) : new UnmarkFavoriteRequest(ProjectSummary.this, mFundingProjectDetail.ext.project.id)).ext(user()));
                } else {
                    toLoginWithNextIntent(null);
                }
            }
        });

        // Reset here as well as at the field, because onNewIntent runs initView again after
        // earlier resumes have cleared it.
        isInitRequest = true;
        request();
        // Both recommendation methods are marked @UiThread, so AndroidAnnotations runs them on the
        // main thread. Each hides its slots first and then shows one slot per cached item.
        getProjectRecommands();
        getLoanRecommands();
        initData();
        // Paired with unregisterNeteorkStateReceiver in onDestroy.
        registerNetowrkStateReceiver();
    }

    final void toLoginWithNextIntent(Intent nextIntent) {
        Intent toLoginIntent = new Intent(this, Login_.class);
        if (null != nextIntent) {
            toLoginIntent.putExtra("targetIntent", nextIntent);
        }
        // The "from" flag and the optional "targetIntent" tell login where it came from and
        // what to open after it.
        toLoginIntent.putExtra("from", FLAG_LOGIN_REQUEST_ZC_SUPPORT);
        startActivity(toLoginIntent);
        statisticsEvent(ProjectSummary.this, "page_from_crowdfundingSupport_to_logIn");
    }

    /**
     * Used as the post-login target in doRewardConfirm, so that after login the user lands on
     * SupportConfirm for the same reward.
     */
    final Intent getIntentSupportConfirm(FundingReward reward) {
        Intent intent = new Intent(this, SupportConfirm.class);
        intent.putExtra("reward", reward);
        return intent;
    }

    /**
     * Rebuilds an intent for this same activity class from the current intent's "project" and
     * "projectid" extras, so that after login the user comes back to the same project.
     */
    private Intent getIntentToProjectSummery() {
        Intent intent = new Intent(ProjectSummary.this, this.getClass());
        FundingProjectExt ext = (FundingProjectExt) getIntent().getSerializableExtra("project");
        String id = getIntent().getStringExtra("projectid");
        intent.putExtra("project", ext);
        intent.putExtra("projectid", id);
        return intent;
    }

    /**
     * Carries the same extras that showApplyExprienceDlg puts on its intent, and is used as the
     * post-login target. Both must name the same keys.
     */
    private Intent getIntentShowApplyExprienceDlg(FundingReward reward){
        Intent intent = new Intent(getBaseContext(), ApplyExperienceConfirm.class);
        intent.putExtra("key_msg_tips", reward.getApplyExperienceTips());
        intent.putExtra("key_project_id", reward.projectId);
        intent.putExtra("key_rewardId_id", reward.id);
        return intent;
    }

    /**
     * Returns at once until a project exists, so the initView call before any data arrives is a
     * no-op unless the intent carried a project. ProjectResponse calls it again with server data.
     * The status picks the time label: INITIATED, SCHEDULED and OPENED show time left, FAILED,
     * ARCHIVED and CANCELED show the timeOut duration, and any other status shows elapsed time.
     * Status names are compared ignoring case.
     */
    private void bindData() {
        if (mFundingProjectDetail == null || mFundingProjectDetail.ext == null || mFundingProjectDetail.ext.project == null) {
            return;
        }
        FundingProject project = mFundingProjectDetail.ext.project;
        if (!TextUtils.isEmpty(String.valueOf(project.raiseAmount))) {
            mAmount.setText("￥" + Formatter.getAmountFormat().format(project.raiseAmount));
        }

        if (!TextUtils.isEmpty(String.valueOf(project.timeOut))) {
            mDayOut.setText(Formatter.formatTimeLeft(project.openTime, project.timeOut));
        }

        if (!TextUtils.isEmpty(String.valueOf(project.raiseNumber))) {
            mPerson.setText(String.valueOf(project.raiseNumber) + "人");
        }

        if(project.status.equalsIgnoreCase(ProjectStatus.INITIATED.name())
                || project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name())
                || project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())){
            if(!TextUtils.isEmpty(String.valueOf(project.timeOut))){
                mDayOut.setText(Formatter.formatTimeLeft(project.openTime,project.timeOut));
            }

            mlabelTimeTips.setText("距离结束时间");

            if (progressItemsContainer != null) {
                // A SCHEDULED project hides the progress block. INITIATED and OPENED show it.
                if(project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name())) {
                    progressItemsContainer.setVisibility(View.GONE);
                } else {
                    progressItemsContainer.setVisibility(View.VISIBLE);
                }
            }

        } else if(project.status.equalsIgnoreCase(ProjectStatus.FAILED.name())
                || project.status.equalsIgnoreCase(ProjectStatus.ARCHIVED.name())
                || project.status.equalsIgnoreCase(ProjectStatus.CANCELED.name())){

            mDayOut.setText(Formatter.formatDurationFull((long) project.timeOut));
            mlabelTimeTips.setText("众筹耗时");

        } else {

            // A finishTime of zero or below counts as no finish time, so the timeOut duration is
            // shown instead. Otherwise the elapsed time is finishTime minus openTime, formatted as
            // days and hours.
            if (project.finishTime <= 0) {
                mDayOut.setText(Formatter.formatDurationFull((long) project.timeOut));
            } else {
                mDayOut.setText(Formatter.formatDaysHours(project.finishTime - project.openTime));
            }

            mlabelTimeTips.setText("众筹耗时");
        }

        // The bar runs from 0 to 100, and "已筹0%" stays as the text when goalAmount is zero or
        // negative, because then no division takes place.
        rate.setMax(100);
        mProgress.setText("已筹0%");
        mTotalAmount = (TextView) mSummary.findViewById(R.id.amount);
        String stravgPrice = getString(R.string.money_logo) + project.goalAmount;
        mTotalAmount.setText(getString(R.string.summary_amount, stravgPrice));
        if (project.goalAmount > 0) {
            // Raising 10000 of a 10000 goal gives 1 times 100, which is 100 for the bar and
            // "已筹100.0%" for the text after rounding half up to one decimal place.
            int progress = (int) ((project.raiseAmount / project.goalAmount) * 100);
            DecimalFormat df = new DecimalFormat("###.0");
            String value = new BigDecimal((project.raiseAmount / project.goalAmount) * 100)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            mProgress.setText("已筹" + value + "%");
            // Formatting the int with pattern "0" and parsing it back gives the same int, so the
            // bar receives progress unchanged.
            rate.setProgress(Integer.parseInt(new DecimalFormat("0").format(progress)));
        } else {
            rate.setProgress(0);
        }

        rate.setOnLayoutListener(new ProjectSeekBar.OnLayoutListener() {
            @Override
            public void onLayoutProgress(android.widget.SeekBar seekbar, int progress) {
            }
        });

        mInterestTitle1.setText(getString(R.string.your_interest));
        mInterestTitle2.setText(getString(R.string.hot_loan));

        mTitle.setText(project.title);
        mIntroduction.setText(project.introduction);

        // These replace the listeners from initView and capture the project bound now, so clicks
        // target this project. A logged-out user is sent to login with an intent that reopens this
        // page.
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = null;
                if (app().isLogin()) {
                    if (requestLike) {
                        EventBus.getDefault().post(new UnmarkLikeRequest(ProjectSummary.this, project.id).ext(user()));
                    } else {
                        EventBus.getDefault().post(new MarkLikeRequest(ProjectSummary.this, project.id).ext(user()));
                    }
                } else {
                    intent = getIntentToProjectSummery();
                    toLoginWithNextIntent(intent);
                }
            }
        });
        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = null;
                if (app().isLogin()) {
                    // Same optimistic flip as the initView listener: the flag already holds the
                    // intended state when MarkFavoriteResponse or UnmarkFavoriteResponse checks
                    // it.
                    requestFavorite = !requestFavorite;
                    EventBus.getDefault().post((requestFavorite ? new MarkFavoriteRequest(ProjectSummary.this, project.id) : new UnmarkFavoriteRequest(ProjectSummary.this, project.id)).ext(user()));
                } else {
                    intent = getIntentToProjectSummery();
                    toLoginWithNextIntent(intent);
                }
            }
        });
        // Built here because the banner needs the project's image list, which only exists once
        // there is project data.
        initBannerView();
    }

    /**
     * Called from initView and from every onResume, so the tips area hides after the user returns
     * from a successful login. The login button listener is attached only while the user is logged
     * out.
     */
    private void initLoginTipsArea() {
        mUnLoginTipsArea = mVGInterest.findViewById(R.id.unlogin_tips_area);
        mBtnLogin = (TextView) mUnLoginTipsArea.findViewById(R.id.btn_to_login);
        if (isLogin()) {
            mUnLoginTipsArea.setVisibility(View.GONE);
        } else {
            mUnLoginTipsArea.setVisibility(View.VISIBLE);
            mBtnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLoginWithNextIntent(getIntentToProjectSummery());
                    statisticsEvent(ProjectSummary.this,"click_crowdfundingSupport_to_logIn");
                }

            });
        }
    }

    /**
     * Returns when the project has no banner images, leaving the pager without an adapter. With a
     * single image the indicator is made INVISIBLE, so it keeps its space in the layout.
     */
    private void initBannerView() {
        if (mFundingProjectDetail == null || mFundingProjectDetail.ext == null
                || mFundingProjectDetail.ext.images == null || mFundingProjectDetail.ext.images.bannerImage == null
                || mFundingProjectDetail.ext.images.bannerImage.size() == 0) {
            return;
        }
        bannerImages = mFundingProjectDetail.ext.images.bannerImage;
        mBannerViewPager = (AutoScrollViewPager) mBannerViewContainer.findViewById(R.id.viewPager);
        View indicatorBannerView = mBannerViewContainer.findViewById(R.id.indicator);
        ProjectSummary.InfinityCountPagerAdapter infinityCountPagerAdapter = new ProjectSummary.InfinityCountPagerAdapter(this);
        mBannerViewPager.setAdapter(infinityCountPagerAdapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) mBannerViewContainer.findViewById(R.id.indicator);
        circlePageIndicator.setViewPager(mBannerViewPager);
        // One image still scrolls, because the adapter reports Integer.MAX_VALUE pages. Only the
        // dots are hidden.
        if (bannerImages.size() == 1) {
            circlePageIndicator.setVisibility(View.INVISIBLE);
        } else {
            circlePageIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "projectid" extra wins, and ext.project.id is used only when that extra is empty. With
     * no id the activity is finished. With an ext, the ext seeds mFundingProjectDetail so bindData
     * can draw the summary before the network reply arrives.
     */
    void init() {
        Intent intent = getIntent();
        if (intent != null) {
            FundingProjectExt ext = (FundingProjectExt) intent.getSerializableExtra("project");
            projectId = intent.getStringExtra("projectid");

            if (ext != null && TextUtils.isEmpty(projectId)) {
                projectId = ext.project.id;
            }

            Logger2.debug("project", "projectId: " + projectId);
            if (TextUtils.isEmpty(projectId)) {
                finish();
            } else if (ext != null) {
                mFundingProjectDetail = new FundingProjectDetail();
                mFundingProjectDetail.ext = ext;
            }
        }
    }

    void initData() {

    }

    /**
     * The empty view and loading spinner are shown only when no project was passed in. For a
     * logged-in user a request carrying user() is posted, and a request without user data is
     * posted in every case. All replies go through the ProjectResponse handler, which checks the
     * project id.
     */
    void request() {
        if (null == mFundingProjectDetail || null == mFundingProjectDetail.ext) {
            showHideLoadingAndEmpty(true, true);
        }
        ProjectRequest request = new ProjectRequest(this, projectId);
        if (isLogin()) {
            request.ext(user());
            EventBus.getDefault().post(request);
        }
        ProjectRequest projectDetailAsyncRequest = new ProjectRequest(this,projectId);
        EventBus.getDefault().post(projectDetailAsyncRequest);
    }

    /**
     * Registration is guarded because EventBus rejects a second register of the same subscriber.
     * Resumes after the first refetch the project, and only for a logged-in user, so data changed
     * on other pages, such as support or login, shows up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initLoginTipsArea();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!isInitRequest) {
            ProjectRequest request = new ProjectRequest(this, projectId);
            if (isLogin()) {
                request.ext(user());
                EventBus.getDefault().post(request);
            }
        }
        isInitRequest = false;
    }

    /**
     * While paused the page receives no bus events, so replies that arrive in that window are not
     * applied.
     */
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
     * handleError returning false means the reply is not usable. The action bar is reset only when
     * the setting reports that sharing is open.
     */
    public void onEventMainThread(ShareSettingResponse event) {
        if (!handleError(event)) {
            return;
        }
        ShareSetting shareSetting = (ShareSetting) event.result.data;
        if (shareSetting != null && shareSetting.isOpen()) {
            resetActionbar(R.string.title_nav_funding_detail, R.drawable.ic_garvifen_share);
        }
    }


    /**
     * A list whose first reward names another project is dropped. A placeholder reward carrying
     * the select_reward text always goes first. The adapter's rows are replaced only when the
     * server list is non-empty, so an empty or null reply keeps the rows already shown.
     */
    public void onEventMainThread(ProjectRewardsResponse event) {
        if (!handleError(event)) {
            return;
        }
        List<FundingReward> rewards = (List<FundingReward>) event.result.data;

        if (rewards != null && rewards.size() > 0 && !rewards.get(0).projectId.equals(projectId)) {
            return;
        }
        List<FundingReward> rewardsWithDefaultReward = new ArrayList<FundingReward>();
        FundingReward defaultReward = new FundingReward("0", "0", 1, 1, "0", "0");
        rewardsWithDefaultReward.add(defaultReward);
        defaultReward.description = getString(R.string.select_reward);

        if (rewards != null) {
            rewardsWithDefaultReward.addAll(rewards);
        }

        if (rewards != null && !rewards.isEmpty()) {
            mRewardAdapter.clearItems();
            mRewardAdapter.addItems(rewardsWithDefaultReward);
        }

        if (null != mFundingProjectDetail && null != mFundingProjectDetail.ext && null != mFundingProjectDetail.ext.project) {
            mRewardAdapter.setStatus(mFundingProjectDetail.ext.project.status);
        }
        mRewardAdapter.notifyDataSetChanged();
    }

    /**
     * On an error or a reply for another project, the empty view is shown and loading is hidden.
     * On success the detail is stored and bound, the share thumbnail is preloaded, and follow-up
     * requests go out: favorite and like state for a logged-in user, then rewards and the favorite
     * count. Each reply is handled by its own method.
     */
    public void onEventMainThread(ProjectResponse event) {
        if (!handleError(event)) {
            showHideLoadingAndEmpty(true, false);
            return;
        }
        FundingProjectDetail fundingProjectDetail = (FundingProjectDetail) event.result.data;
        if (fundingProjectDetail == null || fundingProjectDetail.ext == null
                || fundingProjectDetail.ext.project == null || !fundingProjectDetail.ext.project.id.equals(projectId)) {
            showHideLoadingAndEmpty(true, false);
            return;
        }
        showHideLoadingAndEmpty(false, false);
        mFundingProjectDetail = fundingProjectDetail;
        if (null != mFundingProjectDetail && null != mFundingProjectDetail.ext && null != mFundingProjectDetail.ext.project) {
            mRewardAdapter.setStatus(mFundingProjectDetail.ext.project.status);
        }
        mRewardAdapter.notifyDataSetChanged();
        bindData();
        preLoadThumbnailBitmap(fundingProjectDetail);
        if (isLogin()) {
            EventBus.getDefault().post(new IsFavoriteProjectRequest(this, mFundingProjectDetail.ext.project.id).ext(user()));
            EventBus.getDefault().post(new IsLikeProjectRequest(this, mFundingProjectDetail.ext.project.id).ext(user()));
        }
        EventBus.getDefault().post(new ProjectRewardsRequest(this, mFundingProjectDetail.ext.project.id));
        EventBus.getDefault().post(new FavoriteCountRequest(this, projectId));

        StatisticsManager.viewRenderEvent(getUmsPageKey(), event.getApiPath(), true);
    }

    /**
     * Memory cache first, then the disk cache file is decoded. Returns null for a null URL or when
     * neither cache holds the image.
     */
    private Bitmap loadImageFromCaches(String imageUrl) {
        Bitmap ret = null;
        if (imageUrl != null) {
            ret = ImageLoader.getInstance().getMemoryCache().get(imageUrl);
            if (ret == null) {
                File file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
                if (file != null) {
                    ret = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }
        }
        return ret;
    }

    /**
     * Only the first banner image is used. On a cache miss the image loads asynchronously, and the
     * listener stores an RGB_565 copy, so the share uses its own bitmap rather than the loader's.
     * A share started before the load completes has no thumbnail.
     */
    private void preLoadThumbnailBitmap(FundingProjectDetail fundingProjectDetail) {
        if (fundingProjectDetail == null || fundingProjectDetail.ext == null
                || fundingProjectDetail.ext.images == null || fundingProjectDetail.ext.images.bannerImage == null) {
            return;
        }
        List<String> bannerImgs = fundingProjectDetail.ext.images.bannerImage;
        if (bannerImgs == null || bannerImgs.isEmpty()) {
            return;
        }
        String imageSrc = UrlUtil.getInstance().toFullImageUrl(bannerImgs.get(0));
        if (!TextUtils.isEmpty(imageSrc)) {
            thumbnailBitmap = loadImageFromCaches(imageSrc);
            if (thumbnailBitmap == null) {
                ImageLoader.getInstance().loadImage(imageSrc, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null && !loadedImage.isRecycled()) {
                            thumbnailBitmap = loadedImage.copy(Bitmap.Config.RGB_565, true);
                        }
                    }
                });
            }
        }
    }

    private void requestShareSetting() {
        ShareSettingRequest request = new ShareSettingRequest(ProjectSummary.this, ApiRequest.isDebug(ProjectSummary.this));
        EventBus.getDefault().post(request);
    }

    public void onEventMainThread(UnmarkFavoriteResponse event) {
        if (!handleError(event)) {
            return;
        }
        boolean state = (Boolean) event.result.data;
        // This refreshes only when the server reports success and requestFavorite is false. It is
        // the counterpart of the MarkFavoriteResponse check.
        if (!state || requestFavorite) {
            return;
        }
        EventBus.getDefault().post(new FavoriteCountRequest(this, projectId));
        if (isLogin()) {
            EventBus.getDefault().post(new IsFavoriteProjectRequest(this, projectId).ext(user()));
        }
    }

    /**
     * Refreshes only when the server reports success and the flag still says favorited. The
     * follow-up IsFavoriteProjectResponse then sets the icon and the flag from server state.
     */
    public void onEventMainThread(MarkFavoriteResponse event) {
        if (!handleError(event)) {
            return;
        }
        boolean state = (Boolean) event.result.data;
        if (state && requestFavorite) {
            EventBus.getDefault().post(new FavoriteCountRequest(this, projectId));
            if (isLogin()) {
                EventBus.getDefault().post(new IsFavoriteProjectRequest(this, projectId).ext(user()));
            }
        }
    }

    /**
     * The count arrives as a Double and is cut to an int, so 12.0 becomes 12, before
     * setFavoriteCount renders it.
     */
    public void onEventMainThread(FavoriteCountResponse event) {
        if (!handleError(event)) {
            return;
        }
        if (event.result.data == null) {
            return;
        }
        double count = (Double) event.result.data;

        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null && mFundingProjectDetail.ext.project != null) {
            mFundingProjectDetail.ext.project.favorite = (int) count;
        }
        setFavoriteCount();
    }

    /**
     * Server state overrides whatever the click flip left in requestFavorite, and the filled icon
     * marks a favorited project.
     */
    public void onEventMainThread(IsFavoriteProjectResponse event) {
        if (!handleError(event)) {
            return;
        }
        boolean favorite = (Boolean) event.result.data;
        if (favorite) {
            requestFavorite = true;
            mFavorite.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_favorite_s), null, null);
        } else {
            requestFavorite = false;
            mFavorite.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_favorite), null, null);
        }
    }

    /**
     * The reply carries the new like count. A negative count stops here. A reply that arrives
     * while requestLike is already true is ignored, so the same like is not applied twice.
     * Otherwise the count is stored and shown, and the like state is queried again.
     */
    public void onEventMainThread(MarkLikeResponse event) {
        if (!handleError(event)) {
            return;
        }
        double count = (Double) event.result.data;
        if (count < 0) {
            return;
        }
        if (requestLike) {
            return;
        }
        requestLike = true;
        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null && mFundingProjectDetail.ext.project != null) {
            mFundingProjectDetail.ext.project.likes = (int) count;
        }
        setLikeCount();
        if (isLogin()) {
            EventBus.getDefault().post(new IsLikeProjectRequest(this, projectId).ext(user()));
        }
    }

    public void onEventMainThread(UnmarkLikeResponse event) {
        if (!handleError(event)) {
            return;
        }
        double count = (Double) event.result.data;
        if (count < 0) {
            return;
        }
        // This is symmetric with MarkLikeResponse: the unlike result is applied only while the page still
        // thinks the project is liked.
        if (!requestLike) {
            return;
        }
        requestLike = false;
        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null && mFundingProjectDetail.ext.project != null) {
            mFundingProjectDetail.ext.project.likes = (int) count;
        }
        setLikeCount();
        if (isLogin()) {
            EventBus.getDefault().post(new IsLikeProjectRequest(this, projectId).ext(user()));
        }
    }

    /**
     * Same Double-to-int handling as the favorite count, then setLikeCount renders the value.
     */
    public void onEventMainThread(LikeCountResponse event) {
        if (!handleError(event)) {
            return;
        }
        if (event.result.data == null) {
            return;
        }
        double count = (Double) event.result.data;
        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null && mFundingProjectDetail.ext.project != null) {
            mFundingProjectDetail.ext.project.likes = (int) count;
        }
        setLikeCount();
    }

    /**
     * Sets requestLike from the server, which decides whether the next click likes or unlikes, and
     * swaps the icon to match.
     */
    public void onEventMainThread(IsLikeProjectResponse event) {
        if (!handleError(event)) {
            return;
        }
        boolean like = (Boolean) event.result.data;
        if (like) {
            requestLike = true;
            mLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_support_s), null, null);
        } else {
            requestLike = false;
            mLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_support), null, null);
        }
    }



    /**
     * Handles clicks for the action bar, the header, the footer slots and the reward rows. Several
     * cases rely on view tags: a MoneyLoan on the loan slots, a FundingProjectExt on the parent of
     * a project slot's content or icon, and a FundingReward on the reward buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // 返回项目详情页或者首页
                handleBack();
                break;

            case R.id.interest_3:
                toLoanDetailOrTransferDetail(v);
            break;
            case R.id.interest_4:
                toLoanDetailOrTransferDetail(v);
                break;
            case R.id.content:
            case R.id.left_icon:
                // The tag sits on the slot group that getProjectRecommands filled, which is the
                // parent of both content and left_icon.
                ViewGroup viewGroup = (ViewGroup) v.getParent();
                if (viewGroup.getTag() instanceof FundingProjectExt) {
                    FundingProjectExt fundingProjectExt = (FundingProjectExt) viewGroup.getTag();
                    Intent intent = new Intent(ProjectSummary.this, RelativeProjectSummary.class);
                    intent.putExtra("project", fundingProjectExt);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, 0);
                    LoanCache.getInstance().markProjectShown(fundingProjectExt.project.id);
                    if(fundingProjectExt != null && fundingProjectExt.project != null) {
                        statisticsEvent(ProjectSummary.this, "zc_detail_related", fundingProjectExt.project.title, 0);
                    }
                }
                // For a project slot the view itself carries no MoneyLoan tag, so this call
                // returns without doing anything.
                toLoanDetailOrTransferDetail(v);
                break;

            case R.id.btn_support:
                //申请支持
                doRewardConfirm((FundingReward) v.getTag());
                break;

            case R.id.apply_experience:
                //申请体验
                doApplyExprience((FundingReward) v.getTag());
                break;
            case R.id.btn_project_desc:
            case R.id.title:
                startProjectDesc();
                // Only mFundingProjectDetail is checked here. Both statistics events send the
                // project title as their label.
                if (R.id.btn_project_desc == v.getId() && null != mFundingProjectDetail) {
                    statisticsEvent(ProjectSummary.this, "zc_detail_detail", mFundingProjectDetail.ext.project.title, 0);
                }
                if (R.id.title == v.getId()) {
                    if (null != mFundingProjectDetail) {
                        statisticsEvent(ProjectSummary.this, "zc_detail_title", mFundingProjectDetail.ext.project.title, 0);
                    }
                }

                break;

            case R.id.right:
                //分享
                toShareActivity();
                break;

            case R.id.invest:
                toLoanDetailOrTransferDetail(v);
                break;


            default:
                break;
        }
    }


    /**
     * Acts only on a view tagged with a MoneyLoan whose title is non-empty. A title containing 转
     * opens the detail page with both transferId and loanid set to the loan id and a slide
     * animation. Any other title passes only loanid.
     */
    private void toLoanDetailOrTransferDetail(View view) {
        if (null != view && view.getTag() != null && view.getTag() instanceof MoneyLoan) {
            MoneyLoan loan = (MoneyLoan) view.getTag();
            String title = loan.title;
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("转")) {
                    Intent intent = new Intent(ProjectSummary.this, GarvifenLoanDetailPageActivity.class);
                    intent.putExtra("transferId",loan.id);
                    intent.putExtra("loanid",loan.id);
                    startActivity(intent, TransitionAnim.IN_FROM_RIGHT_OUT_TO_RIGHT);
                } else {
                    Intent intent = new Intent(ProjectSummary.this, GarvifenLoanDetailPageActivity.class);
                    intent.putExtra("loanid", loan.id);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Does nothing until a project is loaded. A blank introduction falls back to a default text.
     * The picture URL comes from the first banner image, and the cached thumbnail is sent as PNG
     * bytes, where the quality value of 100 has no effect on PNG.
     */
    private void toShareActivity() {
        Intent shareIntent = new Intent(ProjectSummary.this, ShareActivity_.class);
        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null && mFundingProjectDetail.ext.project != null) {
            FundingProject project = mFundingProjectDetail.ext.project;
            SnsInfo builder = SnsInfo.getInstance(ShareType.CROWDFUNDING);

            String projectIntroduction = getString(R.string.label_share_text_default_1);
            if (!TextUtils.isEmpty(project.introduction) && !TextUtils.isEmpty(project.introduction.trim())) {
                projectIntroduction = project.introduction;
            }

            String shareUrl = UrlUtil.getCrowdfundingShareUrl(project.id);
            String mPicUrl = null;
            if (mFundingProjectDetail.ext.images != null) {
                List<String> imagePaths = mFundingProjectDetail.ext.images.bannerImage;
                if (imagePaths == null || imagePaths.isEmpty()) {
                    mPicUrl = null;
                } else {
                    mPicUrl = UrlUtil.getInstance().toFullImageUrl(imagePaths.get(0));
                }
            }

            byte[] thumbnaiData = null;
            if (thumbnailBitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumbnailBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                thumbnaiData = baos.toByteArray();
            }
            builder.setTitle(project.title).setThumbnailUrl(mPicUrl).setThumbnailBytes(thumbnaiData).setDescription(projectIntroduction)
                    .setType(SnsMessageType.TEXT_IMAGE_URL).setWebPageUrl(shareUrl);
            shareIntent.putExtra("key_sns_info", builder);
            openOverrideAnimationTranscation();
            startActivity(shareIntent);
            closeOverrideAnimationTransaction();
        }
    }

    @Override
    public void overrideParentStartActivityAnimation() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void showSpecialTopicPage(String urlToSpecialTopicPage) {
        PageRouter.openPage(this, urlToSpecialTopicPage);
    }
    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    Dialog mSupportTipDlg = null;

    /**
     * The reward's flags are checked in a fixed order: the cannot-support notice, then a special
     * topic page, then a web-view tip dialog, and finally SupportConfirm directly, or login first
     * with SupportConfirm as the target. A null reward does nothing.
     */
    private void doRewardConfirm(FundingReward reward) {
        if (null != reward) {
            if (reward.isShowCannotSupportTips()) {
                showNormalDlg(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ProjectSummary.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }, getString(R.string.msg_cannot_support_reward));
            } else if (reward.isShowSpecialTopicPageForRewardConfirm()) {
                String urlConfirmToSpecialTopicPage = reward.getSpecialTopicPageUrl();
                if (!TextUtils.isEmpty(urlConfirmToSpecialTopicPage)) {
                    showSpecialTopicPage(FileConfig.wrapSubUrl(urlConfirmToSpecialTopicPage));
                }
            } else if (reward.isShowRewardSupportTip()) {
                // The dialog is stored in a field so its own click listener can dismiss it. Only
                // the ok button goes on to SupportConfirm; any other button just plays the fade.
                mSupportTipDlg = createConfirmDlgWithWebView(FileConfig.wrapSubUrl(reward.getRewardSupportTipContent()), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSupportTipDlg.dismiss();
                        if (v.getId() == R.id.ok) {
                            Intent intent = new Intent(ProjectSummary.this, SupportConfirm.class);
                            intent.putExtra("reward", reward);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, 0);
                        } else {
                            ProjectSummary.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }
                });
                TextView cancel;
                TextView ok;
                cancel = (TextView) mSupportTipDlg.findViewById(R.id.cancel);
                ok = (TextView) mSupportTipDlg.findViewById(R.id.ok);
                ok.setText(R.string.agree);
                cancel.setText(R.string.label_not_aggree);
                mSupportTipDlg.show();
            } else {
                if (isLogin()) {
                    Intent intent = new Intent(ProjectSummary.this, SupportConfirm.class);
                    intent.putExtra("reward", reward);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, 0);
                } else {
                    toLoginWithNextIntent(getIntentSupportConfirm(reward));
                }
            }
        }
    }

    /**
     * Only states 3 and 4 are handled. State 3 opens the special topic page when it has a URL.
     * State 4 opens the confirm screen, going through login first when needed. Any other state
     * does nothing.
     */
    private void doApplyExprience(FundingReward reward){
        if (null != reward) {
            if (3 == reward.getRewardApplyExperienceState()) {
                String urlApplyToSpecialTopicPage = reward.getSpecialTopicPageUrl();
                if (!TextUtils.isEmpty(urlApplyToSpecialTopicPage)) {
                    showSpecialTopicPage(FileConfig.wrapSubUrl(urlApplyToSpecialTopicPage));
                }
            } else if(4 == reward.getRewardApplyExperienceState()){
                if(isLogin()){
                    showApplyExprienceDlg(reward);
                }else{
                    toLoginWithNextIntent(getIntentShowApplyExprienceDlg(reward));
                }

            }
        }
    }

    /**
     * Uses the same extras as getIntentShowApplyExprienceDlg, so the confirm screen reads the same
     * keys whether it is reached directly or after login.
     */
    private void showApplyExprienceDlg(FundingReward reward){
        Intent intent = new Intent(getBaseContext(), ApplyExperienceConfirm.class);
        intent.putExtra("key_msg_tips", reward.getApplyExperienceTips());
        intent.putExtra("key_project_id", reward.projectId);
        intent.putExtra("key_rewardId_id", reward.id);
        startActivity(intent);
    }
    /**
     * Shows up to two cached projects. Both slots are hidden first, then filled in order. Each
     * slot group is tagged with its project for onClick.
     */
    @UiThread
    public void getProjectRecommands() {
        List<FundingProjectExt> fundingProjectExtList = LoanCache.getInstance().pickProjects(2);
        ArrayList<ViewGroup> viewGroups = new ArrayList<ViewGroup>();
        viewGroups.add(mVGInterest1);
        viewGroups.add(mVGInterest2);
        for (ViewGroup mVGInterest : viewGroups) {
            mVGInterest.setVisibility(View.GONE);
        }

        for (int i = 0; i < fundingProjectExtList.size(); i++) {
            ViewGroup mVGInterest = viewGroups.get(i);
            FundingProjectExt fundingProjectExt = fundingProjectExtList.get(i);
            mVGInterest.setVisibility(View.VISIBLE);
            ImageView imgView = (ImageView) mVGInterest.findViewById(R.id.left_icon);
            TextView title = (TextView) mVGInterest.findViewById(R.id.title);
            TextView detail = (TextView) mVGInterest.findViewById(R.id.desc);
            ViewGroup content = (ViewGroup) mVGInterest.findViewById(R.id.content);
            if ((fundingProjectExt.images.bannerImage != null) && (fundingProjectExt.images.bannerImage.size() > 0)
                    && (!TextUtils.isEmpty(fundingProjectExt.images.bannerImage.get(0)))) {
                ImageLoadManager.displayWithDefault(fundingProjectExt.images.bannerImage.get(0), imgView);
            }
            title.setText(fundingProjectExt.project.title);
            detail.setText(fundingProjectExt.project.introduction);
            mVGInterest.setTag(fundingProjectExt);
            content.setOnClickListener(this);
            imgView.setOnClickListener(this);
        }

        // With no projects, the title, its divider and the project-to-loan divider are hidden.
        // getLoanRecommands runs afterwards and shows that divider again when loans exist.
        if (null == fundingProjectExtList || fundingProjectExtList.isEmpty()) {
            mInterestTitle1.setVisibility(View.GONE);
            mInterestTitleDivider.setVisibility(View.GONE);
            mRecommandFoundingLoanDivider.setVisibility(View.GONE);
        } else {
            mInterestTitle1.setVisibility(View.VISIBLE);
            mInterestTitleDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows up to two cached loans in slots 3 and 4. With no loans, the loan title and both loan
     * dividers are hidden. The second slot is filled only when the cache returned two loans.
     */
    @UiThread
    public void getLoanRecommands() {
        List<MoneyLoan> lins = LoanCache.getInstance().pickLoans(2);
        ArrayList<ViewGroup> viewGroups = new ArrayList<ViewGroup>();
        viewGroups.add(mVGInterest3);
        viewGroups.add(mVGInterest4);
        for (ViewGroup mVGInterest : viewGroups) {
            mVGInterest.setVisibility(View.GONE);
        }

        if (0 == lins.size()) {
            mInterestTitle2.setVisibility(View.GONE);
            mRecommandFoundingLoanDivider.setVisibility(View.GONE);
            mLoanRecommandsTitleDivider.setVisibility(View.GONE);

        } else {
            if (lins.size() > 0) {
                mRecommandFoundingLoanDivider.setVisibility(View.VISIBLE);
                mLoanRecommandsTitleDivider.setVisibility(View.VISIBLE);
                mVGInterest3.setVisibility(View.VISIBLE);
                setLoanInfo(mVGInterest3, lins.get(0));
            }
            if (lins.size() > 1) {
                mVGInterest4.setVisibility(View.VISIBLE);
                setLoanInfo(mVGInterest4, lins.get(1));
            }
        }
    }

    /**
     * Tags the slot with its loan so clicks can open the loan detail. A privilege wrapper replaces
     * the rate label with its display text. Guarantee texts and the minimum amount are written
     * only when present. A balance of exactly 0.0 hides the remaining amount.
     */
    private void setLoanInfo(ViewGroup viewGroup, MoneyLoan loan) {
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.setTag(loan);
        TextView rate = (TextView) SimpleViewFinder.findView(viewGroup, R.id.rate);
        rate.setText(Formatter.getOptionalTwoDecimalFormat().format(loan.percentDisplayRate));
        TextView rateLabel = (TextView) SimpleViewFinder.findView(viewGroup, R.id.rate_label);
        TextView extraRate = (TextView) SimpleViewFinder.findView(viewGroup, R.id.extra_rate);

        TextView title = (TextView) SimpleViewFinder.findView(viewGroup, R.id.loan_title);
        TextView qixianValue = (TextView) SimpleViewFinder.findView(viewGroup, R.id.qixian_value);
        TextView repayWay = (TextView) SimpleViewFinder.findView(viewGroup, R.id.repayWay);
        TextView statusBtn = (TextView) SimpleViewFinder.findView(viewGroup, R.id.statusBtn);

        TextView tv_guarantee_corpname = (TextView) SimpleViewFinder.findView(viewGroup, R.id.guarntee_corpname);
        TextView tv_guarantee_tip = (TextView) SimpleViewFinder.findView(viewGroup, R.id.guarteen_tip);
        Logger2.debug("loan_item", "title: " + loan.title);
        PrivilegeWraper extraRatePrivilteger = PrivilegeListHandler.getWrapedPrivilege(loan.getPrivileges());
        if (null != extraRatePrivilteger) {
            rateLabel.setVisibility(View.GONE);
            String display = extraRatePrivilteger.getPrivilegeDisplayString();
            extraRate.setText(display);
            extraRate.setVisibility(View.VISIBLE);
            // Display strings of 8 or more characters get the smaller text size. A 7-character
            // string keeps the normal size.
            if (display.length() >= 8) {
                extraRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.loan_item_textsize_extra_rate_small));
            } else {
                extraRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.loan_item_textsize_extra_rate));
            }
        } else {
            extraRate.setVisibility(View.GONE);
            rateLabel.setVisibility(View.VISIBLE);
        }

        if (loan.corporationShortName != null) {
            tv_guarantee_corpname.setText(loan.corporationShortName);
        }

        if (loan.corporationDescription != null) {
            tv_guarantee_tip.setText(loan.corporationDescription);
        }

        // set qitou value
        TextView qitouValue = (TextView) SimpleViewFinder.findView(viewGroup, R.id.qitou_value);
        if (loan != null) {
            if (loan.investRule != null) {
                //起投的金额转化为string
                qitouValue.setText(loan.investRule.minAmount + "");
            }
        }

        // set ketou value
        TextView ketouValue = (TextView) SimpleViewFinder.findView(viewGroup, R.id.ketouValue);
        if (0.0 == loan.balanceAmount) {
            ketouValue.setVisibility(View.GONE);
        } else {
            ketouValue.setVisibility(View.VISIBLE);
            Log.d("loanI", "ketou value: " + loan.balanceAmount + ",title : " + loan.title);
            ketouValue.setText(Formatter.formatTwoDecimalsString("" + loan.balanceAmount));

        }
        // set loan satus
        if (loan.status.contentEquals(LoanStatus.FINISHED.name())) {//已售完
            statusBtn.setText(getString(R.string.loan_status_sold_out));
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (loan.status.contentEquals(LoanStatus.SETTLED.name())) {//收益中
            statusBtn.setText(getString(R.string.loan_status_shouyizhong));
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (loan.status.contentEquals(LoanStatus.CLEARED.name())) {//已结清
            statusBtn.setText(getString(R.string.loan_status_cleard));
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (loan.status.contentEquals(LoanStatus.OPENED.name())) {//开放认购
            statusBtn.setText(getString(R.string.loan_status_reshouzhong));
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_reshouzhong);
        } else if (loan.status.contentEquals(LoanStatus.SCHEDULED.name())) {// 待发售
            statusBtn.setText(getString(R.string.loan_status_daifashou));
            statusBtn.setTextColor(getResources().getColor(R.color.loan_item_new_orange));
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_daifabu);
        } else if (loan.status.contentEquals(LoanStatus.OVERDUE.name())) {//已逾期
        } else if (loan.status.contentEquals(LoanStatus.CANCELED.name())) {//已撤销
        } else if (loan.status.contentEquals(LoanStatus.FAILED.name())) {//已流标
        }
        repayWay.setText(getRepayDes(loan.repayMethod));
        title.setText(loan.title);

        if (loan.duration.getDuration() != null) {
            qixianValue.setText(loan.duration.getDuration());
        }
    }

    /**
     * Maps a repay method code to its label. A null code and any unknown code get the same label
     * as EqualInstallment.
     */
    private String getRepayDes(String type) {
        return type == null ? "按月等额本息" : type.equals("BulletRepayment") ? "一次性还本付息" : type.equals("MonthlyInterest") ? "按月付息到期还本" :
                type.equals("EqualInstallment") ? "按月等额本息" : type.equals("EqualPrincipal") ? "按月等额本金" :
                        type.equals("EqualInterest") ? "月平息" : "按月等额本息";
    }

    /**
     * Counts above 999 are capped in the display: 1000 shows "999+", while 999 shows "999".
     */
    private void setFavoriteCount() {
        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null && mFundingProjectDetail.ext.project != null) {
            int favorite = mFundingProjectDetail.ext.project.favorite;
            if (favorite > 999) {
                mFavorite.setText("999+");
            } else {
                mFavorite.setText(String.valueOf(favorite));
            }
        }
    }

    private void setLikeCount() {
        if (mFundingProjectDetail != null && mFundingProjectDetail.ext != null && mFundingProjectDetail.ext.project != null) {
            int likes = mFundingProjectDetail.ext.project.likes;
            if (likes > 999) {
                mLike.setText("999+");
            } else {
                mLike.setText(String.valueOf(likes));
            }
        }
    }

    /**
     * Needs at least the ext, which it passes whole to the description page. Called from the
     * header clicks and from a fling.
     */
    public void startProjectDesc() {
        if (null != mFundingProjectDetail && null != mFundingProjectDetail.ext) {
            Intent intent = new Intent(this, ProjectDescription_.class);
            intent.putExtra("project", mFundingProjectDetail.ext);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    /**
     * Records the raw position of every touch event before normal dispatch, so a later onFling
     * knows where the finger last was.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getRawX();
        lastY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Bounds are inclusive. A view at screen position (0,100) that is 720 by 400 covers x 0 to 720
     * and y 100 to 500, so the point (360,500) counts as inside.
     */
    private boolean isinCludeView(int x, int y, View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int left = viewLocation[0];
        int top = viewLocation[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return (x <= right && x >= left) && (y <= bottom && y >= top);
    }

    /**
     * Endless banner adapter: it reports Integer.MAX_VALUE pages whenever there are images, and
     * maps each page onto the real list by remainder.
     */
    class InfinityCountPagerAdapter extends PagerAdapter {
        Context mContext;

        InfinityCountPagerAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            int count = Integer.MAX_VALUE;
            // A null or empty list yields 0 pages, so the pager shows nothing instead of dividing
            // by a zero size in instantiateItem.
            if (bannerImages == null) {
                count = 0;
            } else if (bannerImages.size() == 0) {
                count = 0;
            } else {
                count = Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 7 with 3 images gives 7 % 3 = 1, the second image. The default drawable
            // shows until the loader replaces it.
            String bannerImgUrl = UrlUtil.getInstance().toFullImageUrl(bannerImages.get(position % getRealCount()));
            ImageView imageView = new ImageView(this.mContext);
            imageView.setImageResource(R.drawable.campaign_default);
            ImageLoader.getInstance().displayImage(bannerImgUrl, imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container instanceof ViewPager) {
                ((ViewPager) container).removeView((View) object);
            } else if (container instanceof ViewGroup) {
                container.removeView((View) object);
            }
        }

        private int getRealCount() {
            return bannerImages.size();
        }

        public int getIconResId(int index) {
            return 0;
        }
    }

    /**
     * For direction 2, the page goes back unless the last touch was on the banner and the banner
     * is past item 0, so swipes inside the banner can move between its pages. For direction 1, the
     * description opens unless the touch was on the banner and the banner is not at item 1.
     */
    @Override
    public void onFling(int direction) {
        if (direction == 2) {
            if (!isinCludeView(lastX, lastY, mBannerViewContainer) || (null != mBannerViewPager && mBannerViewPager.getCurrentItem() == 0)) {
                onBackPressed();
                overridePendingTransition(0, R.anim.out_to_right);
            }
        } else if (direction == 1) {
            if (!isinCludeView(lastX, lastY, mBannerViewContainer) || (null != mBannerViewPager && mBannerViewPager.getCurrentItem() == 1)) {
                startProjectDesc();
            }
        }
    }

    TextView mNetworktips = null;
    /**
     * Ignores broadcasts once the activity is finishing. When the network is connected, queued
     * requests are posted and the tip is hidden. When it is not, request() runs.
     * setNetworkTipsText then updates the tip in both cases.
     */
    private BroadcastReceiver mNetworkStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing()) {
                return;
            }
            boolean networkState = NetworkState.isConnected(getBaseContext());
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (networkState) {
                    if (mRequests.size() > 0) {
                        Iterator<ApiRequest> iterator = mRequests.iterator();
                        while (iterator.hasNext()) {
                            EventBus.getDefault().post(iterator.next());
                        }
                        mRequests.clear();
                    }
                    if (mNetworktips != null) {
                        mNetworktips.setVisibility(View.GONE);
                    }
                } else {
                    request();
                }
                setNetworkTipsText(mNetworktips);

            }
        }
    };

    private void registerNetowrkStateReceiver() {
        IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkStateChangedReceiver, mIntentFilter);
    }

    private void unregisterNeteorkStateReceiver() {
        if (mNetworkStateChangedReceiver != null) {
            unregisterReceiver(mNetworkStateChangedReceiver);
        }
    }

    /**
     * The tip stays visible only on a connected non-Wi-Fi network, and hides itself 10 seconds
     * later. A null view does nothing.
     */
    final void setNetworkTipsText(TextView tipsView) {
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.requestFocus();
            if (NetworkState.isConnected(getBaseContext()) && !new NetworkState(getBaseContext()).isWifi()) {
                tipsView.setText(R.string.msg_not_wifi_newwork);
            } else {
                tipsView.setVisibility(View.GONE);
            }
            if (tipsView.getVisibility() == View.VISIBLE) {
                // hide the tips after 10 seconds
                tipsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipsView.setVisibility(View.GONE);
                    }
                }, 10 * 1000);
            }
        }
    }

    /**
     * Appends the current time in milliseconds to type, so "img" gives "img" followed by the
     * millis. A null type gives the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * When the intent's "from" extra is 5, Main_ is opened at page index 2 before this page
     * finishes. Any other value, or none, just finishes.
     */
    final void handleBack() {
        Logger2.debug("back", "ProjectSummary handleBack()");
        if (5 == getIntent().getIntExtra("from", -1)) {
            Logger2.debug("route", "ProjectSummary ,push route here");
            Intent intent = new Intent(this, Main_.class);
            intent.putExtra("from", 5);
            intent.putExtra("pageIndex", 2);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBack();
    }

    private void hideLoading() {
        if (null != mGarvifenLoadingView) {
            mGarvifenLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The two flags are independent: (true, true) shows both views while loading, (true, false)
     * shows only the empty view after a failure, and (false, false) hides both once data is in.
     */
    private void showHideLoadingAndEmpty(boolean showEmpty, boolean showLoading) {

        if (null != mEmptyView) {
            if (showEmpty) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        if (null != mGarvifenLoadingView) {
            if (showLoading) {
                mGarvifenLoadingView.setVisibility(View.VISIBLE);
            } else {
                mGarvifenLoadingView.setVisibility(View.GONE);
            }
        }
    }
}
