/*
 * Screen that lists the user's annuity insurance orders on three pages (holding, unpaid, in
 * process) under a tab bar. On start it opens the first page that has any orders. onCreate sets
 * the layout and title bar and builds the tab/pager pair. It then turns off right-gesture
 * detection and asks FundManager for order counts. The response callback hides the loading dialog
 * and passes the counts to selectTab, which moves the pager. Listeners in both directions keep the
 * tabs and pages in step.
 */
package com.garvifen.mobile.insurance.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.insurance.adapter.InsuranceAnnuityFragmentAdapter;
import com.garvifen.mobile.insurance.datamodel.DMAnnuityCount;
import com.garvifen.mobile.insurance.datamodel.DMRAnnuityCounts;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.util.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class MyInsuranceAnnuityActivity extends Base implements View.OnClickListener {

    private TabLayout tabLayout;
    private AutoScrollViewPager viewPager;
    private InsuranceAnnuityFragmentAdapter adapter;

    // 持有中的年金险 未缴费的年金险 处理中的年金险

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_annuity);
        setupActionBar();
        setupViews();
        setEnableDetectRightGesture(false);
        // The counts are requested last because the callback moves viewPager, which setupViews
        // must already have created.
        loadCounts();
    }

    private void setupActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.string_title_annuity).setShowDivider(true).setBackgroundColor(R.color.common_bg_white)
                .setBackIcon(R.drawable.ic_back_white_selector).setRightTextRes(R.string.title_nav_current_trade_list);
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    private void setupViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewPager);

        // Only selection matters here: tapping a tab moves the pager to the same index, while
        // reselecting or unselecting does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        adapter = new InsuranceAnnuityFragmentAdapter(getSupportFragmentManager());
        // Title order fixes page indices 0, 1 and 2, and selectTab depends on this order.
        // Reordering these lines would make it open the wrong page.
        List<String> titles = new ArrayList<>(3);
        titles.add(getString(R.string.string_insurance_annuity_holding));
        titles.add(getString(R.string.string_insurance_annuity_no_pay));
        titles.add(getString(R.string.string_insurance_annuity_handling));
        adapter.setTitles(titles);
        // A limit of 2 next to the current page keeps all three pages alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // The tabs are created from the adapter's titles, so the adapter must be set on the pager
        // before this call.
        tabLayout.setupWithViewPager(viewPager);
        // The page-change listener moves the tab indicator when the user swipes, which is the
        // reverse of the tab listener above.
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);
    }

    private void loadCounts() {
        showLoadingDialog(0, true);
        FundManager.getInstance().getAnnuityCounts(new AopResponseListener() {
            @Override
            public void onResponse(IDataModel response) {
                // The response is cast before super.onResponse runs. Both this path and the
                // failure path hide the loading dialog.
                DMRAnnuityCounts counts = (DMRAnnuityCounts) response;
                super.onResponse(response);
                hideLoadingDialog();
                // getData may be null. In that case selectTab does nothing and the pager stays on
                // whatever page it shows.
                selectTab(counts.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureResponse) {
                hideLoadingDialog();
                return super.onFailure(failureResponse);
            }
        });
    }

    private void selectTab(DMAnnuityCount counts) {
        // Pages are checked in order and the first one with a positive count is chosen. For
        // example, holding 0, unpaid 2 and in process 5 selects page 1. When all counts are zero
        // or negative, it falls back to page 0.
        if (counts != null) {
            if (counts.getHoldingOrderCounts() > 0) {
                viewPager.setCurrentItem(0);
            } else if (counts.getUnpaidOrderCounts() > 0) {
                viewPager.setCurrentItem(1);
            } else if (counts.getDealingOrderCounts() > 0) {
                viewPager.setCurrentItem(2);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Only the amount view is handled here and opens the amount
        // calendar with 5; other ids fall through unhandled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.amount:
                AppNavigator.openAmountCalendar(this, 5);
                break;
            default:
                break;
        }
    }
}
