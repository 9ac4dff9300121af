/*
 * Shows fund categories as swipeable tabs, each tab holding a FundIntelligentFrag built for one
 * category code. onCreate sets up the title bar and views, reads the requested category from the
 * intent, and fetches the category list. On success, data fills the parallel title and fragment
 * lists, installs a fresh pager adapter and jumps to the matching tab. An empty or failed response
 * shows the prompt layout instead. onNewIntent repeats that setup when the views were never bound;
 * otherwise it only reselects the tab against the cached list.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.datamodel.DMIntellgentSelectonData;
import com.garvifen.mobile.fund.datamodel.DMRIntellgentSelectionList;
import com.garvifen.mobile.fund.fragment.FundIntelligentFrag;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.view.GarvifenViewPager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FundIntelligentActivity extends Base implements ViewPager.OnPageChangeListener{

    /**
     * Parallel with mItemList: index i holds the fragment for the i-th category and mItemList
     * holds its tab title; data only appends to both.
     */
    ArrayList<BaseFrag> mFragList = new ArrayList<>();
    List<String> mItemList = new ArrayList<>();
    private PagerSlidingTabStrip tabStrip;
    private GarvifenViewPager vpGarvifen;
    private RelativeLayout lyPrompt;
    /**
     * Category code taken from the CATEGORY extra and matched against getCategory() to choose the
     * opening tab; null or empty means tab 0.
     */
    private String mCategoryData;
    /**
     * Response list kept so onNewIntent can reselect a tab without a new request.
     */
    private List<DMIntellgentSelectonData> mDataList;

    /**
     * Category codes compared with getCategory(); CATEGORY below is the intent extra key that
     * carries one of them.
     */
    public static String SHARES = "0";//股票型
    public static String INDEX = "F"; //指数型
    public static String BOND = "E";//债券型
    public static String QDII = "5";//QDII
    public static String BLEND = "A";//混合型
    public static String GUARANTEED = "4";//保本型
    public static String MONEY = "2";//货币型
    public static String CATEGORY = "fund_category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_intelligent);
        resetActionBar();
        findViews();
        parseIntent();
        request();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(this != null){
            // An unbound pager means setup never ran, so the new intent is stored and the full
            // sequence runs; otherwise only the selected tab changes.
            if(vpGarvifen == null){
                setIntent(intent);
                findViews();
                parseIntent();
                request();
            }else{
                mCategoryData = intent.getStringExtra(CATEGORY);
                // Until the list has arrived there is nothing to select; request's success path
                // applies the new mCategoryData later.
                if(mDataList != null && mDataList.size() != 0){
                    CurrentItem(mDataList);
                }

            }
        }

    }

    private void resetActionBar() {
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        titleBarConfig.setBackIcon(R.drawable.ic_back_black_selector)
                .setTitleRes(R.string.fund_intelligent)
                .setArrowIcon(R.drawable.search_black)
                .setBackgroundColor(R.color.home_title_left)
                .setShowDivider(false).
                setShowShadow(true).setShowBorder(true);
        resetActionbar(titleBarConfig).setShowActionbarShadow(false);
    }


    private void  parseIntent(){
        if(getIntent() != null && this != null) {
            mCategoryData  = getIntent().getStringExtra(CATEGORY);
        }
    }

    @Override
    protected void clickedRight() {
        Intent intent = new Intent(this, FundSearchAct.class);
        startActivity(intent);
    }

    private void findViews(){
        lyPrompt = (RelativeLayout) findViewById(R.id.ly_intellgent_Prompt);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.intelligent_tab_title);
        vpGarvifen = (GarvifenViewPager) findViewById(R.id.intellgent_viewpager);
        // The first page allows the activity-finish behaviour, matching onPageSelected for
        // position 0; the limit of 4 keeps up to four pages on each side attached instead of
        // recreated.
        vpGarvifen.setDisableActivityFinish(false);
        vpGarvifen.setOffscreenPageLimit(4);
        vpGarvifen.setOnPageChangeListener(this);

    }
    /**
     * An empty list returns before any adapter is set, so the pager stays empty.
     */
    private void data(List<DMIntellgentSelectonData> dData){
        if (dData.size() == 0){
            return;
        }

        for(int i = 0; i < dData.size(); i++){
            mItemList.add(dData.get(i).getName());
            mFragList.add(new FundIntelligentFrag().initQuery(dData.get(i).getCategory()));

        }
        //重新创建适配器
        initmFragList();
        // The adapter must exist before setCurrentItem, which is why selection comes after
        // initmFragList.
        CurrentItem(dData);


    }
    /**
     * Selects the first tab whose category equals mCategoryData, or tab 0 if none matches.
     * Example: categories [0, F, E] with "E" stops at i=2; with "X" the loop reaches the last
     * index, 2, and selects 0.
     */
    private void CurrentItem(List<DMIntellgentSelectonData> dData){
        if(!TextUtils.isEmpty(mCategoryData)){
            for(int i = 0; i < mFragList.size(); i++){
                if(mCategoryData.equals(dData.get(i).getCategory())){
                    vpGarvifen.setCurrentItem(i);
                    break;
                }else if(i == dData.size() - 1){
                    vpGarvifen.setCurrentItem(0);
                }

            }

        }else{
            vpGarvifen.setCurrentItem(0);
        }

    }


    /**
     * The result comes back through the listener. A null or empty list shows the prompt; otherwise
     * the prompt is hidden, the list is cached and tabs are built.
     */
    private void request(){
        FundApiManager.getInstance().getIntellgentSelectionList(new AopResponseListener<DMRIntellgentSelectionList>(){
            @Override
            public void onSuccess(DMRIntellgentSelectionList dMRIntellgentSelectionList, boolean errorDetected) {
                super.onSuccess(dMRIntellgentSelectionList, errorDetected);
                if(FundIntelligentActivity.this != null){
                    if(dMRIntellgentSelectionList.getData() == null){
                        lyPrompt.setVisibility(View.VISIBLE);
                    }else if(dMRIntellgentSelectionList.getData().size() == 0 || dMRIntellgentSelectionList == null){
                        lyPrompt.setVisibility(View.VISIBLE);
                    }else {
                        lyPrompt.setVisibility(View.GONE);
                        mDataList = dMRIntellgentSelectionList.getData();
                        data(dMRIntellgentSelectionList.getData());
                    }

                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Failure shows the same prompt as an empty result before handing the error to the
                // base listener.
                if(FundIntelligentActivity.this != null){
                    lyPrompt.setVisibility(View.VISIBLE);
                }
                return super.onFailure(error);
            }
        });

    }


    /**
     * A new adapter is built on each call and reads mFragList and mItemList when it runs. The
     * strip is bound to the pager after styling and also reports page changes to this activity.
     */
    private void initmFragList() {
        switchViewPagerAdapter(new ProductDefaultPagerAdapter(getSupportFragmentManager()));
        //设置指示器的文本颜色
        tabStrip.setTextColor(getResources().getColor(R.color.ui_base_color_main_gray));
        tabStrip.setBackgroundColor(getResources().getColor(R.color.fund_search_txt0));
        tabStrip.setTabTextColorSelected(getResources().getColor(R.color.common_dark_orange));
        tabStrip.setViewPager(vpGarvifen);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.common_dark_orange));
        tabStrip.setOnPageChangeListener(this);
    }

    /**
     * FragmentPagerAdapter reuses any fragment already registered under a position's tag, so every
     * fragment is removed first. executePendingTransactions makes the removal finish before the
     * new adapter attaches; commitAllowingStateLoss lets the commit go through even after state
     * was saved.
     */
    private void switchViewPagerAdapter(FragmentPagerAdapter fragmentPagerAdapter) {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null) {
                    ft.remove(fragments.get(i));
                }
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        vpGarvifen.setAdapter(fragmentPagerAdapter);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the first page leaves activity finishing enabled; every other page disables it on
        // the pager.
        if (position == 0){
            vpGarvifen.setDisableActivityFinish(false);
        } else{
            vpGarvifen.setDisableActivityFinish(true);
        }
        // The selected fragment reloads silently and becomes the only one marked resumed.
        mFragList.get(position).requestSilent();
        toggleFragResumeState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //只让当前页的fragment处于resume状态
    private void toggleFragResumeState(int curPos) {
        for(int i = 0; i < mFragList.size(); i++) {
            if(i == curPos) {
                mFragList.get(i).setOnResume(true);
            } else {
                mFragList.get(i).setOnResume(false);
            }
        }
    }

    /**
     * Serves pages straight from the activity's lists, so its count and items follow them at call
     * time.
     */
    private class ProductDefaultPagerAdapter extends FragmentPagerAdapter{
        public ProductDefaultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragList.get(i);
        }

        @Override
        public int getCount() {
            return mFragList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the title at position, or null when position is outside mItemList.
            for(int i = 0;i<mItemList.size();i++){
                if(i == position){
                    return mItemList.get(position);
                }
            }
            return null;
        }
    }

}
