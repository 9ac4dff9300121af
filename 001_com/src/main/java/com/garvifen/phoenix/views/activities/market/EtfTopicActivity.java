/*
 * Activity that lists ETF items under a header holding a summary and a link, with its title taken
 * from an extra. When the views are bound, onViewsReady sets the adapter, adds the header and
 * attaches a pull-to-refresh listener. Once the presenter is injected it initialises, fetches data
 * and starts its loop. showData then fills the adapter and the header from the first list element.
 */
package com.garvifen.phoenix.views.activities.market;

import android.view.View;
import android.widget.TextView;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.EtfTopicModule;
import com.garvifen.phoenix.mvp.view.market.EtfMoreView;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.EtfMoreAdapter;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@ModuleName(EtfTopicModule.class)
@EActivity(R.layout.stock_activity_etf_more)
public class EtfTopicActivity extends BaseActivity<IEtfMorePresenter> implements EtfMoreView {

    @ViewById
    PtrRecyclerView recyclerView;
    @Extra
    String title;

    private EtfMoreAdapter adapter;
    private View headerView;

    @Override
    protected void onPresenterInjectFinish() {
        presenter.init();
        presenter.getEftData();
        presenter.startLoop();
        AnalyticsTracker.trackEvent(this, "page_ETF_intro");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the restart while presenter is not set; once it is set, each resume
        // calls startLoop again.
        if (presenter != null) {
            presenter.startLoop();
        }
    }

    @Override
    protected void onViewsReady() {
        adapter = new EtfMoreAdapter(this);
        recyclerView.setAdapter(adapter);

        headerView = View.inflate(this, R.layout.stock_list_header_etf_more, null);
        recyclerView.addHeaderView(headerView);
        recyclerView.setOnRefreshListener(new EtfRefreshListener(this));
    }

    @Override
    protected void onPostCreated() {
        super.onPostCreated();
        setAppBarTitle(title);
    }

    @Override
    public void showData(final List<EtfMoreBean> list) {
        // Uses only the first element, so an empty list throws IndexOutOfBoundsException before
        // any view changes.
        adapter.setData(list.get(0).getSls());

        ((TextView) headerView.findViewById(R.id.etf_content)).setText(list.get(0).getSummary().getSummary());
        TextView etfMore = (TextView) headerView.findViewById(R.id.etf_more);
        etfMore.setText(list.get(0).getSummary().getUrl_text());
        // The listener holds the whole list and reads its first element again when clicked.
        etfMore.setOnClickListener(v -> onKnowMoreClick(list, v));
        // The header becomes visible only here, after its texts are set.
        headerView.setVisibility(View.VISIBLE);
        recyclerView.refreshComplete();
    }

    private void onKnowMoreClick(List list, View v) {
        AnalyticsTracker.trackEvent(this, "ETF_intro_know_more_click");
        new Navigator().navigateToWebView(this, ((EtfMoreBean) list.get(0)).getSummary().getUrl());

    }

    @Override
    public boolean isVisiable() {
        return !isFinishing();
    }

    @Override
    public boolean isLoading() {
        // True while the adapter holds no rows, so an empty result keeps reporting loading.
        return adapter.getData().size() <= 0;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

}
