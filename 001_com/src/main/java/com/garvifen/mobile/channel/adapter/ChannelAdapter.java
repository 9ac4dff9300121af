/*
 * Feeds a list widget from channel models, one image row per entry. Each row is inflated from
 * templet_image_tag once and then reused through a holder kept in the view tag. Binding loads the
 * big image scaled to screen width, shows the tag image only when the open count is above zero,
 * and hides the top divider on the first row. updateItems and setItems replace the data without
 * calling notifyDataSetChanged, so callers must ask for a refresh themselves.
 */
package com.garvifen.mobile.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.channel.viewmodel.ChannelViewModel;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.LinkedList;
import java.util.List;

public class ChannelAdapter<T extends ChannelViewModel> extends BaseAdapter {

    public static final String TAG = ChannelAdapter.class.getSimpleName();

    private List<T> items = new LinkedList<T>() ;// 数据集合

    private Context context;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ChannelAdapter(Context context, List<T> list) {
        this.context = context;
        updateItems(list);
    }

    /**
     * A non-null list is adopted as is, not copied, so later changes to it show through; null
     * empties the current list instead of replacing it.
     */
    public void updateItems(List<T> infos) {
        if (infos != null) {
            items = infos;
        } else {
            items.clear();
        }
    }

    @Override
    public int getCount() {
        // Null-checked because setItems may store null.
        return items == null ? 0 : items.size();
    }

    public T getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T model = items.get(position);
        ChannelViewHolder holder = null;
        // Only a fresh row needs inflating and view lookups; a recycled row already carries its
        // holder.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.templet_image_tag, null);

            holder.dividerView = convertView.findViewById(R.id.item_top_divider);
            holder.bigImage = (ImageView)convertView.findViewById(R.id.big_image);
            holder.tagImage = (ImageView)convertView.findViewById(R.id.tag_image);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder)convertView.getTag();
        }

        holder.model = model;

        ImageLoadManager.loadScaledToScreenWidth(model.getBigImageUrl(), holder.bigImage);

        // openCount is a double, so any positive value such as 0.5 shows the tag, while 0 or a
        // negative value hides it.
        if (model.getOpenCount() > 0) {
            holder.tagImage.setVisibility(View.VISIBLE);
        } else {
            holder.tagImage.setVisibility(View.GONE);
        }

        updateDivider(holder, position);

        return convertView;
    }

    private void updateDivider(ChannelViewHolder holder, final int position) {
        if (position == 0) {// 第一条
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    class ChannelViewHolder {
        public ChannelViewModel model;
        public View dividerView;
        public ImageView bigImage;// 大图
        public ImageView tagImage;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
