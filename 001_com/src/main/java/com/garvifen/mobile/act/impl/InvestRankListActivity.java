/*
 * Shows a ranking screen with one RankFrag page per entry of titleList, paged by a ViewPager under
 * a tab strip, and a custom action bar whose title and back icon close the activity and whose menu
 * icon opens a popup listing the same pages. initView runs once the views are bound and fixes the
 * call order. initActionBar sets the inflater. initPopupWindow creates popupViews. Only after
 * both, and after the titles are added, can initViewPagerAndMenu build the popup rows and
 * fragments. Index i of titleList, fraglist and the popup rows always names the same page, and
 * RankAdapter and onPageSelected rely on that match.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.frag.impl.RankFrag;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The menu popup and the tab strip both drive the one ViewPager, and page changes come back
 * through the OnPageChangeListener methods below.
 */
@EActivity(R.layout.act_rank_list)
public class InvestRankListActivity extends Base implements ViewPager.OnPageChangeListener {

    @ViewById
    PagerSlidingTabStrip tab_title;

    @ViewById
    ViewPager viewPager;

    @ViewById(R.id.title)
    TextView title;

    /**
     * Set from the custom action bar view in initActionBar. It is the anchor the popup drops down
     * from.
     */
    ImageView menuMore;

    PopupWindow popWindow;
    LayoutInflater inflater;

    /**
     * Container for the popup rows. initItemView adds one row per title in title order.
     */
    LinearLayout popupViews;

    RankAdapter pagerAdapter;

    /**
     * Page titles in page order. Their count is the adapter's page count.
     */
    ArrayList<String> titleList = new ArrayList<>();
    /**
     * Fragments filled in step with titleList, so fraglist.get(i) is the page for
     * titleList.get(i).
     */
    ArrayList<BaseFrag> fraglist = new ArrayList<>();

    ImageView back;

    /**
     * Posted by a popup row tap. The handler built in initView dismisses the popup when it
     * receives it.
     */
    static final int DISMISS_POPUP = 0;// message that dismisses the popup

    @AfterViews
    void initView() {
        // Must run first, because initItemView inflates rows with the inflater field this call
        // sets.
        initActionBar();
        initPopupWindow();
        titleList.add(getString(R.string.rank_super));
        titleList.add(getString(R.string.rank_month));
        // Needs the titles just added and the popupViews from initPopupWindow. With two titles it
        // creates two popup rows and two fragments.
        initViewPagerAndMenu();
        pagerAdapter = new RankAdapter(getSupportFragmentManager());
        // A limit of 4 exceeds the two pages, so both fragments stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The strip reads its tabs from the adapter's getPageTitle, so the adapter must be set
        // before this call.
        tab_title.setViewPager(viewPager);
        tab_title.setIndicatorColor(getResources().getColor(R.color.orange));
        tab_title.setOnPageChangeListener(this);
        // Matches page 0 at start. After initActionBar this TextView is the one in the custom
        // action bar, not the layout's.
        title.setText(getString(R.string.rank_super));

        // Dismisses the popup on the main thread when a row tap posts DISMISS_POPUP. Other message
        // codes are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DISMISS_POPUP:
                        popWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void initActionBar() {

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionBar actionBar = this.getSupportActionBar();
        View modifyloan = inflater.inflate(R.layout.loanlist_custom_actionbar, root, false);
        menuMore = (ImageView) modifyloan.findViewById(R.id.menumore);
        // Replaces the layout-bound title. From here on, the page title text goes into the action
        // bar.
        title = (TextView) modifyloan.findViewById(R.id.title);
        back = (ImageView) modifyloan.findViewById(R.id.left);
        // Tapping the title closes the screen, the same as the back icon.
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        menuMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });

