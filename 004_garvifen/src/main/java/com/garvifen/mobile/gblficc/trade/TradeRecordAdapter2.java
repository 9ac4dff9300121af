/*
 * Turns a list of TradeRecordBean into RecyclerView rows showing amount, user name and date.
 * onCreateViewHolder inflates the row layout and caches its three TextViews in a RecordViewHolder.
 * onBindViewHolder then reads the bean at the bound position from the inherited items list and
 * copies its fields into those views.
 */
package com.garvifen.mobile.gblficc.trade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.TradeRecordBean;
import com.garvifen.ui.listview.adapter.BaseAdapter;

public class TradeRecordAdapter2 extends BaseAdapter<RecyclerView.ViewHolder, TradeRecordBean> {

    private Context context;

    public TradeRecordAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_buy_record, viewGroup, false);
        return new RecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        // items comes from BaseAdapter, and i must be a valid index into it.
        TradeRecordBean tradeRecordBean = items.get(i);
        holder.amountView.setText(tradeRecordBean.investAmount);
        holder.nameView.setText(tradeRecordBean.username);
        holder.timeView.setText(tradeRecordBean.date);
    }


    /**
     * Looks up the three TextViews once per inflated row, so each bind only sets text.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {

        TextView amountView;
        TextView nameView;
        TextView timeView;

        RecordViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            amountView = (TextView) itemView.findViewById(R.id.amount);
        }
    }


}
