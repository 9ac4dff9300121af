/*
 * Shows the user's integral orders in a paged list, filtered by one of four status tabs, with
 * pull-down refresh and pull-up paging. init wires the tabs and the list, then highlights the
 * first tab. onResume calls request(), so the list is reloaded from page 1 at first launch and on
 * every return to the activity. A tab click sets orderStatus, clears the adapter, moves the
 * highlight and calls request() again. orderStatus is shared state: request() turns it into the
 * filter parameter, and showEmptyView uses it to choose the empty-state wording and button. The
 * response listener converts each page and hands it to the adapter.
 */
package com.garvifen.mobile.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.BasePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.mall.adapter.IntegralOrderAdapter;
import com.garvifen.mobile.mall.converter.IntegralOrdersConvert;
import com.garvifen.mobile.mall.datamodel.IntegralOrdersAllDataModel;
import com.garvifen.mobile.mall.viewmodel.IntegralOrderItenViewModel;
import com.garvifen.mobile.manager.MallDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_integral_orders)
public class IntegralOrderActivity extends MallBaseActivity
        implements View.OnClickListener, OnLastItemVisibleListener, OnRefreshListener2<ListView> {

    @ViewById
    PullToRefreshListView pullToRefreshListView;

    @ViewById
    View integral_all_order;

    @ViewById
    ImageView integral_all_order_img;

    @ViewById
    View integral_waite_order;

    @ViewById
    ImageView integral_waite_order_img;

    @ViewById
    View integral_send_order;

    @ViewById
    ImageView integral_send_order_img;

    @ViewById
    View integral_complite_order;

    @ViewById
    ImageView integral_complite_order_img;

    @ViewById
    View integral_order_empty_view;

    @ViewById
    TextView integral_order_empty_text;

    @ViewById
    Button integral_order_empty_btn;

    FengjrNormalLoadingFooterLayout footerLayout;

    PagingHelper2 mPageLoader;

    IntegralOrderAdapter mAdapter;

    List<IntegralOrderItenViewModel> viewModelItems;

    PagingParams pageLoadParam = PagingParams.newInstance();

    private ListView mList;

    /**
     * -1 全部 2 待发货
     * 3 已发货 4 已完成
     **/
    private int orderStatus = -1;

    AopResponseListener<IntegralOrdersAllDataModel> dataModelResponseListener = new
            AopResponseListener<IntegralOrdersAllDataModel>() {

            @Override
            public void onSuccess(IntegralOrdersAllDataModel response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                // The refresh indicator is ended before any early return, so every success path
                // stops the pull animation.
                pullToRefreshListView.onRefreshComplete();
                IntegralOrderActivity.this.hideLoadingDialog();
                if (response == null) {
                    showEmptyView();
                    return;
                }
                if (response.getData() == null) {
                    showEmptyView();
                    return;
                }
                // The total is stored before the results are checked, so isLastPage can use it in
                // onPullUpToRefresh.
                mPageLoader.setTotalSize(response.getData().getTotalSize());
                if (response.getData().getResults() == null) {
                    showEmptyView();
                    return;
                }
                if (response.getData().getResults().size() == 0) {
                    showEmptyView();
                } else {
                    showContentView();
                }
                // viewModelItems is a buffer reused for each page. It is cleared so that only this
                // response's converted rows are passed to addMoreData.
                if (viewModelItems != null) {
                    viewModelItems.clear();
                }
                IntegralOrdersConvert.ConvertToIntegralOrderViewModel(response.getData().getResults(), viewModelItems);
                mAdapter.addMoreData(viewModelItems);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                pullToRefreshListView.onRefreshComplete();
                IntegralOrderActivity.this.hideLoadingDialog();
                // A failed request with no rows loaded shows the same empty view as an empty result,
                // worded for the current orderStatus.
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    showEmptyView();
                }
                return super.onFailure(error);
            }

            @Override
            public void onUserNotLogin() {
                // The not-logged-in path also hides the dialog and ends the pull, so neither is
                // left running.
                super.onUserNotLogin();
                IntegralOrderActivity.this.hideLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
            }
        };

    @AfterViews
    void init() {
        initActionBar(R.string.mall_integral_order_title, R.string.mall_home_nav, getWindow().getDecorView());
        mList = pullToRefreshListView.getRefreshableView();
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The cast assumes the library footer is a FengjrNormalLoadingFooterLayout; any other type
        // throws ClassCastException.
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        if (viewModelItems == null) {
            viewModelItems = new ArrayList<IntegralOrderItenViewModel>();
        }
        // The adapter must exist before the first request() in onResume, because bind receives it.
        mAdapter = new IntegralOrderAdapter(IntegralOrderActivity.this);
        setViewOnclickListener();
        // Index 0 is the "all" tab, which matches the starting orderStatus of -1.
        onBtnClickChanged(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. Coming back after the empty button opens the
        // mall home therefore re-requests page 1 for the current orderStatus.
        request();
        showLoadingDialog(R.string.loading);
    }

    final void showContentView() {
        pullToRefreshListView.setVisibility(View.VISIBLE);
        integral_order_empty_view.setVisibility(View.GONE);
    }

    final void showEmptyView() {
        // Only -1, 2, 3 and 4 are handled. Any other value leaves the previous text and button
        // state, but the empty view is still shown below.
        switch (orderStatus) {
            case -1:
                // Only the "all" status shows the button, and its click listener is set here, when
                // it is first needed.
                integral_order_empty_btn.setVisibility(View.VISIBLE);
                integral_order_empty_btn.setOnClickListener(this);
                integral_order_empty_text.setText(getString(R.string.integral_order_empty_all_text));
                break;
            case 2:
                integral_order_empty_text.setText(getString(R.string.integral_order_empty_waite_text));
                integral_order_empty_btn.setVisibility(View.GONE);
                break;
            case 3:
                integral_order_empty_text.setText(getString(R.string.integral_order_empty_send_text));
                integral_order_empty_btn.setVisibility(View.GONE);
                break;
            case 4:
                integral_order_empty_text.setText(getString(R.string.integral_order_empty_finished_text));
                integral_order_empty_btn.setVisibility(View.GONE);
                break;
        }
        pullToRefreshListView.setVisibility(View.GONE);
        integral_order_empty_view.setVisibility(View.VISIBLE);
    }

    private void setViewOnclickListener() {
        integral_all_order.setOnClickListener(this);
        integral_waite_order.setOnClickListener(this);
        integral_send_order.setOnClickListener(this);
        integral_complite_order.setOnClickListener(this);
    }

    /**
     * Resets to the first page with 10 per page. Only statuses other than -1 put an orderStatus
     * entry, and "version" is put as "1.0" on every call. The PagingHelper2 is created once and
     * rebound on each call.
     */
    private void request() {
        // clear() runs first, so an orderStatus entry put for an earlier tab does not carry over.
        // For example, after the waiting tab sends "orderStatus"="2", switching to the all tab
        // (-1) puts no entry.
        pageLoadParam.clear();
        pageLoadParam.resetPage();
        pageLoadParam.setPageSize(10);
        if (orderStatus != -1) {
            pageLoadParam.put("orderStatus", String.valueOf(orderStatus));
        }
        pageLoadParam.put("version", "1.0");
        // Unlike the page number, the helper is created only once; each call rebinds it to the
        // reset parameters.
        if (mPageLoader == null) {
            mPageLoader = PagingHelper2.newInstance();
        }
        mPageLoader.bind(mList, mAdapter, pageLoadParam, null);
        mPageLoader.load(new BasePageRequest() {
            @Override
            public void sendRequest() {
                MallDataManager.getInstance(IntegralOrderActivity.this).requestIntegralOrders(dataModelResponseListener, pageLoadParam);
            }
        }, true);
    }

    @Override
    public void onLastItemVisible() {}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The "no more data" footer is reset because request() starts again at the first page.
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mPageLoader != null) {
            // On the last page nothing is requested. The footer shows "no more data" and the
            // pull-up indicator is ended after a 50 ms post.
            if (mPageLoader.isLastPage()) {
                footerLayout.setNoMoreData(true);
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 50);
            } else {
                mPageLoader.loadNextPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab sets the status that request() and showEmptyView read, then passes its view
        // index to reloadData: all → -1/0, waiting → 2/1, sent → 3/2, completed → 4/3.
        switch (v.getId()) {
            case R.id.integral_all_order:
                orderStatus = -1;
                reloadData(0);
                break;
            case R.id.integral_waite_order:
                orderStatus = 2;
                reloadData(1);
                break;
            case R.id.integral_send_order:
                orderStatus = 3;
                reloadData(2);
                break;
            case R.id.integral_complite_order:
                orderStatus = 4;
                reloadData(3);
                break;
            case R.id.integral_order_empty_btn:
                // The empty button is visible only for the "all" status (see showEmptyView).
                startActivity(new Intent(IntegralOrderActivity.this, MallHomeActivity_.class));
                break;
        }
    }

    /**
     * The adapter is cleared before the new request, so rows from the previous tab are not left
     * showing while the new status loads.
     */
    private void reloadData(int viewIndex) {
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        onBtnClickChanged(viewIndex);
        request();
    }

    /**
     * Exactly one of the four tab images gets the selected drawable. An index outside 0–3 leaves
     * all four unchanged.
     */
    private void onBtnClickChanged(int viewIndex) {
        switch (viewIndex) {
            case 0:
                integral_all_order_img.setImageResource(R.drawable.integral_order_title_selected);
                integral_waite_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_send_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_complite_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                break;
            case 1:
                integral_all_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_waite_order_img.setImageResource(R.drawable.integral_order_title_selected);
                integral_send_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_complite_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                break;
            case 2:
                integral_all_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_waite_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_send_order_img.setImageResource(R.drawable.integral_order_title_selected);
                integral_complite_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                break;
            case 3:
                integral_all_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_waite_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_send_order_img.setImageResource(R.drawable.integral_order_title_unselected);
                integral_complite_order_img.setImageResource(R.drawable.integral_order_title_selected);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener field is nulled after teardown so the activity stops holding it.
        dataModelResponseListener = null;
    }
}
