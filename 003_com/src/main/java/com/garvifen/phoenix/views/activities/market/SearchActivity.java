/*
 * Stock search screen. With an empty query it shows a word-wrapped list of hot stocks, which is
 * requested once the presenter is injected. With text it hides that list and asks the presenter
 * for matches, which are shown in a RecyclerView. Input comes from the StockSearchView placed in
 * the app bar, and each edit it reports goes to search. Tapping either kind of row logs an
 * analytics event and opens that stock's market page through AppRouter, while watch toggles on
 * result rows go to the presenter.
 */
package com.garvifen.phoenix.views.activities.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.framework.util.NetworkUtils;
import com.garvifen.common.util.Registrar;
import com.garvifen.common.widget.DividerItemDecoration;
import com.garvifen.domain.model.HotStockBean;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.SearchModule;
import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.mvp.view.search.SearchView2;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.HotStockAdapter;
import com.garvifen.phoenix.views.adapters.SearchAdapter;
import com.garvifen.phoenix.views.widgets.StockSearchView;
import com.garvifen.phoenix.views.widgets.WordWrapView;

import java.util.List;

@ModuleName(SearchModule.class)
public class SearchActivity extends BaseActivity<ISearchPresenter> implements SearchView2 {

    WordWrapView hotSearchList;

    RecyclerView searchList;

    TextView hotSearchTitle;

    /**
     * Query handed in by the caller. It is written into the search box in onAfterAppBar, so it
     * must be set before that runs, and it may be null.
     */
    String searchText;

    private StockSearchView stockSearchView;

    private SearchAdapter searchAdapter;
    private HotStockAdapter hotStockAdapter;


    /**
     * Search-result row tap. obj is cast to SearchBean, so the adapter must pass its item as the
     * third argument. The symbol is both the analytics label and the stock that is opened.
     */
    void onStockItemClick(View v, int pos, Object obj) {
        SearchBean item = (SearchBean) obj;
        Analytics.onEvent(this.activity, "stock_search_results_stock_click", item.getSymbol());
        new AppRouter().openStockMarket(this, item.getSymbol(), item.getName(), item.getStockType());
    }

    /**
     * 搜索股票
     */
    void search(String text) {
        // Empty or null text switches back to the hot-stock view without any request, so clearing
        // the box restores the starting screen. Any non-empty text, whitespace included, triggers
        // a presenter query.
        if (!TextUtils.isEmpty(text)) {
            setSearchVisiable(View.VISIBLE);
            presenter.getSearchListData(text);
        } else {
            setSearchVisiable(View.GONE);
        }
    }

    /**
     * Hot-stock tap. obj is cast to HotStockBean, getS() serves as the analytics label and first
     * routing argument, and getNc() as the second.
     */
    final void onHotStockItemClick(View v, int pos, Object obj) {
        HotStockBean item = (HotStockBean) obj;
        Analytics.onEvent(this.activity, "stock_search_top_searches_click", item.getS());
        new AppRouter().openStockMarket(this, item.getS(), item.getNc(),item.getStockType());
    }

    /**
     * Watch and unwatch actions from a search row are handed straight to the presenter.
     * onRefreshList is the hook that redraws the rows.
     */
    private SearchAdapter.SearchListener watchListener = new SearchAdapter.SearchListener() {
        @Override
        public void onAddToWatchlist(SearchBean item) {
            presenter.watch(item);
        }

        @Override
        public void onRemoveFromWatchlist(SearchBean item) {
            presenter.unWatch(item);
        }
    };


    @Override
    protected void onViewReady() {
        Analytics.onEvent(this, "page_stock_search");

        hotStockAdapter = new HotStockAdapter();

        hotStockAdapter.setItemClickListener(this::onHotStockItemClick);

        // 分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // && 划分边框
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.default_divider));
        // Only searchList is a RecyclerView and so gets the layout manager and divider. The hot
        // list is a WordWrapView that just takes an adapter.
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.addItemDecoration(dividerItemDecoration);
        hotSearchList.setAdapter(hotStockAdapter);

        //绑定适配器。替代listview
        searchAdapter = new SearchAdapter(this);

        searchAdapter.setItemClickListener(this::onStockItemClick);

        searchAdapter.setItemClickListener(this.watchListener);
        searchList.setAdapter(searchAdapter);
        Registrar.register(this);
        if (!NetworkUtils.isNetworkConnected(this)) {
            hotSearchTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAfterAppBar() {
        stockSearchView.setEditText(this.searchText);
        // Relies on stockSearchView having been created in getAppBarCustomView, since it is null
        // otherwise. Each edit the view reports is passed to search.
        stockSearchView.setEditInputListener(this::search);
    }

    @Override
    protected boolean hasAppBar() {
        return true;
    }

    @Override
    protected boolean hasNavigationBack() {
        return false;
    }

    @Override
    protected View getAppBarCustomView() {
        // Creates the search box that fills the app bar and keeps it for onAfterAppBar.
        stockSearchView = new StockSearchView(this);
        return stockSearchView;
    }

    void bindModule() {
        this.finish();
    }

    @Override
    protected void onPresenterInjectFinish() {
        // Hot stocks are requested only once the presenter exists, and the results come back
        // through setHotStockList.
        presenter.getHotStockList();
    }

    @Override
    public void onRefreshList() {
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHotStockList(List<HotStockBean> list) {
        hotStockAdapter.setItems(list);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void setSearchList(List<SearchBean> list) {
        searchAdapter.setItems(list);
    }

    /**
     * VISIBLE shows the results and hides the hot list and its heading. Any other value, not only
     * GONE, hides the results and shows the hot list and heading again, including a heading hidden
     * for lack of network.
     */
    @Override
    public void setSearchVisiable(int visible) {
        if (visible == View.VISIBLE) {
            searchList.setVisibility(View.VISIBLE);

            hotSearchList.setVisibility(View.GONE);
            hotSearchTitle.setVisibility(View.GONE);
        } else {

            searchList.setVisibility(View.GONE);

            hotSearchList.setVisibility(View.VISIBLE);
            hotSearchTitle.setVisibility(View.VISIBLE);
        }
    }

}
