package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.guar_insu.model.StatisBean;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * Horizontal list of partner logos; a tap opens the entry's openurl through the row's listener.
 */
public class CooperationVarAdapter extends BaseRecyclerAdapter<GuaInsRowItemDataModel> {

    private View.OnClickListener clickListener;

    public CooperationVarAdapter(Context mcontext, List<GuaInsRowItemDataModel> mlist, View.OnClickListener mclickListener) {
        super(mcontext, mlist);
        this.clickListener = mclickListener;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, GuaInsRowItemDataModel item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        ImageLoadManager.displayHomeFunction(item.getImage(), imageView);
        StatisBean statisbean = new StatisBean();
        statisbean.setEventKey("insurance_channel_Cooperation_click");
        statisbean.setIsClickItem(true);
        statisbean.setJumpUrl(item.getOpenurl());
        holder.itemView.setTag(R.id.gua_statis, statisbean);
        holder.itemView.setTag(item.getOpenurl());
        holder.itemView.setOnClickListener(clickListener);
    }

    public void updateItems(List<GuaInsRowItemDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.gua_ins_home_cooperation_var_item;
    }
}
