/*
 * Binds up to three images of a component into left, middle and right image views, each with the
 * label view at the same index. For a slot with data, it loads the image only when the URL differs
 * from the one recorded on the view, then shows or hides the label. Slots past the end of the list
 * get an empty image and a hidden label. Every bind gives all three image views the shared click
 * listener, even slots without data.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.LabelView;

import java.util.List;

public class ThreeImageTemplate extends ComponentHolder {
    ImageView[] imageViews = new ImageView[3];
    LabelView[] labelViews = new LabelView[3];

    public ThreeImageTemplate(Context context, View itemView, View.OnClickListener itemClickListener) {
        super(context, itemView, itemClickListener);

        imageViews[0] = (ImageView) findView(R.id.img_left);
        imageViews[1] = (ImageView) findView(R.id.img_middle);
        imageViews[2] = (ImageView) findView(R.id.img_right);
        labelViews[0] = (LabelView) findView(R.id.lv_left);
        labelViews[1] = (LabelView) findView(R.id.lv_middle);
        labelViews[2] = (LabelView) findView(R.id.lv_right);
    }

    @Override
    public void bind(ComponentsBeanX item) {
        item.setFresh(false);

        List<ImgsBean> datas = item.getData().getImgs();
        int dataSize = datas.size();

        for (int index = 0; index < imageViews.length; index++) {
            if (index < dataSize) {
                ImgsBean data = datas.get(index);
                // A missing tag_pre_url is read as "", so a URL equal to "" is never loaded here.
                // A null URL still differs from "" and is loaded.
                String preUrl = imageViews[index].getTag(R.string.tag_pre_url) == null ? "" : imageViews[index].getTag(R.string.tag_pre_url).toString();
                String url = data.getImgUrl();
                if (!TextUtils.equals(url, preUrl)) {
                    ImageLoadManager.displayHomeGalleryAlt(url, imageViews[index]);
                    imageViews[index].setTag(R.string.tag_pre_url, url);
                }

                String label = data.getTag();
                if (TextUtils.isEmpty(label)) {
                    labelViews[index].setVisibility(View.INVISIBLE);
                } else {
                    labelViews[index].setVisibility(View.VISIBLE);
                    labelViews[index].setText(label);
                }
            } else {
                ImageLoadManager.displayHomeGalleryAlt("", imageViews[index]);
                // Storing "" works the same as clearing the tag, because a null tag is also read
                // as "".
                imageViews[index].setTag(R.string.tag_pre_url, "");
                labelViews[index].setVisibility(View.INVISIBLE);
            }
            // No default tag is set on these views, so the listener gets only the view itself.
            imageViews[index].setOnClickListener(clickListener);
        }
    }
}
