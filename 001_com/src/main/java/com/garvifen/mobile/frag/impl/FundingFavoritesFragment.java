/*
 * Shows the user's favorited crowdfunding projects in a pull-to-refresh list. request() posts a
 * ProjectFavoritesRequest on the EventBus, and the reply arrives in onEventMainThread. That
 * handler appends the results to the adapter, sets the footer's no-more-data flag and shows or
 * hides the hint text. The loading flag blocks new requests until a reply arrives. Pulling down
 * sets needResetData so the next reply replaces the list, while pulling up hands loading to the
 * adapter, which is also the PageListView's load listener. Tapping a row opens the project summary
 * screen.
 */
package com.garvifen.mobile.frag.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.response.ProjectFavoritesResponse;
import com.garvifen.event.request.ProjectFavoritesRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.ProjectSummary_;
import com.garvifen.mobile.adapter.FavoriteProjectAdapter;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.crowdfunding.model.FundingFavoriteExt;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.model.Invest;
import com.garvifen.mobile.crowdfunding.model.ProjectFavoritesExt;
import com.garvifen.model.enums.LoanPurpose;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FundingFavoritesFragment extends BaseFrag implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    View root;
    PullToRefreshListView pullToRefreshListView;
    ListView listView;
    TextView hint;
    FavoriteProjectAdapter adapter;
    PageListView pageListView;
    /**
     * Set in request() and cleared when the response arrives; while it is true, request() does
     * nothing.
     */
    boolean loading = false;
    int page = 1;
    /**
     * True after a pull-down, so the next successful response clears the adapter first, but only
     * while the list is still refreshing.
     */
    private boolean needResetData;

    List<Invest> invests;
    List<FundingFavoriteExt> favorites;
    int pageSize = 20;

    FengjrNormalLoadingFooterLayout footerLayout;
    private View mLoadingView;
    private boolean refresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.act_funding_record, container, false);

        pullToRefreshListView = (PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);

        hint = (TextView) root.findViewById(R.id.hint);
        hint.setOnClickListener(this);

        mLoadingView = root.findViewById(R.id.loading);

        // Without an attached activity, no adapter is created and no first request is sent.
        if (getActivity() != null) {
            adapter = new FavoriteProjectAdapter(getActivity(), 10, this);

            listView = pullToRefreshListView.getRefreshableView();
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setOnItemClickListener(this);
            listView.setAdapter(adapter);
            adapter.setListView(listView);

            pageListView = new PageListView(getActivity(), listView);
            pageListView.setLoadListener(adapter);

            request();
        }


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh = true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint:
                // The hint works as a retry button, disabled and relabelled until
                // onEventMainThread enables it again.
                hint.setText(R.string.loading);
                hint.setEnabled(false);
                request();
                break;
        }
    }

    public void request() {
        if (!loading) {
            loading = true;
            // The full-screen loading view appears only for an empty list, so rows already shown
            // are not covered.
            if (adapter.getCount() > 0) {
                mLoadingView.setVisibility(View.GONE);
            } else {
                mLoadingView.setVisibility(View.VISIBLE);
            }
            hint.setVisibility(View.GONE);
            if (getActivity() != null) {

                ProjectFavoritesRequest apply = new ProjectFavoritesRequest(getActivity());
                adapter.setLoadingMore(false);
                apply.ext(user());
                // This method always asks for page 1 with 10 items and never for a later page.
                apply.add("page", 1).add("pageSize", 10);
                EventBus.getDefault().post(apply);
            }
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(ProjectFavoritesResponse event) {

        loading = false;
        mLoadingView.setVisibility(View.GONE);
        hint.setEnabled(true);
        hint.setText(R.string.click_to_loading);

        // Both branches call onRefreshComplete, so the pull indicator stops whether or not the
        // response is usable.
        if (handleError(event)) {
            ProjectFavoritesExt data = (ProjectFavoritesExt) event.result.data;
            favorites = data.results;

            if (pullToRefreshListView.isRefreshing() && needResetData) {
                adapter.clearItems();
                pageListView.resetItemCount();
            }
            adapter.addItems(favorites);

            // A page shorter than the 10 requested means nothing follows. For example, 7 items
            // sets no-more-data, while exactly 10 leaves it off.
            if (favorites == null || favorites.size() == 0 || favorites.size() < 10) {
                footerLayout.setNoMoreData(true);
            } else {
                footerLayout.setNoMoreData(false);
            }
            // Emptiness is judged on the whole adapter, so an empty response keeps the earlier
            // rows and hides the hint.
            if (adapter.getItems().isEmpty()) {
                hint.setText(R.string.no_invest_project);
                hint.setVisibility(View.VISIBLE);
            } else if (hint.getVisibility() == View.VISIBLE) {
                hint.setVisibility(View.GONE);
            }

            pullToRefreshListView.onRefreshComplete();
            adapter.notifyDataSetChanged();

        } else {
            // On failure, the hint becomes a retry prompt when the list is empty and is hidden
            // again when rows already exist.
            hint.setVisibility(View.VISIBLE);
            pullToRefreshListView.onRefreshComplete();

            if (hint.getVisibility() == View.VISIBLE && adapter.getCount() == 0) {
                hint.setEnabled(true);
                hint.setText(R.string.click_to_loading);
            } else if (hint.getVisibility() == View.VISIBLE && adapter.getCount() > 0) {
                hint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLastItemVisible() {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cleared before requesting so a short earlier page does not leave the footer showing no
        // more data.
        needResetData = true;
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cleared so that a response arriving during this load appends to the list rather than
        // replacing it.
        needResetData = false;
        adapter.onLoadMore();
    }

    public LoanPurpose purpose() {
        // Returns FENG_CX when the idx argument equals the ivMoneyA view id and FENG_RT for any
        // other value. Arguments must be set.
        return getArguments().getInt("idx") == R.id.ivMoneyA ? LoanPurpose.FENG_CX : LoanPurpose.FENG_RT;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final FundingProjectExt project = new FundingProjectExt();
        View tvDes = view.findViewById(R.id.tvDes);
        // The favorite comes from the tvDes view's tag rather than from the row position, and only
        // its project is copied into the FundingProjectExt sent as the "project" extra.
        FundingFavoriteExt extra = (FundingFavoriteExt) tvDes.getTag();
        if (extra == null || getActivity() == null) {
            return;
        }
        project.project = extra.project;
        Intent summary = new Intent(getActivity(), ProjectSummary_.class);
        summary.putExtra("project", project);
        startActivity(summary);
    }
}
