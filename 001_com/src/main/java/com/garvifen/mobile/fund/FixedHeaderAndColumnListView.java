/*
 * Shows a list of fund rows whose data columns scroll sideways in step with a header strip, with
 * tappable header columns for sort order and an optional footer row for paging. Callers feed rows
 * through setData, appendData, refreshData or setDataAndScrollToTop, and the nested adapter binds
 * each row, formats net value and percentage columns, and keeps a list of live row holders.
 * Horizontal offsets flow from a moved CHScrollView through onScrollChanged, syncScrollView and
 * registerScrollView to the title strip and the recorded rows. Scrolling down to the last adapter
 * position asks the LoadMoreListener for more unless the footer shows its reload button. Header
 * taps cycle a per-column state and report it to the SortListener after a short delay.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.StyleableResources;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.util.AppLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for the header columns; onFinishInflate registers it only on columns
 * after the first, and only when sorting is enabled.
 */
public class FixedHeaderAndColumnListView extends FrameLayout implements View.OnClickListener {

    private final static String TAG = "FJR";

    private LinearLayoutManager layoutManager;
    private Adapter2 adapter;

    private RecyclerView recyclerView;
    private LinearLayout headerContainer;
    /**
     * Public field read as the current scroll source: onScrollChanged leaves this view alone, and
     * onInterceptTouchEvent asks it whether it can still scroll in the drag direction.
     */
    public CHScrollView scrollView;
    /**
     * Header strip whose getScrollX() is the reference offset that syncScrollView and
     * syncVisibleScrollViews copy onto row scrollers.
     */
    public CHScrollView titleScrollView;

    // event
    private Adapter2.ItemClickListener itemClickListener;
    private Adapter2.ReloadListener reloadListener;
    private LoadMoreListener loadMoreListener;
    private SortListener sortListener;

    /**
     * Per-column sort states; onClick reports a column as descending exactly when its state is
     * STATE_DOWN (value 1).
     */
    private final static int STATE_NONE = 0;
    private final static int STATE_DOWN = 1;
    private final static int STATE_UP = 2;
    // header ids
    private final static int[] HEADER_COLUMN_IDS = new int[] { R.id.header_column0, R.id.header_column1, R.id.header_column2, R.id.header_column3, R.id.header_column4, R.id.header_column5 };
    private final static String[] PERIOD_KEYS = new String[] { "", "oneDay", "oneMonth", "sixMonth", "oneYear", "allTime" };

    /**
     * Sort state keyed by header view id rather than by position, so refreshColumnStyles can look
     * a column up through its own getId().
     */
    private SparseArray<Integer> columnStates = new SparseArray<Integer>();
    private ArrayList<LinearLayout> headerColumns = new ArrayList<LinearLayout>();

    /**
     * Every CHScrollView passed to registerScrollView, in registration order; the last one
     * supplies the offset given to a newly registered view.
     */
    protected ArrayList<CHScrollView> scrollViews = new ArrayList<CHScrollView>();

    /**
     * A page with fewer rows than this is taken as the final page, so setShowLoadMore hides the
     * footer.
     */
    private static final int MIN_PAGE_SIZE = 10;

    /**
     * Touch coordinates at ACTION_DOWN and at the previous move, used to judge drag angle and
     * direction in onInterceptTouchEvent.
     */
    private float downX;
    private float lastX;

    private float downY;
    private float lastY;
    /**
     * True from ACTION_DOWN and while a move is judged horizontal; cleared on up, cancel or a
     * mostly vertical move.
     */
    private boolean dragFlag;

    private boolean firstShow = true;

    /**
     * When false, centerOnColumn returns at once and the header stays at its inflated offset.
     */
    private boolean needScroll = true;

    /**
     * Read from the layout attributes before onFinishInflate, which uses it to decide whether
     * headers get click listeners and sort arrows.
     */
    private boolean sortEnabled = true;

    /**
     * Read by Adapter2.bindItem; when false, strategy funds show their code instead of the type
     * tag.
     */
    public boolean showStrategyTag = true;

    public boolean isShowStrategyTag() {
        return showStrategyTag;
    }

