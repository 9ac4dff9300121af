/*
 * Shows site notifications in a paged list. Each fetched page is merged into the current items by
 * id, and the next page is requested through EventBus when more are needed. addItems replaces
 * existing notifications in place, appends new ones, and then calls onItemsAdded. onLoadMore works
 * out the page count from totalSize and pageSize, then either posts a WebNotificationsRequest for
 * the next page or has the activity close its refresh footer. clearItems resets the list to page 1
 * so a refresh starts over.
 */
package com.garvifen.mobile.adapter;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garvifen.event.request.WebNotificationsRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.WebsiteNotification;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.WebUrlHandler;
import com.garvifen.mobile.view.html.TextViewWithLinks;
import com.garvifen.model.WebNotifications;

import de.greenrobot.event.EventBus;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 站内通知适配类
 */
public class WebsiteNotificationAdapter extends PageListAdapter<WebNotifications.NotificationModel> {
    /**
     * The last requested page, counted from 1.
     */
    public int page = 1;
    /**
     * Total notification count. It stays 0 unless a caller sets it, which gives zero pages.
     */
    public int totalSize = 0;
    public int pageSize = 20;
    public WebsiteNotification activity;
    public final String TAG = "WebsiteNotificationAdapter";

    public WebsiteNotificationAdapter(WebsiteNotification activity, int pageSize) {
        super(activity, R.layout.act_website_notification_item);
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void addItems(List<WebNotifications.NotificationModel> items) {
        // The first batch is copied whole, with no duplicate check.
        if (this.items.size() == 0) {
            this.items.addAll(items);
        } else {
            // Existing [A, B] merged with incoming [B', C] gives [A, B', C]. Matches are replaced
            // at their index to keep the order, and new items are appended in arrival order.
            // model.id must be non-null.
            List<WebNotifications.NotificationModel> notExsit = new LinkedList<>();
            for (WebNotifications.NotificationModel model : items) {
                boolean exsit = false;
                for (WebNotifications.NotificationModel m : this.items) {
                    if (model.id.equals(m.id)) {
                        // The list is changed while it is being iterated, so the loop breaks right
                        // after the change to avoid a ConcurrentModificationException.
                        int index = this.items.indexOf(m);
                        this.items.remove(index);
                        this.items.add(index, model);
                        exsit = true;
                        break;
                    }
                }
                if (!exsit) {
                    notExsit.add(model);
                }
            }
            this.items.addAll(notExsit);
        }
        onItemsAdded();
    }

    @Override
    public void onLoadMore() {


        // Ceiling division. totalSize 45 with pageSize 20 gives 2 with remainder 5, so 3 pages,
        // and page 3 is requested when page is 2. pageSize must be non-zero.
        int totalPage = totalSize / pageSize;
        // With an empty list nothing happens, and the footer is not dismissed either.
        if (items.size() != 0) {
            if (totalSize % pageSize > 0) {
                totalPage += 1;
            }
            if ((page + 1) <= totalPage) {
                page += 1;
                AppLog.debug("cal_page", "mPage : " + page + ",mPageSize: " + pageSize + ",mTotalSize: " + totalSize + ",totalPage: " + totalPage);
                onLoadStart();
                // The request carries the logged-in user from getLoginUser.
                EventBus.getDefault().post(
                        new WebNotificationsRequest(activity, page, pageSize).ext(getLoginUser()));
            } else {
            	// On the last page, refreshComplete is posted 50 ms later through the list's view
            	// to dismiss the loading footer.
            	activity.pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.refreshComplete();
                        Log.d("foot", "call investListFrag.refreshComplete() aim to dismiss footer");
                    }
                }, 50);
            }

        }
    }

    @Override
    protected void renderView(final int position, View convertView) {

        final WebNotifications.NotificationModel item = items.get(position);

        TextView tvTitle = ViewFinder.findCachedView(convertView, R.id.tvTitle);
        TextView tvDate = ViewFinder.findCachedView(convertView, R.id.tvDate);
        TextViewWithLinks tvContent = ViewFinder.findCachedView(convertView, R.id.tvContent);
        final View timeline = ViewFinder.findCachedView(convertView, R.id.timeline);
        final View divider = ViewFinder.findCachedView(convertView, R.id.divider);

        tvTitle.setText(item.title);
        tvDate.setText(item.sentTime);

        // The last row hides both the timeline and the divider so the line ends at the final
        // notification.
        if (items.size() == position + 1) {
            timeline.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);
        } else {
            timeline.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        tvContent.setText(Html.fromHtml(item.content));
        // A tapped link goes first to PageRouter for in-app pages. If PageRouter does not route
        // it, the URL is passed to WebUrlHandler with the application context.
        tvContent.setLinkClickListener(new TextViewWithLinks.LinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                AppLog.debug(TAG, "TextViewWithLinks onLinkClick url=" + link);
                boolean paged = PageRouter.openPage(activity, link);
                AppLog.debug(TAG, "TextViewWithLinks PageRouter routed = " + paged);
                if (!paged) {
                    WebUrlHandler.handleUrl(App.getInstance().getApplicationContext(), link,null);
                }

            }

            @Override
            public void onTextViewClick() {
            }
        });
        tvContent.setText(Html.fromHtml(item.content));
        // Sets the normal and pressed colours for the links.
        tvContent.setLinkColors(activity.getResources().getColor(R.color.link_text_color_normal), activity.getResources().getColor(R.color.link_text_bg_pressed));
    }

    @Override
    public void clearItems() {
        items.clear();
        // Resetting page makes the next load after a refresh start from the first page.
        page = 1;
    }

    /**
     * Parses createAt as yyyy-MM-dd hh:mm:ss and compares only its day of month with today's. A
     * parse failure returns false.
     */
    private boolean isToday(String createAt) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            if (sf.parse(createAt).getDate() == ts.getDate()) {
                return true;
            }
        } catch (ParseException e) {

        }
        return false;
    }

    /**
     * A parse failure uses epoch 0. The hour taken with HH chooses the morning pattern when it is
     * below 12 and the afternoon pattern otherwise, so 09 gives morning. Both patterns carry a
     * fixed today prefix.
     */
    private String formatTime(String timeStr) {
        long lcc_time;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Date dateTime = formatter.parse(timeStr);
            lcc_time = Long.valueOf(dateTime.getTime());
        } catch (ParseException e) {
            lcc_time = 0;
        }

        Date currentTime = new Date(lcc_time);
        SimpleDateFormat formatter2 = new SimpleDateFormat("HH");
        String ampm = formatter2.format(currentTime);
        SimpleDateFormat sdf;
        if (Integer.parseInt(ampm) < 12) {
            sdf = new SimpleDateFormat("今天 上午HH:mm:ss");

        } else {
            sdf = new SimpleDateFormat("今天 下午HH:mm:ss");
        }
        return sdf.format(new Date(lcc_time));
    }

}
