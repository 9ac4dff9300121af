/*
 * Renders a CMS row as a title bar above a horizontal strip of clickable images. bindData hides
 * the row when it has no items. Otherwise it fills the title bar and builds an ItemLayoutHelper
 * from the item count and the row's width, height and rate. It then sizes the RecyclerView to the
 * helper's item height and hands the helper and items to the single ImageAdapter. The adapter
 * inflates one image cell per item, sizes it from that helper, loads its image and, on tap, opens
 * the item's URL and records a statistics event. Only the more area of the title bar navigates.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.BaseFrameLayout;
import com.garvifen.mobile.view.ItemLayoutHelper;

import java.util.List;

public class FundCmsRecyclerView extends BaseFrameLayout<DMcmsFundRow> implements View.OnClickListener {

    public String tag = FundCmsBannerView.class.getSimpleName();

    private String identify;

    private View rootView;
    private View titleArea;
    private TextView titleView;
    private TextView briefView;
    private View moreUrlArea;
    private TextView moreText;
    private ImageView moreIcon;

    private RecyclerView recyclerView;
    /**
     * Created on the first non-empty bind and reused afterwards; its sizer must be the helper from
     * the latest bind.
     */
    private ImageAdapter adapter;

    private HomeCmsModule channelType = HomeCmsModule.APP_FUND_HOME_CHOICE;

    public FundCmsRecyclerView(Context context) {
        super(context);
    }

    public FundCmsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundCmsRecyclerView(Context context, DMcmsFundRow data, OnClickListener clickListener) {
        super(context, data, clickListener);
    }

    /**
     * Refreshes the cached identify from the bound row; with no row bound it returns what an
     * earlier call cached.
     */
    public String getIdentify() {
        if (getData() != null) {
            identify = getData().getIdentify();
        }
        return identify;
    }

    @Override
    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fund_home_cms_hori_recyclerview_image, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // A horizontal LinearLayoutManager lays the cells out side by side in one scrolling line.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        applyClickListener();
        addView(rootView);
    }

    private void applyClickListener() {
        titleArea = rootView.findViewById(R.id.title_area);
        titleView = (TextView) titleArea.findViewById(R.id.title);
        titleView.setOnClickListener(this);
        titleArea.setOnClickListener(this);
        briefView = (TextView) titleArea.findViewById(R.id.brief);
        // The title, the title area and the brief get this listener too, but onClick acts only on
        // the more area id, so taps on them do nothing.
        briefView.setOnClickListener(this);

        moreUrlArea = titleArea.findViewById(R.id.title_more_url_area);
        moreText = (TextView) titleArea.findViewById(R.id.more_text);
        moreIcon = (ImageView) titleArea.findViewById(R.id.icon_more_text);
        moreUrlArea.setOnClickListener(this);
    }

    public void setViewVisible(View v, boolean isVisible) {
        if (v != null) {
            if (isVisible) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    private void bindTitle(DMcmsFundRow data) {
        setViewVisible(titleArea, data.isShowRowTitle());
        setViewVisible(moreUrlArea, data.isShowMoreWithUrl());
        titleView.setText(data.getTitle());
        briefView.setText(data.getBrief());
        briefView.setTextColor(AppUtil.parseColor(data.getBrief_color(), getResources().getString(R.string.fund_channel_item_title_bref_color_default_hex_string)));
        moreText.setText(data.getMore());
    }

    @Override
    protected void bindClickListener(View.OnClickListener clickListener) {
    }

    @Override
    protected void bindData(DMcmsFundRow data) {
        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            bindTitle(data);

            // The helper turns the item count and the row's width, height and rate into the cell
            // sizes used by both the list and the adapter.
            ItemLayoutHelper.LayoutInput input = new ItemLayoutHelper.LayoutInput();
            input.setCount(data.getItems().size());
            input.setHeight(data.getHeight());
            input.setRatio(data.getRate());
            input.setWidth(data.getWidth());

            ItemLayoutHelper helper = new ItemLayoutHelper(context, input);
            // The list is made exactly one cell tall and as wide as its parent.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, helper.getItemHeight()));

            AppLog.debug(tag, "recyclerViewWidth = " + helper.getItemWidth() + " recyclerViewHeight = " + helper.getItemHeight());

            // The adapter is created once. On later calls it gets the new helper before the
            // rebind, so the items use the same sizes as the list.
            if (adapter == null) {
                adapter = new ImageAdapter(context, data, helper);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setSizer(helper);
                adapter.updateData(data, data.getItems());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (getData() == null) return;
        switch (v.getId()) {
            case R.id.title_more_url_area:
                PageRouter.routePage(context, getData().getMoreurl(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter over the row's items. It holds the row, its item list and the sizer, and every cell
     * size comes from the sizer, so setSizer has to run before updateData when the sizes change.
     */
    class ImageAdapter extends RecyclerView.Adapter {

        private Context context;
        private LayoutInflater inflater;

        private DMcmsFundRow row;
        private List<DMcmsFundRowItem> items;

        private ItemLayoutHelper sizer;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ImageHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ImageAdapter(Context context, DMcmsFundRow data, ItemLayoutHelper layoutHelper) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.row = data;
            // With a null row, items stays null and getItemCount reports 0.
            if (row != null) {
                this.items = data.getItems();
            }
            this.sizer = layoutHelper;
        }

        /**
         * Each cell starts at itemWidth plus one margin with a placeholder drawable, and bindItem
         * later corrects the width for the last position. The holder is stored as the image view's
         * tag.
         */
        public ImageHolder createItemHolder(ViewGroup parent, int index) {
            View v = inflater.inflate(R.layout.fund_home_cms_recycler_image_view, parent, false);
            ImageView imageView = (ImageView) v.findViewById(R.id.page_item_image_view);

            applyItemWidth(v, sizer.getItemWidth() + sizer.getItemMargin());
            imageView.setImageResource(R.drawable.ic_about_agency);

            ImageHolder holder = new ImageHolder(v);
            imageView.setTag(holder);
            return holder;
        }

        public void updateData(DMcmsFundRow row, List<DMcmsFundRowItem> items) {
            this.row = row;
            this.items = items;
            // notifyDataSetChanged rebinds every visible cell, so the new sizer and dividers apply
            // to all of them.
            notifyDataSetChanged();
        }

        public void bindItem(ImageHolder holder, final int position) {
            // Dividers and sizes are reset on every bind because a recycled holder can still carry
            // the layout of another position.
            updateDividers(holder, position);

            holder.position = position;
            String url = items.get(position).getImage();
            final String openUrl = items.get(position).getOpenurl();
            // The listener is replaced on each bind and captures this bind's position and URL; the
            // event label looks like "loc:3&url:" followed by the URL.
            ImageLoadManager.displayWithSquareOptions(url, holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.routePage(context, openUrl, false);

                    StringBuilder sb = new StringBuilder();
                    sb.append("loc:").append(position).append("&url:").append(openUrl);
                    StatisticsManager.recordEventWithCount(context, "jj_channel_top_funds_click", sb.toString(), 0);
                }
            });

        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        private void applyItemWidth(View v, int width) {
            // The cell always gets the sizer's item height; only the width varies by position.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, sizer.getItemHeight());
            v.setLayoutParams(params);
        }

        private void updateDividers(ImageHolder holder, int position) {
            int width = sizer.getItemWidth() + sizer.getItemMargin();

            AppLog.debug(tag, "itemWidth = " + sizer.getItemWidth() + " itemHeight= " + sizer.getItemHeight());

            // Every cell shows its left divider, and only the last also shows the right one and
            // gets a second margin. With itemWidth 100 and margin 10, cells 0 to n-2 are 110 wide
            // and the last is 120. A single item takes the position 0 branch, so it is 110 wide
            // with no right divider.
            if (position == 0) {
                holder.leftDivider.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.GONE);
            } else if (position == items.size() - 1) {
                holder.leftDivider.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.VISIBLE);
                width = sizer.getItemWidth() + sizer.getItemMargin() * 2;
            } else {
                holder.leftDivider.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.GONE);
            }

            applyItemWidth(holder.itemView, width);

            // The image itself stays itemWidth by itemHeight whatever the cell width.
            // setLayoutParams is called again so the changed params take effect.
            holder.imageView.getLayoutParams().width = sizer.getItemWidth();
            holder.imageView.getLayoutParams().height = sizer.getItemHeight();
            holder.imageView.setLayoutParams(holder.imageView.getLayoutParams());
        }

        public ItemLayoutHelper getSizer() {
            return sizer;
        }

        public void setSizer(ItemLayoutHelper sizer) {
            this.sizer = sizer;
        }
    }

    /**
     * Caches the image view and the two dividers of one cell; position holds the index from the
     * last bind.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        public int position;
        public ImageView imageView;
        public View leftDivider;
        public View rightDivider;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.page_item_image_view);

            leftDivider = itemView.findViewById(R.id.left_divider);
            rightDivider = itemView.findViewById(R.id.right_divider);

            // Empty listeners make the dividers clickable, so taps on them are consumed and open
            // nothing.
            leftDivider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            rightDivider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
