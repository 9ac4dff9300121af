/*
 * Shows a CMS fund row as a titled strip of fund cards that scroll sideways. initViews inflates
 * the layout and wires the title clicks, and it must run before bindData, which reads the views it
 * finds. bindData hides the whole strip when the row has no items; otherwise it fills the title
 * area, builds an ItemLayoutHelper from the item count and row rate, and passes it to a
 * TopNAdapter that it creates once and reuses. Title clicks route to the row's more URL; card
 * clicks open that fund's detail page, and both record a statistics event.
 */
package com.garvifen.mobile.fund;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRow;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRowItem;
import com.garvifen.mobile.fund.order.HomeCmsModule;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.BaseFrameLayout;
import com.garvifen.mobile.view.ItemLayoutHelper;

import java.util.List;

public class FundCmsTopNView extends BaseFrameLayout<DMcmsFundRow> implements View.OnClickListener {
    public String tag = FundCmsBannerView.class.getSimpleName();
    private View topView;

    private String identify;

    private RecyclerView recyclerView;
    private TopNAdapter adapter;
    private View titleArea;
    private TextView titleView;
    private TextView briefView;
    private View moreUrlArea;
    private TextView moreTextView;
    private ImageView moreIconView;

    private HomeCmsModule cmsType = HomeCmsModule.TOP5;

    public FundCmsTopNView(Context context) {
        super(context);
    }

    public FundCmsTopNView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsTopNView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundCmsTopNView(Context context, DMcmsFundRow data, OnClickListener listener) {
        super(context, data, listener);
    }


    /**
     * Caches the identify of the current data, so with no data it returns the last cached value,
     * or null if data was never set.
     */
    public String getIdentify() {
        if (getData() != null) {
            identify = getData().getIdentify();
        }
        return identify;
    }

    @Override
    protected void initViews() {
        // Inflated with a null root, so the layout's own root params are dropped and addView in
        // initViews gives it the frame's default params.
        topView = LayoutInflater.from(context).inflate(R.layout.fund_home_cms_hori_recyclerview_image, null);
        recyclerView = (RecyclerView) topView.findViewById(R.id.recyclerview);

        // Horizontal orientation is what makes the row of cards scroll sideways.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        applyClickListener();
        addView(topView);
    }

