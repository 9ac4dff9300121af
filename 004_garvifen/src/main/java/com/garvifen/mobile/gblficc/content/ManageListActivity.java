/*
 * Shows a pull-to-refresh list of projects framed by a header (banner image, title, sub-info rows,
 * account button) and a footer (info link and customer phone). A ManageListPresenter, built
 * through createPresenter, loads the data once in onPresenterCreated and again on later resumes
 * and on every pull, and pushes the pieces back through the ManageView callbacks. Scrolling drives
 * a collapsing toolbar: the list offset divided by the header title's bottom edge gives a fraction
 * that fades in the toolbar and moves, shrinks and darkens the title. showAccountStatus relies on
 * showManageHeader having run first, since that is where the account button is looked up.
 */
package com.garvifen.mobile.gblficc.content;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.ManageListBean;
import com.garvifen.mobile.gblficc.content.adapter.ManageListAdapter;
import com.garvifen.mobile.gblficc.content.presenter.ManageListPresenter;
import com.garvifen.mobile.gblficc.util.ActivityRouter;
import com.garvifen.mobile.gblficc.util.ExternalActivityLauncher;
import com.garvifen.mobile.gblficc.util.TextStyleUtils;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ManageListActivity extends BaseActivity implements ManageContract.ManageView {

    /**
     * Shown inside the footer's formatted phone text and passed to the dialer when that text is
     * tapped.
     */
    private static final String customerServicePhone = "400-000-0000";
    private GarvifenListView listView;
    private ManageListAdapter adapter;
    private View headerView;
    private View footerView;
    private Button openAccountButton;
    private TextView titleView;
    private View listDivider;
    private ImageView backButton;
    /**
     * Stays false until the first onResume ends. The first resume therefore skips reloading,
     * because onPresenterCreated does the first load, and only later resumes reload.
     */
    private boolean resumed = false;
    private ImageView toolbarBackground;
    /**
     * The copy of the title inside the list header; its bottom edge is the scroll distance that
     * counts as fully collapsed.
     */
    private TextView headerTitleView;

    /**
     * Goes through createManageListPresenter so a subclass can supply a different presenter by
     * overriding that one method.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return createManageListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("ff", "ManageListActivity  onResume");
        if (mPresenter != null && resumed) {
            ((ManageListPresenter) mPresenter).loadManageList(false);
        }
        resumed = true;
    }

    public void setUpViews() {
        titleView = (TextView) findViewById(R.id.manage_title);
        listDivider = findViewById(R.id.list_divider);

        backButton = (ImageView) findViewById(R.id.image_back);
        toolbarBackground = (ImageView) findViewById(R.id.toolBar_bg);

        adapter = new ManageListAdapter(this);

        // HEADER
        headerView = View.inflate(ManageListActivity.this, R.layout.list_manage_header, null);

        headerTitleView = (TextView) headerView.findViewById(R.id.tv_title);

        listView = (GarvifenListView) findViewById(R.id.list);
        listView.setWrapperAdapter(adapter);
        listView.addHeaderView(headerView);
        // FOOTER
        footerView = View.inflate(ManageListActivity.this, R.layout.list_manage_footer, null);
        listView.addFooterView(footerView);
        // A pull reloads with false, as later resumes do; only the first load from
        // onPresenterCreated passes true.
        listView.setLoadListener(new GarvifenListView.LoadListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                ((ManageListPresenter) mPresenter).loadManageList(false);
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object p) {
                ManageListBean.ProjectInfo pinfo = (ManageListBean.ProjectInfo) p;
                // Logs the click with the product title as the label before opening the detail
                // screen for the item's sid.
                EventTracker.trackEventWithLabel(ManageListActivity.this, "oversea_home_product_click", "product_name:" + pinfo.title, 0);
                ActivityRouter.openManageDetail(ManageListActivity.this, String.valueOf(pinfo.sid));
            }
        });

        listView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fraction of the collapse: offset over the header title's bottom edge. With the
                // title at top 100 and height 50, an offset of 75 gives 0.5 and 150 gives 1.0;
                // further scrolling pushes it past 1.
                float scrollY = (float) recyclerView.computeVerticalScrollOffset() / (headerTitleView.getTop() + headerTitleView.getHeight());
                updateToolbarAlpha(scrollY);
                updateTitle(scrollY);
            }
        });

        // Pulling down swaps back to the in-header title, undoing the swap that updateTitle makes
        // on every scroll.
        listView.setPullListener(new GarvifenListView.PullListener() {
            @Override
            public void onPull(float y) {
                titleView.setVisibility(View.INVISIBLE);
                headerTitleView.setVisibility(View.VISIBLE);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showAccountStatus(int status, int unpaidOrders) {
        openAccountButton.setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                openAccountButton.setText(getString(R.string.text_manage_status_no_login));
                break;
            case 1:
                openAccountButton.setText(getString(R.string.text_manage_status_open_account));
                break;
            case 2:
                openAccountButton.setText(getString(R.string.text_manage_status_continue_account));
                break;
            case 3:
                openAccountButton.setVisibility(View.GONE);
                break;
            case 4:
                // unpaidOrders is only formatted into the text for code 4.
                openAccountButton.setText(String.format(getString(R.string.text_manage_status_remit), unpaidOrders));
                break;
            default:
                break;
        }
        // A listener is attached for every code, but ActionListener has no branch for 3 or codes
        // outside 0 to 4, so those taps do nothing.
        openAccountButton.setOnClickListener(new ActionListener(status));
    }

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    /**
     * Positions the toolbar title from the header's current top. titleInToolbar is the gap that
     * centers the title in the app bar; once the header has moved up more than the bar height
     * minus that gap, the title is pinned there at 0.6 scale in black. Example: bar 56 and title
     * 20 give gap 18 and threshold 38, so a header top of -40 pins the title at -38, while -20
     * moves it to -20 and blends its color by the fraction.
     */
    private void updateTitle(float scrollY) {
        titleView.setVisibility(View.VISIBLE);
        headerTitleView.setVisibility(View.INVISIBLE);

        int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen
                .appbar_height);
        int titleInToolbar = (toolbarHeight - titleView.getHeight()) / 2;
        int translate = headerView.getTop();

        if (Math.abs(translate) > (toolbarHeight - titleInToolbar)) {
            titleView.setScaleX(0.6f);
            titleView.setScaleY(0.6f);
            titleView.setTranslationY(-(toolbarHeight - titleInToolbar));
            titleView.setTextColor(getResources().getColor(R.color.black));
        } else {
            titleView.setTranslationY(translate);
            float scale = 1.0f - scrollY;
            // Scales of 0.6 or less are not applied, so the title keeps its last larger scale
            // until the pinned branch sets 0.6 exactly.
            if (scale > 0.6f) {
                titleView.setScaleX(scale);
                titleView.setScaleY(scale);
            }
            int currentColor = (int) colorEvaluator.evaluate(scrollY, getResources().getColor(R
                    .color.white), getResources().getColor(R.color.black));
            titleView.setTextColor(currentColor);
        }


    }

    /**
     * Splits the fraction into three ranges: at 1 or above the toolbar is opaque with a black back
     * icon and gray divider, below 0 it is hidden with a white icon and transparent divider, and
     * in between only alpha and the icon change, so the divider keeps the color set by whichever
     * edge range ran last. A fraction of exactly 0 falls in the middle range.
     */
    private void updateToolbarAlpha(float alpha) {
        if (alpha >= 1.0f) {
            // toolbar background will be visible completely
            toolbarBackground.setAlpha(1.0f);
            // set the back button drawable to black
            backButton.setImageResource(R.drawable.bg_back_black_selector);
            // set the divider drawable to color'grayD'
            listDivider.setBackgroundColor(getResources().getColor(R.color.grayD));
            listDivider.setAlpha(1.0f);
        } else if (alpha < 0.0f) {
            // hide toolbar background
            toolbarBackground.setAlpha(0);
            // and the others
            backButton.setImageResource(R.drawable.bg_back_white_selector);
            listDivider.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            // switch the back button drawable past the halfway point, then fade in
            if (alpha > 0.5f) {
                backButton.setImageResource(R.drawable.bg_back_black_selector);
            } else {
                backButton.setImageResource(R.drawable.bg_back_white_selector);
            }
            toolbarBackground.setAlpha(alpha);
            listDivider.setAlpha(alpha);
        }
    }

    protected ManageListPresenter createManageListPresenter() {
        return new ManageListPresenter();
    }

    /**
     * The first load, and the only one passing true; the resumed flag stops the first onResume
     * from repeating it.
     */
    @Override
    protected void onPresenterCreated() {
        if (mPresenter != null) {
            ((ManageListPresenter) mPresenter).loadManageList(true);
        }
    }

    @Override
    public void showManageHeader(ManageListBean.TopInfo info) {
        headerView.setVisibility(View.VISIBLE);
        ImageView preview = (ImageView) headerView.findViewById(R.id.header_image);
        ImageLoader2.load(info.image, preview);
        openAccountButton = (Button) headerView.findViewById(R.id.btn_open_account);

        titleView.setText(info.title);
        headerTitleView.setText(info.title);
    }

    @Override
    public void showManageSubInfo(List<ManageListBean.SubInfo> infoList) {
        ViewGroup subInfoGroup = (ViewGroup) headerView.findViewById(R.id.ll_subinfo_group);
        subInfoGroup.removeAllViews();
        for (int i = 0; i < infoList.size(); i++) {
            ManageListBean.SubInfo subInfo = infoList.get(i);
            View itemView = View.inflate(ManageListActivity.this, R.layout
                    .list_header_subinfo_item, null);
            ImageView preview = (ImageView) itemView.findViewById(R.id.image);
            TextView title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView subTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            title.setText(subInfo.title);
            subTitle.setText(subInfo.subTitle);

            subInfoGroup.addView(itemView);
            ImageLoader2.load(subInfo.image, preview);
            //最后一个去掉分割符
            if (i == infoList.size() - 1) {
                itemView.findViewById(R.id.list_divider).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showManageList(List<ManageListBean.ProjectInfo> projectInfoList) {
        // Each load replaces the adapter's whole item list rather than appending to it.
        adapter.replaceItems(projectInfoList);
    }

    @Override
    public void showManageBottom(final ManageListBean.BottomInfo info) {
        footerView.setVisibility(View.VISIBLE);
        TextView leftText = (TextView) footerView.findViewById(R.id.tv_save_left_text);
        leftText.setText(info.title);
        TextView desText = (TextView) footerView.findViewById(R.id.tv_save_des_text);
        desText.setText(info.description);

        TextView cutomerPhone = (TextView) footerView.findViewById(R.id.custom_phone);

        ViewGroup titleLayout = (ViewGroup) footerView.findViewById(R.id.footer_title_group);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openWebInfo(ManageListActivity.this, info.openurl, info.title);
            }
        });

        if (TextUtils.isEmpty(info.description)) {
            desText.setVisibility(View.GONE);
        } else {
            desText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(info.title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }

        String phoneNumber = String.format(getString(R.string.text_customer_phone), customerServicePhone);
        // Finds the number inside the formatted text so that only that span is colored. Example:
        // if the format yields "Call 400-000-0000", start is 5 and end is 5 + 12 = 17.
        int start = phoneNumber.indexOf(customerServicePhone);
        int end = start + customerServicePhone.length();
        cutomerPhone.setText(TextStyleUtils.colorText(this, String.format(getString(R.string.text_customer_phone), customerServicePhone), start, end, R.color.blue5));
        cutomerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.dialPhone(ManageListActivity.this, customerServicePhone);
            }
        });
    }

    @Override
    public void refreshComplete() {
        listView.refreshComplete();
    }

    /**
     * Ends the pull indicator the same way refreshComplete does.
     */
    @Override
    public void hideRefreshingView() {
        listView.refreshComplete();
    }

    /**
     * Holds the status code current when showAccountStatus ran; each call attaches a new instance,
     * replacing the previous one.
     */
    private class ActionListener implements View.OnClickListener {
        private int actionType;

        public ActionListener(int actionType) {
            this.actionType = actionType;
        }

        @Override
        public void onClick(View v) {
            switch (actionType) {
                case 0://未登录
                    Intent intent = new Intent();
                    intent.setClassName(ManageListActivity.this, "com.garvifen.mobile.gblficc.content.ManageListActivity");
                    ExternalActivityLauncher.startRegister(ManageListActivity.this, intent);
                    break;
                case 1://去开户
                    ActivityRouter.openRegister(ManageListActivity.this, "");
                    // Codes 1 and 2 open the same register screen but log different event names;
                    // code 4 logs nothing.
                    EventTracker.trackEvent(ManageListActivity.this, "oversea_home_open_account_swipe");
                    break;
                case 2://继续开户
                    ActivityRouter.openRegister(ManageListActivity.this, "");
                    EventTracker.trackEvent(ManageListActivity.this, "oversea_home_open_account_2_click");
                    break;
                case 4://去打款
                    ActivityRouter.openOverseasFinance(ManageListActivity.this, 0);
                    break;
            }
        }
    }
}
