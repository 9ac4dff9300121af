/*
 * Shows a paged, pull-to-refresh list of trade records for one strategy, identified by a code
 * passed in the launching intent. onCreate reads the code and builds the views and adapter, and
 * only then creates the PageIndexPager from getRequest, so the request carries the code. Every
 * resume clears the adapter and reloads; pulling down reloads, and pulling up asks the pager for
 * the next page. One shared listener receives every page: it appends the records, gives the pager
 * the total size, keeps the latest record for the title-bar link, and switches between the list
 * and the empty view.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.adapter.StrategyRecordAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyRecoed;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyRecord;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyRecordItem;
import com.garvifen.mobile.fund.request.FundStrategyRecordRequest;
import com.garvifen.mobile.lilicai.paging.PageIndexPager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 策略交易记录
 */
public class FundStrategyTransRecordsActivtiy extends Base implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Intent extra key under which callers pass the strategy code that parseIntentdate reads.
     */
    public static String KEY_INTENT_CODE = "key_intent_code";
    StrategyRecordAdapter adapter;
    ListView listView;
    protected PageIndexPager pageIndexLoader;
    protected View emptyView;
    PullToRefreshListView refreshListView;
    FengjrNormalLoadingFooterLayout footerLayout;


    private String code;
    private List<DMfundStrategyRecordItem> items;
    /**
     * Data part of the latest successful response; it is null until the first page arrives, which
     * is why clickAmount checks it.
     */
    private DMfundStrategyRecord record;

    private AopResponseListener<DMRfundStrategyRecoed> dataModelResponseListener = new AopResponseListener<DMRfundStrategyRecoed>() {

        @Override
        public void onSuccess(DMRfundStrategyRecoed response, boolean errorDetected) {
            super.onSuccess(response, errorDetected);
            refreshListView.onRefreshComplete();
            record = response.getData();
            // Records are appended, not replaced; onResume clears the adapter before its reload,
            // so that reload starts from an empty list.
            adapter.addMoreData(response.getData().getRecords());
            adapter.notifyDataSetChanged();
            // The pager keeps the server's total size and uses it to answer isNoMoreData on later
            // pull-ups.
            pageIndexLoader.onLoadSuccess(response.getTotalSize());
            toggleEmptyView();
        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
            refreshListView.onRefreshComplete();
            // On failure the adapter keeps what it already holds, so the list stays visible if
            // earlier pages loaded and the empty view shows otherwise.
            toggleEmptyView();
            return super.onFailure(model);
        }
    };

    /**
     * Shows the list only when the adapter holds at least one item; a null adapter, null data or
     * zero items all show the empty view instead.
     */
    private void toggleEmptyView() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            refreshListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            refreshListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_stragety_trans_records);
        parseIntentdate();
        init();
        // Must come after parseIntentdate, since getRequest copies the code into the request at
        // this point.
        pageIndexLoader = new PageIndexPager(getRequest());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the reload means that returning to this screen shows a freshly loaded
        // first page rather than the new records added to the old ones.
        if (adapter != null) {
            adapter.clearData();
        }
        pageIndexLoader.reload(dataModelResponseListener);
    }

    /**
     * Builds the strategy-record request from the intent code plus Base's user(); the pager uses
     * this one request object for every page.
     */
    public VolleyRequestParam getRequest() {
        FundStrategyRecordRequest requestParam = new FundStrategyRecordRequest(this);
        requestParam.add("code", code);
        requestParam.ext(user());
        return requestParam;
    }

    public void createListAdapter() {
        adapter = new StrategyRecordAdapter(this, items);
    }

    private void parseIntentdate() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(KEY_INTENT_CODE);
        }
    }

    private void init() {
        resetactionBar();
        items = new ArrayList<>();

        emptyView = findViewById(R.id.empty_view);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        createListAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        // Starts the footer in its loading state; onPullUpToRefresh switches it to no-more-data
        // once the pager reports the last page.
        footerLayout.setNoMoreData(false);
    }

    private void resetactionBar() {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.fund_strategy_trans_record_title).setShowDivider(true)
                .setShowShadow(true)
                .setShowBorder(false)
                .setShareLabelRes(R.string.fund_strategy_trans_record_title_right)
                .setRightTextRes(R.string.fund_strategy_trans_record_title_right)
                .setBackgroundColor(R.color.fund_gray_3)
                .setBackIcon(R.drawable.back);
        resetActionbar(titleBarConfig).configActionBar(R.color.white).setShowActionbarShadow(true);
    }

    @Override
    protected void clickAmount() {
        super.clickAmount();
        // Overrides Base's right-title click hook: it opens the transfer explanation page only
        // after a response has supplied a non-empty URL, and does nothing otherwise.
        if (record != null && !TextUtils.isEmpty(record.getTransferExplainUrl())) {
            PageRouter.routePage(this, record.getTransferExplainUrl(), false);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down restarts paging, so the footer is reset and the adapter is told this is not
        // a load-more before the first page is requested again.
        footerLayout.setNoMoreData(false);
        PagingParams param = new PagingParams();
        param.setLoadMore(false);
        adapter.setPageLoadParam(param);
        pageIndexLoader.reload(dataModelResponseListener);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When every page is loaded no request is sent, but the refresh must still end; posting it
        // 50 ms later runs it after this callback has returned.
        if (pageIndexLoader.isNoMoreData()) {
            footerLayout.setNoMoreData(true);
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                }
            }, 50);
        } else {
            pageIndexLoader.loadMore(dataModelResponseListener);
        }
    }

}
