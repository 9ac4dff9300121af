/*
 * Shows two card pages in a swipeable pager, each with a tab label and underline, and keeps the
 * tab highlight, click handling and analytics events in step with the visible page. initViews runs
 * once the views are bound. It sets up the title bar, attaches the inner adapter, and makes this
 * activity both the page-change listener and the label-click listener. onPageScrollStateChanged
 * tracks whether a drag is in progress, so onPageSelected can tell a swipe from a tab tap. The
 * adapter creates the two fragments and stores them in fields that onClick later reads.
 */
package com.garvifen.mobile.bankcard.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bankcard.fragment.FundBankCardFragment;
import com.garvifen.mobile.bankcard.fragment.UpayBankCardFragment;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.GarvifenViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.fg_bank_card)
public class BankCardActivity extends Base implements ViewPager.OnPageChangeListener {

    @ViewById
    View upayTabLine, fundTabLine;
    @ViewById
    TextView labelFund, labelUpay;
    @ViewById
    View tabTitle;
    @ViewById
    GarvifenViewPager viewPager;

    private BankCardPagerAdapter pagerAdapter;

    /**
     * Set by onPageScrollStateChanged and read by onPageSelected to decide whether the page change
     * came from a user drag.
     */
    private boolean pageDragging;

    private UpayBankCardFragment upayFragment;
    private FundBankCardFragment fundFragment;

    /**
     * Public page positions with the same values as upayIndex and fundIndex below.
     */
    public static final int INDEX_UPAY = 0;
    public static final int INDEX_FUND = 1;

    /**
     * Kept as compile-time constants because the adapter's switch uses them as case labels.
     */
    private static final int upayIndex = 0;
    private static final int fundIndex = 1;

    @AfterViews
    void initViews() {
        TitleBarConfig titleConfig = TitleBarConfig.create();
        titleConfig.setTitleRes(R.string.title_nav_bank_card_service)
                .setShowDivider(false).setBackgroundColor(R.color.common_bg_white).setShowShadow(true)
                .setBackIcon(R.drawable.ic_back_white_selector);
        resetActionbar(titleConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

        // The adapter is given the support FragmentManager, so the page fragments live in this
        // activity's fragment state.
        pagerAdapter = new BankCardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setDisableActivityFinish(false);
        viewPager.setOnPageChangeListener(this);
        viewPager.setSlideBorderMode(2);

        bindClickListeners();
        disableLeftViewForSwipingFinish();
    }

    private void bindClickListeners() {

        // The activity is the click listener for both labels, and onClick dispatches on the view
        // id.
        labelUpay.setOnClickListener(this);
        labelFund.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 occur because getCount returns 2. Each branch shows one
        // underline, hides the other, swaps the label colours and records that page's event.
        if (position == 0) {
            upayTabLine.setVisibility(View.VISIBLE);
            fundTabLine.setVisibility(View.INVISIBLE);
            labelUpay.setTextColor(getResources().getColor(R.color.orange));
            labelFund.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            StatisticsManager.recordEvent(this, "page_llc_hqlc");
        } else if (position == 1) {
            upayTabLine.setVisibility(View.INVISIBLE);
            fundTabLine.setVisibility(View.VISIBLE);
            labelUpay.setTextColor(getResources().getColor(R.color.licai_title_unselected));
            labelFund.setTextColor(getResources().getColor(R.color.orange));
            StatisticsManager.recordEvent(this, "page_llc_dqlc");
        }
        // setCurrentItem also calls onPageSelected for tab taps, so only a drag counts as a swipe.
        if (pageDragging) {
            StatisticsManager.recordEvent(this, "llc_switch_channels_by_swipe");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag sets the flag and only idle clears it. The settling state after release leaves it
        // true, so onPageSelected, which fires as the pager starts settling on the new page, still
        // counts the change as a swipe.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pageDragging = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            pageDragging = false;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            // A tap on the upay label switches the page and records its own tap event. The fund
            // label instead calls the fund fragment's request.
            case R.id.label_upay:
                viewPager.setCurrentItem(upayIndex);
                StatisticsManager.recordEvent(this, "llc_hqlc_btn");
                break;

            case R.id.label_fund:
                viewPager.setCurrentItem(fundIndex);
                // fundFragment is only assigned once getItem builds page 1, so the request is
                // skipped while it is still null.
                if (fundFragment != null) {
                    fundFragment.request();
                }
                break;

            default:
                break;
        }
    }

    public class BankCardPagerAdapter extends FragmentPagerAdapter {

        public BankCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for that position. Each call replaces the stored field with a new instance, and an
            // index outside 0 and 1 returns null.
            BaseFrag frag = null;
            switch (index) {
                case upayIndex:
                    upayFragment = new UpayBankCardFragment();
                    frag = upayFragment;
                    break;
                case fundIndex:
                    fundFragment = new FundBankCardFragment();
                    frag = fundFragment;
                    break;
            }
            return frag;
        }

        @Override
        public int getCount() {

            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            CharSequence title = null;
            switch (position) {

                case 0:

                    title = getString(R.string.title_bav_tab_bank_card_regalur);
                    break;
                case 1:

                    title = getString(R.string.title_nav_tab_bank_card_fund);
                    break;
                default:
                    // Any other position falls back to the base adapter's title.
                    title = super.getPageTitle(position);
            }
            return title;
        }
    }
}
