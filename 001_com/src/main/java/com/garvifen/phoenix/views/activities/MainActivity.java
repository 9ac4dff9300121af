/*
 * Market screen showing a pull-to-refresh stock list with banner, entry-grid, index and ETF header
 * views above the rows. onViewsReady inflates and wires everything. Once the presenter is injected
 * it is initialised, asked for data and its loop is started; onResume and onPause start and stop
 * that loop again. The presenter pushes data back through setStocks and the show* methods.
 * setStocks checks isListScroll, based on scrollState, and defers the row notification by setting
 * pendingRefresh while the list moves.
 */
package com.garvifen.phoenix.views.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.MainModule;
import com.garvifen.phoenix.mvp.view.market.StockUSView;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.utils.MyItemAnimator;
import com.garvifen.phoenix.views.adapters.BannerAdapter;
import com.garvifen.phoenix.views.adapters.EtfHeaderAdapter;
import com.garvifen.phoenix.views.adapters.HeaderEnterAdapter;
import com.garvifen.phoenix.views.adapters.IndiceHeaderAdapter;
import com.garvifen.phoenix.views.adapters.StockListAdapter;
import com.garvifen.phoenix.views.widgets.AutoScrollViewPager;
import com.garvifen.phoenix.views.widgets.PointerView;
import com.garvifen.phoenix.views.widgets.RigidGridView;
import com.garvifen.phoenix.views.widgets.RigidLinearView;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@ModuleName(MainModule.class)
@OptionsMenu(R.menu.stock_menu_search)
@EActivity(R.layout.stock_frag_stock_list)
public class MainActivity extends BaseActivity<IStockUSPresenter> implements StockUSView {

    @ViewById
    PtrRecyclerView refreshList;

    private ViewGroup indiceHeader;
    private ViewGroup bannerHeader;
    private ViewGroup etfHeader;
    private ViewGroup enterHeader;
    private RigidLinearView etfView;
    private RigidGridView indiceView;
    private RigidGridView enterView;
    private HeaderEnterAdapter enterAdapter;
    /**
     * Package-private, unlike most fields here; the banner click handler and the listener objects
     * built in onViewsReady are handed this activity.
     */
    StockListAdapter stockAdapter;
    BannerAdapter bannerAdapter;
    private EtfHeaderAdapter etfAdapter;
    private IndiceHeaderAdapter indiceAdapter;
    private AutoScrollViewPager bannerPager;
    PointerView pointerView;
    /**
     * Holds a RecyclerView scroll-state constant for isListScroll; the default 0 equals
     * SCROLL_STATE_IDLE, so the list counts as still until set.
     */
    int scrollState;
    /**
     * Set in setStocks when a row notification is skipped because the list was moving.
     */
    boolean pendingRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters: init first, then the first data request, then the loop.
     */
    @Override
    public void onPresenterInjectFinish() {
        presenter.init();
        getStockList();
        startLoop();
    }

    @Override
    protected void onViewsReady() {
        // The adapter's own header is turned off; the four inflated layouts are added to
        // refreshList as header views instead.
        stockAdapter = new StockListAdapter(this);
        stockAdapter.setHeaderEnabled(false);
        enterAdapter = new HeaderEnterAdapter(this);

        // Inflated with no parent; each header is then found by id inside its own layout and added
        // to refreshList.
        indiceHeader = (ViewGroup) View.inflate(this, R.layout.stock_list_header_us_stock, null);
        bannerHeader = (ViewGroup) View.inflate(this, R.layout.stock_list_header_banner, null);
        etfHeader = (ViewGroup) View.inflate(this, R.layout.stock_list_header_etf, null);
        enterHeader = (ViewGroup) View.inflate(this, R.layout.stock_list_header_enter, null);
        etfView = (RigidLinearView) etfHeader.findViewById(R.id.header_etf);
        indiceView = (RigidGridView) indiceHeader.findViewById(R.id.header_indice);
        enterView = (RigidGridView) enterHeader.findViewById(R.id.header_enter);
        // Entry grid laid out four per line.
        enterView.setColumnLine(4);
        enterView.setAdapter(enterAdapter);
        refreshList.setAdapter(stockAdapter);
        // Headers are added in the order banner, entry, index, ETF.
        refreshList.addHeaderView(bannerHeader);
        refreshList.addHeaderView(enterHeader);
        refreshList.addHeaderView(indiceHeader);
        refreshList.addHeaderView(etfHeader);
        refreshList.getRecyclerView().setItemAnimator(new MyItemAnimator());
        // RefreshListener is bound to this activity to handle pull-to-refresh.
        refreshList.setOnRefreshListener(new RefreshListener(this));

        bannerPager = (AutoScrollViewPager) bannerHeader.findViewById(R.id.banner_pater);
        bannerPager.setBorderAnimation(true);
        bannerPager.setOffscreenPageLimit(6);
        pointerView = (PointerView) bannerHeader.findViewById(R.id.pager_pointer);
        bannerAdapter = new BannerAdapter(this, true);
        bannerAdapter.setOnBannerClickListener(this::onBannerClick);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new PageChangeListener(this));

