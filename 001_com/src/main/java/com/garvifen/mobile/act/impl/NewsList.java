/*
 * Shows a two-page news screen: a pager with a publication list on page 0 and a media list on page
 * 1, and two tab views above it that mirror the current page. initView sets up the adapter, the
 * tab clicks and the page listener, then opens the page chosen by the "type" intent extra.
 * resetTabselection moves the pager and marks the matching tab, and the page listener calls it
 * too, so swipes and clicks keep tabs and pages in step.
 */
package com.garvifen.mobile.act.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.frag.impl.MediaFrag;
import com.garvifen.mobile.frag.impl.PublicationFrag;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_news)
public class NewsList extends Base {

    static final String TAG = NewsList.class.getSimpleName();

    @ViewById
    AutoScrollViewPager viewPager;
    @ViewById
    TextView ivTypeA;
    @ViewById
    TextView ivTypeB;

    /**
     * Tab views in page order, so a page position is also an index here: 0 is ivTypeA, 1 is
     * ivTypeB.
     */
    View[] tabs;

    View selected;

    @AfterViews
    void initView() {
        resetActionbar(R.string.title_nav_news);

        tabs = new View[]{ivTypeA, ivTypeB};

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // These anonymous listeners are replaced near the end of initView by the activity itself,
        // so tab clicks end up going through onClick and toggle.
        ivTypeA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabselection(0);
            }
        });
        ivTypeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabselection(1);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Right-gesture detection stays on only while the first page shows.
                resetTabselection(position);
                if (position == 0) {
                    setEnableDetectRightGesture(true);
                } else {
                    setEnableDetectRightGesture(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // "media" opens page 1, while "new", any other value, null or empty open page 0. For
        // example "media" gives pos 1, and resetTabselection then marks ivTypeB selected.
        String type = getIntent().getStringExtra("type");
        int pos = 0;
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("new")) {
                selected = ivTypeA;
            } else if (type.equals("media")) {
                pos = 1;
                selected = ivTypeB;
            } else {
                selected = ivTypeA;
            }
        } else {
            selected = ivTypeA;
        }

        resetTabselection(pos);

        // Setting a listener again replaces the one set above, so from here on the activity
        // handles both tab clicks.
        ivTypeA.setOnClickListener(this);
        ivTypeB.setOnClickListener(this);

    }

    /**
     * pos must be 0 or 1, because it indexes tabs directly; only the tab whose view id matches the
     * chosen one ends up selected.
     */
    private void resetTabselection(int pos) {
        viewPager.setCurrentItem(pos);
        selected = tabs[pos];
        for (View v : tabs) {
            if (v.getId() == selected.getId()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        toggle(v);
    }

    /**
     * Any id other than ivTypeA falls through to page 1, not only ivTypeB; the page listener then
     * updates the tab state.
     */
    void toggle(View v) {
        switch (v.getId()) {
            case R.id.ivTypeA:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ivTypeB:
            default:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * getCount limits positions to 0 and 1, so the switch covers each position the adapter
         * asks for.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFrag fragment = null;
            switch (position) {
                case 0:
                    fragment = new PublicationFrag();
                    break;
                case 1:
                    fragment = new MediaFrag();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
