package com.garvifen.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.model.Xiaohuajia;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The little painter's gallery strip: one thumbnail per painting. It shows the screen's own list,
 * so pages the screen adds to that list show after a notify.
 */
public class XiaohuajiaGalleryAdapter extends PageListAdapter<Xiaohuajia> {

    public XiaohuajiaGalleryAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /** Shows the given list itself (not a copy); notify redraws the gallery at once. */
    public void setItems(List<Xiaohuajia> list, boolean notify) {
        items = list;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void renderView(int position, View convertView) {
        ImageView thumbnail = ViewFinder.findCachedView(convertView, R.id.paint_thumbnail);
        ImageLoader.getInstance().displayImage(UrlUtil.getInstance().toStyledImageUrl(items.get(position).getPaintPicture()), thumbnail);
    }

    /** The gallery asks for more pages through its own load listener, not through this adapter. */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void clearItems() {
        items.clear();
    }
}
