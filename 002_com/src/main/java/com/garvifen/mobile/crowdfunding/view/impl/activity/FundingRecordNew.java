/*
 * Two-tab screen that pairs text tabs with a swipeable pager. Page 0 shows FundingRecordFragment
 * and page 1 shows FundingFavoritesFragment. The intent's type extra picks the start page, and
 * only a value containing "follow" but not "up" opens page 1. Tab clicks move the pager and swipes
 * fire onPageSelected. Both paths call selectBtns, so exactly one tab ends up in the selected
 * state.
 */
package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.view.impl.fragment.FundingFavoritesFragment;
import com.garvifen.mobile.crowdfunding.view.impl.fragment.FundingRecordFragment;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

public class FundingRecordNew extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.ivProjectA)
    TextView ivProjectA;
    @BindView(R.id.ivProjectB)
    TextView ivProjectB;
    /**
     * The tab currently marked selected; selectBtns resets it from tabs, so the other assignments
     * to it are overwritten.
     */
    View selected;
    /**
     * Tab view ids, one per page; each fragment receives the id at its position as its "idx"
     * argument.
     */
    int indexs[] = new int[]{R.id.ivProjectA, R.id.ivProjectB};
    /**
     * Page count returned to the pager; it must match the lengths of indexs and tabs, since both
     * are indexed by position.
     */
    public static final int NUM_ITEMS = 2;
    PagerAdapter pagerAdapter;
    /**
     * Tab views in page order, built in init before selectBtns first indexes into it.
     */
    View tabs[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_funding_record_new);
        ButterKnife.bind(this);
        setAppbar(R.string.title_nav_funding_record);
        
        init();
    }

    void init() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        // Registering this activity routes swipe-driven page changes to onPageSelected.
        viewPager.setOnPageChangeListener(this);


        int num = 0;

        if (getIntent() != null) {

            String type = getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                // Matching is case-insensitive and checked in order, so "FollowUp" lowercases to
                // "followup", matches "up" first and opens page 0.
                if (type.toLowerCase().contains("up")) {
                    num = 0;
                    selected = ivProjectA;
                } else if (type.toLowerCase().contains("follow")) {
                    num = 1;
                    selected = ivProjectB;
                } else if (type.toLowerCase().contains("initiate")) {
                    num = 0;
                    selected = ivProjectA;
                } else {
                    num = 0;
                    selected = ivProjectA;
                }
            } else {
                num = 0;
                selected = ivProjectA;
            }
        } else {
            // With no intent, num keeps its initial 0.
            selected = ivProjectA;
        }
        tabs = new View[]{ivProjectA, ivProjectB};

        // Marks the starting tab before the pager is moved to the same page.
        selectBtns(num);

        viewPager.setCurrentItem(num);

        // Tab labels come from these literals, not from the layout.
        ivProjectA.setText("支持的众筹");
        ivProjectB.setText("关注的众筹");
    }

    /**
     * Selection is decided by view id, so every other tab in the array is explicitly cleared.
     */
    private void selectBtns(int num) {
        selected = tabs[num];
        for (View tab : tabs) {
            if (tab.getId() == selected.getId()) {
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
    }


    /**
     * Any view other than ivProjectA falls to the default branch and selects page 1.
     */
    @OnClick({R.id.ivProjectA, R.id.ivProjectB})
    void toggle(View v) {
        switch (v.getId()) {
            case R.id.ivProjectA:
                viewPager.setCurrentItem(0);
                selectBtns(0);
                break;
            default:
                viewPager.setCurrentItem(1);
                selectBtns(1);
                break;
        }
        selected = v;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab highlight in step when the user swipes instead of tapping.
     */
    @Override
    public void onPageSelected(int position) {
        selected = tabs[position];

        selectBtns(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * FragmentPagerAdapter asks getItem only when the FragmentManager does not already hold a
     * fragment for that position, so each page is built once and then reused.
     */
    public class PagerAdapter extends FragmentPagerAdapter {


        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the records fragment; every other position gets the favorites
            // fragment.
            if (position == 0) {
                Fragment frag = new FundingRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("idx", indexs[position]);
                frag.setArguments(bundle);
                return frag;
            } else {
                Fragment frag = new FundingFavoritesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("idx", indexs[position]);
                frag.setArguments(bundle);
                return frag;
            }


        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }
}
