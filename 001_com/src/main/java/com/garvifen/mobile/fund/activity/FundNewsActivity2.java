/*
 * Shows fund news in a ListView wrapped by a pull-to-refresh view that works in both directions.
 * FundNewsPresenter is created with this activity as its view and is asked to refresh at startup.
 * Pull-down calls loadLatest, and pull-up calls loadMore unless the footer reports that no more
 * data remain. The presenter's callbacks end any running pull animation, then replace or append
 * adapter items, set or clear the footer's no-more-data flag, and toggle the empty label and
 * loading dialog. Item clicks go back to the presenter with an adjusted index.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.adapter.FundNewsAdapter;
import com.garvifen.mobile.fund.manager.FundNewsPresenter;
import com.garvifen.mobile.fund.datamodel.DMRfundNews;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

public class FundNewsActivity2 extends Base implements AdapterView.OnItemClickListener,
        IFundNewsView2<DMRfundNews.DMfundNews>, PullToRefreshBase.OnRefreshListener2<ListView> {

    FundNewsAdapter mFundNewsLvAdapter;
    PullToRefreshListView mPullToRefreshListView;
    FengjrNormalLoadingFooterLayout mFooterLayout;
    ListView mList;
    TextView mTvNoData;

    FundNewsPresenter mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_news2);

        initViews();
        mManager = new FundNewsPresenter(this, this);
        mManager.refresh();

    }

    private void initViews() {
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptr_lv);
        // The footer and the inner ListView both come from the pull-to-refresh widget. The cast
        // therefore requires that widget's footer to be a FengjrNormalLoadingFooterLayout.
        mFooterLayout = (FengjrNormalLoadingFooterLayout) mPullToRefreshListView.getFooterLayout();
        mList = mPullToRefreshListView.getRefreshableView();
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);

        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleText(getString(R.string.fund_news))
                .setBackgroundColor(R.color.common_dark_black)
                .setShowBack(true)
                .setShowDivider(false)
                .setShowMenu(false);
        // configActionBar is applied to whatever resetActionbar returns for the title settings
        // built above.
        resetActionbar(titleBarConfig).configActionBar(R.color.common_bg_white);

        mPullToRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down refresh and pull-up loading. The footer starts with no-more-data
        // off, so the first pull-up loads.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mFooterLayout.setNoMoreData(false);
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Single choice mode combined with a transparent selector keeps row selection from showing
        // a visible highlight.
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setSelector(R.color.transparent);
        mList.setOnItemClickListener(this);
        mFundNewsLvAdapter = new FundNewsAdapter(this, new ArrayList<>());
        mList.setAdapter(mFundNewsLvAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mManager.loadLatest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When everything is loaded, no request is made. The pull is ended 50 ms later through the
        // view's message queue, instead of inside this callback.
        if (mFooterLayout.noMoreData) {
            mPullToRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullToRefreshListView.onRefreshComplete();
                }
            }, 50);
        } else {
            mManager.loadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is reduced by one before the adapter is indexed, so list row 1 maps to
        // item 0. The presenter receives the same reduced index.
        mManager.onItemClick(position - 1, mFundNewsLvAdapter.getItem(position - 1));
    }


    @Override
    public void onRefreshFinish(boolean reset, List<DMRfundNews.DMfundNews> news) {
        // The isRefreshing check means that a callback arriving with no pull in progress leaves
        // the widget alone.
        if (mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }
        // Only a reset replaces the items and re-enables pull-up loading. With reset false, both
        // the list and the given news are left untouched.
        if (reset) {
            mFooterLayout.setNoMoreData(false);
            mFundNewsLvAdapter.replaceItems(news);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DMRfundNews.DMfundNews> news) {
        if (mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }
        mFundNewsLvAdapter.appendItems(news);
    }

    @Override
    public void onLoadMoreOver() {
        if (mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }
        // From here on, pull-up stops early in onPullUpToRefresh until a refresh with reset true
        // clears the flag.
        mFooterLayout.setNoMoreData(true);
    }

    /**
     * A failed load ends the animation but leaves the footer flag unchanged, so the next pull-up
     * tries again.
     */
    @Override
    public void onLoadMoreError() {
        if (mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void showNoData() {
        mTvNoData.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the label from the layout entirely, unlike INVISIBLE.
     */
    @Override
    public void hideNoData() {
        mTvNoData.setVisibility(View.GONE);
    }

    @Override
    public void jumpToFundNewsDetail(String url) {
        AppNavigator.openFundDetailFrom(this, url, getResources().getString(R.string.fund_news));
    }

    @Override
    public void updateItemBg(int position) {
        mFundNewsLvAdapter.markBrowsed(position);
    }


    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
