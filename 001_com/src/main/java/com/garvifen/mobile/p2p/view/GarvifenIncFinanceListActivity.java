/*
 * Hosts a tabbed pager of loan-list fragments built from CMS data. onCreate sets up the title bar
 * and asks LoanListCmsPresenter to load the CMS, and the presenter answers through
 * onCmsDataReceived or loadCmsError. When data arrives, the activity creates one
 * GarvifenIncFinanceListFrag per CMS entry, wires the ViewPager and tab strip, and selects the tab
 * named by the KEY_TAB_TYPE extra. The fragment list and the CMS entries share indexes. The pager
 * adapter, tab selection and page callbacks all read both by position.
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
import com.garvifen.mobile.p2p.model.DMRLoanCms;
import com.garvifen.mobile.p2p.presenter.LoanListCmsPresenter;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class GarvifenIncFinanceListActivity extends Base implements ViewPager.OnPageChangeListener, ILoanListActView {

    /**
     * Intent extra holding the product key of the tab to open. The same key carries each
     * fragment's product key in its arguments.
     */
    public static final String KEY_TAB_TYPE = "key_tab_type";
    /**
     * Product keys compared with the CMS getProductKey values. FENG_CUSTOM is the tab chosen when
     * no key is given.
     */
    public static final String FENG_RT = "FENG_RT";
    public static final String FENG_CUSTOM = "FENG_CUSTOM";
    public static final String FENG_CX = "FENG_CX";


    private TitleBarConfig actionbarBuilder;
    private int currentPosition;

    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    GarvifenLoanListFragAdapter pagerAdapter;

    View emptyView;


    private DMRLoanCms dmrLoanCms;
    LoanListCmsPresenter presentter;

    /**
     * Fragment i belongs to CMS entry i. getItem, onPageSelected and toggleFragResumeState all
     * index it by page position.
     */
    ArrayList<GarvifenIncFinanceListFrag> loanfragList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_garvifen_loanlist);
        initActionBar();
        presentter=new LoanListCmsPresenter(this);
        // The pager is not built here. initView runs only from onCmsDataReceived, so viewPager
        // stays null until the presenter delivers data.
        presentter.loadCms();
        disableLeftViewForSwipingFinish();
    }

    private void initActionBar() {
        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(R.string.title_nav_in_finance_list).setBackgroundColor(R.color.common_dark_black)
                .setShowMenu(false).setBackIcon(R.drawable.ic_back_black_selector).setShowDivider(false);
        resetActionbar(actionbarBuilder).configActionBar(R.color.white).setShowActionbarShadow(false);

        // Looked up here, before any CMS callback, because both onCmsDataReceived and loadCmsError
        // change its visibility.
        emptyView = findViewById(R.id.emptyView);
        TextView emptynotice = (TextView) emptyView.findViewById(R.id.empty_data_hint);
        emptynotice.setText(App.getInstance().getString(R.string.home_no_data));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent only switches tabs. The fragment list and pager are not rebuilt.
        String tabType = intent.getStringExtra(KEY_TAB_TYPE);
        selectFrag(tabType);
    }

    void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new GarvifenLoanListFragAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so up to five fragments keep
        // their views at once.
        viewPager.setOffscreenPageLimit(2);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.PagerSlidingTabStrip);
        tabStrip.setViewPager(viewPager);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));
        // Page changes reach this activity through the tab strip, which calls onPageSelected.
        tabStrip.setOnPageChangeListener(this);
        tabStrip.setSelectedTab(0);
    }

    @Override
    public void onCmsDataReceived(DMRLoanCms dmrLoanCms) {
        this.dmrLoanCms = dmrLoanCms;
        // Hidden when the CMS has at least one entry; shown for null or empty data.
        emptyView.setVisibility(isCmsDataInvlaid() ? View.GONE : View.VISIBLE);
        // Must run before initView, because getItem reads loanfragList and the list has to be
        // filled before the adapter is set.
        initLoanFragList();
        initView();
        selectFrag(getIntent().getStringExtra(KEY_TAB_TYPE));
    }

    private void selectFrag(String tabType) {
        if (TextUtils.isEmpty(tabType)) {
            // A null or empty extra becomes FENG_CUSTOM. Example: with keys [FENG_RT, FENG_CUSTOM,
            // FENG_CX] and no extra, the loop picks index 1.
            tabType = FENG_CUSTOM;
        }
        // Runs only when there is data. Coming from onCmsDataReceived, this also means initView
        // has already set viewPager.
        if (isCmsDataInvlaid()) {
            // falls back to the first tab when no tab matches
            int index = 0;
            for (int i = 0; i < dmrLoanCms.getData().size(); i++) {
                if (dmrLoanCms.getData().get(i).getProductKey().equals(tabType)) {
                    index = i;
                    break;
                }
            }
            viewPager.setCurrentItem(index);
        }

    }

    public DMRLoanCms getDmrLoanCms() {
        return dmrLoanCms;
    }

    public void setDmrLoanCms(DMRLoanCms dmrLoanCms) {
        this.dmrLoanCms = dmrLoanCms;
    }

    @Override
    public void loadCmsError() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog(0);
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Marks only the selected fragment as resumed, then rebuilds that fragment's header from
        // the CMS data.
        toggleFragResumeState(position);
        if (isCmsDataInvlaid()) {
            if (loanfragList.get(currentPosition) != null) {
                loanfragList.get(currentPosition).updateCmsView();
            }
        }
    }

    /**
     * Sets the resume flag to true for the fragment at position and to false for every other
     * fragment in the list.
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


    /**
     * Serves fragments from loanfragList. Page count and titles come from the CMS entries and are
     * zero and empty without data.
     */
    class GarvifenLoanListFragAdapter extends FragmentPagerAdapter {

        public GarvifenLoanListFragAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return loanfragList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A recreated activity's pager shows the fragments the fragment manager restored, not
            // those of getItem, so the list takes the fragment each page shows.
            Object fragment = super.instantiateItem(container, position);
            loanfragList.set(position, (GarvifenIncFinanceListFrag) fragment);
            return fragment;
        }


        @Override
        public int getCount() {


            return isCmsDataInvlaid() ? dmrLoanCms.getData().size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return isCmsDataInvlaid() ? dmrLoanCms.getData().get(position).getProductName() : "";
        }
    }

    /**
     * 判断Cms是否有效
     */
    private boolean isCmsDataInvlaid() {
        // True when the CMS object and its list are non-null and the list has at least one entry;
        // every data check in this class goes through it.
        return dmrLoanCms != null && dmrLoanCms.getData() != null && dmrLoanCms.getData().size() > 0;
    }

    /**
     * 初始化
     */
    void initLoanFragList() {
        // Appends one fragment per entry, so list index i matches entry i of getData(). Each
        // fragment gets only its product key, which it reads in its own onCreate.
        if (isCmsDataInvlaid()) {
            for (int i = 0; i < dmrLoanCms.getData().size(); i++) {
                GarvifenIncFinanceListFrag fragment = new GarvifenIncFinanceListFrag();
                Bundle args = new Bundle();
                args.putString(KEY_TAB_TYPE, dmrLoanCms.getData().get(i).getProductKey());
                fragment.setArguments(args);
                loanfragList.add(fragment);
            }
        }
    }

}
