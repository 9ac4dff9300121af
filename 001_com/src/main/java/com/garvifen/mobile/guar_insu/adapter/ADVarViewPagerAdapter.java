/*
 * Shows banner images in a ViewPager from a list of ImageViews, one per model. Each view is
 * inflated from item_vp, tagged with its model's open URL, wired to the shared click listener and
 * loaded with a long placeholder. updateModels rebuilds that list in place: it reuses views by
 * index, inflates more when the new list is longer and trims the tail when it is shorter, then
 * notifies the pager. The pager only sees pageViews, so the page count is its size and each page's
 * key object is the view itself.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class ADVarViewPagerAdapter extends PagerAdapter {
    List<GuaInsRowItemDataModel> models;
    List<ImageView> pageViews;

    Context context;
    View.OnClickListener clickListener;

    public ADVarViewPagerAdapter(Context context, List<GuaInsRowItemDataModel> models, View.OnClickListener clickListener) {
        this.context = context;
        this.models = models;
        this.clickListener = clickListener;
        pageViews = new ArrayList<>();
        int size = models.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_vp, null, false);
            imageView.setTag(models.get(i).getOpenurl());
            imageView.setOnClickListener(clickListener);
            ImageLoadManager.displayWithLongPlaceholder(models.get(i).getImage(), imageView);
            pageViews.add(imageView);
        }
    }

    /**
     * When the size and first image match the current list, it returns before notifying and keeps
     * the old models. A null list skips the rebuild but is still notified and stored, so the next
     * non-null call rebuilds.
     */
    public void updateModels(List<GuaInsRowItemDataModel> models) {
        if (models != null) {
            if (isSameFirstImage(this.models, models)) {
                return;
            }
            int size = models.size();
            int size2 = pageViews.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView;
                // Index i has no view yet; for example, 3 views and 5 models inflate new views for
                // i = 3 and 4.
                if (size2 < i + 1) {
                    imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_vp, null, false);
                    pageViews.add(imageView);
                } else {
                    imageView = pageViews.get(i);
                }

                imageView.setTag(models.get(i).getOpenurl());
                imageView.setOnClickListener(clickListener);
                ImageLoadManager.displayWithLongPlaceholder(models.get(i).getImage(), imageView);
            }

            if (size2 > size) {
                // Removes from the end so earlier indexes stay valid: 5 views and 3 models remove
                // index 4, then 3.
                for (int i = size2; i > size; i--) {
                    pageViews.remove(i - 1);
                }
            }
        }
        notifyDataSetChanged();
        this.models = models;
    }

    private boolean isSameFirstImage(List<GuaInsRowItemDataModel> oldItems, List<GuaInsRowItemDataModel> newItems) {
        if (oldItems == null || newItems == null || oldItems.isEmpty() || newItems.isEmpty()) {
            return false;
        }
        int oldSize = oldItems.size();
        int newSize = newItems.size();
        if (oldSize != newSize || 0 >= newItems.size()) {
            return false;
        }
        // Only the first item's image is compared, so changes further down a list of the same size
        // are skipped.
        if (TextUtils.equals(oldItems.get(0).getImage(), newItems.get(0).getImage())) {
            return true;
        }
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each position has one cached view; destroyItem removes it from the container so it can
        // be added again when the page returns.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
