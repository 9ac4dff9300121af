/*
 * Binds up to two images of a component into left and right image views, each with the label view
 * at the same index. The constructor resolves the four views once. Each bind visits both slots. A
 * slot with data loads its image only when the URL changed and gets a HomeItem under
 * id_discover_statics, the app URL as its default tag, the click listener and its label. A slot
 * past the end of the list gets an empty image, its URL record and default tag cleared, no
 * listener and a hidden label.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.LabelView;

import java.util.List;

public class TwoImageTemplate extends ComponentHolder {
    ImageView[] imageViews = new ImageView[2];
    LabelView[] labelViews = new LabelView[2];

    public TwoImageTemplate(Context context, View itemView, View.OnClickListener itemClickListener) {
        super(context, itemView, itemClickListener);

        imageViews[0] = (ImageView) findView(R.id.img_left);
        imageViews[1] = (ImageView) findView(R.id.img_right);
        labelViews[0] = (LabelView) findView(R.id.lv_left);
        labelViews[1] = (LabelView) findView(R.id.lv_right);
    }

    @Override
    public void bind(ComponentsBeanX item) {
        item.setFresh(false);

        List<ImgsBean> datas = item.getData().getImgs();
        int dataSize = datas.size();

        for (int index = 0; index < imageViews.length; index++) {

            // Called for both slots before the data check, so empty slots get the same call as
            // filled ones.
            setHeightByColumns(imageViews[index], 2, 36f, 0.60330576f);

            if (index < dataSize) {
                ImgsBean data = datas.get(index);

                // The previous URL is read from tag_pre_url, with a missing tag read as "". When
                // it equals the new URL, the image is not reloaded. A slot rebound with the same
                // picture therefore keeps its current image.
                String preUrl = imageViews[index].getTag(R.string.tag_pre_url) == null ? "" : imageViews[index].getTag(R.string.tag_pre_url).toString();
                String url = data.getImgUrl();
                if (!TextUtils.equals(url, preUrl)) {
                    ImageLoadManager.displayHomeGalleryAlt(url, imageViews[index]);
                    imageViews[index].setTag(R.string.tag_pre_url, url);
                }

                //页面统计代码
                HomeItem staticsInfo = new HomeItem();
                staticsInfo.setTemplateId(Integer.parseInt("4"));
                staticsInfo.setIndex(index);
                staticsInfo.setAppUrl(data.getAppUrl());
                // The listener set below receives this view, so it can read this HomeItem and the
                // app URL stored in the default tag.
                imageViews[index].setTag(R.string.id_discover_statics, staticsInfo);
                imageViews[index].setTag(data.getAppUrl());
                imageViews[index].setOnClickListener(clickListener);


                String label = data.getTag();
                if (TextUtils.isEmpty(label)) {
                    labelViews[index].setVisibility(View.INVISIBLE);
                } else {
                    labelViews[index].setVisibility(View.VISIBLE);
                    labelViews[index].setText(label);
                }
            } else {
                // With one image, only the right slot (index 1) comes here. It stores "" as its
                // URL, so a later bind with any non-empty URL loads again. Its id_discover_statics
                // tag is left as it was.
                ImageLoadManager.displayHomeGalleryAlt("", imageViews[index]);
                imageViews[index].setTag(R.string.tag_pre_url, "");
                imageViews[index].setTag(null);
                imageViews[index].setOnClickListener(null);
                labelViews[index].setVisibility(View.INVISIBLE);
            }
        }
    }
}
