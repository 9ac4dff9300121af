/*
 * Hosts a four-tab ViewPager (home, invest, discover, user center) and keeps the bottom tab icons,
 * labels and red dots in step with swipes and taps. Tab changes come from toggle, onClick, intent
 * extras, push flags and a stored router mark, all ending in viewPager.setCurrentItem.
 * onPageScrolled and onPageSelected then cross-fade the icon pairs and set each fragment's resume
 * flag through mFrags. EventBus responses refresh the splash image, the cached drop-down
 * promotions and the update prompt, while a global Observer passes account data into ClientInfo. A
 * drop-down promotion banner and a recommended-loan banner each appear at most once per 24 hours
 * and install touch-consuming listeners while shown.
 */
package com.garvifen.mobile.act.impl;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.event.request.FundRequest;
import com.garvifen.event.request.SplashMetaRequest;
import com.garvifen.event.response.PromotionsResponse;
import com.garvifen.event.response.SplashMetaResponse;
import com.garvifen.event.response.VersionResponse;
import com.garvifen.event.response.WebNotificationsResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.DropPromotionCountPagerAdapter;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.fragment.UserCenterFragment;
import com.garvifen.mobile.common.Constants;
import com.garvifen.mobile.common.DropPormotionDBManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.LoanCache;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.datamodel.DMRrecommendLoan;
import com.garvifen.mobile.common.datamodel.DMrecommendCurrent;
import com.garvifen.mobile.common.datamodel.DMrecommendLoan;
import com.garvifen.mobile.common.datamodel.DMrecommendRegular;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.common.widget.WeekendRedpacketView;
import com.garvifen.mobile.container.ReactContainerFragment;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.home.manager.HomeManager;
import com.garvifen.mobile.home.viewmodel.RedPacketViewModel;
import com.garvifen.mobile.home_optization.view.HomeFragment2;
import com.garvifen.mobile.licai.fragment.LiCaiFragment;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.model.UserStatisticsResultDataModel;
import com.garvifen.mobile.server.PluginsCheckDownLoadService;
import com.garvifen.mobile.sns.Sns;
import com.garvifen.mobile.sns.SnsManager;
import com.garvifen.mobile.util.AppCleaner;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppUpdater;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.DensityUtil;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.PollingNotificationTask;
import com.garvifen.mobile.util.RedpacketConstants;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.common.PreferenceUtils;
import com.garvifen.model.Promotion;
import com.garvifen.model.SplashMeta;
import com.garvifen.model.UserAccountResult;
import com.garvifen.model.UserLoginExt;
import com.garvifen.model.Version;
import com.garvifen.model.WebNotifications;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Main activity hosting the home, invest, discover and user center tabs.
 */

@EActivity(R.layout.act_main)
public class Main extends Base implements ViewPager.OnPageChangeListener, View.OnClickListener, BaseFrag.FragmentListener, HomeFragment2.RedPacketCallback {
    public final String TAG = "Main";
    public static final String updataFilter = "com.garvifen.mobile.act.impl.updata";
    public static final int NUM_ITEMS = 4;
    public static final String KEY_VERSION = "KEY_VERSION";
    public static final String KEY_EXTERNAL_INOF = "key_external_info";
    /**
     * Set in init and cleared in onDestroy, so getInstance returns null before the views are
     * injected and after destruction.
     */
    private static Main instance;
    /**
     * selectedIdx is the tab whose selected icon is opaque; onPageScrolled updates it once a
     * scroll settles at offset 0. lastOffsetPixels holds the last drag offset applied, so frames
     * whose offset did not change are skipped.
     */
    int selectedIdx = 0, lastOffsetPixels = 0;
    /**
     * True from a programmatic tab switch (toggle, onClick) until the pager settles. While it is
     * set, onPageScrolled skips the per-frame cross-fade, so a jump across several tabs does not
     * fade the tabs in between.
     */
    boolean selecting = false;
    /**
     * Armed by the first back press and cleared by a handler callback 2000 ms later; a second back
     * press while it is true performs the exit in onKeyDown.
     */
    boolean needExit = false;
    int repeatCount = 0;


    @ViewById(R.id.ivIndex)
    ImageView tabIndex;
    @ViewById(R.id.ivIndexS)
    ImageView tabIndexS;
    @ViewById(R.id.ivMoney)
    ImageView tabMoney;
    @ViewById(R.id.ivMoneyS)
    ImageView tabMoneyS;
    @ViewById(R.id.ivDiscover)
    ImageView tabDiscover;
    @ViewById(R.id.ivDiscoverS)
    ImageView tabDiscoverS;
    @ViewById(R.id.ivCenter)
    ImageView tabCenter;
    @ViewById(R.id.ivCenterS)
    ImageView tabCenterS;

    @ViewById
    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;

    @ViewById(R.id.tvIndex)
    TextView tvIndex;
    @ViewById(R.id.tvMoney)
    TextView tvMoney;
    @ViewById(R.id.tvDiscover)
    TextView tvDiscover;
    @ViewById(R.id.tvCenter)
    TextView tvCenter;

    @ViewById(R.id.ivDiscoverRedDot)
    ImageView discoverRedDot;
    @ViewById(R.id.ivCenterRedDot)
    ImageView centerRedDot;

    TextView[] textViews;
    /**
     * Holds the tab icons in pairs: index 2*i is tab i's normal icon and 2*i+1 its selected icon,
     * so tab 2 (discover) uses entries 4 and 5. Every alpha update in init and onPageScrolled
     * relies on this layout, while textViews is indexed by the plain tab number.
     */
    ImageView[] imageViews;
    int[] resIds;

    public static final int PAGE_INDEX_MAIN = 0;
    public static final int PAGE_INDEX_MONEY = 1;
    public static final int PAGE_INDEX_DISCOVER = 2;
    public static final int PAGE_INDEX_CENTER = 3;
    public static String TAB_SELECTED_INDEX = "tab_selected_index";
    /**
     * Filled by PagerAdapter.getItem as the pager creates each page, so entries stay null until
     * then; setFragOnResume and setFragOnPause check for null before use. Indexed by the
     * PAGE_INDEX_ constants.
     */
    BaseFrag[] mFrags = new BaseFrag[4];

    /**
     * Returns the tab pager, not the promotion carousel.
     */
    public ViewPager getBannerViewPager() {
        return viewPager;
    }

    private TextView itemTitle1;
    private TextView itemTitle2;
    private TextView itemRate1;
    private TextView itemRate2;
    private TextView itemDes1;
    private TextView itemDes2;
    private ImageView itemIcon1;
    private ImageView itemIcon2;
    private Button itemBuy1;
    private Button itemBuy2;
    private TextView itemAddRate1;
    private TextView itemAddRate2;

    UserCenterFragment mCenterFrag;
    @ViewById
    ImageView recommend_close;

    @ViewById
    View recommend_laon_banner;

    @ViewById
    View recommend_view;

    @ViewById
    View item_recommend_current;
    @ViewById
    View item_recommend_regular;
    @ViewById
    TextView recommend_title;
    private ImageView level;
    TextView title;
    TextView amount;

    private TextView rightText;
    ImageView titleLeftImage;
    private ImageView right;
    private View homeBar;
    View navigation;
    View navigationCenter;
    private int titleResId;
    TimerTask timetask;
    @ViewById
    View main_banner_drop_view;
    @ViewById
    View main_banner_view;
    @ViewById
    View main_content_view;
    @ViewById
    AutoScrollViewPager carousel;
    DropPromotionCountPagerAdapter pager;
    @ViewById
    CirclePageIndicator indicator;
    @ViewById
    ImageView main_banner_close;

    /**
     * The index-screen promotions from the last PromotionsResponse, at most three; savePromotion
     * downloads their images and writes them to the local database.
     */
    private Promotion[] indexPromotiuons;

    /**
     * Bounce height as a fraction of the drop view's height. It starts at 0.05, and jump toggles
     * it between 0.05 and 0.03, playing the bounce only when switching to 0.03.
     */
    private float thisDelta = 0.05f;
    /**
     * 红包
     */
    private List<RedPacketViewModel> redPacketViewModels;
    @ViewById(R.id.iv_redpacket)
    ImageView redPacket;
    /**
     * Built from redPacketViewModels and drawn into redPacket. It is rebuilt only when absent or
     * when the stored update time no longer matches the list's full-type entry. It stays null
     * until red packet data arrives, so each use outside the methods that build it checks for null
     * first.
     */
    private WeekendRedpacketView weekendRedpacketUtil;
    private long redpacketLastUpdateTime;

