/*
 * Shows a component's images as a horizontally scrolling RecyclerView. The first bind creates the
 * layout manager and adapter. Later binds on the same holder only pass the new list to the
 * existing adapter, so a non-null imageAdapter marks that setup is done.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;

import java.util.List;

public class HorizontalListTemplate extends ComponentHolder {
    Template7Adapter imageAdapter;
    RecyclerView recyclerView;

    public HorizontalListTemplate(Context context, View itemView, View.OnClickListener itemClickListener) {
        super(context, itemView, itemClickListener);
        if (itemView != null) {
            // bind uses recyclerView without a check, so the holder needs a non-null itemView.
            recyclerView = (RecyclerView)itemView.findViewById(R.id.frv_templ_7);
        }
    }

    @Override
    public void bind(ComponentsBeanX item) {
        item.setFresh(false);
        List<ImgsBean> datas = item.getData().getImgs();
        // The layout manager and adapter are attached once per holder; rebuilding them on every
        // bind would reset the list each time.
        if (imageAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            imageAdapter = new Template7Adapter(context, datas, clickListener);
            imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickListener.onClick(view);
                }
            });
            recyclerView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setData(datas);
        }
    }
}
