/*
 * Shows a user's asset breakdown as six swipeable pages in a ViewPager, with a horizontally
 * scrolling strip of tab labels above it. A page is reached through the "index" intent extra at
 * startup, a tap on a tab label, or a swipe, and each path ends in onPageSelected. That method
 * highlights one tab line and label, asks that page's fragment to reload, and for some pages
 * scrolls the tab strip. The nested adapter creates the fragments and stores them in the
 * activity's fields, which is how onPageSelected reaches them; a field stays null until its page
 * is created, and the reload is skipped.
 */
package com.garvifen.mobile.center.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AlertAcivity;
import com.garvifen.mobile.center.fragment.AccountCurrentFragment;
import com.garvifen.mobile.center.fragment.BalanceAccountFragent;
import com.garvifen.mobile.center.fragment.FundAccountFragment;
import com.garvifen.mobile.center.fragment.IncFinanceAccountFragment;
import com.garvifen.mobile.center.fragment.InsuranceAccountFragment;
import com.garvifen.mobile.center.fragment.RegalurAccountFragment;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.GarvifenViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_account_detail)
public class AccountDetailActivity extends Base implements ViewPager.OnPageChangeListener {

    /**
     * handleIntent reads this extra as the page position to open. It defaults to 0 (balance) when
     * the extra is absent.
     */
    public static final String INTENT_KEY = "index";
    public static final String INTENT_TOTAL_TYPE = "FJR_TotleEarnings";
    public static final String INTENT_YESTADAY_TYPE = "FJR_YestadayEarnings";
    public static final String INTENT_ASSETOVER_TYPE = "FJR_AssetOver";

    /**
     * Page positions: 0 balance, 1 regalur, 2 finance, 3 current, 4 insurance, 5 fund. The
     * adapter's getItem and getPageTitle switch on bare numbers, so changing a value here means
     * changing those cases too.
     */
    public static final int INDEX_BALANCE = 0;
    public static final int INDEX_REGALUR = 1;
    public static final int INDEX_INSURANCE = 4;
    public static final int INDEX_FUND = 5;
    public static final int INDEX_FINANCE = 2;
    public static final int INDEX_CURRENT = 3;

    /**
     * This is not the page count itself: getCount returns PAGE_COUNT + 1, giving six pages at
     * positions 0 to 5.
     */
    private static final int PAGE_COUNT = 5;

    /**
     * TAB_INDEX_1 has the same value as INDEX_REGALUR and selects the regalur branch in
     * onPageSelected.
     */
    private static final int TAB_INDEX_0 = 0;
    private static final int TAB_INDEX_1 = 1;
    private static final int TAB_INDEX_2 = 2;
    private static final int TAB_INDEX_4 = 4;
    private static final int TAB_INDEX_3 = 3;

    private AccountDetailAdapter pagerAdapter;

    /**
     * The tab line views are the underlines. After each onPageSelected exactly one is VISIBLE and
     * the rest are INVISIBLE, which keeps their space in the strip's layout.
     */
    @ViewById
    View upayTabLine;
    @ViewById
    View insuranceTabLine;
    @ViewById
    View currentTabLine;
    @ViewById
    TextView insuranceLabel;
    @ViewById
    TextView upayLabel;
    @ViewById
    View tabTitle;
    @ViewById
    TextView currentLabel;

    @ViewById
    TextView fundLabel;

    @ViewById
    View fundTabLine;

    @ViewById
    TextView balanceLabel;

    @ViewById
    View balanceTabLine;

    @ViewById
    TextView financeLabel;

    @ViewById
    View financeTabLine;

    @ViewById
    HorizontalScrollView tabTitleScroll;

    @ViewById
    GarvifenViewPager viewPager;

    /**
     * The adapter's getItem sets these as it builds each page, and onPageSelected reads them to
     * trigger a reload. Each stays null until its page has been created.
     */
    private RegalurAccountFragment regalurFragment;
    private InsuranceAccountFragment insuranceFragment;
    private AccountCurrentFragment currentFragment;
    private FundAccountFragment fundFragment;
    private IncFinanceAccountFragment incFinanceFragment;
    private BalanceAccountFragent balanceFragment;
    /**
     * Runs once the views are bound. The adapter must be attached before handleIntent, because
     * setCurrentItem cannot move to a page without an adapter. This activity must also be
     * registered as page listener first, so the selection that handleIntent causes reaches
     * onPageSelected.
     */
    @AfterViews
    void init() {
        setupActionBar();
        pagerAdapter = new AccountDetailAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setDisableActivityFinish(true);
        viewPager.setOnPageChangeListener(this);
        viewPager.setSlideBorderMode(2);
        bindTabClickListeners();
        handleIntent();

        // Logs a page-view event for the screen as a whole, once per init, whatever page is
        // opened. Insurance and current log their own page events in onPageSelected.
        statisticsEvent(this, "page_asset_detail_dqzc");
    }

