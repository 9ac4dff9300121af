/*
 * FrameLayout wrapping a RecyclerView of fund rows, with an optional last row that shows either a
 * spinning loading indicator or a reload button. setData fills or replaces the list, addData
 * appends a page, and a page shorter than PAGE_SIZE hides that footer row. A downward scroll that
 * reaches the last position asks the LoadMoreListener for more, unless the footer is in reload
 * state. showReloadFooter switches the footer to the reload button, and tapping it switches back
 * to loading and calls the ReloadListener 800 ms later. The click and reload listeners are copied
 * into the adapter only when setData first creates it, so they must be set before that call.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.util.AppLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CurrencyFixedHeaderAndColumnList extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "FJR";
    /**
     * A first page of fewer than 10 items counts as the last one. For example, 7 items hides the
     * footer and 10 items keeps it.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView mRecyclerView;
    private Adapter2 mAdapter;
    /**
     * Held here until setData builds the adapter; setting it later does not reach an adapter that
     * already exists.
     */
    private Adapter2.FundClickListener mItemClickListener;
    private LoadMoreListener mLoadMoreListener;
    private LinearLayoutManager mLayoutManager;
    private Adapter2.ReloadListener mReloadClickListener;

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Inflates the layout into this view. The RecyclerView is looked up in onFinishInflate, so
     * this class is meant to be created from XML, which is where that callback runs.
     */
    public CurrencyFixedHeaderAndColumnList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.currency_fixed_header_and_column_lv, this, true);
    }

    /**
     * Requires three things: a visible footer row, a listener, and a footer that is not showing
     * the reload button (TYPE_FOOTER). It reads mAdapter without a null check, so the adapter must
     * already exist from setData.
     */
    private void triggerLoadMore() {
        if (mAdapter.isShowLoadMore() && mLoadMoreListener != null && mAdapter.getFooterState() != Adapter2.TYPE_FOOTER) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = (RecyclerView) findViewById(R.id.scroll_list);
        mLayoutManager = new LinearLayoutManager(getContext());
        // When the RecyclerView is detached from the window, its children are recycled, so row
        // views are not kept alive with it.
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrolled = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AppLog.debug(TAG, "onScrolled: recyclerview on scrolled");
                // Fires only for downward scrolls that reveal the final adapter position, which is
                // the footer when one is shown. With 10 funds and a footer the count is 11, so it
                // fires once position 10 is visible. The check repeats on every downward scroll
                // callback while that row stays visible.
                if (dy > 0 && mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    triggerLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * RecyclerView adapter for fund rows plus an optional footer at index funds.size(). The
     * footer's look is driven by footerState, and the spinner animation starts and stops as the
     * footer attaches to and detaches from the window.
     */
    public static class Adapter2 extends RecyclerView.Adapter {
        private static final String TAG = "FJR";
        /**
         * Equals TYPE_ITEM (0); createHolder compares view types against this value.
         */
        private static final int VIEW_TYPE_CONTENT = 0;
        private static final int VIEW_TYPE_FOOTER_ALT = 1;

        private boolean showLoadMore;
        protected final Context mContext;
        protected LayoutInflater mInflater;
        protected final List<DMRfundList.DMFundinfo> funds;
        DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
        DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");
        private FundClickListener fundClickListener;
        /**
         * TYPE_ITEM and TYPE_FOOTER serve both as view types and as footer states. As footer
         * states, TYPE_ITEM means loading and TYPE_FOOTER means the reload button.
         */
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_FOOTER = 1;
        public static final int TYPE_RETRY = 2;
        /**
         * Starts at 0, which is TYPE_ITEM, so a new footer shows the loading state.
         */
        private int footerState;

        public void setFooterState(int footerState) {
            this.footerState = footerState;
        }

        public int getFooterState() {
            return footerState;
        }

        /**
         * A single Animation instance shared by every footer holder.
         */
        private Animation loadingAnimation;

        public Adapter2(Context context, List<DMRfundList.DMFundinfo> fundList) {
            // Stable ids come from getItemId: the position for fund rows and -1 for the footer.
            setHasStableIds(true);
            // A null list becomes a new empty list. Otherwise the caller's list object is used
            // directly, so later clear, add and remove calls change that list.
            funds = fundList == null ? new ArrayList<DMRfundList.DMFundinfo>() : fundList;
            mContext = context;
            mInflater = LayoutInflater.from(context);
            loadingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_infinite);
        }

        public boolean isShowLoadMore() {
            return showLoadMore;
        }

        public void setShowLoadMore(boolean showLoadMore) {
            this.showLoadMore = showLoadMore;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the slot right after the last fund is the footer. That slot exists only while
            // showLoadMore adds one to getItemCount.
            return (position == funds.size()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        public int getLayoutForType(int viewType) {
            return viewType == TYPE_ITEM ? R.layout.item_currency_fund_lv: R.layout.item_fund_lv_footer;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RecyclerViewHolder) holder, position);
        }

        public void bindHolder(RecyclerViewHolder holder, int position) {
            AppLog.debug(TAG, "onBindViewHolder: ");
            if (getItemViewType(position) == TYPE_ITEM) {
                bindItem(holder, position, funds.get(position));
            } else {
                bindFooter(holder);
            }
        }

        /**
         * Starts the spinner on any attached footer holder, whatever footerState is, even when the
         * loading container is invisible.
         */
        public void startFooterAnimation(RecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (TYPE_FOOTER == holder.getItemViewType()) {
                holder.getView(R.id.garvifen_logo_image).startAnimation(loadingAnimation);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            startFooterAnimation((RecyclerViewHolder) holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            stopFooterAnimation((RecyclerViewHolder) holder);
        }

        /**
         * Clears the footer animation on detach, so a footer that is off screen no longer has it
         * running.
         */
        public void stopFooterAnimation(RecyclerViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (TYPE_FOOTER == holder.getItemViewType()) {
                holder.getView(R.id.garvifen_logo_image).clearAnimation();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
            return createHolder(container, viewType);
        }

        /**
         * Click listeners are attached once, when the holder is created, and only if a listener
         * was already set then. Holders created earlier never get one.
         */
        public RecyclerViewHolder createHolder(ViewGroup container, int viewType) {
            final RecyclerViewHolder holder = new RecyclerViewHolder(mContext, mInflater.inflate(getLayoutForType(viewType), container, false));
            if (VIEW_TYPE_CONTENT == viewType) {
                if (fundClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the position when clicked, not when bound, so a recycled
                            // holder reports the fund it currently shows.
                            fundClickListener.onFundClick(holder.itemView, funds.get(holder.getLayoutPosition()).getCode(), funds.get(holder.getLayoutPosition()).getStrategyFund());
                        }
                    });
                }
            } else {
                if (reloadListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Show the loading state again before reloading
                            setFooterState(TYPE_ITEM);
                            // The footer is the last item, so its index is getItemCount() - 1.
                            Adapter2.this.notifyItemChanged(Adapter2.this.getItemCount() - 1);
                            // The 800 ms delay lets the loading footer appear before the reload
                            // runs; the Runnable is posted on the clicked view.
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    reloadListener.onReload();
                                }
                            }, 800);
                        }
                    });
                }
            }
            return holder;
        }

        /**
         * INVISIBLE keeps each hidden part's space, so the footer height stays the same between
         * states. Any other footerState value leaves both views as they were last set.
         */
        private void bindFooter(RecyclerViewHolder holder) {
            if (footerState == TYPE_ITEM) {
                holder.getView(R.id.btn_reload).setVisibility(View.INVISIBLE);
                holder.getView(R.id.ll_loading_container).setVisibility(View.VISIBLE);
            } else if (TYPE_FOOTER == footerState) {
                holder.getView(R.id.btn_reload).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_loading_container).setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // For example, 10 funds with the footer shown gives 11 items; without the footer it
            // gives 10.
            return showLoadMore ? funds.size() + 1 : funds.size();
        }

        /**
         * Positions are indexes into funds, so the footer at funds.size() moves along with each
         * insert or removal.
         */
        public void addItem(int position, DMRfundList.DMFundinfo item) {
            funds.add(position, item);
            notifyItemInserted(position);
        }

        public void removeItem(int position) {
            funds.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public long getItemId(int position) {
            // For example, with 3 funds the ids are 0, 1 and 2, and the footer at position 3 gets
            // -1.
            return position != funds.size() ? position : -1;
        }

        public void setFundClickListener(FundClickListener fundClickListener) {
            this.fundClickListener = fundClickListener;
        }

        private ItemClickListener itemClickListener;
        private ReloadListener reloadListener;

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setReloadListener(ReloadListener reloadClickListener) {
            this.reloadListener = reloadClickListener;
        }

        public interface ReloadListener {
            public void onReload();
        }

        public interface ItemClickListener {
            public void onItemClick(View view, int position);
        }

        public interface FundClickListener {
            public void onFundClick(View view, String fundCode, boolean isStrategyFund);
        }

        public void bindItem(RecyclerViewHolder holder, int position, DMRfundList.DMFundinfo fund) {
            holder.getTextView(R.id.item_title).setText(fund.getName());
            holder.getTextView(R.id.item_code).setText(fund.getCode());
            bindNumber(holder.getTextView(R.id.item_data1), fund.getEarningPer10000());
            bindPercent(holder.getTextView(R.id.item_data2), fund.getRateOf7days());
        }

        /**
         * Null shows "--" in the neutral color. A negative value such as -0.5 shows "-0.5000%" in
         * the rank_txt4 color. Zero shows "0.0000%" in neutral. A positive value such as 2.3456
         * shows "+2.3456%" in red.
         */
        private void bindPercent(TextView textView, Float percent) {
            if (percent == null) {
                textView.setTextColor(mContext.getResources().getColor(R.color.fund_perf_rank_txt0));
                textView.setText("--");
            } else if (percent < 0) {
                textView.setTextColor(mContext.getResources().getColor(R.color.fund_perf_rank_txt4));
                textView.setText(fourDecimalFormat.format(percent) + "%");
            } else if (percent == 0) {
                textView.setTextColor(mContext.getResources().getColor(R.color.fund_perf_rank_txt0));
                textView.setText(fourDecimalFormat.format(percent) + "%");
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.fund_list_red));
                textView.setText("+" + fourDecimalFormat.format(percent) + "%");
            }
        }

        /**
         * Keeps the TextView's color and always shows four decimals, for example 1.2 becomes
         * "1.2000". Null shows "--".
         */
        private void bindNumber(TextView textView, Float percent) {
            if (percent == null) {
                textView.setText("--");
            } else {
                textView.setText(fourDecimalFormat.format(percent));
            }
        }
    }

    /**
     * Dereferences mAdapter, so it can be called only after setData.
     */
    public boolean isShowLoadMore() {
        return mAdapter.isShowLoadMore();
    }

    private void setShowLoadMore(int len) {
        if (len < PAGE_SIZE) { //没有更多
            mAdapter.setShowLoadMore(false);
        } else {
            mAdapter.setShowLoadMore(true);
        }
    }

    /**
     * Does nothing before the first setData. Otherwise it empties the list and hides the footer,
     * since length 0 is below PAGE_SIZE.
     */
    public void clearData() {
        if (mAdapter != null) {
            mAdapter.funds.clear();
            setShowLoadMore(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call wraps the list from list.getData() in a new adapter and hands it the pending
     * listeners. Later calls clear the adapter's list in place, copy the new items in and redraw
     * everything.
     */
    public void setData(final DMRfundList list) {
        if (mAdapter == null) {
            mAdapter = new Adapter2(getContext(), list.getData());
            mAdapter.setFundClickListener(mItemClickListener);
            mAdapter.setReloadListener(mReloadClickListener);
            // The footer flag is set before setAdapter, so the first layout already counts the
            // footer row.
            setShowLoadMore(list.getData().size());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.funds.clear();
            mAdapter.funds.addAll(list.getData());
            setShowLoadMore(list.getData().size());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one page and needs an existing adapter. An empty page ends paging: the footer is
     * hidden and its slot at the old size is reported as removed (20 funds means position 20 is
     * removed). A non-empty page keeps the footer, even if it is shorter than PAGE_SIZE, and
     * reports the inserted range. For example, 20 funds plus 10 new ones reports positions 20 to
     * 29 inserted, and the footer moves to 30.
     */
    public void addData(DMRfundList list) {
        int currentSize = mAdapter.funds.size();
        int moreSize = list.getData().size();
        AppLog.debug(TAG, "addData: ori size = " + currentSize);
        AppLog.debug(TAG, "addData: more size = " + moreSize);
        if (moreSize == 0) { //没有更多，隐藏加载项
            AppLog.debug(TAG, "addData: 1");
            mAdapter.setShowLoadMore(false);
            mAdapter.notifyItemRemoved(currentSize);
        } else {
            AppLog.debug(TAG, "addData: 3");
            mAdapter.setShowLoadMore(true);
            mAdapter.funds.addAll(list.getData());
            mAdapter.notifyItemRangeInserted(currentSize, moreSize);
        }
    }

    public void setOnReloadClickListener(Adapter2.ReloadListener reloadClickListener) {
        this.mReloadClickListener = reloadClickListener;
    }

    public void setOnItemClickListener(Adapter2.FundClickListener fundClickListener) {
        this.mItemClickListener = fundClickListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener){
        this.mLoadMoreListener = loadMoreListener;
    }

    /**
     * Switches only from the loading state, so repeated calls don't redraw. Then it redraws the
     * last item, the footer.
     */
    public void showReloadFooter(){
        if (mAdapter.getFooterState() == Adapter2.TYPE_ITEM) { //当前为加载更多状态
            mAdapter.setFooterState(Adapter2.TYPE_FOOTER);
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }
    }

    public interface LoadMoreListener {
        public void onLoadMore();
    }

}
