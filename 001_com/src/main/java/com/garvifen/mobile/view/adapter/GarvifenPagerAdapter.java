/*
 * Supplies banner pages to a view pager from a list of RowItemDataModel items held by the base
 * adapter. Each page is inflated from a layout and shows the item's image through
 * ImageLoadManager. A click on a page opens the item's URL through PageRouter and records a
 * "homePage_banner" event with that URL. The base class maps pager positions to item indices, so
 * in loop mode a very large page number still lands on a real item.
 */
package com.garvifen.mobile.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.LinkedList;
import java.util.List;

public class GarvifenPagerAdapter extends GarvifenAbsPagerAdapter<RowItemDataModel> {
    public static final String TAG = GarvifenPagerAdapter.class.getSimpleName();
    private List<RowItemDataModel> rowItems = new LinkedList<>();

    public static final int OFFSCREEN_LIMIT = 3;

    public GarvifenPagerAdapter(Context context, List<RowItemDataModel> rowItems) {
        super(context, rowItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Computed once and captured by the click listener, so a click opens the same item the
        // page shows.
        final int realPosition = getRealPosition(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vp, null, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imageView = (ImageView) convertView.findViewById(R.id.iv_banner);
        ImageLoadManager.displayWithLongPlaceholder(getItem(realPosition).getImage(), holder.imageView);
        // A new listener is set on every bind, so a reused view drops the handler of the item it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowItems != null) {
                    String url = getItem(realPosition).getOpenurl();
                    PageRouter.routePage(v.getContext(), url, false);
                    StatisticsManager.recordEventWithCount(v.getContext(), "homePage_banner", url, 0);
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        ImageView imageView;
    }
}
