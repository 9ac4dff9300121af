package com.garvifen.mobile.frag.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.guar_insu.adapter.RowDataAdapter;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.RecInfo;
import com.garvifen.mobile.guar_insu.presenter.HomePresenter;
import com.garvifen.mobile.guar_insu.view.GuaInsShareView;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GarvifenLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The guarantee-insurance tab of LiLiCaiFrag: the section's home list (as GuaInsActivity shows
 * it), loaded by HomePresenter and reloaded each time the tab is shown or pulled down.
 */
public class GuaInsTestFragment extends BaseFrag implements GuaInsShareView, RowDataAdapter.JumpListener {

    private GuaInsPtrHTFrameLayout ptrFrame;
    private RowDataAdapter adapter;
    private List<GuaInsRowDataModel> models = new ArrayList<>();
    private GarvifenLoadingView loadingView;
    private LinearLayout noDataView;
    private HomePresenter loader;
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.act_gua_ins, container, false);
        loadingView = (GarvifenLoadingView) root.findViewById(R.id.fjr_loading_view);
        noDataView = (LinearLayout) root.findViewById(R.id.tv_no_data);
        ptrFrame = (GuaInsPtrHTFrameLayout) root.findViewById(R.id.ptr_frame);
        FJRPtrHeader header = new FJRPtrHeader(getActivity());
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler((PtrUIHandler) header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                loader.refresh(false);
            }
        });
        ListView listView = (ListView) root.findViewById(R.id.lv_home_list);
        adapter = new RowDataAdapter(getActivity(), this, models);
        adapter.setPtrFrame(ptrFrame);
        listView.setAdapter(adapter);
        loader = new HomePresenter(this);
        return root;
    }

    @Override
    public void setOnResume(boolean isOnResume) {
        super.setOnResume(isOnResume);
        if (isOnResume && loader != null) {
            loader.refresh(firstLoad);
            firstLoad = false;
        }
    }

    @Override
    public void showContent(List<GuaInsRowDataModel> results) {
        adapter.setItems(results);
        ptrFrame.refreshComplete();
    }

    @Override
    public void showError() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showLoadingView() {
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingView(boolean isCancel) {
        showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRefreshingView() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showNoData() {
        if (noDataView.getVisibility() == View.GONE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoData() {
        if (noDataView.getVisibility() == View.VISIBLE) {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void showSSLError() {
    }

    @Override
    public void showUnauthorizedError() {
    }

    /**
     * This tab loads no share information, so no share dialog is ever asked for.
     */
    @Override
    public void showShareDialog(RecInfo recInfo) {
    }

    @Override
    public void onJump(String url) {
        PageRouter.routePage(getActivity(), url, false);
    }
}
