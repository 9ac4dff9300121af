/*
 * Feeds a RecyclerView of overseas stock positions through BaseTurboAdapter, with a loading footer
 * whose text and spinner follow setLoadingMore. Each item's getStyle value picks the row type.
 * TYPE_NO_POSITION and TYPE_PINNED inflate fixed layouts with nothing bound, and any other value
 * gets the stock layout, which bindPosition fills with quantity, prices and a colored gain or
 * loss. The rise color comes from the "is_red_rise" preference, read once in the constructor.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.OverseasPosition;
import com.garvifen.mobile.util.common.FormatUtils;

public class OverseasAssetAdapter extends BaseTurboAdapter {

    /**
     * Whether more pages remain; it starts true and only setLoadingMore changes it.
     */
    boolean hasMore = true;
    /**
     * Set when the footer is built and null until then.
     */
    TextView loadingText;
    ImageView loadingProgress;
    /**
     * True means gains are red and losses green; false swaps the two.
     */
    boolean isRedRise = false;
    public static final int TYPE_NO_POSITION = 2;
    public static final int TYPE_PINNED = 3;

    public OverseasAssetAdapter(Context context) {
        super(context);
        // The preference is read once and defaults to true when unset, so a later change only
        // takes effect in a new adapter.
        isRedRise = App.getInstance().prefs.getBoolean("is_red_rise", true);
    }

    @Override
    protected BaseViewHolder onCreateLoadingFooter(ViewGroup parent) {
        return createLoadingFooter(parent);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object data) {
        bindPosition((AssetViewHolder) viewHolder, (OverseasPosition) data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int itemType) {
        return createItemViewHolder2(parent, itemType);
    }

    /**
     * Stores the flag. If the footer already exists, it switches the footer text between
     * loading_more and loading_no_more and hides the spinner when nothing remains.
     */
    public void setLoadingMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (loadingText != null) loadingText.setText(hasMore ? R.string.loading_more : R.string.loading_no_more);
        if (loadingProgress != null) loadingProgress.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Looks up the item one place before position, so position 1 maps to item 0. A null item
        // gives type 0, which createItemViewHolder2 treats as a stock row.
        OverseasPosition item = (OverseasPosition) getItem(position - 1);
        return item != null ? item.getStyle() : 0;
    }


    protected AssetViewHolder createLoadingFooter(ViewGroup parent) {
        View v = inflateItemView(R.layout.item_rv_loading_footer, parent);
        loadingProgress = (ImageView) v.findViewById(R.id.loading_progress);
        loadingText = (TextView) v.findViewById(R.id.loading_text);
        // The spinner's drawable must be an AnimationDrawable or the cast throws; starting it here
        // makes it animate from creation.
        AnimationDrawable ad = (AnimationDrawable) loadingProgress.getDrawable();    //获取动画
        if (ad != null) ad.start();
        return new AssetViewHolder(v);
    }

    protected AssetViewHolder createItemViewHolder2(ViewGroup parent, int itemType) {
        AssetViewHolder holder;
        switch (itemType) {
            case TYPE_NO_POSITION:
                holder = new AssetViewHolder(inflateItemView(R.layout.act_asset_item_no_position, parent));
                break;
            case TYPE_PINNED:
                holder = new AssetViewHolder(inflateItemView(R.layout.act_asset_item_pinned, parent));
                break;
            default:
                holder = new AssetViewHolder(inflateItemView(R.layout.act_asset_item_stock, parent));
                break;
        }
        return holder;
    }


    protected void bindPosition(AssetViewHolder viewHolder, OverseasPosition position) {
        // Placeholder and pinned rows keep their inflated content, and only stock rows are bound.
        if (position.getStyle() == TYPE_NO_POSITION) {
            return;
        }
        if (position.getStyle() == TYPE_PINNED) {
            return;
        }
        viewHolder.tvName.setText(position.getName());
        viewHolder.tvSymbol.setText(position.getSymbol());
        // Some views show other data than their ids suggest: tvPrice shows the market value,
        // tvState the current price and tvType the unit cost.
        viewHolder.tvNumber.setText(String.valueOf(position.getQuantity()));
        viewHolder.tvPrice.setText("" + position.getMarket_value());
        viewHolder.tvState.setText("" + position.getCurrentPrice());
        viewHolder.tvType.setText("" + position.getUnit_cost());
        String moneyDiff = FormatUtils.formatDoubleTwoDecimals(position.getGainloss());
        String percentDiff = FormatUtils.formatDoubleTwoDecimals(position.getGainloss_percent()) + "%";
        int changeColor;
        // The sign of gainloss sets both texts and the color. A gain gets a "+" prefix and is red
        // when isRedRise is true or green when false. A loss gets the opposite color, and zero is
        // gray with no prefix.
        if (position.getGainloss() > 0) {
            moneyDiff = "+" + moneyDiff;
            percentDiff = "+" + percentDiff;
            changeColor = isRedRise ? mContext.getResources().getColor(R.color.stock_red_stock) : mContext.getResources().getColor(R.color.stock_green_stock);
        } else if (position.getGainloss() < 0) {
            changeColor = isRedRise ? mContext.getResources().getColor(R.color.stock_green_stock) : mContext.getResources().getColor(R.color.stock_red_stock);
        } else {
            changeColor = mContext.getResources().getColor(R.color.stock_gray_7);
        }
        viewHolder.tvChange.setText(moneyDiff);
        viewHolder.tvChange.setTextColor(changeColor);
        viewHolder.tvRate.setText(percentDiff);
        viewHolder.tvRate.setTextColor(changeColor);
    }

    /**
     * Looks up every row view once per holder; an id missing from the inflated layout leaves its
     * field null.
     */
    class AssetViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after super(view), so itemView is already set here.
         */
        public LinearLayout llStock = (LinearLayout) itemView.findViewById(R.id.ll_stock);
        public TextView tvName;
        public TextView tvMarket;
        public TextView tvSymbol;
        public TextView tvNumber;
        public TextView tvPrice;
        public TextView tvState;
        public TextView tvType;
        public TextView tvChange;
        public TextView tvRate;

        public AssetViewHolder(View view) {
            super(view);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMarket = (TextView) itemView.findViewById(R.id.tv_market);
            tvSymbol = (TextView) itemView.findViewById(R.id.tv_symbol);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvChange = (TextView) itemView.findViewById(R.id.tv_change);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate);
        }
    }
}
