package com.garvifen.mobile.act.impl;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.request.WebNotificationsRequest;
import com.garvifen.event.response.WebNotificationsResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.WebsiteNotificationAdapter;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.model.WebNotifications;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The user's website notifications ("my messages"), newest pages loaded as the list scrolls and
 * reloaded from the first page on a pull.
 */
@EActivity(R.layout.act_website_notification)
public class WebsiteNotification extends Base implements PullToRefreshBase.OnRefreshListener<ListView> {

    static final int PAGE_SIZE = 20;

    @ViewById
    public PullToRefreshListView pullToRefreshListView;
    @ViewById
    TextView hint;

    ListView listView;
    WebsiteNotificationAdapter adapter;
    PageListView pageListView;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_website_notification);
        pullToRefreshListView.setOnRefreshListener(this);
        listView = pullToRefreshListView.getRefreshableView();
        adapter = new WebsiteNotificationAdapter(this, PAGE_SIZE);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        pageListView = new PageListView(this, listView);
        pageListView.setLoadListener(adapter);
        pageListView.setAutoLoadData(true);
        request();
    }

    private void request() {
        adapter.clearItems();
        EventBus.getDefault().post(new WebNotificationsRequest(this, adapter.page, PAGE_SIZE).ext(user()));
    }

    public void onEventMainThread(WebNotificationsResponse event) {
        refreshComplete();
        if (!handleError(event)) {
            return;
        }
        WebNotifications notifications = (WebNotifications) event.result.data;
        if (notifications != null && notifications.results != null) {
            adapter.totalSize = notifications.totalSize;
            adapter.addItems(notifications.results);
        }
        hint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void refreshComplete() {
        pullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageListView.resetItemCount();
        request();
    }
}
