/*
 * Shows cooperation items in a horizontal RecyclerView. The first bind builds the layout manager
 * and a CooperationVarAdapter for the item list, and later binds pass the new list through
 * updateItems. Item clicks from the adapter reach the holder's shared click listener with the
 * clicked view.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CooperationHolder extends BaseRowHolder {

    RecyclerView recyclerView;
    CooperationVarAdapter adapter;
    Context holderContext;

    public CooperationHolder(Context context, View v, View.OnClickListener l) {
        super(context, v, l);
        holderContext = context;
        if (v != null) {
            recyclerView = (RecyclerView) v.findViewById(R.id.frv_cooperation_var);
        }
    }

    @Override
    public void bindData(GuaInsRowDataModel datax) {
        datax.setIsFresh(false);
        List<GuaInsRowItemDataModel> items = datax.getItems();
        // A null adapter means this is the first bind, so the layout manager is set only here,
        // once per holder.
        if (adapter == null) {
            LinearLayoutManager llm = new LinearLayoutManager(holderContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(llm);
            adapter = new CooperationVarAdapter(holderContext, items, clickListener);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int postion) {
                    clickListener.onClick(itemView);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Hands the new list to the existing adapter without rebuilding the layout manager.
            adapter.updateItems(items);
        }
    }
}
