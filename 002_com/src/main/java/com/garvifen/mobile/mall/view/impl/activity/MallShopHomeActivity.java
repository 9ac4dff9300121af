/*
 * Shows the mall home screen: a pull-to-refresh list fed by MallHomeAdapter, plus a drop-down menu
 * of three fixed entries opened from the action bar. onCreate binds views, installs the action
 * bar, wires pull-to-refresh to the presenter and builds the popup menu. Each resume and each pull
 * calls loadHomeData. The presenter answers through updateMallHomeAdapter, which fills the list,
 * records two gift product ids and then requests user info. updateMallUserInfo then writes the
 * available points into the point label. In this class the user info request is made only after
 * home data has arrived.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.mvp.WebPageLauncher;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.mobile.view.AmountFormatter;
import com.garvifen.mobile.mall.config.MallUrlConfig;
import com.garvifen.mobile.mall.presenter.MallShopHomePresenter;
import com.garvifen.mobile.mall.model.MallHomeDataModel;
import com.garvifen.mobile.mall.model.MallHomeProductModel;
import com.garvifen.mobile.mall.model.MallUserInfo;
import com.garvifen.mobile.mall.view.MallActionBar;
import com.garvifen.mobile.mall.view.MallActionBar.MallActionBarBuilder;
import com.garvifen.mobile.mall.view.MallShopHomeView;
import com.garvifen.mobile.mall.view.impl.adapter.MallHomeAdapter;
import com.garvifen.ui.listview.GarvifenListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 用于显示商城首页
 */
public class MallShopHomeActivity extends BaseActivity  implements MallShopHomeView{

    @BindView(R.id.garvifenListView)
    GarvifenListView garvifenListView;

    /**
     * Built in onCreate with this activity and handed to other code through
     * getMallHomeViewClickListener.
     */
    MallHomeViewClickListener mallHomeViewClickListener;
    //导航
    LinearLayout   navigationView;
    /**
     * navigationView holds the menu rows and navigationPopup is the window that shows them. Both
     * are created in initNavigationView, so clickActionBarRightImage relies on onCreate having
     * run.
     */
    PopupWindow    navigationPopup;
    //菜单栏偏移值
    int     popMenuOffsetTop;
    /**
     * Pixel values read from dimension resources in initNavigationView. popMenuOffsetTop is the
     * vertical shift passed to showAsDropDown.
     */
    int     popMenuOffsetLeft;

    MallHomeAdapter homeAdapter;
    /**
     * Dismisses the popup when it receives message code 100, which every menu row click posts with
     * a 700 ms delay.
     */
    Handler         dismissHandler;

    /**
     * Both ids are set in updateMallHomeAdapter and stay null until a response contains a product
     * whose name matches.
     */
    String fengjenGiftPid;
    String goushihuiPid;

