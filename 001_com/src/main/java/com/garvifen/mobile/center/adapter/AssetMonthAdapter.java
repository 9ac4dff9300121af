/*
 * ListView adapter for one month of asset calendar entries. Each group becomes a row with its
 * event name and one key/value line per item. A group whose event name is "empty" is drawn with
 * the empty-result layout instead. Only the first row shows the year and month header; the rest
 * show a gap view. setData, setYear and setMonth only store values, so the caller must set them
 * and refresh the list.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarMonthData;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarMonthItem;

import java.util.List;

public class AssetMonthAdapter extends BaseAdapter {

    private Context context;
    private List<DMAssetCalendarMonthData> data;
    /**
     * Both start at 0 and fill the calendar_date header of row 0, so they must be set before the
     * list is drawn.
     */
    private int year = 0;
    private int month = 0;
    private LayoutInflater inflater;

    public AssetMonthAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused and every call inflates a new row, so the item lines added to
        // lv_content below never carry over from an earlier binding.
        DMAssetCalendarMonthData dmAssetCalendarMonthData = data.get(position);
        View view;

        // The isEmpty check keeps a null event name from reaching equals; a group named "empty"
        // acts as the marker for no data.
        if (!TextUtils.isEmpty(dmAssetCalendarMonthData.getEventNameApp()) && dmAssetCalendarMonthData.getEventNameApp().equals("empty")) {
            view = LayoutInflater.from(context).inflate(R.layout.return_query_empty, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.calendar_month_item, null);
            TextView dateTxt = (TextView) view.findViewById(R.id.dateTxt);
            View gapView = view.findViewById(R.id.gapView);
            TextView eventTypeApp = (TextView) view.findViewById(R.id.eventTypeApp);
            LinearLayout lv_content = (LinearLayout) view.findViewById(R.id.lv_content);
            eventTypeApp.setText(dmAssetCalendarMonthData.getEventNameApp());

            List<DMAssetCalendarMonthItem> items = dmAssetCalendarMonthData.getItems();
            // A null or empty item list leaves lv_content with no lines.
            if (items != null && items.size() > 0) {
                for (DMAssetCalendarMonthItem item : items) {
                    View v = inflater.inflate(R.layout.calendar_month_item_item, null);
                    TextView txt_key = (TextView) v.findViewById(R.id.txt_key);
                    TextView txt_value = (TextView) v.findViewById(R.id.txt_value);
                    txt_key.setText(item.getDesc());
                    txt_value.setText(item.getAmount());
                    lv_content.addView(v);
                }
            }
            // Row 0 fills calendar_date with the year and then the month, and hides the gap. Every
            // later row hides the date and shows the gap instead.
            if (position == 0) {
                dateTxt.setVisibility(View.VISIBLE);
                dateTxt.setText(context.getString(R.string.calendar_date, year, month));
                gapView.setVisibility(View.GONE);
            } else {
                dateTxt.setVisibility(View.GONE);
                gapView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    public void setData(List<DMAssetCalendarMonthData> data) {
        this.data = data;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
