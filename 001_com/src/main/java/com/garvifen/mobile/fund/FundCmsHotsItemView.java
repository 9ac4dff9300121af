/*
 * Displays one entry of the investment hotspot list: a logo, three text lines and a divider.
 * initViews inflates the layout into this view and finds the children. bindData fills the texts
 * from the item, shows the divider unless the item is flagged last, loads the logo, and makes the
 * whole entry route to the item's URL when tapped. FundCmsHotsView sets the last flag on each item
 * it binds.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRowItem;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.BaseFrameLayout;

public class FundCmsHotsItemView extends BaseFrameLayout<DMcmsFundRowItem> {


    public String TAG = FundCmsHotsItemView.class.getSimpleName();

    private View contentView;
    private ImageView logoView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView wordsView;

    private View dividerView;


    public FundCmsHotsItemView(Context context) {
        super(context);
    }

    public FundCmsHotsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsHotsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundCmsHotsItemView(Context context, DMcmsFundRowItem entity, OnClickListener listener) {
        super(context, entity, listener);
    }

    @Override
    protected void initViews() {
        // With this as the root, contentView is this view itself, so the click handler set in
        // bindData becomes this entry's own listener.
        contentView = LayoutInflater.from(context).inflate(R.layout.fund_home_invest_hots_item, this);
        applyClickListener();
    }

    private void applyClickListener() {
        logoView = (ImageView) contentView.findViewById(R.id.image_logo);
        titleView = (TextView) contentView.findViewById(R.id.text1);
        subtitleView = (TextView) contentView.findViewById(R.id.text2);
        wordsView = (TextView) contentView.findViewById(R.id.text3);
        dividerView = contentView.findViewById(R.id.item_divider_line);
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
        // A null item collapses the entry with GONE; the next non-null bind makes it visible
        // again.
        if (item == null) {
            contentView.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());
        wordsView.setText(item.getWords());

        // INVISIBLE keeps the divider's space, so the last entry is as tall as the others.
        if (item.isLast()) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        ImageLoadManager.displayBankLogo(item.getImgSrc(), logoView);

        // A View keeps one click listener, so a listener that the container sets on this view
        // later replaces this one.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.routePage(context, item.getUrl(), false);
            }
        });
    }

}
