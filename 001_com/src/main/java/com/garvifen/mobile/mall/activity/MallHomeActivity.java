/*
 * Runs the points-mall home screen. When its views are ready, init gets a MallHomeManager and
 * takes the home and point view models from it. It fills a pull-to-refresh list with the home
 * list, then asks the manager for home data and, when the user is logged in, for the user's point
 * balance. The manager answers through the two listener fields, which push the new list into the
 * adapter and the available points into pointValueView. A popup menu opened from the action bar's
 * right image holds three navigation rows, and click sends taps on page sections to other mall
 * screens or to login.
 */
package com.garvifen.mobile.mall.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.constant.timing.TimeConstants;
import com.garvifen.mobile.mall.adapter.MallHomeListAdapter;
import com.garvifen.mobile.mall.manager.MallHomeManager;
import com.garvifen.mobile.mall.viewmodel.MallHomeViewModel;
import com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel;
import com.garvifen.framework.mvp.WebPageLauncher;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.mobile.view.MallHomeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_mall_home)
public class MallHomeActivity extends MallBaseActivity implements PullToRefreshBase.OnRefreshListener {

    /**
     * Created in init and set to null in recycle; every data request goes through it.
     */
    MallHomeManager mallHomeManager;

    MallHomeViewModel mallHomeViewModel;

    MallPointSimpleViewModel mallPointViewModel;

    /**
     * Supplied from outside through setPointValueView and null until then; onResume and the point
     * listener both skip writing points while it is null.
     */
    TextView  pointValueView;


    MallHomeListAdapter mListAdapter;

    @ViewById(R.id.empty_view)
    TextView mEmptyView;

    @ViewById(R.id.loading)
    GarvifenLoadingView mLoadingView;

