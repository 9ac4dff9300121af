/*
 * Shows three tabs (demand, term, insurance) in a custom action bar above a pager of asset-flow
 * pages. initPager runs once the pager view is bound: it builds the action bar, attaches the pager
 * adapter and page-change listener, and highlights the first tab. Tapping a tab label colors it
 * orange, colors the rest main black, and moves the pager to the page with the same index.
 */
package com.garvifen.mobile.center.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_assets_flow)
public class AssetFlowActivity extends Base {
    ImageView backView;
    TextView   huoqi;
    TextView   dingqi;
    TextView   inSurance;
    /**
     * Tab indexes double as pager positions and as positions in tabLabels, which setupActionBar
     * fills in this same order.
     */
    private static final int DEMAND_TAB    = 0;
    private static final int TERM_TAB      = 1;
    private static final int INSURANCE_TAB = 2;

    private List<TextView> tabLabels = new ArrayList<>();

    FragmentPagerAdapter pagerAdapter;

    @AfterViews
    void initPager() {
        setupActionBar();
        pagerAdapter = new AssetFlowPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new AssetFlowPageChangeListener(this));
        highlightTab(DEMAND_TAB);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.h(0);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.action_bar_asset_flow_act, root, false);
        //initview
        backView = (ImageView) view.findViewById(R.id.back);
        huoqi = (TextView) view.findViewById(R.id.huoqi);
        dingqi = (TextView) view.findViewById(R.id.dingqi);
        inSurance = (TextView) view.findViewById(R.id.insurance);
        //onclick
        backView.setOnClickListener(this);
        huoqi.setOnClickListener(this);
        dingqi.setOnClickListener(this);
        inSurance.setOnClickListener(this);
        tabLabels.add(huoqi);
        tabLabels.add(dingqi);
        tabLabels.add(inSurance);
        // Both -1 values are MATCH_PARENT, so the custom view fills the action bar's width and
        // height.
        actionBar.setCustomView(view, new ActionBar.LayoutParams(-1, -1));
        actionBar.e(true);
        ((Toolbar) actionBar.getCustomView().getParent()).b(0, 0);
        actionBar.g(16);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. The switch below then handles the tab labels and
        // the left button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.insurance:
                highlightTab(INSURANCE_TAB);
                viewPager.setCurrentItem(INSURANCE_TAB);
                break;
            case R.id.dingqi:
                highlightTab(TERM_TAB);
                viewPager.setCurrentItem(TERM_TAB);
                break;
            case R.id.huoqi:
                highlightTab(DEMAND_TAB);
                viewPager.setCurrentItem(DEMAND_TAB);
                // Only the demand tab click records a statistics event.
                StatisticsUtil.onEvent(this, "transaction_hqlc_tab_click");
                break;
            case R.id.left:
                clickedLeft();
                break;
            default:
                break;
        }
    }

    /**
     * Colors each label by its position in tabLabels. For example, highlightTab(1) turns dingqi
     * orange and huoqi and inSurance main black. An index outside 0 to 2 leaves every label main
     * black.
     */
    private void highlightTab(int index) {
        for (int i = 0; i < tabLabels.size(); i++) {
            if (i == index) {
                tabLabels.get(i).setTextColor(ContextCompat.getColor(this, R.color.orange));
            } else {
                tabLabels.get(i).setTextColor(ContextCompat.getColor(this, R.color.main_black));
            }
        }
    }

    /**
     * Bound by view id before initPager runs, since initPager reads it to set the adapter.
     */
    @ViewById
    AutoScrollViewPager viewPager;

    private static final int PAGE_COUNT = 3;
}
