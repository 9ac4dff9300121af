/*
 * Fragment hosting a swipeable pager of product pages built from ChannelFrag, InsCurrentFrag,
 * InsuranceFrag, GuaInsTestFragment and FundFrag. The inner LiLiCaiPagerAdapter creates each page
 * lazily and caches it in this fragment's fields. Its instantiateItem overwrites those fields with
 * the instance the child FragmentManager actually attaches. onPageSelected tells pages they became
 * visible or hidden, records statistics events and saves the selected index in preferences.
 * setOnResume reads that index back to restore the tab. Views are bound in initView, so the
 * pager-dependent methods need onCreateView to have run first.
 */
package com.garvifen.mobile.frag.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.fragment.FundFrag;
import com.garvifen.mobile.inscurrent.fragment.InsCurrentFrag;
import com.garvifen.mobile.insurance.fragment.InsuranceFrag;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.StatisticsManager;

public class LiLiCaiFrag extends BaseFrag implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Pager positions used by getItem and instantiateItem. TAB_INSURANCE and TAB_CURRENT share
     * index 2, and TAB_SIZE is the page count returned by getCount.
     */
    public static final int TAB_CHANNEL = 0;
    public static final int TAB_INSCURRENT = 1;
    public static final int TAB_INSURANCE = 2;
    public static final int TAB_CURRENT = 2;
    public static final int TAB_GUAINS = 3;
    public static final int TAB_FUND = 4;
    public static final int TAB_SIZE = 4;
    /**
     * Preferences key under which onPageSelected stores the last selected position and setOnResume
     * reads it back.
     */
    public static String CHANNEL_TAB_INDEX = "channel_tab_index";
    private View root;
    private AutoScrollViewPager autoScrollViewPager;
    private LiLiCaiPagerAdapter pagerAdapterLicai;
    private TextView labelDingqi;
    private TextView labelInsurance;
    private TextView labelInsCurrent;
    private TextView labelFund;
    private View tabLineInsurance;
    private View tabLineDingqi;
    private View tabLineFund;
    private ChannelFrag channelFrag;
    private GuaInsTestFragment guaInsFragment;
    private InsCurrentFrag insCurrentFrag;
    private InsuranceFrag insuranceFrag;
    private FundFrag fundFrag;
    /**
     * Looked up in initView and again on each hideTabTitle call.
     */
    public View tab_title;

    private void initView() {
        autoScrollViewPager = (AutoScrollViewPager) root.findViewById(R.id.viewPager);
        // The child FragmentManager makes the pages owned by this fragment, so they are saved and
        // restored along with it.
        pagerAdapterLicai = new LiLiCaiPagerAdapter(getChildFragmentManager());
        autoScrollViewPager.setAdapter(pagerAdapterLicai);
        autoScrollViewPager.setOnPageChangeListener(this);
        autoScrollViewPager.setSlideBorderMode(2);
        // Keeps up to two pages on each side of the current one attached, so nearby pages keep
        // their views when swiped away.
        autoScrollViewPager.setOffscreenPageLimit(2);
        tabLineInsurance = root.findViewById(R.id.tabLine_insurance);
        tabLineDingqi = root.findViewById(R.id.tabLine_dingqi);
        tab_title = root.findViewById(R.id.tab_title);
    }

    private void hideTabTitle(){
        hideTabTitle(root);
    }

    /**
     * Finds the title inside the given view and hides it. The overload without arguments passes
     * this fragment's root.
     */
    private void hideTabTitle(View root){
        tab_title = root.findViewById(R.id.tab_title);
        tab_title.setVisibility(View.GONE);
    }

    @Override
    public
    @Nullable
    View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_lilicai, container, false);
        initView();
        return root;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 hides the InsCurrentFrag page through setOnResume(false). Positions 1 and 3
        // mark their page visible. Position 2 loads insurance data and also hides InsCurrentFrag.
        // Each lookup goes through getItemFragment, which returns the cached field or creates the
        // page if the field is still null.
        if (position == 0) {
            StatisticsManager.recordEvent(getContext(), "page_llc_dqlc");
            if (pagerAdapterLicai != null) {
                insCurrentFrag = pagerAdapterLicai.getItemFragment(TAB_INSCURRENT);
                if (insCurrentFrag != null) {
                    insCurrentFrag.setOnResume(false);
                }
            }
        } else if (position == 4){
            if (pagerAdapterLicai != null) {
                fundFrag = pagerAdapterLicai.getItemFragment(TAB_FUND);
                if (fundFrag != null){
                    fundFrag.setOnResume(true);
                }
            }
        } else if (position == TAB_INSCURRENT) {
            StatisticsManager.recordEvent(getActivity(), "page_llc_hqlc");
            StatisticsManager.recordEvent(getActivity(), "llc_hq_tab_click");
            if (pagerAdapterLicai != null) {
                insCurrentFrag = pagerAdapterLicai.getItemFragment(TAB_INSCURRENT);
                if (insCurrentFrag != null) {
                    insCurrentFrag.setOnResume(true);
                }
            }
        } else if (position == TAB_INSURANCE) {
            if (pagerAdapterLicai != null) {
                insuranceFrag = pagerAdapterLicai.getItemFragment(TAB_INSURANCE);
                if (insuranceFrag != null) {
                    insuranceFrag.loadData();
                }
            }
            if (pagerAdapterLicai != null) {
                insCurrentFrag = pagerAdapterLicai.getItemFragment(TAB_INSCURRENT);
                if (insCurrentFrag != null) {
                    insCurrentFrag.setOnResume(false);
                }
            }
            StatisticsManager.recordEvent(getContext(), "page_llc_bxlc");
        } else if (position == TAB_GUAINS) {
            if (pagerAdapterLicai != null) {
                guaInsFragment = pagerAdapterLicai.getItemFragment(3);
                if (guaInsFragment != null) {
                    guaInsFragment.setOnResume(true);
                }
            }
        }
        // Runs for every selection, including ones made through setCurrentItem when the position
        // actually changes. Each one overwrites the saved index and records the swipe event.
        App.getInstance().prefs.putInt(CHANNEL_TAB_INDEX, position);
        StatisticsManager.recordEvent(getContext(), "llc_switch_channels_by_swipe");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoScrollViewPager != null) {
            // The insurance page reloads whenever this fragment resumes while that page is
            // current. insuranceFrag is null if that page was never created.
            if (autoScrollViewPager.getCurrentItem() == TAB_INSURANCE) {
                if (insuranceFrag != null) {
                    insuranceFrag.loadData();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // Each tab label jumps straight to its page, and onPageSelected then does the per-page
        // work for the new position.
        switch (v.getId()) {
            case R.id.label_insurance:
                autoScrollViewPager.setCurrentItem(TAB_INSURANCE);
                StatisticsManager.recordEvent(getContext(), "llc_bxlc_btn");
                break;
            case R.id.label_fund:
                autoScrollViewPager.setCurrentItem(TAB_FUND);
                break;
            case R.id.label_dingqi:
                autoScrollViewPager.setCurrentItem(TAB_CHANNEL);
                StatisticsManager.recordEvent(getContext(), "llc_dqlc_btn");
                break;
            case R.id.label_inscurrent:
                autoScrollViewPager.setCurrentItem(TAB_INSCURRENT);
                break;
        }
    }

    /**
     * When this fragment becomes visible it records an event, reloads insurance data if that page
     * exists and restores the saved tab. Index 0 also refreshes ChannelFrag without the loading
     * view, because setCurrentItem fires onPageSelected only when the position changes. A saved
     * index of 3 leaves the pager where it is.
     */
    @Override
    public void setOnResume(boolean visible) {
        super.setOnResume(visible);
        if (visible) {
            StatisticsManager.recordEvent(getContext(), "llc_hqlc");
            if (insuranceFrag != null) {
                insuranceFrag.loadData();
            }

            int tabIndex = App.getInstance().prefs.getInt(CHANNEL_TAB_INDEX);
            if (0 == tabIndex) {
                autoScrollViewPager.setCurrentItem(TAB_CHANNEL);
                if (channelFrag != null){
                    channelFrag.requestChannelData(false);
                }
            } else if (TAB_INSCURRENT == tabIndex) {
                autoScrollViewPager.setCurrentItem(TAB_INSCURRENT);
            } else if (TAB_INSURANCE == tabIndex) {
                autoScrollViewPager.setCurrentItem(TAB_INSURANCE);
            } else if (TAB_FUND == tabIndex){
                autoScrollViewPager.setCurrentItem(TAB_FUND);
            }
        }
    }

    public class LiLiCaiPagerAdapter extends FragmentPagerAdapter {

        public LiLiCaiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns getItem's page cast to the type the caller expects. The caller must ask for the
         * class getItem builds at that position, for example TAB_INSURANCE for InsuranceFrag.
         */
        public <T extends Fragment>  T getItemFragment(int position){
            Fragment frag = null;
            try{
                frag = (T) getItem(position);
            }catch (Exception e){
                AppLog.error("BaseFrag", "getItemFragment cast error.");
            }
            return (T)frag;
        }

        /**
         * Reuses the cached field or creates the page once, and returns null for an unknown
         * position. FragmentPagerAdapter calls this only when its FragmentManager holds no
         * fragment for that position.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFrag frag = null;
            switch (position) {
                case TAB_CHANNEL:
                    if (null == channelFrag) {
                        channelFrag = new ChannelFrag();
                    }
                    frag=channelFrag;
                    break;
                case TAB_INSCURRENT:
                    if (null == insCurrentFrag) {
                        insCurrentFrag = new InsCurrentFrag();
                    }
                    frag=insCurrentFrag;
                    break;
                case TAB_INSURANCE:
                    if (null == insuranceFrag) {
                        insuranceFrag = new InsuranceFrag();
                    }
                    frag=insuranceFrag;
                    break;
                case TAB_GUAINS:
                    if (null == guaInsFragment) {
                        guaInsFragment = new GuaInsTestFragment();
                    }
                    frag=guaInsFragment;
                    break;
                case TAB_FUND:
                    if (null == fundFrag){
                        fundFrag = new FundFrag();
                    }
                    frag=fundFrag;
                    break;
                default:
            }
            return frag;
        }

        /**
         * After restoration the FragmentManager can hand back saved fragments without calling
         * getItem. The cached fields are reset here so they point at the attached instances. The
         * casts rely on the same position-to-class mapping as getItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case TAB_CHANNEL:
                    channelFrag = (ChannelFrag) item;
                    break;
                case TAB_INSCURRENT:
                    insCurrentFrag = (InsCurrentFrag) item;
                    break;
                case TAB_INSURANCE:
                    insuranceFrag = (InsuranceFrag) item;
                    break;
                case TAB_GUAINS:
                    guaInsFragment = (GuaInsTestFragment) item;
                    break;
                case TAB_FUND:
                    fundFrag = (FundFrag) item;
                    break;
                default:
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            // The pager shows positions 0 to TAB_SIZE - 1, that is 0 to 3.
            return TAB_SIZE;
        }
    }

    /**
     * Gives callers outside this fragment access to the pager. It returns null before onCreateView
     * has run.
     */
    public AutoScrollViewPager getAutoScrollViewPager() {
        return autoScrollViewPager;
    }
}
