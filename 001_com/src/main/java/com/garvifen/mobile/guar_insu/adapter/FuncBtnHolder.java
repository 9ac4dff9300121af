/*
 * Binds a row of function buttons into a RecyclerView. The row is laid out as a three-column grid
 * when it has exactly six items and as a horizontal list otherwise. One FuncBtnVarAdapter is built
 * on the first bind and refreshed on later binds, and taps on its items go to the shared row click
 * listener.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;

import java.util.List;

public class FuncBtnHolder extends BaseRowHolder {

    Context context11;

    RecyclerView recyclerView;

    FuncBtnVarAdapter adapter;

    private static final int GRID_THRESHOLD = 6;
    /**
     * Item count from the previous bind, starting at 0. The layout manager is replaced only when
     * the new count differs from this value.
     */
    private int lastSize;

    public FuncBtnHolder(Context context, View view, View.OnClickListener clickListener) {
        super(context, view, clickListener);
        this.context11 = context;
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_talent);
        }
    }

    @Override
    public void bindData(GuaInsRowDataModel model) {
        // RowDataAdapter.getView calls bind only while isFresh() is true, so clearing the flag
        // stops this row from being rebound on later getView calls.
        model.setIsFresh(false);

        List<GuaInsRowItemDataModel> items = model.getItems();
        int size = items.size();
        //设置RecycleView的分布方式
        if (items.size() != GRID_THRESHOLD && lastSize != size) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context11);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        } else if (items.size() == GRID_THRESHOLD && lastSize != size) { //等于阀值（6）时, 以GridLayout形式分布
            // Three spans, so six items fill two rows of three.
            GridLayoutManager layoutManager = new GridLayoutManager(context11, 3);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);

        }

        // Later binds pass the new list to updateItems rather than setting a new adapter.
        if (adapter == null) {
            adapter = new FuncBtnVarAdapter(context11, items, clickListener);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Forwards the tapped item view so the listener can read its tags.
                    clickListener.onClick(itemView);
                }
            });
            recyclerView.setAdapter(adapter);

        } else {
            adapter.updateItems(items);
        }

        lastSize = size;
    }
}
