/*
 * Turns one day's calendar events into list rows. Each event in the list given to setEvents
 * becomes one freshly inflated row, and each of the event's month items becomes a sub-view
 * appended to that row's content layout. An event whose app name is exactly "empty" gets an
 * empty-state row with the asset tip text instead. Only the row at position 0 shows the date
 * heading, and on weekends it also shows a tip icon whose click records a statistics event and
 * asks the owning activity to show a tip at the icon's screen position. Until setEvents supplies a
 * list, the adapter reports zero rows.
 */
package com.garvifen.mobile.center.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.AssetsCalendarActivity;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarDayPerEventNew;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarMonthItem;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.DateUtils;
import com.garvifen.ui.widget.GarvifenEmptyView;

import java.util.Date;
import java.util.List;

public class AssetCalendarAdapter extends BaseAdapter {

    /**
     * Serves both as the inflation context and as the target of showTipView and getString in the
     * tip click handler.
     */
    private AssetsCalendarActivity activity;
    /**
     * Null until setEvents is called, and getCount and getItem treat null as an empty list.
     */
    private List<DMAssetCalendarDayPerEventNew> events;

    /**
     * Create the adapter using the given context to perform layout inflation.
     */
    public AssetCalendarAdapter(final AssetsCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public Object getItem(final int position) {
        return events == null ? null : events.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so an id names a slot and not a particular event once
        // setEvents swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used, so the item sub-views
        // added below always start from an empty content layout.
        View view = null;
        final DMAssetCalendarDayPerEventNew event = this.events.get(position);
        // The isEmpty check keeps equals from running on a null name; only the exact literal
        // "empty" picks the placeholder layout.
        if (!TextUtils.isEmpty(event.getEventNameApp()) && event.getEventNameApp().equals("empty")) {
            view = LayoutInflater.from(activity).inflate(R.layout.return_query_empty, null);
            final GarvifenEmptyView emptyView = (GarvifenEmptyView) view.findViewById(R.id.empty_view);
            emptyView.setTxtEmptyTip(R.string.string_empty_asset);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.calendar_day_item, null);
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.ly_content);
            final TextView tvEventNameApp = (TextView) view.findViewById(R.id.eventNameApp);
            tvEventNameApp.setText(event.getEventNameApp());
            final ImageView tipImage = (ImageView) view.findViewById(R.id.img_tip);
            final TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            // Only the first row carries the heading, so a day's list shows its date once at the
            // top and later rows read as its continuation.
            if (position == 0) {
                // getDate returns a boxed Long that is unboxed for new Date, so the first event
                // needs a non-null date; the formatted date is followed by the " 明细" suffix.
                txt_date.setText(Formatter.formatYmdDate(new Date(event.getDate())) + " 明细");
                if (DateUtils.isWeekend(event.getDate())) {
                    tipImage.setVisibility(View.VISIBLE);
                    tipImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // getLocationOnScreen writes x into index 0 and y into index 1, in
                            // screen coordinates.
                            final int[] location = new int[2];
                            tipImage.getLocationOnScreen(location);
                            StatisticsManager.recordEvent(activity, "repayment_calendar_tips");
                            // The tip is placed at the icon's top-left screen corner, and the
                            // statistics event is recorded before it is shown.
                            activity.showTipView(location[0], location[1], activity.getString(R.string.tip_huankuan_weekend));
                        }
                    });
                } else {
                    tipImage.setVisibility(View.GONE);
                }
            } else {
                tipImage.setVisibility(View.GONE);
                // Rows after the first hide both the heading and the tip icon, whatever their own
                // date is.
                txt_date.setVisibility(View.GONE);
            }

            // getItems must be non-null for any event that is not the placeholder; one sub-view is
            // built per item and added in list order.
            for (int j = 0; j < event.getItems().size(); j++) {
                final DMAssetCalendarMonthItem item = event.getItems().get(j);
                final View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_asset_calendar_day_event_item, null);
                // 设置第一行 左右
                final TextView tvFirstLineLeft = (TextView) itemView.findViewById(R.id.firstLine_left);
                final TextView tvFirstLineRight = (TextView) itemView.findViewById(R.id.firstLine_right);
                // 设置第二行 左中右
                final TextView tvSecondLineLeft = (TextView) itemView.findViewById(R.id.second_line_left);
                final TextView tvSecondLineMiddle = (TextView) itemView.findViewById(R.id.second_line_middle);
                final TextView tvSecondLineRight = (TextView) itemView.findViewById(R.id.secondLine_right);
                final RelativeLayout rlSecondLline = (RelativeLayout) itemView.findViewById(R.id.second_line);
                // 设置第三行
                final TextView tvThirdLine = (TextView) itemView.findViewById(R.id.thirdLine);

                // 第一行
                if (!TextUtils.isEmpty(item.getProductName())) {
                    tvFirstLineLeft.setText(item.getProductName());
                    tvFirstLineRight.setText(item.getPaymentStatusDesc());
                    tvFirstLineLeft.setVisibility(View.VISIBLE);
                    tvFirstLineRight.setVisibility(View.VISIBLE);
                } else {
                    tvFirstLineLeft.setVisibility(View.GONE);
                    tvFirstLineRight.setVisibility(View.GONE);
                }
                // 第二行
                if (!TextUtils.isEmpty(item.getDesc())) {
                    rlSecondLline.setVisibility(View.VISIBLE);
                    tvSecondLineLeft.setText(item.getDesc());
                } else {
                    rlSecondLline.setVisibility(View.GONE);
                }
                // Amount and period are set only when non-empty; otherwise the freshly inflated
                // view keeps the layout's own text.
                if (!TextUtils.isEmpty(item.getAmount())) {
                    tvSecondLineMiddle.setText(item.getAmount());
                }
                if (!TextUtils.isEmpty(item.getPeriod())) {
                    tvSecondLineRight.setText(item.getPeriod());
                }
                // 第三行
                if (!TextUtils.isEmpty(item.getDescription())) {
                    tvThirdLine.setText(item.getDescription());
                    tvThirdLine.setVisibility(View.VISIBLE);
                } else {
                    tvThirdLine.setVisibility(View.GONE);
                }

                // Each sub-view is appended, so an event with three items shows three stacked
                // blocks under its heading.
                layout.addView(itemView);
            }
        }
        return view;
    }

    public void setEvents(final List<DMAssetCalendarDayPerEventNew> events) {
        // Stores the caller's list reference as given and does not notify the adapter, so the
        // caller must trigger the list refresh.
        this.events = events;
    }

}
