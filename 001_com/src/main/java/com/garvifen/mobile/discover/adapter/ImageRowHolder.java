/*
 * Fills a row of item views that the layout already provides, one data item per child, and hides
 * children that have no data. Each filled child gets its description and an image that is loaded
 * only when its URL changed. It also gets the app URL and a statistics record, which the shared
 * click listener reads.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

public class ImageRowHolder extends ComponentHolder {

    LinearLayout container;

    public ImageRowHolder(Context context, View root, View.OnClickListener clickListener) {
        super(context, root, clickListener);
        container = (LinearLayout) findView(R.id.ll_container);
    }

    @Override
    public void bind(ComponentsBeanX component) {
        component.setFresh(false);

        List<ImgsBean> models = component.getData().getImgs();
        int len = models.size();
        int count = container.getChildCount();

        LinearLayout itemContainer;
        ImageView imageView;
        TextView label;
        // The loop runs over the layout's children, not over the data, so items beyond the child
        // count are never shown. Each child must be a LinearLayout with an ImageView first and a
        // TextView second.
        for (int i = 0; i < count; ++i) {
            itemContainer = (LinearLayout) container.getChildAt(i);

            if (i < len) {
                ImgsBean model = models.get(i);

                imageView = (ImageView) itemContainer.getChildAt(0);
                label = (TextView) itemContainer.getChildAt(1);
                label.setText(model.getDesc());

                // 以URL的值为标准判断是否重新loadImage
                String imgUrl = model.getImgUrl();
                // The image's plain tag caches its URL. Clicks are taken from the item container
                // instead, whose plain tag holds the app URL.
                String oldUrl = imageView.getTag() == null ? "" : imageView.getTag().toString();
                if (!TextUtils.equals(imgUrl, oldUrl)) {
                    ImageLoadManager.displayHomeFunction(imgUrl, imageView);
                    imageView.setTag(imgUrl);
                }

                // 放入统计所需要的信息
                HomeItem homeItem = new HomeItem();
                // Statistics use template 2 with the child index as the location.
                homeItem.setTemplateId(Integer.parseInt("2"));
                homeItem.setLocation(i);
                homeItem.setUrl(model.getAppUrl());
                itemContainer.setTag(R.string.id_discover_statics, homeItem);

                // Visibility is set back to VISIBLE because an earlier bind with a shorter list
                // may have hidden this child.
                itemContainer.setVisibility(View.VISIBLE);
                itemContainer.setTag(model.getAppUrl());
                itemContainer.setOnClickListener(clickListener);
            } else {
                // 把没有数据的Item隐藏掉
                itemContainer.setVisibility(View.GONE);
            }
        }
    }

}
