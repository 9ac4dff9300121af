/*
 * Binds user-center menu rows in a RecyclerView, each with a title, a subtitle and an optional
 * colored content line.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMUserCenter;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;

import java.util.List;

public class UserCenterRvAdapter extends BaseRecyclerAdapter<DMUserCenter.DMUserCenterListBean> {
    public UserCenterRvAdapter(Context context, List<DMUserCenter.DMUserCenterListBean> data) {
        super(context, data);

    }

    /**
     * A null list is ignored, so the current rows stay and no refresh happens.
     */
    public void setData(List<DMUserCenter.DMUserCenterListBean> data) {
        if (data != null) {
            items = data;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_user_center;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, DMUserCenter.DMUserCenterListBean item) {
        holder.getTextView(R.id.user_center_item_title_tv).setText(item.getTitle());

        holder.getTextView(R.id.user_center_item_content_tv1).setText(item.getSubTitle());

        // Empty content hides the second line entirely.
        if (!TextUtils.isEmpty(item.getContent())) {
            holder.getTextView(R.id.user_center_item_content_tv2).setVisibility(View.VISIBLE);
            String str = item.getContent();
            // Content containing "-" but not "--", such as "-12.5", is green; anything else, such
            // as "--" or "+3.2", is orange.
            if (str.contains("-") && !str.contains("--")) {
                holder.getTextView(R.id.user_center_item_content_tv2).setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                holder.getTextView(R.id.user_center_item_content_tv2).setTextColor(ContextCompat.getColor(context, R.color.ui_base_color_orange));
            }
            holder.getTextView(R.id.user_center_item_content_tv2).setText(item.getContent());
        } else {
            holder.getTextView(R.id.user_center_item_content_tv2).setVisibility(View.GONE);
        }
    }
}
