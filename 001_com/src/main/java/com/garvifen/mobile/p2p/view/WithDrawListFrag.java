/*
 * Shows the user's withdrawal records as a paged pull-to-refresh list built on RefreshListFrag.
 * The base class takes the request from getRequest and the callback from
 * getDataModelResponseListener. Each successful page is appended to the adapter and reported to
 * pageIndexLoader with the total size. The empty view is rechecked after every success or failure.
 * The layouts are reused from the recharge list.
 */
package com.garvifen.mobile.p2p.view;

import android.text.TextUtils;
import android.view.View;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.p2p.model.DMRWithDrawList;
import com.garvifen.mobile.p2p.model.DMWithDrawItem;
import com.garvifen.mobile.p2p.request.GarvifenWithDrawListRequest;

import java.util.Date;

public class WithDrawListFrag extends RefreshListFrag<DMRWithDrawList> {
    CommonAdapter<DMWithDrawItem> adapter;
    AopResponseListener<DMRWithDrawList> listener;

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_list;
    }

    @Override
    public int getRefreshListViewId() {
        return R.id.refreshview;
    }

    @Override
    public AopResponseListener<DMRWithDrawList> getDataModelResponseListener() {
        // The listener is created once and reused for every page request.
        if (listener == null) {
            listener = new AopResponseListener<DMRWithDrawList>() {
                @Override
                public void onSuccess(DMRWithDrawList model, boolean errorDetected) {
                    super.onSuccess(model, errorDetected);
                    refreshListView.onRefreshComplete();
                    // Rows are appended rather than replaced. A failed request leaves the rows
                    // already shown.
                    adapter.addMoreData(model.getWithDrawList());
                    adapter.notifyDataSetChanged();
                    pageIndexLoader.onLoadSuccess(model.getTotalSize());
                    toggleEmptyView();
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    refreshListView.onRefreshComplete();
                    toggleEmptyView();
                    return super.onFailure(model);
                }
            };
        }
        return listener;
    }

    private void toggleEmptyView() {
        // The empty view shows when the adapter is null, its data is null, or it has no rows.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public VolleyRequestParam getRequest() {
        // Returns null while the fragment is not attached, since the request needs an activity
        // context.
        if (getActivity() != null) {
            GarvifenWithDrawListRequest request = new GarvifenWithDrawListRequest(getActivity());
            request.setMethod(1); // POST
            // Attaches the current user to the request.
            request.ext(user());
            return request;
        }
        return null;
    }

    @Override
    public CommonAdapter<DMWithDrawItem> getListAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<DMWithDrawItem>(App.getInstance(), null, R.layout.item_recharge) {

                @Override
                public void convert(ViewHolder holder, DMWithDrawItem model, int pos) {
                    holder.setText(R.id.firstLeftTxt, getString(R.string.tab_title_withdraw));
                    holder.setText(R.id.firstRightTxt, Formatter.formatAmount(model.getApplyAmount()) + "元");
                    // createTime is read as epoch milliseconds by Date(long).
                    holder.setText(R.id.secondLeftTxt, Formatter.formatDate(new Date(model.getCreateTime())));
                    String withdrawStatus = getString(R.string.status_success);

                    // The status text is shown only when it is non-empty and does not contain the
                    // success string. Otherwise the cell is blank.
                    if (!TextUtils.isEmpty(model.getStatus()) && !model.getStatus().contains(withdrawStatus)) {
                        holder.setText(R.id.secondRightTxt, model.getStatus());

                    } else {
                        holder.setText(R.id.secondRightTxt, "");
                    }
                    // The real-amount label is used only when the status equals the success string
                    // exactly. A status that merely contains it hides the status text and still
                    // shows the expected-amount label.
                    holder.setText(R.id.amount, !TextUtils.isEmpty(model.getStatus()) && model.getStatus().equals(withdrawStatus) ? getString(R.string.real_amount_withdraw, Formatter.formatAmount(model.getTrueAmount())) : getString(R.string.expect_amount_withdraw, Formatter.formatAmount(model.getTrueAmount())));//到账金额
                    holder.setText(R.id.amountFee, getString(R.string.amount_fee_withdraw, Formatter.formatAmount(model.getFee())));//提现申请费用
                }
            };

        }


        return adapter;
    }

    @Override
    public int getEmptyView() {
        return R.id.emptyView;
    }
}