    /**
     * Finds the title-area views and registers this view as their click listener; all these views
     * live inside title_area, so the lookups are scoped to it.
     */
    private void applyClickListener() {
        titleArea = topView.findViewById(R.id.title_area);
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

    /**
     * A null view is ignored; hiding uses GONE, so the view also gives up its layout space.
     */
    public void setViewVisible(View visibleView, boolean isVisible) {
        if (visibleView == null) return;
        if (isVisible) {
            visibleView.setVisibility(VISIBLE);
        } else {
            visibleView.setVisibility(GONE);
        }
    }

    /**
     * Fills the title area from the row; the area and the more link are each shown only when the
     * row's flags allow it.
     */
    private void bindTitleArea(DMcmsFundRow data) {
        setViewVisible(titleArea, data.isShowRowTitle());
        setViewVisible(moreUrlArea, data.isShowMoreWithUrl());
        titleView.setText(data.getTitle());
        briefView.setText(data.getBrief());
        // Parses the row's brief colour string, falling back to the default hex string held in
        // resources.
        briefView.setTextColor(AppUtil.parseColor(data.getBrief_color(), getResources().getString(R.string.fund_channel_item_title_bref_color_default_hex_string)));
        moreTextView.setText(data.getMore());
    }

    /**
     * Left empty: clicks are handled by this view's own onClick and by the adapter's per-card
     * listeners, not by the listener passed in.
     */
    @Override
    protected void bindClickListener(OnClickListener listener) {

    }

    @Override
    protected void bindData(DMcmsFundRow data) {
        // Hides the strip when data is null, its item list is null, or the list is empty, so the
        // code below can rely on at least one item.
        if (data == null || data != null && (data.getItems() == null || data.getItems() != null && data.getItems().isEmpty())) {
            topView.setVisibility(GONE);
            return;
        }
        topView.setVisibility(VISIBLE);

        bindTitleArea(data);

        ItemLayoutHelper.LayoutInput input = new ItemLayoutHelper.LayoutInput();
        input.setCount(data.getItems().size());
        input.setRatio(data.getRate());
        // Fixed reference height and width are handed to the calculator together with the item
        // count and rate, and it derives the card size from them.
        input.setHeight(380.0);
        input.setWidth(318.0);

        ItemLayoutHelper calculator = new ItemLayoutHelper(context, input);
        // The strip fills the parent's width and takes exactly one card's height.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, calculator.getItemHeight()));
        AppLog.debug(tag, "recyclerViewWidth = " + calculator.getItemWidth() + " recyclerViewHeight = " + calculator.getItemHeight());
        // The adapter is created once. Later binds replace its calculator and then go through
        // setData, which swaps the row and items.
        if (adapter == null) {
            adapter = new TopNAdapter(context, data, calculator);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setCalculator(calculator);
            adapter.setData(data, data.getItems());
        }
    }


    /**
     * Clicks on the title, the title area and the more area all go to onMoreClick; the brief view
     * is registered too but matches no case, so its clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        if (getData() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.title:
            case R.id.title_area:
                onMoreClick(getData());
                break;
            case R.id.title_more_url_area:
                onMoreClick(getData());
                break;
        }
    }

    private void onMoreClick(DMcmsFundRow getData) {
        // Navigation and the statistics event happen only when the row shows its more link, so
        // title clicks do nothing when that link is hidden.
        if (getData != null && getData.isShowMoreWithUrl()) {
            PageRouter.routePage(context, getData().getMoreurl(), false);
            StatisticsManager.recordEvent(context, "jj_channel_top_funds_more_click");
        }
    }


    /**
     * Binds the row's items to card views; it holds the row, its item list and the current
     * calculator, and the host swaps these through setData and setCalculator.
     */
    class TopNAdapter extends RecyclerView.Adapter<TopNViewHolder> {

        private Context context;
        private LayoutInflater inflater;
        private DMcmsFundRow row;
        private List<DMcmsFundRowItem> items;
        private ItemLayoutHelper layoutCalculator;

        public TopNAdapter(Context context, DMcmsFundRow data,
                           ItemLayoutHelper calculator) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.row = data;
            if (data != null) {
                this.items = data.getItems();
            }
            this.layoutCalculator = calculator;
        }

        @Override
        public TopNViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView =
                    inflater.inflate(R.layout.fund_home_cms_recycler_top_n_item, parent, false);
            // Starts each new card at card width plus one margin; bindItemState then adjusts the
            // width by position each time the holder is bound.
            setItemWidth(itemView, layoutCalculator.getItemWidth() + layoutCalculator.getItemMargin());
            return new TopNViewHolder(itemView);
        }