    /**
     * The right icon and text open the navigation popup through clickActionBarRightImage.
     */
    private MallActionBarBuilder createActionBar(){
        return new MallActionBarBuilder(this)
                .setLeftIcon(R.mipmap.jifen_home)
                .setRightIcon(R.mipmap.daohangsanjiao)
                .setRightText(R.string.mall_home_nav)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickActionBarRightImage();
                    }
                });
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Inflates one row per string and stores the string as the row's tag. The click handler tells
     * rows apart by comparing that tag with the same string resources that built the menu. Rows
     * are appended to navigationView at the popup item height, so each call adds further rows
     * rather than replacing them.
     */
    public void addNavigationItems(String[] vals) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < vals.length; i++) {
            final String channel = vals[i];
            View item = inflater.inflate(R.layout.mall_home_channel_product_item, null);
            ((TextView) item.findViewById(R.id.channel_tile)).setText(channel);
            item.setTag(channel);
            //点击事件处理
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag that matches none of the three menu strings opens nothing and only
                    // schedules the dismiss.
                    String channel = (String) v.getTag();
                    if (channel != null && channel.equals(getString(R.string.mall_menu_newer_help))) {
                        //点击新手帮助
                        EventTracker.track(MallShopHomeActivity.this, "mall_nav_dropDown_noviceHelp_btn");
                        String url = MallUrlConfig.getHelpUrl();
                        WebPageLauncher.open(MallShopHomeActivity.this, url, channel);

                    }else if (channel != null && channel.equals(getString(R.string.mall_menu_invest_gain_point))) {
                        //点击投资赚积分
                        EventTracker.track(MallShopHomeActivity.this, "mall_nav_dropDown_investPoints_btn");
                        WebPageLauncher.open(MallShopHomeActivity.this, MallUrlConfig.getInvestPointsUrl(), channel);

                    }
                    else if (channel != null && channel.equals(getString(R.string.mall_menu_back_home))) {
                        //点击返回首页
                        EventTracker.track(MallShopHomeActivity.this, "mall_nav_dropDown_backHomePage_btn");
                        WebPageLauncher.open(MallShopHomeActivity.this, 0);
                    }
                    // The dismiss is posted instead of run at once, so the popup closes 700 ms
                    // after any row click, whether or not a page was opened.
                    dismissHandler.sendEmptyMessageDelayed(100, 700);
                }
            });


            navigationView.addView(item, LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pop_up_item_height));
        }
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
    }

    protected MallShopHomePresenter newPresenter() {
        return new MallShopHomePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mall_shop_home);
        ButterKnife.bind(this);

        // The action bar's right click needs navigationPopup. It is built by initNavigationView at
        // the end of onCreate, before any click can arrive.
        setAppbar(MallActionBar.create(createActionBar()));

        homeAdapter = new MallHomeAdapter(this);
        garvifenListView.setWrapperAdapter(homeAdapter);
        // A pull reloads home data. The response reaches updateMallHomeAdapter, which ends the
        // loading state.
        garvifenListView.setLoadListener(new GarvifenListView.LoadListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {

                ((MallShopHomePresenter) mPresenter).loadHomeData();
            }
        });
        mallHomeViewClickListener = new MallHomeViewClickListener(this);
        initNavigationView();
    }

    public void clickActionBarRightImage() {

        // The popup is shown only while it is hidden, so repeated taps are ignored. It is anchored
        // under the action bar's right image and shifted down by popMenuOffsetTop.
        if (!navigationPopup.isShowing()){
            ImageView rightImage = ((MallActionBar) mFjrAppbar).getRightImageView();
            navigationPopup.showAsDropDown(rightImage, 0, popMenuOffsetTop);
            EventTracker.track(this, "mall_nav_dropDown_btn");
        }
    }

    public String getFengjenGiftPid() {
        return fengjenGiftPid;
    }

    public String getGoushihuiPid() {
        return goushihuiPid;
    }

    public MallHomeViewClickListener getMallHomeViewClickListener() {
        return mallHomeViewClickListener;
    }

    public void initNavigationView() {
        // Inflating against the content view with attachToRoot false gives the root LinearLayout
        // layout params without adding it to the activity's views.
        navigationView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_loan_list,
                (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), false);
        navigationPopup = new PopupWindow(navigationView, (int) getResources().getDimension(R.dimen.pop_up_window_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        navigationView.setFocusable(true);
        navigationView.setFocusableInTouchMode(true);
        // A focusable popup with a background drawable and outside touch enabled closes when the
        // user taps outside it or presses back.
        navigationPopup.setFocusable(true);
        navigationPopup.setBackgroundDrawable(new ColorDrawable(0));
        navigationPopup.setOutsideTouchable(true);
        navigationPopup.update();

        //添加导航菜单
        String[] channelMenu = {getString(R.string.mall_menu_newer_help),getString(R.string.mall_menu_invest_gain_point), getString(R.string.mall_menu_back_home)};
        addNavigationItems(channelMenu);


        popMenuOffsetLeft = (int) getResources().getDimension(R.dimen.pop_menu_offset_left);
        popMenuOffsetTop = (int) getResources().getDimension(R.dimen.mall_home_pop_menu_offset_top);


        // This handler is created during onCreate, so it runs on the main thread, where dismissing
        // the popup is allowed.
        dismissHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 100: {
                        // Nothing is dismissed while the activity is finishing or when the popup
                        // is already closed.
                        if(!isFinishing())
                            if (navigationPopup != null && navigationPopup.isShowing()) {
                                navigationPopup.dismiss();
                            }
                        break;
                    }
                }
            }
        };

    }

    /**
     * The first resume after onCreate performs the initial load, and every later return to this
     * screen reloads the home data again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新
        ((MallShopHomePresenter) mPresenter).loadHomeData();

    }

    @Override
    public void updateMallHomeAdapter(MallHomeDataModel dataModel) {
        // finishLoad runs before the null checks, so the refresh indicator stops even when no data
        // came back.
        garvifenListView.finishLoad();
       if (dataModel!= null && dataModel.getData() != null){
           homeAdapter.setData(dataModel.getData().getList());
           //获取两个礼包的pid
           List<MallHomeProductModel> product = dataModel.getData().getProducts();
           // Products are matched by substring. A name containing "feng" sets fengjenGiftPid;
           // otherwise a name containing "boon" sets goushihuiPid. Later matches overwrite earlier
           // ones, so with two "feng" products the second id is kept.
           for (int i = 0; i<product.size(); i++){
               MallHomeProductModel productModel = product.get(i);
               if (productModel.getpName().contains("feng")){
                   fengjenGiftPid = productModel.getpId();
               }else if (productModel.getpName().contains("boon")){
                   goushihuiPid = productModel.getpId();
               }

           }
       }

        ((MallShopHomePresenter) mPresenter).loadMallUserInfo();
    }

    @Override
    public void updateMallUserInfo(MallUserInfo mallUserInfo) {
        // The label is looked up through the decor view instead of being bound, and the value is
        // formatted with AmountFormatter.
        TextView myPointValue = (TextView) getWindow().getDecorView().findViewById(R.id.myPointValue);
        myPointValue.setText(AmountFormatter.getFormatter().format(mallUserInfo.getData().getAvailablePoints()));
    }
}
