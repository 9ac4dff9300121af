/*
 * Shows a paged, pull-to-refresh list of the user's favorite crowdfunding projects and opens a
 * project's detail screen when a row is tapped. The presenter is asked for page 1 on every resume
 * and on pull-to-refresh, and for the next page on load-more. The view callbacks then either
 * replace the rows (showFavoritesList), add a page (appendFavoritesList) or swap the list for the
 * hint (showEmpty).
 */
package com.garvifen.mobile.crowdfunding.view.impl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.framework.base.BaseFragment;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.intent.InternalIntent;
import com.garvifen.mobile.crowdfunding.model.FundingFavoriteExt;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.presenter.FundingFavoritesPresenter;
import com.garvifen.mobile.crowdfunding.view.IFundingFavoritesView;
import com.garvifen.mobile.crowdfunding.view.impl.adapter.ProjectIfavoriteInfoListAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class FundingFavoritesFragment extends BaseFragment<FundingFavoritesPresenter>
        implements IFundingFavoritesView, BaseAdapter.OnItemClickListener {

    private View root;
    private GarvifenListView listView;
    private ProjectIfavoriteInfoListAdapter adapter;
    private TextView hint;

    /**
     * This is the 1-based number of the last page requested, shared by onResume and both load
     * listeners. It is reset to 1 on resume and on refresh, and pre-incremented before each
     * load-more, so starting from 1 the next load-more asks for page 2.
     */
    private int PAGE = 1;
    private final int PAGE_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.act_funding_record, container, false);
        listView = (GarvifenListView) root.findViewById(R.id.list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hint = (TextView) root.findViewById(R.id.hint);
        initData();
        return root;
    }

    private void initData() {
        adapter = new ProjectIfavoriteInfoListAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        listView.setLoadListener2(new HeaderFooterAdapter() {
                    @Override
                    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                        // Resetting here keeps the next load-more at page 2. The false flag marks
                        // this first-page request, while load-more passes true.
                        PAGE = 1;
                        presenter.getData(1, PAGE_SIZE, false);
                    }

                    @Override
                    public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                        // The counter advances before the request is sent: with PAGE at 3 it
                        // becomes 4 and page 4 is requested.
                        presenter.getData(++PAGE, PAGE_SIZE, true);
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded every time the fragment resumes, so returning from the detail
        // screen fetches it again.
        PAGE = 1;
        presenter.getData(1, PAGE_SIZE, false);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    protected FundingFavoritesPresenter createPresenter() {
        return new FundingFavoritesPresenter();
    }

    @Override
    public void hideRefreshingView() {
        listView.refreshComplete();
    }

    @Override
    public void refreshComplete() {
        listView.refreshComplete();
    }

    @Override
    public void showEmpty() {
        listView.setVisibility(View.GONE);
        hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFavoritesList(List<FundingFavoriteExt> data) {
        // This undoes showEmpty's visibility swap before new rows are shown.
        hint.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.replaceItems(data);
    }

    @Override
    public void appendFavoritesList(List<FundingFavoriteExt> data) {
        adapter.addItems(data);
    }

    @Override
    public void onItemClick(View view, int position, Object bean) {
        FundingProjectExt ext = new FundingProjectExt();
        FundingFavoriteExt favoriteExt = (FundingFavoriteExt) bean;
        // A null bean or a fragment with no activity makes the tap do nothing. Otherwise the
        // favorite's project id opens the detail screen.
        if (favoriteExt != null && getActivity() != null) {
            ext.project = favoriteExt.project;
            InternalIntent.crowdfundingDetails(getActivity(), ext.project.id);
        }
    }
}