    @ViewById(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    ListView mListView;

    MallHomeLayout mallHomeLayout;

    Toolbar toolbar;

    public MallHomeViewModel getMallHomeViewModel() {
        return mallHomeViewModel;
    }

    public void setPointValueView(TextView valueView) {
        this.pointValueView = valueView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume so that coming back from login switches sections; the two
        // values are always opposite, VISIBLE for one and GONE for the other.
        mallPointViewModel.setIsLogin(isLogin() ? View.VISIBLE : View.GONE);
        mallPointViewModel.setIsNoLogin(isLogin() ? View.GONE : View.VISIBLE);
        if (pointValueView != null) {
            pointValueView.setText(mallPointViewModel.getData().getAvailablePoints());
        }
        // Refetched on every resume; requestPointData does nothing for a logged-out user.
        requestPointData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @AfterViews
    @TargetApi(11)
    void init() {

        statisticsEvent(this,"page_mall");
        // initNavigationView must run before the first clickActionBarRightImage call, because that
        // method uses popWindow without a null check.
        initActionBar(R.string.mall_home, R.string.mall_home_nav, getWindow().getDecorView(), true, true,true);
        initNavigationView();

        recommandViewHeight = findViewById(R.id.recommand_content).getMeasuredHeight();

        // The manager and both view models must be set before initView, which reads
        // mallHomeViewModel's list for the adapter, and before onResume reads mallPointViewModel.
        mallHomeManager = MallHomeManager.newInstance(this);
        mallHomeViewModel = mallHomeManager.getMallHomeViewModel();
        mallPointViewModel = mallHomeManager.getMallPointViewModel();
        initView();
        requestHomeData();
        requestPointData();
    }

    int recommandViewHeight;

    /**
     * Measures again on each call instead of returning the value stored in init, so callers get
     * the height as currently measured.
     */
    public int getRecommandViewHeight() {
        recommandViewHeight = findViewById(R.id.recommand_content).getMeasuredHeight();
        return recommandViewHeight;
    }

    public MallPointSimpleViewModel getMallPointViewModel() {
        return mallPointViewModel;
    }

    private void initView() {

        mEmptyView.setOnClickListener(this);
        // The adapter starts with whatever list the view model holds now; viewModelChanged
        // replaces it when the manager answers.
        mListAdapter = new MallHomeListAdapter(this, mallHomeViewModel.getData().getList(), this);

        mPullToRefreshListView.setAdapter(mListAdapter);
        mListView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);

        // The spinner is hidden after LOADING_DELAY even if no data has arrived; viewModelChanged
        // also hides it, whichever comes first.
        showLoading(true);
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading(false);
            }
        }, TimeConstants.LOADING_DELAY);

    }

    private void requestHomeData() {
        mallHomeManager.requestMallHomeData(mallHomeViewModeChangeListener);
    }

    private void requestPointData() {
        // Logged-out users get no point request, so the points text keeps its last value.
        if (isLogin()) {
        mallHomeManager.requestMyPointData(getMallSimplePointListener);
        }
    }

    final void showLoading(boolean isShow) {
        if (this.mLoadingView != null) {
            if (isShow) {
                this.mLoadingView.setVisibility(View.VISIBLE);
            } else {
                this.mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull-down reloads both parts; the list's refresh indicator is ended only in
        // viewModelChanged.
        requestHomeData();
        requestPointData();
    }


    Handler handler;

    LayoutInflater inflater;
    LinearLayout popupViews;
    PopupWindow popWindow;
    int popupXOffset;
    int popupYOffset;

    public void initNavigationView() {
        this.inflater = LayoutInflater.from(this);
        popupViews = (LinearLayout) inflater.inflate(R.layout.popup_loan_list, root, false);
        popWindow = new PopupWindow(popupViews, (int) getResources().getDimension(R.dimen.pop_up_window_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupViews.setFocusable(true);
        popupViews.setFocusableInTouchMode(true);
        // 这个是为了点击“返回Back”也能使其消失
        popWindow.setFocusable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup close
        // it.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        // 刷新状态
        popWindow.update();

        addNavigationItems(new String[]{getString(R.string.mall_menu_newer_help)
                , getString(R.string.mall_menu_invest_gain_point)
                , getString(R.string.mall_menu_back_home)});

        popupXOffset = (int) getResources().getDimension(R.dimen.pop_menu_offset_left);
        popupYOffset = (int) getResources().getDimension(R.dimen.mall_home_pop_menu_offset_top);

        // Message 100 closes the popup. A menu row posts it 700 ms after a tap, and the
        // isFinishing check keeps it from acting on a closing screen.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        if (!isFinishing() && popWindow != null) {
                            if (popWindow.isShowing())
                                popWindow.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Each label becomes one row, and the label text is stored as the row's tag. The click handler
     * matches the tag against the three menu strings, so a label that matches none only schedules
     * the popup's closing.
     */
    public void addNavigationItems(final String[] navItems) {
        View navItemView;
        int length = navItems.length;
        for (int ii = 0; ii < length; ii++) {

            final String navItem = navItems[ii];
            navItemView = inflater.inflate(R.layout.mall_home_channel_product_item, null);
            TextView tile = (TextView) navItemView.findViewById(R.id.channel_tile);
            tile.setText(navItem);

            navItemView.setTag(navItem);

            navItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();
                    if (tag != null && tag.equals(getString(R.string.mall_menu_newer_help))) {
                        //新手帮助
                        statisticsEvent(MallHomeActivity.this,"mall_nav_dropDown_noviceHelp_btn");
                        String url = H5Urls.getInstance().getNewHelpUrl();
                        WebPageLauncher.open(MallHomeActivity.this, url,tag);
                    } else if (tag != null && tag.equals(getString(R.string.mall_menu_invest_gain_point))) {
                        //投资赚积分
                        statisticsEvent(MallHomeActivity.this,"mall_nav_dropDown_investPoints_btn");
                        String url = H5Urls.getInstance().getEarnPointUrl();
                        WebPageLauncher.open(MallHomeActivity.this, url,tag);
                    } else if (tag != null && tag.equals(getString(R.string.mall_menu_back_home))) {

                        statisticsEvent(MallHomeActivity.this,"mall_nav_dropDown_backHomePage_btn");
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Main_
                        // in the task, and the extra asks Main_ for its main tab.
                        Intent intent = new Intent(MallHomeActivity.this, Main_.class);
                        intent.putExtra(Main.TAB_SELECTED_INDEX, Main.PAGE_INDEX_MAIN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    // Runs for every row, so the popup closes 700 ms after any tap, after the
                    // target screen has been started.
                    handler.sendEmptyMessageDelayed(100, 700L);
                }
            });
            popupViews.addView(navItemView, ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pop_up_item_height));
            // 循环动态添加布局
        }
    }

    @Override
    public void clickActionBarRightImage() {
        // Taps while the popup is open are ignored; it closes only through an outside touch, the
        // back key or the delayed message.
        if (!popWindow.isShowing()) {
            popWindow.showAsDropDown(actionBarRightImage, 0, popupYOffset);
            statisticsEvent(this,"mall_nav_dropDown_btn");
        }
    }

    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
//          积分商城
            case R.id.allTypeCentent:
            // A logged-out user goes to Login_ instead, with from set to 10 and the buy screen
            // passed as targetIntent.
            if(isLogin()){
                intent=new Intent(MallHomeActivity.this,MallBuyActivity_.class);
                startActivity(intent);
            }else {
                Intent intent2 = new Intent(MallHomeActivity.this, MallBuyActivity_.class);
                intent = new Intent(MallHomeActivity.this, Login_.class);
                intent.putExtra("from", 10);
                intent.putExtra("targetIntent", intent2);
                startActivity(intent);
            }

                statisticsEvent(this,"mall_buyGoods_btn");
                break;
            //标签文字
            case R.id.goushihuiTitle:
            case R.id.gouShihuiCentent:
            case R.id.more_recommend_goushihui:
                 intent= new Intent(MallHomeActivity.this, MallBoonActivity_.class);
                // Takes the product at index 1, while the gift-shop branch below takes index 0, so
                // both rely on the order of the products list in the home data.
                String PiDBoon = mallHomeViewModel.getData().getProducts().get(1).getpId();
                Log.d("pid", "PidBoon: " + PiDBoon);
                intent.putExtra("cid1", PiDBoon);
                startActivity(intent);

                statisticsEvent(this,"mall_GSH_btn");
                break;
            case R.id.myPointContent:
                statisticsEvent(this,"mall_myPoints_btn");
                startActivity(new Intent(MallHomeActivity.this,MyMallActivity.class));
                break;
            case R.id.duihuanRecrodContent:
               startActivity(new Intent(MallHomeActivity.this,IntegralOrderActivity_.class));
                statisticsEvent(this,"mall_exchangerecord_btn");
                break;
            case R.id.not_login:
                statisticsEvent(this,"mall_login_btn");
                // The login screen is given this home screen as its targetIntent, the same pattern
                // the buy-screen branch uses.
                Intent intent2 = new Intent(MallHomeActivity.this, MallHomeActivity_.class);
                intent = new Intent(MallHomeActivity.this, Login_.class);
                intent.putExtra("from", 10);
                intent.putExtra("targetIntent", intent2);
                startActivity(intent);
                break;
//          金子礼盒
            case R.id.fengjGiftCentent:
            case R.id.recommand_content:
                // Both the gift section and the recommend block open the shop with product 0; only
                // the statistics event name differs.
                String PiDGift = mallHomeViewModel.getData().getProducts().get(0).getpId();
                Intent intent1 = new Intent(MallHomeActivity.this, MallShopActivity_.class);
                intent1.putExtra("cid1", PiDGift);
                Log.d("pid", "pIdGift: " + PiDGift);
                startActivity(intent1);
                if (view.getId() == R.id.recommand_content) {
                    statisticsEvent(this,"mall_FJGiftShop_more_btn");
                }else {
                    statisticsEvent(this,"mall_FJGiftShop_btn");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns an empty string before init has set the view model; otherwise it returns the same
     * index-1 pId as the goushihui branch of click.
     */
    public String getBoolPiD() {
        if (mallHomeViewModel != null) {
            return mallHomeViewModel.getData().getProducts().get(1).getpId();
        } else {
            return "";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycle();
    }

    /**
     * Drops the manager, the list views and both listeners and recycles the adapter. Once
     * mListAdapter is null, viewModelChanged returns early; the point listener is stopped by its
     * isFinishing check.
     */
    private void recycle() {
        mallHomeManager = null;
        if (mListAdapter != null) {
            mListAdapter.recycle();
            mListAdapter = null;
        }
        if (mListView != null) {
            mListView = null;
        }
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView = null;
        }
        mallHomeViewModeChangeListener = null;
        getMallSimplePointListener = null;
    }


    ViewModelChangedListener mallHomeViewModeChangeListener = new ViewModelChangedListener() {

        @Override
        public void viewModelChanged(MallHomeViewModel viewModel) {
            if (MallHomeActivity.this == null) {
                return;
            }

            // Late answers that arrive after finish, or after recycle has cleared the adapter, are
            // ignored here.
            if (isFinishing() || mListAdapter == null) {
                return;
            }

            mListAdapter.setData(viewModel.getData().getList());
            showLoading(false);
            // Ends the pull-to-refresh indicator started by onRefresh; on the first load it just
            // resets the list's state.
            mPullToRefreshListView.onRefreshComplete();
        }
    };

    GetMallSimplePointListener getMallSimplePointListener = new GetMallSimplePointListener() {


        @Override
        public void getMallSimplePoint(MallPointSimpleViewModel mallPointViewModel) {
            if (MallHomeActivity.this == null)
                return;
            if (isFinishing() || pointValueView == null)
                return;

            // Reads the balance from the activity's own mallPointViewModel field, the same one
            // onResume reads, not from the argument passed in.
            pointValueView.setText(MallHomeActivity.this.mallPointViewModel.getData().getAvailablePoints());
        }
    };

    /**
     * Callback shapes that this activity hands to MallHomeManager's two request methods.
     */
    public interface ViewModelChangedListener {

        void viewModelChanged(MallHomeViewModel mallHomeViewModel);
    }
    public interface GetMallSimplePointListener {

        void getMallSimplePoint(MallPointSimpleViewModel MallPointViewModel);
    }
}
