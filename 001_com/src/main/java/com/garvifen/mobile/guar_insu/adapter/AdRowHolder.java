/*
 * Shows a row of ad images in a LinearLayout, one child view per item of the row's data. bindData
 * rebuilds only when the image list differs from the last bound one: it reuses existing children,
 * inflates missing ones and removes extras. Each image's height follows the screen width, and its
 * tag carries the item's open URL for the shared click listener.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

public class AdRowHolder extends BaseRowHolder {
    /**
     * Height-to-width ratio passed to setHeightByRatio; on a 1080-pixel-wide screen each ad gets
     * (int)(0.27777779 * 1080) = 300 pixels.
     */
    private static final double AD_RATIO = 0.2777777910232544;

    LinearLayout container;
    GuaInsRowDataModel data;
    LayoutInflater inflater;

    public AdRowHolder(Context context, View v, View.OnClickListener l) {
        super(context, v, l);
        inflater = LayoutInflater.from(context);
        container = (LinearLayout) findViewById(R.id.ll_ad_container);
    }

    @Override
    public void bindData(GuaInsRowDataModel datax) {
        datax.setIsFresh(false);
        // With no previous data isSameImages returns false, so the first bind always renders; a
        // later bind whose images all match leaves the views and their URL tags unchanged.
        if (!isSameImages(this.data, datax)) {
            this.data = datax;
            int viewCount = container.getChildCount();
            List<GuaInsRowItemDataModel> items = datax.getItems();
            int itemCount = items.size();
            for (int i = 0; i < itemCount; ++i) {
                View adItem = null;
                // Children below the old child count are reused; e.g. 2 children and 4 items reuse
                // 0 and 1 and inflate 2 and 3.
                if (viewCount > i) {
                    adItem = container.getChildAt(i);
                } else {
                    adItem = inflater.inflate(R.layout.gua_ins_ad_item, container, false);
                    container.addView(adItem);
                }
                ImageView adView = (ImageView) findChildView(adItem, R.id.iv_ad);
                setHeightByRatio(adView, AD_RATIO);
                ImageLoadManager.displayWithLongPlaceholder(items.get(i).getImage(), adView);
                adView.setTag(items.get(i).getOpenurl());
                adView.setOnClickListener(clickListener);
            }
            // Drops children past the item count; e.g. 5 children and 3 items remove 2 views
            // starting at index 3.
            if (viewCount > itemCount) {
                container.removeViews(itemCount, viewCount - itemCount);
            }
        }
    }

    /**
     * True only when a previous model exists, both lists have the same size and the getImage
     * strings at each position are equal, with two nulls counting as equal.
     */
    private boolean isSameImages(GuaInsRowDataModel mdata, GuaInsRowDataModel sdata) {
        if (((mdata != null)
                && mdata.getItems().size() == sdata.getItems().size())) {
            int size = mdata.getItems().size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(mdata.getItems().get(i).getImage(), sdata.getItems().get(i).getImage())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
