/*
 * Binds fund notice titles into a paged RecyclerView and colors each title by whether the notice
 * has been browsed. The browsed ids are loaded at construction from a comma-separated preference
 * into an in-memory list. markBrowsed adds an id to that list and rebinds the row, which switches
 * it to the browsed color.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.fund.datamodel.DMRfundNotice;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FundNoticeRvAdapter extends BasePagerRecyclerAdapter<DMRfundNotice.DMfundNotice> {

    private List<String> browsedIds;

    public FundNoticeRvAdapter(Context context, RecyclerView recyclerView, List<DMRfundNotice.DMfundNotice> items) {
        super(context, recyclerView, items);

        // init browsed ids from sp
        String browsedRecords = App.getInstance().prefs.getString("browsed_fund_notice_record");
        // The ArrayList copy is needed because markBrowsed appends, and the fixed-size
        // Arrays.asList view would reject that.
        browsedIds = new ArrayList<String>(Arrays.asList(browsedRecords.split(",")));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fund_notice;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, DMRfundNotice.DMfundNotice item) {

        TextView titleTextView = holder.getTextView(R.id.tv_fund_notice);
        // Ids are matched as strings, exactly as getId returns them, with no conversion.
        if (browsedIds.contains(item.getId())) {
            titleTextView.setTextColor(context.getResources().getColor(R.color.fund_notice_item_text_color_browse_after));
        } else {
            titleTextView.setTextColor(context.getResources().getColor(R.color.fund_notice_item_text_color_browse_before));
        }
        holder.getTextView(R.id.tv_fund_notice).setText(item.getTitle());
    }

    /**
     * 标记已经浏览
     *
     * @param position
     */
    public void markBrowsed(int position) {
        // Only the in-memory list changes here.
        browsedIds.add(items.get(position).getId());
        notifyItemChanged(position);
    }
}
