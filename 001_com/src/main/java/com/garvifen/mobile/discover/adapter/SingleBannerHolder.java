/*
 * Binds the first item of a component's image list to one banner image and its label. The image is
 * loaded only when its URL changed, and the app URL and a statistics record are left on the banner
 * for the shared click listener.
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

public class SingleBannerHolder extends ComponentHolder {

    ImageView banner;
    LabelView bannerLabel;

    public SingleBannerHolder(Context context, View root, View.OnClickListener clickListener) {
        super(context, root, clickListener);

        banner = (ImageView) findView(R.id.img_banner);
        bannerLabel = (LabelView) findView(R.id.lv_banner);
    }

    @Override
    public void bind(ComponentsBeanX component) {
        component.setFresh(false);

        // The banner height is reapplied from a fixed ratio on every bind.
        setHeightRatio(banner, 0.34074074029922485d);

        // Only item 0 is read, so the list must not be empty, and any further items are ignored.
        ImgsBean model = component.getData().getImgs().get(0);

        String imgUrl = model.getImgUrl();
        // The last loaded URL is kept under tag_pre_url because the banner's plain tag holds the
        // app URL used for clicks.
        String oldUrl = banner.getTag(R.string.tag_pre_url) == null ? "" : banner.getTag(R.string.tag_pre_url).toString();
        if (!TextUtils.equals(imgUrl, oldUrl)) {
            ImageLoadManager.displayWithLongPlaceholder(imgUrl, banner);
            banner.setTag(R.string.tag_pre_url, imgUrl);
        }

        // 放入统计所需要的信息
        HomeItem homeItem = new HomeItem();
        // Statistics record template 12 at location 0, since the banner is the only clickable
        // item.
        homeItem.setTemplateId(Integer.parseInt("12"));
        homeItem.setLocation(0);
        homeItem.setUrl(model.getAppUrl());
        banner.setTag(R.string.id_discover_statics, homeItem);

        banner.setTag(model.getAppUrl());
        banner.setOnClickListener(clickListener);

        String tag = model.getTag();
        if (TextUtils.isEmpty(tag)) {
            bannerLabel.setVisibility(View.INVISIBLE);
        } else {
            bannerLabel.setVisibility(View.VISIBLE);
            bannerLabel.setText(tag);
        }
    }

}
