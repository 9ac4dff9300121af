/*
 * Supplies pages for a looping image pager. With more than one image it reports Integer.MAX_VALUE
 * pages and maps each pager position onto the list by modulo, so scrolling never reaches an end.
 * getView builds or reuses a page and stores the raw pager position and the image URL as tags on
 * its image view. getItemPosition later reads those tags to rebind kept pages in place after
 * setImages replaces the list. Each page also carries a statistics item and the app URL for the
 * shared click listener.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.guar_insu.adapter.RecyclingPagerAdapter;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.LabelView;

import java.util.List;

public class DiscoverImagePagerAdapter extends RecyclingPagerAdapter {

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Held by reference; setImages swaps it for a new list.
     */
    private List<ImgsBean> images;

    public DiscoverImagePagerAdapter(Context context, List<ImgsBean> images,
                                     View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.clickListener = clickListener;
    }

    public void setImages(List<ImgsBean> images) {
        this.images = images;
        // The pager then calls getItemPosition for each live page, and that call rebinds the page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One image gives one page, so it does not loop; two or more give an effectively endless
        // count.
        return images.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    private int toRealPosition(int position) {
        // Page 1,000,001 with 3 images reads image 2.
        return position % images.size();
    }

    /**
     * Called on notifyDataSetChanged. Pages are kept rather than recreated, and each page is
     * rebound to the entry now at its slot. The page must be a FrameLayout whose
     * first child is the image.
     */
    @Override
    public int getItemPosition(Object object) {
        ImageView imageView = (ImageView) ((FrameLayout) object).getChildAt(0);
        int targetPosition = (Integer) imageView
                .getTag(R.string.home_banner_view_holder_position);

        String imagePreUrl = (String) imageView.getTag(R.string.tag_pre_url);

        if (toRealPosition(targetPosition) > images.size() - 1) {
            return POSITION_NONE;
        }

        // The stored value is the pager position. Taking it modulo the new size maps it onto the
        // new list: position 7 with 3 images reads image 1.
        ImgsBean item = images.get(toRealPosition(targetPosition));
        if (item != null) {
            // Rebind the whole page so its click URL, statistics item and label match the new list.
            getView(targetPosition, (View) object, null);
        } else if (!TextUtils.equals(imagePreUrl, "")) {
            // A null item shows an empty URL.
            imageView.setTag(R.string.tag_pre_url, "");
            ImageLoadManager.displayWithLongPlaceholder("", imageView);
        }


        // Returning unchanged keeps the page at its place, so the pager neither destroys nor
        // recreates it.
        return POSITION_UNCHANGED;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;

        // A fresh page is inflated into the container and its holder stored under view_holder_key;
        // a reused page reads that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.discover_banner_var_item, container, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_banner);
            holder.labelView = (LabelView) convertView.findViewById(R.id.lv);
            convertView.setTag(R.string.view_holder_key, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.view_holder_key);
        }

        int realPosition = toRealPosition(position);

        String appUrl = images.get(realPosition).getAppUrl();
        String imgUrl = images.get(realPosition).getImgUrl();


        // The raw position, not the real index, is stored so that getItemPosition can remap it
        // against a later list size.
        holder.imageView.setTag(R.string.home_banner_view_holder_position, position);
        holder.imageView.setTag(R.string.tag_pre_url, imgUrl);

        HomeItem homeItemBanner = new HomeItem();
        homeItemBanner.setStyle(Integer.parseInt("3"));
        // Statistics use the real index, so position 4 with 3 images reports 1.
        homeItemBanner.setPosition(realPosition);
        homeItemBanner.setAppUrl(appUrl);

        holder.imageView.setTag(R.string.id_discover_statics, homeItemBanner);
        holder.imageView.setTag(appUrl);
        holder.imageView.setOnClickListener(clickListener);

        // Unlike BannerHolder, this reloads the image on every call, even when the URL is
        // unchanged.
        ImageLoadManager.displayWithLongPlaceholder(imgUrl, holder.imageView);


        if (TextUtils.isEmpty(images.get(realPosition).getTag())) {
            holder.labelView.setVisibility(View.INVISIBLE);
        } else {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(images.get(realPosition).getTag());
        }

        return convertView;
    }


    /**
     * Caches the two child views so a reused page skips findViewById.
     */
    private static class ViewHolder {
        ImageView imageView;
        LabelView labelView;
    }

}
