/*
 * Backs a list of market index names, each drawn as a text label whose selected state follows the
 * item's selected flag. Row views are reused through a holder kept in the row's tag.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.model.SelectableItem;

import java.util.ArrayList;

public class MarketIndexAdapter extends BaseAdapter {

  private Context context;
  private ArrayList<SelectableItem> items;

  public MarketIndexAdapter(Context context, ArrayList<SelectableItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup parent) {
    // The holder caches the looked-up views so that a reused convertView needs no findViewById
    // calls.
    MarketIndexHolder holder;
    if (convertView == null) {
      holder = new MarketIndexHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.stock_list_item_market_index, parent, false);
      holder.nameView = (TextView) convertView.findViewById(R.id.item_index_name);
      holder.dividerView = convertView.findViewById(R.id.divider);
      convertView.setTag(holder);
    } else {
      holder = (MarketIndexHolder) convertView.getTag();
    }
    SelectableItem item = items.get(i);
    // The divider is shown only on the row at index 2, and every other row hides it explicitly
    // because a recycled view may still have it visible.
    if (2 == i){
      holder.dividerView.setVisibility(View.VISIBLE);
    }else{
      holder.dividerView.setVisibility(View.GONE);
    }
    // The item's selection sets the label's selected state, which the layout can style.
    holder.nameView.setSelected(item.isSelected());
    holder.nameView.setText(item.getKey());

    return convertView;
  }

  class MarketIndexHolder{
    TextView nameView;
    View dividerView;
  }
}
