/*
 * RecyclerView adapter for asset flow records; each row shows a hint, a record type name, a time
 * and a signed amount. onCreateViewHolder and onBindViewHolder delegate to the public
 * createItemViewHolder and bindItem, which do the inflating and binding. The sign and color of the
 * amount depend on whether the operation is IN or OUT.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMAssetFlowItem;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.util.Date;

public class AssetFlowListAdapter extends BaseAdapter {

    /**
     * These are the operation codes compared with item.getOperation() in bindItem; any other value
     * gets no sign and no color set.
     */
    public static final String OPERATION_IN = "IN";
    public static final String OPERATION_OUT = "OUT";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder through
        // onCreateViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Looks up the four text views once per inflated row, so bindItem can set them without
     * searching again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView typeView;
        TextView timeView;
        TextView statusView;
        TextView amountView;

        public ViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tvType);
            timeView = (TextView) itemView.findViewById(R.id.tvRecordTime);
            statusView = (TextView) itemView.findViewById(R.id.tvStatus);
            amountView = (TextView) itemView.findViewById(R.id.tvAmount);
        }
    }

    private Context context;

    public AssetFlowListAdapter(Context context) {
        this.context = context;
    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so it is not attached here; the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.wt_asset_flow_item, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItem(ViewHolder holder, int position) {
        // The base class binding runs first, before this row's own fields are set.
        super.onBindViewHolder(holder, position);
        // The base getItem result is cast to DMAssetFlowItem, whose getters supply every field
        // below.
        DMAssetFlowItem item = (DMAssetFlowItem) getItem(position);
        String operation = item.getOperation();
        String rawAmount = item.getAmount() + "";
        String formattedAmount = Formatter.formatTwoDecimalsString(rawAmount);
        // For example, an OUT record with amount 12.5 shows "-", the formatted "12.5" and the yuan
        // label in the out color. An IN record gets "+" and the in color.
        if (operation.equals(OPERATION_IN)) {
            formattedAmount = "+" + formattedAmount;
            holder.amountView.setTextColor(context.getResources().getColor(R.color.act_amount_calendar_amount_in));
        } else if (operation.equals(OPERATION_OUT)) {
            formattedAmount = "-" + formattedAmount;
            holder.amountView.setTextColor(context.getResources().getColor(R.color.act_amount_calendar_amount_out));
        }
        holder.typeView.setText(item.getHint());
        holder.statusView.setText(item.getRecordType().getName());
        // getTimeRecorded is used as epoch milliseconds for the Date.
        holder.timeView.setText(Formatter.formatDateTimeGmt8(new Date(item.getTimeRecorded())));
        holder.amountView.setText(formattedAmount + context.getString(R.string.yuan_label));
    }
}
