/*
 * Builds the same header, footer and project list as ManageListActivity behind a standard titled
 * app bar, driven by a ManageListPresenter through the ManageView callbacks. onCreate logs a
 * warning, sets up the views and then calls finish at its end. Data loads once in
 * onPresenterCreated and on each pull; this class adds no reload on resume. Scrolling calls show
 * or hide methods for a floating view depending on direction instead of fading a toolbar, and the
 * floatingShown flag records which one was last requested.
 */
package com.garvifen.mobile.gblficc.content;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.framework.util.DensityUtils2;
import com.garvifen.framework.util.Logger;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.ManageListBean;
import com.garvifen.mobile.gblficc.content.adapter.ManageListAdapter;
import com.garvifen.mobile.gblficc.content.presenter.ManageListPresenter;
import com.garvifen.mobile.gblficc.util.ActivityRouter;
import com.garvifen.mobile.gblficc.util.ExternalActivityLauncher;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SetupActivity extends BaseActivity implements ManageContract.ManageView {

    /**
     * Appears in the footer's highlighted phone text and is what the dialer receives on tap.
     */
    private static final String customerServicePhone = "400-000-0000";
    private GarvifenListView listView;
    private ManageListAdapter adapter;
    private View headerView;
    private View footerView;
    private Button openAccountButton;
    private TextView floatingView;
    private TextView headerTitleView;
    /**
     * True after showFloatingView was last requested and false after hideFloatingView, so the
     * scroll listener triggers each transition once instead of on every scroll event.
     */
    private boolean floatingShown;

    @Override
    protected BasePresenter2 createPresenter() {
        return createManageListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        // Uses the shared toolbar helper with the header title string, giving this screen a
        // standard app bar.
        setAppbar(new ToolbarHelper.Builder(this).setTitleResId(R.string.text_manage_header_title).build());


        Logger.logWarn("startSetUpPluginService", "startSetUpPluginService success plugin");

        setUpViews();

        finish();

    }

    public void setUpViews() {


        adapter = new ManageListAdapter(this);

        // HEADER
        headerView = View.inflate(SetupActivity.this, R.layout.list_manage_header, null);
        headerTitleView = (TextView) headerView.findViewById(R.id.tv_title);

        listView = (GarvifenListView) findViewById(R.id.list);
        listView.setWrapperAdapter(adapter);

        listView.addHeaderView(headerView);

        // FOOTER
        footerView = View.inflate(SetupActivity.this, R.layout.list_manage_footer, null);
        listView.addFooterView(footerView);

        // A pull reloads with false; only the first load in onPresenterCreated passes true.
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
                // Opens the detail screen for the tapped item's sid; unlike the list activity, the
                // click is not logged.
                ActivityRouter.openManageDetail(SetupActivity.this, String.valueOf(pinfo.sid));
            }
        });

        listView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Shows only while scrolling down past the header title's bottom edge, and hides
                // only while scrolling up with the offset at or inside that edge. Example: with
                // the edge at 150, dy 10 at offset 200 shows it, and dy -10 at offset 200 does
                // nothing until the offset falls to 150 or less.
                if (recyclerView.computeVerticalScrollOffset() > headerTitleView.getTop() + headerTitleView.getHeight()) {
                    if (dy > 0 && !SetupActivity.this.floatingShown) {
                        showFloatingView();
                        SetupActivity.this.floatingShown = true;
                    }
                } else if (dy < 0 && SetupActivity.this.floatingShown) {
                    hideFloatingView();
                    SetupActivity.this.floatingShown = false;
                }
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
                openAccountButton.setText(String.format(getString(R.string.text_manage_status_remit), unpaidOrders));
                break;
            default:
                break;
        }
        // Attached for every code; ActionListener ignores 3 and codes outside 0 to 4.
        openAccountButton.setOnClickListener(new ActionListener(status));
    }

    @Override
    public void showManageHeader(ManageListBean.TopInfo info) {
        ImageView preview = (ImageView) headerView.findViewById(R.id.header_image);
        ImageLoader2.load(info.image, preview);
        headerView.setVisibility(View.VISIBLE);
        openAccountButton = (Button) headerView.findViewById(R.id.btn_open_account);
    }

    /**
     * Makes the view visible and animates its translation back to 0, its laid-out position.
     */
    private void showFloatingView() {
        floatingView.setVisibility(View.VISIBLE);
        floatingView.clearAnimation();
        floatingView.animate().translationY(0).start();
    }

    private void hideFloatingView() {
        // Slides the view 40 dp below its laid-out position, converted to pixels for the screen
        // density; visibility is left as it is.
        floatingView.clearAnimation();
        floatingView.animate().translationY(DensityUtils2.dp2px(this, 40)).start();
    }

    protected ManageListPresenter createManageListPresenter() {
        return new ManageListPresenter();
    }

    /**
     * The first load, and the only one that passes true.
     */
    @Override
    protected void onPresenterCreated() {
        ((ManageListPresenter) mPresenter).loadManageList(true);
    }

    @Override
    public void showManageSubInfo(List<ManageListBean.SubInfo> infoList) {
        ViewGroup subInfoGroup = (ViewGroup) headerView.findViewById(R.id.ll_subinfo_group);
        subInfoGroup.removeAllViews();
        for (int i = 0; i < infoList.size(); i++) {
            ManageListBean.SubInfo subInfo = infoList.get(i);
            View itemView = View.inflate(SetupActivity.this, R.layout.list_header_subinfo_item, null);
            ImageView preview = (ImageView) itemView.findViewById(R.id.image);
            TextView title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView subTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            ImageLoader2.load(subInfo.image, preview);
            title.setText(subInfo.title);
            subTitle.setText(subInfo.subTitle);

            subInfoGroup.addView(itemView);
            //最后一个去掉分割符
            if (i == infoList.size() - 1) {
                itemView.findViewById(R.id.list_divider).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showManageList(List<ManageListBean.ProjectInfo> projectInfoList) {
        // Replaces the whole item list on each load.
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

        String phoneNumber = String.format(getString(R.string.text_customer_phone), customerServicePhone);
        // Locates the number inside the formatted line so only those characters are colored; with
        // "Call 400-000-0000" the span runs from 5 to 17.
        int start = phoneNumber.indexOf(customerServicePhone);
        int end = start + customerServicePhone.length();
        cutomerPhone.setText(buildHighlightedText(String.format(getString(R.string.text_customer_phone), customerServicePhone), start, end, R.color.blue5));
        cutomerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.dialPhone(SetupActivity.this, customerServicePhone);
            }
        });
    }

    /**
     * Colors text from start up to but not including end with the resource color;
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary from taking the color.
     */
    private SpannableString buildHighlightedText(String text, int start, int end, int colorId) {
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(colorId));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void refreshComplete() {
        listView.refreshComplete();
    }

    /**
     * Holds the status from the showAccountStatus call that created it; unlike the list activity,
     * code 0 passes no intent to the register launcher and no branch logs an event.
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
                    ExternalActivityLauncher.startRegister(SetupActivity.this, null);
                    break;
                case 1://去开户
                    ActivityRouter.openRegister(SetupActivity.this, "");
                    break;
                case 2://继续开户
                    ActivityRouter.openRegister(SetupActivity.this, "");
                    break;
                case 4://去打款
                    ActivityRouter.openOverseasFinance(SetupActivity.this, 0);
                    break;
            }
        }
    }
}