        /**
         * Replaces the row and list and redraws everything; callers set the calculator first so
         * the redraw uses the new sizes.
         */
        public void setData(DMcmsFundRow data, List<DMcmsFundRowItem> items) {
            this.row = data;
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(TopNViewHolder holder, final int position) {
            bindItemState(holder, position);

            holder.position = position;
            // Position indexes the current list, so items must not be swapped without calling
            // setData, which notifies the adapter.
            final DMcmsFundRowItem item = items.get(position);
            if (item != null) {

                holder.nameText.setText(item.getFundName());
                // Income text rules: empty shows "--" in the no-change colour; otherwise down is
                // checked first (green resource), then up (red resource), else the no-change
                // colour.
                if (TextUtils.isEmpty(item.getIncomeCondition())) {
                    holder.incomeText.setText("--");
                    holder.incomeText.setTextColor(getResources().getColor(R.color.fund_no_change_blank));
                } else {
                    holder.incomeText.setText(item.getIncomeCondition());
                    if (item.isDown()) {
                        holder.incomeText.setTextColor(getResources().getColor(R.color.fund_fall_green));
                    } else if (item.isUp()) {
                        holder.incomeText.setTextColor(getResources().getColor(R.color.ui_base_color_red));
                    } else {
                        holder.incomeText.setTextColor(getResources().getColor(R.color.fund_no_change_blank));
                    }
                }

                holder.contentText.setText(item.getContent());
                holder.amountText.setText(item.getPurchaseAmount());

                final String imageIcon = items.get(position).getImage();
                final String urlLink = items.get(position).getOpenurl();

                holder.itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If context is not an Activity the cast throws, the error is logged, and
                        // the click is still recorded below.
                        try {
                            AppNavigator.openFundDetail((Activity) context, item.getFundCode());
                        } catch (Exception e) {
                            AppLog.error(tag, "mContext can not be cast to Activity");
                        }
                        final StringBuilder eventInfo = new StringBuilder();
                        // For position 2 and open URL "u" this builds "loc:2&url:u".
                        eventInfo.append("loc:").append(position).append("&url:").append(item.getOpenurl());
                        StatisticsManager.recordEventWithCount(context, "jj_channel_top_funds_click", eventInfo.toString(), 0);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cards.
            return items == null ? 0 : items.size();
        }

        private void setItemWidth(View convertView, int itemWidth) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, layoutCalculator.getItemHeight()));
        }

        /**
         * Every bind sets the width afresh because holders are recycled; a holder last used for
         * the final card must shrink back when reused elsewhere.
         */
        private void bindItemState(TopNViewHolder holder, int position) {
            AppLog.debug(tag, "itemWidth = " + layoutCalculator.getItemWidth() + " itemHeight= " + layoutCalculator.getItemHeight());
            // With card width 100 and margin 10, the first and middle cards get 110, and the last
            // card gets 120 so it also has a margin on its right.
            int itemWidth = layoutCalculator.getItemWidth() + layoutCalculator.getItemMargin();
            if (position == 0) {
                holder.leftDivider.setVisibility(VISIBLE);
                holder.rightDivider.setVisibility(GONE);
            } else if (position == items.size() - 1) {
                holder.leftDivider.setVisibility(VISIBLE);
                holder.rightDivider.setVisibility(VISIBLE);
                itemWidth = layoutCalculator.getItemWidth() + layoutCalculator.getItemMargin() * 2;
            } else {
                holder.leftDivider.setVisibility(VISIBLE);
                holder.rightDivider.setVisibility(GONE);
            }
            setItemWidth(holder.itemView, itemWidth);
            // The inner layout keeps the bare card width, so the extra width of itemView is the
            // margin space around it.
            holder.itemLayout.getLayoutParams().width = layoutCalculator.getItemWidth();
            holder.itemLayout.getLayoutParams().height = layoutCalculator.getItemHeight();
            // Assigning the params again makes the view request a new layout; changing the fields
            // alone would not.
            holder.itemLayout.setLayoutParams(holder.itemLayout.getLayoutParams());
        }

        public ItemLayoutHelper getCalculator() {
            return layoutCalculator;
        }

        public void setCalculator(ItemLayoutHelper calculator) {
            this.layoutCalculator = calculator;
        }

    }


    /**
     * Holds the card's views; item_text1 to item_text5 map to name, income, content, desc and
     * amount in that order.
     */
    class TopNViewHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public TextView nameText;
        public TextView incomeText;
        public TextView contentText;
        public TextView descText;
        public TextView amountText;
        public View leftDivider;
        public View rightDivider;
        /**
         * Set to the bound position on each bind.
         */
        public int position;

        public TopNViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.recyclerview_item);
            nameText = (TextView) itemView.findViewById(R.id.item_text1);
            incomeText = (TextView) itemView.findViewById(R.id.item_text2);
            contentText = (TextView) itemView.findViewById(R.id.item_text3);
            descText = (TextView) itemView.findViewById(R.id.item_text4);
            amountText = (TextView) itemView.findViewById(R.id.item_text5);
            leftDivider = itemView.findViewById(R.id.left_divider);
            rightDivider = itemView.findViewById(R.id.right_divider);
            // dividers swallow clicks so they don't reach the item
            leftDivider.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            rightDivider.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }


}
