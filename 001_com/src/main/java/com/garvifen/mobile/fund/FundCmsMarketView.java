/*
 * Renders a CMS fund row as a container of equally weighted buttons, each an image with a title
 * under it. On every bind with items, bindData clears the container and inflates one button layout
 * per item. It then loads each item's image, sets the title and makes the button route to the
 * item's URL when tapped. A null row or an empty item list hides the content instead.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.BaseFrameLayout;

public class FundCmsMarketView extends BaseFrameLayout<DMcmsFundRow> implements View.OnClickListener {


    public String TAG = FundCmsMarketView.class.getSimpleName();

    /**
     * Caches the row's identify so getIdentify still returns it after the bound data becomes null.
     */
    private String identify;

    private HomeCmsModule channel = HomeCmsModule.FUND_MARKET;

    private View contentView;

    private LinearLayout buttonsContainer;

    private int minHeightPx = AppUtil.dpToPx(App.getInstance(), 56);

    public FundCmsMarketView(Context context) {
        super(context);
    }

    public FundCmsMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsMarketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundCmsMarketView(Context context, DMcmsFundRow entity, OnClickListener listener) {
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
        // Inflated with no parent and added through addView, so hiding contentView leaves this
        // view attached.
        contentView = LayoutInflater.from(context).inflate(R.layout.fund_home_cms_buttons, null);
        applyClickListener();
        buttonsContainer = (LinearLayout) contentView.findViewById(R.id.buttons_container);
        addView(contentView);
    }

    private void applyClickListener() {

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
    }

    @Override
    protected void bindClickListener(OnClickListener listener) {

    }

    @Override
    protected void bindData(DMcmsFundRow entity) {
        if (entity == null || entity.getItems() == null || entity.getItems().isEmpty()) {
            contentView.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
            // Clearing first means each bind starts from new button views, so images, titles and
            // listeners from earlier data do not carry over.
            buttonsContainer.removeAllViews();
        }

        bindTitle(entity);

        // The container was just cleared, so childCount is 0 here and every item takes the inflate
        // branch below.
        int childCount = buttonsContainer.getChildCount();
        int entityItemCount = entity.getItems().size();
        if (childCount > entityItemCount) {
            buttonsContainer.removeViews(entityItemCount, childCount - entityItemCount);
        }

        //batch add child view and bind data to the view
        for (int i = 0; i < entity.getItems().size(); i++) {
            final DMcmsFundRowItem item = entity.getItems().get(i);
            LinearLayout buttonItemContainer;
            if (i < childCount) {
                buttonItemContainer = (LinearLayout) buttonsContainer.getChildAt(i);
            } else {
                // Inflated without a parent, so the button has no layout params until addView
                // gives it the container's default LinearLayout params.
                buttonItemContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fund_home_cms_button_item, null);
                buttonsContainer.addView(buttonItemContainer);
            }
            // Each button layout must contain the market_container image and market_text label, or
            // these lookups return null.
            ImageView button = (ImageView) buttonItemContainer.findViewById(R.id.market_container);

            TextView buttonTitleTextV = (TextView) buttonItemContainer.findViewById(R.id.market_text);

            // The params are read after addView, when the container has already supplied
            // LinearLayout params; before addView they would be null. Weight 1 on every button
            // splits the container's spare space evenly, a quarter each with 4 items.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonItemContainer.getLayoutParams();
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            buttonItemContainer.setLayoutParams(params);

            ImageLoadManager.displayBankLogo(item.getImgSrc(), button);

            buttonTitleTextV.setText(item.getTitle());
            // A final copy of the loop index for the anonymous listener.
            final int loc = i;
            buttonItemContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures item, so each button keeps its own target URL.
                    PageRouter.routePage(context, item.getUrl(), false);
                    new StringBuilder().append("loc:").append(loc).append("&url:").append(item.getOpenurl());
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
        }
    }

    private void openMoreUrl(DMcmsFundRow row) {
        if (row != null && row.isShowMoreWithUrl()) {
            PageRouter.routePage(context, getData().getMoreurl(), false);
            StatisticsManager.recordEvent(context, "jj_channel_search_click");
        }
    }

}
