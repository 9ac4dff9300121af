/*
 * Drives a paged list in a RecyclerView: items of type T come first, and an optional footer row
 * sits at position items.size(). The constructor gives the RecyclerView a LinearLayoutManager and
 * a scroll listener. Scrolling down to the last row calls the load-more listener once while the
 * footer is loading, and loadingMore blocks further calls until appendItems or setFooterState.
 * footerState decides whether the footer row exists and whether it shows the loading views or the
 * reload button; attach and detach start and stop the footer's frame animation. Subclasses supply
 * the item layout and bind each item.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerRecyclerAdapter<T> extends RecyclerView.Adapter {
    public static final int STATE_NONE = 0;         // hide footer
    public static final int STATE_LOADING = 1;      // show loading
    public static final int STATE_ERROR = 2;        // show retry text
    private static final int FOOTER_LAYOUT_ID = R.layout.gua_ins_item_fund_lv_footer;     // layout for footer

    private static final int VIEW_TYPE_FOOTER = -1;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int LOAD_MORE_DELAY_MS = 500;
    private static final int DEFAULT_OFFSET = 0;
    /**
     * The caller's list is used as is, not copied; a null argument becomes an empty list, so items
     * is never null.
     */
    protected final List<T> items;
    protected final Context context;
    protected LayoutInflater inflater;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BasePagerRecyclerAdapter.OnItemClickListener itemClickListener;
    private BasePagerRecyclerAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * One of the STATE_ constants; any value other than STATE_NONE adds a footer row at
     * items.size().
     */
    private int footerState;
    private Animation rotateAnimation;
    /**
     * True from a load-more request until appendItems or setFooterState; while it is set, scrolls
     * and footer taps start no new load.
     */
    private boolean loadingMore;

    /**
     * binding view
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds only RecyclerViewHolder instances.
        bindViewHolder((RecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        startLoadingAnimation((RecyclerViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        stopLoadingAnimation((RecyclerViewHolder) holder);
    }

    /**
     * Also clears loadingMore so another load can be requested. It notifies the footer slot at
     * items.size(): inserted, changed (even when the state is unchanged) or removed.
     */
    public void setFooterState(int state) {
        int oldState = this.footerState;
        this.footerState = state;
        this.loadingMore = false;
        if (footerState == STATE_NONE) {
            if (oldState != STATE_NONE) notifyItemRemoved(items.size());
        } else if (oldState == STATE_NONE) {
            notifyItemInserted(items.size());
        } else {
            notifyItemChanged(items.size());
        }
    }

    /**
     * Unlike setFooterState, it does nothing when the state is unchanged and leaves loadingMore as
     * it is.
     */
    public void updateFooterState(int newState) {
        if (this.footerState == newState) return;
        if (newState == STATE_NONE) {
            notifyItemRemoved(items.size());
        } else if (this.footerState == STATE_NONE) {
            notifyItemInserted(items.size());
        } else {
            notifyItemChanged(items.size());
        }
        this.footerState = newState;
    }

    private void requestLoadMore() {
        if (!loadingMore && loadMoreListener != null) {
            // Only a loading footer triggers a scroll load; in STATE_ERROR or STATE_NONE the
            // scroll asks for nothing.
            if (footerState != BasePagerRecyclerAdapter.STATE_LOADING) {
                return;
            }
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public BasePagerRecyclerAdapter(Context context, RecyclerView rv, List<T> items) {
        this.items = (items == null) ? new ArrayList<T>() : items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = rv;
        this.layoutManager = new LinearLayoutManager(context);
        // The adapter owns this layout manager, which the scroll listener below queries.
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on downward scrolls that show the final row: with 20 items and a footer
                // the count is 21, and position 20 must be visible.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    AppLog.debug("BasePagerRvAdapter", "invoke");
                    requestLoadMore();
                }
            }
        });
        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.rotate_infinite);
    }

    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        AppLog.debug("FJR", "view type = " + viewType);
        final RecyclerViewHolder holder;
        if (viewType != VIEW_TYPE_FOOTER) {
            holder = new RecyclerViewHolder(context, inflater.inflate(getItemLayoutId(), parent, false));
            // Listeners are attached when a holder is created, so setOnItemClickListener and
            // setOnLoadMoreListener must be called before holders exist to take effect.
            if (itemClickListener != null) {
                final RecyclerViewHolder itemHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition is read at click time, so the reported position
                        // follows later inserts and removals.
                        itemClickListener.onItemClick(itemHolder.itemView, itemHolder.getLayoutPosition());
                    }
                });
            }
        } else {
            holder = new RecyclerViewHolder(context, inflater.inflate(FOOTER_LAYOUT_ID, parent, false));
            if (loadMoreListener != null) {
                final RecyclerViewHolder footerHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignored while a load is pending; otherwise it marks the footer
                                // loading, redraws the last row and calls onLoadMore after
                                // LOAD_MORE_DELAY_MS.
                                if (!loadingMore) {
                                    loadingMore = true;
                                    footerState = STATE_LOADING;
                                    notifyItemChanged(getItemCount() - 1);
                                    v.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadMoreListener.onLoadMore();
                                        }
                                    }, LOAD_MORE_DELAY_MS);
                                }
                            }
                        });
                    }
                });
            }
        }
        return holder;
    }

    public void bindViewHolder(RecyclerViewHolder holder, int position) {
        // Position items.size() is the footer; every other position indexes items.
        if (position != items.size()) {
            bindItem(holder, position, items.get(position));
        } else {
            updateFooter(holder);
        }

    }

    private void updateFooter(RecyclerViewHolder holder) {
        // STATE_NONE changes nothing here, since no footer row exists in that state.
        if (BasePagerRecyclerAdapter.STATE_LOADING == footerState) {
            holder.getView(R.id.btn_reload).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_loading_container).setVisibility(View.VISIBLE);
        } else if (BasePagerRecyclerAdapter.STATE_ERROR == footerState) {
            holder.getView(R.id.btn_reload).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_loading_container).setVisibility(View.INVISIBLE);
        }
    }

    public T getItem(int position) {
        // Positions are item indexes, so the footer position items.size() throws.
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    /**
     * Get the number of {@link RecyclerView} items.
     *
     * @return the number of {@link RecyclerView} items
     */
    @Override
    public int getItemCount() {
        // For example, 20 items with a loading or error footer count as 21.
        return footerState == STATE_NONE ? items.size() : items.size() + 1;
    }


    /**
     * 开始footer中的加载动画
     */
    public void startLoadingAnimation(RecyclerViewHolder holder) {

        super.onViewAttachedToWindow((RecyclerView.ViewHolder) holder);
        if (VIEW_TYPE_FOOTER == holder.getItemViewType()) {
            // The footer's logo image must hold an AnimationDrawable or nothing, because of this
            // cast.
            AnimationDrawable drawable = (AnimationDrawable) holder.getImageView(R.id.garvifen_logo_image).getDrawable();
            if (drawable != null)
                drawable.start();
        }
    }

    /**
     * 停止footer中的加载动画
     */
    public void stopLoadingAnimation(RecyclerViewHolder holder) {

        super.onViewDetachedFromWindow((RecyclerView.ViewHolder) holder);
        // Stops the footer's animation when it leaves the screen, under the same AnimationDrawable
        // rule as on attach.
        if (VIEW_TYPE_FOOTER == holder.getItemViewType()) {
            AnimationDrawable drawable = (AnimationDrawable) holder.getImageView(R.id.garvifen_logo_image).getDrawable();
            if (drawable != null)
                drawable.stop();
        }
    }

    public abstract int getItemLayoutId();

    public abstract void bindItem(RecyclerViewHolder holder, int position, T item);

    /**
     * 追加 更多 item 到
     * {@link com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter#items}
     *
     * @param itemsToAppend 被添加的item
     * @param hasMore       是否还有更多，为false则隐藏footer
     */
    public void appendItems(List<T> itemsToAppend, boolean hasMore) {
        // Clears loadingMore and inserts at the old end. For example, 20 items plus 10 notifies
        // positions 20 to 29, and the footer moves to 30. With hasMore false, the footer is
        // removed. A null list adds nothing.
        loadingMore = false;
        int oriSize = items.size();
        int morSize = itemsToAppend == null ? 0 : itemsToAppend.size();
        AppLog.debug("FJR", "ori size = " + oriSize);
        AppLog.debug("FJR", "mor size = " + morSize);
        if (morSize > 0) items.addAll(itemsToAppend);
        notifyItemRangeInserted(oriSize, morSize);
        if (!hasMore) {
            setFooterState(STATE_NONE);
        }
    }

    public void replaceItems(List<T> itemsToReplace, boolean hasMore) {
        // A null list keeps the current items but still sets the footer; nothing here clears
        // loadingMore.
        if (itemsToReplace != null) {
            items.clear();
            items.addAll(itemsToReplace);
            notifyDataSetChanged();
        }
        if(hasMore){
            // A loading footer lets the next scroll to the bottom request more.
            updateFooterState(STATE_LOADING);
        } else {
            updateFooterState(STATE_NONE);
        }
    }

    public void insertItem(int position, T item) {
        // Positions index items only, so the footer shifts along; an index outside the list throws
        // IndexOutOfBoundsException.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(BasePagerRecyclerAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLoadMoreListener(BasePagerRecyclerAdapter.OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface ConditionChecker {

        boolean check();

    }


    public interface OnItemClickListener {

        void onItemClick(View v, int position);

    }

    public interface OnItemLongClickListener {

        void onItemLongClick(View v, int position);

    }

    /**
     * Called from the bottom-scroll check and from footer taps; another load is allowed only after
     * appendItems or setFooterState runs.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
