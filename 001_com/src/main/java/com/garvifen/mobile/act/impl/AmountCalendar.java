/*
 * Shows an eleven-page pager of asset categories under a tab strip placed in a custom action bar,
 * and opens it on a requested tab. init() first builds the action bar, which creates the tab strip
 * and the back button. It then attaches the adapter and reads the starting tab and child index
 * from intent extras. A known string code in the type extra overrides both through TARGET_MAPS.
 * The child index is kept in a field and copied into the arguments of every category fragment the
 * adapter builds.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.fragment.AssetAbroadManageFrag;
import com.garvifen.mobile.center.fragment.AssetAnnuityFrag;
import com.garvifen.mobile.center.fragment.AssetCrowCategoryFrag;
import com.garvifen.mobile.center.fragment.AssetCurrentCategoryFrag;
import com.garvifen.mobile.center.fragment.AssetCurrentFrag;
import com.garvifen.mobile.center.fragment.AssetDingqiCategoryFrag;
import com.garvifen.mobile.center.fragment.AssetFundCategoryFrag;
import com.garvifen.mobile.center.fragment.AssetInsuCategoryFrag;
import com.garvifen.mobile.center.fragment.AssetNetLoanCategoryFrag;
import com.garvifen.mobile.center.fragment.AssetPolicyFrag;
import com.garvifen.mobile.center.fragment.AssetStockCategoryFrag;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.HashMap;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_assets_flow)
public class AmountCalendar extends Base {

    /**
     * These are intent extra keys: either a string code under TARGET, or the tab and child indices
     * as ints. Missing int extras read as -1.
     */
    public static final String TARGET = "type";
    //存放被选中tab的索引常量
    public static final String SELECTED_PAGE_INDEX = "selected_page_index";
    //存放 被选中的tab下面rb的索引  的常量
    public static final String SELECT_PAGE_CHILD_INDEX = "select_page_child_index";

    /**
     * getItem, getPageTitle and TARGET_MAPS all branch on these positions, so each value must name
     * the same category in all three places. Together they cover 0 to 10 with no gaps.
     */
    public static final int INDEX_DINGQI = 0;
    //定期
    public static final int INDEX_CURRENT = 1;
    //活期
    public static final int INDEX_NETLOAN = 2;
    //网贷
    public static final int INDEX_INSURANCE_CURRENT = 3;
    //保险活期
    public static final int INDEX_INSURANCE = 4;
    //保险定期
    public static final int INDEX_ANNUITY = 5;
    //年金
    public static final int INDEX_FUND = 6;
    //基金
    public static final int INDEX_INSURE = 7;
    //保险
    public static final int INDEX_ABROAD = 8;
    //海外房产
    public static final int INDEX_STOCK = 9;
    //海外股票
    public static final int INDEX_CROW = 10;
    //众筹

    @ViewById
    AutoScrollViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip mSlidingTabStrip;
    //选中的 tab 下被选中子项的索引
    private int selectedChildIndex;
    /**
     * Created in resetActionBar and passed to the fund page, so resetActionBar must run before the
     * adapter builds that page.
     */
    ImageView back;

    /**
     * Must equal the number of INDEX_ values. A position with no matching branch leaves getItem's
     * fragment null, and setting its arguments then fails.
     */
    private static final int CATEGORY_COUNT = 11;

    //用于给链接传过来的参数
    private static final HashMap<String, int[]> TARGET_MAPS = new HashMap<String, int[]>() {
        {
            // Each code maps to {tab, child}. For example, DQ_HK opens tab 0 with child 1, and
            // HW_MG opens tab 9 with child -1, the same value as when no child extra is given.
            put("DQ_TZ", new int[]{INDEX_DINGQI, 0});
            put("DQ_HK", new int[]{INDEX_DINGQI, 1});
            put("DQ_ZZ", new int[]{INDEX_DINGQI, 2});
            put("DQ_BT", new int[]{INDEX_DINGQI, 3});
            put("JYB_SY", new int[]{INDEX_CURRENT, 0});
            put("JYB_GM", new int[]{INDEX_CURRENT, 1});
            put("JYB_SH", new int[]{INDEX_CURRENT, 2});
            put("WD_TZ", new int[]{INDEX_NETLOAN, 0});
            put("WD_HK", new int[]{INDEX_NETLOAN, 1});
            put("WD_ZZ", new int[]{INDEX_NETLOAN, 2});
            put("BXHQ_SY", new int[]{INDEX_INSURANCE_CURRENT, 0});
            put("BXHQ_GM", new int[]{INDEX_INSURANCE_CURRENT, 1});
            put("BXHQ_LQ", new int[]{INDEX_INSURANCE_CURRENT, 2});
            put("BXDQ_GM", new int[]{INDEX_INSURANCE, 0});
            put("BXDQ_SY", new int[]{INDEX_INSURANCE, 1});
            put("BXDQ_LQ", new int[]{INDEX_INSURANCE, 2});
            put("BX_NJ", new int[]{INDEX_ANNUITY, -1});
            put("JJ_XJB", new int[]{INDEX_FUND, 0});
            put("JJ_CHP", new int[]{INDEX_FUND, 1});
            put("BX_BZX", new int[]{INDEX_INSURE, -1});
            put("HWGS_GM", new int[]{INDEX_ABROAD, 0});
            put("HWGS_HK", new int[]{INDEX_ABROAD, 1});
            put("HWGS_BT", new int[]{INDEX_ABROAD, 2});
            put("HW_MG", new int[]{INDEX_STOCK, -1});
            put("ZC", new int[]{INDEX_CROW, -1});

        }
    };


    @AfterViews
    void init() {
        // Must run first, because it creates mSlidingTabStrip and back, which are used below and
        // by the fund page.
        resetActionBar();
        statisticsEvent(this, "page_transaction_hqlc");

        pagerAdapter = new AssetCategoryAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        int selectedIndex = getIntent().getIntExtra(SELECTED_PAGE_INDEX, -1);
        selectedChildIndex = getIntent().getIntExtra(SELECT_PAGE_CHILD_INDEX, -1);
        String type = getIntent().getStringExtra(TARGET);
        //用于给链接传过来的参数
        if (!TextUtils.isEmpty(type) && TARGET_MAPS.get(type) != null) {
            // This branch is reached only for a known code. It replaces both values, even when the
            // int extras were set; an empty or unknown code leaves the extras in force.
            selectedIndex = TARGET_MAPS.get(type)[0];
            selectedChildIndex = TARGET_MAPS.get(type)[1];
        }


        // When a tab index is present, the pager and the strip are both set to it. With -1,
        // neither is set and the pager stays on page 0.
        mSlidingTabStrip.setViewPager(viewPager);
        if (-1 != selectedIndex) {
            viewPager.setCurrentItem(selectedIndex);
            mSlidingTabStrip.setIndex(selectedIndex);
        }
    }


    /**
     * Builds a fresh fragment for a position whenever the pager asks for one. Each fragment gets
     * the selectedChildIndex value current at that moment, so every tab receives the same child
     * index.
     */
    class AssetCategoryAdapter extends FragmentPagerAdapter {

        public AssetCategoryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == INDEX_DINGQI) {


                fragment = new AssetDingqiCategoryFrag();
            }
            else if (INDEX_CURRENT == position) {
                fragment = new AssetCurrentFrag();
            }
            else if (INDEX_NETLOAN == position) {
                fragment = new AssetNetLoanCategoryFrag();
            }
            else if (INDEX_INSURANCE_CURRENT == position) {
                fragment = new AssetCurrentCategoryFrag();
            }
            else if (INDEX_INSURANCE == position) {
                fragment = new AssetInsuCategoryFrag();
            }
            else if (INDEX_ANNUITY == position) {
                fragment = new AssetAnnuityFrag();
            }
            else if (INDEX_FUND == position) {
                // The fund page is the only one given the action bar's back view.
                fragment = new AssetFundCategoryFrag();
                ((AssetFundCategoryFrag) fragment).setImageView(back);
            } else if (INDEX_CROW == position) {
                fragment = new AssetCrowCategoryFrag();
            } else if (INDEX_INSURE == position) {
                fragment = new AssetPolicyFrag();
            } else if (INDEX_STOCK == position) {
                fragment = new AssetStockCategoryFrag();
            } else if (INDEX_ABROAD == position) {
                fragment = new AssetAbroadManageFrag();
            }


            // The child index is stored under the same key name as the intent extra.
            Bundle bundle = new Bundle();
            bundle.putInt(SELECT_PAGE_CHILD_INDEX, selectedChildIndex);
            fragment.setArguments(bundle);


            return fragment;
        }

        @Override
        public int getCount() {
            return CATEGORY_COUNT;
        }

        /**
         * Returns the label for each position, with branches in a different order from getItem but
         * the same one-to-one mapping; a position outside 0 to 10 gets an empty string.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            if (position == INDEX_DINGQI) {
                title = getString(R.string.asset_title_dingqi_mini);
            }
            else if (INDEX_NETLOAN == position) {
                title = getString(R.string.string_title_netloan);
            }
            else if (INDEX_CURRENT == position) {
                title = getString(R.string.small_change);
            }
            else if (INDEX_INSURANCE_CURRENT == position) {
                title = getString(R.string.string_title_insurance_current);
            }
            else if (INDEX_INSURANCE == position) {
                title = getString(R.string.string_title_insurance);
            }
            else if (INDEX_ANNUITY == position) {
                title = getString(R.string.string_title_annuity);
            }
            else if (INDEX_FUND == position) {
                title = getString(R.string.asset_title_fund);
            } else if (INDEX_CROW == position) {
                title = getString(R.string.asset_title_crow);
            } else if (INDEX_INSURE == position) {
                title = getString(R.string.asset_title_insure);
            } else if (INDEX_STOCK == position) {
                title = getString(R.string.asset_title_stock);
            } else if (INDEX_ABROAD == position) {
                title = getString(R.string.asset_title_abroad);
            }

            return title;
        }
    }

    /**
     * Replaces the action bar content with an inflated layout that holds the tab strip and back
     * button. Inflating against root without attaching it gives the view layout parameters, and it
     * is then set as the custom view filling the bar.
     */
    private void resetActionBar() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        setShowActionbarShadow(false);
        View v = inflater.inflate(R.layout.action_bar_asset_flow_act, root, false);
        mSlidingTabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.slidingTabStrip);
        back = (ImageView) v.findViewById(R.id.back);
        back.setOnClickListener(this);
        actionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        ((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
        // With only DISPLAY_SHOW_CUSTOM set, every other display flag is cleared, so the title and
        // home are hidden. The Toolbar insets were zeroed just before so the custom view reaches
        // both edges.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

    }

    /**
     * This activity is the back view's listener (set in resetActionBar). The base handler runs
     * first, and then a back click goes to clickedLeft.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                clickedLeft();
                break;

        }
    }


}
