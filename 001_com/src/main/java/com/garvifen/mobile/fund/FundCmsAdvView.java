/*
 * Renders a CMS fund row as an optional title bar above a list of advertisement entries. initViews
 * inflates the layout, wires the title, brief, title bar and "more" area to this class's onClick,
 * and adds the layout as a child. bindData fills the title bar from the row, then syncs the item
 * container with the row's items: it reuses existing FundCmsAdvItemView children, creates missing
 * ones and trims extras. A tap on the title bar opens the row's more URL only when the row enables
 * that link.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRow;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRowItem;
import com.garvifen.mobile.fund.order.HomeCmsModule;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.BaseFrameLayout;

public class FundCmsAdvView extends BaseFrameLayout<DMcmsFundRow> implements View.OnClickListener {


    public String TAG = FundCmsAdvView.class.getSimpleName();

    /**
     * Holds the last identify read from bound data, so getIdentify keeps returning it after the
     * data becomes null.
     */
    private String identify;

    private HomeCmsModule channel = HomeCmsModule.APP_FUND_HOME_ADV;

    private View contentView;

    private LinearLayout itemContainer;

    private View titleArea;

    private View moreUrlArea;

    private TextView titleView;

    private TextView briefView;

    private TextView moreTextView;

    private ImageView moreIconView;

    private int minHeightPx = AppUtil.dpToPx(App.getInstance(), 56);

    public FundCmsAdvView(Context context) {
        super(context);
    }

    public FundCmsAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsAdvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundCmsAdvView(Context context, DMcmsFundRow entity, OnClickListener listener) {
        super(context, entity, listener);
    }

    public String getIdentify() {
        // With no data bound, returns the cached value, which is null if no row has ever been
        // bound.
        if (getData() != null) {
            identify = getData().getIdentify();
        }
        return identify;
    }

    @Override
    protected void initViews() {
        // Inflated with no parent and then attached through addView, so hiding contentView in
        // bindData leaves this view itself in the hierarchy.
        contentView = LayoutInflater.from(context).inflate(R.layout.fund_home_cms_adv, null);
        applyClickListener();
        itemContainer = (LinearLayout) contentView.findViewById(R.id.fund_adv_container);
        addView(contentView);
    }

    private void applyClickListener() {
        // All title lookups search inside titleArea, so the title, brief and more views must sit
        // within the title_area layout or these calls return null.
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
        // Two row flags control visibility separately: one for the whole title bar and one for the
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
        // A row with null or no items hides the block before the title is bound, so the title
        // keeps whatever an earlier bind set.
        if (entity == null || entity.getItems() == null || entity.getItems().isEmpty()) {
            contentView.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        bindTitle(entity);

        // childCount is read before trimming. With 5 children and 3 items, indices 3 and 4 are
        // removed and 0 to 2 are rebound. With 2 children and 4 items, 0 and 1 are reused and two
        // new entries are created.
        int childCount = itemContainer.getChildCount();
        int entityItemCount = entity.getItems().size();
        if (childCount > entityItemCount) {
            itemContainer.removeViews(entityItemCount, childCount - entityItemCount);
        }

        //batch add child view and bind data to the view
        for (int i = 0; i < entity.getItems().size(); i++) {
            final DMcmsFundRowItem item = entity.getItems().get(i);
            FundCmsAdvItemView view;
            if (i < childCount) {
                // The cast relies on every child of itemContainer being a FundCmsAdvItemView,
                // which holds while only this loop adds children.
                view = (FundCmsAdvItemView) itemContainer.getChildAt(i);
            } else {
                view = new FundCmsAdvItemView(context, item, null);
                itemContainer.addView(view);
            }
            view.setDate(item);
            // Only the last entry hides its divider: with 3 items, entries 0 and 1 show one and
            // entry 2 does not. Reused views get an explicit true because they may have been last
            // in an earlier bind.
            if (i == entity.getItems().size() - 1) {
                view.setDividerVisible(false);
            } else {
                view.setDividerVisible(true);
            }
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
        // Routes only when the row enables its more link, so the title and title bar cannot
        // navigate while the more area is hidden.
        if (row != null && row.isShowMoreWithUrl()) {
            PageRouter.routePage(context, getData().getMoreurl(), false);
        }
    }

}
