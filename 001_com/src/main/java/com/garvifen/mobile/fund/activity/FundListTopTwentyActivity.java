/*
 * Shows a tabbed pager with one list page per fund brand. onCreate sets the title bar, reads the
 * "type" extra into intentCode and binds the views. initData then asks FundBrandManager for the
 * brand list, and updateUi turns each brand into a SafetyIncreaseOutputFrag carrying that brand's
 * "brand" code and "img" arguments. title() installs the pager adapter, styles the tab strip and
 * selects the tab whose brand code equals intentCode. fragList and vMfundBrands share one index
 * order, which the adapter, the page titles and tab selection all rely on; onNewIntent repeats the
 * selection without reloading.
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

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.fragment.SafetyIncreaseOutputFrag;
import com.garvifen.mobile.fund.manager.FundBrandManager;
import com.garvifen.mobile.fund.viewmodel.VMRfundBrandList;
import com.garvifen.mobile.fund.viewmodel.VMfundBrand;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.GarvifenViewPager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;
import com.garvifen.model.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * Top 20
 */
public class FundListTopTwentyActivity extends Base implements ViewPager.OnPageChangeListener {

    public PagerSlidingTabStrip tab_title;
    private GarvifenViewPager autoScrollViewPager;

    private View emptyView;

    private FundBrandManager fundBrandListManager;
    private TopTwentyPagerAdapter topTwentyPagerAdapter;
    /**
     * One fragment per loaded brand, in vMfundBrands order; the adapter reads this list directly,
     * so it must be filled before title() builds the adapter.
     */
    ArrayList<BaseFrag> fragList = new ArrayList<BaseFrag>();
    private SafetyIncreaseOutputFrag safetyIncreaseOutputFrag;

    /**
     * Null until the brand list arrives, which is why onNewIntent checks it before searching for a
     * matching code.
     */
    List<VMfundBrand> vMfundBrands;

    /**
     * Raw "type" extra, compared against brand codes to pick the starting tab and also parsed as a
     * number into PUSH_CODE.
     */
    private String intentCode = null;

