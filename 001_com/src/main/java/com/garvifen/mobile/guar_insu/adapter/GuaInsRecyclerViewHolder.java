/*
 * Binds a row's items into a horizontal RecyclerView for the insurance channel's service area. The
 * first bindData builds the layout manager and a ServiceVarAdapter and attaches them. Later binds
 * reuse that adapter and hand it the new item list through updateItems.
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

/**
 * 新首页的保险频道的服务区域的视图
 */

public class GuaInsRecyclerViewHolder extends BaseRowHolder {
    RecyclerView recyclerView;
    Context context;
    ServiceVarAdapter serviceVarAdapter;

    public GuaInsRecyclerViewHolder(Context context, View itemView, View.OnClickListener clickListener) {
        super(context, itemView, clickListener);
        this.context = context;
        if (itemView != null) {
            recyclerView = (RecyclerView) itemView.findViewById(R.id.frv_service_var);
        }
    }

    @Override
    public void bindData(GuaInsRowDataModel model) {
        // Clears the row's isFresh flag, which GuaInsRowDataModel starts as true.
        model.setIsFresh(false);
        List<GuaInsRowItemDataModel> itemDatas = model.getItems();
        if (serviceVarAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            serviceVarAdapter = new ServiceVarAdapter(context, itemDatas, clickListener);
            serviceVarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickListener.onClick(view);
                }
            });
            recyclerView.setAdapter(serviceVarAdapter);
        } else {
            // The layout manager set on the first bind is left as it is.
            serviceVarAdapter.updateItems(itemDatas);
        }


    }

}
