/*
 * Feeds a list of discover-page components to an Android list view, choosing a layout and a view
 * holder class from each component's item type. getView inflates a row only when nothing was
 * recycled, keeps the row's holder in the view's tag and rebinds it through bindComponent.
 * getItemViewType reports the same type, so recycled rows come back to holders of the matching
 * class. Every holder shares one click listener, which passes the URL stored on the clicked view
 * to the OnUrlClickListener callback and then records a click statistic from the HomeItem stored
 * beside that URL.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.List;

public class DiscoverAdapter extends BaseAdapter {
    /**
     * The list view sizes its recycle pools from this count, so every type returned by
     * getItemViewType must be below this value.
     */
    private static final int VIEW_TYPE_COUNT = 15;

    /**
     * These are the case labels for the switch in getView. Each must equal the value that a
     * component's item type reports for the template that case handles.
     */
    private static final int VIEW_TYPE_0 = 0;
    private static final int VIEW_TYPE_1 = 1;
    private static final int VIEW_TYPE_2 = 2;
    private static final int VIEW_TYPE_3 = 3;
    private static final int VIEW_TYPE_4 = 4;
    private static final int VIEW_TYPE_5 = 5;
    private static final int VIEW_TYPE_6 = 6;
    private static final int VIEW_TYPE_7 = 7;
    private static final int VIEW_TYPE_8 = 8;
    private static final int VIEW_TYPE_9 = 9;
    private static final int VIEW_TYPE_10 = 10;
    private static final int VIEW_TYPE_11 = 11;
    private static final int VIEW_TYPE_12 = 12;
    private static final int VIEW_TYPE_13 = 13;
    private static final int VIEW_TYPE_14 = 14;

    private Context context;
    /**
     * Receives the app URL of every clicked item. It is called before the statistic is recorded,
     * and a view with no plain tag reports an empty string.
     */
    private OnUrlClickListener clickCallback;
    private LayoutInflater inflater;

    private List<ComponentsBeanX> items;

    /**
     * This field is read only in getView, when a new PagerHolder is created and its pager is
     * registered with this layout. setRefreshLayout therefore has to run before the first type-4
     * row is inflated.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private GuaInsPtrHTFrameLayout refreshLayout;

    /**
     * One listener instance is shared by every holder and row. Holders set two tags on each
     * clickable view: the plain tag holds the app URL, and the id_discover_statics tag holds a
     * HomeItem.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String appUrl = v.getTag() == null ? "" : v.getTag().toString();
            clickCallback.onUrlClick(appUrl);

			/*发现页统计点击事件*/
            HomeItem homeItem = (HomeItem) v.getTag(R.string.id_discover_statics);
            if (homeItem != null) {
                // Example: a HomeItem with template 11, location 1 and url u gives the text
                // template:11&loc:1&url:u, which is recorded with a count of 0.
                StatisticsManager.recordEventWithCount(context, "huizhuan_event_click", "template:" + homeItem.getTemplateId()
                        + "&loc:" + homeItem.getLocation() + "&url:" + homeItem.getUrl(), 0);
            }
        }
    };


    /**
     * The list reference is stored as given and read on every call. It must be set by the time the
     * list view calls getCount.
     */
    public DiscoverAdapter(Context context, OnUrlClickListener callback, List<ComponentsBeanX> items) {
        this.context = context;
        this.clickCallback = callback;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setRefreshLayout(GuaInsPtrHTFrameLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Replaces the list reference. notifyDataSetChanged then makes the list view query getCount,
     * getItemViewType and getView again.
     */
    public void updateItems(List<ComponentsBeanX> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ComponentsBeanX getItemAt(int position) {
        // Returns null when no list is set. Otherwise an out-of-range position throws from
        // List.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The component's item type supplies both the switch value and the layout resource
        // inflated for a new row.
        ComponentsBeanX component = getItemAt(position);
        int viewType = component.getItemType().getType();
        int layoutId = component.getItemType().getLayoutId();

        switch (viewType) {
            case VIEW_TYPE_0: {
                RecommendHolder holder;
                // A null view means no recycled row of this type is available. In that case the
                // holder is created once, finds its views and is stored in the view tag, and later
                // calls cast the tag back instead of looking the views up again. The cast holds
                // because the list view only hands back rows whose type getItemViewType gave for
                // the position.
                if (view == null) {
                    // Inflating with the parent but without attaching applies the layout's own
                    // layout parameters, while the list view adds the row itself.
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new RecommendHolder(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (RecommendHolder) view.getTag();
                }

                // bindComponent binds while the component is marked fresh or the row last showed
                // another component. Each holder clears the flag as it binds, so later getView calls
                // for the same component on the same row keep whatever the row already shows.
                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_1: {
                ImageRowHolder holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new ImageRowHolder(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (ImageRowHolder) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_2: {
                TwoRowImagesHolder holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new TwoRowImagesHolder(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (TwoRowImagesHolder) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_3: {
                BannerHolder holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new BannerHolder(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (BannerHolder) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_4: {
                PagerHolder holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new PagerHolder(context, view, itemClickListener);
                    // Only new pager rows are registered with the refresh layout. A recycled row's
                    // pager was registered when that row was created.
                    refreshLayout.addPager(holder.pager);
                    view.setTag(holder);
                } else {
                    holder = (PagerHolder) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_5: {
                TwoImageTemplate holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new TwoImageTemplate(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (TwoImageTemplate) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_6: {
                ThreeImageTemplate holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new ThreeImageTemplate(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (ThreeImageTemplate) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_7: {
                FourImageGridTemplate holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new FourImageGridTemplate(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (FourImageGridTemplate) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_8: {
                HorizontalListTemplate holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new HorizontalListTemplate(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (HorizontalListTemplate) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_9: {
                VerticalIconListTemplate holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new VerticalIconListTemplate(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (VerticalIconListTemplate) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_10: {
                TextListTemplate holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new TextListTemplate(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (TextListTemplate) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_11: {
                // layout only, no holder
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                }
                break;
            }
            case VIEW_TYPE_12: {
                BannerGridHolder holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new BannerGridHolder(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (BannerGridHolder) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_13: {
                FirstTitleListHolder holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new FirstTitleListHolder(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (FirstTitleListHolder) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
            case VIEW_TYPE_14: {
                SingleBannerHolder holder;
                if (view == null) {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = new SingleBannerHolder(context, view, itemClickListener);
                    view.setTag(holder);
                } else {
                    holder = (SingleBannerHolder) view.getTag();
                }

                holder.bindComponent(component);
                break;
            }
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Guards against a missing list or a position past the end, then reports the component's
        // own type, which is the same value getView switches on.
        if (items != null && position < items.size()) {
            return items.get(position).getItemType().getType();
        }
        // BaseAdapter's default implementation returns type 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Callback for item clicks. It receives the app URL stored on the clicked view, or an empty
     * string when none was set.
     */
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

}