    public static final int TAB_SAFETY = 0;
    public static final int TAB_GLOBAL = 1;
    public static final int TAB_ASHARE = 2;
    public int PUSH_CODE = TAB_SAFETY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_list_top_twenty);
        resetActionBar();
        obtainIntent();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new extra replaces intentCode even when absent, making it null so no tab changes; if
        // the list has not loaded yet, title() will use this value once it does.
        intentCode = intent.getStringExtra("type");
        if (vMfundBrands != null && intentCode != null) {
            // There is no break, so when several brands share a code the last matching page is the
            // one left selected.
            for (int i = 0; i < vMfundBrands.size(); i++) {
                if (intentCode.equals(vMfundBrands.get(i).getCode())) {
                    autoScrollViewPager.setCurrentItem(i);
                }
            }
        }
    }


    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();

        config
                .setTitleRes(R.string.fund_selected).setShowDivider(false).setShowShadow(true).setShowBorder(true)
                .setArrowIcon(R.drawable.bg_search_black_selector) // 搜索按钮图标
                .setBackgroundColor(R.color.home_title_left) // 标题栏背景颜色
                .setBackIcon(R.drawable.ic_back_black_selector);

        resetActionbar(config).setShowActionbarShadow(false);
    }

    @Override
    protected void clickAmount() {

    }

    @Override
    protected void clickedRight() {
        startActivity(new Intent(this, FundSearchAct.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void obtainIntent() {
        intentCode = getIntent().getStringExtra("type");
    }

    private void initViews() {
        tab_title = (PagerSlidingTabStrip) findViewById(R.id.fund_tab_title);
        emptyView = findViewById(R.id.empty_li);
        autoScrollViewPager = (GarvifenViewPager) findViewById(R.id.fund_viewpager);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // brand tabs does not rebuild their fragments.
        autoScrollViewPager.setOffscreenPageLimit(3);
        autoScrollViewPager.setDisableActivityFinish(false);
        autoScrollViewPager.setOnPageChangeListener(this);
        initData();
    }

    private void initData() {
        fundBrandListManager = new FundBrandManager();
        // Both callbacks below hide this dialog first, so every result path closes it.
        showLoadingDialog(R.string.loading);
        fundBrandListManager.loadBrandList(new ViewModelResponseListener<VMRfundBrandList>() {
            @Override
            public void onSuccess(VMRfundBrandList vm, boolean isCacheData) {
                hideLoadingDialog();
                super.onSuccess(vm, isCacheData);
                // A null model shows the empty view and builds no tabs at all.
                if (vm != null) {
                    updateUi(vm);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                emptyView.setVisibility(View.VISIBLE);
                handleErr(model);
                return super.onFailure(model);
            }
        });
    }

    /**
     * 处理请求错误
     */
    private void handleErr(ObjectErrorDetectableModel model) {
        // Only a business error with a non-empty message raises a toast; other failures leave just
        // the empty view that onFailure already showed.
        if (model != null) {
            if (model.isBusinessError()) {
                ApiError err = model.getError();
                String msg = err.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        }
    }

    private void updateUi(VMRfundBrandList vm) {
        // Null data and an empty list both show the empty view; an empty list leaves fragList
        // empty, so title() returns without setting any adapter.
        if (vm.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            vMfundBrands = vm.getData();
            if (vMfundBrands.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Position i in fragList matches index i in vMfundBrands; that pairing is what
            // getPageTitle and the code-to-tab search depend on.
            for (int i = 0; i < vMfundBrands.size(); i++) {
                Bundle bundle1 = new Bundle();
                String code = vMfundBrands.get(i).getCode();
                String img = vMfundBrands.get(i).getImg();
                bundle1.putString("brand", code);
                bundle1.putString("img", img);
                safetyIncreaseOutputFrag = new SafetyIncreaseOutputFrag();
                safetyIncreaseOutputFrag.setArguments(bundle1);
                fragList.add(safetyIncreaseOutputFrag);
                if (safetyIncreaseOutputFrag.getArguments() != null) {
                    safetyIncreaseOutputFrag.getArguments().putAll(bundle1);
                } else {
                    safetyIncreaseOutputFrag.setArguments(bundle1);
                }
            }
            title();
        }
    }

    private void title() {
        if (fragList == null || fragList.size() == 0) {
            return;
        }
        topTwentyPagerAdapter = new TopTwentyPagerAdapter(getSupportFragmentManager());
        switchViewPagerAdapter(topTwentyPagerAdapter);
        tab_title.setTextColor(getResources().getColor(R.color.ui_base_color_main_gray));
        tab_title.setBackgroundColor(getResources().getColor(R.color.fund_search_txt0));
        tab_title.setTabTextColorSelected(getResources().getColor(R.color.orange));
        // Bound after switchViewPagerAdapter so the pager already has its adapter when the strip
        // attaches to it.
        tab_title.setViewPager(autoScrollViewPager);
        tab_title.setIndicatorColor(getResources().getColor(R.color.orange));
        tab_title.setOnPageChangeListener(this);

        // A "type" of "2" gives PUSH_CODE 1 (TAB_GLOBAL); a non-numeric value such as "abc" throws
        // NumberFormatException and falls back to TAB_SAFETY, as does a missing value.
        if (TextUtils.isEmpty(intentCode)) {
            PUSH_CODE = TAB_SAFETY;
        } else {
            try {
                PUSH_CODE = Integer.valueOf(intentCode) - 1;
            } catch (Exception e) {
                PUSH_CODE = TAB_SAFETY;
            }
        }
        if (vMfundBrands == null || vMfundBrands.size() == 0){
            return;
        }
        // Without a code the first tab is shown; a code that matches no brand leaves the pager on
        // its default page.
        if (TextUtils.isEmpty(intentCode)) {
            autoScrollViewPager.setCurrentItem(0);
        } else {
            for (int i = 0; i < vMfundBrands.size(); i++) {
                if (intentCode.equals(vMfundBrands.get(i).getCode())) {
                    autoScrollViewPager.setCurrentItem(i);
                }
            }
        }

    }

    /**
     * 切换adapter，已有adapter时先移除旧的fragment
     *
     * @param adapter
     */
    private void switchViewPagerAdapter(TopTwentyPagerAdapter adapter) {
        // Only when replacing an adapter: every fragment the FragmentManager holds is removed, not
        // just pager pages, so old pages are not reattached under the new adapter.
        // commitAllowingStateLoss lets this run even after state has been saved, without the
        // removal being kept in that saved state.
        if (autoScrollViewPager.getAdapter() != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            List<Fragment> fraglist = fm.getFragments();
            int count = fraglist.size();
            for (int i = 0; i < count; i++) {
                ft.remove(fraglist.get(i));
            }
            ft.commitAllowingStateLoss();
        }
        autoScrollViewPager.setAdapter(adapter); // 设置adapter
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int currentPage) {
        // Page 0 enables the right-swipe gesture and pages 1 and 2 disable it; pages from 3 on
        // keep the previous setting, so going from page 1 to page 3 leaves it disabled.
        if (currentPage == TAB_SAFETY) {
            setEnableDetectRightGesture(true);
        } else if (currentPage == TAB_GLOBAL) {
            setEnableDetectRightGesture(false);
        } else if (currentPage == TAB_ASHARE) {
            setEnableDetectRightGesture(false);
        }
        // currentPage indexes fragList directly, which holds because the adapter's count is
        // fragList.size().
        fragList.get(currentPage).requestSilent();
        toggleFragResumeState(currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Exactly one fragment, the selected one, is flagged resumed, and every other one is flagged
     * not resumed.
     */
    private void toggleFragResumeState(int currentPage) {
        for (int i = 0, size = fragList.size(); i < size; i++) {
            if (i == currentPage) {
                fragList.get(i).setOnResume(true);
            } else {
                fragList.get(i).setOnResume(false);
            }
        }

    }

    // adapter
    public class TopTwentyPagerAdapter extends FragmentPagerAdapter {
        public TopTwentyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the shared instance from fragList rather than creating a new one, so each
            // page keeps the arguments set in updateUi.
            return fragList.get(position);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String name = null;
            // Returns the brand name at the same index, or null when position is outside
            // vMfundBrands, for example position 5 with three brands.
            for (int i = 0; i < vMfundBrands.size(); i++) {
                if (i == position) {
                    //查找对应的
                    name = vMfundBrands.get(position).getName();
                    break;
                }
            }
            return name;
        }
    }

}
