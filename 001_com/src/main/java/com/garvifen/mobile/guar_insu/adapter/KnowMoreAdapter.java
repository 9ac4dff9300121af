/*
 * Renders one row of a paged article list: the summary, an optional title and a publish date built
 * from epoch milliseconds, with the row's tag set to the item.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.guar_insu.model.DMKnowMore;

import java.util.Date;
import java.util.List;

public class KnowMoreAdapter extends PageLoadAdapter<DMKnowMore> {

    public KnowMoreAdapter(Context context) {
        super(context);
    }

    public KnowMoreAdapter(Context context, List<DMKnowMore> mdata) {
        super(context, mdata);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_newsitem;
    }

    @Override
    protected void renderViewItem(int position, View convertView) {
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView tvData = (TextView) convertView.findViewById(R.id.tvData);
        TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
        // An empty title or date leaves its TextView untouched, so a reused row keeps the
        // text it showed before.
        DMKnowMore item = getItem(position);
        tvData.setText(item.getSummary());
        convertView.setTag(item);

        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getPubDate())) {
            // The date string must hold a millisecond timestamp; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            tvDate.setText(Formatter.formatFullDate(new Date(Long.parseLong(item.getPubDate()))));
        }

    }
}