        actionBar.setDisplayShowCustomEnabled(true);
        // FILL_PARENT in both directions lets the custom view span the whole bar.
        actionBar.setCustomView(modifyloan, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT));
        ((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);// eliminate padding
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    /**
     * Builds the popup once and reuses it for every menu tap. The transparent ColorDrawable
     * background plus focusable and outside-touchable let an outside touch or the back key close
     * it.
     */
    private void initPopupWindow() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        popupViews = (LinearLayout) layoutInflater.inflate(R.layout.popup_loan_list,
                root, false);
        // Width comes from a dimension resource. Height wraps the rows added later.
        popWindow = new PopupWindow(popupViews, (int) getResources().getDimension(R.dimen.pop_up_window_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupViews.setFocusable(true);
        popupViews.setFocusableInTouchMode(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.update();

    }

    /**
     * Only shows the popup. It is hidden by an outside touch, the back key
     * or a row tap.
     */
    private void showPopupMenu() {

        // The offsets are negated below, moving the popup left and up from menuMore's lower-left
        // corner. For example, a 20 px left offset gives an x of -20.
        int leftOffset = (int) getResources().getDimension(R.dimen.pop_menu_offset_left);
        int topOffset = (int) getResources().getDimension(R.dimen.pop_menu_offset_top);
        AppLog.debug("pop", "-leftOffset: " + -leftOffset);
        // Skips a second show while it is already visible.
        if (!popWindow.isShowing()) {
            popWindow.showAsDropDown(menuMore, -leftOffset, -topOffset);
        }
    }

    private void initViewPagerAndMenu() {
        for (int i = 0; i < titleList.size(); i++) {
            initItemView(titleList.get(i), i);
        }
    }

    /**
     * Adds one popup row and one fragment for a title. pos is captured so the row selects that
     * page and logs the event for its index.
     */
    private void initItemView(final String itemTitle, final int pos) {
        View view = inflater.inflate(R.layout.channel_product_item, null);
        TextView titleTxt = (TextView) view.findViewById(R.id.channel_tile);
        titleTxt.setText(itemTitle);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (pos) {
                    case 0:
                        statisticsEvent(InvestRankListActivity.this, "homePage_list_polwerList");
                        break;
                    case 1:
                        statisticsEvent(InvestRankListActivity.this, "homePage_list_monthStar");
                        break;
                    case 2:
                        statisticsEvent(InvestRankListActivity.this, "homePage_list_friendsPopularList");
                        break;
                    case 3:
                        statisticsEvent(InvestRankListActivity.this, "homePage_list_tuHaoList");
                        break;
                    default:
                        break;
                }
                // Switches pages first, then closes the popup 100 ms later through the
                // DISMISS_POPUP message.
                viewPager.setCurrentItem(pos);
                handler.sendEmptyMessageDelayed(DISMISS_POPUP, 100);
            }
        });
        // Each row takes its height from the pop_up_item_height dimension.
        popupViews.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pop_up_item_height));
        // Appended at the same index as the row, which keeps fraglist aligned with titleList.
        fraglist.add(getRankFrag(itemTitle));
    }


    /**
     * Serves the fragments already built in fraglist instead of creating them on demand.
     */
    class RankAdapter extends FragmentPagerAdapter {

        public RankAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fraglist.get(position);
        }

        @Override
        public int getCount() {
            // Taken from titleList, which has the same size as fraglist once initViewPagerAndMenu
            // has run.
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        AppLog.debug("scroll", "onPageScrolled(),arg0: " + position + ",arg1: " + positionOffset + ",arg2: " + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the action bar title in sync with the page, whether it was chosen by swipe, tab or
        // popup row.
        title.setText(titleList.get(position));
    }

    /**
     * Passes the page title to the fragment under the "rankDes" argument key.
     */
    private RankFrag getRankFrag(String rankType) {
        RankFrag rankFrag = new RankFrag();
        Bundle bundle = new Bundle();
        bundle.putString("rankDes", rankType);
        rankFrag.setArguments(bundle);
        return rankFrag;
    }

    private void handleBack() {
        this.finish();
    }

}
