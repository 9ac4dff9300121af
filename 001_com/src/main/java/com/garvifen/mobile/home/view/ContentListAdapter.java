/*
 * Adapts a list of RowItemViewModel to data-bound news rows. getView binds each item, stores it on
 * the row view under home_news_item_data_tag and sets this adapter as the event handler, so the
 * layout can call openNewsItem. openNewsItem reads the item back from that tag, routes to its
 * openurl and records a statistics event.
 */
package com.garvifen.mobile.home.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.databinding.HomeMoreinfoItemBinding;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;

import java.util.ArrayList;
import java.util.List;

public class ContentListAdapter extends BaseAdapter {

    public static final int DEFAULT_LIMIT = 7000;

    private Context context;
    private int layoutResId;

    private List<RowItemViewModel> allItems;
    private List<RowItemViewModel> pendingItems = new ArrayList<RowItemViewModel>();
    private List<RowItemViewModel> filteredItems = new ArrayList<RowItemViewModel>();

    /**
     * The list actually shown; the constructor points it at the caller's own list without copying,
     * so later changes to that list show up after notifyDataSetChanged.
     */
    private List<RowItemViewModel> visibleItems;

    public ContentListAdapter(Context context, List<RowItemViewModel> items, int layoutResId) {
        // items must be non-null, since its size is read at once.
        this.allItems = items;
        Log.d("news", "ContentListAdapter(),itemsAll.size(): " + allItems.size());

        this.context = context;
        this.layoutResId = layoutResId;
        this.visibleItems = allItems;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {

        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeMoreinfoItemBinding binding = null;
        // Rows are recycled with their binding kept in the view tag; the cast on reuse assumes
        // layoutResId inflates to a HomeMoreinfoItemBinding.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (HomeMoreinfoItemBinding) convertView.getTag();
        }
        binding.setRowItemViewModel(visibleItems.get(position));
        convertView.setTag(R.id.home_news_item_data_tag, visibleItems.get(position));
        binding.setEventHandler(this);

        return convertView;
    }

    /*
        首页最新动态点击跳转传入的openurl
     */
    public void openNewsItem(View view) {
        // The view must carry the item tag set in getView, and its context must be a Base activity
        // for the cast; the event carries the user's second token, or "-1" for a guest.
        Object obj = view.getTag(R.id.home_news_item_data_tag);
        RowItemViewModel data = (RowItemViewModel) obj;
        String openUrl = data.getOpenurl();
        PageRouter.routePage(context, openUrl, false);
        if (ClientInfo.getInstance().hasToken()) {
            ((Base) view.getContext()).statisticsEvent(view.getContext(), "homePage_latestNewsZone_list", "", 0, ClientInfo.getInstance().getToken2());
        } else {
            ((Base) view.getContext()).statisticsEvent(view.getContext(), "homePage_latestNewsZone_list", "", 0, "-1");
        }

    }

}
