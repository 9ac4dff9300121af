/*
 * Supplies banner image pages to a ViewPager through RecyclingPagerAdapter, which passes recycled
 * page views back into getView. Pages map onto the banner list by modulo, so in infinite mode the
 * pager can scroll through a very large count while cycling the same banners. A tap on a page goes
 * through BannerClickListener back to onBannerClick, which forwards the banner's open URL to the
 * registered listener.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclingPagerAdapter {
  private Context context;
  private List<StockListBean.BannerBean> banners;
  private BannerItemListener clickListener;
  private boolean infinite;


  public BannerAdapter(Context context, boolean infinite) {
    this.context = context;
    banners = new ArrayList<>();
    this.infinite = infinite;
  }

  /**
   * Does nothing when no listener is set, and the position passed on is the raw pager position,
   * not the wrapped one.
   */
  void onBannerClick(StockListBean.BannerBean bean, int position, View view) {
    if (clickListener != null) {
      clickListener.onItemClick(bean.getOpenurl(), position);
    }
  }

  /**
   * Wraps a pager position onto the banner list; for example, three banners and position 7 give 7
   * % 3 = 1, and an empty list gives 0 so nothing divides by zero.
   */
  public int getRealPosition(int position) {
    return banners.size() > 0 ? position % banners.size() : 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup container) {
    BannerHolder holder;
    if (null == convertView) {
      convertView = View.inflate(context, R.layout.stock_pager_item_banner,null);

      holder = new BannerHolder();
      holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.banner);
      convertView.setTag(holder);
    } else {
      holder = (BannerHolder) convertView.getTag();
    }

    // Uses the wrapped index, so any position up to Integer.MAX_VALUE in infinite mode lands on a
    // real banner.
    StockListBean.BannerBean bean = banners.get(getRealPosition(position));
    holder.imageView.setTag(bean.getOpenurl());
    holder.imageView.setImageURI(Uri.parse(bean.getImgurl()));
    holder.imageView.setOnClickListener(BannerClickListener.create(this, bean, position));
    return convertView;
  }

  public void setOnBannerClickListener(BannerItemListener listener) {
    clickListener = listener;
  }

  /**
   * Copies the entries into the adapter's own list, and the pager only sees a new count after
   * notifyDataSetChanged is called.
   */
  public void setBanners(List<StockListBean.BannerBean> banners) {
    this.banners.clear();
    this.banners.addAll(banners);
  }

  // an endless pager reports a huge count and wraps positions via getRealPosition
  @Override
  public int getCount() {
    return banners.size() <= 0 ? 0 : infinite ? Integer.MAX_VALUE : banners.size();
  }

  private class BannerHolder {
    SimpleDraweeView imageView;
  }

  public interface BannerItemListener {
    void onItemClick(String openurl, int position);
  }
}
