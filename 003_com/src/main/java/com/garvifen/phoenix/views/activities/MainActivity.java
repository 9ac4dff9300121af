/*
 * US stock market screen: a pull-to-refresh stock list with banner, entry-grid and ETF header
 * views added above the rows. onViewReady inflates the headers and wires adapters and listeners.
 * The presenter pushes data back through setStocks and the show methods. The presenter's loop is
 * started in onResume and after injection, and stopped in onPause. Stock updates that arrive while
 * the list is dragged or flinging are held back with pendingRefresh and applied once scrolling
 * stops.
 */
package com.garvifen.phoenix.views.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.MainModule;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.view.stock.StockListView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.StockItemAnimator;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.adapters.BannerAdapter;
import com.garvifen.phoenix.views.adapters.EnterAdapter;
import com.garvifen.phoenix.views.adapters.EtfAdapter;
import com.garvifen.phoenix.views.adapters.EtfHeaderAdapter;
import com.garvifen.phoenix.views.adapters.UsStockAdapter;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.phoenix.views.widgets.PointerView;
import com.garvifen.phoenix.views.widgets.RigidGridView;
import com.garvifen.phoenix.views.widgets.RigidLinearView;

import java.util.List;

@ModuleName(MainModule.class)
public class MainActivity extends BaseActivity<IStockUSPresenter> implements StockListView {

    /**
     * Assigned by MainActivity_.onViewChanged from R.id.stock_list before onViewReady runs.
     */
    PtrRecyclerView stockList;

    private BannerAdapter bannerAdapter;
    private EtfAdapter etfAdapter;
    private EtfHeaderAdapter indiceAdapter;
    private EnterAdapter enterAdapter;
    private UsStockAdapter stockAdapter;

    private RigidLinearView etfList;
    private RigidGridView enterGrid;
    private RigidGridView indiceGrid;

    private AutoScrollViewPager bannerPager;
    private PointerView bannerPointer;

    private ViewGroup usHeaderView;
    private ViewGroup bannerHeader;
    private ViewGroup etfHeader;
    private ViewGroup enterHeader;

    /**
     * Latest RecyclerView scroll state: 0 idle, 1 dragging, 2 settling.
     */
    private int scrollState;
    /**
     * Set by setStocks when data arrives during a scroll; cleared once the list is rebound at
     * idle.
     */
    private boolean pendingRefresh;

