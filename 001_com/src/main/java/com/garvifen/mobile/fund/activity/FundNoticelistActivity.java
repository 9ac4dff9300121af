/*
 * Shows a paged, pull-to-refresh list of fund notices, each row showing one notice's text. After
 * the views are bound, init reads the fund id extra, sets the title, builds the list with a header
 * row and the adapter, then calls request. request resets the paging parameters and binds a new
 * PagingHelper2 whose request sends createNoticeListRequest through FundManager to
 * dataModelResponseListener. Pull-down sets needResetData so the listener clears old rows before
 * adding results, while pull-up loads the next page unless the pager reports the last page. The
 * listener hides the loading view, passes the total size to the pager and toggles the empty-data
 * text.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRnoticeList;
import com.garvifen.mobile.fund.datamodel.DMnoticeListItemData;
import com.garvifen.mobile.fund.request.FundRequestFactory;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.frag_current_trade_list)
public class FundNoticelistActivity extends Base implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = "FundNoticelistActivity";

    @ViewById
    PullToRefreshListView pullToRefreshListView;

    @ViewById
    GarvifenLoadingView loadingView;

    @ViewById
    TextView emptyDataView;

    NoticeListAdapter mAdapter;

    ListView mList;

    /**
     * Key of the Intent extra that getFundId reads, so a caller must put the fund id under this
     * key.
     */
    private static final String FUND_ID = "fund_id";

    private String fundId;

    private PagingHelper2 mPageLoader;

    /**
     * One instance serves the whole activity: request resets and reconfigures it on every call,
     * and it is handed both to the pager and to createNoticeListRequest.
     */
    private PagingParams pageLoadParam = PagingParams.create();

    List<DMnoticeListItemData> noticeList;

    /**
     * Set true only by a pull-down and false by a pull-up. onSuccess reads it to clear existing
     * rows first, so a refresh replaces the list instead of appending page one again below the old
     * rows.
     */
    private boolean needResetData = false;

    /**
     * Order matters: initViews must run before request, because request binds mList and mAdapter,
     * which initViews creates.
     */
    @AfterViews
    void init() {
        getFundId();
        resetActionbar("基金公告");
        initViews();
        request();
    }

    /**
     * Leaves fundId null when there is no intent or no extra under FUND_ID.
     */
    private void getFundId() {
        Intent intent = getIntent();
        if (null != intent) {
            fundId = intent.getStringExtra(FUND_ID);
        }
    }

    /**
     * Set in initViews from the list's footer. The pull handlers flip its no-more-data state,
     * which is cleared on pull-down and set when the pager is on its last page.
     */
    FengjrNormalLoadingFooterLayout footerLayout;

    private void initViews() {

        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnLastItemVisibleListener(this);

        // The cast assumes the PullToRefreshListView's footer is a
        // FengjrNormalLoadingFooterLayout, and it throws ClassCastException otherwise.
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        // onItemClick indexes into this list by adapter position, so it is the list given to the
        // adapter below.
        noticeList = new ArrayList<DMnoticeListItemData>();

        mAdapter = new NoticeListAdapter(this, noticeList);
        mList = pullToRefreshListView.getRefreshableView();
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        View headerView = LayoutInflater.from(this).inflate(R.layout.act_choose_coupon_list_header, null);
        // The header goes in before setAdapter, which older platform versions require. It also
        // shifts every click position by the list's header count compared with the adapter.
        mList.addHeaderView(headerView);
        mList.setAdapter(mAdapter);
        // Single choice mode with a transparent selector means a tapped row gets no visible
        // highlight.
        mList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mList.setSelector(R.color.transparent);
        mList.setOnItemClickListener(this);
        // Stays visible until the first response, success or failure, hides it.
        loadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Each call restarts paging: the parameters go back to page 1 with 6 items per page, and a new
     * PagingHelper2 replaces the old one. For example, a pull-down after three loaded pages asks
     * for page 1 again.
     */
    private void request() {
        pageLoadParam.reset();
        pageLoadParam.setPageParamName("page");
        pageLoadParam.setSizeParamName("size");
        pageLoadParam.setStartPage(1);
        pageLoadParam.setPageSize(6);
        mPageLoader = PagingHelper2.create();
        mPageLoader.bind(mList, mAdapter, pageLoadParam, null);
        mPageLoader.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                FundManager.getInstance(FundNoticelistActivity.this).sendRequest(
                        FundRequestFactory.createNoticeListRequest(pageLoadParam), dataModelResponseListener);
            }
        }, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 前几项为列表头
        if (position < mList.getHeaderViewsCount()) {
            return;
        }
        // Converts the list position to an index into noticeList. With one header view, a tap at
        // position 3 maps to noticeList index 2.
        final DMnoticeListItemData noticeItem = noticeList.get(position - mList.getHeaderViewsCount());
    }

    /**
     * Rows inflate act_notice_list_item and show the notice text. Both view-type overrides only
     * defer to PageLoadAdapter.
     */
    class NoticeListAdapter extends PageLoadAdapter<DMnoticeListItemData> {

        public NoticeListAdapter(Context context, List<DMnoticeListItemData> entityList) {
            super(context, entityList);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getLayoutResId() {
            return R.layout.act_notice_list_item;
        }

        /**
         * When the item is null or its content is empty, setText is skipped, so the TextView keeps
         * whatever text it already held.
         */
        @Override
        protected void renderViewItem(int position, View convertView) {
            TextView itemContent = (TextView) convertView.findViewById(R.id.newsContent);
            DMnoticeListItemData noticeItem = getItem(position);
            if (noticeItem != null && !TextUtils.isEmpty(noticeItem.getNoticeContent())) {
                itemContent.setText(noticeItem.getNoticeContent());
            }
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    /**
     * Marks the next result as a replacement, clears the footer's no-more-data state and restarts
     * paging from page 1 through request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        needResetData = true;
        footerLayout.setNoMoreData(false);
        request();
    }

    /**
     * Clearing needResetData makes the result append to existing rows. On the last page, no
     * request is sent: the footer is marked and the refresh is ended 50 ms later.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        needResetData = false;
        if (mPageLoader == null) {
            return;
        }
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

    /**
     * Receives every page response, both from the first load and from each pull.
     */
    private AopResponseListener<DMRnoticeList> dataModelResponseListener = new AopResponseListener<DMRnoticeList>() {
        @Override
        public void onSuccess(DMRnoticeList dataModel, boolean errorDetected) {
            super.onSuccess(dataModel, errorDetected);
            loadingView.setVisibility(View.GONE);
            if (pullToRefreshListView.isRefreshing()) {
                pullToRefreshListView.onRefreshComplete();
            }
            List<DMnoticeListItemData> dateList = dataModel.getData().getResults();
            // Gives the pager the server's total count, the same pager whose isLastPage the
            // pull-up handler checks.
            mPageLoader.setTotalSize(dataModel.getData().getTotalSize());
            // Only a pull-down sets the flag, so the first load and pull-ups keep existing rows
            // and add to them.
            if (needResetData) {
                mAdapter.clearData();
            }
            if (dateList != null && dateList.size() > 0) {
                emptyDataView.setVisibility(View.GONE);
                mAdapter.addMoreData(dateList);
                mAdapter.notifyDataSetChanged();
            } else {
                emptyDataView.setVisibility(View.VISIBLE);
                emptyDataView.setText("暂无公告");
            }
            pullToRefreshListView.onRefreshComplete();
            mAdapter.notifyDataSetChanged();
        }

        // Ends any running refresh, hides the loading view, shows the empty-data text and tells
        // the pager the request failed.
        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorData) {
            pullToRefreshListView.onRefreshComplete();
            loadingView.setVisibility(View.GONE);
            emptyDataView.setVisibility(View.VISIBLE);
            emptyDataView.setText("暂无公告");
            mPageLoader.onRequestFailed();
            return super.onFailure(errorData);
        }
    };

}
