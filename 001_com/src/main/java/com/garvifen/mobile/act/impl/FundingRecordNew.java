/*
 * Shows two lists in a swipeable pager, with two text tabs above it kept in step with the current
 * page. init runs once the views are bound. It installs the title, adapter and page listener,
 * picks the starting page from the "type" extra, marks that tab, and sets both tab labels. Tab
 * taps go through toggle and swipes through onPageSelected. Both paths call selectBtns, so only
 * the tab of the current page shows as selected. Only page 0 turns on Base's right-gesture
 * detection.
 */
package com.garvifen.mobile.act.impl;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_funding_record_new)
public class FundingRecordNew extends Base implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Must equal the lengths of indexs and tabs, which are both indexed by page position.
     */
    public static final int NUM_ITEMS = 2;

    @ViewById
    TextView ivProjectA;
    @ViewById
    TextView ivProjectB;
    @ViewById
    View divider;

    @ViewById
    View toolbar;
    @ViewById
    AutoScrollViewPager viewPager;

    FundingRecordNew$PagerAdapter pagerAdapter;

    View selected ;
    View[] tabs;

    /**
     * Each id doubles as the "idx" argument of the page at the same position, in page order.
     */
    int[] indexs = { R.id.ivProjectA, R.id.ivProjectB };

    int page = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {

        resetActionbar(R.string.title_nav_funding_record);


        // The adapter reads indexs from this activity, so indexs must be set before pages are
        // created.
        pagerAdapter = new FundingRecordNew$PagerAdapter(this, getSupportFragmentManager());
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);



        int i = 0;

        // Matching is case-insensitive and checks substrings in order. "follow" alone leads to
        // page 1. "up", "initiate", any other text, an empty value or a missing Intent all lead to
        // page 0. Example: "FOLLOWUP" lowercases to "followup", which matches "up" first and opens
        // page 0.
        if (getIntent() != null) {
            String type = getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                if (type.toLowerCase().contains("up")) {
                    i = 0;
                    selected = ivProjectA;
                } else if (type.toLowerCase().contains("follow")) {
                    i = 1;
                    selected = ivProjectB;
                } else if (type.toLowerCase().contains("initiate")) {
                    i = 0;
                    selected = ivProjectA;
                } else {
                    i = 0;
                    selected = ivProjectA;
                }
            }else{
                i = 0;
                selected = ivProjectA;
            }
        }else{
            i = 0;
            selected = ivProjectA;
        }

        // tabs has to exist before selectBtns, which indexes into it.
        tabs = new View[] { ivProjectA, ivProjectB };

        selectBtns(i);
        viewPager.setCurrentItem(i);

        ivProjectA.setText("支持的众筹");
        ivProjectB.setText("关注的众筹");
    }

    private void selectBtns(int i) {
        // The comparison uses ids, so exactly one tab is selected as long as the two tab ids
        // differ.
        selected = tabs[i];
        for (View v : tabs) {
            if (v.getId() == selected.getId()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }

    @Click({R.id.ivProjectB, R.id.ivProjectA, R.id.ivFix})
    void toggle(View v){
        // Only ivProjectA maps to page 0. Both ivProjectB and ivFix take the default branch and
        // open page 1.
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
        // This overwrites the tab that selectBtns chose with the clicked view itself. For ivFix,
        // that view is not one of the tabs.
        selected = v;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selected = tabs[position];
        selectBtns(position);
        // Right-gesture detection stays on only for the first page, so on page 1 a rightward swipe
        // can move the pager back to page 0.
        if (position == 0){
            setEnableDetectRightGesture(true);
        }else{
            setEnableDetectRightGesture(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
