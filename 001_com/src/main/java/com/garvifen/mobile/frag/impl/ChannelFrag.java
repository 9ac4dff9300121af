/*
 * Fragment that lists product channels in a pull-to-refresh list and opens the financing list of a
 * tapped channel. Loading goes through ChannelListManager. On success the adapter gets the new
 * items, and the FOR_NEW_USER channel is moved by sort order according to the pending invest count
 * cached in ClientInfo; FundManager is asked for that count when it is not cached yet. The list,
 * the empty hint and the loading view share the screen. Each of showLoading, showEmpty and
 * showData makes one of them visible and hides the other two. Loads start on resume, when the
 * parent reports the page visible, on pull-to-refresh and on a tap of the empty hint.
 */
package com.garvifen.mobile.frag.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.channel.adapter.ChannelAdapter;
import com.garvifen.mobile.channel.request.ChannelListManager;
import com.garvifen.mobile.channel.viewmodel.ChannelListViewModel;
import com.garvifen.mobile.channel.viewmodel.ChannelViewModel;
import com.garvifen.mobile.common.ChannelTag;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ChannelFrag extends BaseFrag implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {


    private View root;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private TextView emptyView;
    private GarvifenLoadingView loadingView;
    /**
     * Passed to the adapter at creation and starts empty, so the first delayed load shows the
     * loading view.
     */
    private List<ChannelViewModel> channelList = new LinkedList<>();
    private ChannelAdapter<ChannelViewModel> mChannelListAdapter;
    /**
     * Created in onCreateView; requestChannelData dereferences it, so requests must only start
     * after the view exists.
     */
    private ChannelListManager mChannelManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_channel_list, container, false);
        emptyView = (TextView) root.findViewById(R.id.empty_data_hint);
        loadingView = (GarvifenLoadingView) root.findViewById(R.id.loading);
        mPullToRefreshListView = (PullToRefreshListView) root.findViewById(R.id.pull_to_refresh_listview);
        mPullToRefreshListView.setOnRefreshListener(this);
        mListView = mPullToRefreshListView.getRefreshableView();

        mChannelListAdapter = new ChannelAdapter<>(getActivity(), channelList);
        mListView.setOnItemClickListener(this);

        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mPullToRefreshListView.setOnItemClickListener(this);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

        mListView.setAdapter(mChannelListAdapter);
        // The empty hint doubles as a retry button handled in onClick. Passing this compiles only
        // because BaseFrag supplies the View.OnClickListener side.
        emptyView.setOnClickListener(this);

        mChannelManager = ChannelListManager.create(getActivity());

        return root;
    }

    /**
     * showLoading is true for first loads and retries. It is false for pull-to-refresh and for
     * reloads of a list that already has items, so existing rows stay on screen meanwhile. When
     * the activity is gone the request is skipped, but the log line still runs.
     */
    public void requestChannelData(boolean showLoading) {
        AppLog.debug("BaseFrag", "requestChannelData showLoading = " + showLoading);
        if (showLoading) {
            showLoading();
        }

        if (isActivityAlive()) {
            mChannelManager.requestChannels(true, new ViewModelResponseListener<ChannelListViewModel>() {
                @Override
                public void onSuccess(ChannelListViewModel response, boolean isRefresh) {
                    super.onSuccess(response, isRefresh);
                    // The activity may finish while the request is in flight, so each callback
                    // re-checks isActivityAlive before touching views.
                    if (isActivityAlive()) {
                        mPullToRefreshListView.onRefreshComplete();
                        showData();
                        mChannelListAdapter.updateItems(response.getData());

                        // The pending value is the cached regular invest count. Null means it has
                        // not been fetched, so it is loaded asynchronously and the reordering
                        // happens in that callback. A positive count gives the new-user channel
                        // order 50; zero gives it order 0. A negative value leaves the server
                        // order untouched.
                        Integer value = ClientInfo.getInstance().getPendingValue();
                        if (value == null) {
                            requestUserInvestCount();
                        } else if (value.intValue() > 0) {
                            // reorder sorts the items of this response, which the adapter now
                            // holds.
                            reorder(true);
                        } else if (value.intValue() == 0) {
                            reorder(false);
                        }

                        // Needed after updateItems and reorder so the list redraws in the sorted
                        // order.
                        mChannelListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetectableModel) {
                    if (isActivityAlive()) {
                        mPullToRefreshListView.onRefreshComplete();
                        // The list is hidden on failure even if it held earlier rows, which leaves
                        // the empty hint visible as a retry button.
                        showEmpty();
                    }
                    return super.onFailure(errorDetectableModel);
                }
            });
        }
        AppLog.debug("http", "ChannelFrag requestChannelData(),ChannelListRequest,time: " + Formatter.formatTimeOfDay(System.currentTimeMillis()));
    }

    /**
     * Fetches the invest summary and caches its regular invest count in ClientInfo, so later
     * channel loads can reorder without fetching again. The new-user channel is pushed back only
     * when the user is not a regular new user. A user who is not logged in gets it moved to the
     * front, and nothing is cached.
     */
    public void requestUserInvestCount() {
        if (isActivityAlive()) {
            FundManager.getInstance(App.getInstance()).loadInvestSummary(new AopResponseListener<DMRuserInvestSummery>() {
                @Override
                public void onSuccess(DMRuserInvestSummery response, boolean errorDetected) {
                    super.onSuccess(response, errorDetected);
                    if (isActivityAlive()) {
                        // With null data nothing is cached and the list keeps the order it was
                        // loaded in.
                        if (response.getData() != null) {
                            ClientInfo.getInstance().setPendingValue(response.getData().getRegularInvestCount());
                        }

                        if (response.getData() != null) {
                            if (!response.getData().isRegularNewUser()) {
                                reorder(true);
                                mChannelListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetectableModel) {
                    return super.onFailure(errorDetectableModel);
                }

                @Override
                public void onUserNotLogin() {
                    super.onUserNotLogin();
                    if (isActivityAlive()) {
                        reorder(false);
                    }
                }
            });
        }
    }

    /**
     * Sets the sort key of the first FOR_NEW_USER item only: 50 when value is true, 0 otherwise.
     * It then sorts all adapter items in place in ascending order. Example: items with orders 10,
     * 20 and a new-user item set to 50 end as 10, 20, 50; set to 0, the new-user item moves to the
     * front. Collections.sort is stable, so items with equal orders keep their relative positions.
     */
    private void reorder(boolean value) {
        if (mChannelListAdapter != null) {
            for (ChannelViewModel viewModel : mChannelListAdapter.getItems()) {
                if (ChannelTag.findByCode(viewModel.getProductKey()).equals(ChannelTag.FOR_NEW_USER)) {
                    if (value) {
                        viewModel.setOrder(50);
                    } else {
                        viewModel.setOrder(0);
                    }
                    break;
                }
            }

            Collections.sort(mChannelListAdapter.getItems(), new Comparator<ChannelViewModel>() {
                @Override
                public int compare(ChannelViewModel lhs, ChannelViewModel rhs) {
                    // A three-way comparison on order: negative puts lhs first, and equal orders
                    // return 0.
                    return lhs.getOrder() > rhs.getOrder() ? 1 : lhs.getOrder() < rhs.getOrder() ? -1 : 0;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.empty_data_hint:
                // requestChannelData(true) calls showLoading again, which only repeats the same
                // visibility changes.
                showLoading();
                requestChannelData(true);
                break;
        }
    }

    public void showLoading() {
        mPullToRefreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        mPullToRefreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public void showData() {
        mPullToRefreshListView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh passes false so the list stays visible; both callbacks call
        // onRefreshComplete to stop the pull indicator.
        requestChannelData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.debug("BaseFrag", "channelFrag onResume");

        if (getActivity() != null) {
            // onResume and a visible setOnResume each schedule newRequestData, so showing the page
            // can start two requests.
            newRequestData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void setOnResume(boolean visible) {
        AppLog.debug("BaseFrag", "channelFrag setOnResume visible =" + visible);
        super.setOnResume(visible);
        // The statistics event waits 1000 ms, and newRequestData adds another 1000 ms, so the load
        // starts about two seconds after the page is reported visible.
        if (visible) {
            if (getActivity() != null) {
                //统计添加
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        statisticsEvent(getActivity(), "page_LLC_channe");
                        newRequestData();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Waits one second on the root view's message queue. It then shows the loading view only if
     * the adapter is missing or has no items at that moment.
     */
    private void newRequestData() {
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                //列表为空时显示loading；其他情况，不显示
                if (mChannelListAdapter == null || mChannelListAdapter.isEmpty()) {
                    requestChannelData(true);
                } else {
                    requestChannelData(false);
                }
            }
        }, 1000);
    }

    /**
     * Maps product keys case-insensitively to statistics event names. The new-user channel and any
     * other key record nothing.
     */
    private void statisticsClickItem(String productId) {
        if ("FENG_YY".equalsIgnoreCase(productId)) {
            statisticsEvent(getActivity(), "channel_click_fyy");
        } else if ("FENG_RT".equalsIgnoreCase(productId)) {
            statisticsEvent(getActivity(), "channel_click_frt");
        } else if ("FENG_CX".equalsIgnoreCase(productId)) {
            statisticsEvent(getActivity(), "channel_click_fbb");
        } else if ("FENG_ZQ".equalsIgnoreCase(productId)) {
            statisticsEvent(getActivity(), "channel_click_zr");
        } else if (ChannelTag.FOR_NEW_USER.getCode().equalsIgnoreCase(productId)) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the row id as the adapter index. The guard skips ids at or beyond the item count,
        // for example id 5 with five items.
        if (mChannelListAdapter != null && mChannelListAdapter.getCount() > id) {
            ChannelViewModel model = mChannelListAdapter.getItemAt((int) id);
            AppNavigator.openFinancingListByType(getActivity(), model.getProductKey(), model.getProductName());
            statisticsClickItem(model.getProductKey());
        }
    }
}
