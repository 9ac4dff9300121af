/*
 * Shows a paged, pull-to-refresh list of stock orders for the user's bond account. When nothing is
 * loaded, an empty view is shown, and clicking it returns to the main screen. loadData decides
 * whether the bond number must first be fetched through loadStockAccount. loadStockList then
 * requests one page of pageSize items and either replaces or appends the adapter data. Three
 * pieces of paging state are shared: pageIndex, hasMoreData and the footer's no-more-data flag. A
 * pull down or the first load resets them, and a pull up advances them.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMStockAccountModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.adapter.AssetStockAdapter;
import com.garvifen.mobile.center.viewmodel.VMAssetStockListItem;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.ActivityNavigator;
import com.garvifen.mobile.util.BondStatusUtil;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

public class AssetStockCategoryFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    private View rootView;
    PullToRefreshListView listView;

    AssetStockAdapter adapter;
    private ListView refreshableListView;
    private GarvifenEmptyView emptyView;

    FengjrNormalLoadingFooterLayout footerLayout;
    /**
     * Page size sent with every list request.
     */
    private int pageSize = 20;
    /**
     * One-based index of the next page to request. A full reload resets it to 1, and each kept
     * successful response advances it.
     */
    int pageIndex = 1;

    /**
     * Backing list given to the adapter at creation; later changes go through adapter.resetData
     * and addMoreData.
     */
    private List<VMAssetStockListItem.StockOrderItem> dataList = new ArrayList<>();

    /**
     * Cleared when a load-more page comes back empty, so further pull-ups only release the
     * indicator. A full reload sets it again.
     */
    boolean hasMoreData = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.frag_asset_stock_category, null, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        listView.setOnRefreshListener(this);
        // BOTH lets one list support pull down (reload from page 1) and pull up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableListView = listView.getRefreshableView();
        refreshableListView.setDivider(null);
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // The fragment itself handles the empty view's click; see onClick.
        emptyView.setOnClickListener(this);
        adapter = new AssetStockAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        footerLayout = (FengjrNormalLoadingFooterLayout) listView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        // The first load is a full reload from page 1.
        loadData(false);
    }

    /**
     * isRefresh is true only for pull-up paging; false means a full reload that resets paging
     * state before the request. Example: after pages 1 and 2 are loaded, pageIndex is 3. A pull
     * down sets it back to 1, and on success resetData replaces the rows and pageIndex becomes 2.
     */
    private void loadData(final boolean isRefresh) {
        if (!isRefresh) {
            footerLayout.setNoMoreData(false);
            pageIndex = 1;
            hasMoreData = true;
        }
        // With no stored bond number, the account status is fetched first, so loadStockList can
        // read the number that call stores.
        String bondNo = BondStatusUtil.getBondNo(getActivity());
        if (TextUtils.isEmpty(bondNo)) {
            loadStockAccount(isRefresh);
        } else {
            loadStockList(isRefresh);
        }

    }

    /**
     * Stores the account status and, if it is succeed, the account number as bond number, then
     * chains loadStockList with the same isRefresh. On failure the list is not requested and only
     * the pull indicator is released.
     */
    private void loadStockAccount(final boolean isRefresh) {
        FundManager.getInstance().getStockAccountStatus(
                new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleStockAccount((DMStockAccountModel) model, errorDetected);

                    }

                    public void handleStockAccount(DMStockAccountModel model, boolean errorDetected) {
                        String status = model.data.status;
                        BondStatusUtil.setAccountStatus(getActivity(), status);
                        // The comparison ignores case. For any other status no bond number is
                        // stored, but the list is still requested with whatever getBondNo returns.
                        if (status.equalsIgnoreCase("succeed")) {
                            BondStatusUtil.setBondNo(getActivity(), model.data.accountNum);
                        }
                        // Must come after setBondNo, because loadStockList reads the bond number
                        // when it builds its request.
                        loadStockList(isRefresh);

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        listView.postDelayed(() -> listView.onRefreshComplete(), 50);
                        return super.onFailure(model);
                    }
                }
        );
    }

    /**
     * The bond number, pageSize and pageIndex are read when the request is built, so later changes
     * don't affect a request already sent.
     */
    private void loadStockList(final boolean isRefresh) {
        FundManager.getInstance().getAssetStockList(
                new AopResponseListener() {

                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleStockList((VMAssetStockListItem) model, errorDetected);

                    }

                    public void handleStockList(VMAssetStockListItem model, boolean errorDetected) {
                        hideLoadingDialog();
                        if (model.isSuccess()) {
                            // On a full reload the data is replaced and pageIndex moves to 2 even
                            // when the page is empty; updateEmptyView then shows the empty view.
                            if (!isRefresh) {
                                adapter.resetData(model.getData());
                                pageIndex += 1;
                            } else {
                                // An empty load-more page marks the end: the footer switches to
                                // all-loaded and hasMoreData blocks further requests, while
                                // pageIndex stays put.
                                if (model.getData().size() > 0) {
                                    pageIndex += 1;
                                    adapter.addMoreData(model.getData());

                                } else {
                                    footerLayout.setNoMoreData(true);//加载全部
                                    hasMoreData = false;
                                }
                            }
                        }
                        // Runs whether or not isSuccess held, so the empty view always matches the
                        // adapter's current rows.
                        updateEmptyView();
                        listView.postDelayed(() -> onRefreshComplete(), 50);
                    }

                    public void onRefreshComplete() {
                        listView.onRefreshComplete();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        // A failure leaves adapter data and paging state unchanged; only the
                        // dialog, pull indicator and empty view are updated.
                        hideLoadingDialog();
                        listView.postDelayed(() -> onRefreshComplete2(), 50);
                        updateEmptyView();
                        return super.onFailure(model);
                    }

                    public void onRefreshComplete2() {
                        listView.onRefreshComplete();
                    }
                }, BondStatusUtil.getBondNo(getActivity()), pageSize, pageIndex
        );


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // Once hasMoreData is false, a pull up sends no request and only releases the indicator
        // after 50 ms.
        if (hasMoreData) {
            loadData(true);
        } else {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.onRefreshComplete();
                }
            }, 50);
        }
    }

    /**
     * Shows the empty view exactly when the adapter holds no rows.
     */
    final void updateEmptyView() {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the empty view's click is handled; it opens the main activity.
        switch (v.getId()) {
            case R.id.emptyContent:
                new ActivityNavigator().openMainActivity(getActivity());
                break;
            default:
                break;
        }
    }

    private List<VMAssetStockListItem.StockOrderItem> buildSampleItems() {
        List<VMAssetStockListItem.StockOrderItem> items = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            VMAssetStockListItem.StockOrderItem item = new VMAssetStockListItem().new StockOrderItem();
            item.setTransaction("S");
            item.setName("纳斯达克");
            item.setFilled(10);
            item.setExePrice("100");
            item.setEnterTime("9.17");
            items.add(item);
        }
        return items;
    }


}
