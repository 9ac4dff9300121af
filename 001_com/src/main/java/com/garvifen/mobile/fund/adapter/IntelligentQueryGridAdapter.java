/*
 * Lays query options out in a two-column grid, picking a left or right cell layout by position
 * parity. Each option's name is coloured by its isState flag. When the item count is odd, one
 * extra empty cell is reported so the last row is complete. getCount records this in
 * hasPlaceholder and getView reads it, so getCount must run before getView.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundIntellgentQuery;

import java.util.List;

public class IntelligentQueryGridAdapter extends BaseAdapter {
    List<DMfundIntellgentQuery> items;  //所需要填充的原数据List
    Context context;
    boolean hasPlaceholder = false;

    public IntelligentQueryGridAdapter(Context context, List<DMfundIntellgentQuery> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // an odd item count gets one empty cell to fill the last row
        if (items.size() % 2 == 0) {
            hasPlaceholder = false;
            return items.size();
        } else {
            hasPlaceholder = true;
            return items.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the option object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Example: with 3 options, getCount gives 4; positions 0 and 2 use the left layout, 1 and
        // 3 the right, and position 3 stays blank.
        if (position % 2 == 0) {
            // A fresh view is inflated on every call, and convertView is not reused.
            view = View.inflate(context, R.layout.fund_frag_intellgent_gridview_item, null);
        } else {
            view = View.inflate(context, R.layout.fund_frag_intellgent_gridview_item_right, null);
        }
        if (!hasPlaceholder || position != items.size()) {
            TextView itemText = (TextView) view.findViewById(R.id.intellgent_graid_txt); //找到Gridview每一项的TextView
            itemText.setText(items.get(position).getName());
            if(items.get(position).isState()){
                itemText.setTextColor(context.getResources().getColor(R.color.common_dark_orange));
            }else{
                itemText.setTextColor(context.getResources().getColor(R.color.common_light_gray));
            }
        }
        return view;
    }

}
