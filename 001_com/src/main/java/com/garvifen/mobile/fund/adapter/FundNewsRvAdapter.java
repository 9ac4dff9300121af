/*
 * Binds fund news items into a paged RecyclerView and dims the ones already opened. The
 * constructor reads the browsed ids once, from a comma-separated preference string, into an
 * in-memory list. bindItem colors each row by whether its id is in that list, and markBrowsed adds
 * an id and refreshes that row. Nothing in this adapter writes the list back to the preference.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.fund.datamodel.DMRfundNews;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FundNewsRvAdapter extends BasePagerRecyclerAdapter<DMRfundNews.DMfundNews> {

    private List<String> browsedIds;

    public FundNewsRvAdapter(Context context, RecyclerView recyclerView, List<DMRfundNews.DMfundNews> items) {
        super(context, recyclerView, items);
        String browsedRecords = App.getInstance().prefs.getString("browsed_fund_news_records");
        // Splitting "12,34" yields ids "12" and "34". The ArrayList copy is needed because the
        // Arrays.asList view cannot grow, and markBrowsed adds to it.
        browsedIds = new ArrayList<String>(Arrays.asList(browsedRecords.split(",")));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fund_news;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, DMRfundNews.DMfundNews item) {
        TextView titleTextView = holder.getTextView(R.id.tv_title);
        TextView summaryTextView = holder.getTextView(R.id.tv_summary);
        TextView pubDateTextView = holder.getTextView(R.id.tv_pub_date);
        // Ids are compared as strings, so a numeric id 12 matches the stored text "12".
        if (browsedIds.contains(String.valueOf(item.getId()))) {    //如果已经浏览过
            titleTextView.setTextColor(context.getResources().getColor(R.color.fund_news_item_browse_after));
            summaryTextView.setTextColor(context.getResources().getColor(R.color.fund_news_item_browse_after));
            pubDateTextView.setTextColor(context.getResources().getColor(R.color.fund_news_item_browse_after));
        } else {
            //未浏览过
            titleTextView.setTextColor(context.getResources().getColor(R.color.fund_news_item_title_color_browse_before));
            summaryTextView.setTextColor(context.getResources().getColor(R.color.fund_news_item_summary_color_browse_before));
            pubDateTextView.setTextColor(context.getResources().getColor(R.color.fund_news_item_summary_color_browse_before));
        }
        holder.getTextView(R.id.tv_title).setText(item.getTitle());
        holder.getTextView(R.id.tv_summary).setText(item.getSummary());
        // Only the calendar date is shown, formatted in the device's default time zone.
        holder.getTextView(R.id.tv_pub_date).setText(formatDate(item.getPubDate(), "yyyy-MM-dd"));
    }

    public static String formatDate(long timestamp, String format) {
        // A null or empty pattern falls back to the date plus the time to the second.
        if (format == null || (format != null && format.isEmpty())) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        DateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date(timestamp);
        return dateFormat.format(date);
    }

    /**
     * 标记已经浏览
     *
     * @param position
     */
    public void markBrowsed(int position) {
        // Position must index the same items list used for binding; notifyItemChanged then rebinds
        // that row with the browsed colors.
        browsedIds.add(String.valueOf(items.get(position).getId()));
        notifyItemChanged(position);
    }
}
