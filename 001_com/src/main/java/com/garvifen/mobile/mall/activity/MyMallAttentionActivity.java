/*
 * Shows the user's followed mall items in a pull-to-refresh list and lets an item be unfollowed
 * after a confirm dialog. onResume and pull-down call request(), which resets the shared
 * pageLoadParam and binds a new PagingHelper2 whose sendRequest asks MallDataManager for the list.
 * dataModelResponseListener turns each page into view models for the adapter and switches between
 * the list and the empty view. Unfollowing runs from the adapter callback to the dialog listener,
 * then requestCancelAttontion posts on EventBus, and onEventMainThread reloads and drops the row
 * by removeId. init must run before onResume, since request() uses the mList and mAdapter it sets.
 */
package com.garvifen.mobile.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.BasePageRequest;
import com.garvifen.event.request.MallAttontionCancelRequest;
import com.garvifen.event.response.MallAttentionCancelResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.mall.adapter.MallAttontionListAdapter;
import com.garvifen.mobile.mall.converter.MallAttiontionConvert;
import com.garvifen.mobile.mall.datamodel.MallAttontionAllDataModel;
import com.garvifen.mobile.mall.viewmodel.MallAttontionItemViewModel;
import com.garvifen.mobile.manager.MallDataManager;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Screen listing the user's followed mall items, loaded ten per page through PagingHelper2 and
 * reloaded from the first page on every resume.
 */
