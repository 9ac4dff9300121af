/*
 * Fills the fixed row of item slots in the insurance channel's service area from a
 * GuaInsRowDataModel. The layout decides how many slots exist. bindData walks those slots and
 * fills one per item. It attaches a StatisBean and the item's open URL to each slot as view tags
 * and routes slot clicks to the listener kept by BaseRowHolder.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.guar_insu.model.StatisBean;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * 新首页的保险频道的服务区域的视图
 */

public class GuaInsLinearViewHolder extends BaseRowHolder {
    LinearLayout containerLayout;

    public GuaInsLinearViewHolder(Context context, View itemView, View.OnClickListener clickListener) {
        super(context, itemView, clickListener);
        containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_container);
    }

    @Override
    public void bindData(GuaInsRowDataModel model) {
        List<GuaInsRowItemDataModel> datas = model.getItems();
        int dataSize = datas.size();
        int count = containerLayout.getChildCount();
        // Loops over the layout's children, not over the data. So 6 items in 4 slots show only the
        // first 4, and 3 items in 4 slots hide the last slot.
        for (int i = 0; i < count; i++) {
            LinearLayout itemLayout = (LinearLayout) containerLayout.getChildAt(i);
            if (i < dataSize) {
                GuaInsRowItemDataModel item = datas.get(i);
                // Each slot must be a LinearLayout whose child 0 is the icon and child 1 is the
                // title, or these casts fail.
                ImageView imageView = (ImageView) itemLayout.getChildAt(0);
                TextView nameView = (TextView) itemLayout.getChildAt(1);
                nameView.setText(item.getTitle());
                ImageLoadManager.displayHomeFunction(item.getImage(), imageView);
                itemLayout.setVisibility(View.VISIBLE);
                //统计信息
                StatisBean statisBean = new StatisBean();
                statisBean.setEventKey("insurance_channel_Service_click");
                statisBean.setIsClickItem(true);
                statisBean.setJumpUrl(item.getOpenurl());
                itemLayout.setTag(R.id.gua_statis, statisBean);
                itemLayout.setTag(item.getOpenurl());
                itemLayout.setOnClickListener(this.clickListener);
            } else {
                // GONE keeps the slot in the hierarchy, so a later bind with more items can make
                // it visible again.
                itemLayout.setVisibility(View.GONE);
            }
        }
    }
}
