/*
 * Shows gift-shop header banners as pager pages by reusing a recycled view or inflating the banner
 * item layout, then loading each model's image source into its image view. Positions go through
 * the loop adapter's wrapping before the model is looked up, so the same item appears on every lap
 * of a looping pager.
 */
package com.garvifen.mobile.mall.view.impl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.MallGiftShopHeaderBannerDataModel;
import com.garvifen.ui.widget.LoopImagePagerAdapter;

import java.util.List;

public class FengjenHeaderAdapter extends LoopImagePagerAdapter<MallGiftShopHeaderBannerDataModel> {

    public FengjenHeaderAdapter(Context context, List<MallGiftShopHeaderBannerDataModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // With looping on and 3 items, pager position 8 wraps to item 2; getItem wraps that index
        // again, which still gives 2.
        int realPosition = getRealPosition(position);
        FengjenHeaderViewHolder holder = null;
        if (null == convertView) {
            holder = new FengjenHeaderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mall_home_banner_item_recycle, null, false);
            convertView.setTag(holder);
        } else {
            holder = (FengjenHeaderViewHolder) convertView.getTag();
        }
        // The image view is looked up again on every call, for new and reused views alike, so the
        // holder never points at a view from another layout.
        holder.imageView = (ImageView) convertView.findViewById(R.id.page_item_image_view);
        ImageLoader.load(getItem(realPosition).getImgSrc(), holder.imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    class FengjenHeaderViewHolder {
        ImageView imageView;
    }

}
