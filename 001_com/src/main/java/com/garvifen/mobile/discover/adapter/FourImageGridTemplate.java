/*
 * Binds up to four images of a component into a 2x2 grid, pairing each image view with the label
 * view at the same index. The constructor looks the views up once in top-left, top-right,
 * bottom-left, bottom-right order. bind walks all four cells. Cells with data get their image,
 * label, click listener and statistics tags. Cells past the end of the list are reset, so a reused
 * holder shows nothing left from an earlier bind.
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

public class FourImageGridTemplate extends ComponentHolder {
    /**
     * Indexed in step with labelViews: bind loops over imageViews.length and uses the same index
     * in both arrays.
     */
    ImageView[] imageViews = new ImageView[4];
    LabelView[] labelViews = new LabelView[4];

    public FourImageGridTemplate(Context context, View itemView, View.OnClickListener itemClickListener) {
        super(context, itemView, itemClickListener);

        imageViews[0] = (ImageView) findView(R.id.img_lt);
        imageViews[1] = (ImageView) findView(R.id.img_rt);
        imageViews[2] = (ImageView) findView(R.id.img_lb);
        imageViews[3] = (ImageView) findView(R.id.img_rb);

        labelViews[0] = (LabelView) findView(R.id.lv_lt);
        labelViews[1] = (LabelView) findView(R.id.lv_rt);
        labelViews[2] = (LabelView) findView(R.id.lv_lb);
        labelViews[3] = (LabelView) findView(R.id.lv_rb);
    }

    @Override
    public void bind(ComponentsBeanX item) {
        item.setFresh(false);

        // getImgs must return a non-null list, since size() is called on it without a check.
        List<ImgsBean> datas = item.getData().getImgs();
        int dataSize = datas.size();

        for (int index = 0; index < imageViews.length; index++) {

            setHeightByColumns(imageViews[index], 2, 36f, 0.60330576f);

            if (index < dataSize) {
                ImgsBean data = datas.get(index);

                // The last URL loaded into this view is kept under tag_pre_url, and a missing tag
                // is read as "". A matching URL skips the load. For example, a cell showing a.jpg
                // and rebound with a.jpg is not reloaded, while b.jpg is loaded and then recorded.
                String preUrl = imageViews[index].getTag(R.string.tag_pre_url) == null ? "" : imageViews[index].getTag(R.string.tag_pre_url).toString();
                String url = data.getImgUrl();
                if (!TextUtils.equals(url, preUrl)) {
                    ImageLoadManager.displayHomeGalleryAlt(url, imageViews[index]);
                    imageViews[index].setTag(R.string.tag_pre_url, url);
                }

                //页面统计代码
                HomeItem staticsInfo = new HomeItem();
                staticsInfo.setTemplateId(Integer.parseInt("6"));
                staticsInfo.setIndex(index);
                staticsInfo.setAppUrl(data.getAppUrl());
                // The click listener receives this view, so the HomeItem under id_discover_statics
                // and the app URL in the default tag are what it has to go on.
                imageViews[index].setTag(R.string.id_discover_statics, staticsInfo);
                imageViews[index].setTag(data.getAppUrl());
                imageViews[index].setOnClickListener(clickListener);

                String label = data.getTag();
                if (TextUtils.isEmpty(label)) {
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    labelViews[index].setVisibility(View.INVISIBLE);
                } else {
                    labelViews[index].setVisibility(View.VISIBLE);
                    labelViews[index].setText(label);
                }
            } else {
                // With two images, cells 2 and 3 land here. Each gets an empty image load, all
                // three tags cleared and its listener removed, so tapping an empty cell does
                // nothing.
                ImageLoadManager.displayHomeGalleryAlt("", imageViews[index]);
                imageViews[index].setTag(R.string.tag_pre_url, null);
                imageViews[index].setTag(R.string.id_discover_statics, null);
                imageViews[index].setTag(null);
                imageViews[index].setOnClickListener(null);
                labelViews[index].setVisibility(View.INVISIBLE);
            }
        }
    }
}
