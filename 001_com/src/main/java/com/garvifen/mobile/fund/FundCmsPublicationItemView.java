/*
 * Shows one news row of a fund publication list, with a title, an arrow and a divider bound from a
 * DMcmsFundRowItem. initViews inflates the row layout into this view and caches its children.
 * bindData then fills the title, hides the divider on the last row and installs the click handler.
 * A click opens the item's openurl and adds the item id, if absent, to a comma-separated list of
 * browsed ids kept in the app preferences. It then records a click event tagged with the row
 * position.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRowItem;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.BaseFrameLayout;

import java.util.Arrays;
import java.util.List;

public class FundCmsPublicationItemView extends BaseFrameLayout<DMcmsFundRowItem> {

    public String tag = FundCmsPublicationItemView.class.getSimpleName();
    private View rootView;
    private ImageView arrowView;
    private TextView titleView;
    private View dividerView;
    /**
     * Row index used only in the click statistics; the four-argument constructor sets it and the
     * others leave it at 0.
     */
    private int position;

    public FundCmsPublicationItemView(Context context) {
        super(context);
    }

    public FundCmsPublicationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsPublicationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public FundCmsPublicationItemView(Context context, DMcmsFundRowItem data, View.OnClickListener clickListener, int position) {
        super(context, data, clickListener);
        this.position = position;
    }

    @Override
    protected void initViews(){
        // Because this view is the root and attach is true, inflate returns this view, so rootView
        // is the item itself and hiding it hides the whole row.
        rootView = LayoutInflater.from(context).inflate(R.layout.fund_home_publication_item, this);
        applyClickListener();
    }

    /**
     * Caches the arrow, title and divider children for bindData; the row's click handler is
     * attached in bindData, not here.
     */
    private void applyClickListener(){
        arrowView = (ImageView) rootView.findViewById(R.id.right_arrow_view);
        titleView = (TextView) rootView.findViewById(R.id.item_text);
        dividerView = rootView.findViewById(R.id.item_divider_line);
    }

    public void setViewVisible(View v, boolean isVisible) {
        if (v != null){
            if (isVisible){
                v.setVisibility(View.VISIBLE);
            }else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindClickListener(View.OnClickListener clickListener) {
    }

    @Override
    protected void bindData(final DMcmsFundRowItem data) {
        if (data == null){
            rootView.setVisibility(View.GONE);
        }else {
            rootView.setVisibility(View.VISIBLE);

            titleView.setText(data.getTitle());
            // INVISIBLE rather than GONE keeps the divider's space, so the last row is as tall as
            // the others.
            if (data.isLast()){
                dividerView.setVisibility(View.INVISIBLE);
            }else {
                dividerView.setVisibility(View.VISIBLE);
            }

            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.routePage(context, data.getOpenurl(), false);
                    // The stored ids are split on commas and the id is appended only if no piece
                    // equals it exactly: for a stored "12,40", id 7 gives "12,40,7" and id 40
                    // leaves the value unchanged.
                    String allRecords = App.getInstance().prefs.getString("browsed_fund_news_records");
                    StringBuilder newRecords = new StringBuilder(allRecords);
                    String[] recordsArray = newRecords.toString().split(",");
                    List<String> recordsList = Arrays.asList(recordsArray);
                    String id = String.valueOf(data.getId());
                    if (!recordsList.contains(id)) {
                        newRecords.append(",").append(id);
                        App.getInstance().prefs.putString("browsed_fund_news_records", newRecords.toString());
                    }

                    // Position and URL are joined with no separator, so position 2 gives
                    // "loc:2url:" followed by the URL.
                    String loc = "loc:" + position + "url:" + data.getOpenurl();
                    StatisticsManager.recordEventWithCount(context, "jj_channel_news_click", loc, 0);
                }
            });
        }
    }
}
