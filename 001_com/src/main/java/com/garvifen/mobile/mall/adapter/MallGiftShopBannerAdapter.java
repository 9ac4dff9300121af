/*
 * Supplies banner pages for a pager built on MallBaseViewPagerAdapter. Each page is one full-size
 * ImageView that loads an item's image through Universal Image Loader and opens the item's URL
 * through PageRouter when tapped. The entry type given at construction picks the placeholder
 * drawable shown while loading, on failure, or for an empty image address.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.viewmodel.MallGiftShopBannerViewModel;
import com.garvifen.mobile.util.PageRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MallGiftShopBannerAdapter extends MallBaseViewPagerAdapter<MallGiftShopBannerViewModel> {

    /**
     * Set once in the constructor. TYPE_MALL_BOON and TYPE_MALL_SHOP each select their own
     * placeholder, and any other value falls back to the generic one.
     */
    private int entryType;
    public static final int TYPE_MALL_SHOP = 1;
    public static final int TYPE_MALL_BOON = 2;

    public MallGiftShopBannerAdapter(Context context, List<MallGiftShopBannerViewModel> datas, int entryType) {
        super(context, datas);
        this.entryType = entryType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The pager position goes through the base class's getPosition before indexing, and both
        // the image load and the click handler use this mapped index.
        final int pos = getPosition(position);
        ViewHolder viewHolder;
        // A new page is a bare ImageView stretched with FIT_XY. The holder stored in its tag lets
        // a recycled view skip creation.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = new ImageView(context);
            viewHolder.imageView = (ImageView) convertView;
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int defaultImageResId;
        if (entryType == TYPE_MALL_BOON) {
            defaultImageResId = R.drawable.ic_mall_boon_header_default;
        } else if (entryType == TYPE_MALL_SHOP) {
            defaultImageResId = R.drawable.ic_mall_shop_header_default;
        } else {
            defaultImageResId = R.drawable.ic_default_image_placeholder;
        }
        // These options are built again on every call. Images are cached on disk only, and RGB_565
        // stores two bytes per pixel instead of four.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(true)
                .showImageForEmptyUri(defaultImageResId)
                .showImageOnFail(defaultImageResId)
                .showImageOnLoading(defaultImageResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        ImageLoader.getInstance().displayImage(getItem(pos).getImgSrc(), viewHolder.imageView, displayImageOptions);

        // The listener is replaced on each bind, so a recycled view routes to the item it now
        // shows rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.routePage(context, getItem(pos).getUrl(), false);

            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }

}
