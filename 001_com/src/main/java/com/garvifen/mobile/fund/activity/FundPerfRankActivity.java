/*
 * Shows the fund performance ranking screen: a tab strip over a pager whose pages are empty
 * placeholders, one per fund category, with three ranking fragments held in a separate container.
 * onCreate binds the tab strip and pager, reads the category code to preselect from the launch
 * intent, then asks PerfRankingPresenter to load categories. showFundCategoryList, the
 * IPerfRankingView callback, receives the categories. It builds the tabs, selects the tab whose
 * code matches the intent's code, and hands the categories, fragments and chosen category to
 * FundCategoryPagerController. The right title-bar button opens fund search, with quick repeat
 * taps ignored.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.adapter.FundCategoryPagerController;
import com.garvifen.mobile.fund.adapter.PerfRankPagerAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundCategory;
import com.garvifen.mobile.fund.fragment.CurrencyFundFrag;
import com.garvifen.mobile.fund.fragment.NonCurrencyFundFrag;
import com.garvifen.mobile.fund.fragment.UnknowFundTypeFundFrag;
import com.garvifen.mobile.fund.manager.PerfRankingPresenter;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩榜
 */

public class FundPerfRankActivity extends Base implements IPerfRankingView {


    /**
     * Intent extra key for the fund category code to preselect; its value is compared against each
     * category's getCode().
     */
    private static final String PUSH_PARAM = "fundCode";
    List<DMRfundCategory.DMFundCategory> fundCategories;
    private String defaultFundCategoryCode;
    private DMRfundCategory.DMFundCategory fundCategory;


    ViewPager viewPager;
    PagerSlidingTabStrip tabs;

    List<Fragment> fragments;
    FundCategoryPagerController fragmentTabAdapter;
    FragmentManager fragmentManager;

    PerfRankingPresenter manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGestureDetector = null;
        setContentView(R.layout.act_performance_ranking_lb);

        resetActionBar();

        // Views must be bound before loadFundCategories is called, because showFundCategoryList
        // uses viewPager and tabs.
        initViewPager();

        // Read before loading starts, so it is set when showFundCategoryList compares codes. A
        // missing extra gives null, and then only a category whose code is also null can match.
        defaultFundCategoryCode = getIntent().getStringExtra(PUSH_PARAM);

        manager = new PerfRankingPresenter(this);

        manager.loadFundCategories();

    }


    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();

        config.setTitleRes(R.string.fund_perf_rank)
                .setShowDivider(false)
                .setShowShadow(true)
                .setShowBorder(true)
                .setArrowIcon(R.drawable.bg_search_black_selector)
                .setBackgroundColor(R.color.home_title_left)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).setShowActionbarShadow(false);
    }


    @Override
    protected void clickAmount() {

    }


    private long lastTime;
    private static final int CLICK_INTERVAL = 800;

    @Override
    protected void clickedRight() {
        // 800 毫秒间隔去除第二次点击 避免 double click
        long curTime = System.currentTimeMillis();
        // lastTime starts at 0, so the first tap always passes. With a tap at t=1000 ms, a second
        // tap at 1500 ms (500 < 800) is dropped, and one at 1800 ms opens search again.
        if (curTime - lastTime >= CLICK_INTERVAL) {
            lastTime = curTime;
            startActivity(new Intent(this, FundSearchAct.class));
        }

    }

    private void initViewPager() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.vp);


    }

    @Override
    public void showFundCategoryList(DMRfundCategory categoryResp) {
        // The categories can arrive after the user has left the screen; updating the views is
        // skipped in that case.
        if (isFinishing()) {
            return;
        }

        fundCategories = categoryResp.getData();

        // 基金分类预加载并存内存 方便获取各个页面时的下标
        viewPager.setOffscreenPageLimit(categoryResp.getData().size() + 1);

        ArrayList<String> titlesList = new ArrayList<>();
        String title = null;
        ArrayList<View> viewsList = new ArrayList<>();
        for (DMRfundCategory.DMFundCategory item : categoryResp.getData()) {
            title = item.getName();
            titlesList.add(title);
            // Pages are blank views. The tab titles drive selection, and the ranking content lives
            // in the fragments created below.
            viewsList.add(new View(this));
        }

        PerfRankPagerAdapter pagerAdapter = new PerfRankPagerAdapter(titlesList, viewsList);
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);
        tabs.setVisibility(View.VISIBLE);


        // 这里直接定位 基金分类的下标 来实现 列表定位 和 页面定位;
        for (int i = 0, len = fundCategories.size(); i < len; i++) {
            if (TextUtils.equals(fundCategories.get(i).getCode(), defaultFundCategoryCode)) {
                fundCategory = fundCategories.get(i);

                viewPager.setCurrentItem(i);
            }
        }


        // Three ranking fragments in a fixed order, passed as they are to the controller together
        // with the container id, the categories, the preselected category and the tab strip.
        fragments = new ArrayList<>();
        fragments.add(NonCurrencyFundFrag.newInstance());
        fragments.add(CurrencyFundFrag.newInstance());
        fragments.add(UnknowFundTypeFundFrag.newInstance());


        fragmentManager = getSupportFragmentManager();
        fragmentTabAdapter = new FundCategoryPagerController(this, fragments, R.id.fl_frag_container,
                fundCategories, fundCategory, tabs);

    }

}