@EActivity(R.layout.wt_my_mall_attontion)
public class MyMallAttentionActivity extends MallBaseActivity implements
        View.OnClickListener,
        MallAttontionListAdapter.OnItemStatusChangedLisenter,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewById
    View mall_attontion_empty_view;
    @ViewById
    TextView mall_attontion_empty_btn;
    @ViewById
    PullToRefreshListView pullToRefreshListView;
    /**
     * Cast from the list's footer in init; its no-more-data flag is cleared on pull-down and set
     * when pull-up reaches the last page.
     */
    FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * Reused buffer that only ever holds the page last converted in onSuccess.
     */
    List<MallAttontionItemViewModel> viewModels;

    /**
     * Replaced on every request(), so pull-up always pages the latest loader; null until the first
     * request, which onPullUpToRefresh checks.
     */
    PagingHelper2 mPageLoader;
    /**
     * One instance shared by request() and sendRequest; reset and refilled with page size 10 and a
     * version of 1.0 before each reload.
     */
    PagingParams pageLoadParam = PagingParams.create();

    MallAttontionListAdapter mAdapter;

    private ListView mList;
    /**
     * Target of the last unfollow sent, read back when the response arrives; a second unfollow
     * sent before that response overwrites it.
     */
    private String removeId;

    /**
     * Runs once the views are bound, wiring list and listeners and creating the adapter that
     * request() binds to the loader.
     */
    @AfterViews
    void init() {
        initActionBar(R.string.mall_attontion_title, R.string.mall_home_nav, getWindow().getDecorView());

        // Keeps an existing list if init runs again, rather than replacing it.
        if (viewModels == null) {
            viewModels = new ArrayList<MallAttontionItemViewModel>();
        }

        mList = pullToRefreshListView.getRefreshableView();
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList.setBackgroundColor(Color.parseColor("#efefef"));

        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        //默认设置没有更多数据标识
        footerLayout.setNoMoreData(false);

        mAdapter = new MallAttontionListAdapter(this, this);

        mall_attontion_empty_btn.setOnClickListener(this);
        //click item
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's view model is read from the tag on the clicked row view, not looked up
                // by position; its target builds the product page URL.
                MallAttontionItemViewModel viewModel = (MallAttontionItemViewModel) view.getTag(R.id.mall_my_attontion_item_data_tag);
                String url = H5Urls.getInstance().getMallProductUrl(viewModel.getTarget());
                PageRouter.routePage(MyMallAttentionActivity.this, url, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from the first page, including the first start and returning from a
        // product page.
        request();
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void onItemStatusCanceled(View itemView, MallAttontionItemViewModel viewModel) {
        // A null view model opens no dialog; otherwise the dialog's listener keeps this item for
        // the OK click.
        if (viewModel != null) {
            showCustomNormalDlg(new CustomNormalActionListener(viewModel),
                    getString(R.string.my_attontion_cancel),
                    "确定", "取消");
        }
    }

    /**
     * 请求取关
     *
     * @param removeId
     */
    final void requestCancelAttontion(String removeId) {
        // Stored so onEventMainThread knows which row to drop.
        this.removeId = removeId;
        MallAttontionCancelRequest request = new MallAttontionCancelRequest(this, removeId);
        request.ext(user());
        request.add("version", "1.0");
        EventBus.getDefault().post(request);
    }

    /**
     * EventBus delivers the unfollow result here on the main thread; it hides the loading dialog
     * that the OK click showed.
     */
    public void onEventMainThread(MallAttentionCancelResponse response) {
        hideLoadingDialog();
        // Only when handleError returns true is the list reloaded and the row removed locally.
        if (handleError(response)) {
            request();
            if (!TextUtils.isEmpty(removeId)) {
                mAdapter.remove(removeId);
            }
        }
    }

    /**
     * Each call starts over: paging is reset to a page size of 10 and a new PagingHelper2 is bound,
     * discarding the previous loader's page position.
     */
    private void request() {
        pageLoadParam.reset();
        pageLoadParam.setPageSize(10);
        pageLoadParam.addParam("version", "1.0");
        // A fresh helper each time, so a reload never keeps the previous loader's page position.
        mPageLoader = PagingHelper2.create();
        mPageLoader.bind(mList, mAdapter, pageLoadParam, null);
        mPageLoader.startLoad(new BasePageRequest() {

            @Override
            public void sendRequest() {
                MallDataManager.getInstance(MyMallAttentionActivity.this).requestAttentionList(dataModelResponseListener, pageLoadParam);
            }
        }, true);
    }

    /**
     * Left empty: more pages are requested by pull-up, not by reaching the last row.
     */
    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts again from page one, so the no-more-data mark is cleared first.
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (mPageLoader != null) {
            // At the last page nothing is requested; onRefreshComplete is posted 50 ms later
            // rather than called inside this callback, to end the pull-up state.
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

    AopResponseListener<MallAttontionAllDataModel> dataModelResponseListener = new AopResponseListener<MallAttontionAllDataModel>() {
        @Override
        public void onSuccess(MallAttontionAllDataModel model, boolean errorDetected) {
            super.onSuccess(model, errorDetected);
            hideLoadingDialog();

            // Ends the refresh state before any early return, so a null model does not leave the
            // list spinning.
            pullToRefreshListView.onRefreshComplete();
            if (model == null) {
                showEmptyView();
                return;
            }
            if (model.getData() == null) {
                showEmptyView();
                return;
            }
            // The total is recorded before results are checked, so paging gets it even when the
            // results list is null.
            mPageLoader.setTotalSize(model.getData().getTotalSize());
            if (model.getData().getResults() == null) {
                showEmptyView();
                return;
            }
            // A page with zero results shows the empty view whichever page it is.
            if (model.getData().getResults().size() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }

            // viewModels holds only the page just received, and addMoreData appends it to what the
            // adapter already shows, or puts a first page in their place.
            if (viewModels != null) {
                viewModels.clear();
            }

            // Fills viewModels from the raw results; the adapter then receives the converted page.
            MallAttiontionConvert.ConvertToMallAttontionItemViewModels(model.getData().getResults(), viewModels);
            mAdapter.addMoreData(viewModels);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
            pullToRefreshListView.onRefreshComplete();
            hideLoadingDialog();
            // A failed load shows the empty view only when no rows are listed yet.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                showEmptyView();
            }
            return super.onFailure(response);
        }

        @Override
        public void onUserNotLogin() {
            // Hides the loading dialog before the base class handles the logged-out case.
            hideLoadingDialog();
            super.onUserNotLogin();
        }
    };

    /**
     * Each of the two view switches sets both views, so only the list or only the empty view is
     * ever visible.
     */
    final void showEmptyView() {
        mall_attontion_empty_view.setVisibility(View.VISIBLE);
        pullToRefreshListView.setVisibility(View.GONE);
    }

    private void showContentView() {
        pullToRefreshListView.setVisibility(View.VISIBLE);
        mall_attontion_empty_view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; here only the empty-view button is handled,
        // opening MallHomeActivity_.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mall_attontion_empty_btn:
                startActivity(new Intent(this, MallHomeActivity_.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener so it is not kept past destroy.
        dataModelResponseListener = null;
    }


    //定义点击取关按钮回调回调事件
    private class CustomNormalActionListener implements View.OnClickListener {

        private MallAttontionItemViewModel viewModel;

        public CustomNormalActionListener(MallAttontionItemViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    requestCancelAttontion(viewModel.getTarget());
                    showLoadingDialog(R.string.loading);
                    hideCustomNormalDialog();
                    break;

                case R.id.cancel:
                    hideCustomNormalDialog();
                    break;

                default:
                    break;
            }
        }
    }
}
