/*
 * Shows fund news rows with title, summary and publish date, and dims the rows whose id is in a
 * browsed-id list. The list is read once from the app preference "browsed_fund_news_records" when
 * the adapter is created. markBrowsed adds a row's id to that list in memory and redraws, so
 * bindItem picks the browsed colours on the next pass.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMRfundNews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FundNewsAdapter extends BaseItemAdapter<DMRfundNews.DMfundNews> {

    // ids of news already opened, kept as a comma separated preference
    private List<String> browsedNewsIds = new ArrayList<String>(Arrays.asList(App.getInstance().prefs.getString("browsed_fund_news_records").split(",")));

    public FundNewsAdapter(Context context,List<DMRfundNews.DMfundNews> items) {
        super(context,items);
    }

    @Override
    int getLayoutResId() {
        return R.layout.item_fund_news;
    }

    @Override
    public void bindItem(ViewHolder viewHolder, int position, DMRfundNews.DMfundNews item) {
        TextView title = viewHolder.getTextView(R.id.tv_title);
        TextView summary = viewHolder.getTextView(R.id.tv_summary);
        TextView date = viewHolder.getTextView(R.id.tv_pub_date);
        // Ids are stored as strings, so the item id goes through String.valueOf before the lookup.
        if(browsedNewsIds.contains(String.valueOf(item.getId()))) {
            // Both branches set all three colours, since a recycled row may still carry the other
            // state's colours.
            title.setTextColor(context.getResources().getColor(R.color.fund_news_item_browse_after));
            summary.setTextColor(context.getResources().getColor(R.color.fund_news_item_browse_after));
            date.setTextColor(context.getResources().getColor(R.color.fund_news_item_browse_after));
        }else {
            title.setTextColor(context.getResources().getColor(R.color.fund_news_item_title_color_browse_before));
            summary.setTextColor(context.getResources().getColor(R.color.fund_news_item_summary_color_browse_before));
            date.setTextColor(context.getResources().getColor(R.color.fund_news_item_summary_color_browse_before));
        }
        viewHolder.getTextView(R.id.tv_title).setText(item.getTitle());
        viewHolder.getTextView(R.id.tv_summary).setText(item.getSummary());
        // pubDate is taken as epoch milliseconds and formatted in the device's default time zone.
        viewHolder.getTextView(R.id.tv_pub_date).setText(formatDate(item.getPubDate(), "yyyy-MM-dd"));
    }

    public static String formatDate(long pubDate, String formatPattern) {
        // A null or empty pattern falls back to the full date-and-time pattern.
        if(formatPattern == null || formatPattern.isEmpty()) {
            formatPattern = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat siFormat = new SimpleDateFormat(formatPattern);
        return siFormat.format(new Date(pubDate));
    }

    /**
     * The position indexes the backing list directly; duplicates are not checked, so marking a row
     * twice stores its id twice, and contains still matches.
     */
    public void markBrowsed(int position) {
        browsedNewsIds.add(String.valueOf(items.get(position).getId()));
        notifyDataSetChanged();
    }
}
