/*
 * Shows the discover screen as a pull-to-refresh list backed by DiscoverAdapter, and acts as the
 * DiscoverView for a DiscoverManager presenter. onViewCreated wires the refresh layout, the
 * loading and empty views, and the adapter over the components list, then attaches the presenter
 * and starts the first load. Pull-to-refresh and setOnResume start later loads. Results return
 * through renderComponents, which passes them to the adapter and ends the refresh. The hosting
 * context must implement DiscoverHost.
 */
package com.garvifen.mobile.discover.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.adapter.DiscoverAdapter;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.presenter.DiscoverManager;
import com.garvifen.mobile.discover.view.DiscoverView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GarvifenLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFrag implements DiscoverAdapter.OnUrlClickListener, DiscoverView {

    private DiscoverHost host;
    private GuaInsPtrHTFrameLayout refreshLayout;
    GarvifenLoadingView loadingView;
    /**
     * Handed to the adapter at creation; renderComponents sends new data through
     * adapter.updateItems and never reassigns this field.
     */
    private List<ComponentsBeanX> components = new ArrayList<ComponentsBeanX>();
    private DiscoverAdapter adapter;
    private ListView listView;
    ViewGroup emptyView;

    /**
     * Assigned only in onViewCreated, so onDestroyView, onDestroy and setOnResume expect the view
     * to have been created before they run.
     */
    DiscoverManager presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the context implements DiscoverHost.
        host = (DiscoverHost) context;
    }

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public DiscoverFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (GuaInsPtrHTFrameLayout) view.findViewById(R.id.ptr_frame);
        setupRefresh(refreshLayout);

        loadingView = (GarvifenLoadingView) view.findViewById(R.id.fjr_loading_view);
        emptyView = (ViewGroup) view.findViewById(R.id.tv_no_data);
        listView = (ListView) view.findViewById(R.id.lv_found_list);
        // The adapter and refreshLayout must exist before the presenter is attached and loadData
        // runs below, since renderComponents uses both.
        adapter = new DiscoverAdapter(getContext(), this, components);
        adapter.setRefreshLayout(refreshLayout);
        listView.setAdapter(adapter);
        presenter = new DiscoverManager();
        presenter.attachView(this);
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches only while still attached; the presenter object is kept until onDestroy cancels
        // its requests.
        if (presenter.isViewAttached()) {
            presenter.detachView(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding loads so their results are not delivered after the fragment is
        // destroyed.
        presenter.cancelRequests();
    }

    @Override
    protected boolean isEnableUms() {
        return true;
    }

    /**
     * 下拉刷新的初始化
     */
    private void setupRefresh(PtrFrameLayout ptrFrameLayout) {
        final FJRPtrHeader header = new FJRPtrHeader(getContext());
        // Keeps the header visible for the whole load and closes it over 800 ms once
        // refreshComplete is called.
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull runs the same loadData as the first load; the header stays until
                // renderComponents calls refreshComplete.
                presenter.loadData();
            }

        });
    }

    @Override
    public void renderComponents(List<ComponentsBeanX> components) {
        // A null list leaves the adapter's items unchanged, but the refresh still completes, so
        // the header does not stay open.
        if (components != null) {
            adapter.updateItems(components);
        }
        refreshLayout.refreshComplete();
    }

    @Override
    public void notifyHostReady() {
        host.onDiscoverReady();
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void showEmptyView() {
        // Changes visibility only from GONE; an INVISIBLE empty view is left as it is, and
        // hideEmptyView likewise acts only on VISIBLE.
        if(emptyView.getVisibility() == View.GONE)emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if(emptyView.getVisibility() == View.VISIBLE)emptyView.setVisibility(View.GONE);
    }

    /**
     * 列表项点击，跳转到对应的链接地址
     */
    @Override
    public void onUrlClick(String url) {
        // Routes the clicked item's URL through PageRouter with this fragment's context.
        PageRouter.routePage(getContext(), url, false);
    }

    @Override
    public void setOnResume(boolean isVisibleToUser) {
        // saveHash runs only when the page becomes visible, but loadData runs on every call,
        // visible or not.
        if(isVisibleToUser){
            presenter.saveHash();
        }
        presenter.loadData();
    }

    /**
     * Implemented by the hosting context; notifyHostReady forwards to onDiscoverReady.
     */
    public interface DiscoverHost {
        void onDiscoverReady();
    }
}
