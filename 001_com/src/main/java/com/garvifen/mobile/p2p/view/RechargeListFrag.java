/*
 * Shows recharge records in a pull-to-refresh list by giving RefreshListFrag its layout ids, a
 * POST request, a response listener and a row adapter. Each successful page is appended to the
 * adapter, and its total size is passed to the page loader. Success and failure both stop the
 * refresh indicator and recheck whether the empty view should show.
 */
package com.garvifen.mobile.p2p.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.p2p.model.DMRRechageList;
import com.garvifen.mobile.p2p.model.DMRechargeListItem;
import com.garvifen.mobile.p2p.request.GarvifenRechargeListRequest;

import java.util.Date;

public class RechargeListFrag extends RefreshListFrag<DMRRechageList> {

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_list;
    }

    @Override
    public int getRefreshListViewId() {
        return R.id.refreshview;
    }

    @Override
    public VolleyRequestParam getRequest() {
        // Stays null when the fragment has no activity, so the caller gets a null request in that
        // case.
        GarvifenRechargeListRequest request = null;
        if (getActivity() != null) {
            request = new GarvifenRechargeListRequest(getActivity());
            // POST
            request.setMethod(1);
            request.ext(user());
        }
        return request;
    }


    /**
     * Built once in getDataModelResponseListener and reused for the first load, each pull-down
     * reload and each load of the next page.
     */
    AopResponseListener<DMRRechageList> listener;

    @Override
    public AopResponseListener<DMRRechageList> getDataModelResponseListener() {

        if (listener == null) {
            listener = new AopResponseListener<DMRRechageList>() {
                @Override
                public void onSuccess(DMRRechageList result, boolean errorDetected) {
                    super.onSuccess(result, errorDetected);
                    refreshListView.onRefreshComplete();
                    // Appends rather than replaces, so a reload only starts from an empty list
                    // because the pull-down handler clears the adapter first.
                    adapter.addMoreData(result.getRechargeList());
                    adapter.notifyDataSetChanged();
                    pageIndexLoader.onLoadSuccess(result.getTotalSize());
                    toggleEmptyView();
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                    refreshListView.onRefreshComplete();
                    toggleEmptyView();
                    return super.onFailure(errorModel);
                }
            };
        }
        return listener;
    }

    private void toggleEmptyView() {
        // The empty view shows when the adapter is missing, has no data list or has zero rows. A
        // first page with no records therefore leaves it visible.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) emptyView.setVisibility(View.GONE);
        else emptyView.setVisibility(View.VISIBLE);
    }


    CommonAdapter<DMRechargeListItem> adapter;

    @Override
    public CommonAdapter<DMRechargeListItem> getListAdapter() {
        if (adapter == null) {
            // Starts with a null data list and fills it only through addMoreData as pages arrive.
            adapter = new CommonAdapter<DMRechargeListItem>(App.getInstance(), null, R.layout.item_recharge) {
                @Override
                public void convert(ViewHolder holder, DMRechargeListItem item, int position) {
                    holder.setText(R.id.firstLeftTxt, item.getRechargeTypeDesc());
                    holder.setText(R.id.firstRightTxt, Formatter.formatTwoDecimalsString("" + item.getAmount()) + "元");
                    holder.setText(R.id.secondLeftTxt, Formatter.formatDateTimeGmt8(new Date(item.getCreated())));
                    // Status text is shown only when it does not contain 成功. Otherwise the field
                    // is set to an empty string, so a reused row never keeps the status from a
                    // previous item.
                    if (!item.getStatus().contains("成功")) {
                        holder.setText(R.id.secondRightTxt, item.getStatus());
                    } else {
                        holder.setText(R.id.secondRightTxt, "");
                    }
                    holder.setVisibility(R.id.bottom_divider_line, View.GONE);
                    holder.setVisibility(R.id.thirdLine, View.GONE);
                }
            };
        }
        return adapter;
    }

    @Override
    public int getEmptyView() {
        return R.id.emptyView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
