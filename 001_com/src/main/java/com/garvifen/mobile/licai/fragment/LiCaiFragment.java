/*
 * Hosts a pull-to-refresh list of home finance items and serves as the LiCaiView that
 * LiCaiPresenter drives. onViewCreated binds the views, installs the refresh header and the
 * adapter, then creates the presenter and starts the first load; each later pull gesture calls
 * refresh, which loads again. The presenter moves the screen between loading, content and empty
 * through the show and hide methods, while showHomeData fills the adapter and ends the header's
 * refresh animation. Link clicks from the adapter go to PageRouter.
 */
package com.garvifen.mobile.licai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.licai.LicaiAdapter;
import com.garvifen.mobile.licai.presenter.LiCaiPresenter;
import com.garvifen.mobile.licai.view.LiCaiView;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GarvifenLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class LiCaiFragment extends BaseFrag implements LicaiAdapter.UrlClickListener, LiCaiView {

    private RecyclerView recyclerView;
    private LicaiAdapter adapter;
    private GuaInsPtrHTFrameLayout refreshLayout;
    private GarvifenLoadingView loadingView;
    private FJRPtrHeader header;
    private LiCaiPresenter presenter;
    private ViewGroup emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_licai, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (GuaInsPtrHTFrameLayout) view.findViewById(R.id.ptr_frame);
        // The refresh header is set up before the presenter exists because every load ends in
        // showHomeData, which reads header, or in view calls that end refreshLayout's refresh.
        initRefresh(refreshLayout);
        loadingView = (GarvifenLoadingView) view.findViewById(R.id.fjr_loading_view);
        emptyView = (ViewGroup) view.findViewById(R.id.tv_no_data);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LicaiAdapter(getActivity(), new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        adapter.setRefreshLayout(refreshLayout);

        // Loading starts only once every view is bound, since loadHomeData calls showLoading
        // straight away.
        presenter = new LiCaiPresenter(this);
        presenter.loadHomeData();
    }

    /**
     * Pairs the header with the frame: the header's completion callback ends the frame's refresh,
     * the header stays shown while refreshing and takes 800 ms to close, and it is registered as a
     * UI handler so it receives the frame's pull and refresh state changes.
     */
    private void initRefresh(final PtrFrameLayout frameLayout) {
        header = new FJRPtrHeader(getActivity());
        header.setmInvokeOnOuterRefreshComplete(new FJRPtrHeader.RefreshCompleteListener() {
            @Override
            public void onRefreshComplete() {
                frameLayout.refreshComplete();
            }
        });
        frameLayout.setKeepHeaderWhenRefresh(true);
        frameLayout.setDurationToCloseHeader(800);
        frameLayout.setHeaderView(header);
        frameLayout.addPtrUIHandler(header);
        frameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    @Override
    public void showHomeData(HomeDataModel data) {
        // Items are replaced only when both adapter and data exist; the header check below runs
        // either way, so a pull that returns null data still stops its animation.
        if (adapter != null && data != null) {
            showContent();
            adapter.setItems(data.getData());
        }
        if (header.isRefreshing()) {
            header.notifyRefreshComplete();
        }
    }

    @Override
    public void refresh() {
        presenter.loadHomeData();
    }

    /**
     * Links are not shown as text: showToast routes the url through PageRouter.
     */
    @Override
    public void onUrlClick(String url) {
        showToast(url);
    }

    @Override
    public void showToast(String text) {
        PageRouter.routePage(getContext(), text, false);
    }

    @Override
    protected boolean isEnableUms() {
        return true;
    }

    /**
     * show loading view
     */
    @Override
    public void showLoading() {

        // Returns early when the view is missing or already visible, so repeated calls change
        // nothing.
        if (null == loadingView || loadingView.getVisibility() == View.VISIBLE)
            return;
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * hide loading view
     */
    @Override
    public void hideLoading() {
        // Refresh is ended here only when the loading view was visible; otherwise showContent or
        // showEmpty end it.
        if (null == loadingView || loadingView.getVisibility() != View.VISIBLE)
            return;
        loadingView.setVisibility(View.GONE);
        refreshLayout.refreshComplete();
    }

    /**
     * show empty view
     */
    @Override
    public void showEmpty() {
        if (null == emptyView) return;
        refreshLayout.refreshComplete();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * show Content view
     */
    @Override
    public void showContent() {
        if (null == emptyView) return;
        refreshLayout.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
