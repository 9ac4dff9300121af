/*
 * Spreads a component's image list over two fixed rows of item views: the first row shows items
 * from index 0 and the second from index 4. Each filled item gets its description and an image
 * that is reloaded only when its URL changed. It also gets the app URL and a statistics record for
 * the shared click listener. Unused items are set to GONE in the first row but only made invisible
 * in the second.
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

public class TwoRowImagesHolder extends ComponentHolder {

    LinearLayout container;

    public TwoRowImagesHolder(Context context, View root, View.OnClickListener clickListener) {
        super(context, root, clickListener);
        container = (LinearLayout) findView(R.id.ll_container);
    }

    @Override
    public void bind(ComponentsBeanX component) {
        component.setFresh(false);

        List<ImgsBean> models = component.getData().getImgs();
        int len = models.size();
        // The container must hold the two rows as its first two children. Each row is a
        // LinearLayout whose children pair an ImageView at index 0 with a TextView at index 1.
        LinearLayout row1 = (LinearLayout) container.getChildAt(0);
        LinearLayout row2 = (LinearLayout) container.getChildAt(1);
        int count = row1.getChildCount();

        LinearLayout itemContainer;
        ImageView imageView;
        TextView label;

        // Row 1 covers items 0 up to its own child count. Slots without data use GONE, so they
        // take no space in the row.
        for (int i = 0; i < count; ++i) {
            // 每4张一组进行数据填充
            itemContainer = (LinearLayout) row1.getChildAt(i);

            if (i < len) {
                ImgsBean model = models.get(i);

                imageView = (ImageView) itemContainer.getChildAt(0);
                label = (TextView) itemContainer.getChildAt(1);
                label.setText(model.getDesc());

                // 以URL的值为标准判断是否重新loadImage
                String imgUrl = model.getImgUrl();
                // Image URLs are cached in each image's plain tag. Clicks read the item
                // container's tag instead.
                String oldUrl = imageView.getTag() == null ? "" : imageView.getTag().toString();
                if (!TextUtils.equals(imgUrl, oldUrl)) {
                    ImageLoadManager.displayWithLongPlaceholder(imgUrl, imageView);
                    imageView.setTag(imgUrl);
                }

                // 放入统计所需要的信息
                HomeItem homeItem = new HomeItem();
                homeItem.setTemplateId(Integer.parseInt("2"));
                homeItem.setLocation(i);
                homeItem.setUrl(model.getAppUrl());
                itemContainer.setTag(R.string.id_discover_statics, homeItem);

                // Visibility is restored because an earlier bind with a shorter list may have
                // hidden this slot.
                itemContainer.setVisibility(View.VISIBLE);
                itemContainer.setTag(model.getAppUrl());
                itemContainer.setOnClickListener(clickListener);
            } else {
                itemContainer.setVisibility(View.GONE);
            }
        }

        // 第二行数据
        count = row2.getChildCount();
        for (int i = 0; i < count; ++i) {
            itemContainer = (LinearLayout) row2.getChildAt(i);

            // Row 2 starts at item 4 whatever row 1's child count is. Example: with 6 items, row 2
            // slots 0 and 1 show items 4 and 5. With 3 items, len - 4 is -1 and every slot in row
            // 2 is made invisible.
            if (i < len - 4) {
                ImgsBean model = models.get(i + 4);

                imageView = (ImageView) itemContainer.getChildAt(0);
                label = (TextView) itemContainer.getChildAt(1);
                label.setText(model.getDesc());

                // 以URL的值为标准判断是否重新loadImage
                String imgUrl = model.getImgUrl();
                String oldUrl = imageView.getTag() == null ? "" : imageView.getTag().toString();
                if (!TextUtils.equals(imgUrl, oldUrl)) {
                    // Row 2 images load through displayHomeFunction, while row 1 images use
                    // displayWithLongPlaceholder.
                    ImageLoadManager.displayHomeFunction(imgUrl, imageView);
                    imageView.setTag(imgUrl);
                }

                // 放入统计所需要的信息
                HomeItem homeItem = new HomeItem();
                homeItem.setTemplateId(Integer.parseInt("2"));
                // Locations continue the overall item index, so the first slot of row 2 records
                // location 4.
                homeItem.setLocation(i + 4);
                homeItem.setUrl(model.getAppUrl());
                itemContainer.setTag(R.string.id_discover_statics, homeItem);

                itemContainer.setVisibility(View.VISIBLE);
                itemContainer.setTag(model.getAppUrl());
                itemContainer.setOnClickListener(clickListener);
            } else {
                // INVISIBLE keeps the empty slot's space in the row, unlike GONE in row 1.
                itemContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

}
