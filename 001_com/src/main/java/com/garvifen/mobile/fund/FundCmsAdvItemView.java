/*
 * Shows one clickable advertisement image for a CMS fund row, with a divider below it. initViews
 * inflates the layout into the view itself and finds the image and divider. bindData loads the
 * item's image and sets a click handler that routes to the item's open URL and records a click
 * event. The parent list calls setDividerVisible so that only its last entry hides the divider.
 * bindData and setDividerVisible read fields that initViews sets, so initViews has to run first.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRowItem;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.BaseFrameLayout;

public class FundCmsAdvItemView extends BaseFrameLayout<DMcmsFundRowItem> {


    public String TAG = FundCmsAdvItemView.class.getSimpleName();

    private View contentView;
    private ImageView advImageView;

    private View dividerView;


    public FundCmsAdvItemView(Context context) {
        super(context);
    }

    public FundCmsAdvItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsAdvItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundCmsAdvItemView(Context context, DMcmsFundRowItem entity, OnClickListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected void initViews() {
        // With this as the root, inflate attaches the layout to this view and returns this view.
        // contentView is therefore the entry itself, and hiding it in bindData hides the whole
        // entry.
        contentView = LayoutInflater.from(context).inflate(R.layout.fund_home_adv_item, this);
        applyClickListener();
    }

    private void applyClickListener() {
        // Looks up the two children that bindData and setDividerVisible use; no listener is set
        // here.
        advImageView = (ImageView) contentView.findViewById(R.id.adv_image_view);
        dividerView = contentView.findViewById(R.id.adv_image_divider);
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

    @Override
    protected void bindClickListener(OnClickListener listener) {

    }

    @Override
    protected void bindData(final DMcmsFundRowItem item) {
        // A null item collapses the entry with GONE so it takes no space, and a later non-null
        // bind shows it again.
        if (item == null) {
            contentView.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        ImageLoadManager.loadAndFitLinearHeight(item.getImage(), advImageView);

        // The handler captures item, so each bind replaces it with one that routes to the newest
        // item's URL.
        advImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.routePage(context, item.getOpenurl(), false);
                StatisticsManager.recordEventWithCount(context, "jj_channel_ad_click", "url:" + item.getOpenurl(), 0);
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden divider also gives up its height.
     */
    public void setDividerVisible(boolean visible) {
        if (visible) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

}
