/*
 * Builds looping home banner pages from raw mall items; each page shows the item's image and opens
 * the item's URL in a web page when tapped. A page view is either handed over by the recycler in
 * RecyclingPagerAdapter or inflated from the banner item layout, with its holder kept in the
 * view's tag.
 */
package com.garvifen.mobile.mall.view.impl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.framework.mvp.WebPageLauncher;
import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.MallHomeRawItemDataModel;
import com.garvifen.ui.widget.LoopImagePagerAdapter;

import java.util.List;

public class MallHomeImagePagerAdapter extends LoopImagePagerAdapter<MallHomeRawItemDataModel> {

    public MallHomeImagePagerAdapter(Context context, List<MallHomeRawItemDataModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Final so the click listener can capture it; with 4 items and looping on, position 10
        // maps to item 2, and getItem maps 2 again to 2.
        final int realPosition = getRealPosition(position);
        MallHomeImageViewHolder holder = null;
        if (null == convertView) {
            holder = new MallHomeImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mall_home_banner_item_recycle, null, false);
            convertView.setTag(holder);
        } else {
            holder = (MallHomeImageViewHolder) convertView.getTag();
        }
        holder.imageView = (ImageView) convertView.findViewById(R.id.page_item_image_view);
        ImageLoader.load(getItem(realPosition).getImage(), holder.imageView);
        // A fresh listener is set on each call, so a recycled view opens the URL of the item it
        // now shows rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebPageLauncher.open(context, getItem(realPosition).getOpenurl(), null);
            }
        });

        return convertView;
    }

    class MallHomeImageViewHolder {
        ImageView imageView;
    }

}
