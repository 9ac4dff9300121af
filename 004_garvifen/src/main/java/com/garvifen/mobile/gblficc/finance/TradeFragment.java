/*
 * Shows one trade list, chosen by the "type" argument, in a pull-to-load-more list backed by
 * TradeListAdapter and a TradePresenterImpl2 presenter. onViewReady asks for the first page.
 * Scrolling to the bottom with the app bar collapsed asks for the next page, and the presenter
 * answers through showTrades, showMoreTrades or showEmpty. canLoadMore is shared state:
 * onOffsetChanged sets it from the app bar offset and checkCanDoLoadMore reads it. Item clicks go
 * through a debounced listener and then act according to the list type.
 */
package com.garvifen.mobile.gblficc.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.base.BaseFragment;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.framework.util.Logger;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.TradeFixedBean;
import com.garvifen.mobile.gblficc.util.ActivityRouter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter.BaseAdapter;
import com.garvifen.ui.listview.widget.DividerDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.Calendar;
import java.util.List;

/**
 * 理财
 */
public class TradeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener ,TradeContract.TradeView{

    private GarvifenListView listView;
    private TradeListAdapter adapter;
    private View openAccountView;
    private View noDataView;
    /**
     * Type 1 and type 2 each get their own click and row handling, and any other value falls to
     * the last branch. The field stays 0 when the fragment has no arguments.
     */
    int type;

    /**
     * Set by onOffsetChanged. False means the app bar is fully collapsed, which is the only state
     * in which load more is allowed.
     */
    private boolean canLoadMore = true;
    private boolean loaded;

    @Override
    protected BasePresenter2 createPresenter() {
        return createTradePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 1 when the bundle lacks the key. The same type is passed to the adapter
            // and to every loadTrades call.
            type = bundle.getInt("type", 1);
        }
        openAccountView = view.findViewById(R.id.kaiqi);



        listView = (GarvifenListView) view.findViewById(R.id.list);

        noDataView = view.findViewById(R.id.ll_no_data);

        // The adapter must be built after type is read, because its constructor decides whether to
        // keep countdown timers.
        adapter = new TradeListAdapter(getHostActivity(), type);
        listView.setAdapter(adapter);
        listView.setPullToRefresh(true);
        // In LOAD_MORE mode onRefreshBegin does nothing, so new data arrives only through
        // onViewReady and onLoadMoreBegin.
        listView.setMode(PtrFrameLayout.Mode.LOAD_MORE);

        DividerDecoration divider = new DividerDecoration(getHostActivity(), 1);
        divider.setDivider(getResources().getDrawable(R.drawable.divider_gray_hight));
        listView.getRecyclerView().addItemDecoration(divider);

        listView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            // Requests the next page with refresh set to false; the presenter's page counter
            // decides which page that is.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                ((TradeContract.TradePresenter) presenter).loadTrades(type, false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {

