/*
 * Shows a tabbed pager with one loan-list fragment for each item of the CMS data that a
 * LoanCmsPresenter loads. onCreate builds the title bar and the empty view, then starts the load.
 * The result arrives through the view callbacks onCmsDataReceived or loadCmsError, and only
 * onCmsDataReceived creates the fragments, the pager and the tab strip. The product key in the
 * intent picks the starting tab, both on first load and in onNewIntent. Each page change marks
 * only that page's fragment as resumed and refreshes its header.
 */
package com.garvifen.mobile.p2p.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.p2p.model.DMLoanCmsItem;
import com.garvifen.mobile.p2p.model.DMRLoanCms;
import com.garvifen.mobile.p2p.presenter.LoanCmsPresenter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class GarvifenLoanListActivity extends Base implements ViewPager.OnPageChangeListener, ILoanListActView {

    private TitleBarConfig actionbarBuilder;
    ViewPager viewPager;
    /**
     * Extra key used in two places: in the activity's intent it holds the product key that selects
     * a tab, and in each fragment's argument bundle it holds that fragment's product key.
     */
    public static String KEY_PRODUCT_TYPE = "type";

    /**
     * Product keys compared with DMLoanCmsItem.getProductKey() and with the fragment's loanType;
     * the fragment maps each of them to a tracking name in getPageUms, and FENG_CUSTOM is the tab
     * chosen when no key is given.
     */
    public static final String FENG_RT = "FENG_RT";
    public static final String FENG_CX = "FENG_CX";
    public static final String FENG_ZQ = "FENG_ZQ";
    public static final String FENG_CUSTOM = "FENG_CUSTOM";
    public static final String FENG_INS = "FENG_INS";
    public static final String FENG_YY = "FENG_YY";
    public static final String FENG_EX = "FENG_EX";
    public static final String FOR_NEW_USER = "FOR_NEW_USER";

    PagerSlidingTabStrip tabStrip;
    private DMRLoanCms dmrLoanCms;
    GarvifenLoanListFragAdapter pagerAdapter;

    /**
     * Index of the last selected page, written by onPageSelected.
     */
    private int currentPosition;

    /**
     * Index i holds the fragment for data item i. The adapter's getItem and the activity's
     * onPageSelected both index this list by page position, so it must stay aligned with
     * dmrLoanCms.getData().
     */
    ArrayList<GarvifenLoanListFrag> loanfragList = new ArrayList<>();

    /**
     * Shown while the data is missing or empty, and after a load error.
     */
    View emptyView;

    LoanCmsPresenter loanListActPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_garvifen_loanlist);
        initActionBar();
        disableLeftViewForSwipingFinish();
        // The pager does not exist until onCmsDataReceived runs, so viewPager stays null until
        // then.
        loanListActPresenter = new LoanCmsPresenter(this);
        loanListActPresenter.loadCms();
    }

    private void initActionBar() {
        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(R.string.licai_title)
                .setBackgroundColor(R.color.common_dark_black)
                .setShowMenu(false).setBackIcon(R.drawable.ic_back_black_selector)
                .setShowDivider(false);
        resetActionbar(actionbarBuilder).configActionBar(R.color.white).setShowActionbarShadow(false);

        emptyView = findViewById(R.id.emptyView);
        ((TextView) emptyView.findViewById(R.id.empty_data_hint)).setText(App.getInstance().getString(R.string.home_no_data));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String productType = intent.getStringExtra(KEY_PRODUCT_TYPE);
        // selectFrag only touches the pager when data is present, so a key that arrives before the
        // data has loaded moves no tab.
        selectFrag(productType);
    }

    /**
     * Picks the first item whose key equals productType and falls back to page 0. For example,
     * with keys [FENG_RT, FENG_CUSTOM, FENG_ZQ], a null key becomes FENG_CUSTOM and selects 1,
     * while an unknown key selects 0.
     */
    private void selectFrag(String productType) {
        if(TextUtils.isEmpty(productType)){
            productType =FENG_CUSTOM;
        }
        if(isCmsDataInvlaid()){
            int select = 0;
            for (int i = 0; i < dmrLoanCms.getData().size(); i ++ ){
                DMLoanCmsItem item = dmrLoanCms.getData().get(i);
                if(item.getProductKey().equals(productType)){
                    select = i;
                    break;
                }
            }
            viewPager.setCurrentItem(select);
        }
    }


    /**
     * Builds the fragments in the same order as the data items. The key is passed through the
     * argument bundle, so a fragment the framework recreates gets the same key back in its
     * onCreate.
     */
    void initLoanFragList(){
        if(isCmsDataInvlaid()){
            for (int i = 0; i < dmrLoanCms.getData().size(); i ++ ){
                GarvifenLoanListFrag frag = new GarvifenLoanListFrag();
                Bundle bundle = new Bundle();
                bundle.putString(KEY_PRODUCT_TYPE, dmrLoanCms.getData().get(i).getProductKey());
                frag.setArguments(bundle);
                loanfragList.add(frag);
                }
        }
    }

    void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new GarvifenLoanListFragAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby fragments are
        // not destroyed while tabs are switched.
        viewPager.setOffscreenPageLimit(3);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.PagerSlidingTabStrip);
        tabStrip.setViewPager(viewPager);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));
        // Page changes reach this activity through the tab strip's listener, which is how
        // onPageSelected gets called.
        tabStrip.setOnPageChangeListener(this);
        tabStrip.setSelectedTab(0);
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog(0);
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    /**
     * Returns null before the data has loaded.
     */
    public DMRLoanCms getCmsData(){
        return dmrLoanCms;
    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The resume flags are set before the header refresh, and then the tab's product key is
        // recorded as an event.
        toggleFragResumeState(position);
        if(isCmsDataInvlaid()){
            if(loanfragList.get(position) != null){
                loanfragList.get(position).updateCmsView();
            }
            StatisticsManager.recordEventWithCount(this,"lc_list_tab_click",dmrLoanCms.getData().get(position).getProductKey(), 0);
        }
    }


    /**
     * Marks exactly one fragment as resumed. For example, with three fragments and position 1 the
     * flags become false, true, false.
     */
    private void toggleFragResumeState(int position) {
        for (int i = 0; i < loanfragList.size(); i++) {
            if (i == position) {
                loanfragList.get(i).setOnResume(true);
            } else {
                loanfragList.get(i).setOnResume(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public DMRLoanCms getDmrLoanCms() {
        return dmrLoanCms;
    }

    /**
     * Replacing the data here does not rebuild the fragments or the pager; only onCmsDataReceived
     * does that.
     */
    public void setDmrLoanCms(DMRLoanCms dmrLoanCms) {
        this.dmrLoanCms = dmrLoanCms;
    }

    @Override
    protected boolean isReportOps() {
        return false;
    }

    @Override
    public void onCmsDataReceived(DMRLoanCms cmsData) {
        // The order matters. The data is stored first because every later step reads it. The
        // fragments are built before initView because setAdapter asks the adapter for its count
        // and pages. selectFrag runs last because it needs viewPager. With null or empty data, the
        // empty view shows, no fragments are built and the pager has a count of 0.
        this.dmrLoanCms = cmsData;
        emptyView.setVisibility(isCmsDataInvlaid() ? View.GONE : View.VISIBLE);
        initLoanFragList();
        initView();
        selectFrag(getIntent().getStringExtra(KEY_PRODUCT_TYPE));
    }

    /**
     * True only when the data and its list are non-null and hold at least one item. It guards
     * every index into getData().
     */
    private boolean isCmsDataInvlaid(){
        return dmrLoanCms != null && dmrLoanCms.getData() != null && dmrLoanCms.getData().size() > 0;
    }

    @Override
    public void loadCmsError() {
        // Shows the empty view and leaves the pager unbuilt.
        if(emptyView != null){
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hands out the prebuilt fragments by position. getCount and getPageTitle read the data
     * directly, so both stay in step with loanfragList only while the two are aligned.
     */
    class GarvifenLoanListFragAdapter extends FragmentPagerAdapter {

        public GarvifenLoanListFragAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating a new one. The fragment manager
            // calls this only for positions it holds no fragment for.
            return loanfragList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A recreated activity's pager shows the fragments the fragment manager restored, not
            // those of getItem, so the list takes the fragment each page shows.
            Object fragment = super.instantiateItem(container, position);
            loanfragList.set(position, (GarvifenLoanListFrag) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The pager shows no pages until non-empty data is present.
            return isCmsDataInvlaid()?dmrLoanCms.getData().size():0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title comes from the item's product name; it is empty without data.
            return isCmsDataInvlaid()?dmrLoanCms.getData().get(position).getProductName():"";
        }
    }


}
