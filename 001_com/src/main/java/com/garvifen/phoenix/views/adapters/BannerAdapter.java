/*
 * Pager adapter that shows banner images and forwards taps to a registered listener. setItems
 * copies the beans into the adapter's own list. getView reuses a recycled page through a holder
 * stored in the view's tag, loads the bean's image URL and attaches a click handler. When built as
 * infinite, getCount reports Integer.MAX_VALUE and getRealPosition folds any pager position back
 * into the list, so the pager can keep scrolling forward over the same few banners.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private boolean infinite;
    private List<StockListBean.BannerBean> items;
    private OnBannerClickListener listener;

    public BannerAdapter(Context context, boolean infinite) {
        this.context = context;
        this.items = new ArrayList<StockListBean.BannerBean>();
        this.infinite = infinite;
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter.
     */
    public void setItems(List<StockListBean.BannerBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        BannerItemHolder holder;
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.stock_pager_item_banner, null);
            holder = new BannerItemHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.banner);

            convertView.setTag(holder);
        } else {
            // Get cached view
            holder = (BannerItemHolder) convertView.getTag();
        }
        StockListBean.BannerBean bean = items.get(getRealPosition(position));
        // The image view's tag carries the bean's open URL.
        holder.image.setTag(bean.getOpenurl());
        holder.image.setImageURI(Uri.parse(bean.getImgurl()));
        // The lambda captures the pager position, not the real index: with 3 banners in infinite
        // mode, page 7 shows banner 1 but reports position 7.
        holder.image.setOnClickListener(v -> onBannerClick(bean, position, v));
        return convertView;
    }

    private void onBannerClick(StockListBean.BannerBean bean, int position, View v) {
        if (this.listener != null) {
            listener.onBannerClick(bean.getOpenurl(), position);
        }
    }

    public int getRealPosition(int position) {
        // Example: 3 items and position 7 give 7 % 3 = 1. An empty list returns 0 instead of
        // taking a modulo by zero, which would throw ArithmeticException.
        return items.size() > 0 ? position % items.size() : 0;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages even when infinite, so getView is never asked to index into
        // no items.
        return items.size() <= 0 ? 0 : infinite ? Integer.MAX_VALUE : items.size();
    }

    private class BannerItemHolder {
        SimpleDraweeView image;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(String openURL, int position);
    }
}
