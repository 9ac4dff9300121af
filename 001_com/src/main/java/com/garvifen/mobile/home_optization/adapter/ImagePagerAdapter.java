package com.garvifen.mobile.home_optization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.guar_insu.adapter.RecyclingPagerAdapter;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * Banner pages of the home list: one image per row item. A tap reaches the adapter's click
 * listener with a banner HomeItem (index and link of the page) as the view's tag.
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<RowItemDataModel> items;
    private View.OnClickListener clickListener;

    public ImagePagerAdapter(Context context, List<RowItemDataModel> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    public void setItems(List<RowItemDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        RowItemDataModel item = items.get(position);
        ImageLoadManager.displayWithLongPlaceholder(item.getImage(), imageView);
        HomeItem tag = new HomeItem();
        tag.setType(HomeRvAdapter.ROW_TYPE_BANNER);
        tag.setIndex(position);
        tag.setUrl(item.getOpenurl());
        imageView.setTag(tag);
        imageView.setOnClickListener(clickListener);
        return imageView;
    }
}
