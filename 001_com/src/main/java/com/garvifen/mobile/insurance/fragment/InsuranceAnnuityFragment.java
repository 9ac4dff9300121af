/*
 * Shows one of three paged annuity lists, chosen by the type string given to newInstance. The view
 * picks the matching adapter, loadPage binds a new PagingHelper2 to it and sends the list request
 * with that type, and the response listener fills the adapter, sets the pager's total size and
 * toggles the empty view. Pull-down sets reloading so the next response clears old rows first,
 * while pull-up asks the pager for the next page or marks the footer as finished. For the unpaid
 * list, a shared static handler ticks each item's remaining time down once per second after each
 * load, and is stopped on reload, pause and view teardown.
 */
package com.garvifen.mobile.insurance.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.insurance.manager.InsuranceManager;
import com.garvifen.mobile.insurance.adapter.InsuranceAnnuityHandlingAdapter;
import com.garvifen.mobile.insurance.adapter.InsuranceAnnuityHoldingAdapter;
import com.garvifen.mobile.insurance.adapter.InsuranceAnnuityNopayAdapter;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAnnuityItem;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceAnnuity;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

/**
 * description: 保险年金
 */
public class InsuranceAnnuityFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Type values that onCreateView and loadData match exactly; any other string sets no adapter.
     */
    public static final String HOLDING_TYPE = "holding";
    public static final String UNPAID_TYPE = "unpaid";
    public static final String HANDLING_TYPE = "handling";

    private static final String KEY_TYPE = "key_type";

    private String type; // 页面类型

    /**
     * Set by pull-down and cleared by the first response that arrives after it, once that response
     * has cleared the old rows.
     */
    private boolean reloading = false; // 是否重新载入

    private View emptyView; // 空白页面
    private View openButton; // 开启按钮

    /**
     * Reused for every load: loadPage resets it to page key "pageNo" and size 10, and it is passed
     * to the requester along with the type.
     */
    private PagingParams pagingParams = PagingParams.create();
    private PagingHelper2 pager;
    private InsuranceManager annuityRequester;

    private PullToRefreshListView pullToRefreshView; // 下拉ListView
    private ListView listView;
    private FengjrNormalLoadingFooterLayout footerLayout;

    private InsuranceAnnuityHoldingAdapter holdingAdapter;
    /**
     * Static so the static refreshHandler can reach it; it is assigned only for the unpaid type
     * and is set back to null in onDestroyView.
     */
    private static InsuranceAnnuityNopayAdapter nopayAdapter;
    private InsuranceAnnuityHandlingAdapter handlingAdapter;

    /**
     * Countdown tick for message 1, which walks the unpaid adapter's rows and repaints them; it
     * does nothing while that adapter is null or empty.
     */
    private static Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean shouldUpdate = false;
                    if (nopayAdapter != null && nopayAdapter.getData() != null && nopayAdapter.getData().size() > 0) {
                        for (int i = 0; i < nopayAdapter.getData().size(); i++) {
                            DMInsuranceAnnuityItem item = nopayAdapter.getData().get(i);
                            // Values above 1 drop by one and keep the chain alive, anything else
                            // is pinned to 0; e.g. left times [3, 1] become [2, 0], then [1, 0],
                            // then [0, 0], when the chain stops.
                            if (item.getLeftTime() > 1) {
                                item.setLeftTime(item.getLeftTime() - 1);
                                shouldUpdate = true;
                            }
                            else {
                                item.setLeftTime(0);
                            }
                        }

                        nopayAdapter.notifyDataSetChanged();
                        // A new tick is queued 1000 ms later only while at least one row was still
                        // counting down on this pass.
                        if (shouldUpdate) {
                            refreshHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
            }
        }

    };

    /**
     * The type travels in the arguments because onCreate reads it back from getArguments, so
     * instances are expected to come from this method.
     */
    public static InsuranceAnnuityFragment newInstance(String type) {
        InsuranceAnnuityFragment fragment = new InsuranceAnnuityFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getArguments().getString(KEY_TYPE);
        annuityRequester = new InsuranceManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_insurance_annuity, container, false);

        pullToRefreshView = (PullToRefreshListView) root.findViewById(R.id.refreshView);
        listView = pullToRefreshView.getRefreshableView();
        listView.setDivider(null);
        // BOTH mode delivers both onPullDownToRefresh (reload) and onPullUpToRefresh (next page)
        // to this fragment.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(this);

        switch (type) {
            case HOLDING_TYPE:
                holdingAdapter = new InsuranceAnnuityHoldingAdapter(getActivity());
                pullToRefreshView.setAdapter(holdingAdapter);
                break;
            case UNPAID_TYPE:
                nopayAdapter = new InsuranceAnnuityNopayAdapter(getActivity());
                pullToRefreshView.setAdapter(nopayAdapter);
                break;
            case HANDLING_TYPE:
                handlingAdapter = new InsuranceAnnuityHandlingAdapter(getActivity());
                pullToRefreshView.setAdapter(handlingAdapter);
                break;
        }

        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshView.getFooterLayout();
        // The footer starts in its normal loading state; onPullUpToRefresh switches it to
        // no-more-data once the last page is reached.
        footerLayout.setNoMoreData(false);

        emptyView = root.findViewById(R.id.emptyContent);
        openButton = emptyView.findViewById(R.id.kaiqi);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.routePage(getActivity(),
                        "https://m.finance.example/re/annuity/list?eriskType=H",
                        false);
            }
        });

        // The first page is requested as soon as the view is built, which relies on the switch
        // above having set the adapter for this type.
        loadData();

        return root;
    }

    private void loadData() {
        switch (type) {
            case HOLDING_TYPE:
                loadPage(holdingAdapter);
                break;
            case UNPAID_TYPE:
                loadPage(nopayAdapter);
                break;
            case HANDLING_TYPE:
                loadPage(handlingAdapter);
                break;
        }
    }

    /**
     * 开启倒计时
     */
    private void scheduleCountdown() {
        // Any pending tick is dropped before a new one is sent, so a load that finishes during an
        // active countdown does not start a second chain.
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessage(1);
    }

    /**
     * 加载
     */
    private void loadPage(final PageLoadAdapter adapter) {
        // Each load resets the paging params and builds a new pager bound to the given adapter, so
        // a pull-down starts over from the first page.
        pagingParams.reset();
        pagingParams.setPageKey("pageNo");
        pagingParams.setPageSize(10);
        pager = PagingHelper2.create();
        pager.setAutoLoad(true);
        pager.bind(listView, adapter, pagingParams, null);
        pager.request(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                showLoadingDlg(0);
                annuityRequester.loadAnnuityList(App.getInstance(), new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        onAnnuityLoaded((DMRInsuranceAnnuity) model, errorDetected);
                    }

                    public void onAnnuityLoaded(DMRInsuranceAnnuity model, boolean errorDetected) {
                        super.onSuccess(model, errorDetected);
                        hideLoadingDialog();
                        pullToRefreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefreshView.onRefreshComplete();
                            }
                        }, 50);
                        // The total size lets pager.isLastPage decide when pull-up should stop
                        // requesting.
                        if (model.getData() != null) {
                            pager.setTotalSize(model.getData().getTotalSize());
                        }
                        // On a reload the old rows are dropped only once new data has arrived, so
                        // the list is not blanked while the request is in flight.
                        if (reloading) {
                            adapter.clearData();
                            reloading = false;
                        }
                        // Rows are appended only when the response has a non-empty list; otherwise
                        // the adapter keeps what it has, and updateEmptyView shows the empty page
                        // if no rows remain.
                        if (model.getData() != null && model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                            adapter.addMoreData(model.getData().getDataList());
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyView(adapter);

                        // The countdown restarts after every successful unpaid load, including
                        // next pages, so newly added rows begin ticking as well.
                        if (adapter instanceof InsuranceAnnuityNopayAdapter) {
                            scheduleCountdown();
                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        hideLoadingDialog();
                        updateEmptyView(adapter);
                        pullToRefreshView.onRefreshComplete();
                        // Reports the failure to the pager after the empty view and the refresh
                        // indicator have been updated.
                        pager.onLoadFailed();
                        return super.onFailure(model);
                    }
                }, pagingParams, type);
            }
        }, true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        footerLayout.setNoMoreData(false);
        reloading = true;
        // Ticks stop while the list reloads; the countdown restarts only after the next successful
        // load of the unpaid list.
        refreshHandler.removeMessages(1);
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        refreshHandler.removeMessages(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the unpaid fragment sets the static adapter, and clearing it makes any tick that
        // still arrives skip its work.
        if (UNPAID_TYPE.equals(type)) {
            refreshHandler.removeMessages(1);
            nopayAdapter = null;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // A pull-up must append, so the clearing flag is turned off before the next page is
        // requested.
        reloading = false;
        if (pager != null) {
            // On the last page nothing is requested; the footer shows no-more-data and the refresh
            // indicator is ended after 50 ms.
            if (pager.isLastPage()) {
                footerLayout.setNoMoreData(true);
                pullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshView.onRefreshComplete();
                    }
                }, 50);
            }
            else {
                pager.loadNextPage();
            }
        }
    }

    /**
     * 更新空白页的显示
     */
    private void updateEmptyView(PageLoadAdapter adapter) {
        // The empty view is shown when there is no adapter or it has no rows, including after a
        // failed first load.
        if (adapter == null || adapter.getCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
