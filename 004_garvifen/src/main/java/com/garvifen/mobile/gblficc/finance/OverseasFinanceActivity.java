/*
 * Shows an overseas-finance account screen with a collapsible header of total, principal and
 * interest balances that an eye toggle can mask. Below it are an optional prompt banner and a
 * tabbed ViewPager of TradeFragment pages with pull-to-refresh. The presenter from
 * createBalancePresenter loads the balance and calls back into renderBalanceView, which stores it
 * and redraws the figures through updateBalanceVisibility. A pull may refresh only while the app
 * bar is fully expanded and the current page cannot scroll up, and the offset listener keeps
 * appbarExpanded current for that check. onPresenterCreated uses eyeIcon, so setUpViews must have
 * run before it.
 */
package com.garvifen.mobile.gblficc.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.framework.util.Logger;
import com.garvifen.framework.ui2.ToolbarAttacher;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.BalanceBean;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class OverseasFinanceActivity extends BaseActivity implements BalanceContract.BalanceView {

    private ViewPager viewPager;
    private PtrFrameLayout ptrLayout;
    /**
     * Starts true so that a pull can refresh before the app bar reports its first offset.
     */
    private boolean appbarExpanded = true;
    private AppBarLayout appBarLayout;
    private TextView totalAssetView, principalView, interestView;
    private OverseasPagerAdapter pagerAdapter;
    private CoordinatorLayout coordinatorLayout;
    private TabLayout tabLayout;
    private ImageView eyeIcon;
    /**
     * Last non-null balance passed to renderBalanceView; null until the first successful load.
     */
    private BalanceBean balance;
    private ViewGroup promptGroup;
    private TextView promptView;
    /**
     * True shows the figures and false masks them; onPresenterCreated sets it from the presenter.
     */
    private boolean balanceVisible;
    private ImageView closeIcon;

    @Override
    protected BasePresenter2 createPresenter() {
        // Overriding createBalancePresenter changes the presenter used here. The code below casts it to
        // BalancePresenter, so any replacement must implement that.
        return createBalancePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overseas_finance);
        setAppbar(createAppbar());
        setUpViews();
    }

    public void setUpViews() {
        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptr_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        totalAssetView = (TextView) findViewById(R.id.total_asset);
        principalView = (TextView) findViewById(R.id.principal_asset);
        interestView = (TextView) findViewById(R.id.interest_asset);
        eyeIcon = (ImageView) findViewById(R.id.eye_status);
        promptView = (TextView) findViewById(R.id.tv_account_prompt);
        promptGroup = (ViewGroup) findViewById(R.id.ly_tip);
        closeIcon = (ImageView) findViewById(R.id.img_close);

        // The header view is both drawn by the refresh layout and registered for its pull and
        // refresh callbacks.
        FJRPtrHeader header = new FJRPtrHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPullToRefresh(true);
        // Horizontal drags are left to the ViewPager instead of starting a pull.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Takes the page for the current position from the adapter's cache. A refresh
                // starts only when that page is scrolled to its top and the app bar offset is 0.
                return !((TradeFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).canScrollUp() && appbarExpanded;
            }

            // A refresh reloads the balance and asks the current page to reload through
            // onViewReady. renderBalanceView stops the indicator when the balance arrives.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((BalanceContract.BalancePresenter) mPresenter).loadBalance();
                ((TradeFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onViewReady();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new OverseasPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Up to three pages on each side of the current one stay created, so switching tabs keeps
        // their state.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 only when the app bar is fully expanded; any collapse makes it
                // negative.
                if (i == 0) {
                    appbarExpanded = true;
                } else {
                    appbarExpanded = false;
                }

            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner until a later balance load with a non-empty prompt shows it
                // again.
                promptGroup.setVisibility(View.GONE);

            }
        });
        
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value passed to setBalanceVisible is this visibility flag, and
                // onPresenterCreated reads it back into balanceVisible, so both sides keep the same
                // sense.
                balanceVisible = !balanceVisible;
                updateBalanceVisibility(balanceVisible);
                if (balanceVisible) {
                    eyeIcon.setImageResource(R.drawable.icon_eye_opened);
                } else {
                    eyeIcon.setImageResource(R.drawable.icon_eye_closed);
                }
                ((BalanceContract.BalancePresenter) mPresenter).setBalanceVisible(balanceVisible);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 have their own events, and every other position is reported
                // with the finished event.
                if (position == 0) {
                    EventTracker.trackEvent(OverseasFinanceActivity.this, "my_account_oversea_pending_click");
                } else if (position == 1) {
                    EventTracker.trackEvent(OverseasFinanceActivity.this, "my_account_oversea_holding_click");
                } else {
                    EventTracker.trackEvent(OverseasFinanceActivity.this, "my_account_oversea_finished_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Passes this activity to the presenter as its view.
     */
    protected BalanceContract.BalancePresenter createBalancePresenter() {
        return new BalancePresenterImpl(this);
    }

    @Override
    protected void onPresenterCreated() {
        // The loading view shown here is hidden in renderBalanceView once the balance arrives.
        showLoadingView(true);
        ((BalanceContract.BalancePresenter) mPresenter).loadBalance();
        // Restores the stored masking choice from the presenter and matches the eye icon to it.
        balanceVisible = ((BalanceContract.BalancePresenter)mPresenter).isBalanceVisible();
        if (balanceVisible) {
            eyeIcon.setImageResource(R.drawable.icon_eye_opened);
        } else {
            eyeIcon.setImageResource(R.drawable.icon_eye_closed);
        }
    }


    public ToolbarAttacher createAppbar() {
        return new ToolbarHelper.Builder(this)
                .setTextColor(getResources().getColor(R.color.white))
                .setNavigationIcon(R.drawable.bg_back_white_selector)
                .setBackgroundColor(getResources().getColor(R.color.orangeF))
                .setTitleResId(R.string.text_manage_header_title)
                .setTextResId(R.string.text_deal_detail)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens another screen by class name with selected_page_index set to 7.
                        // Any exception from this, such as the activity not being found, is
                        // ignored, so the tap then does nothing.
                        try {
                            Intent intent = new Intent();
                            intent.setClassName(OverseasFinanceActivity.this, "com.garvifen.mobile.act.impl.AmountCalendar_");
                            intent.putExtra("selected_page_index", 7);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                })
                .build();
    }

    @Override
    public void renderBalanceView(BalanceBean result) {
        Logger.logDebug(String.valueOf(result));
        hideLoadingView();
        // Stops the pull-to-refresh indicator when this load came from a pull.
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }

        // A null result keeps the previous balance and the prompt state on screen.
        if (result != null) {
            balance = result;
            updateBalanceVisibility(balanceVisible);
            // The banner shows only for a non-empty prompt and is hidden otherwise. A prompt
            // dismissed with the close icon therefore reappears on a later load that carries one.
            if (!TextUtils.isEmpty(result.getPrompt())) {
                promptView.setText(result.getPrompt());
                promptGroup.setVisibility(View.VISIBLE);
            } else {
                promptGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the stored balance when visible. When visible but nothing has loaded yet, it shows the
     * text_no_money placeholder, and when hidden it shows the text_eye_closed mask.
     */
    private void updateBalanceVisibility(boolean visible) {
        if (visible) {
            if (balance != null) {
                totalAssetView.setText(balance.getAllBalance());
                principalView.setText(balance.getPrincipal());
                interestView.setText(balance.getInterest());
            } else {
                totalAssetView.setText(R.string.text_no_money);
                principalView.setText(R.string.text_no_money);
                interestView.setText(R.string.text_no_money);
            }
        } else {
            totalAssetView.setText(R.string.text_eye_closed);
            principalView.setText(R.string.text_eye_closed);
            interestView.setText(R.string.text_eye_closed);
        }
    }

    /**
     * Pager of TradeFragment pages, one per entry in the fiannce_title array. It keeps its own
     * list of page instances so the activity can reach the page at any position.
     */
    class OverseasPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;
        private ArrayList<TradeFragment> fragments;

        public OverseasPagerAdapter(FragmentManager fm) {
            super(fm);
            this.titles = getResources().getStringArray(R.array.fiannce_title);
            // Slots start null; getItem fills a slot when it creates a page, and instantiateItem
            // fills one for a page the FragmentManager restored.
            this.fragments = new ArrayList<>(titles.length);
            for (int i = 0; i < titles.length; i++) {
                fragments.add(null);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fragments restored by the FragmentManager skip getItem, so they are recorded here.
            TradeFragment fragment = (TradeFragment) super.instantiateItem(container, position);
            // A page made by getItem is already in its slot, so only restored pages are stored and
            // registered here. This keeps any page from being added twice as an app bar offset
            // listener.
            if (fragments.get(position) != fragment) {
                fragments.set(position, fragment);
                appBarLayout.addOnOffsetChangedListener(fragment);
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            TradeFragment fragment;
            // The list holds one slot per title, so positions may be requested in any order.
            if (fragments.get(position) != null) {
                fragment = fragments.get(position);
            } else {
                fragment = new TradeFragment();
                Bundle args = new Bundle();
                // Page types count from 1, so position 0 becomes type 1.
                args.putInt("type", position + 1);
                fragment.setArguments(args);
                fragments.set(position, fragment);
                // Each new page listens to the app bar's offset changes.
                appBarLayout.addOnOffsetChangedListener(fragment);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