    /**
     * Handles Base's clickAmount hook. It logs a help-button event and opens AlertAcivity, passing
     * the title and content as string resource ids (ints), not as text.
     */
    @Override
    protected void clickAmount() {
        statisticsEvent(this, "asset_detail_help_btn");
        Intent intent = new Intent(this, AlertAcivity.class);
        intent.putExtra(AlertAcivity.TITLE_KEY, R.string.alert_wenxin);
        intent.putExtra(AlertAcivity.CONTENT_KEY, R.string.help_account);
        startActivity(intent);
    }

    /**
     * Builds a title bar with a title, a right-hand text item and a divider, and applies it
     * through Base's resetActionbar.
     */
    private void setupActionBar() {
        TitleBarConfig config = new TitleBarConfig();
        config.setTitleRes(R.string.title_nav_account_detail);
        config.setRightTextRes(R.string.title_nav_currnet_account_right)
                .setShowDivider(true);
        resetActionbar(config);
    }

    /**
     * A missing intent or a missing extra both leave the pager on position 0 (balance).
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            int selectedPage = intent.getIntExtra(INTENT_KEY, 0);
            selectPage(selectedPage);
        }
    }

    private void selectPage(int page) {
        viewPager.setCurrentItem(page);
    }

    /**
     * Public so other code can push the tab strip to the right. Focus is requested first because
     * arrowScroll moves relative to the focused view. The null check covers calls made before the
     * views are bound.
     */
    public void scrollTitleBarRtight() {
        if (tabTitleScroll != null) {
            tabTitleScroll.requestFocus();
            tabTitleScroll.arrowScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * Routes every tab label tap to this activity's onClick, which overrides Base's.
     */
    private void bindTabClickListeners() {
        upayLabel.setOnClickListener(this);
        insuranceLabel.setOnClickListener(this);
        currentLabel.setOnClickListener(this);
        fundLabel.setOnClickListener(this);
        balanceLabel.setOnClickListener(this);
        financeLabel.setOnClickListener(this);
    }

    /**
     * Swipe progress is ignored; only the settled selection in onPageSelected matters.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Each branch resets every tab line and label, then highlights one: the chosen page's line
     * becomes VISIBLE and its label orange, and all others become INVISIBLE and
     * licai_title_unselected. The page's fragment is then asked to reload, but only if the adapter
     * has created it. For example, a swipe to position 3 shows currentTabLine, colours
     * currentLabel orange, logs page_my_hq, calls currentFragment.loadData and scrolls the strip
     * left. An index outside 0..5 matches no branch and changes nothing.
     */
    @Override
    public void onPageSelected(int index) {
        if (index == TAB_INDEX_1) {
            upayTabLine.setVisibility(View.VISIBLE);
            insuranceTabLine.setVisibility(View.INVISIBLE);
            currentTabLine.setVisibility(View.INVISIBLE);
            fundTabLine.setVisibility(View.INVISIBLE);
            balanceTabLine.setVisibility(View.INVISIBLE);
            financeTabLine.setVisibility(View.INVISIBLE);

            fundLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            upayLabel.setTextColor(getResources().getColor(R.color.orange));
            insuranceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            currentLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            balanceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            financeLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));

            // Regalur reloads through loadAssetDetail, balance through refreshData and finance
            // through loadAssetData; insurance, current and fund use loadData.
            if(regalurFragment != null) {
                regalurFragment.loadAssetDetail();
            }
        }else if (index == INDEX_INSURANCE) {

            // Insurance and current are the only pages that log a page-view event on selection.
            statisticsEvent(this, "page_asset_detail_bxzc");

            upayTabLine.setVisibility(View.INVISIBLE);
            insuranceTabLine.setVisibility(View.VISIBLE);
            currentTabLine.setVisibility(View.INVISIBLE);
            fundTabLine.setVisibility(View.INVISIBLE);
            balanceTabLine.setVisibility(View.INVISIBLE);
            financeTabLine.setVisibility(View.INVISIBLE);

            fundLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            upayLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            currentLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            insuranceLabel.setTextColor(getResources().getColor(R.color.orange));
            balanceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            financeLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            if(insuranceFragment != null) {
                insuranceFragment.loadData();
            }
            // Insurance and fund scroll the strip right and current scrolls it left. Balance,
            // regalur and finance leave the strip where it is.
            tabTitleScroll.arrowScroll(View.FOCUS_RIGHT);

        }else if (index == INDEX_CURRENT) {
            statisticsEvent(this, "page_my_hq");

            upayTabLine.setVisibility(View.INVISIBLE);
            insuranceTabLine.setVisibility(View.INVISIBLE);
            currentTabLine.setVisibility(View.VISIBLE);
            fundTabLine.setVisibility(View.INVISIBLE);
            balanceTabLine.setVisibility(View.INVISIBLE);
            financeTabLine.setVisibility(View.INVISIBLE);

            fundLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            upayLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            insuranceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            currentLabel.setTextColor(getResources().getColor(R.color.orange));
            balanceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            financeLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            if(currentFragment != null) {
                currentFragment.loadData();
            }
            tabTitleScroll.arrowScroll(View.FOCUS_LEFT);

        }else if (index == INDEX_FUND) {
            upayTabLine.setVisibility(View.INVISIBLE);
            insuranceTabLine.setVisibility(View.INVISIBLE);
            currentTabLine.setVisibility(View.INVISIBLE);
            fundTabLine.setVisibility(View.VISIBLE);
            balanceTabLine.setVisibility(View.INVISIBLE);
            financeTabLine.setVisibility(View.INVISIBLE);

            currentLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            upayLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            insuranceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            fundLabel.setTextColor(getResources().getColor(R.color.orange));
            balanceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            financeLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            if(fundFragment != null) {
                fundFragment.loadData();
            }

            tabTitleScroll.arrowScroll(View.FOCUS_RIGHT);

        }else if (index == INDEX_BALANCE) {
            upayTabLine.setVisibility(View.INVISIBLE);
            insuranceTabLine.setVisibility(View.INVISIBLE);
            currentTabLine.setVisibility(View.INVISIBLE);
            fundTabLine.setVisibility(View.INVISIBLE);
            balanceTabLine.setVisibility(View.VISIBLE);
            financeTabLine.setVisibility(View.INVISIBLE);

            currentLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            upayLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            insuranceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            fundLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            balanceLabel.setTextColor(getResources().getColor(R.color.orange));
            financeLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            if(balanceFragment != null) {
                balanceFragment.refreshData();
            }
        }else if (index == INDEX_FINANCE) {
            upayTabLine.setVisibility(View.INVISIBLE);
            insuranceTabLine.setVisibility(View.INVISIBLE);
            currentTabLine.setVisibility(View.INVISIBLE);
            fundTabLine.setVisibility(View.INVISIBLE);
            balanceTabLine.setVisibility(View.INVISIBLE);
            financeTabLine.setVisibility(View.VISIBLE);

            currentLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            upayLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            insuranceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            fundLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            balanceLabel.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            financeLabel.setTextColor(getResources().getColor(R.color.orange));
            if(incFinanceFragment != null) {
                incFinanceFragment.loadAssetData();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * super.onClick runs first so Base still handles its own clickable views. The tapped label's
     * id then picks the page, and setCurrentItem leads to onPageSelected, which does the
     * highlighting and reload. Tapping the tab that is already selected does not fire
     * onPageSelected again, so that page is not reloaded.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fundLabel:
                viewPager.setCurrentItem(INDEX_FUND);
                break;
            case R.id.upayLabel:
                viewPager.setCurrentItem(INDEX_REGALUR);
                break;
            case R.id.insuranceLabel:
                // Insurance and current log click events, through two different calls:
                // statisticsEvent and StatisticsManager.recordEvent.
                statisticsEvent(this, "asset_detail_bxzc_btn");
                viewPager.setCurrentItem(INDEX_INSURANCE);
                break;
            case R.id.currentLabel:
                StatisticsManager.recordEvent(this, "asset_detail_hqzc_tab_click");
                viewPager.setCurrentItem(INDEX_CURRENT);
                break;
            case R.id.balanceLabel:
                viewPager.setCurrentItem(INDEX_BALANCE);
                break;
            case R.id.financeLabel:
                viewPager.setCurrentItem(INDEX_FINANCE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds each page on demand and records it in the matching activity field.
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and reuses them, so
     * getItem normally runs once per position. The field assignment in getItem is what lets
     * onPageSelected reach the page.
     */
    public class AccountDetailAdapter extends FragmentPagerAdapter {

        public AccountDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // A position outside 0..5 matches no case and returns null; getCount keeps positions
            // inside that range.
            BaseFrag fragment = null;
            switch (index) {
                case 0:
                    balanceFragment = new BalanceAccountFragent();
                    fragment = balanceFragment;
                    break;
                case 1:
                    regalurFragment = new RegalurAccountFragment();
                    fragment = regalurFragment;
                    break;
                case 4:
                    insuranceFragment = new InsuranceAccountFragment();
                    fragment = insuranceFragment;
                    break;
                case 3:
                    currentFragment = new AccountCurrentFragment();
                    fragment = currentFragment;
                    break;
                case 2:
                    incFinanceFragment = new IncFinanceAccountFragment();
                    fragment = incFinanceFragment;
                    break;
                case 5:
                    fundFragment = new FundAccountFragment();
                    fragment = fundFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.tab_balance_account);
                case 1:
                    return getString(R.string.tab_regalur_account);
                case 4:
                    return getString(R.string.string_title_insurance);
                case 3:
                    return getString(R.string.string_title_insurance_current);
                case 2:
                    return getString(R.string.tab_inc_finance_account);
                case 5:
                    return getString(R.string.tab_account_fund);
            }
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT + 1;
        }
    }

}
