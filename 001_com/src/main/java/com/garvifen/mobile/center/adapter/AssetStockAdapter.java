/*
 * Paged adapter that renders stock order records as trade rows. Each row shows a buy or sell
 * label, the stock name, getExePrice and getFilled joined by an asterisk, and the entry time.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.ViewFinder;
import com.garvifen.mobile.center.viewmodel.VMAssetStockListItem;

import java.util.List;

public class AssetStockAdapter extends PageLoadAdapter<VMAssetStockListItem.StockOrderItem> {

    private Context context;

    public AssetStockAdapter(Context context) {
        super(context);
    }

    public AssetStockAdapter(Context context, List<VMAssetStockListItem.StockOrderItem> data) {
        super(context, data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.asset_list_item_traderecord;
    }

    @Override
    protected void renderViewItem(int position, View v) {

        TextView tvType = (TextView) ViewFinder.findViewCached(v, R.id.tv_type);
        TextView tvName = (TextView) ViewFinder.findViewCached(v, R.id.tv_name);
        TextView tvPrice = (TextView) ViewFinder.findViewCached(v, R.id.tv_number);
        TextView tvTime = (TextView) ViewFinder.findViewCached(v, R.id.tv_time);

        // Reads the base class's mData list directly rather than going through getItem.
        VMAssetStockListItem.StockOrderItem item = mData.get(position);
        // Only a transaction of "S", in any case, shows 卖出; every other value, null included,
        // shows 买入, since "S".equalsIgnoreCase(null) is false.
        if ("S".equalsIgnoreCase(item.getTransaction())) {
            tvType.setText("卖出");
        } else {
            tvType.setText("买入");
        }
        tvName.setText(item.getName());
        // The two values are joined as text with an asterisk, so 10.5 and 200 give "10.5*200", and
        // the result goes into the tv_number view.
        tvPrice.setText(item.getExePrice() + "*" + item.getFilled());
        tvTime.setText(item.getEnterTime());
    }
}
