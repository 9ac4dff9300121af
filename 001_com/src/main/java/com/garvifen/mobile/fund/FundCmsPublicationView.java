/*
 * Renders a CMS publication block: a title bar with a title, a brief and an optional more link,
 * above a vertical list of FundCmsPublicationItemView rows. initViews inflates the layout and
 * caches the title-bar views and the item container. bindData hides the block when the row has no
 * items. Otherwise it fills the title bar and matches the container's children to the item list,
 * reusing rows by index. Clicks on the title, the title area or the more area open the row's more
 * URL, but only when the row enables the more link.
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
import com.garvifen.mobile.view.BaseFrameLayout;

public class FundCmsPublicationView extends BaseFrameLayout<DMcmsFundRow> implements View.OnClickListener {
    public String tag = FundCmsPublicationView.class.getSimpleName();

    private String identify;

    private View rootView;
    private View titleArea;
    private TextView titleView;
    private TextView briefView;
    private View moreUrlArea;
    private TextView moreText;
    private ImageView moreIcon;

    private LinearLayout itemsContainer;

    private HomeCmsModule channelType = HomeCmsModule.PUBLICATION;

    public FundCmsPublicationView(Context context) {
        super(context);
    }

    public FundCmsPublicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FundCmsPublicationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public FundCmsPublicationView(Context context, DMcmsFundRow data, OnClickListener listener) {
        super(context, data, listener);
    }

    /**
     * Refreshes the cached identify from the bound row when there is one; with no row bound it
     * returns the value cached by an earlier call.
     */
    public String getIdentify() {
        if (getData() != null) {
            identify = getData().getIdentify();
        }
        return identify;
    }

    @Override
    protected void initViews() {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied.
        // rootView is then added to this frame, and hiding it leaves the frame itself in place.
        rootView = LayoutInflater.from(context).inflate(R.layout.fund_home_cms_hotspot_list, null);
        applyClickListener();
        itemsContainer = (LinearLayout) rootView.findViewById(R.id.item_views_container);
        addView(rootView);
    }

    private void applyClickListener(){

        titleArea = rootView.findViewById(R.id.title_area);
        titleView = (TextView) titleArea.findViewById(R.id.title);
        titleView.setOnClickListener(this);
        titleArea.setOnClickListener(this);
        briefView = (TextView) titleArea.findViewById(R.id.brief);
        // The brief also gets this listener, but its id has no case in onClick, so tapping it does
        // nothing.
        briefView.setOnClickListener(this);

        moreUrlArea = titleArea.findViewById(R.id.title_more_url_area);
        moreText = (TextView) titleArea.findViewById(R.id.more_text);
        moreIcon = (ImageView) titleArea.findViewById(R.id.icon_more_text);

        moreUrlArea.setOnClickListener(this);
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

    private void bindTitle(DMcmsFundRow data) {
        setViewVisible(titleArea, data.isShowRowTitle());
        setViewVisible(moreUrlArea, data.isShowMoreWithUrl());
        titleView.setText(data.getTitle());
        briefView.setText(data.getBrief());
        // The brief color comes from the row, with the default hex string from resources passed to
        // AppUtil.parseColor as the second argument.
        briefView.setTextColor(AppUtil.parseColor(data.getBrief_color(), getResources().getString(R.string.fund_channel_item_title_bref_color_default_hex_string)));
        moreText.setText(data.getMore());
    }

    @Override
    protected void bindClickListener(android.view.View.OnClickListener clickListener) {
    }

    @Override
    protected void bindData(DMcmsFundRow data) {
        if (data == null || data.getItems() == null || data.getItems().isEmpty()){
            rootView.setVisibility(View.GONE);
        }else {
            rootView.setVisibility(View.VISIBLE);
            bindTitle(data);

            // Children are only removed from the tail or appended, so child i was created for
            // index i and its stored position stays correct. The cast below needs every child to
            // be a FundCmsPublicationItemView.
            int pcount = itemsContainer.getChildCount();
            int ecount = data.getItems().size();
            // Example: 5 existing rows and 3 items removes rows 3 and 4. With 2 rows and 4 items,
            // rows 0 and 1 are reused and rows 2 and 3 are created.
            if (pcount > ecount){
                itemsContainer.removeViews(ecount, pcount - ecount);
            }
            for (int i = 0; i < data.getItems().size(); i++){
                DMcmsFundRowItem item = data.getItems().get(i);
                FundCmsPublicationItemView itemView;
                if (i < pcount){
                    itemView = (FundCmsPublicationItemView) itemsContainer.getChildAt(i);
                }else {
                    itemView = new FundCmsPublicationItemView(context, item, null, i);
                    itemsContainer.addView(itemView);
                }


                // The flag is written on the item before it is bound, so only the final row hides
                // its divider; a reused row that was last before is reset to false.
                if (i == data.getItems().size() - 1){
                    item.setLast(true);
                }else {
                    item.setLast(false);
                }
                itemView.setDate(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (getData() == null) return;
        switch (v.getId()){
            case R.id.title:
                openMoreUrl(getData());
                break;
            case R.id.title_area:
                openMoreUrl(getData());
                break;
            case R.id.title_more_url_area:
                openMoreUrl(getData());
                break;
            default:
                break;
        }
    }

    private void openMoreUrl(DMcmsFundRow data){
        // The link opens only when the row enables it, the same condition under which bindTitle
        // shows the more area.
        if (data != null && data.isShowMoreWithUrl()){
            PageRouter.routePage(context, getData().getMoreurl(), false);
        }
    }

}
