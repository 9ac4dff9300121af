/*
 * Fills the fixed children of a recommendation container from a component's image list; each child
 * is a frame holding an image and a label. Filled slots load their image only when the URL changed
 * and carry the app URL and a statistics record for the shared click listener. Slots without data
 * are cleared to an empty image with a hidden label.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.LabelView;

public class RecommendHolder extends ComponentHolder {

    LinearLayout recContainer;

    public RecommendHolder(Context context, View root, View.OnClickListener clickListener) {
        super(context, root, clickListener);

        // recContainer is looked up only when a root view is given.
        if (root != null) {
            recContainer = (LinearLayout) findView(R.id.ll_rec_container);
        }
    }

    @Override
    public void bind(ComponentsBeanX component) {
        component.setFresh(false);

        int itemCount = component.getData().getImgs().size();
        int childCount = recContainer.getChildCount();

        FrameLayout imageContainer;
        ImageView imageView;
        LabelView labelView;
        // Only existing children are filled, so items beyond childCount are not shown. Each child
        // must be a FrameLayout with the ImageView at index 0 and the LabelView at index 1.
        for (int i = 0; i < childCount; ++i) {
            imageContainer = (FrameLayout) recContainer.getChildAt(i);
            imageView = (ImageView) imageContainer.getChildAt(0);
            labelView = (LabelView) imageContainer.getChildAt(1);

            if (i < itemCount) {
                ImgsBean model = component.getData().getImgs().get(i);

                // 以URL的值为标准判断是否重新loadImage
                String imgUrl = model.getImgUrl();
                // The URL cache uses the tag_pre_url key because this ImageView's plain tag holds
                // the app URL that is read on click.
                String oldUrl = imageView.getTag(R.string.tag_pre_url) == null ? "" : imageView.getTag(R.string.tag_pre_url).toString();
                if (!TextUtils.equals(imgUrl, oldUrl)) {
                    ImageLoadManager.displayHomeGalleryAlt(imgUrl, imageView);
                    imageView.setTag(R.string.tag_pre_url, imgUrl);
                }

                // 放入统计所需要的信息
                HomeItem homeItem = new HomeItem();
                // Statistics use template 1 with the slot index as the location.
                homeItem.setTemplateId(Integer.parseInt("1"));
                homeItem.setLocation(i);
                homeItem.setUrl(model.getAppUrl());
                imageView.setTag(R.string.id_discover_statics, homeItem);

                imageView.setTag(model.getAppUrl());
                imageView.setOnClickListener(clickListener);

                String tag = model.getTag();
                if (TextUtils.isEmpty(tag)) {
                    labelView.setVisibility(View.INVISIBLE);
                } else {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(tag);
                }
            } else {
                ImageLoadManager.displayHomeGalleryAlt("", imageView);
                // Setting the cache to empty makes the next bind with a real URL differ from it,
                // so that image is loaded into this slot.
                imageView.setTag(R.string.tag_pre_url, "");
                labelView.setVisibility(View.INVISIBLE);
            }
        }

    }

}