    private final String DB_DROP_PROMOTIONS = "db_drop_bitmap";
    /**
     * Set by a close tap and cleared when the hide sequence finishes, so taps during the roughly
     * 1000 ms close sequence do not start it again.
     */
    private boolean isBannerHide = false;

    private long startRequestPromotionsTime = 0;
    private boolean isSuccess = false;

    /**
     * Set false only by a home tab tap; other tab taps, new intents and routed page changes away
     * from home set it true.
     */
    private boolean isClickHomeOthers = false;
    private int resouceId = 0;
    private ClientInfo mClientInfo;
    /**
     * True only after fetchInvestSummary reports zero current, ins and regular invest counts. A
     * failure, missing data or a not-logged-in reply sets it false, and checkShowDropDownBanner
     * requires it.
     */
    private boolean isNewUser = false;

    private boolean isCheckShow = true;

    /**
     * Finishes this activity on any broadcast it receives; the intent is not inspected.
     */
    BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Message 201, posted 3000 ms after checkShowDropBannerView finds a displayable promotion,
     * opens the drop-down banner; other codes do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 201) {
                loadDropDownBannerView();
            } else if (msg.what == 301) {
            }
        }
    };

    /**
     * The observer added here is removed in onDestroy. A launching intent may carry a nested
     * targetIntent, which is started through startTargetIntent, and a url, which is routed through
     * PageRouter.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mClientInfo = ClientInfo.getInstance();
        App.getInstance().getGlobalObservable().addObserver(mHomeResponseObserver);

        IntentFilter backhome = new IntentFilter();
        backhome.addAction("com.garvifen.mobile.showAlarm");

        activitApp();

        AppUpdater.requestStoragePermission(this);
        if (getIntent() != null) {
            Intent i = getIntent().getParcelableExtra("targetIntent");
            if (i != null) {
                startTargetIntent(i);
            }
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                PageRouter.routePageOrUrl(this, url, true);
            }
        }


    }

    /**
     * Forwards a nested intent only when it resolves to an activity inside this app's own package.
     * An intent that resolves to nothing, or to an activity elsewhere, is dropped without notice.
     */
    private void startTargetIntent(Intent target) {
        ComponentName component = target.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName())) {
            return;
        }
        // Clears the read, write, persistable and prefix URI grant flags, so the forwarded intent
        // is started without any of those grants.
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        startActivity(target);
    }

    /**
     * Adds a global layout listener on the decor view that logs and requests a new layout each
     * time a layout pass completes.
     */
    private void fixOnOppoR7Plus() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Log.d("oppo", "Main onGlobalLayout()");
                getWindow().getDecorView().requestLayout();
            }

        });
    }

    /**
     * Calls activateApp only while the IS_INSTALL flag in the cookie_info preferences is false.
     * The flag is set only when the result reports success, so an unsuccessful call is repeated on
     * the next onCreate.
     */
    private void activitApp() {
        if (!PreferenceUtils.getBooleanPref(this, "cookie_info", Constants.CookieKeys.IS_INSTALL)) {
            FundManager.getInstance().activateApp(new AopResponseListener<ObjectErrorDetectableModel>() {
                @Override
                public void onSuccess(final ObjectErrorDetectableModel result, boolean errorDetected) {
                    super.onSuccess(result, errorDetected);
                    if (result.isSuccess()) {
                        PreferenceUtils.putBooleanPref(Main.this, "cookie_info", Constants.CookieKeys.IS_INSTALL, true);
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(final ObjectErrorDetectableModel errorModel) {
                    return super.onFailure(errorModel);
                }
            });
        }
    }


    /**
     * True between onResume and onPause; VersionResponse shows the update prompt only while it is
     * set.
     */
    private boolean isOnTop = false;

    public boolean isOnTop() {
        return isOnTop;
    }

    public static Main getInstance() {
        return instance;
    }

    /**
     * Entry point for other screens; it delegates to routeToSpecialTabPage, so out-of-range
     * indexes are ignored.
     */
    public void toSpecialTab(int pageIndex, String url) {
        routeToSpecialTabPage(pageIndex, url);
    }

    public int getCurrentSelectTab() {
        return viewPager.getCurrentItem();
    }

    /**
     * 设置GIF图片
     */
    private void setRedpacketGif() {
        // Takes the buttons from HomeManager's red packet model when both the model and its
        // buttons exist; otherwise the current state and click listener are left untouched.
        if (HomeManager.getInstance().getRedpacketViewModel() != null
                && HomeManager.getInstance().getRedpacketViewModel().getButtons() != null) {
            redPacketViewModels = HomeManager.getInstance().getRedpacketViewModel().getButtons();
            // Rebuilds the view helper when none exists or when the update time of the list's
            // full-type entry differs from redpacket_last_update_time in SecurePrefs. For example,
            // a stored value of 1000 and a list entry updated at 2000 force a new
            // WeekendRedpacketView.
            if (weekendRedpacketUtil == null || getRedpacketLastUpdateTime() != SecurePrefs.getInstance(App.getInstance().getApplicationContext()).getLong("redpacket_last_update_time")) {
                weekendRedpacketUtil = new WeekendRedpacketView(redPacketViewModels, redPacket);
            }
            redPacket.setOnClickListener(this);
        }
    }

    /**
     * A null list is ignored. After the same rebuild check as setRedpacketGif, the packet is shown
     * only when the home tab (index 0) is current and is hidden on any other tab.
     */
    @Override
    public void onRedPackageDataCome(List<RedPacketViewModel> viewModels) {
        if (viewModels != null) {
            redPacketViewModels = viewModels;
            if (weekendRedpacketUtil == null || getRedpacketLastUpdateTime() != SecurePrefs.getInstance(App.getInstance().getApplicationContext()).getLong("redpacket_last_update_time")) {
                weekendRedpacketUtil = new WeekendRedpacketView(redPacketViewModels, redPacket);
            }
            redPacket.setOnClickListener(this);
            if (getCurrentSelectTab() == 0 ) {
                weekendRedpacketUtil.show();
            } else {
                weekendRedpacketUtil.hide();
            }
        }
    }

    /**
     * Hides the red packet when its data goes away; the helper itself is kept, so later tab
     * switches can show it again.
     */
    @Override
    public void onRedPackageDataGo() {
        if (weekendRedpacketUtil != null) {
            weekendRedpacketUtil.hide();
        }
    }

    /**
     * 获取红包最新更新的时间
     *
     * @return long
     */
    private long getRedpacketLastUpdateTime() {
        // Scans every entry and keeps the updatedAt of the last one whose case type equals the
        // full type as a string. When none matches, it returns the value stored by an earlier
        // call, initially 0. Requires redPacketViewModels to be non-null, which both callers
        // ensure.
        for (int i = 0; i < redPacketViewModels.size(); ++i) {
            if (redPacketViewModels.get(i).getCaseType().equals(String.valueOf(RedpacketConstants.getFullType()))) {
                redpacketLastUpdateTime = redPacketViewModels.get(i).getUpdatedAt();
            }
        }
        return redpacketLastUpdateTime;
    }

    /**
     * Acts only when the new intent has extras. The requested tab is applied first from the raw
     * extras. setIntent then makes the new intent the one returned by getIntent, including inside
     * startInviteFriendsLogic and onWindowFocusChanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            final int from = extras.getInt("from", -1);
            // FLAG_TO_FUND_CENTER and FLAG_TO_FUND_CHANNEL open separate fund screens on top of
            // this activity; tab routing below still runs after them.
            if (FLAG_TO_FUND_CENTER == from) {
                AppNavigator.openMyFundCenter(this);
            } else if (FLAG_TO_FUND_CHANNEL == from) {
                AppNavigator.openFundChannel(this);
            }

            // An absent TAB_SELECTED_INDEX gives -1, which routeToSpecialTabPage ignores.
            int tabPageIndex = extras.getInt(TAB_SELECTED_INDEX, -1);
            String url = extras.getString(KEY_EXTERNAL_INOF, "");
            routeToSpecialTabPage(tabPageIndex, url);
            setIntent(intent);
            startInviteFriendsLogic(intent);
            isClickHomeOthers = true;
            // Clears the tab index on the stored intent so onWindowFocusChanged does not switch
            // tabs again from it.
            getIntent().putExtra(TAB_SELECTED_INDEX, -1);
            Intent i = intent.getParcelableExtra("targetIntent");
            if (i != null) {
                startTargetIntent(i);
            }
            String url1 = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url1)) {
                PageRouter.routePageOrUrl(this, url1, true);
            }
        }

    }

    private void routeToSpecialTabPage(int pageIndex, String url) {
        // Indexes outside the adapter's tabs are ignored. The url argument
        // is not used for routing here.
        if (viewPager == null || pageIndex < 0 || pageIndex >= pagerAdapter.getCount()) return;
        viewPager.setCurrentItem(pageIndex);

    }

    /**
     * Polling starts only for a logged-in user; onStop cancels it on every stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!loginAlready()) return;

        PollingNotificationTask.getInstance(this, user());
    }

    /**
     * Runs after view injection. It publishes the static instance and wires the tab pager. It
     * prepares the tab icons, starts the update check and the splash metadata request, applies any
     * tab index from the launching intent and prepares the recommend banner views. pagerAdapter
     * must be assigned before routeToSpecialTabPage runs, because that method reads its count.
     */
    @AfterViews
    void init() {
        instance = this;
        initSns();
        // Clears the preferred loan type each time the activity is set up.
        this.app().prefs.putString("key_prefer_select_loan_type", "");
        carousel.setStopScrollWhenTouch(true);
        main_banner_close.setOnClickListener(this);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // Starts with one offscreen page; onPageSelected raises the limit by one per selection, up
        // to 4.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        imageViews = new ImageView[]{tabIndex, tabIndexS, tabMoney, tabMoneyS, tabDiscover, tabDiscoverS, tabCenter, tabCenterS};
        resIds = new int[]{R.id.ivIndex, R.id.ivMoney, R.id.ivDiscover, R.id.ivCenter};
        textViews = new TextView[]{tvIndex, tvMoney, tvDiscover, tvCenter};

        tabIndex.setImageResource(R.drawable.ic_index);
        tabIndexS.setImageResource(R.drawable.ic_index_s);

        tabMoney.setImageResource(R.drawable.ic_money);
        tabMoneyS.setImageResource(R.drawable.ic_money_s);

        tabDiscover.setImageResource(R.drawable.ic_discover);
        tabDiscoverS.setImageResource(R.drawable.ic_discover_s);

        tabCenter.setImageResource(R.drawable.ic_center);
        tabCenterS.setImageResource(R.drawable.ic_center_s);

        // Sets the selected icons of tabs 1 to 3 (entries 3, 5 and 7) to alpha 0 and leaves tab
        // 0's pair as the layout defines it, matching the initial selectedIdx of 0.
        for (int i = 1; i < NUM_ITEMS; ++i) {
            imageViews[2 * i + 1].setAlpha(0.0f);
        }

        // Starts the plugin check service for a self channel, or when prompting is enabled or the
        // channel is market; other channels skip it. Channel names are compared ignoring case.
        if (app.metaData.channelType.equalsIgnoreCase("self")) {
            checkUpdata();
        } else if (app.metaData.promptUpdate || app.metaData.channelType.equalsIgnoreCase("market")) {
            checkUpdata();
        }

        // The reply arrives in onEventMainThread(SplashMetaResponse); debug builds add debug=1 to
        // the request.
        SplashMetaRequest request = new SplashMetaRequest(this);
        if (App.getInstance().isDebug()) {
            request.add("debug", 1);
        }
        EventBus.getDefault().post(request);


        // getExtras returns null when the intent carries no extras, and then no tab is routed.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int tabPageIndex = extras.getInt(TAB_SELECTED_INDEX, -1);
            String url = extras.getString(KEY_EXTERNAL_INOF, "");
            routeToSpecialTabPage(tabPageIndex, url);
        }

        startRequestPromotionsTime = System.currentTimeMillis();

        startInviteFriendsLogic(getIntent());

        if (App.getInstance().isDebug()) {
        }
        initRecommendView();

        // The close icon acts only while the recommend banner is visible, recording the close
        // event before sliding the banner out.
        recommend_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommend_laon_banner.getVisibility() == View.VISIBLE) {
                    StatisticsManager.recordEvent(Main.this, "homepage_not_login_toast_close_click");
                    hideRecommendLoanBanner();
                }
            }
        });
    }

    /**
     * The update check is delegated to PluginsCheckDownLoadService.
     */
    private void checkUpdata() {
        startService(new Intent(this, PluginsCheckDownLoadService.class));
    }

    /**
     * Makes the drop-down overlay consume every touch, so views beneath it receive none while it
     * is showing; setMainBannerTouchListener undoes this.
     */
    private void clearViewListeners() {
        main_banner_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Installs the same consuming listener on the recommend banner once its data is bound;
     * setRecommendBannerTouchListener restores pass-through after the hide animation.
     */
    private void clearViewEventsForRecommend() {
        recommend_laon_banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Returning false lets touches fall through the hidden recommend banner again.
     */
    private void setRecommendBannerTouchListener() {
        recommend_laon_banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Returning false lets touches reach the views under the hidden drop-down banner.
     */
    private void setMainBannerTouchListener() {
        main_banner_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Gives the carousel a new adapter over the given promotions and binds the circle indicator to
     * it. It is called only when at least one promotion is displayable.
     */
    private void initDropViewPager(List<Promotion> data) {
        pager = new DropPromotionCountPagerAdapter(this, data);
        carousel.setAdapter(pager);
        indicator.setViewPager(carousel);

    }

    /**
     * Fetches a recommended loan and shows the banner only when a result with non-null data
     * arrives; failures go only through the default handling.
     */
    private void requestForRecoomendLoan() {
        FundManager.getInstance().getRecommendLoan(new AopResponseListener<DMRrecommendLoan>() {

            @Override
            public void onSuccess(final DMRrecommendLoan result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                if (result != null) {
                    if (result.getData() != null) {
                        showRecommendLoanBanner(result.getData());
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Shows the banner only when more than 24 hours (86,400,000 ms) have passed since
     * recommend_guide_show_time. For example, a banner shown at time T stays suppressed until T +
     * 86,400,001 ms.
     */
    private void showRecommendLoanBanner(DMrecommendLoan  data) {
        long showTime = app().prefs.getLong("recommend_guide_show_time");
        long intervalTime = System.currentTimeMillis() - showTime;
        if (intervalTime > 24 * 60 * 60 * 1000) {
            startRecommendLoanBanner(data);
        }
    }

    /**
     * Records the show event and stamps recommend_guide_show_time before animating, so the 24-hour
     * window starts when the slide begins.
     */
    private void startRecommendLoanBanner(final DMrecommendLoan data) {
        StatisticsManager.recordEvent(this, "page_homepage_not_login_toast");

        recommend_laon_banner.setVisibility(View.VISIBLE);
        app().prefs.putLong("recommend_guide_show_time", System.currentTimeMillis());
        // Slides recommend_view down from one full height above its position to its resting place
        // over 500 ms; the content is bound only once the slide ends.
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        an.setDuration(500);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bindRecommendData(data);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        recommend_view.startAnimation(an);

    }

    /**
     * Cancels any running slide, then moves recommend_view up by its own height over 500 ms. Only
     * when that ends is the banner hidden and touch pass-through restored.
     */
    private void hideRecommendLoanBanner() {
        recommend_view.clearAnimation();
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        an.setDuration(500);

        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recommend_laon_banner.setVisibility(View.GONE);
                setRecommendBannerTouchListener();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });


        recommend_view.startAnimation(an);
    }


    /**
     * Caches the title, rate, description, logo, buy button and add-rate views of both recommend
     * items, so bindRecommendData can fill them without new lookups. Both rate fields use the
     * light typeface from ClientInfo.
     */
    private void initRecommendView() {
        Typeface lightTypeface = ClientInfo.getInstance().getLightTypeface();
        itemTitle1 = (TextView) item_recommend_current.findViewById(R.id.title);
        itemTitle2 = (TextView) item_recommend_regular.findViewById(R.id.title);
        itemRate1 = (TextView) item_recommend_current.findViewById(R.id.rate);
        itemRate2 = (TextView) item_recommend_regular.findViewById(R.id.rate);
        itemDes1 = (TextView) item_recommend_current.findViewById(R.id.des);
        itemDes2 = (TextView) item_recommend_regular.findViewById(R.id.des);
        itemIcon1 = (ImageView) item_recommend_current.findViewById(R.id.logo);
        itemIcon2 = (ImageView) item_recommend_regular.findViewById(R.id.logo);
        itemBuy1 = (Button) item_recommend_current.findViewById(R.id.buy);
        itemBuy2 = (Button) item_recommend_regular.findViewById(R.id.buy);
        itemAddRate1 = (TextView) item_recommend_current.findViewById(R.id.add_rate);
        itemAddRate2 = (TextView) item_recommend_regular.findViewById(R.id.add_rate);

        itemRate1.setTypeface(lightTypeface);
        itemRate2.setTypeface(lightTypeface);
    }

    /**
     * Fills the current item from getCurrent and the regular item from getLoan, hiding either item
     * whose data is missing. A null argument changes nothing.
     */
    private void bindRecommendData(DMrecommendLoan data) {
        if (data != null) {
            // The banner starts consuming touches here, after its slide-in has finished.
            clearViewEventsForRecommend();
            final DMrecommendCurrent current = data.getCurrent();
            if (current != null) {
                item_recommend_current.setVisibility(View.VISIBLE);

                itemTitle1.setText(current.getTitle());
                itemRate1.setText(current.getInsHistoryROI());

                String temp1 = current.getRightTitle1();
                String temp2 = current.getRightTitle2();
                itemDes1.setText(temp1 + " " + temp2);
                itemAddRate1.setText("%");
                itemBuy1.setText(current.getButtonDesc());


                ImageLoadManager.displayWithOptions(current.getLeftPic(), itemIcon1, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_image_placeholder));


                // Tapping buy routes to the product page and hides the banner at once, without the
                // slide-out, clearing any running animation.
                itemBuy1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsManager.recordEvent(Main.this, "homepage_not_login_toast_go_to_hqlc_detail_click");
                        PageRouter.routePage(Main.this, current.getOpenurl(), false);
                        recommend_laon_banner.setVisibility(View.GONE);
                        recommend_view.clearAnimation();
                    }
                });

            } else {
                item_recommend_current.setVisibility(View.GONE);
            }

            final DMrecommendRegular regular = data.getLoan();

            if (regular != null) {
                item_recommend_regular.setVisibility(View.VISIBLE);

                itemTitle2.setText(regular.getTitle());
                itemRate2.setText(regular.getPercentDisplayRate());

                // The add-rate text is % when the privilege value is empty or a single character;
                // otherwise it is + followed by the value. For example, 2% yields +2%, while 5
                // yields just %.
                if (TextUtils.isEmpty(regular.getPrivi_value()) || regular.getPrivi_value().length() <= 1) {
                    itemAddRate2.setText("%");
                } else {
                    itemAddRate2.setText("+" + regular.getPrivi_value());
                }
                String temp1 = regular.getRightTitle1();
                String temp2 = regular.getRightTitle2();
                itemDes2.setText(temp1 + " " + temp2);

                itemBuy2.setText(regular.getButtonDesc());

                itemBuy2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsManager.recordEvent(Main.this, "homepage_not_login_toast_go_to_dqlc_detail_click");
                        PageRouter.routePage(Main.this, regular.getOpenurl(), false);
                        recommend_laon_banner.setVisibility(View.GONE);
                        recommend_view.clearAnimation();
                    }
                });

                ImageLoadManager.displayWithOptions(regular.getLeftPic(), itemIcon2, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_image_placeholder));
            } else {
                item_recommend_regular.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Requests the recommend banner only for a user holding a token who has no investments yet.
     */
    private void checkShowDropDownBanner() {
        if (mClientInfo.hasToken()&&isNewUser ) {
            requestForRecoomendLoan();
        }
    }


    /**
     * Derives isNewUser from the invest summary and then runs checkShowDropDownBanner. The failure
     * and not-logged-in paths set the flag to false and do not request the banner.
     */
    private void requestForUserInvestSummery() {
        FundManager.getInstance().fetchInvestSummary(new AopResponseListener<DMRuserInvestSummery>() {
            @Override
            public void onSuccess(DMRuserInvestSummery result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                if (result != null && result.getData() != null) {
                    // A user counts as new only when all three invest counts are 0; counts of 0, 0
                    // and 1 make the user not new.
                    if (result.getData().getInsCurrentInvestCount() == 0 && result.getData().getInsInvestCount() == 0
                            && result.getData().getRegularInvestCount() == 0) {
                        isNewUser = true;
                    } else {
                        isNewUser = false;
                    }
                } else {
                    isNewUser = false;
                }
                checkShowDropDownBanner();

            }

            @Override
            public ObjectErrorDetectableModel onFailure(final ObjectErrorDetectableModel errorModel) {
                isNewUser = false;

                return super.onFailure(errorModel);
            }

            @Override
            public void onUserNotLogin() {
                super.onUserNotLogin();
                isNewUser = false;
            }
        });
    }

    /**
     * Opens the promotion database, reads every stored promotion and closes it again; the result
     * may be null.
     */
    private Promotion[] getPromotionsFromDB() {
        DropPormotionDBManager mgr = DropPormotionDBManager.getInstance(this);
        mgr.open();
        Promotion[] result = mgr.loadPromotions();
        mgr.close();
        return result;
    }

    /**
     * Keeps stored promotions whose time window is open and whose local image file decodes. The
     * bitmap is decoded only as an existence check and recycled at once. If any promotions remain,
     * the carousel is filled now and message 201 opens the drop-down 3000 ms later.
     */
    private void checkShowDropBannerView() {
        Promotion[] localPromotions = getPromotionsFromDB();
        if (localPromotions != null) {
            List<Promotion> data = new ArrayList<Promotion>();
            for (Promotion promotion : localPromotions) {
                if (dropBannerNotOverdue(promotion)) {
                    if (!TextUtils.isEmpty(promotion.localUrl)) {
                        Bitmap dropBitmap = ImageFileUtil.decodeBitmap(promotion.localUrl, null);
                        AppLog.debug("drop", "DropNew dropBitmap: " + dropBitmap);
                        if (dropBitmap != null) {
                            dropBitmap.recycle();
                            data.add(promotion);
                        }
                    }
                }
            }

            if (data.size() > 0) {
                handler.sendEmptyMessageDelayed(201, 3000);
                initDropViewPager(data);
            }

        }
    }


    /**
     * Parses starttime and endtime as epoch milliseconds; both bounds are exclusive. Any parse
     * failure or missing field is caught and treated as overdue. For example, start 1000, end 2000
     * and now 2000 give false.
     */
    private boolean dropBannerNotOverdue(Promotion promotion) {
        boolean notOverdue = false;
        try {
            long now = System.currentTimeMillis();
            long starttime = Long.parseLong(promotion.starttime);
            long endTime = Long.parseLong(promotion.endtime);

            // 如果当前时间大于起始时间，且小于终止时间，显示
            if (now > starttime && now < endTime) {
                notOverdue = true;
            } else {
                notOverdue = false;
            }
            AppLog.debug("splash", "notOverdue: " + notOverdue + "," + "starttime: " + Formatter.formatDate(new Date(starttime), "yyyy-MM-dd HH:mm:ss")
                    + "," + "now: " + Formatter.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss") + "," + "endTime: " + Formatter.formatDate(new Date(endTime), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            notOverdue = false;
        }

        return notOverdue;
    }

    /**
     * Runs the close sequence: the indicator disappears, the carousel collapses and the close icon
     * spins twice over 500 ms. When the spin ends, the drop view slides up by its height over
     * another 500 ms. Only then is the overlay gone, touches passed through and isBannerHide
     * cleared.
     */
    public void hideDropDownView() {
        final TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        an.setDuration(500);

        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                main_banner_view.setVisibility(View.GONE);
                setMainBannerTouchListener();
                isBannerHide = false;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        indicator.setVisibility(View.GONE);

        // Scales height from 1 to 0 with the pivot at y 0, so the carousel shrinks toward its top
        // edge; fillAfter keeps it collapsed after the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        carousel.startAnimation(animation);

        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                main_banner_drop_view.startAnimation(an);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        main_banner_close.startAnimation(rotate);
    }

    /**
     * Shows the drop-down overlay at most once per 24 hours, using drop_banner_show_time, which is
     * stamped before the animation starts.
     */
    private void loadDropDownBannerView() {
        // 判断是否显示滑动菜单
        long showTime = app().prefs.getLong("drop_banner_show_time");
        long intervalTime = System.currentTimeMillis() - showTime;
        if (intervalTime > 24 * 60 * 60 * 1000) {
            statisticsEvent(this, "main_open_mask");
            main_banner_view.setVisibility(View.VISIBLE);
            clearViewListeners();
            // The close button is re-enabled only in the end callback of playJumpAnimation.
            main_banner_close.setEnabled(false);
            app().prefs.putLong("drop_banner_show_time", System.currentTimeMillis());

            // Slides the drop view in from one full height above over 500 ms, triggering the
            // bounce when it ends, while the close icon spins 720 degrees over 1000 ms.
            TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            an.setDuration(500);

            an.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    jump(0.03f);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            main_banner_drop_view.startAnimation(an);

            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            main_banner_close.startAnimation(rotate);
        }
    }

    /**
     * Toggles thisDelta. From 0.05, the start value, it switches to the given delta and plays the
     * bounce. When thisDelta is already below 0.031, it resets to 0.05 and plays nothing. So two
     * consecutive jump(0.03) calls play one bounce and then reset.
     */
    private void jump(float delata) {
        if (thisDelta - 0.03f < 0.001f) {
            thisDelta = 0.05f;
            return;
        }
        thisDelta = delata;
        playJumpAnimation(thisDelta);
    }

    /**
     * Moves the drop view up by relative times its height and back; a 400 px view with 0.03 rises
     * 12 px. Each pass takes 300 ms with ease-in-out, and the set is given a repeat count of 3.
     * fillAfter false returns the view to its place, and the end callback re-enables the close
     * button.
     */
    private void playJumpAnimation(float relative) {
        final float end = 0.0f - main_banner_drop_view.getHeight() * relative;

        AnimationSet set = new AnimationSet(true);
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, end);
        set.addAnimation(anim);
        set.setDuration(300);
        set.setRepeatCount(3);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setFillAfter(false);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                main_banner_close.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        main_banner_drop_view.startAnimation(set);
    }

    public void onEventMainThread(PromotionsResponse event) {
        // The response data is cast unchecked to a List of Promotion. A null or empty list leaves
        // the previous index promotions and the stored data untouched.
        List<Promotion> result = (List<Promotion>) event.result.data;
        if (result != null && result.size() != 0) {
            indexPromotiuons = null;
            // Only promotions for the "index" screen are stored, at most three, in the order they
            // appear in the response.
            List<Promotion> indexList = new ArrayList<Promotion>();
            for (int i = 0; i < result.size(); i++) {
                if ("index".equals(result.get(i).screen) && indexList.size() < 3) {
                    indexList.add(result.get(i));
                }
            }
            indexPromotiuons = indexList.toArray(new Promotion[indexList.size()]);
            savePromotion();
        }

    }

    /**
     * For each index promotion, builds localUrl from the app files directory, drop_ and the last
     * URL segment. The image is downloaded only when the server vcode exceeds the stored one;
     * server 3.0 against local 2.0 triggers a download, equal values do not. The whole array, with
     * localUrl filled in, is then written to the database.
     */
    private void savePromotion() {
        if (indexPromotiuons != null) {
            isCheckShow = true;
            for (Promotion promotion : indexPromotiuons) {
                double vcode = Double.parseDouble(promotion.vcode);
                double localVCode = getLocalPromotionVcode(promotion);

                // A URL without a slash splits into one element, so it gets no localUrl and no
                // download.
                String[] ar = promotion.url.split("/");
                if (ar != null && ar.length > 1) {
                    String fileName = ar[ar.length - 1];
                    promotion.localUrl = getFilesDir().getPath() + "/drop_" + fileName;
                    if (vcode > localVCode) {
                        loadDropImage(promotion, fileName);
                        // isCheckShow drops to false when any image had to be downloaded in this
                        // pass.
                        isCheckShow = false;
                    }
                }
            }

            // Saved after the loop, so the vcode comparisons above still see the previous database
            // contents.
            savePromotionsToDB(indexPromotiuons);
        }
    }

    private void savePromotionsToDB(Promotion[] promotions) {
        DropPormotionDBManager mgr = DropPormotionDBManager.getInstance(this);
        mgr.open();
        mgr.savePromotions(promotions);
        mgr.close();
    }

    /**
     * Returns the stored vcode of the database entry with the same id, or 0.0 when none matches.
     * If several entries share the id, the last one wins. Each call reopens the database.
     */
    private double getLocalPromotionVcode(Promotion promotion) {
        double localVcode = 0.0;
        Promotion[] localPromotions = getPromotionsFromDB();
        if (localPromotions != null) {
            for (Promotion p : localPromotions) {
                if (p.id == promotion.id) {
                    localVcode = Double.parseDouble(p.vcode);
                }
            }
        }

        return localVcode;
    }

    /**
     * Downloads the promotion image to files/drop_<name>, the same path savePromotion stored as
     * localUrl, and a null bitmap deletes any old file at that path. Failures and cancellations do
     * nothing, and checkShowDropBannerView then skips a promotion whose file does not decode.
     */
    private void loadDropImage(final Promotion promotion, final String fileName) {
        ImageLoader.getInstance().loadImage(promotion.url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap == null) {
                    File file = new File(getFilesDir().getPath() + "/drop_" + fileName);
                    file.delete();
                } else {
                    ImageFileUtil.saveBitmap(getFilesDir().getPath() + "/drop_" + fileName, bitmap);
                    AppLog.debug("splash", "url1 download successfully,save to data/data/file,bitmap: " + bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

    /**
     * An inclusive window check, unlike dropBannerNotOverdue: a now equal to starttime or endtime
     * still counts as showing.
     */
    private boolean needShowPromotion(Promotion promotion) {
        boolean need = false;
        long starttime = Long.parseLong(promotion.starttime);
        long endtime = Long.parseLong(promotion.endtime);
        long now = System.currentTimeMillis();
        if (now <= endtime && now >= starttime) {
            need = true;
        }

        return need;
    }


    /**
     * Saves the image from url2 to the shared splash file on success; unlike the url1 path, it
     * does not update the splash time window or vcode preferences.
     */
    private void loadSplashBitmap(String url2) {
        ImageLoader.getInstance().loadImage(url2, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    ImageFileUtil.saveBitmap(getFilesDir().getPath() + "/splash", bitmap);
                    AppLog.debug("splash", "url2 download successfully,save to data/data/file,bitmap: " + bitmap);
                } else {
                    AppLog.debug("splash", "url1 and  url2 both download failed,use default splash");
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

    public void onEventMainThread(SplashMetaResponse event) {
        // Processing stops when handleError returns false.
        if (!handleError(event)) return;
        if (event.result.data != null) {
            final SplashMeta splashMeta = (SplashMeta) event.result.data;
            if (splashMeta.data != null) {
                final int serverSplashVCode = splashMeta.data.vcode;
                final int localSplashVCode = (int) app().prefs.getLong("splash_vcode");
                AppLog.debug("vcode", "serverSplashVCode: " + serverSplashVCode + "," + "localSplashVCode: " + localSplashVCode);
                // A new splash image is fetched only when the server vcode is greater than
                // splash_vcode; server 7 against local 6 loads url1, and equal values skip it.
                if (serverSplashVCode > localSplashVCode) {
                    ImageLoader.getInstance().loadImage(splashMeta.data.url1, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // The time window and vcode are written only after url1 is saved, so a
                            // failed download keeps the old vcode and the next response tries
                            // again.
                            if (bitmap == null) {
                                AppLog.debug("splash", "url1 downlaod fail,start download url2");
                            } else {
                                ImageFileUtil.saveBitmap(getFilesDir().getPath() + "/splash", bitmap);
                                app().prefs.putLong("splash_starttime", splashMeta.data.starttime);
                                app().prefs.putLong("splash_endtime", splashMeta.data.endtime);
                                app().prefs.putInt("splash_vcode", serverSplashVCode);
                                AppLog.debug("splash", "url1 download successfully,save to data/data/file,bitmap: " + bitmap + "," + "save splash_vcode " + serverSplashVCode);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                }
            }
        }
    }

    private void initSns() {
        SnsManager.getService(Sns.TENCENT_WECHAT).registAppidToSns(this);
    }

    /**
     * Called by the home fragment through FragmentListener. Besides switching pages, it sets the
     * resume flags at once, because ViewPager does not call onPageSelected when the page is
     * already current.
     */
    @Override
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
        if (page != PAGE_INDEX_MAIN) {
            isClickHomeOthers = true;
        }

        setFragOnResume(page);
    }

    public void onEventMainThread(VersionResponse event) {
        if (!handleError(event)) return;
        // The update prompt appears only while this activity is between onResume and onPause and
        // the response carries a Version.
        if (event.result.data != null && isOnTop) {
            AppUpdater.showUpdateIfNeeded(this, (Version) event.result.data, false);
        }
    }


    /**
     * A fling in direction 3 starts the red packet flip when the helper exists.
     */
    @Override
    public void onFling(int direction) {
        if (direction == PAGE_INDEX_CENTER && weekendRedpacketUtil != null) {
            weekendRedpacketUtil.startFlip();
        }
    }

    /**
     * Handles bottom tab taps. Each sets selecting so the pager jump skips the drag cross-fade,
     * and every tab except home marks isClickHomeOthers. The invest tab records its statistics
     * event, with the user id, only for a logged-in user.
     */
    @Click({R.id.index, R.id.money, R.id.discover, R.id.center})
    void toggle(View target) {
        switch (target.getId()) {
            case R.id.index:
                isClickHomeOthers = false;
                selecting = true;
                viewPager.setCurrentItem(PAGE_INDEX_MAIN);
                statisticsEvent(this, "btn_home");
                break;
            case R.id.center:
                isClickHomeOthers = true;
                selecting = true;
                viewPager.setCurrentItem(PAGE_INDEX_CENTER);
                statisticsEvent(this, "btn_account");
                break;
            case R.id.money:
                isClickHomeOthers = true;
                selecting = true;
                viewPager.setCurrentItem(PAGE_INDEX_MONEY);
                if (isLogin()) {
                    statisticsEvent(this, "btn_llc", "", 0, user().user.id);
                }
                break;
            case R.id.discover:
                isClickHomeOthers = true;
                selecting = true;
                viewPager.setCurrentItem(PAGE_INDEX_DISCOVER);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Drives the tab highlight. During a drag, the normal and selected icons of the two
     * neighbouring tabs cross-fade: dragging from tab 1 toward 2 at offset 0.25 sets entries 2, 3,
     * 4 and 5 to 0.25, 0.75, 0.75 and 0.25. When the offset reaches 0 the scroll has settled,
     * selecting is cleared and the settled page's highlight is applied.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffsetPixels == 0) {
            selecting = false;
            // On a new page, every tab is reset to its normal icon and #7a7e83 text, and then the
            // new index gets its selected icon and #f35600 text.
            if (selectedIdx != position) {
                for (int i = 0; i < NUM_ITEMS; ++i) {
                    imageViews[2 * i].setAlpha(1.0f);
                    imageViews[2 * i + 1].setAlpha(0.0f);
                    textViews[i].setTextColor(Color.parseColor("#7a7e83"));
                }

                imageViews[2 * selectedIdx].setAlpha(1.0f);
                imageViews[2 * selectedIdx + 1].setAlpha(0.0f);
                selectedIdx = position;
                imageViews[2 * selectedIdx].setAlpha(0.0f);
                imageViews[2 * selectedIdx + 1].setAlpha(1.0f);
                textViews[selectedIdx].setTextColor(Color.parseColor("#f35600"));
            } else {
                // On the same page, the other tabs from index 1 upward are reset and the current
                // tab's highlight is applied again.
                for (int i = 1; i < NUM_ITEMS; ++i) {
                    if (i != selectedIdx) {
                        imageViews[2 * i].setAlpha(1.0f);
                        imageViews[2 * i + 1].setAlpha(0.0f);
                        textViews[i].setTextColor(Color.parseColor("#7a7e83"));
                    }
                }
                imageViews[2 * selectedIdx].setAlpha(0.0f);
                imageViews[2 * selectedIdx + 1].setAlpha(1.0f);
                textViews[selectedIdx].setTextColor(Color.parseColor("#f35600"));
            }
        } else {
            // Only frames whose pixel offset differs from the last applied one are used. A
            // positive offset means a page to the right exists, so position+1 stays within the
            // four tabs.
            if (lastOffsetPixels < positionOffsetPixels && positionOffset > 0 && !selecting) {
                lastOffsetPixels = positionOffsetPixels;
                imageViews[2 * position].setAlpha(positionOffset);
                imageViews[2 * position + 1].setAlpha(1.0f - positionOffset);
                imageViews[2 * (position + 1)].setAlpha(1.0f - positionOffset);
                imageViews[2 * (position + 1) + 1].setAlpha(positionOffset);
            } else if (lastOffsetPixels > positionOffsetPixels && positionOffset > 0 && !selecting) {
                lastOffsetPixels = positionOffsetPixels;
                imageViews[2 * position].setAlpha(positionOffset);
                imageViews[2 * position + 1].setAlpha(1.0f - positionOffset);
                imageViews[2 * (position + 1)].setAlpha(1.0f - positionOffset);
                imageViews[2 * (position + 1) + 1].setAlpha(positionOffset);
            }
        }
    }

    /**
     * Grows the offscreen limit by one per selection until it reaches 4 (1 after init, then 2, 3
     * and 4), keeping visited tabs alive. It then updates the fragment resume flags, shows the red
     * packet only on home and, on the center tab, posts a fund request for a logged-in user.
     */
    @Override
    public void onPageSelected(int position) {
        int pageLimit = viewPager.getOffscreenPageLimit();
        Log.d("react", "limit = " + pageLimit);
        if (pageLimit < 4) {
            viewPager.setOffscreenPageLimit(pageLimit + 1);
        }
        if (PAGE_INDEX_MONEY == position) {
            setFragOnResume(PAGE_INDEX_MONEY);
            setGifGone();
        } else if (position == PAGE_INDEX_MAIN) {
            setFragOnResume(PAGE_INDEX_MAIN);
            setRedpacketForTab(HOME_REDPACKET_MARGIN_BOTTOM);
        } else if (PAGE_INDEX_DISCOVER == position) {
            setFragOnResume(PAGE_INDEX_DISCOVER);

            // The discover dot is cleared after setFragOnResume has read it, so the discover
            // fragment's resume flag still reflects that a dot was showing.
            if (discoverRedDot.getVisibility() == View.VISIBLE) {
                discoverRedDot.setVisibility(View.GONE);
            }
            setGifGone();
        } else if (PAGE_INDEX_CENTER == position) {
            if (loginAlready()) {
                EventBus.getDefault().post(new FundRequest(this).ext(user()));
            }
            setFragOnResume(PAGE_INDEX_CENTER);
            setGifGone();
        }

    }

    /**
     * Bottom margin of the red packet on the home tab, in dip; getRedpacketMargin converts it to
     * pixels.
     */
    public static final int HOME_REDPACKET_MARGIN_BOTTOM = 94;

    private int getRedpacketMargin(float margin) {
        return DensityUtil.dipToPx(margin);
    }


    @Override
    public void onPanelClosed(int windowFeature, Menu menu) {
        super.onPanelClosed(windowFeature, menu);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.money:
                selecting = true;
                viewPager.setCurrentItem(PAGE_INDEX_MONEY);
                break;
            case R.id.main_banner_close:
                // The close sequence starts once per showing; isBannerHide blocks repeats until
                // the final animation of hideDropDownView ends.
                if (!isBannerHide) {
                    isBannerHide = true;
                    hideDropDownView();
                    statisticsEvent(this, "mask_click_close");
                }
                break;

            case R.id.iv_redpacket:
                if (weekendRedpacketUtil != null) {
                    weekendRedpacketUtil.openPacket();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The right title button's action depends on the highlighted tab: the more page on home,
     * settings on center and nothing on the other tabs.
     */
    @Override
    protected void clickedRight() {
        switch (selectedIdx) {
            case PAGE_INDEX_MAIN:
                startActivity(new Intent(this, MoreActivity_.class));
                statisticsEvent(this, "btn_home");
                statisticsEvent(this, "homePage_moreBtn");
                break;
            case PAGE_INDEX_CENTER:
                startActivity(new Intent(this, Settings_.class));
                statisticsEvent(this, "account_settings");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets formProjectDes on the activity intent each time the activity leaves the
        // foreground.
        getIntent().putExtra("formProjectDes", false);
        // Clearing isOnTop makes update prompts wait for the next onResume.
        isOnTop = false;
        setGifGone();
    }

    @Override
    protected boolean isReportOps() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the polling task obtained with a null user.
        PollingNotificationTask.getInstance(this, null).cancel();
    }

    /**
     * Removes the global observer added in onCreate, clears the static instance and stops the
     * carousel's auto scroll before the app-wide cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHomeResponseObserver != null)
            App.getInstance().getGlobalObservable().deleteObserver(mHomeResponseObserver);

        instance = null;
        carousel.stopAutoScroll();
        AppCleaner.cleanup(getApplication());
    }

    /**
     * Starts from version.url and replaces it with the url of the first channel whose name equals
     * this build's channel name. For example, channels a and b with channelName b yield b's url,
     * and no match keeps the default.
     */
    public String getChannelUrl(Version version) {
        String url = version.url;
        if (version.channel != null) {
            for (Version.Channel channel : version.channel) {
                if (channel.name.equals(app.metaData.channelName)) {
                    url = channel.url;
                    break;
                }
            }
        }
        return url;
    }

    public void onEventMainThread(WebNotificationsResponse event) {
        if (!handleError(event)) return;
        WebNotifications webNotifications = (WebNotifications) event.result.data;
        if (webNotifications != null) {
            // Any successful notifications payload hides the center red dot and stores news as
            // false.
            setRedDotVisible(false, 0);
            if (webNotifications.totalSize > 0) {
            }
        }
    }

    /**
     * Mirrors the center dot into the news and newsNo preferences, which onResume reads back for a
     * logged-in user; hiding the dot leaves newsNo as it was.
     */
    public void setRedDotVisible(boolean flag, int newsNum) {
        if (flag) {
            centerRedDot.setVisibility(View.VISIBLE);
            App.getInstance().prefs.putBoolean("news", true);
            App.getInstance().prefs.putInt("newsNo", newsNum);
        } else {
            centerRedDot.setVisibility(View.GONE);
            App.getInstance().prefs.putBoolean("news", false);
        }
    }

    /**
     * Only the money and center fragments can be marked paused here; other indexes fall to the
     * default case and are left as they are.
     */
    private void setFragOnPause(int pageIndex) {
        switch (pageIndex) {

            case PAGE_INDEX_MONEY:
                if (mFrags != null && mFrags[1] != null) {
                    mFrags[1].setOnResume(false);
                }
                break;

            case PAGE_INDEX_CENTER:
                if (mFrags != null && mFrags[3] != null) {
                    mFrags[3].setOnResume(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks the given tab's fragment resumed and asks the others to pause, which through
     * setFragOnPause affects only money and center. Nothing happens when the fragment for the
     * index has not been created yet.
     */
    private void setFragOnResume(int pageIndex) {
        switch (pageIndex) {
            case PAGE_INDEX_MAIN:
                if (mFrags != null && mFrags[0] != null) {
                    mFrags[0].setOnResume(true);
                    setFragOnPause(PAGE_INDEX_MONEY);
                    setFragOnPause(PAGE_INDEX_CENTER);
                    setFragOnPause(PAGE_INDEX_DISCOVER);
                }
                break;
            case PAGE_INDEX_MONEY:
                if (mFrags != null && mFrags[1] != null) {
                    mFrags[1].setOnResume(true);
                    setFragOnPause(PAGE_INDEX_CENTER);
                    setFragOnPause(PAGE_INDEX_MAIN);
                    setFragOnPause(PAGE_INDEX_DISCOVER);
                }
                break;

            case PAGE_INDEX_DISCOVER:
                if (mFrags != null && mFrags[2] != null) {

                    // The discover fragment is marked resumed only while its red dot is showing;
                    // otherwise it is marked paused.
                    if (discoverRedDot.getVisibility() == View.VISIBLE) {
                        mFrags[2].setOnResume(true);
                    } else {
                        mFrags[2].setOnResume(false);
                    }
                    setFragOnPause(PAGE_INDEX_MAIN);
                    setFragOnPause(PAGE_INDEX_MONEY);
                    setFragOnPause(PAGE_INDEX_CENTER);
                }
                break;
            case PAGE_INDEX_CENTER:
                if (mFrags != null && mFrags[3] != null) {
                    mFrags[3].setOnResume(true);
                    setFragOnPause(PAGE_INDEX_MAIN);
                    setFragOnPause(PAGE_INDEX_DISCOVER);
                    setFragOnPause(PAGE_INDEX_MONEY);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Listens on the app's global observable. The action_home_response string, in any case, sets
     * isSuccess, and account or statistics results are stored in ClientInfo. Other payloads are
     * ignored.
     */
    private Observer mHomeResponseObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof String) {
                if ("action_home_response".equalsIgnoreCase(data.toString())) {
                    AppLog.debug(TAG, "ACTION_HOME_RESPONSE");
                    isSuccess = true;
                }
            } else if (data instanceof UserAccountResult) {
                UserAccountResult mUserAccountResult = (UserAccountResult) data;
                ClientInfo.getInstance().setAccountResult(mUserAccountResult);
            } else if (data instanceof UserStatisticsResultDataModel) {
                UserStatisticsResultDataModel dataModel = (UserStatisticsResultDataModel) data;
                ClientInfo.getInstance().setStatisticsData(dataModel);
            }
        }
    };

    private int type = -1;

    /**
     * Proceeds only when the intent's webinfo type equals the invite-friends code; an absent type
     * defaults to the TYPE_FNEGJR code. The upay extras are read from getIntent(), which matches
     * the argument in both callers because onNewIntent calls setIntent first.
     */
    private void startInviteFriendsLogic(Intent intent) {

        type = intent.getIntExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FNEGJR.getCode());
        AppLog.debug(TAG, " type = " + type);
        if (type != WebPageType.TYPE_INVITE_FRIENDS.getCode()) {
            return;
        }
        // A requireUpay value of 1 routes through the payment check; any other value, including an
        // absent one, opens the invite page directly.
        if ("1".equals(getIntent().getStringExtra("requireUpay"))) {
            AppLog.debug(TAG, "require upay");
            requestToCheckUpayment(getIntent().getBooleanExtra("is_upay_opend", false));
        } else {
            AppLog.debug(TAG, "require no upay");
            loadInviteFriendsPage();
        }
    }


    /**
     * 开通u付通
     */
    private void requestToCheckUpayment(boolean isOpendUpay) {
        // An already opened payment account goes straight to the invite page. Otherwise the
        // activity intent, retargeted at WebInfo_, goes to the bind-payment flow for a logged-in
        // user or to login for others, both with request code 14.
        if (isOpendUpay) {
            loadInviteFriendsPage();
        } else {
            if (isLogin()) {
                Intent intent = getIntent();
                intent.setComponent(new ComponentName(this, WebInfo_.class));
                AppNavigator.openBindPayment(this, "home", intent, 14);
                statisticsEvent(this, "page_from_registerSuccess_to_escrow");
            } else {
                Intent intent = getIntent();
                intent.setComponent(new ComponentName(this, WebInfo_.class));
                AppNavigator.startLoginForTarget(this, intent, 14);
            }
        }
    }


    /**
     * Relaunches the activity's own intent, with all its extras, as WebInfo_, then sets the type
     * extra on that intent to 13.
     */
    private void loadInviteFriendsPage() {
        Intent intent = getIntent();
        intent.setComponent(new ComponentName(this, WebInfo_.class));
        startActivity(intent);
        getIntent().putExtra(WebInfo.KEY_WEBINFO_TYPE, 13);
    }

    /**
     * Back closes the topmost overlay first: the recommend banner, then the drop-down banner. With
     * neither visible, the first press shows a toast and arms needExit for 2000 ms, and a second
     * press within that time exits. Returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recommend_laon_banner.getVisibility() == View.VISIBLE)

                hideRecommendLoanBanner();
            else if (main_banner_view.getVisibility() == View.VISIBLE) {
                hideDropDownView();
            }else{
                if (!needExit) {
                    toast("再按一次退出");
                    needExit = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            needExit = false;
                        }
                    }, 2000);
                } else {
                    // Stores whether the exit happened while logged in; when this flag is set, a
                    // later onResume sends a still logged-in user through Splash_.
                    if (loginAlready()) {
                        app().prefs.putBoolean(
                                getString(R.string.home_double_click_quit), true);
                    } else {
                        app().prefs.putBoolean(
                                getString(R.string.home_double_click_quit), false);
                    }
                    LoanCache.getInstance().clearAll();
                    UserLoginExt ext = user();
                    AppLog.debug("main", "ext: " + ext);
                    if (SecurePrefs.getInstance(this)
                            .getBoolean("is_first_login_center", true)) {
                        SecurePrefs.getInstance(this)
                                .putBoolean("is_first_login_center", false);
                    }

                    if (ext != null) {
                        AppLog.debug("main",
                                "ext.token: " + (TextUtils.isEmpty(ext.access_token) ? "empty" : "***")
                                        + ",mobile: ***");
                    }
                    if (app().diskCache == null || !isLogin()) {
                        StatisticsManager.recordEvent(this, "event_not_login");
                    }
                    sendBroadcast(new Intent("com.garvifen.mobile.activity.finish"));
                    UmsAgent.setIsFirst(true);
                    App.getInstance().setIsGestureOk(false);
                    finish();
                }
            }
        }
        return false;
    }

    /**
     * On each focus gain, applies the tab routes carried by the intent in order: push routing, the
     * money tab, the login flows, TAB_SELECTED_INDEX and finally the stored router mark. Later
     * steps override earlier ones.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // check whether is from push or not.
        if (hasFocus) {
            int from = getIntent().getIntExtra("from", -1);
            // Push routing for a logged-out user: pageIndex defaults to 0, and any tab other than
            // home marks isClickHomeOthers.
            if (5 == from && !isLogin()) {
                int pageIndex = getIntent().getIntExtra("pageIndex", 0);
                AppLog.debug("route", "Main onWindowFocusChanged(),push route here,set pageIndex: " + pageIndex
                        + ",productKey: " + getIntent().getStringExtra("productKey") + ",MoneyFrag.getInstance(): "
                );
                viewPager.setCurrentItem(pageIndex);
                if (pageIndex != PAGE_INDEX_MAIN) {
                    isClickHomeOthers = true;
                }
            }
            if (1001 == from) {
                AppLog.debug("tomain", "from alarm to money tab");
                viewPager.setCurrentItem(PAGE_INDEX_MONEY);
            }
            // Login and push-login flows return to the tab stored in pageIndex, or to home when it
            // is absent.
            if (from == FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION || FLAG_PUSH_LOGIN_PROCESS == from) {
                int pageIndex = getIntent().getIntExtra("pageIndex", 0);
                viewPager.setCurrentItem(pageIndex);
            }

            // Resetting from to -1 keeps the routes above from running again on the next focus
            // change.
            getIntent().putExtra("from", -1);
            int tabPageIndex = getIntent().getExtras().getInt(TAB_SELECTED_INDEX, -1);
            // Uses the same range check as routeToSpecialTabPage: indexes 0 to 3 switch the tab,
            // and -1 or anything larger is ignored.
            if (tabPageIndex >= 0 && tabPageIndex < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(tabPageIndex);
            }

            getIntent().putExtra(TAB_SELECTED_INDEX, -1);
            showTabByUrlRouterMark();
        }
    }

    /**
     * Consumes key_main_tab_mark once: a value other than -1 selects that tab, and the key is set
     * back to -1 either way.
     */
    private void showTabByUrlRouterMark() {
        int mark = App.getInstance().prefs.getInt("key_main_tab_mark");
        if (-1 != mark) {
            viewPager.setCurrentItem(mark);
        }
        App.getInstance().prefs.putInt("key_main_tab_mark", -1);

    }


    /**
     * If the last exit was a double back press while logged in and the user is still logged in,
     * the activity restarts through Splash_ and finishes. The quit flag is then cleared and
     * isOnTop set. For a logged-in user the center dot is restored from preferences, and the small
     * red packet is shown on home or hidden elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().getGlobalObservable().notifyAction("ACTION_REFRESH_HQ_CHANNEL_FRAG");
        if (app().prefs.getBoolean(getString(R.string.home_double_click_quit), false)  && loginAlready()) {
            startActivity(new Intent(this, Splash_.class));
            finish();
        }
        app().prefs.putBoolean(getString(R.string.home_double_click_quit), false);
        if (app().prefs.getBoolean(getString(R.string.home_double_click_quit), true) && !loginAlready()) {
            app().prefs.putBoolean(getString(R.string.home_double_click_quit), false);
        }
        isOnTop = true;
        if (isLogin()) {
            setRedDotVisible(App.getInstance().prefs.getBoolean("news", false), App.getInstance().prefs.getInt("newsNo"));
        }

        if (getCurrentSelectTab() == 0) {
            setSmallRedpacket(HOME_REDPACKET_MARGIN_BOTTOM);
        } else {
            setGifGone();
        }
    }

    /**
     * Needs both the data and the helper. It places the packet 94 dip above the bottom when called
     * from onResume and shows its static image.
     */
    private void setSmallRedpacket(int bottom) {
        if (redPacketViewModels == null) return;
        if (weekendRedpacketUtil == null) return;
        DensityUtil.setMargins(redPacket, 0, 0, 0, getRedpacketMargin(bottom));
        weekendRedpacketUtil.showStaticImage();
    }

    /**
     * Used when switching to home: applies the bottom margin and shows the packet when the helper
     * exists.
     */
    private void setRedpacketForTab(int bottom) {
        if (weekendRedpacketUtil != null) {
            DensityUtil.setMargins(redPacket, 0, 0, 0, getRedpacketMargin(bottom));
            weekendRedpacketUtil.show();
        }
    }

    private void setGifGone() {
        if (weekendRedpacketUtil != null) {
            weekendRedpacketUtil.hide();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the four tab fragments on demand and records each one in mFrags; only the home
     * fragment is registered with Main as its FragmentListener.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Home and discover are ReactContainerFragment instances on the home and makeMoney routes,
         * and discover gets no UMS page key. Indexes outside 0 to 3 return null, which a count of
         * 4 keeps the pager from requesting.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFrag frag = null;
            switch (position) {
                case PAGE_INDEX_MAIN:
                    frag = new ReactContainerFragment();
                    ((ReactContainerFragment) frag).setModuleRoute("home", "home");
                    frag.setUmsPageKey("home_page");

                    mFrags[PAGE_INDEX_MAIN] = frag;
                    mFrags[PAGE_INDEX_MAIN].setFragmentListener(Main.this);
                    break;
                case PAGE_INDEX_MONEY:
                    frag = new LiCaiFragment();
                    frag.setUmsPageKey("page_invest");
                    mFrags[PAGE_INDEX_MONEY] = frag;
                    break;
                case PAGE_INDEX_DISCOVER:
                    frag = new ReactContainerFragment();
                    ((ReactContainerFragment) frag).setModuleRoute("makeMoney", "makeMoney");

                    mFrags[PAGE_INDEX_DISCOVER] = frag;
                    break;
                case PAGE_INDEX_CENTER:
                    frag = new UserCenterFragment();
                    frag.setUmsPageKey("user_center");
                    mFrags[PAGE_INDEX_CENTER] = frag;
                    // mCenterFrag keeps a typed reference to the user center fragment.
                    mCenterFrag = (UserCenterFragment) frag;
                    break;
            }

            return frag;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }

    /**
     * Shows the discover dot only while another tab is current; onPageSelected hides it when
     * discover is opened.
     */
    public void onDiscover() {
        if (getCurrentSelectTab() != 2) {
            discoverRedDot.setVisibility(View.VISIBLE);
        }
    }

}
