/*
 * RecyclerView adapter that renders each DMPrizeItem as one bullet line of text in a grid item,
 * using the base adapter's layout and holder plumbing.
 */
package com.garvifen.mobile.coupon.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.coupon.datamodel.DMPrizeItem;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;

import java.util.List;

public class CouponCommentAdapter extends BaseRecyclerAdapter<DMPrizeItem> {

    public CouponCommentAdapter(Context context, List<DMPrizeItem> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_coupon_comment_grid_item;
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, int position, DMPrizeItem entity) {
        TextView textView = viewHolder.getTextView(R.id.txt_comment);
        // The description and name are joined with no separator; a description "5" and name
        // "coupon" give "• 5coupon". A null part prints as "null".
        textView.setText("\u2022 " + entity.getPrizeValueDesc() + entity.getPrizeName());
    }
}
