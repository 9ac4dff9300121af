package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * Banner pages of the insurance home page. With more than one image the pager has no end and a
 * page maps to image page % count; a tap hands the image's openurl to the row's listener.
 */
public class ImageAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<GuaInsRowItemDataModel> items;
    private View.OnClickListener clickListener;

    public ImageAdapter(Context context, List<GuaInsRowItemDataModel> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        int size = items == null ? 0 : items.size();
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ImageView image;
        if (view == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            view = image;
        } else {
            image = (ImageView) view;
        }
        GuaInsRowItemDataModel item = items.get(position % items.size());
        ImageLoadManager.displayWithLongPlaceholder(item.getImgSrc(), image);
        image.setTag(item.getOpenurl());
        image.setOnClickListener(clickListener);
        return view;
    }
}
