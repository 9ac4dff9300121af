/*
 * Base fragment for paged pull-to-refresh lists. Subclasses supply layout ids, a request, a
 * response listener and an adapter, and this class connects them through a PageIndexPager. The
 * pager is built in onCreate from the subclass request. onCreateView inflates the views and starts
 * the first load. Pull-down clears the adapter and reloads, while pull-up loads the next page or,
 * once the pager reports no more data, switches the footer to its no-more-data state.
 */
package com.garvifen.mobile.p2p.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.lilicai.paging.PageIndexPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public abstract class RefreshListFrag<T extends IDataModel> extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    public abstract int getLayoutId();

    public abstract int getRefreshListViewId();

    public abstract int getEmptyView();

    PullToRefreshListView refreshListView;
    ListView listView;
    View emptyView;
    PageIndexPager pageIndexLoader;

    public abstract VolleyRequestParam getRequest();

    FengjrNormalLoadingFooterLayout footerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the loader already exists when onCreateView starts
        // the first reload.
        pageIndexLoader = new PageIndexPager(getRequest());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        refreshListView = (PullToRefreshListView) view.findViewById(getRefreshListViewId());
        // BOTH enables the pull-down and pull-up callbacks below.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(getListAdapter());
        listView.setDivider(null);
        emptyView = view.findViewById(getEmptyView());
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        pageIndexLoader.reload(getDataModelResponseListener());
        return view;
    }

    public abstract AopResponseListener<T> getDataModelResponseListener();

    public abstract CommonAdapter getListAdapter();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        footerLayout.setNoMoreData(false);
        // The data must be cleared first because the response listener appends each result.
        // Without this, reloaded rows would follow the old ones.
        getListAdapter().clearData();
        pageIndexLoader.reload(getDataModelResponseListener());
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        if (pageIndexLoader.isNoMoreData()) {
            footerLayout.setNoMoreData(true);
            // The refresh indicator ends 50 ms later through a posted runnable instead of inside
            // this callback.
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                }
            }, 50);
        } else {
            pageIndexLoader.loadMore(getDataModelResponseListener());
        }
    }

    /**
     * This works only after onCreateView has assigned footerLayout.
     */
    public void setNoMoreData(boolean isNoMoreData){
        footerLayout.setNoMoreData(isNoMoreData);
    }
}