    public boolean isListScroll() {
        // True for dragging (1) or settling (2); idle (0) returns false.
        return scrollState == 1 || scrollState == 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onSearchClick() {
        // Reached from the search menu item in MainActivity_.
        Analytics.onEvent(activity, "stock_market_search_click");
        new AppRouter().openSearch(this);
    }

    @Override
    protected void onViewReady() {
        Analytics.onEvent(this, "page_stock_market");

        stockAdapter = new UsStockAdapter(this);
        stockAdapter.setEditMode(false);
        enterAdapter = new EnterAdapter(this);
        usHeaderView = (ViewGroup) View.inflate(this, R.layout.stock_list_header_us_stock, null);
        bannerHeader = (ViewGroup) View.inflate(this, R.layout.stock_list_header_banner, null);
        etfHeader = (ViewGroup) View.inflate(this, R.layout.stock_list_header_etf, null);
        enterHeader = (ViewGroup) View.inflate(this, R.layout.stock_list_header_enter, null);

        etfList = (RigidLinearView) etfHeader.findViewById(R.id.header_etf);
        indiceGrid = (RigidGridView) usHeaderView.findViewById(R.id.header_indice);
        enterGrid = (RigidGridView) enterHeader.findViewById(R.id.header_enter);
        enterGrid.setColumnLine(4);
        enterGrid.setAdapter(enterAdapter);

        stockList.setAdapter(stockAdapter);
        stockList.addHeaderView(bannerHeader);
        stockList.addHeaderView(enterHeader);
        stockList.addHeaderView(etfHeader);


        stockList.getRecyclerView().setItemAnimator(new StockItemAnimator());

        // A pull refresh requests data with true, while getStockList asks with false.
        stockList.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData(true);
            }

            @Override
            public void onLoadMore() {
            }
        });

        bannerPager = (AutoScrollViewPager) bannerHeader.findViewById(R.id.banner_pater);
        bannerPager.setBorderAnimation(true);
        bannerPager.setOffscreenPageLimit(6);
        bannerPointer = (PointerView) bannerHeader.findViewById(R.id.pager_pointer);
        bannerAdapter = new BannerAdapter(this, true);
        bannerAdapter.setOnBannerClickListener(new BannerAdapter.BannerItemListener() {
            @Override
            public void onItemClick(String url, int position) {
                trackBannerClick(url, position);
            }
        });
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The indicator is only moved once banners are loaded; the pager position goes through
            // getRealPosition, as it does for banner analytics.
            @Override
            public void onPageSelected(int position) {
                if (bannerAdapter.getCount() > 0) {
                    bannerPointer.setPointer(bannerAdapter.getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        etfAdapter = new EtfAdapter(this);
        etfList.setAdapter(etfAdapter);
        indiceAdapter = new EtfHeaderAdapter();
        indiceGrid.setAdapter(indiceAdapter);

        // Example: data lands while newState is 2, so pendingRefresh turns true; when the fling
        // ends with 0, every row is rebound once and the flag is cleared.
        stockList.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (scrollState == 0 && pendingRefresh) {
                    stockAdapter.notifyItemRangeChanged(0, stockAdapter.getItemCount());
                    pendingRefresh = false;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's loop while the screen is paused; onResume restarts it.
        stopLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while presenter is null; onPresenterInjectFinish starts the loop in that case.
        startLoop();
    }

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

    public void getStockList() {
        if (presenter != null) {
            // false marks this as a plain load, not a pull refresh.
            presenter.getData(false);
        }
    }

    @Override
    public void onPresenterInjectFinish() {
        presenter.init();
        getStockList();
        startLoop();
    }

    void trackBannerClick(String url, int position) {
        // Logs the same index that the indicator shows, then hands the URL to AppRouter.
        Analytics.onEvent(this, "stock_market_banner_click", String.valueOf(bannerAdapter.getRealPosition(position)));
        new AppRouter().insertRouterUrl(this, url);
    }

    void trackEtfClick(List<StockListBean.EtfBean> etfs, View view) {
        Analytics.onEvent(activity, "stock_market_ETF_intro_click");
        // Uses the title of the first ETF entry, so etfs must not be empty.
        new AppRouter().openEtfTopic(this, etfs.get(0).getTitle());
    }

    @Override
    protected String getAppBarTitle() {
        return "美股";
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        stockList.setRefreshing(refreshing);
    }

    @Override
    public void setStocks(StockListBean stockListBean, boolean pullRefresh) {
        // The refresh spinner is cleared only for a pull refresh; the list is made visible either
        // way.
        if (pullRefresh) {
            stockList.setRefreshing(false);
        }
        stockList.setVisibility(View.VISIBLE);

        stockAdapter.setItems(stockListBean.getStocks());
        // Rows are rebound at once when idle; during a drag or fling the rebind waits for the
        // scroll listener in onViewReady.
        if (!isListScroll()) {
            stockAdapter.notifyItemRangeChanged(0, stockAdapter.getItemCount());
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void showBanner(final List<StockListBean.BannerBean> banners) {
        // Only the first non-empty list is shown: for example 3 banners into an empty adapter set
        // 3 dots, select dot 0 and start auto-scroll, while a later call with 5 banners changes
        // nothing.
        if (banners.size() > 0 && bannerAdapter.getCount() <= 0) {
            bannerPointer.setPointerCount(banners.size());
            bannerHeader.setVisibility(View.VISIBLE);

            bannerAdapter.setBanners(banners);
            bannerAdapter.notifyDataSetChanged();
            bannerPointer.setPointer(0);
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public boolean isLoading() {
        // True while the adapter holds no stocks.
        return stockAdapter.getItems().size() <= 0;
    }

    @Override
    public void showEtfHeader(final List<StockListBean.EtfBean> etfs) {

        // Only the first ETF group is shown, so the list needs at least one element or get(0)
        // throws.
        etfAdapter.setItems(etfs.get(0).getSl());

        ((TextView) etfHeader.findViewById(R.id.title)).setText(etfs.get(0).getTitle());
        ((TextView) etfHeader.findViewById(R.id.title_right)).setText(etfs.get(0).getMore());
        ((RelativeLayout) etfHeader.findViewById(R.id.title_group)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackEtfClick(etfs, view);
            }
        });

        etfHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEnterHeader(List<StockListBean.EnterBean> enterBeans) {

        // An empty list hides the header instead of showing an empty grid.
        if (enterBeans.size() > 0) {
            enterHeader.setVisibility(View.VISIBLE);
            enterAdapter.setItems(enterBeans);
        } else {
            enterHeader.setVisibility(View.GONE);
        }
    }

    public void showIndiceHeader(final StockListBean t) {
        // Fills the indices grid from t.getI() and shows usHeaderView.
        final List<StockListBean.IBean> indices = t.getI();
        indiceAdapter.setItems(indices);

        usHeaderView.setVisibility(View.VISIBLE);
    }
}
