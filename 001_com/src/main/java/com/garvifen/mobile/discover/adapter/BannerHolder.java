/*
 * Binds a single-image banner row. It sizes the image from the screen width and loads the picture
 * only when the URL has changed. It also attaches click data for the shared listener and shows or
 * hides the corner label.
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

public class BannerHolder extends ComponentHolder {
    ImageView imageView;
    LabelView labelView;

    public BannerHolder(Context context, View rootView, View.OnClickListener clickListener) {
        super(context, rootView, clickListener);
        imageView = findView(R.id.img_banner);
        labelView = findView(R.id.lv);
    }

    @Override
    public void bind(ComponentsBeanX x) {

        // Clearing the flag lets ComponentHolder.bindComponent skip the next bind of this same
        // component object.
        x.setFresh(false);
        // Height is screen width times 210/900, so a screen 1080 px wide gives 252 px.
        setHeightRatio(imageView, 210f / 900f);

        // Only the first entry is used, so the image list must hold at least one item.
        ImgsBean item = x.getData().getImgs().get(0);
        String imgUrl = item.getImgUrl();

        String imagePreUrl =
                imageView.getTag(R.string.tag_pre_url) == null ? "" : imageView
                        .getTag(R.string.tag_pre_url).toString();

        // An unchanged non-empty URL skips the reload; the tag set below is what the next bind
        // compares against.
        if (TextUtils.isEmpty(imgUrl) || !TextUtils.equals(imgUrl,imagePreUrl)){
            ImageLoadManager.displayWithLongPlaceholder(imgUrl, imageView);
            imageView.setTag(R.string.tag_pre_url, imgUrl);
        }


        HomeItem homeItemBanner = new HomeItem();
        homeItemBanner.setStyle(Integer.parseInt("3"));
        homeItemBanner.setPosition(0);
        homeItemBanner.setAppUrl(item.getAppUrl());

        // The statistics item (style 3, position 0) and the app URL in the default tag travel with
        // the view to the click listener.
        imageView.setTag(R.string.id_discover_statics, homeItemBanner);
        imageView.setTag(item.getAppUrl());

        imageView.setOnClickListener(clickListener);

        String labelTag = item.getTag();

        if (TextUtils.isEmpty(labelTag)) {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            labelView.setVisibility(View.INVISIBLE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(labelTag);
        }
    }
}