                // Returns true only when the list cannot scroll further down and canLoadMore is
                // false, meaning the app bar is collapsed. For example, at the bottom of the list
                // with the bar half open it returns false.
                return !listView.getRecyclerView().canScrollVertically(1) &&
                        !canLoadMore;
            }
        });


        adapter.setOnItemClickListener(new DebouncedItemClickListener<TradeFixedBean>() {
            public void onTradeItemClick(View view, int position, TradeFixedBean data) {
                // For type 1, a row with time left opens its open URL in a web activity named by a
                // string. A failure to start that activity is caught and printed, so the click is
                // still tracked below.
                if (type == 1) {

                    if(data.getLefttime()>0){
                        try {
                            Intent intent = new Intent();
                            intent.setClassName(getHostActivity(), "com.garvifen.mobile.act.impl.WebInfo_");
                            intent.putExtra("webview_inofo_url", data.getOpenurl());
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    EventTracker.trackEventWithLabel(getHostActivity(),"my_account_oversea_pending_product_click","product_name:"+data.getSubjectName(),0);


                } else if (type == 2) {

                    // Type 2 rows always open the trade detail.
                    ActivityRouter.openTradeDetail(getHostActivity(), data.getId(), 2);
                    EventTracker.trackEventWithLabel(getHostActivity(),"my_account_oversea_holding_product_click","product_name:"+data.getSubjectName(),0);

                } else {


                    EventTracker.trackEventWithLabel(getHostActivity(),"my_account_oversea_finished_product_click","product_name:"+data.getSubjectName(),0);

                    // For other types, only category 2 rows open the detail; all other rows are
                    // just tracked.
                    if (data.getCategory() == 2) {
                        ActivityRouter.openTradeDetail(getHostActivity(), data.getId(), 2);
                    }
                }
            }
        });


        openAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ActivityRouter.openManageList(getHostActivity());
            }
        });

        return view;
    }

    // Ignores clicks that follow the previous one within PRESS_DELAY milliseconds.
    abstract class DebouncedItemClickListener<A> implements BaseAdapter.OnItemClickListener<A> {
        @Override
        public void onItemClick(View view, int position, A data) {
            final long currentClickTime = Calendar.getInstance().getTimeInMillis();
            // The comparison is strict, so a click exactly 800 ms after the last accepted one is
            // dropped. The first click always passes because lastClick starts at 0. Rejected
            // clicks don't update lastClick, so the window is measured from the last accepted
            // click.
            if (currentClickTime - lastClick > PRESS_DELAY) {
                lastClick = currentClickTime;
                onTradeItemClick(view, position, data);
            }
        }

        private static final long PRESS_DELAY = 800L;

        private long lastClick = 0;

        public abstract void onTradeItemClick(View view, int position, A data);
    }

    protected TradeContract.TradePresenter createTradePresenter(){
        return new TradePresenterImpl2(getHostActivity());
    }

    @Override
    public void onViewReady() {
        ((TradeContract.TradePresenter) presenter).loadTrades(type, true);
        // Clears the no-more-data state so load more works again after a fresh first page.
        listView.setNoMoreData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests the first page when the fragment becomes visible, as long as the presenter
        // exists and loaded is false.
        if (isVisibleToUser && !loaded && presenter != null) {
            onViewReady();
        }
    }

    /**
     * Passing -1 checks upward scrolling, so this returns true whenever the list is not at its
     * top.
     */
    public boolean canScrollUp() {
        return listView.getRecyclerView().canScrollVertically(-1);
    }

    @Override
    public void showLoadingView(boolean canCancel) {
        if(getHostActivity() instanceof BaseActivity){
            ((BaseActivity)getHostActivity()).showLoadingView(true);
        }
    }

    @Override
    public void hideRefreshingView() {
        // refreshComplete is called only while the list is refreshing.
        if (listView.isRefreshing()){
            listView.refreshComplete();
        }
    }

    @Override
    public void hideLoadingView() {
        if(getHostActivity() instanceof BaseActivity){
            ((BaseActivity)getHostActivity()).hideLoadingView();
        }
    }

    @Override
    public void showSSLError() {

    }

    @Override
    public void showTrades(List<TradeFixedBean> data) {
        Logger.logDebug(data.toString());
        listView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        // For type 1, replaceItems also restarts the adapter's countdown timers.
        adapter.replaceItems(data);
    }

    @Override
    public void showMoreTrades(List<TradeFixedBean> data) {
        // Ends the load-more indicator before the new page is applied.
        if (listView.isRefreshing()){
            listView.refreshComplete();
        }
        // A null or empty list, which the presenter sends for an empty page, marks the end of the
        // data so load more stops.
        if(data!=null&&data.size()>0){
            adapter.addItems(data);
        }else{
            listView.setNoMoreData(true);
        }
    }

    @Override
    public void showEmpty() {
        // Hides the list and shows the no-data view; showTrades reverses this.
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    // Loading more is only possible once the app bar is collapsed down to the tab layout.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        View tabLayout = appBarLayout.findViewById(R.id.tab_layout);
        // The offset turns negative as the bar collapses. For example, a 600 px bar with a 100 px
        // tab layout reaches the tabs at offset -500, and canLoadMore becomes false only at
        // exactly that value.
        if(Math.abs(offset) == appBarLayout.getHeight()-tabLayout.getHeight()){
            canLoadMore = false;
        }else{
            canLoadMore = true;
        }
    }
}
