/*
 * Shows a paged list of fund news in a RecyclerView inside a pull-to-refresh frame. onCreate binds
 * the views, sets up the refresh header and the adapter, then creates FundNewsManager and asks it
 * for the first load. The manager receives this activity as its view. The view methods below are
 * its callbacks: they replace or append adapter items, set the load-more footer state, toggle the
 * empty label, mark rows browsed and open a detail page. Pull-down, adapter refresh and item
 * clicks all go back to the manager.
 */
package com.garvifen.mobile.fund.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.FJRPtrHeader;
import com.garvifen.mobile.fund.adapter.FundNewsRvAdapter;
import com.garvifen.mobile.fund.adapter.HorizontalDividerItemDecoration;
import com.garvifen.mobile.fund.manager.FundNewsManager;
import com.garvifen.mobile.fund.datamodel.DMRfundNews;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;
import com.garvifen.mobile.util.AppNavigator;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FundNewsActivity extends Base implements IFundNewsView, BasePagerRecyclerAdapter.OnLoadMoreListener {
    RecyclerView recyclerView;
    PtrFrameLayout ptrFrameLayout;
    TextView tvNoData;
    Toolbar toolbar;

    FundNewsManager manager;
    FundNewsRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_news);
        // findViews must run before initPtr and initRv, because both dereference the fields it
        // fills.
        resetActionbar(R.string.fund_news);
        findViews();
        initPtr();
        initRv();

        // Created after the handlers that use it are registered. Those handlers read the field
        // only when they fire, not when they are registered.
        manager = new FundNewsManager(this, this);
        manager.loadFundNews();

    }

    private void findViews() {
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        recyclerView = (RecyclerView) findViewById(R.id.rv_fund_news);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }


    /**
     * Adds a divider decoration in a fixed colour with thickness from dist_0_5. The adapter starts
     * with an empty list, so rows appear only after the first manager callback.
     */
    private void initRv() {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .setColor(Color.parseColor("#FFDDDDDD"))
                        .setSizeResId(R.dimen.dist_0_5)
                        .setSizeResource(R.dimen.dist_14, R.dimen.dist_0)
                        .create()
        );
        adapter = new FundNewsRvAdapter(this, recyclerView, new ArrayList<>());
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BasePagerRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is the adapter index.
                manager.onNewsClicked(position, adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initPtr() {
        final FJRPtrHeader header = new FJRPtrHeader(this);

        // Keeps the header on screen while a refresh runs and closes it over 1500 ms. Registering
        // the header as a UI handler lets it follow the pull and refresh states.
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setDurationToCloseHeader( 1500 );
        ptrFrameLayout.setHeaderView( header );
        ptrFrameLayout.addPtrUIHandler( header );

        // A pull-down runs the same loadFundNews call as the initial load and onRefresh.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                manager.loadFundNews();
            }
        });
    }

    @Override
    public void onRefresh() {
        manager.loadFundNews();
    }

    @Override
    public void onRefreshFinish(List<DMRfundNews.DMfundNews> news, BasePagerRecyclerAdapter.ConditionChecker checker) {
        ptrFrameLayout.refreshComplete();
        adapter.replaceItems(news, checker.check());
    }


    @Override
    public void onLoadMore() {
        manager.loadMoreFundNews();
    }

    /**
     * Resets the footer to STATE_NONE once a load-more ends. onLoadMoreError sets STATE_ERROR
     * instead.
     */
    @Override
    public void onLoadMoreFinish() {
        adapter.setFooterState(BasePagerRecyclerAdapter.STATE_NONE);
    }
    @Override
    public void onLoadMoreSuccess(List<DMRfundNews.DMfundNews> news, BasePagerRecyclerAdapter.ConditionChecker checker) {
        adapter.appendItems(news, checker.check());
    }

    @Override
    public void onLoadMoreError() {
        adapter.setFooterState(BasePagerRecyclerAdapter.STATE_ERROR);
    }

    @Override
    public void showNoData() {
        tvNoData.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE hides the label but keeps its space in the layout.
     */
    @Override
    public void hideNoData() {
        tvNoData.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the detail URL, with the fund news string as the page title.
     */
    @Override
    public void jumpToFundNewsDetail(String url) {
        AppNavigator.openFundDetailFrom(this, url, getResources().getString(R.string.fund_news));
    }

    @Override
    public void updateItemBg(int position) {
        adapter.markBrowsed(position);
    }


}
