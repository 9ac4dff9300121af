/*
 * Fills a fixed set of icon slots from the row's items. Each child of the container is a
 * FrameLayout with an image at index 0 and a divider at index 1. A slot that has an item shows its
 * icon and carries its open URL as the tag for the click listener, and slots beyond the item count
 * are hidden.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

public class IconRowHolder extends BaseRowHolder {
    LinearLayout container;

    public IconRowHolder(Context context, View v, View.OnClickListener l) {
        super(context, v, l);
        container = (LinearLayout) v.findViewById(R.id.ll_container);
    }

    @Override
    public void bindData(GuaInsRowDataModel datax) {
        List<GuaInsRowItemDataModel> items = datax.getItems();
        int itemSize = items.size();
        int numChild = container.getChildCount();
        // Loops over the layout's slots, not the items, so items past the slot count are not
        // shown; e.g. 4 slots and 6 items show only the first 4.
        for (int i = 0; i < numChild; ++i) {
            FrameLayout layout = (FrameLayout) container.getChildAt(i);
            if (i < itemSize) {
                ImageView image = (ImageView) layout.getChildAt(0);
                View divide = layout.getChildAt(1);
                GuaInsRowItemDataModel item = items.get(i);
                layout.setVisibility(View.VISIBLE);
                ImageLoadManager.displayHomeFunction(item.getImage(), image);
                if (i != itemSize - 1) {// if it is not the last one , show the
                    // divide
                    divide.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the divider of the last shown slot while keeping its space.
                    divide.setVisibility(View.INVISIBLE);
                }
                layout.setTag(item.getOpenurl());
                layout.setOnClickListener(clickListener);
            } else {
                // GONE frees the space of unused slots; e.g. 4 slots and 2 items hide slots 2 and
                // 3.
                layout.setVisibility(View.GONE);
            }
        }
    }
}
