/*
 * Binds recommended product cards in a RecyclerView: rate text, up to two recommendation reasons,
 * duration, extra info and an optional tag label. A tap on a card routes through PageRouter and
 * prefers the app path over the full H5 URL. setData swaps in the whole list and redraws every
 * row.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMCurrentRecommendItem;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.LabelView;

import java.util.List;

public class RecommendProductAdapter extends BaseRecyclerAdapter<DMCurrentRecommendItem> {

    public RecommendProductAdapter(Context context, List<DMCurrentRecommendItem> data) {
        super(context, data);
    }

    /**
     * Replaces the base class's list reference and refreshes all rows.
     */
    public void setData(List<DMCurrentRecommendItem> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.layout_product_item;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, final DMCurrentRecommendItem item) {
        // The annual tip is set only when a description exists; otherwise the view keeps whatever
        // text it already had.
        if (item.getPercentRate() != null && !TextUtils.isEmpty(item.getPercentRate().getDisplayDes())) {
            holder.getTextView(R.id.annualTip).setText(item.getPercentRate().getDisplayDes());
        }
        holder.getView(R.id.content_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appUrl is appended to the base mobile H5 domain. When both URLs are empty, the
                // tap does nothing.
                if (!TextUtils.isEmpty(item.getAppUrl())) {
                    String url = ApiRequest.getBaseMobileH5Domain(App.getInstance()) + item.getAppUrl();
                    PageRouter.routePage(context, url, false);
                } else if (!TextUtils.isEmpty(item.getH5Url())) {
                    PageRouter.routePage(context, item.getH5Url(), false);
                }
            }
        });
        // Only the first two reasons are shown, in tag1 and tag2, and any more are ignored. An
        // empty list still shows the container with both tags hidden.
        if (item.getRecommendReason() != null ) {
            holder.getView(R.id.ly_recommend).setVisibility(View.VISIBLE);
            holder.getView(R.id.tag1).setVisibility(View.GONE);
            holder.getView(R.id.tag2).setVisibility(View.GONE);
            for (int i = 0; i < item.getRecommendReason().size(); i++) {
                if (i == 0) {
                    holder.setText(R.id.tag1, item.getRecommendReason().get(0));
                    holder.getView(R.id.tag1).setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.setText(R.id.tag2, item.getRecommendReason().get(1));
                    holder.getView(R.id.tag2).setVisibility(View.VISIBLE);
                }
            }
        }else{
            holder.getView(R.id.ly_recommend).setVisibility(View.GONE);
        }

        holder.getView(R.id.durationLine).setVisibility(View.GONE);
        holder.getTextView(R.id.duration).setText(item.getDecs());
        // A missing rate object gives an empty rate text instead of an exception.
        holder.setText(R.id.txt_rate, item.getPercentRate() != null ? item.getPercentRate().getDisplayRate() : "");
        holder.setText(R.id.txt_extra, item.getExtendInfo());
        LabelView lv = (LabelView) holder.getView(R.id.lv);
        if (!TextUtils.isEmpty(item.getTag())) {
            lv.setVisibility(View.VISIBLE);
            lv.setText(item.getTag());
        } else {
            lv.setVisibility(View.GONE);
        }
    }
}
