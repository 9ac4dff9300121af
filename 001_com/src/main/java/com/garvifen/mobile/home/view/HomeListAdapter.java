/*
 * Turns a list of RowViewModel rows into the home screen's list views, using one layout and one
 * binding routine for each HomeRowType. getView inflates a new data-binding layout for the row's
 * type, or reuses a recycled view whose tag holds its binding. It then sets the row and the
 * fragment on the binding and calls a bind helper for that type. The helpers attach nested
 * adapters: a paged banner, text and fund lists, horizontal image galleries, and an insurance
 * list. The adapters of the last insurance list and banner pager bound are kept in fields, so
 * updateInsurances can refresh the insurance list later without a full getView pass.
 */
package com.garvifen.mobile.home.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.AdSlot;
import com.garvifen.mobile.common.ChannelTag;
import com.garvifen.mobile.databinding.HomeGalleryFrame;
import com.garvifen.mobile.databinding.HomeListItemType0Binding;
import com.garvifen.mobile.databinding.HomeListItemType10Binding;
import com.garvifen.mobile.databinding.HomeListItemType1Binding;
import com.garvifen.mobile.databinding.HomeListItemType2Binding;
import com.garvifen.mobile.databinding.HomeListItemType3Binding;
import com.garvifen.mobile.databinding.HomeListItemType4Binding;
import com.garvifen.mobile.databinding.HomeListItemType5Binding;
import com.garvifen.mobile.databinding.HomeListItemType8Binding;
import com.garvifen.mobile.databinding.HomeListItemType9Binding;
import com.garvifen.mobile.home.model2.HomeRowType;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GarvifenViewPager;
import com.garvifen.mobile.view.horizontalscrollview.GarvifenHorizontalScrollView;
import com.garvifen.mobile.view.horizontalscrollview.HorizontalLayoutHelper;
import com.garvifen.mobile.view.horizontalscrollview.HorizontalScrollAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * List adapter whose view types are the HomeRowType type codes. BaseAdapter requires each code to
 * fall in 0 to getViewTypeCount()-1, so every row's getItemType().getType() must stay inside the
 * number of HomeRowType values.
 */
public class HomeListAdapter<T> extends BaseAdapter {

    /**
     * Log tag used by every AppLog.debug call in this adapter and its inner classes.
     */
    public static final String TAG = HomeListAdapter.class.getSimpleName();

    /**
     * Backing rows. setRows stores the caller's list itself, not a copy, so later edits to that
     * list show up here the next time the list view asks for counts or views.
     */
    private List<RowViewModel> rows = new LinkedList<>();
    /**
     * Set as the event handler on every row binding, and used by click listeners to reach its
     * activity for page routing.
     */
    private HomeFragment fragment;

    /**
     * Stays null until bindInsuranceList has run for an insurance row. After that it points at the
     * adapter of the insurance list view bound most recently.
     */
    private com.garvifen.mobile.home.view.HomeInsuranceAdapter insuranceAdapter;

    /**
     * Adapter of the banner pager bound most recently, set by bindBannerPager on both first bind
     * and reuse.
     */
    private MultiPageViewPagerAdapter pagerAdapter;

    /**
     * A null list leaves the field's initial empty LinkedList in place, because setRows clears
     * instead of assigning.
     */
    public HomeListAdapter(HomeFragment fragment, List<RowViewModel> rows) {
        this.fragment = fragment;
        this.setRows(rows);
    }

    /**
     * True until an insurance row has been bound at least once. Until then, updateInsurances does
     * nothing.
     */
    public boolean hasNoInsuranceAdapter() {
        return insuranceAdapter == null;
    }

    /**
     * Does not notify the list view; callers must trigger a refresh themselves. With null, the
     * current list is cleared in place, so if that list came from an earlier caller, that caller's
     * list is emptied too. Returns this for chaining.
     */
    public HomeListAdapter setRows(List<RowViewModel> rows) {
        if (rows != null) {
            this.rows = rows;
        } else {
            this.rows.clear();
        }
        return this;
    }

    @Override
    public int getCount() {
        // One list view row per RowViewModel, with no headers or footers added.
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside rows, the same as getView.
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a different row moved into the same position gets the
        // same id.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The list view recycles only views of the same type code. This is what lets the reuse
        // branch of getView cast convertView's tag to the binding class for this type.
        return rows.get(position).getItemType().getType();
    }

    @Override
    public int getViewTypeCount() {
        // One type per enum constant, whether or not a row of that type is present.
        return HomeRowType.values().length;
    }

