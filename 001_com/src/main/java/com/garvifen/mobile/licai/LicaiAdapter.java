/*
 * Fills a RecyclerView whose rows are RowDataModel objects; each row's type picks a layout: a
 * banner ViewPager, a vertical nested list, or a horizontal nested image list. Each row's inner
 * adapter is built on its first bind and reused on later binds, which only swap in new items.
 * Every clickable view is tagged with a HomeItem holding a kind (0 banner, 1 main entry, 2 image),
 * its position and its link. The shared itemClickListener reads that tag, records a statistics
 * event chosen by kind, passes non-empty links to UrlClickListener and plays a slide transition.
 * setRefreshLayout must be called before the first banner row binds, because banner setup uses
 * ptrFrame.
 */
package com.garvifen.mobile.licai;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.AdSlot;
import com.garvifen.mobile.home.model.RowDataModel;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.horizontalscrollview.IndicatorHelper;

import java.util.ArrayList;
import java.util.List;

public class LicaiAdapter extends BaseRecyclerAdapter<RowDataModel> {
    /**
     * Data types are the values RowDataModel.getType() returns; view types are the keys in
     * layoutIds.
     */
    private static final int DATA_TYPE_MAIN = 1;
    private static final int DATA_TYPE_BANNER = 2;
    private static final int DATA_TYPE_IMAGE = 3;

    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_MAIN = 1;
    private static final int VIEW_TYPE_IMAGE = 2;

    /**
     * One field serves every banner row: the first setup of a pager creates it, and a later setup
     * replaces it.
     */
    private IndicatorHelper indicator;
    private UrlClickListener urlClickListener;
    private Activity activity;

    public interface UrlClickListener {
        void onUrlClick(String url);
    }

    private GuaInsPtrHTFrameLayout ptrFrame;

    public LicaiAdapter(Context context, List<RowDataModel> items, UrlClickListener listener) {
        super(context, items);
        this.urlClickListener = listener;
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // used for the click transition.
        this.activity = (Activity) context;
        // layoutIds is static, so every instance writes the same three entries into one shared
        // map, and repeated puts change nothing.
        layoutIds.put(VIEW_TYPE_BANNER, R.layout.item_licai_type_0);
        layoutIds.put(VIEW_TYPE_MAIN, R.layout.item_licai_type_1);
        layoutIds.put(VIEW_TYPE_IMAGE, R.layout.item_licai_type_2);
    }

    private static final SparseArray<Integer> layoutIds = new SparseArray<>();

    @Override
    public int getLayoutId(int viewType) {
        // Only the three view types registered in the constructor have layouts here.
        return layoutIds.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps a data type to a view type; for example, type 2 (banner) gives view type 0. Any
        // other type is left to the base class.
        RowDataModel item = getItem(position);
        switch (item.getType()) {
            case DATA_TYPE_BANNER:
                return VIEW_TYPE_BANNER;
            case DATA_TYPE_MAIN:
                return VIEW_TYPE_MAIN;
            case DATA_TYPE_IMAGE:
                return VIEW_TYPE_IMAGE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, RowDataModel data) {
        // The view type is recomputed from the data, and a type outside the three cases binds
        // nothing.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                bindBanner(holder, data);
                break;
            case VIEW_TYPE_MAIN:
                bindMainList(holder, data);
                break;
            case VIEW_TYPE_IMAGE:
                bindImageList(holder, data);
                break;
        }
    }

