/*
 * Shows an ETF topic page: a header with a summary and a "more" link above a pull-to-refresh list.
 * After injection the presenter is initialised, asked for data and its loop started, and the loop
 * is started again on each resume; showData then fills header and list from the first element of
 * the result.
 */
package com.garvifen.phoenix.views.activities.market;

import android.view.View;
import android.widget.TextView;

import com.garvifen.common.widget.PtrLayout;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.EtfTopicModule;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.view.stock.EtfListView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.EtfMoreAdapter;

import java.util.List;

@ModuleName(EtfTopicModule.class)
public class EtfTopicActivity extends BaseActivity<IEtfMorePresenter> implements EtfListView {

    PtrRecyclerView recyclerView;

    private EtfMoreAdapter adapter;
    String title;
    private View headerView;


    /**
     * Logs the click and routes to the first element's summary URL; the view argument is not used.
     */
    void openMoreUrl(List<EtfMoreBean> list, View v) {
        Analytics.onEvent(EtfTopicActivity.this, "ETF_intro_know_more_click");
        AppRouter router = new AppRouter();
        router.insertRouterUrl(EtfTopicActivity.this, list.get(0).getSummary().getUrl());
    }

    @Override
    protected void onViewReady() {
        adapter = new EtfMoreAdapter(this);
        recyclerView.setAdapter(adapter);
        headerView = View.inflate(this, R.layout.stock_list_header_etf_more, null);
        recyclerView.addHeaderView(headerView);
        // Pull-down asks for the data again; load-more does nothing, so there is no paging.
        recyclerView.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                presenter.getEftData();
            }
        });
    }

    @Override
    protected void onAfterAppBar() {
        super.onAfterAppBar();
        setAppBarTitle(title);
    }

    @Override
    public boolean isLoading() {
        // True while the adapter is empty, as before the first showData.
        return adapter.getItems().size() <= 0;
    }

    @Override
    public boolean isVisiable() {
        return !isFinishing();
    }

    @Override
    protected void onPresenterInjectFinish() {
        presenter.init();
        presenter.getEftData();
        presenter.startLoop();
        Analytics.onEvent(this, "page_ETF_intro");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the presenter is not yet injected.
        if (presenter != null) {
            presenter.startLoop();
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        recyclerView.setRefreshing(refresh);
    }

    @Override
    public void showData(List<EtfMoreBean> list) {
        // Only the first element is read, so the list must hold at least one; its sls go to the
        // adapter and its summary to the header.
        adapter.setItems(list.get(0).getSls());
        TextView v = (TextView) headerView.findViewById(R.id.etf_content);
        v.setText(list.get(0).getSummary().getSummary());
        TextView more = (TextView) headerView.findViewById(R.id.etf_more);
        more.setText(list.get(0).getSummary().getUrl_text());
        more.setOnClickListener(EtfTopicClickListener.create(this, list));
        headerView.setVisibility(View.VISIBLE);
        // The wrapper adapter also covers the header view, so this redraws header and items
        // together.
        recyclerView.getWrapperAdapter().notifyDataSetChanged();
    }
}
