/*
 * Binds a list of security items into a RecyclerView, each row showing the item's title and an
 * icon chosen by its icon code, and forwards row taps to an optional listener. onCreateViewHolder
 * inflates the row layout into an EnsureViewHolder, and onBindViewHolder fills it from the
 * inherited items list. buildIconMap supplies the table from icon code to drawable.
 */
package com.garvifen.mobile.gblficc.content.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.ManageDetailBean;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class EnsureAdapter extends BaseAdapter<RecyclerView.ViewHolder, ManageDetailBean.SecurityBean.SecuritylistBean> {

    private EnsureClickListener clickListener;
    private Context context;
    /**
     * Table from icon code to drawable resource, filled once in the constructor by buildIconMap.
     */
    private Map<String, Integer> iconMap;

    public EnsureAdapter(Context context) {
        this.context = context;
        this.iconMap = buildIconMap();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnsureViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_ensure, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EnsureViewHolder ensureViewHolder = (EnsureViewHolder) holder;
        final ManageDetailBean.SecurityBean.SecuritylistBean item = items.get(position);
        ensureViewHolder.titleView.setText(item.title);
        // The icon code, a string such as "3", picks a drawable from the table that buildIconMap
        // returns.
        ensureViewHolder.iconView.setImageResource(buildIconMap().get(item.icon));

        // A new listener is set on every bind, so a recycled row reports the item it now shows.
        // The listener field is read at tap time, so one set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Builds a fresh map from the six codes "1" through "6" to their drawables; for example, code
     * "5" maps to icon_money_ensure.
     */
    public Map<String, Integer> buildIconMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put("1", R.drawable.icon_subject_ensure);
        map.put("2", R.drawable.icon_organization_ensure);
        map.put("3", R.drawable.icon_compliance_ensure);
        map.put("4", R.drawable.icon_law_ensure);
        map.put("5", R.drawable.icon_money_ensure);
        map.put("6", R.drawable.icon_technology_ensure);
        return map;
    }

    private class EnsureViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;

        EnsureViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.ensure_title);
            iconView = (ImageView) itemView.findViewById(R.id.ensure_image);
        }
    }

    public void setOnItemClickListener(EnsureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface EnsureClickListener {
        /**
         * Receives the tapped SecuritylistBean, typed as Object.
         */
        void onItemClick(Object obj);
    }
}