    public void setShowStrategyTag(boolean showStrategyTag) {
        this.showStrategyTag = showStrategyTag;
    }

    public boolean isFirstShow() {
        return firstShow;
    }

    public void setFirstShow(boolean firstShow) {
        this.firstShow = firstShow;
    }

    public boolean isDragging() {
        return dragFlag;
    }

    public void setFlag(boolean flag) {
        this.dragFlag = flag;
    }

    public boolean isNeedScroll() {
        return needScroll;
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public RecyclerView getmRecyclerView() {
        return recyclerView;
    }

    /**
     * Marks the given id STATE_DOWN and every other header STATE_NONE; styles are not refreshed
     * here, so refreshColumnStyles must follow for the change to show.
     */
    private void selectColumn(int id) {
        for (int i = 0; i < HEADER_COLUMN_IDS.length; i++) {
            if (id != HEADER_COLUMN_IDS[i]) {
                columnStates.put(HEADER_COLUMN_IDS[i], STATE_NONE);
            } else {
                columnStates.put(HEADER_COLUMN_IDS[i], STATE_DOWN);
            }
        }
    }

    /**
     * Turns off sorting after inflation by making each header unclickable and hiding child 1, the
     * arrow image.
     */
    public void disableSorting() {
        for (LinearLayout header : headerColumns) {
            header.setClickable(false);
            header.getChildAt(1).setVisibility(GONE);
        }
    }

    public FixedHeaderAndColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of the styleable array sets needScroll and index 0 sets sortEnabled, read before
        // inflation so onFinishInflate sees them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.Styleable.FixedHeaderAndColumnListView);
        needScroll = typedArray.getBoolean(1, needScroll);
        sortEnabled = typedArray.getBoolean(0, sortEnabled);
        typedArray.recycle();
        // Inflates the children straight into this FrameLayout; the lookups by id in
        // onFinishInflate depend on this layout.
        LayoutInflater.from(context).inflate(R.layout.fixed_header_and_column_lv, this, true);
    }

