/*
 * Shows a paged list of integral orders that the user filters by status through four tab layouts,
 * each with its own indicator image. onCreate binds the views, registers this activity as the
 * list's load listener, wires the tab clicks and marks the all-orders tab; onPresenterCreated then
 * sends the first request. Every request goes through DuihuanRecordPresenter.requestOrderList with
 * the shared pageIndex, pageSize and orderStatus fields. The answer comes back in
 * updateDuihuanRecord, which reads pageIndex to decide between replacing and appending rows and
 * then fits the empty view's text and button to the current status.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.IntegralOrdersAllDataModel;
import com.garvifen.mobile.mall.presenter.DuihuanRecordPresenter;
import com.garvifen.mobile.mall.view.IDuihuanRecordView;
import com.garvifen.mobile.mall.view.MallActionBar;
import com.garvifen.mobile.mall.view.impl.adapter.DuihuanRecordAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DuihuanRecordActivity extends BaseActivity implements View.OnClickListener, IDuihuanRecordView, HeaderFooterAdapter {

    @BindView(R.id.garvifenListView)
    GarvifenListView garvifenListView;

    @BindView(R.id.integral_all_order)
    LinearLayout llAllOrder;

    @BindView(R.id.integral_waite_order)
    LinearLayout llWaitOrder;

    @BindView(R.id.integral_send_order)
    LinearLayout llSendOrder;

    @BindView(R.id.integral_complite_order)
    LinearLayout llCompleteOrder;

    @BindView(R.id.integral_complite_order_img)
    ImageView imgCompleteOrder;
    @BindView(R.id.integral_send_order_img)
    ImageView imgSendOrder;
    @BindView(R.id.integral_waite_order_img)
    ImageView imgWaitOrder;
    @BindView(R.id.integral_all_order_img)
    ImageView imgAllOrder;
    @BindView(R.id.integral_order_empty_view)
    View emptyViewContent;

    @BindView(R.id.integral_order_empty_text)
    TextView tvEmtpy;

    @BindView(R.id.integral_order_empty_btn)
    Button btnGuang;

    DuihuanRecordAdapter adapter;

    /**
     * Indicator image of the tab currently shown as selected; onClick unselects it before picking
     * the next one, so only one indicator is lit at a time.
     */
    ImageView selectedIndicator;
    /**
     * Page number of the latest request, starting at 1; updateDuihuanRecord treats a response as a
     * fresh first page only while this is 1, so every refresh and filter change resets it before
     * requesting.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Status code sent with each request, one of the TYPE_ORDERSTATUS constants; updateEmptyView
     * also switches on it.
     */
    int orderStatus = TYPE_ORDERSTATUS_ALL;


    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Factory kept apart from createPresenter so a subclass can return its own
     * DuihuanRecordPresenter; every cast of mPresenter in this class depends on that type.
     */
    protected DuihuanRecordPresenter newPresenter() {
        return new DuihuanRecordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mall_trade_order_list);
        setAppbar(MallActionBar.create(this, R.string.mall_integral_order_title));
        // The layout must already be set here, because ButterKnife.bind looks the annotated views
        // up in it.
        ButterKnife.bind(this);
        adapter = new DuihuanRecordAdapter(this);
        garvifenListView.setAdapter(adapter);
        // Hands this activity to the list as its load listener, so the list calls onRefresh and
        // onLoadMore below.
        garvifenListView.setLoadListener2(this);

        llAllOrder.setOnClickListener(this);
        llWaitOrder.setOnClickListener(this);
        llSendOrder.setOnClickListener(this);
        llCompleteOrder.setOnClickListener(this);

        btnGuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DuihuanRecordActivity.this, MallShopHomeActivity.class);
                startActivity(intent);
            }
        });

        imgAllOrder.setSelected(true);
        selectedIndicator = imgAllOrder;
    }

    /**
     * Loads page 1 of all orders once the presenter exists; the cast only holds for the presenter
     * returned by newPresenter.
     */
    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        ((DuihuanRecordPresenter) mPresenter).requestOrderList(pageIndex, pageSize, orderStatus);

    }

    /**
     * Advances to the next page with the same status; because pageIndex is then above 1, the
     * response is appended.
     */
    @Override
    public void onLoadMore(PtrFrameLayout frame) {
        pageIndex++;

        ((DuihuanRecordPresenter) mPresenter).requestOrderList(pageIndex,pageSize,orderStatus);
    }

    /**
     * Restarts at page 1, so the response replaces the adapter's rows instead of adding to them.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        pageIndex = 1;

        ((DuihuanRecordPresenter) mPresenter).requestOrderList(pageIndex, pageSize, orderStatus);

    }

    /**
     * Status codes passed to requestOrderList and matched in updateEmptyView; the all-orders tab
     * uses -1.
     */
    public static final int TYPE_ORDERSTATUS_ALL = -1;
    public static final int TYPE_ORDERSTATUS_COMPLETE = 4;
    public static final int TYPE_ORDERSTATUS_WAIT = 2;
    public static final int TYPE_ORDERSTATUS_SEND = 3;

    @Override
    public void onClick(View v) {
        // Clears the old indicator first; if the id matched no case, the same indicator would be
        // reselected and the current status reloaded.
        selectedIndicator.setSelected(false);
        switch (v.getId()) {
            case R.id.integral_all_order:
                selectedIndicator = imgAllOrder;
                orderStatus = TYPE_ORDERSTATUS_ALL;
                break;

            case R.id.integral_waite_order:
                selectedIndicator = imgWaitOrder;
                orderStatus = TYPE_ORDERSTATUS_WAIT;
                break;

            case R.id.integral_send_order:
                selectedIndicator = imgSendOrder;
                orderStatus = TYPE_ORDERSTATUS_SEND;
                break;

            case R.id.integral_complite_order:
                selectedIndicator = imgCompleteOrder;
                orderStatus = TYPE_ORDERSTATUS_COMPLETE;
                break;
        }
        selectedIndicator.setSelected(true);
        // A new filter always starts from page 1 so its first response replaces the previous tab's
        // rows.
        pageIndex = 1;
        ((DuihuanRecordPresenter) mPresenter).requestOrderList(pageIndex, pageSize, orderStatus);
    }


    @Override
    public void updateDuihuanRecord(IntegralOrdersAllDataModel model) {

        garvifenListView.finishLoad();

        // Page 1 replaces the adapter contents and later pages append, so rows accumulate across
        // load-more calls.
        if (1 == pageIndex) {
            adapter.setData(model.getData().getResults());
        } else {
            adapter.addData(model.getData().getResults());
        }

        // 当数量等于总数时
        if (adapter.getItemCount() == model.getData().getTotalSize()) {
            // With a total of 23 and page size 10, the count goes 10, 20, 23, and only the third
            // response turns load-more off.
            garvifenListView.setNoMoreData(true);
        } else {
            garvifenListView.setNoMoreData(false);
        }

        // Visibility follows the accumulated count, not this page alone, so an empty later page
        // keeps the empty view hidden.
        if (adapter.getItemCount() == 0) {
            emptyViewContent.setVisibility(View.VISIBLE);
        } else {
            emptyViewContent.setVisibility(View.GONE);
        }

        // Text and button are refreshed on every response, even while the empty view is hidden, so
        // they already match the tab if it appears.
        updateEmptyView();
    }

    /**
     * Picks the empty-state text for the current status; only the all-orders case shows the button
     * that opens MallShopHomeActivity.
     */
    private void updateEmptyView() {
        switch(orderStatus){
            case TYPE_ORDERSTATUS_ALL:
                btnGuang.setVisibility(View.VISIBLE);
                tvEmtpy.setText(getString(R.string.integral_order_empty_all_text));
                break;

            case TYPE_ORDERSTATUS_WAIT:
                tvEmtpy.setText(getString(R.string.integral_order_empty_waite_text));
                btnGuang.setVisibility(View.GONE);
                break;

            case TYPE_ORDERSTATUS_SEND:
                tvEmtpy.setText(getString(R.string.integral_order_empty_send_text));
                btnGuang.setVisibility(View.GONE);
                break;

            case TYPE_ORDERSTATUS_COMPLETE:
                tvEmtpy.setText(getString(R.string.integral_order_empty_finished_text));
                btnGuang.setVisibility(View.GONE);
                break;
        }
    }
}