        etfAdapter = new EtfHeaderAdapter(this);
        etfView.setAdapter(etfAdapter);
        indiceAdapter = new IndiceHeaderAdapter(this);
        indiceView.setAdapter(indiceAdapter);

        refreshList.getRecyclerView().setOnScrollListener(new ScrollListener(this));
    }

    /**
     * The tracked value is getRealPosition(position) from the banner adapter, not the raw pager
     * position, then the URL is opened.
     */
    private void onBannerClick(String url, int position){
        AnalyticsTracker.trackEvent(this, "stock_market_banner_click", String.valueOf(bannerAdapter.getRealPosition(position)));
        Navigator navigator = new Navigator();
        navigator.openUrl(this, url);
    }

    @Override
    public void setStocks(StockListBean bean, boolean success) {
        // The refresh spinner stops only on success. On failure the list is still shown and the
        // adapter still gets bean's stocks.
        if (success) {
            refreshList.setRefreshing(false);
        }
        refreshList.setVisibility(View.VISIBLE);
        stockAdapter.setStocks(bean.getStocks());
        // While the list is dragging or settling the notification is skipped; otherwise every item
        // is marked changed, for example notifyItemRangeChanged(0, 20) for 20 items.
        if (!isListScroll()) {
            stockAdapter.notifyItemRangeChanged(0, stockAdapter.getItemCount());
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void showIndiceHeader(StockListBean bean) {
        final List<StockListBean.IBean> items = bean.getI();
        indiceAdapter.setItems(items);
        indiceHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first element is used, so the list needs at least one entry or items.get(0) throws.
     */
    @Override
    public void showEtfHeader(final List<StockListBean.EtfBean> items) {
        etfAdapter.setData(items.get(0).getSl());
        ((TextView) etfHeader.findViewById(R.id.title)).setText(items.get(0).getTitle());
        ((TextView) etfHeader.findViewById(R.id.title_right)).setText(items.get(0).getMore());
        ((RelativeLayout) etfHeader.findViewById(R.id.title_group)).setOnClickListener(v -> onEtfIntroClick(items, v));
        etfHeader.setVisibility(View.VISIBLE);
    }

    /**
     * items is a raw List and its first element is cast to EtfBean. The event is tracked with the
     * inherited activity reference.
     */
    private void onEtfIntroClick(List items, View v){
        AnalyticsTracker.trackEvent(activity, "stock_market_ETF_intro_click");
        Navigator navigator = new Navigator();
        navigator.openEtfIntro(this, ((StockListBean.EtfBean) items.get(0)).getTitle());
    }

    @Override
    public void showEnterHeader(List<StockListBean.EnterBean> items) {
        // An empty list hides the entry header instead of showing an empty grid.
        if (items.size() > 0) {
            enterHeader.setVisibility(View.VISIBLE);
            enterAdapter.setItems(items);
        } else {
            enterHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanner(List<StockListBean.BannerBean> items) {
        // Fills only while the banner adapter is empty. For example, a first call with 3 items
        // sets 3 pointers, selects pointer 0 and starts auto-scroll, and a later call with 5 items
        // does nothing.
        if (items.size() > 0 && bannerAdapter.getCount() <= 0) {
            pointerView.setPointerCount(items.size());
            bannerHeader.setVisibility(View.VISIBLE);
            bannerAdapter.setItems(items);
            bannerAdapter.notifyDataSetChanged();
            pointerView.setPointer(0);
            bannerPager.startAutoScroll();
        }
    }

    /**
     * Null check because onResume can call this before injection has set presenter.
     */
    public void startLoop() {
        if (presenter != null) {
            presenter.startLoop();
        }
    }

    public void stopLoop() {
        if (presenter != null) {
            presenter.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoop();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshList.setRefreshing(refreshing);
    }

    /**
     * True for DRAGGING or SETTLING; IDLE and any other value count as not scrolling.
     */
    @Override
    public boolean isListScroll() {
        return scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    /**
     * True while the stock adapter has no stocks, not tied to an actual request.
     */
    @Override
    public boolean isLoading() {
        return stockAdapter.getStocks().size() <= 0;
    }

    public void getStockList() {
        if (presenter != null) {
            presenter.getData(false);
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "美股";
    }

    /**
     * Opens the search screen from the search menu item.
     */
    @OptionsItem(R.id.menu_search)
    public void onSearchClick() {
        Navigator navigator = new Navigator();
        navigator.openSearch(this);
    }
}