    /**
     * Two passes over the same set of types. A fresh view is inflated, bound and tagged with its
     * binding, or a recycled view's binding is fetched from the tag and rebound. After either
     * pass, child views found by id in the result are tagged with the row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context parentContext = parent.getContext();

        // Left non-null only for system-message and function-button rows. The steps after the
        // switch check them to decide which extra child views get the row as a tag.
        HomeListItemType5Binding annoucementBindingItem = null;
        HomeListItemType4Binding buttonsBindingItem = null;
        // Looked up on every call, so the view always reflects the row now at this position, not
        // the one it was last built for.
        RowViewModel row = this.rows.get(position);
        AppLog.debug(TAG, "rowInfo = " + row.toString());
        HomeRowType type = row.getItemType();
        // No recycled view: inflate this type's layout. The row types that do not use data binding
        // inflate a plain layout and set no tag.
        if (convertView == null) {
            switch (type) {
                case ROW_USER_INFO: {
                    // Inflated against parent with attachToRoot false, so the root keeps the
                    // layout params from its XML, and the list view itself adds the view.
                    HomeListItemType0Binding headerBindingItem = (HomeListItemType0Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    headerBindingItem.setRowViewModel(row);
                    headerBindingItem.setEventHandler(this.fragment);
                    convertView = headerBindingItem.getRoot();
                    // The binding is stored as the tag so the reuse branch can get it back with
                    // one cast instead of inflating again.
                    convertView.setTag(headerBindingItem);
                    break;
                }
                case ROW_BIG_BANNER: {
                    HomeListItemType1Binding rowBindingItem = (HomeListItemType1Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    rowBindingItem.setRowViewModel(row);
                    rowBindingItem.setEventHandler(this.fragment);
                    convertView = rowBindingItem.getRoot();
                    // bindBigBanner hands back the same rowView it was given, so this assignment
                    // keeps the binding's root as convertView.
                    convertView = bindBigBanner(parent, convertView, row, this.fragment);
                    convertView.setTag(rowBindingItem);
                    break;
                }
                case ROW_RECOMMAND_LOAN: {
                    HomeListItemType2Binding infoBindingItem = (HomeListItemType2Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    infoBindingItem.setRowViewModel(row);
                    infoBindingItem.setEventHandler(this.fragment);
                    convertView = infoBindingItem.getRoot();
                    convertView.setTag(infoBindingItem);
                    // new_today_content carries the row as its tag. The reuse branch repeats this,
                    // because a recycled view may have held another row.
                    convertView.findViewById(R.id.new_today_content).setTag(row);
                    break;
                }
                case ROW_TEXT_LIST: {
                    HomeListItemType3Binding textBindingItem = (HomeListItemType3Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    textBindingItem.setRowViewModel(row);
                    textBindingItem.setEventHandler(this.fragment);
                    convertView = textBindingItem.getRoot();
                    // bindInfoList reads info_listview from the row view, so it must run after the
                    // binding's root has been taken.
                    bindInfoList(parent, convertView, row, this.fragment);
                    convertView.setTag(textBindingItem);
                    break;
                }
                case ROW_TYPE_FUND_HOTSPOT: {
                    // Inflated from the application context with no parent, so the root's XML
                    // layout params are not applied, and no binding or tag is stored. On reuse,
                    // bindFundHotspot finds every child again by id.
                    convertView = LayoutInflater.from(App.getInstance()).inflate(R.layout.home_list_item_type_11, null, false);
                    bindFundHotspot(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_FUNCTION_BUTTONS: {
                    // This layout is bound through HomeListItemType4Binding, and the binding is
                    // kept in the outer variable so the post-switch step tags the four function
                    // button areas.
                    buttonsBindingItem = (HomeListItemType4Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    // 隐藏功能按钮视图
                    View functionButtons = buttonsBindingItem.getRoot().findViewById(R.id.function_buttons);
                    // The lookup may return null if the layout has no function_buttons view, so
                    // hiding it is guarded.
                    if (functionButtons != null) {
                        functionButtons.setVisibility(View.GONE);
                    }
                    buttonsBindingItem.setRowViewModel(row);
                    buttonsBindingItem.setEventHandler(this.fragment);
                    convertView = buttonsBindingItem.getRoot();
                    convertView.setTag(buttonsBindingItem);
                    break;
                }
                case ROW_SYSTEM_MESSAGE: {
                    // Kept in the outer variable so the post-switch step tags notification_text
                    // with the row.
                    annoucementBindingItem = (HomeListItemType5Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    annoucementBindingItem.setRowViewModel(row);
                    annoucementBindingItem.setEventHandler(this.fragment);
                    convertView = annoucementBindingItem.getRoot();
                    convertView.setTag(annoucementBindingItem);
                    break;
                }
                // The gallery list is built when this view is inflated and built again for the new
                // row on reuse.
                case ROW_HORIZONAL_SCROLL_IMAGES: {
                    HomeGalleryFrame binding = (HomeGalleryFrame) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    convertView = binding.getRoot();
                    bindGalleryImages(parent, convertView, row, this.fragment);
                    convertView.setTag(binding);
                    break;
                }
                case ROW_TYPE_FUND_HOME_CHOICE: {
                    // Built the same way as the fund hotspot row: plain inflation, no tag, and a
                    // full rebind by id on each reuse.
                    convertView = LayoutInflater.from(App.getInstance()).inflate(R.layout.home_list_item_type_12, null, false);
                    bindFundHomeChoice(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_CURRENT_LOAN: {
                    HomeListItemType8Binding binding = (HomeListItemType8Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    convertView = binding.getRoot();
                    convertView.setTag(binding);
                    // current_content carries the row as its tag, both here and on reuse.
                    convertView.findViewById(R.id.current_content).setTag(row);
                    break;
                }
                case ROW_INSURANCE_LIST: {
                    HomeListItemType9Binding binding = (HomeListItemType9Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    convertView = binding.getRoot();
                    // bindInsuranceList creates this view's insurance adapter and stores it in
                    // insuranceAdapter.
                    bindInsuranceList(parent, convertView, row, this.fragment);
                    convertView.setTag(binding);
                    break;
                }
                case ROW_INSURANCE_CURRENT: {
                    HomeListItemType10Binding binding = (HomeListItemType10Binding) DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            row.getItemType().getLayoutRes(),
                            parent,
                            false);
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    convertView = binding.getRoot();
                    convertView.setTag(binding);
                    // ins_current_content carries the row as its tag, both here and on reuse.
                    convertView.findViewById(R.id.ins_current_content).setTag(row);
                }
            }
        } else {
            // Recycled view of the same type: rebind to the new row. Each nested helper either
            // rebuilds its adapter or updates the existing one.
            switch (type) {
                case ROW_USER_INFO: {
                    HomeListItemType0Binding headerBindingItem = (HomeListItemType0Binding) convertView.getTag();
                    headerBindingItem.setRowViewModel(row);
                    headerBindingItem.setEventHandler(this.fragment);
                    break;
                }
                case ROW_BIG_BANNER: {
                    HomeListItemType1Binding rowBindingItem = (HomeListItemType1Binding) convertView.getTag();
                    rowBindingItem.setRowViewModel(row);
                    rowBindingItem.setEventHandler(this.fragment);
                    // On reuse, bindBannerPager finds the pager's adapter already set, so it only
                    // swaps in this row's items. The listeners and sizes from the first bind stay
                    // in place.
                    convertView = bindBigBanner(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_RECOMMAND_LOAN: {
                    HomeListItemType2Binding infoBindingItem = (HomeListItemType2Binding) convertView.getTag();
                    infoBindingItem.setRowViewModel(row);
                    infoBindingItem.setEventHandler(this.fragment);
                    convertView.findViewById(R.id.new_today_content).setTag(row);
                    break;
                }
                case ROW_TEXT_LIST: {
                    HomeListItemType3Binding textBindingItem = (HomeListItemType3Binding) convertView.getTag();
                    textBindingItem.setRowViewModel(row);
                    textBindingItem.setEventHandler(this.fragment);
                    bindInfoList(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_TYPE_FUND_HOTSPOT: {
                    // No binding to refresh for this type, so the helper rewrites title, brief,
                    // the more area and the list adapter from the row.
                    bindFundHotspot(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_FUNCTION_BUTTONS: {
                    // The same hide-then-bind steps as on inflation, because the recycled view may
                    // have come from any function-button row.
                    buttonsBindingItem = (HomeListItemType4Binding) convertView.getTag();
                    // 隐藏功能按钮视图
                    View functionButtons = buttonsBindingItem.getRoot().findViewById(R.id.function_buttons);
                    if (functionButtons != null) {
                        functionButtons.setVisibility(View.GONE);
                    }
                    buttonsBindingItem.setRowViewModel(row);
                    buttonsBindingItem.setEventHandler(this.fragment);
                    break;
                }
                case ROW_SYSTEM_MESSAGE: {
                    annoucementBindingItem = (HomeListItemType5Binding) convertView.getTag();
                    annoucementBindingItem.setRowViewModel(row);
                    annoucementBindingItem.setEventHandler(this.fragment);
                    break;
                }
                case ROW_HORIZONAL_SCROLL_IMAGES: {
                    HomeGalleryFrame binding = (HomeGalleryFrame) convertView.getTag();
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    // The gallery gets a new layout manager and adapter for the new row. The old
                    // adapter is not reused.
                    bindGalleryImages(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_TYPE_FUND_HOME_CHOICE: {
                    bindFundHomeChoice(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_CURRENT_LOAN: {
                    HomeListItemType8Binding binding = (HomeListItemType8Binding) convertView.getTag();
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    convertView.findViewById(R.id.current_content).setTag(row);
                    break;
                }
                case ROW_INSURANCE_LIST: {
                    HomeListItemType9Binding binding = (HomeListItemType9Binding) convertView.getTag();
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    // Updates the insurance adapter already attached to this list view instead of
                    // creating one.
                    bindInsuranceList(parent, convertView, row, this.fragment);
                    break;
                }
                case ROW_INSURANCE_CURRENT: {
                    HomeListItemType10Binding binding = (HomeListItemType10Binding) convertView.getTag();
                    binding.setRowViewModel(row);
                    binding.setEventHandler(this.fragment);
                    convertView.findViewById(R.id.ins_current_content).setTag(row);
                    break;
                }
            }
        }
        // Runs only for function-button rows with a non-null item list. All four button content
        // views must exist in that layout, because their lookups are not null-checked.
        if (buttonsBindingItem != null && row.getItems() != null) {
            convertView.findViewById(R.id.func_button_content_1).setTag(row);
            convertView.findViewById(R.id.func_button_content_2).setTag(row);
            convertView.findViewById(R.id.func_button_content_3).setTag(row);
            convertView.findViewById(R.id.func_button_content_4).setTag(row);
        }
        if (annoucementBindingItem != null) {
            convertView.findViewById(R.id.notification_text).setTag(row);
        }
        // Not every row layout has this area, so the lookup is null-checked. For fund rows, the
        // bind helpers also set a click listener on it.
        View titleMoreUrlArea = convertView.findViewById(R.id.title_more_url_area);
        if (titleMoreUrlArea != null) {
            titleMoreUrlArea.setTag(row);
        }
        // Any layout that has a title_area carries the row as its tag.
        View titleAreaOfHeader = convertView.findViewById(R.id.title_area);
        if (titleAreaOfHeader != null) {
            titleAreaOfHeader.setTag(row);
        }
        return convertView;
    }

    /**
     * Only the parent's context and the row's items reach the pager; the banner's size comes from
     * screen and resource values, not from the row.
     */
    private View bindBigBanner(View parent, View rowView, final RowViewModel row, HomeFragment fragment) {
        return bindBannerPager(rowView, parent.getContext(), row.getItems());
    }

