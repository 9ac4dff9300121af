/*
 * Binds service shortcuts for a RecyclerView. Each item shows an icon and a title, takes a quarter
 * of the screen width, and carries its open URL both as the plain tag and inside a StatisBean
 * stored under R.id.gua_statis. All items share the one click listener passed in.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.guar_insu.model.StatisBean;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

public class ServiceVarAdapter extends BaseRecyclerAdapter<GuaInsRowItemDataModel> {

    private View.OnClickListener clickListener;
    int screenWidth = 0;

    public ServiceVarAdapter(Context mcontext, List<GuaInsRowItemDataModel> mlist, View.OnClickListener mclickListener) {
        super(mcontext, mlist);
        screenWidth = ClientInfo.getInstance().getScreenWidth();
        this.clickListener = mclickListener;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, GuaInsRowItemDataModel item) {
        View layout = holder.findView(R.id.ll_tab_container);
        // Four items fill the screen width; e.g. 1080 pixels give each item 270.
        setItemWidth(layout, 4);

        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        ImageLoadManager.displayHomeFunction(item.getImage(), imageView);
        TextView tv_Title = (TextView) holder.getView(R.id.tv_title);
        tv_Title.setText(item.getTitle());
        // Statistics bean stored on the view under the gua_statis key, recording the event key,
        // the click flag and the target URL.
        StatisBean statisbean = new StatisBean();
        statisbean.setEventKey("insurance_channel_Service_click");
        statisbean.setIsClickItem(true);
        statisbean.setJumpUrl(item.getOpenurl());
        holder.itemView.setTag(R.id.gua_statis, statisbean);
        holder.itemView.setTag(item.getOpenurl());
        holder.itemView.setOnClickListener(clickListener);
    }

    // Gives the item an equal share of the screen width
    private void setItemWidth(View v, int defaultCount) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        int width = screenWidth / defaultCount;
        layoutParams.width = width;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws every item.
     */
    public void updateItems(List<GuaInsRowItemDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.gua_ins_home_service_var_item;
    }
}