    /**
     * Called when the list is scrolled down to its last adapter position; without a footer there
     * is no further page, so nothing is requested.
     */
    private void triggerLoadMore() {
        if (!adapter.hasFooter()) {
            return;
        }
        if (loadMoreListener != null) {
            // No load is requested while the footer shows the reload button (FOOTER_RELOAD).
            if (adapter.getFooterState() != Adapter2.FOOTER_RELOAD) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerContainer = (LinearLayout) findViewById(R.id.scroll_header_container);
        // Collects each header, starts it at STATE_NONE, and either wires it for sorting or hides
        // its arrow.
        for (int i = 0; i < HEADER_COLUMN_IDS.length; i++) {
            LinearLayout columnHeader = (LinearLayout) findViewById(HEADER_COLUMN_IDS[i]);
            headerColumns.add(columnHeader);
            columnStates.put(HEADER_COLUMN_IDS[i], STATE_NONE);
            if (sortEnabled) {
                if (i != 0) {
                    columnHeader.setOnClickListener(this);
                    // Run once per wired column, so index 3 ends up STATE_DOWN even though its own
                    // loop pass first sets it to STATE_NONE; column 0 is never wired and always
                    // stays unsorted.
                    columnStates.put(HEADER_COLUMN_IDS[3], STATE_DOWN);
                }
            } else {
                columnHeader.getChildAt(1).setVisibility(GONE);
            }
        }
        // Applies the states just set so the initially sorted column shows its colour and arrow
        // from the first frame.
        refreshColumnStyles();
        titleScrollView = (CHScrollView) findViewById(R.id.item_scroll_title);
        if (needScroll) {
            centerOnColumn(titleScrollView);
        }
        recyclerView = (RecyclerView) findViewById(R.id.scroll_list);
        titleScrollView.setFixedHeaderAndColumnListView(this);
        // Puts the header strip first in scrollViews, so its offset is the one copied to scrollers
        // registered later.
        registerScrollView(titleScrollView);

        layoutManager = new LinearLayoutManager(getContext());
        // Lets detached rows go back to the recycled pool, so their holders pass through
        // onViewRecycled.
        layoutManager.setRecycleChildrenOnDetach(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AppLog.debug(TAG, "onScrolled: recyclerview on scrolled");
                if (dy > 0) {
                    // Scroll Down
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        triggerLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Reads the adapter, so it and setLoadMore need setData to have run first.
     */
    public boolean isLoadMore() {
        return adapter.hasFooter();
    }

    public void setLoadMore(boolean more) {
        adapter.setHasFooter(more);
    }

    /**
     * Reads the header offset now but scrolls the row after a post, once the row has been laid
     * out; a scrollTo made before layout would not stick.
     */
    public void syncScrollView(final CHScrollView view) {
        AppLog.debug(TAG, "syncScrollView: invoke");
        final int scrollX = titleScrollView.getScrollX();
        AppLog.debug(TAG, "syncScrollView: scrollX = " + scrollX);
        view.post(new Runnable() {
            @Override
            public void run() {
                AppLog.debug(TAG, "run: item scroll");
                view.scrollTo(scrollX, 0);
            }
        });
    }

    /**
     * Aligns the three adapter positions starting at first with the header; positions with no
     * bound holder are skipped.
     */
    public void syncVisibleScrollViews(int first) {
        final int scrollX = titleScrollView.getScrollX();
        for (int i = first; i < first + 3; i++) {
            RecyclerViewHolder holder = (RecyclerViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                final CHScrollView view = (CHScrollView) holder.getView(R.id.item_scroll);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        view.scrollTo(scrollX, 0);
                    }
                });
            }
        }
    }

    /**
     * A new view takes the offset of the last registered view, posted through recyclerView, and is
     * added only once, so repeated calls don't duplicate it in scrollViews.
     */
    public void registerScrollView(final CHScrollView view) {
        if (!scrollViews.isEmpty()) {
            int size = scrollViews.size();
            final int scrollX = scrollViews.get(size - 1).getScrollX();
            AppLog.debug(TAG, "scrollX -> " + scrollX);
            if (scrollX != 0) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        view.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        if (!scrollViews.contains(view)) {
            scrollViews.add(view);
            AppLog.debug(TAG, "scroll size = " + scrollViews.size());
        } else {
            AppLog.debug(TAG, "already contains");
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        ArrayList<RecyclerViewHolder> holders = adapter.getHolders();
        if (scrollView != titleScrollView) {
            titleScrollView.smoothScrollTo(l, t);
        }
        for (RecyclerViewHolder holder : holders) {
            if (holder == null) {
                continue;
            }
            // Footer holders are also in the holders list but have no item_scroll view, so only
            // item rows are moved.
            if (holder.getItemViewType() == Adapter2.TYPE_ITEM) {
                CHScrollView scrollView = (CHScrollView) holder.getView(R.id.item_scroll);
                if (FixedHeaderAndColumnListView.this.scrollView != scrollView) {
                    scrollView.smoothScrollTo(l, t);
                }
            }
        }
    }

    /**
     * Scrolls the given view so header column 3 sits in the middle of the header strip.
     */
    public void centerOnColumn(final CHScrollView view) {

        if (!needScroll) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        ((android.view.WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        // Posted so the header and column bounds are read after layout, when getLeft and getRight
        // hold real values.
        view.post(new Runnable() {
            @Override
            public void run() {
                AppLog.debug(TAG, "run: header scroll");
                int containerLeft = titleScrollView.getLeft();
                int containerRight = titleScrollView.getRight();

                AppLog.debug(TAG, "run: containerLeft = " + containerLeft);
                AppLog.debug(TAG, "run: containerRight = " + containerRight);

                int targetLeft = headerColumns.get(3).getLeft();
                int targetRight = headerColumns.get(3).getRight();

                AppLog.debug(TAG, "run: targetLeft = " + targetLeft);
                AppLog.debug(TAG, "run: targetRight = " + targetRight);

                int beginLeft = (targetRight - targetLeft) / 2 + targetLeft;
                AppLog.debug(TAG, "run: beginLeft = " + beginLeft);

                int endLeft = (containerRight - containerLeft) / 2;
                AppLog.debug(TAG, "run: endLeft = " + endLeft);
                // Column centre minus half the strip width: column at 300–500 has centre 400,
                // strip 0–720 gives half 360, so scrollX is 40.
                final int scrollX = beginLeft - endLeft;

                view.smoothScrollTo(scrollX, 0);
                // Sets the offset outright as well as animating toward it, so getScrollX() already
                // reports the target when other rows sync to the header.
                view.setScrollX(scrollX);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downX = lastX = downX;
                downY = lastY = downY;
                dragFlag = true;
                AppLog.debug(TAG, "onInterceptTouchEvent: xDown = " + downX);
                AppLog.debug(TAG, "onInterceptTouchEvent: yDown = " + downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                AppLog.debug(TAG, "onInterceptTouchEvent: curX = " + currentX);
                AppLog.debug(TAG, "onInterceptTouchEvent: curY = " + currentY);
                // Horizontal enough when the vertical travel is under twice the horizontal, or
                // under 8 px: moving 10 px across and 15 px down gives 1.5, which counts.
                boolean flag = Math.abs(currentY - downY) / Math.abs(currentX - downX) < 2 || Math.abs(currentY - downY) < 8;
                int direction;
                // Finger moving left means content should scroll right, checked with positive
                // direction 1; otherwise -1.
                if (currentX - lastX < 0) {
                    direction = 1;
                } else {
                    direction = -1;
                }
                lastX = currentX;
                lastY = currentY;
                if (flag) {
                    AppLog.debug(TAG, "onInterceptTouchEvent: flag = true");
                    dragFlag = true;
                    // Keeps the parent from stealing a horizontal drag while the source scroller
                    // can still move that way; at its edge the parent is allowed to intercept
                    // again.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (scrollView != null && scrollView.canScrollHorizontally(direction)) {
                        return super.onInterceptTouchEvent(event);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onInterceptTouchEvent(event);
                }
                // falls through
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragFlag = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Example: a page of 7 rows hides the footer; a page of 10 or more keeps it for another load.
     */
    private void setShowLoadMore(int size) {
        if (size < MIN_PAGE_SIZE) {
            adapter.setHasFooter(false);
        } else {
            adapter.setHasFooter(true);
        }
    }

    /**
     * Builds the adapter once, copying the listeners stored so far; listeners set after this point
     * don't reach the adapter.
     */
    private void initAdapter(DMRfundList data) {
        adapter = new Adapter2(getContext(), data.getData());
        adapter.setListView(this);
        adapter.setHasFooter(false);
        adapter.setItemClickListener(itemClickListener);
        adapter.setReloadListener(reloadListener);
        // Decides the footer from the first page's size before the adapter is attached, so the
        // first layout already has the right item count.
        setShowLoadMore(data.getData().size());
        recyclerView.setAdapter(adapter);
        firstShow = false;
    }

    /**
     * Replaces the rows in place on later calls and resets the footer to its loading spinner,
     * keeping the scroll position.
     */
    public void setData(DMRfundList data) {
        if (adapter == null) {
            initAdapter(data);
        } else {
            // The adapter holds the very list it was first given, so clearing it also empties that
            // first data object's list.
            adapter.items.clear();
            adapter.items.addAll(data.getData());
            adapter.setFooterState(Adapter2.FOOTER_LOADING);
            setShowLoadMore(data.getData().size());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a page after the current rows; needs setData to have created the adapter. Example: 20
     * rows plus 10 more inserts positions 20–29 and the footer moves to 30.
     */
    public void appendData(DMRfundList data) {
        int size = adapter.items.size();
        int moreSize = data.getData().size();
        AppLog.debug(TAG, "addData: ori size = " + size);
        AppLog.debug(TAG, "addData: more size = " + moreSize);
        if (moreSize == 0) {
            // no data
            AppLog.debug(TAG, "addData: 1");
            adapter.setHasFooter(false);
            // Position size was the footer, which the false flag has just taken out of
            // getItemCount.
            adapter.notifyItemRemoved(size);
        } else {
            AppLog.debug(TAG, "addData: 3");
            // The footer stays after a non-empty page even if it is shorter than MIN_PAGE_SIZE, so
            // only an empty page stops further loading.
            adapter.setHasFooter(true);
            adapter.items.addAll(data.getData());
            adapter.notifyItemRangeInserted(size, moreSize);
        }
    }

    public void setOnItemClickListener(Adapter2.ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnReloadClickListener(Adapter2.ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnSortListener(SortListener listener) {
        sortListener = listener;
    }

    /**
     * Header tap: updates the states, restyles the headers at once, then reports the sort shortly
     * after.
     */
    @Override
    public void onClick(View v) {
        final int columnId = v.getId();
        cycleSortState(columnId);
        refreshColumnStyles();
        if (sortListener != null) {
            // The 200 ms delay lets the new header style draw before the listener starts its work.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes the key's index within the id-sorted SparseArray and true when the
                    // column is now STATE_DOWN.
                    sortListener.onSort(columnStates.indexOfKey(columnId), 1 == columnStates.get(columnId));
                }
            }, 200);
        }
    }

    private void cycleSortState(int columnId) {
        // NONE and UP both go to DOWN, DOWN goes to UP, so a column cycles DOWN, UP, DOWN and
        // never returns to NONE by tapping.
        switch (columnStates.get(columnId)) {
            case STATE_NONE:
                columnStates.put(columnId, STATE_DOWN);
                break;
            case STATE_DOWN:
                columnStates.put(columnId, STATE_UP);
                break;
            case STATE_UP:
                columnStates.put(columnId, STATE_DOWN);
                break;
        }
        // Only one column is sorted at a time: every other header is reset to STATE_NONE.
        for (int i = 0; i < HEADER_COLUMN_IDS.length; i++) {
            if (columnId != HEADER_COLUMN_IDS[i]) {
                columnStates.put(HEADER_COLUMN_IDS[i], STATE_NONE);
            }
        }
    }

    /**
     * Child 0 of each header must be its TextView and child 1 its arrow ImageView; an unsorted
     * column takes the neutral colour, a sorted one the highlight colour with an up or down arrow.
     */
    private void refreshColumnStyles() {
        for (LinearLayout columnHeader : headerColumns) {
            int state = columnStates.get(columnHeader.getId());
            TextView header = (TextView) columnHeader.getChildAt(0);
            ImageView tag = (ImageView) columnHeader.getChildAt(1);
            switch (state) {
                case STATE_NONE:
                    header.setTextColor(getContext().getResources().getColor(R.color.fund_perf_rank_txt1));
                    if (tag != null) {
                        tag.setImageResource(R.drawable.list_filter_active_default);
                    }
                    break;
                case STATE_DOWN:
                    header.setTextColor(getContext().getResources().getColor(R.color.fund_perf_rank_txt3));
                    if (tag != null) {
                        tag.setImageResource(R.drawable.list_filter_active_down);
                    }
                    break;
                case STATE_UP:
                    header.setTextColor(getContext().getResources().getColor(R.color.fund_perf_rank_txt3));
                    if (tag != null) {
                        tag.setImageResource(R.drawable.list_filter_active_up);
                    }
                    break;
            }
        }
    }

    /**
     * Empties the rows and drops the footer, since setShowLoadMore(0) is below MIN_PAGE_SIZE; does
     * nothing before the adapter exists.
     */
    public void clearData() {
        if (adapter != null) {
            adapter.items.clear();
            setShowLoadMore(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the header strip is reset; row scrollers keep their offsets until they are next synced.
     */
    public void resetTitleScroll() {
        titleScrollView.setScrollX(0);
    }

    /**
     * Same replacement as setData but also jumps back to the first row; needs the adapter to exist
     * already.
     */
    public void refreshData(DMRfundList data) {
        adapter.items.clear();
        adapter.items.addAll(data.getData());
        adapter.setFooterState(Adapter2.FOOTER_LOADING);
        setShowLoadMore(data.getData().size());
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    /**
     * Like setData, but returns to the top when replacing rows in an existing adapter.
     */
    public void setDataAndScrollToTop(DMRfundList data) {
        if (adapter == null) {
            initAdapter(data);
        } else {
            adapter.items.clear();
            adapter.items.addAll(data.getData());
            adapter.setFooterState(Adapter2.FOOTER_LOADING);
            setShowLoadMore(data.getData().size());
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    // switches the footer from loading to the reload button
    public void showReloadFooter() {
        // Only a loading footer is switched, and the last position is redrawn because the footer
        // is last whenever it is shown.
        if (adapter.getFooterState() == Adapter2.FOOTER_LOADING) {
            adapter.setFooterState(Adapter2.FOOTER_RELOAD);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    /**
     * column is the index passed by onClick; desc is true for STATE_DOWN.
     */
    public interface SortListener {
        public void onSort(int column, boolean desc);
    }

    /**
     * Called when the list is scrolled down to its last position with a footer that is not in
     * reload mode.
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    /**
     * Binds fund rows plus an optional trailing footer and keeps the holders whose scrollers
     * onScrollChanged must move.
     */
    public static class Adapter2 extends RecyclerView.Adapter {

        /**
         * View types; only TYPE_ITEM and TYPE_FOOTER are returned by getItemViewType.
         */
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_FOOTER = 1;
        public static final int TYPE_LOADING = 2;

        /**
         * Footer display modes: a spinning loader, or a reload button after a failed load.
         */
        private static final int FOOTER_LOADING = 0;
        private static final int FOOTER_RELOAD = 1;

        private FixedHeaderAndColumnListView listView;

        private ItemClickListener itemClickListener;
        private ReloadListener reloadListener;

        /**
         * Whether one extra footer position follows the rows in getItemCount.
         */
        private boolean hasFooter;

        /**
         * Holders that may be on screen: added on creation of item rows, on attach and on recycle,
         * removed on detach; duplicates are avoided by contains checks.
         */
        private ArrayList<RecyclerViewHolder> holders = new ArrayList<RecyclerViewHolder>();
        private int footerState;

        private boolean enabled = true;

        DisplayMetrics displayMetrics = new DisplayMetrics();

        /**
         * Percentages use two decimal places and net values four, e.g. 1.5 becomes "1.50" and
         * "1.5000".
         */
        DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
        DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");

        private final static String TAG = "FJR";

        public interface ItemClickListener {
            void onItemClick(View view, String productId, boolean strategyFund);
        }

        public interface ItemPositionListener {
            void onItemPosition(View view, int pos);
        }

        public interface ReloadListener {
            void onReload();
        }

        /**
         * The rows shown; the outer view edits this list directly and then notifies the adapter.
         */
        protected final List<DMRfundList.DMFundinfo> items;

        protected final Context context;

        protected LayoutInflater inflater;

        private Animation rotateAnimation;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RecyclerViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            onHolderAttached((RecyclerViewHolder) holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            onHolderDetached((RecyclerViewHolder) holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            onHolderRecycled((RecyclerViewHolder) holder);
        }

        public Adapter2(Context context, List<DMRfundList.DMFundinfo> items) {
            // With stable ids on, getItemId must give each position a distinct id: row positions
            // themselves, and -1 for the footer.
            this.setHasStableIds(true);
            // A null list becomes an empty one, so items is never null and size checks work on an
            // empty adapter.
            this.items = items == null ? new ArrayList<DMRfundList.DMFundinfo>() : items;
            this.context = context;
            inflater = LayoutInflater.from(context);
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // One animation instance is shared by whichever footer is attached.
            rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.rotate_infinite);
        }

        public void setListView(FixedHeaderAndColumnListView listView) {
            this.listView = listView;
        }

        public void setHasFooter(boolean hasFooter) {
            this.hasFooter = hasFooter;
        }

        public ArrayList<RecyclerViewHolder> getHolders() {
            return holders;
        }

        public boolean hasFooter() {
            return hasFooter;
        }

        public void setFooterState(int state) {
            footerState = state;
        }

        public int getFooterState() {
            return footerState;
        }

        /**
         * Creates the holder from the layout for its type and wires clicks once; each click looks
         * up the row by its current layout position, so a recycled holder reports the row it now
         * shows.
         */
        public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
            final RecyclerViewHolder holder = new RecyclerViewHolder(context, inflater.inflate(getLayoutForType(viewType), parent, false));
            if (viewType == TYPE_ITEM) {
                // record
                holders.add(holder);
                // set listener
                final LinearLayout listName = (LinearLayout) holder.itemView.findViewById(R.id.ll_column);
                // Click listeners are wired only if the item listener was already set when the
                // holder is built, and only on layouts that contain ll_column.
                if (itemClickListener != null && listName != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Adapter2.this.itemClickListener.onItemClick(holder.itemView, items.get(holder.getLayoutPosition()).getCode(), items.get(holder.getLayoutPosition()).getStrategyFund());
                        }
                    });
                    listName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Adapter2.this.itemClickListener.onItemClick(listName, items.get(holder.getLayoutPosition()).getCode(), items.get(holder.getLayoutPosition()).getStrategyFund());
                        }
                    });
                }

            } else {
                // Footer tap shows the spinner again at once, then calls the reload listener 800
                // ms later.
                if (reloadListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            setFooterState(Adapter2.FOOTER_LOADING);
                            notifyItemChanged(getItemCount() - 1);
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Adapter2.this.reloadListener.onReload();
                                }
                            }, 800);
                        }
                    });
                }
            }
            return holder;
        }

        /**
         * Chooses by position: the index equal to items.size() is the footer, any lower one is a
         * row.
         */
        public void bindHolder(RecyclerViewHolder holder, int position) {
            AppLog.debug(TAG, "onBindViewHolder: ");
            if (getItemViewType(position) == Adapter2.TYPE_ITEM) {
                DMRfundList.DMFundinfo item = items.get(position);
                bindItem(holder, position, item);
            } else {
                bindFooter(holder);
            }
        }

        /**
         * Only position items.size() is the footer, so this holds only while hasFooter is true;
         * otherwise that position is never asked for.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == items.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        /**
         * Any other footerState value leaves both views as they were.
         */
        private void bindFooter(RecyclerViewHolder holder) {
            // In FOOTER_LOADING the spinner shows and the reload button is hidden.
            if (footerState == FOOTER_LOADING) {
                holder.getView(R.id.btn_reload).setVisibility(INVISIBLE);
                holder.getView(R.id.ll_loading_container).setVisibility(VISIBLE);
            } else if (Adapter2.FOOTER_RELOAD == footerState) {
                holder.getView(R.id.btn_reload).setVisibility(VISIBLE);
                holder.getView(R.id.ll_loading_container).setVisibility(INVISIBLE);
            }
        }

        /**
         * Recycled holders are recorded again so they are moved by onScrollChanged if reused.
         */
        public void onHolderRecycled(RecyclerViewHolder holder) {
            AppLog.debug(TAG, "onViewRecycled: invoke");
            if (!holders.contains(holder)) {
                holders.add(holder);
            }
        }

        /**
         * A holder seen for the first time is recorded and its scroller aligned with the header;
         * an attached footer starts its spinning logo.
         */
        public void onHolderAttached(RecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            AppLog.debug(TAG, "onViewAttachedToWindow: ------------------------------------------" + "size = " + holders.size());
            if (!holders.contains(holder)) {
                // first time there is no holders so record
                holders.add(holder);
                // register for scrolling
                CHScrollView scrollView = (CHScrollView) holder.getView(R.id.item_scroll);
                if (scrollView != null) {
                    listView.syncScrollView(scrollView);
                }
            }
            if (Adapter2.TYPE_FOOTER == holder.getItemViewType()) {
                // loading
                holder.getView(R.id.garvifen_logo_image).startAnimation(rotateAnimation);
            }
        }

        /**
         * Detached holders leave the list so offscreen rows aren't scrolled, and the footer's
         * animation is stopped.
         */
        public void onHolderDetached(RecyclerViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            AppLog.debug(TAG, "onViewDetachedFromWindow: ");
            if (holders.contains(holder)) {
                holders.remove(holder);
            }
            if (Adapter2.TYPE_FOOTER == holder.getItemViewType()) {
                holder.getView(R.id.garvifen_logo_image).clearAnimation();
            }
        }

        /**
         * Any type other than TYPE_ITEM gets the footer layout.
         */
        public int getLayoutForType(int type) {
            return type == TYPE_ITEM ? R.layout.item_fund_lv : R.layout.item_fund_lv_footer;
        }

        /**
         * Example: 25 rows with a footer give 26 positions, the footer at 25.
         */
        @Override
        public int getItemCount() {
            return hasFooter ? items.size() + 1 : items.size();
        }

        /**
         * Edits the list and notifies together, keeping positions and the RecyclerView in step.
         */
        public void insertItem(int position, DMRfundList.DMFundinfo item) {
            items.add(position, item);
            notifyItemInserted(position);
        }

        public void removeItem(int position) {
            items.remove(position);
            notifyItemRemoved(position);
        }

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        public void setReloadListener(ReloadListener reloadListener) {
            this.reloadListener = reloadListener;
        }

        /**
         * Fills one row: name, either the strategy tag or the code, a four-decimal net value, five
         * coloured percentages, and finally aligns the row's scroller with the header.
         */
        public void bindItem(RecyclerViewHolder holder, int position, DMRfundList.DMFundinfo item) {
            holder.getTextView(R.id.item_title).setText(item.getName());
            // A strategy fund shows the type tag in place of its code unless the list has turned
            // the tag off.
            if (item.getStrategyFund() && listView.showStrategyTag) {
                holder.getTextView(R.id.item_type).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.item_code).setVisibility(View.GONE);
            } else {
                holder.getTextView(R.id.item_type).setVisibility(View.GONE);
                holder.getTextView(R.id.item_code).setVisibility(View.VISIBLE);

                holder.getTextView(R.id.item_code).setText(item.getCode());
            }
            formatNetValue(holder.getTextView(R.id.item_data1), item.getNetValue());
            setPercentText(holder.getTextView(R.id.item_data2), item.getDailyIncrease());
            setPercentText(holder.getTextView(R.id.item_data3), item.getMonthlyIncrease());
            setPercentText(holder.getTextView(R.id.item_data4), item.getSixMonthsIncrease());
            setPercentText(holder.getTextView(R.id.item_data5), item.getYearlyIncrease());
            setPercentText(holder.getTextView(R.id.item_data6), item.getTotalIncrease());

            // Rebinding a recycled row may leave a stale offset, so the scroller is linked to this
            // list and re-aligned on each bind.
            if (listView != null) {
                CHScrollView scrollView = (CHScrollView) holder.getView(R.id.item_scroll);
                if (scrollView != null) {
                    scrollView.setFixedHeaderAndColumnListView(listView);
                    listView.syncScrollView(scrollView);
                }
            }
        }

        /**
         * The footer gets -1 so it never shares an id with a row position.
         */
        @Override
        public long getItemId(int position) {
            if (position == items.size()) {
                return -1;
            }
            return position;
        }

        /**
         * A missing value shows "--"; otherwise four decimals, e.g. 1.2345 as "1.2345".
         */
        private void formatNetValue(TextView textView, Float value) {
            if (value == null) {
                textView.setText("--");
            } else {
                textView.setText(fourDecimalFormat.format(value));
            }
        }

        /**
         * Null shows "--" in the neutral colour; negatives use txt4 colour, e.g. -1.234 as
         * "-1.23%".
         */
        private void setPercentText(TextView textView, Float value) {
            if (value == null) {
                textView.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt0));
                textView.setText("--");
            } else if (value < 0) {
                textView.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt4));
                textView.setText(twoDecimalFormat.format(value) + "%");
            } else {
                // Exactly zero shows "0.00%" in the neutral colour with no sign.
                if (value == 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt0));
                    textView.setText(twoDecimalFormat.format(value) + "%");
                } else {
                    // Positive values get the red colour and an explicit plus sign, e.g. 2.5 as
                    // "+2.50%".
                    textView.setTextColor(context.getResources().getColor(R.color.fund_list_red));
                    textView.setText("+" + twoDecimalFormat.format(value) + "%");
                }
            }
        }
    }
}