    private void bindInfoList(View parent, View rowView, final RowViewModel row, HomeFragment fragment) {
        // The cast requires info_listview in this layout to be a MoreInfoListView.
        MoreInfoListView listview = (MoreInfoListView) rowView.findViewById(R.id.info_listview);
        // Every bind gives the list view an adapter with the items of the row being bound.
        listview.setAdapter(new ContentListAdapter(parent.getContext(), row.getItems(), R.layout.home_moreinfo_item));
    }

    /**
     * Fills the header, the more link and the fund item list for a fund hotspot row. It runs in
     * full on every bind, because this row type keeps no binding.
     */
    private void bindFundHotspot(View parent, View rowView, final RowViewModel row, final HomeFragment fragment) {
        TextView title = (TextView) rowView.findViewById(R.id.title);
        title.setText(row.getTitle());

        TextView brief = (TextView) rowView.findViewById(R.id.brief);
        brief.setText(row.getBrief());
        // getBrief_color is passed straight to setTextColor, so it must be a packed color int, not
        // a resource id.
        brief.setTextColor(row.getBrief_color());

        View titleMoreUrlArea = rowView.findViewById(R.id.title_more_url_area);
        // The more area's visibility follows isMoreNoUrlTypeVisible. A GONE view gets no taps, so
        // the listener set below only fires while the area is shown.
        if (row.isMoreNoUrlTypeVisible()) {
            titleMoreUrlArea.setVisibility(View.VISIBLE);
            TextView more = (TextView) rowView.findViewById(R.id.more_text);
            more.setText(row.getMore());
            more.setTextColor(row.getMore_color());
        } else {
            titleMoreUrlArea.setVisibility(View.GONE);
        }
        titleMoreUrlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null when the fragment is not attached, so a tap in that state
                // does nothing.
                if (fragment.getActivity() != null) {
                    PageRouter.routePage(fragment.getActivity(), row.getMoreNoUrl(), false);
                }
            }
        });
        if (row.isMoreNoUrlTypeVisible()) {
        }
        MoreInfoListView listview = (MoreInfoListView) rowView.findViewById(R.id.info_listview);
        // A new CommonAdapter is built on every bind from the application context and this row's
        // items, each shown with fund_hotspot_item.
        listview.setAdapter(new CommonAdapter(App.getInstance(), row.getItems(), R.layout.fund_hotspot_item) {
            @Override
            public void convert(ViewHolder helper, Object item, int position) {
                // Each element of row.getItems() must be a RowItemViewModel, or this cast throws
                // when the item is drawn.
                RowItemViewModel model = (RowItemViewModel) item;
                convertItem(helper, model, position);
            }

            public void convertItem(ViewHolder itemViewHolder, final RowItemViewModel model, int position) {
                itemViewHolder.setText(R.id.title, model.getTitle());
                itemViewHolder.setText(R.id.des, model.getSubtitle());
                itemViewHolder.setText(R.id.words, model.getWords());
                ImageView image = (ImageView) itemViewHolder.getView(R.id.icon);
                // The item's image source is loaded into the icon with load options built around
                // the fund hotspot default logo drawable.
                ImageLoadManager.loadIntoViewWithOptions(image, model.getImgSrc(),
                        ImageLoadConfig.optionsWithReset(R.drawable.fund_hotspot_default_logo));
                // Each listener holds its own model, so a tap routes to the URL of the item drawn
                // in that row, even after views are recycled.
                itemViewHolder.setOnClick(R.id.hotSpotContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment.getActivity() != null) {
                            PageRouter.routePage(fragment.getActivity(), model.getUrl(), false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing until an insurance row has been bound. The row passed in only supplies the
     * insurance data; it need not be the row first bound.
     */
    public void updateInsurances(RowViewModel row) {
        if (insuranceAdapter != null) {
            insuranceAdapter.updateInsurances(row.getInsurances());
            insuranceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Whichever branch runs, insuranceAdapter ends up as the adapter of this list view. If more
     * than one insurance row is on screen, the field follows the one bound last.
     */
    public void bindInsuranceList(View parent, View rowView, final RowViewModel row, HomeFragment fragment) {
        MoreInfoListView listView = (MoreInfoListView) rowView.findViewById(R.id.info_listview);
        // No adapter means the view was just inflated: create one from the row's insurances and
        // keep it. Otherwise the cast assumes the list view still holds the HomeInsuranceAdapter
        // set here earlier.
        if (listView.getAdapter() == null) {
            insuranceAdapter = new com.garvifen.mobile.home.view.HomeInsuranceAdapter(parent.getContext(), row.getInsurances());
            listView.setAdapter(insuranceAdapter);
        } else {
            insuranceAdapter = (com.garvifen.mobile.home.view.HomeInsuranceAdapter) listView.getAdapter();
            insuranceAdapter.updateInsurances(row.getInsurances());
            insuranceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds a horizontal scroll row: a new HorizontalScrollAdapter over the row's items and a
     * click listener that records statistics and then routes to the item's open URL.
     */
    private void bindHorizontalScroll(View parent, View rowView, final RowViewModel row, HomeFragment fragment) {
        final Context context = parent.getContext();
        GarvifenHorizontalScrollView scrollView = (GarvifenHorizontalScrollView) rowView
                .findViewById(R.id.garvifen_horizontal_scroll_view);
        HorizontalScrollAdapter horizontalScrollAdapter = new HorizontalScrollAdapter(context, row, row.getItems());
        scrollView.setOnItemClickListener(new GarvifenHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Any exception in the click path is caught and printed, and routing is then
                // skipped. Examples are a position outside the item list, a null open URL, a null
                // row name in the switch, or a context that is not a Base.
                try {
                    RowItemViewModel item = row.getItems().get(position);
                    String url = item.getOpenurl();
                    ((Base) context).statisticsEvent(context, "homePage_scrollAreaItem", row.getTitle(), position);
                    switch (row.getRowName()) {
                        case CHANNEL: {
                            // For CHANNEL rows, the URL is checked against the four ChannelTag
                            // codes in this order, and only the first code it contains logs an
                            // extra event.
                            if (item.getOpenurl().contains(ChannelTag.FENG_CX.getCode())) {
                                ((Base) context).statisticsEvent(context, "page_from_homePage_to_FBB");
                            } else if (item.getOpenurl().contains(ChannelTag.FENG_YY.getCode())) {
                                ((Base) context).statisticsEvent(context, "page_from_homePage_to_FYY");
                            } else if (item.getOpenurl().contains(ChannelTag.FENG_RT.getCode())) {
                                ((Base) context).statisticsEvent(context, "page_from_homePage_to_FRT");
                            } else if (item.getOpenurl().contains(ChannelTag.FENG_ZQ.getCode())) {
                                ((Base) context).statisticsEvent(context, "page_from_homePage_to_transfer");
                            }
                        }
                            break;
                    }
                    // Routing runs after the statistics calls, so a failure in them stops
                    // navigation.
                    PageRouter.routePage(context, url, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        scrollView.setAdapter(horizontalScrollAdapter);
    }

    /**
     * Rebuilt on every bind, including reuse: a new horizontal LinearLayoutManager, a fixed height
     * and a new GalleryAdapter for this row's items.
     */
    private void bindGalleryImages(View parent, View rowView, final RowViewModel row, HomeFragment fragment) {
        RecyclerView recyclerview = (RecyclerView) rowView.findViewById(R.id.recyclerview);
        LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(parent.getContext());
        galleryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(galleryLayoutManager);
        // This helper only sets the recycler's height. GalleryAdapter builds its own helper from
        // the same row and items, and that one sizes each item.
        HorizontalLayoutHelper layoutHelper = new HorizontalLayoutHelper(parent.getContext(), row, row.getItems());
        // The height is fixed to one item's height from the helper. These LinearLayout params
        // assume the recycler view's parent is a LinearLayout.
        recyclerview.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHelper.getItemHeight()));
        AppLog.debug(TAG, "recyclerViewWidth = " + layoutHelper.getItemWidth() + " recyclerViewHeight = "
                + layoutHelper.getItemHeight());
        recyclerview.setAdapter(new GalleryAdapter(parent.getContext(), row, row.getItems()));
    }

    /**
     * Combines the header and more-link handling of bindFundHotspot with the gallery setup of
     * bindGalleryImages, against home_list_item_type_12's views.
     */
    private void bindFundHomeChoice(View parent, View rowView, final RowViewModel row, final HomeFragment fragment) {
        TextView title = (TextView) rowView.findViewById(R.id.title);
        title.setText(row.getTitle());

        TextView brief = (TextView) rowView.findViewById(R.id.brief);
        brief.setText(row.getBrief());
        brief.setTextColor(row.getBrief_color());

        View titleMoreUrlArea = rowView.findViewById(R.id.title_more_url_area);
        if (row.isMoreNoUrlTypeVisible()) {
            titleMoreUrlArea.setVisibility(View.VISIBLE);
            TextView more = (TextView) rowView.findViewById(R.id.more_text);
            more.setText(row.getMore());
            more.setTextColor(row.getMore_color());
        } else {
            titleMoreUrlArea.setVisibility(View.GONE);
        }
        // Set on every bind, so the listener always holds the current row's more URL. It fires
        // only while the area is visible.
        titleMoreUrlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment.getActivity() != null) {
                    PageRouter.routePage(fragment.getActivity(), row.getMoreNoUrl(), false);
                }
            }
        });

        RecyclerView recyclerview = (RecyclerView) rowView.findViewById(R.id.recyclerview);
        LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(parent.getContext());
        galleryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(galleryLayoutManager);
        HorizontalLayoutHelper layoutHelper = new HorizontalLayoutHelper(parent.getContext(), row, row.getItems());
        recyclerview.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHelper.getItemHeight()));
        AppLog.debug(TAG, "recyclerViewWidth = " + layoutHelper.getItemWidth() + " recyclerViewHeight = "
                + layoutHelper.getItemHeight());
        recyclerview.setAdapter(new GalleryAdapter(parent.getContext(), row, row.getItems()));
    }

    /**
     * Sizes and wires the banner ViewPager inside pager_container. Listeners and the page layout
     * are installed only when the pager has no adapter yet; after that, only the data list is
     * replaced.
     */
    private View bindBannerPager(View rowView, Context context, List<RowItemViewModel> list) {
        final RelativeLayout pagerContainer = (RelativeLayout) rowView.findViewById(R.id.pager_container);
        final GarvifenViewPager pager = (GarvifenViewPager) rowView.findViewById(R.id.view_pager);
        pager.setStopScrollWhenTouch(true);
        ClientInfo clientInfo = ClientInfo.getInstance();
        int screenWidth = clientInfo.getScreenWidth();
        int screenHeight = clientInfo.getScreenHeight();
        float offsetDp = context.getResources().getInteger(R.integer.home_view_pager_page_x_right_offset);
        float x_offsetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp,
                clientInfo.getDisplayMetrics());
        final int itemMarginPx = context.getResources().getDimensionPixelSize(R.dimen.home_view_pager_item_margin);
        final int sideMarginPx = context.getResources().getDimensionPixelSize(R.dimen.home_view_pager_margin_hori);
        // Both margins come from getDimensionPixelSize, so they are pixel
        // values. The page is the screen width minus two item margins and two side margins. For
        // example, a 1080 px screen with a 20 px item margin and a 40 px side margin gives 1080 -
        // 40 - 80 = 960 px.
        final double pageWidth = screenWidth - itemMarginPx * 2 - sideMarginPx * 2;
        // Height keeps the home banner ad slot's aspect ratio. If that ratio were 2:1, a 960 px
        // page would be 960 / 2 * 1 = 480 px tall.
        final double pageHeight = pageWidth / AdSlot.HOME_BANNER.getWidthRatio() * AdSlot.HOME_BANNER.getHeightRatio();
        // Keeps up to three pages on each side of the current one alive, so neighbouring banners
        // are already built when they scroll into view.
        pager.setOffscreenPageLimit(3);
        // The item margin is also the gap the pager leaves between pages.
        pager.setPageMargin(itemMarginPx);
        // The first bind on this pager creates the adapter and listeners. Those listeners keep
        // this pageWidth, pageHeight and margins, which later binds do not recompute for them.
        if (pager.getAdapter() == null) {
            pagerAdapter = new MultiPageViewPagerAdapter(context, list);
            pager.setAdapter(pagerAdapter);
            // The pager's starting position is laid out as for the first of several pages: left
            // margin one item margin, right margin two side margins.
            layoutPager(pager, pageWidth, pageHeight, sideMarginPx, itemMarginPx);
            pager.setCurrentItem(0, true);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    AppLog.debug(TAG, "positionOffset=" + positionOffset + " positionOffsetPixels=" + positionOffsetPixels);
                    if (pagerContainer != null) {
                        // The container is redrawn on every scroll step.
                        pagerContainer.invalidate();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    AppLog.debug(TAG, "onPageSelected = " + position);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) pageWidth,
                            (int) pageHeight);

                    // The pager's margins are set from the selected position. With a 960 px page,
                    // a 40 px side margin and a 20 px item margin: the first of several pages gets
                    // left 20 and right 80, the last gets left 100 and right 0, and middle pages
                    // get 60 on each side.
                    if (position == 0) {
                        if (pager.getAdapter().getCount() != 1) {
                            layoutPager(pager, pageWidth, pageHeight, sideMarginPx, itemMarginPx);
                        } else {
                            // A single banner is widened by the two side margins. In the same
                            // example, 960 + 80 = 1040 px wide with 20 px on each side, 1080 px in
                            // all, and its height is taken again from the ad slot ratio.
                            double width = pageWidth + sideMarginPx * 2;
                            double height = width / AdSlot.HOME_BANNER.getWidthRatio() * AdSlot.HOME_BANNER.getHeightRatio();
                            layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
                            layoutParams.rightMargin = itemMarginPx;
                            layoutParams.leftMargin = itemMarginPx;
                            pager.setLayoutParams(layoutParams);
                        }
                    } else if (position == pager.getAdapter().getCount() - 1) {
                        layoutParams.leftMargin = sideMarginPx * 2 + itemMarginPx;
                        layoutParams.rightMargin = 0;
                        pager.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.leftMargin = sideMarginPx + itemMarginPx;
                        layoutParams.rightMargin = sideMarginPx + itemMarginPx;
                        pager.setLayoutParams(layoutParams);
                    }
                    AppLog.debug(TAG, "pagerMarginLeft = " + layoutParams.leftMargin + " pageMarginRight = "
                            + layoutParams.rightMargin);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    AppLog.debug(TAG, "onPageScrollStateChanged=" + state);
                }
            });
            // Every touch on the container is passed to the pager, so swipes that land in the
            // container's margins outside the pager still move the banners. The pager's result
            // decides whether the event is consumed.
            pagerContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return pager.dispatchTouchEvent(motionEvent);
                }
            });
        } else {
            // Reuse keeps the adapter and only hands it the new list. The cast relies on this
            // pager having been given a MultiPageViewPagerAdapter on its first bind.
            pagerAdapter = (MultiPageViewPagerAdapter) pager.getAdapter();
            if (pagerAdapter != null) {
                pagerAdapter.setDataList(list);
            }
        }

        return rowView;
    }

    /**
     * Applies the first-page layout: a fixed page size, left margin one item margin, right margin
     * two side margins. With 960, 20 and 40 px this gives left 20 and right 80.
     */
    private void layoutPager(ViewPager pager, double pageWidth, double pageHeight, int sideMarginPx, int itemMarginPx) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) pageWidth, (int) pageHeight);
        layoutParams.leftMargin = itemMarginPx;
        layoutParams.rightMargin = sideMarginPx * 2;
        pager.setLayoutParams(layoutParams);
    }

    /**
     * RecyclerView adapter for a horizontal strip of images from one row. Item and image sizes
     * come from a HorizontalLayoutHelper built once in the constructor.
     */
    class GalleryAdapter extends RecyclerView.Adapter {
        /**
         * Replaced by the constructor's list, which may be null; getItemCount treats null as zero
         * items.
         */
        private List<RowItemViewModel> items = new LinkedList<>();
        private Context context;
        private LayoutInflater inflater;
        private RowViewModel row;
        private HorizontalLayoutHelper layoutHelper;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GalleryItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public GalleryAdapter(Context context, RowViewModel row, List<RowItemViewModel> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.items = items;
            this.row = row;
            this.layoutHelper = new HorizontalLayoutHelper(this.context, row, items);
        }

        /**
         * Inflates one gallery item. It is given a starting width of one item plus one divider and
         * the ic_about_agency image, which stay until bindItem sets the final size and image.
         */
        public HomeListAdapter<T>.GalleryItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = this.inflater.inflate(R.layout.home_gallery_item, parent, false);

            ImageView gallery_page_item_image = (ImageView) itemView.findViewById(R.id.page_item_image_view);

            // 获取满屏时（除非左右偏移）一个宽度（加随分割线后）
            int width = this.layoutHelper.getItemWidth() + this.layoutHelper.getDividerWidth();
            setItemWidth(itemView, width);

            gallery_page_item_image.setImageResource(R.drawable.ic_about_agency);

            GalleryItemHolder galleryItemHolder = new GalleryItemHolder(itemView);
            // The holder is stored as the image's tag, so the image view can lead back to its
            // holder.
            gallery_page_item_image.setTag(galleryItemHolder);

            return galleryItemHolder;
        }

        /**
         * Replaces the items and row and redraws every item. The layout helper is not rebuilt, so
         * sizes stay those worked out from the constructor's row and items.
         */
        public void setData(RowViewModel row, List<RowItemViewModel> items) {
            this.items = items;
            this.row = row;
            this.notifyDataSetChanged();
        }

        /**
         * Resizes the item for its position, records the position, loads the image and sets a
         * click listener that holds this position.
         */
        public void bindItem(HomeListAdapter<T>.GalleryItemHolder holder, final int position) {
            updateDividers(holder, position);
            holder.position = position;
            String pic = items.get(position).getImage();
            ImageLoadManager.displayWithSquareOptions(pic, holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tapped item is read from row.getItems(), not from items. The two are
                        // the same list when the adapter was given the row's own items.
                        RowItemViewModel item = row.getItems().get(position);
                        String url = item.getOpenurl();
                        // Here navigation runs before the statistics calls, so a failure while
                        // recording does not block the page change.
                        PageRouter.routePage(context, url, false);
                        ((Base) context).statisticsEvent(context, "homePage_scrollAreaItem", row.getTitle(), position);
                        switch (row.getRowName()) {
                            case CHANNEL: {
                                if (item.getOpenurl().contains(ChannelTag.FENG_CX.getCode())) {
                                    ((Base) context).statisticsEvent(context, "page_from_homePage_to_FBB");
                                } else if (item.getOpenurl().contains(ChannelTag.FENG_YY.getCode())) {
                                    ((Base) context).statisticsEvent(context, "page_from_homePage_to_FYY");
                                } else if (item.getOpenurl().contains(ChannelTag.FENG_RT.getCode())) {
                                    ((Base) context).statisticsEvent(context, "page_from_homePage_to_FRT");
                                } else if (item.getOpenurl().contains(ChannelTag.FENG_ZQ.getCode())) {
                                    ((Base) context).statisticsEvent(context, "page_from_homePage_to_transfer");
                                }
                            }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null item list counts as empty instead of throwing.
            return this.items == null ? 0 : items.size();
        }

        /**
         * Width varies by caller, but the height is always the helper's item height.
         */
        private void setItemWidth(View itemView, int itemWidth) {
            itemView.setLayoutParams(
                    new AbsListView.LayoutParams(itemWidth, this.layoutHelper.getItemHeight()));
        }

        /**
         * The first and middle items show only the left divider and are one item plus one divider
         * wide. The last shows both and is one item plus two dividers wide. For a 300 px item and
         * a 10 px divider, that is 310 and 320 px. A one-item list takes the first branch and is
         * 310 px.
         */
        private void updateDividers(HomeListAdapter<T>.GalleryItemHolder holder, int position) {
            int itemWidth, itemHeight, itemRealWidth;
            itemWidth = this.layoutHelper.getItemWidth();
            itemHeight = this.layoutHelper.getItemHeight();
            itemRealWidth = itemWidth + this.layoutHelper.getDividerWidth();

            AppLog.debug(TAG, "itemWidth = " + itemWidth + " itemHeight= " + itemHeight);

            if (position == 0) {
                holder.leftDivider.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.GONE);
            } else if (position == items.size() - 1) {
                holder.leftDivider.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.VISIBLE);
                itemRealWidth = itemWidth + this.layoutHelper.getDividerWidth() * 2;
            } else {
                holder.leftDivider.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.GONE);
            }

            // 设置整体Item宽
            setItemWidth(holder.itemView, itemRealWidth);
            // 设置headImage宽高
            holder.image.getLayoutParams().width = itemWidth;
            holder.image.getLayoutParams().height = itemHeight;
            // The image's own params are changed in place and set again, so the new width and
            // height are applied.
            holder.image.setLayoutParams(holder.image.getLayoutParams());
        }

        public HorizontalLayoutHelper getLayoutHelper() {
            return layoutHelper;
        }

        /**
         * Sizes from a replaced helper apply to items as they are bound again, because
         * updateDividers reads the helper on every bind.
         */
        public void setLayoutHelper(HorizontalLayoutHelper layoutHelper) {
            this.layoutHelper = layoutHelper;
        }
    }

    /**
     * Holds a gallery item's image and its two divider views. The layout must contain both divider
     * ids, because listeners are set on them in the constructor without null checks.
     */
    class GalleryItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public View leftDivider, rightDivider;
        /**
         * Set by bindItem to the adapter position the holder was last bound to.
         */
        public int position;

        public GalleryItemHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.page_item_image_view);
            this.leftDivider = itemView.findViewById(R.id.left_divider);
            this.rightDivider = itemView.findViewById(R.id.right_divider);
            // Adding listeners, even empty ones, makes both dividers clickable, so taps on them
            // are taken there and do nothing.
            this.leftDivider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            this.rightDivider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
