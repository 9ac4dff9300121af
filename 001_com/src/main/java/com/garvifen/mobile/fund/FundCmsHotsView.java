/*
 * Renders the investment hotspot row: an optional title bar above a list of FundCmsHotsItemView
 * entries. initViews inflates the layout, routes title-bar clicks to onClick and adds the layout
 * as a child. bindData fills the title bar, then syncs the item container with the row's items by
 * reusing, creating and trimming child views. For each item it marks whether the item is last,
 * binds it, and sets a click handler that routes to the item's URL and records a statistics event.
 * Title-bar taps open the row's more URL only when the row enables it.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRow;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRowItem;
import com.garvifen.mobile.fund.order.HomeCmsModule;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.BaseFrameLayout;

public class FundCmsHotsView extends BaseFrameLayout<DMcmsFundRow> implements View.OnClickListener {

    public String TAG = FundCmsHotsView.class.getSimpleName();

    /**
     * Caches the row's identify so getIdentify still returns it after the bound data becomes null.
     */
    private String identify;

    private HomeCmsModule channel = HomeCmsModule.FUND_HOTSPOT;

    private View contentView;

    private LinearLayout itemContainer;

    private View titleArea;

    private View moreUrlArea;

    private TextView titleView;

    private TextView briefView;

    private TextView moreTextView;

    private ImageView moreIconView;

    public FundCmsHotsView(Context context) {
        super(context);
    }

    public FundCmsHotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsHotsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundCmsHotsView(Context context, DMcmsFundRow entity, OnClickListener listener) {
        super(context, entity, listener);
    }

    public String getIdentify() {
        if (getData() != null) {
            identify = getData().getIdentify();
        }
        return identify;
    }

    @Override
    protected void initViews() {
        // Inflated with no parent and then added, so hiding contentView in bindData leaves this
        // view attached.
        contentView = LayoutInflater.from(context).inflate(R.layout.fund_home_cms_hotspot_list, null);
        applyClickListener();
        itemContainer = (LinearLayout) contentView.findViewById(R.id.item_views_container);
        addView(contentView);
    }

    private void applyClickListener() {
        // The title, brief, more text and more icon are all looked up inside titleArea, so they
        // must belong to that sub-layout.
        titleArea = contentView.findViewById(R.id.title_area);

        titleView = (TextView) titleArea.findViewById(R.id.title);
        titleView.setOnClickListener(this);
        titleArea.setOnClickListener(this);

        briefView = (TextView) titleArea.findViewById(R.id.brief);
        briefView.setOnClickListener(this);

        moreUrlArea = titleArea.findViewById(R.id.title_more_url_area);
        moreTextView = (TextView) titleArea.findViewById(R.id.more_text);

        moreIconView = (ImageView) titleArea.findViewById(R.id.icon_more_text);
        moreUrlArea.setOnClickListener(this);
    }

    public void setViewVisible(View view, boolean show) {
        if (view != null) {
            if (show) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindTitle(DMcmsFundRow entity) {
        // Two row flags are applied separately: one shows the whole title bar, the other shows the
        // more link.
        setViewVisible(titleArea, entity.isShowRowTitle());
        setViewVisible(moreUrlArea, entity.isShowMoreWithUrl());
        titleView.setText(entity.getTitle());
        briefView.setText(entity.getBrief());
        briefView.setTextColor(AppUtil.parseColor(entity.getBrief_color(), getResources().getString(R.string.fund_channel_item_title_bref_color_default_hex_string)));
        moreTextView.setText(entity.getMore());
    }

    @Override
    protected void bindClickListener(OnClickListener listener) {

    }

    @Override
    protected void bindData(DMcmsFundRow entity) {
        // A row with null or no items hides the block and leaves the title and entries from the
        // previous bind untouched.
        if (entity == null || entity.getItems() == null || entity.getItems().isEmpty()) {
            contentView.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        bindTitle(entity);
        // childCount is taken before trimming. With 4 children and 2 items, indices 2 and 3 are
        // removed and 0 and 1 are rebound. With 1 child and 3 items, child 0 is reused and two
        // entries are created.
        int childCount = itemContainer.getChildCount();
        int entityItemCount = entity.getItems().size();
        if (childCount > entityItemCount) {
            itemContainer.removeViews(entityItemCount, childCount - entityItemCount);
        }

        //batch add child view and bind data to the view
        for (int i = 0; i < entity.getItems().size(); i++) {
            final DMcmsFundRowItem item = entity.getItems().get(i);
            FundCmsHotsItemView view;
            if (i < childCount) {
                // The cast relies on itemContainer holding only FundCmsHotsItemView children,
                // which holds while this loop is the only code adding to it.
                view = (FundCmsHotsItemView) itemContainer.getChildAt(i);
            } else {
                view = new FundCmsHotsItemView(context, item, null);
                itemContainer.addView(view);
            }
            // Writes the flag into the item object itself, and FundCmsHotsItemView reads it in
            // bindData to hide its divider. With 3 items only item 2 is marked last. Earlier items
            // are reset to false so a formerly last item gets its divider back.
            if (i == entity.getItems().size() - 1) {
                item.setLast(true);
            } else {
                item.setLast(false);
            }
            view.setDate(item);
            // loc is a final copy of i because the anonymous listener cannot capture the changing
            // loop variable.
            final int loc = i;
            // Since a View keeps one click listener, this replaces the one FundCmsHotsItemView
            // sets on itself when bound. Whichever is set last decides whether the event is
            // recorded. The event detail for the first entry is "loc:0&url:" plus the item's open
            // URL.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageRouter.routePage(context, item.getUrl(), false);
                    StatisticsManager.recordEventWithCount(context, "jj_channel_investment_topics_click", "loc:" + loc + "&url:" + item.getOpenurl(), 0);
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        if (getData() == null) {//entity is not set, should not perform any click action
            return;
        }
        switch (view.getId()) {
            case R.id.title:
                openMoreUrl(getData());
                break;
            case R.id.title_more_url_area:
                openMoreUrl(getData());
                break;
            case R.id.title_area:
                openMoreUrl(getData());
                break;
        }
    }

    private void openMoreUrl(DMcmsFundRow row) {
        // Routes only when the row enables its more link, matching the visibility of moreUrlArea
        // set in bindTitle.
        if (row != null && row.isShowMoreWithUrl()) {
            PageRouter.routePage(context, getData().getMoreurl(), false);
        }
    }

}
