/*
 * Stock search screen: it shows a hot-stock list until text is typed, then shows matching results
 * from the presenter. onViewsReady wires the two adapters and the divider, onPostCreated seeds the
 * toolbar search view with the searchText extra and hooks its input to search, and
 * onPresenterInjectFinish asks for the hot list. The presenter answers through setHotStockList,
 * setSearchList and setSearchVisiable. A tap on either list logs an analytics event and opens the
 * stock through Navigator.
 */
package com.garvifen.phoenix.views.activities.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.utils.EventBusHelper;
import com.garvifen.common.utils.NetworkUtils;
import com.garvifen.common.widget.DividerDecoration;
import com.garvifen.domain.model.HotStockBean;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.SearchModule;
import com.garvifen.phoenix.mvp.view.market.SearchView;
import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.HotStockAdapter;
import com.garvifen.phoenix.views.adapters.SearchAdapter;
import com.garvifen.phoenix.views.widgets.StockSearchView;
import com.garvifen.phoenix.views.widgets.WordWrapView;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@ModuleName(SearchModule.class)
@EActivity(R.layout.stock_activity_search)
public class SearchActivity extends BaseActivity<ISearchPresenter> implements SearchView {

    @ViewById
    WordWrapView hotSearchList;

    @ViewById
    RecyclerView searchList;

    @ViewById
    TextView hotSearchTitle;

    @Extra
    String searchText;

    /**
     * Assigned only in getToolbarView, so that must have run before onPostCreated uses it.
     */
    private StockSearchView searchView;

    private SearchAdapter searchAdapter;

    private HotStockAdapter hotStockAdapter;

    @Click(R.id.left_btn)
    void onClick() {
        finish();
    }

    /**
     * Built at construction with this activity and handed to searchAdapter in onViewsReady.
     */
    private SearchAdapter.OnSearchListener searchResultListener = new SearchResultClickListener(this);

    @Override
    protected void onViewsReady() {
        AnalyticsTracker.trackEvent(this, "page_stock_search");
        hotStockAdapter = new HotStockAdapter();
        hotStockAdapter.setOnItemClickListener(this::onHotStockClick);
        // The divider is drawn only in searchList; the hot list uses WordWrapView and gets none.
        DividerDecoration decoration = new DividerDecoration(this, StaggeredGridLayoutManager.VERTICAL);
        decoration.setDivider(getResources().getDrawable(R.drawable.default_divider));
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.addItemDecoration(decoration);
        hotSearchList.setAdapter(hotStockAdapter);
        searchAdapter = new SearchAdapter(this);
        searchAdapter.setOnItemClickListener(this::onSearchResultClick);
        searchAdapter.setOnSearchListener(searchResultListener);
        searchList.setAdapter(searchAdapter);

        // Registered each time onViewsReady runs.
        EventBusHelper.register(this);

        // Only hides the title at startup; a later setSearchVisiable(View.GONE) shows it again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hotSearchTitle.setVisibility(View.GONE);
        }

    }

    /**
     * obj is the item the hot adapter passes in and must be a HotStockBean, or the cast throws;
     * getS() is both the tracked value and the symbol handed to openStock.
     */
    final void onHotStockClick(View v, int position, Object obj) {
        HotStockBean bean = (HotStockBean) obj;
        AnalyticsTracker.trackEvent(activity, "stock_search_top_searches_click", bean.getS());
        new Navigator().openStock(this, bean.getS(), bean.getNc(), bean.getStockType());
    }

    /**
     * Same as onHotStockClick for result rows, using the SearchBean's symbol, name and stock type.
     */
    private void onSearchResultClick(View v, int position, Object obj) {
        SearchBean bean = (SearchBean) obj;
        AnalyticsTracker.trackEvent(activity, "stock_search_results_stock_click", bean.getSymbol());
        new Navigator().openStock(this, bean.getSymbol(), bean.getName(), bean.getStockType());
    }

    @Override
    protected void onPostCreated() {
        // Pushes the initial searchText (possibly null) into the toolbar view before the listener
        // is set.
        searchView.setEditText(searchText);
        searchView.setEditInputListener(this::search);
    }


    private void search(String text) {
        // Empty or null text makes no request and brings back the hot list; for example "60" shows
        // searchList and calls getSearchListData("60"), while "" hides it.
        if (!TextUtils.isEmpty(text)) {
            setSearchVisiable(View.VISIBLE);
            presenter.getSearchListData(text);
        } else {
            setSearchVisiable(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    protected void onPresenterInjectFinish() {
        // Requires onViewsReady to have created hotStockAdapter before the presenter answers
        // through setHotStockList.
        presenter.getHotStockList();
    }

    @Override
    public void setSearchList(List<SearchBean> searchBeanList) {
        // Replaces the result rows; needs the adapter built in onViewsReady.
        searchAdapter.setItems(searchBeanList);
    }

    @Override
    public void setHotStockList(List<HotStockBean> hotStockBeanList) {
        hotStockAdapter.setItems(hotStockBeanList);
    }

    @Override
    public void setSearchVisiable(int visiable) {
        // Only View.VISIBLE shows results; any other value, View.INVISIBLE included, shows the hot
        // list and its title.
        if (visiable == View.VISIBLE) {
            searchList.setVisibility(View.VISIBLE);
            hotSearchList.setVisibility(View.GONE);
            hotSearchTitle.setVisibility(View.GONE);
        } else {
            searchList.setVisibility(View.GONE);
            hotSearchList.setVisibility(View.VISIBLE);
            hotSearchTitle.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRefreshList() {
        // Redraws the current rows without replacing the list.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getToolbarView() {
        // Creates the toolbar's search widget and keeps it in searchView for onPostCreated.
        searchView = new StockSearchView(this);
        return searchView;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

}
