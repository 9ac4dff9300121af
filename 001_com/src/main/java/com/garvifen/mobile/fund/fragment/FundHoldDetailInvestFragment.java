/*
 * Lists the trading records that the hosting FundHoldDetailActivity holds, or shows a no-data view
 * when there are none. Views are bound in onViewCreated, and onActivityCreated then calls
 * updateUI, which reads the activity's detail model and installs a fresh adapter. Each row shows
 * type, date, description and an optional status tag. Tapping a row opens a result screen chosen
 * by the record's trading detail type: convert and buy-plan types go to FundNavigator.openResult,
 * and all other types go to AppNavigator.openStateResult.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.activity.FundHoldDetailActivity;
import com.garvifen.mobile.fund.datamodel.DMFundHoldDetailTradingItem;
import com.garvifen.mobile.fund.datamodel.DMRFundHoldDetail;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.util.AppNavigator;

import java.util.List;

public class FundHoldDetailInvestFragment extends BaseFrag {
    private ListView listView;
    private CommonAdapter<DMFundHoldDetailTradingItem> adapter;
    private View noDataView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_fund_loandetail_invest, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.investList);
        listView.setDivider(null);

        noDataView = view.findViewById(R.id.noDataContent);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

       // Runs once both the list views and the host activity's detail data can be reached;
       // updateUI can be called again later to rebuild the list.
       updateUI();

    }

    @Override
    public void updateUI() {

        // A detached fragment does nothing here; the cast means the host must be a
        // FundHoldDetailActivity.
        if (getActivity() != null) {
            DMRFundHoldDetail dmrFundHoldDetail = ((FundHoldDetailActivity) getActivity()).getDmrFundHoldDetail();

            // When the model or its data is null, neither the list nor the empty view changes
            // visibility, so the previous state stays on screen.
            if (dmrFundHoldDetail != null && dmrFundHoldDetail.getData() != null) {

                List<DMFundHoldDetailTradingItem> list = dmrFundHoldDetail.getData().getTradingRecords();
                if(list!=null && list.size()>0) {
                    listView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                    // Each call builds a new adapter that replaces the previous one, so calling
                    // updateUI again after the data changes redraws the rows.
                    adapter = new CommonAdapter<DMFundHoldDetailTradingItem>(getActivity(), dmrFundHoldDetail.getData().getTradingRecords(), R.layout.item_fund_hold_detail_trade) {
                        @Override
                        public void convert(ViewHolder holder, DMFundHoldDetailTradingItem item, int position) {
                            bind(holder, item, position);
                        }

                        public void bind(final ViewHolder holder, final DMFundHoldDetailTradingItem item, int position) {

                            holder.setText(R.id.eventName, item.getType());
                            holder.setText(R.id.date, item.getDate());
                            holder.setText(R.id.amount, item.getDecs());

                            // Both branches set the status visibility, so the result does not
                            // depend on the row view's prior state.
                            if(!TextUtils.isEmpty(item.getTagDesc())){
                                holder.setVisibility(R.id.status,View.VISIBLE);
                                holder.setText(R.id.status, item.getTagDesc());
                            }else{
                                holder.setVisibility(R.id.status,View.GONE);
                            }

                            holder.setOnClick(R.id.itemContent, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(getActivity() != null){
                                        // getTradingDetailType is dereferenced with no null check,
                                        // so every record is expected to carry a type; the three
                                        // convert types are compared first.
                                        if(item.getTradingDetailType().equals(AssetFlowManager.CONVERT_TYPE)||item.getTradingDetailType().equals(AssetFlowManager.CONVERT_OUT_TYPE)||item.getTradingDetailType().equals(AssetFlowManager.CONVERT_IN_TYPE)){
                                            FundNavigator.openResult(getActivity(), item.getApplyId(),item.getTradingDetailType());
                                        }
                                        else if(item.getTradingDetailType().equals(AssetFlowManager.BUY_PLAN_TYPE)){
                                            FundNavigator.openResult(getActivity(), item.getApplyId(),item.getTradingDetailType());
                                        }
                                        else {
                                            // The trading detail type is passed for both of the
                                            // last two arguments.
                                            AppNavigator.openStateResult(getActivity(),item.getApplyId(),item.getTradingDetailType(),item.getTradingDetailType());
                                        }
                                    }
                                }
                            });

                            // The bottom gap is shown only under the last row; with 4 records,
                            // only position 3 shows it.
                            if(position == dmrFundHoldDetail.getData().getTradingRecords().size()-1){
                                holder.setVisibility(R.id.bottomGap, View.VISIBLE);
                            }else {
                                holder.setVisibility(R.id.bottomGap, View.GONE);
                            }

                        }
                    };

                    listView.setAdapter(adapter);
                }else{
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
