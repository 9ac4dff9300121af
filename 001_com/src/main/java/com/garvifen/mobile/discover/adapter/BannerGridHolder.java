/*
 * Binds a component's image list to a fixed layout of four image slots, each paired with a label
 * view at the same index. bind pairs data item i with slot i and reloads an image only when its
 * URL differs from the one cached on that view. On each filled image it leaves the app URL and a
 * statistics record, which the shared click listener reads.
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

public class BannerGridHolder extends ComponentHolder {

    /**
     * The two arrays are indexed together: images[i] and labels[i] form one slot, and slot 0 is
     * the banner. Their length of four caps how many data items are shown, so items past index 3
     * are ignored.
     */
    ImageView[] images = new ImageView[4];
    LabelView[] labels = new LabelView[4];

    public BannerGridHolder(Context context, View root, View.OnClickListener clickListener) {
        super(context, root, clickListener);

        images[0] = (ImageView) findView(R.id.img_banner);
        images[1] = (ImageView) findView(R.id.img_left);
        images[2] = (ImageView) findView(R.id.img_middle);
        images[3] = (ImageView) findView(R.id.img_right);

        labels[0] = (LabelView) findView(R.id.lv_banner);
        labels[1] = (LabelView) findView(R.id.lv_left);
        labels[2] = (LabelView) findView(R.id.lv_middle);
        labels[3] = (LabelView) findView(R.id.lv_right);
    }

    @Override
    public void bind(ComponentsBeanX component) {
        component.setFresh(false);

        List<ImgsBean> models = component.getData().getImgs();
        int len = models.size();

        // Sizes are reapplied on every bind, including to empty slots. Slot 0 is given one column
        // and its own ratio, and slots 1 to 3 are given three columns and another ratio.
        for (int i = 0; i < images.length; ++i) {
            if (i == 0) {
                setHeightByColumns(images[i], 1, 28f, 0.23092369735240936d);
            } else {
                setHeightByColumns(images[i], 3, 44f, 1.373802f);
            }

            if (i < len) {
                ImgsBean model = models.get(i);

                // 以URL的值为标准判断是否重新loadImage
                String imgUrl = model.getImgUrl();
                // The last loaded URL is cached under the tag_pre_url key rather than the plain
                // tag, because the plain tag of this same ImageView holds the app URL that the
                // click listener reads. A missing cache counts as empty, and a rebind with an
                // unchanged URL skips the reload.
                String oldUrl = images[i].getTag(R.string.tag_pre_url) == null ? "" : images[i].getTag(R.string.tag_pre_url).toString();
                if (!TextUtils.equals(imgUrl, oldUrl)) {
                    ImageLoadManager.displayHomeGalleryAlt(imgUrl, images[i]);
                    images[i].setTag(R.string.tag_pre_url, imgUrl);
                }

                // 放入统计所需要的信息
                HomeItem homeItem = new HomeItem();
                // Template 10 and the slot index become the statistics record. For slot 2, the
                // click event text starts with template:10&loc:2.
                homeItem.setTemplateId(Integer.parseInt("10"));
                homeItem.setLocation(i);
                homeItem.setUrl(model.getAppUrl());
                images[i].setTag(R.string.id_discover_statics, homeItem);

                images[i].setTag(model.getAppUrl());
                images[i].setOnClickListener(clickListener);

                // An empty or null tag hides the label with INVISIBLE, so the slot keeps its
                // layout space.
                String tag = model.getTag();
                if (TextUtils.isEmpty(tag)) {
                    labels[i].setVisibility(View.INVISIBLE);
                } else {
                    labels[i].setVisibility(View.VISIBLE);
                    labels[i].setText(tag);
                }
            } else {
                // Only four images are used. Slots with no data keep their view, lose their
                // click tag, listener and cached URL, and their label is hidden.
                ImageLoadManager.displayHomeGalleryAlt("", images[i]);
                images[i].setTag(R.string.tag_pre_url, null);
                images[i].setTag(null);
                images[i].setOnClickListener(null);
                labels[i].setVisibility(View.INVISIBLE);
            }
        }
    }

}
