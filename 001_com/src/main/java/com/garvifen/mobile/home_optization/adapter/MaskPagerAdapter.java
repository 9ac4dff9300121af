package com.garvifen.mobile.home_optization.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.guar_insu.adapter.RecyclingPagerAdapter;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.List;

/**
 * Pages of the home promotion dialog (view/MaskDialog): one image per promotion item. A tap
 * reaches the click listener with an action HomeItem as the tag, so the home list opens the
 * item's link and closes the dialog.
 */
public class MaskPagerAdapter extends RecyclingPagerAdapter {

    private Activity activity;
    private List<RowItemDataModel> items;
    private View.OnClickListener clickListener;

    public MaskPagerAdapter(Activity activity, List<RowItemDataModel> items, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    public void setData(List<RowItemDataModel> items) {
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
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        RowItemDataModel item = items.get(position);
        ImageLoadManager.displayWithLongPlaceholder(item.getImage(), imageView);
        HomeItem tag = new HomeItem();
        tag.setType(HomeRvAdapter.ROW_TYPE_ACTION);
        tag.setIndex(position);
        tag.setUrl(item.getOpenurl());
        imageView.setTag(tag);
        imageView.setOnClickListener(clickListener);
        return imageView;
    }
}
