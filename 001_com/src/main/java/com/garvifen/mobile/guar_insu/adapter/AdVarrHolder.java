/*
 * Shows a row's items in a horizontally scrolling RecyclerView. The first bind creates the layout
 * manager and an ADVarrAdapter and routes item clicks to the holder's shared click listener. Later
 * binds hand the new model to the existing adapter through refreshData.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;

public class AdVarrHolder extends BaseRowHolder {

    RecyclerView recyclerView;
    ADVarrAdapter adapter;
    Context holderContext;

    public AdVarrHolder(Context context, View v, View.OnClickListener l) {
        super(context, v, l);
        holderContext = context;
        if (v != null) {
            recyclerView = (RecyclerView) v.findViewById(R.id.frv_ad_varr);
        }
    }

    @Override
    public void bindData(GuaInsRowDataModel datax) {
        datax.setIsFresh(false);
        datax.getItems();
        // A null adapter marks the first bind, so this setup runs once per holder.
        if (adapter == null) {
            LinearLayoutManager llm = new LinearLayoutManager(holderContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(llm);
            adapter = new ADVarrAdapter(holderContext, datax, clickListener);
            // Forwards item clicks to the shared listener with the clicked item view, so the
            // listener sees whatever tag that view carries.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int postion) {
                    clickListener.onClick(itemView);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.refreshData(datax);
        }
    }
}
