/*
 * Shows one order, identified by the KEY_ORDER_ID extra, inside a pull-to-refresh scroll view. The
 * detail is fetched through FundManager.getPolicyDetail on every onResume and on every pull. The
 * callback hides the loading dialog, ends the refresh and either binds the result or shows the
 * empty view. bindDetail fills the header texts and rebuilds one PolicyDetailItemView per item.
 * Through statusText it also sets up the action button, which opens nextHref or dials
 * servicePhone. The KEY_FROM extra helps decide whether the tips block appears.
 */
package com.garvifen.mobile.center.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMPolicyDetail;
import com.garvifen.mobile.center.datamodel.DMRPolicyDetail;
import com.garvifen.mobile.center.datamodel.PolicyItemData;
import com.garvifen.mobile.center.view.PolicyDetailItemView;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 保单详情
 */
public class PolicyDetailActivity extends Base implements PullToRefreshBase.OnRefreshListener {
    public static final String KEY_ORDER_ID = "key_order_id";
    private PullToRefreshScrollView scrollView;
    private LinearLayout contentLayout;
    private View emptyView;

    private TextView nameView;
    private TextView idView;
    private TextView stateView;
    private TextView actionButton;

    /**
     * bindDetail sets this and payClickListener reads it, so a tap before the first successful
     * load does nothing.
     */
    private String nextHref;
    private String orderId;

    private final String servicePhone = "400-000-0000";
    /**
     * Holds the KEY_FROM extra, which bindDetail compares with MyPolicyActivity.KEY_YICHUDAN.
     */
    private String fromSource;
    public static final String KEY_FROM = "key_from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_detail);

        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        nameView = (TextView) findViewById(R.id.txt_name);
        idView = (TextView) findViewById(R.id.txt_id);
        stateView = (TextView) findViewById(R.id.txt_state);
        actionButton = (TextView) findViewById(R.id.button);
        emptyView = findViewById(R.id.empty_data_view);

        setupActionBar();

        scrollView.setOnRefreshListener(this);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        fromSource = getIntent().getStringExtra(KEY_FROM);

        // The loading dialog shown here is hidden by either callback of loadDetail, which first
        // runs from onResume.
        showLoadingDialog(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded each time the screen comes back to the foreground, for example
        // after the page opened by payClickListener.
        loadDetail();
    }

    private void setupActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleText(getString(R.string.title_order_detail))
                .setShowDivider(false)
                .setBackIcon(R.drawable.ic_back_black_selector)
                .setBackgroundColor(R.color.common_dark_black)
                .setShowMenu(false);
        resetActionbar(config).setShowActionbarShadow(false);
    }

    private void loadDetail() {
        FundManager.getInstance().getPolicyDetail(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                // The cast assumes FundManager delivers a DMRPolicyDetail for this request.
                DMRPolicyDetail model = (DMRPolicyDetail) data;
                onDetailLoaded(model, errorDetected);
            }

            // This helper lives on the listener itself, so super.onSuccess calls
            // AopResponseListener's own implementation, after the views are bound.
            public void onDetailLoaded(DMRPolicyDetail detail, boolean errorDetected) {
                hideLoadingDialog();
                // The refresh is ended through a runnable posted on the scroll view with a 50 ms
                // delay rather than by a direct call.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.onRefreshComplete();
                    }
                }, 50);
                bindDetail(detail);
                super.onSuccess(detail, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                // On failure the empty view is shown, but content bound by an earlier load stays
                // in place.
                emptyView.setVisibility(View.VISIBLE);
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.onRefreshComplete();
                    }
                }, 50);
                // The model returned by the base listener is passed back unchanged.
                return super.onFailure(model);
            }
        }, orderId);
    }

    private void bindDetail(DMRPolicyDetail detail) {
        // A null data payload counts as empty and shows emptyView instead of the content.
        if (detail.getData() != null) {
            emptyView.setVisibility(View.GONE);
            findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
            // The tips block shows only when isPresenter() is false and KEY_FROM equals
            // KEY_YICHUDAN ("provided"). Nothing here hides it again, so it stays visible after
            // later reloads.
            if (!detail.getData().isPresenter() && !TextUtils.isEmpty(fromSource) && fromSource.equals(MyPolicyActivity.KEY_YICHUDAN)) {

                findViewById(R.id.ll_tips).setVisibility(View.VISIBLE);
            }

            DMPolicyDetail dmPolicyDetail = detail.getData();
            nameView.setText(dmPolicyDetail.getOrderName());
            // mypolicy_order_id is a format string that takes the order code as its argument.
            idView.setText(String.format(getString(R.string.mypolicy_order_id), dmPolicyDetail.getOrderCode()));
            stateView.setText(dmPolicyDetail.getOrderStatusMsg());
            // Besides returning the label, statusText changes the button's visibility and click
            // listener.
            actionButton.setText(statusText(dmPolicyDetail.getOrderStatus()));
            nextHref = dmPolicyDetail.getNextHref();

            List<PolicyItemData> items = dmPolicyDetail.getItems();
            // The list is cleared first so that repeated loads from onResume or a pull do not
            // stack duplicate item views.
            contentLayout.removeAllViews();
            for (PolicyItemData item : items) {
                PolicyDetailItemView itemView = new PolicyDetailItemView(this);
                // Each item view gets the orderId along with its own data.
                itemView.setData(item, orderId);
                contentLayout.addView(itemView);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private String statusText(String status) {
        String text = "";
        // A null or empty status gives an empty label and leaves the button's visibility and
        // listener as they were. The same holds for any status that none of the branches below
        // match.
        if (TextUtils.isEmpty(status)) {
            text = "";
        } else if (status.equalsIgnoreCase("success")) {
            text = "支付成功";
            actionButton.setVisibility(View.GONE);
        } else if (status.equalsIgnoreCase("pendingpay")) {
            text = "立即支付";
            actionButton.setOnClickListener(payClickListener);
            actionButton.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("repay")) {
            // repay shares payClickListener with pendingpay, so both labels lead to nextHref.
            text = "重新购买";
            actionButton.setOnClickListener(payClickListener);
            actionButton.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("contact")) {
            text = "联系客服";
            actionButton.setVisibility(View.VISIBLE);
            // Each bind creates a new listener, and setOnClickListener replaces whichever listener
            // the button had before.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.dialPhone(PolicyDetailActivity.this, servicePhone);
                }
            });
        }

        return text;
    }

    /**
     * Kept as a field so that the pendingpay and repay branches share one instance.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If nextHref is null or empty, the tap does nothing.
            if (!TextUtils.isEmpty(nextHref)) {
                AppNavigator.openWebInfoUrl(PolicyDetailActivity.this, nextHref);
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull reuses the same request as onResume, and that request's callbacks end the
        // refresh.
        loadDetail();
    }
}