    private void bindImageList(RecyclerViewHolder holder, RowDataModel data) {
        // A recycled holder already carries an ImageAdapter, so only its items are swapped. On
        // first bind, a horizontal auto-measuring LinearLayoutManager lets the inner list size to
        // its content inside the outer row.
        RecyclerView recyclerView = holder.findRecyclerView(R.id.recyclerView);
        ImageAdapter subAdapter = (ImageAdapter) recyclerView.getAdapter();
        if (subAdapter != null) {
            subAdapter.setItems(data.getItems());
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new ImageAdapter(context, data.getItems()));
        }
    }

    class ImageAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        public ImageAdapter(Context context, List<RowItemDataModel> items) {
            super(context, items);
        }

        /**
         * Keeps the caller's list reference rather than a copy, then redraws everything.
         */
        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_licai_type_image;
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel data) {
            ImageView imageView = holder.findImageView(R.id.image);
            // An image load is started only for a non-empty image address.
            if (!TextUtils.isEmpty(data.getImage()))
                ImageLoadManager.displayWithEmptyFallback(imageView, data.getImage());

            // Kind 2 sends this click to the invest_special_click statistics event.
            HomeItem item = new HomeItem();
            item.setKind(2);
            item.setPosition(position);
            item.setOpenUrl(data.getOpenurl());
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    private void bindMainList(RecyclerViewHolder holder, RowDataModel data) {
        RecyclerView recyclerView = holder.findRecyclerView(R.id.recyclerView);
        // Same reuse pattern as bindImageList, but with the default vertical orientation.
        MainItemAdapter subAdapter = (MainItemAdapter) recyclerView.getAdapter();
        if (subAdapter != null) {
            subAdapter.setItems(data.getItems());
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new MainItemAdapter(context, data.getItems()));

        }
    }

    private void bindBanner(RecyclerViewHolder holder, RowDataModel data) {
        final ViewPager viewPager = (ViewPager) holder.findView(R.id.viewPager);
        // An adapter already present means this pager was set up before. Items are swapped, and
        // the indicator is resized to the new count while the current page is kept.
        if (viewPager.getAdapter() != null) {

            int count = data.getItems().size();
            BannerAdapter2 adapter = (BannerAdapter2) viewPager.getAdapter();
            adapter.setItems(data.getItems());
            indicator.setPageCount(count);
            indicator.updateIndicator(viewPager,
                    (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams(),
                    viewPager.getCurrentItem());
        } else {
            // ptrFrame comes from setRefreshLayout; if that was never called, this line throws
            // NullPointerException.
            ptrFrame.addPager(viewPager);
            viewPager.setAdapter(new BannerAdapter2(context, data.getItems()));
            viewPager.setCurrentItem(0, true);
            // The count is read after the adapter is set, so it equals the number of prebuilt
            // banner views.
            int count = viewPager.getAdapter().getCount();
            double screenWidth = ClientInfo.getInstance().getScreenWidth();

            // Full screen width at the ad slot's aspect ratio; for example, width 1080 with a
            // 750x300 slot gives 1080 / 750 * 300 = 432.
            double height = screenWidth / AdSlot.HOME_LICAI_AD.getWidth()
                    * AdSlot.HOME_LICAI_AD.getHeight();

            final ViewGroup mPagerContainerLayout = (ViewGroup) holder.findView(R.id.pager_container);

            // Keeps up to three pages on each side of the current one attached, so small banner
            // sets are not rebuilt while swiping.
            viewPager.setOffscreenPageLimit(3);

            // The indicator is sized to the screen width and the computed banner height, with one
            // mark per page.
            indicator = new IndicatorHelper(context,
                    (int) screenWidth,
                    (int) height,
                    count, 0, 0);

            // The page listener is attached only on first setup. The initial indicator update runs
            // only if there is at least one page at that point.
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                indicator.updateIndicator(viewPager,
                        (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams(),
                        0);
            }
                // Scrolling invalidates the container so it redraws during the swipe; selecting a
                // page moves the indicator to that position.
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        if (mPagerContainerLayout != null)
                            mPagerContainerLayout.invalidate();

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        indicator.updateIndicator(viewPager,
                                (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams(),
                                position);
                    }
                });
            // 将容器上的触摸事件转发给 ViewPager
            mPagerContainerLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });
        }


    }

    /**
     * No bounds check: an out-of-range position throws from List.get.
     */
    public RowDataModel getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<RowDataModel> data) {
        // A null list leaves the current rows in place; otherwise the new rows are copied into the
        // existing list before a full refresh.
        if (data == null) return;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setRefreshLayout(GuaInsPtrHTFrameLayout refreshLayout) {
        this.ptrFrame = refreshLayout;
    }

    /**
     * Builds one ImageView per item up front, and instantiateItem hands out those same views, so
     * getCount is the number of views, not items.
     */
    class BannerAdapter2 extends PagerAdapter {

        Context context;
        List<RowItemDataModel> items;
        List<ImageView> views;

        public BannerAdapter2(Context context, List<RowItemDataModel> items) {
            this.context = context;
            this.items = items;
            views = new ArrayList<>();

            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Each view is tagged as kind 0 with its index and link, and its image is loaded
                // with the long placeholder.
                ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_vp, null, false);
                HomeItem item = new HomeItem();
                item.setKind(0);
                item.setPosition(i);
                item.setOpenUrl(items.get(i).getOpenurl());
                view.setTag(item);
                view.setOnClickListener(itemClickListener);
                ImageLoadManager.displayWithLongPlaceholder(items.get(i).getImage(), view);
                views.add(view);
            }
        }

        /**
         * Reuses existing ImageViews up to the new size, inflates any extra ones, then trims from
         * the end. For example, with 5 views and 3 items, views 0–2 are reloaded and retagged,
         * then the views at index 4 and index 3 are removed.
         */
        public void setItems(List<RowItemDataModel> items) {
            if (items != null) {
                // Skips rebuilding when the size and every item's image and link match.
                if (isSameFirstImage(this.items, items)) {
                    return;
                }
                int size = items.size();
                int views_size = views.size();

                for (int i = 0; i < size; i++) {
                    ImageView view;
                    // True when index i is past the last existing view, so a new one is needed.
                    if (views_size < i + 1) {
                        view = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_vp, null, false);
                        ImageLoadManager.displayWithLongPlaceholder(items.get(i).getImage(), view);
                        views.add(view);
                    } else {
                        view = views.get(i);
                        ImageLoadManager.displayWithLongPlaceholder(items.get(i).getImage(), view);
                    }
                    HomeItem item = new HomeItem();
                    item.setKind(0);
                    item.setPosition(i);
                    item.setOpenUrl(items.get(i).getOpenurl());
                    view.setTag(item);
                    view.setOnClickListener(itemClickListener);
                }

                for (int i = views_size; i > size; i--) {
                    views.remove(i - 1);
                }
            }
            // Runs even when items is null, leaving the views unchanged but storing null. The next
            // setItems then fails the match check and rebuilds.
            notifyDataSetChanged();
            this.items = items;
        }

        private boolean isSameFirstImage(List<RowItemDataModel> oldItems, List<RowItemDataModel> newItems) {
            // Any null or empty list, or a size difference, counts as a change. TextUtils.equals
            // treats two nulls as equal.
            if (oldItems == null || newItems == null || oldItems.isEmpty() || newItems.isEmpty()
                    || oldItems.size() != newItems.size() || newItems.size() <= 0) return false;

            for (int i = 0; i < newItems.size(); i++) {
                if (!TextUtils.equals(oldItems.get(i).getImage(), newItems.get(i).getImage())
                        || !TextUtils.equals(oldItems.get(i).getOpenurl(), newItems.get(i).getOpenurl()))
                    return false;
            }
            return true;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page key is the view itself, which is why isViewFromObject compares by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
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

    class MainItemAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        public MainItemAdapter(Context context, List<RowItemDataModel> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_licai_type_main;
        }

        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel data) {
            TextView title = holder.findTextView(R.id.txt_title);
            TextView desc = holder.findTextView(R.id.txt_desc);
            ImageView img = holder.findImageView(R.id.img);
            title.setText(data.getTitle());
            desc.setText(data.getDesc());
            if (!TextUtils.isEmpty(data.getImage()))
                ImageLoadManager.displayWithEmptyFallback(img, data.getImage());
            else
                img.setImageDrawable(null);

            HomeItem item = new HomeItem();
            item.setKind(1);
            item.setName(data.getTitle());
            item.setPosition(position);
            item.setOpenUrl(data.getOpenurl());
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * The tag must be a HomeItem; every view this adapter makes clickable is tagged that way.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeItem item = (HomeItem) v.getTag();
            setOnItemClickListener(item);
            String url = item.getOpenUrl();
            if (!TextUtils.isEmpty(url))
                urlClickListener.onUrlClick(url);
            // The transition is applied even when there is no link to open.
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    };

    /**
     * Builds the statistics label from the tag kind. For example, kind 2 at position 3 with link u
     * gives "special_loc:+3&special_urlu". Kind 1 gives "name:<title>&open_url:<link>". Any other
     * kind records nothing.
     */
    private void setOnItemClickListener(HomeItem item) {
        switch (item.getKind()) {
            case 0:
                String url1 = item.getOpenUrl();
                StatisticsManager.recordEventWithCount(context, "invest_fixed_ad_click",
                        "ad_url:" + url1,
                        item.getPosition());
                break;
            case 1:
                String name = item.getName();
                String url2 = item.getOpenUrl();
                StringBuilder sb = new StringBuilder();
                sb.append("name:").append(name).append("&").append("open_url:").append(url2);
                StatisticsManager.recordEventWithCount(context, "invest_channel_click",
                        sb.toString(), item.getPosition());
                break;
            case 2:
                String url3 = item.getOpenUrl();
                StringBuilder builder = new StringBuilder();
                builder.append("special_loc:").append("+")
                        .append(item.getPosition()).append("&")
                        .append("special_url")
                        .append(url3);
                StatisticsManager.recordEventWithCount(context, "invest_special_click",
                        builder.toString(),
                        item.getPosition());
                break;
        }
    }
}
