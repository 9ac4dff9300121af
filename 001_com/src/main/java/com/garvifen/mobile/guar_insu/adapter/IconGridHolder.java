/*
 * Fills a fixed set of icon cells already present in the layout from a row's items. Each child of
 * the container is one cell whose first child is an icon and whose second is a title. Cell i shows
 * item i. Cells beyond the item count are hidden, and extra items beyond the cell count are never
 * shown.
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

public class IconGridHolder extends BaseRowHolder {

    LinearLayout container;

    public IconGridHolder(Context context, final View convertView, View.OnClickListener clickListener) {
        super(context, convertView, clickListener);
        container = (LinearLayout) convertView.findViewById(R.id.ll_container);
    }


    @Override
    public void bindData(GuaInsRowDataModel model) {
        List<GuaInsRowItemDataModel> items = model.getItems();

        // 当前列表项有多少元素
        int itemCount = items.size();

        // 视图里有多少元素的容器
        int containerCount = container.getChildCount();

        // The loop walks the cells, not the items. Example: 5 cells and 3 items shows cells 0–2
        // and sets cells 3 and 4 to GONE.
        for (int i = 0; i < containerCount; i++) {
            LinearLayout layout = (LinearLayout) container.getChildAt(i);
            if (i < itemCount) {
                GuaInsRowItemDataModel itemData = items.get(i);
                ImageView icon = (ImageView) layout.getChildAt(0);
                TextView title = (TextView) layout.getChildAt(1);

                title.setText(itemData.getTitle());

                ImageLoadManager.displayHomeFunction(itemData.getImage(), icon);

                layout.setVisibility(View.VISIBLE);

                //保存统计信息
                StatisBean bean = new StatisBean();
                // The statistics bean records the cell index as its position. RowDataAdapter's
                // click listener reads it from the gua_statis tag and logs the event before
                // jumping.
                bean.setEventKey("insurance_channel_TSpeedButton_click");
                bean.setIsClickItem(true);
                bean.setPosition(i);
                bean.setJumpUrl(itemData.getOpenurl());
                layout.setTag(R.id.gua_statis, bean);

                // The untagged slot holds the open URL, which the click listener passes to
                // JumpListener.onJump.
                layout.setTag(itemData.getOpenurl());
                layout.setOnClickListener(clickListener);
            } else {
                layout.setVisibility(View.GONE);
            }
        }

    }
}
