/*
 * Pages through ad images with recycled views. getView creates an ImageView scaled FIT_XY with a
 * holder kept in its tag, or reuses the given view, then loads the image for the position mapped
 * onto the list. With more than one item the reported count is endless, so every position is
 * folded back by modulo. setItems replaces the list and notifies the pager.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * Image pager adapter
 */
public class AdvertImagePagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<GuaInsRowItemDataModel> items;
    private boolean looping;


    public AdvertImagePagerAdapter(Context context, List<GuaInsRowItemDataModel> items) {
        this.context = context;
        this.items = items;
        this.looping = false;
    }

    public void setItems(List<GuaInsRowItemDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * This recomputes looping on every call and overrides setLooping. Any size above 1
     * reports Integer.MAX_VALUE pages so the pager has no end.
     */
    @Override
    public int getCount() {
        int size = items.size();
        if (size <= 1) {
            looping = false;
        } else {
            looping = true;
        }
        // Infinite loop
        return looping ? Integer.MAX_VALUE : size;
    }

    /**
     * Position 7 with 3 items maps to 1. getView only calls this on a nonempty list, since a size
     * of 0 would make the modulo throw.
     */
    private int toRealPosition(int position) {
        int size = items.size();
        if (size == 1) {
            return 0;
        }
        int realPosition = position % size;
        return realPosition;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            view = holder.image;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With no items nothing is loaded, so a reused view keeps the image it last showed.
        if (!items.isEmpty()) {
            ImageLoadManager.displayWithLongPlaceholder(items.get(toRealPosition(position)).getImage(), holder.image);
        }

        return view;
    }

    private static class ViewHolder {
        ImageView image;

    }

    /**
     * Reflects the last getCount call.
     */
    public boolean isLooping() {
        return looping;
    }

    public AdvertImagePagerAdapter setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }
}
