/*
 * Adapter for editing a watchlist, showing each bean's name, symbol and market with a watch
 * toggle, a move-to-top button and a drag handle. Pressing the handle starts a drag through the
 * supplied ItemDragCallback. The drag machinery then calls onItemMove to swap entries or
 * onItemDismiss to delete one, and the holder's onItemSelected and onItemClear tint the row while
 * it is held. The move-to-top button moves the item to index 0, refreshes the whole list, shows a
 * toast and logs an analytics event with the symbol. Watch toggles go to a
 * WatchStatusChangeListener built with this adapter and the row's bean.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.domain.model.OptionalBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.helper.ItemDragCallback;
import com.garvifen.phoenix.helper.ItemTouchAdapter;
import com.garvifen.phoenix.helper.ItemTouchViewHolder;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.widgets.WatchView2;

import java.util.Collections;

public class EditOptionalListAdapter extends BaseAdapter<RecyclerView.ViewHolder, OptionalBean> implements
        ItemTouchAdapter {
    OnDataChangedListener listener;
    /**
     * Needed to start a drag from the handle's touch listener rather than by long-pressing the
     * row.
     */
    private final ItemDragCallback dragCallback;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public EditOptionalListAdapter(Context context, ItemDragCallback dragCallback) {
        this.dragCallback = dragCallback;
        this.context = context;
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflateItem(parent, R.layout.stock_list_item_edit_optional));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Uses the bind-time position. Listeners below that run later read the holder's current
        // position instead.
        OptionalBean optionalBean = this.items.get(position);
        viewHolder.nameText.setText(optionalBean.getNameCn());
        viewHolder.symbolText.setText(optionalBean.getSymbol());
        viewHolder.countryText.setText(optionalBean.getMarket());
        // The first row is already at the top, so its move-to-top button is disabled. Every other
        // row enables it again, because recycled holders keep the earlier state.
        if (position == 0) {

            viewHolder.firstImage.setEnabled(false);
        } else {
            viewHolder.firstImage.setEnabled(true);
        }
        viewHolder.handleImage
                .setOnTouchListener((v, event) -> onTouch(holder, v, event));
        // The position is read at click time because drags move rows without rebinding: a row
        // bound at 3 may sit at 2 after one swap. The captured bean is used only for the analytics
        // symbol.
        viewHolder.firstImage.setOnClickListener(v -> moveToTop(holder.getAdapterPosition(), optionalBean, v));
        if (optionalBean.isCheck()) {
            viewHolder.watchView.setCurrentWatchStatus(WatchView2.WatchStatus.WATCH);
            optionalBean.setIsCheck(true);
        } else {
            viewHolder.watchView.setCurrentWatchStatus(WatchView2.WatchStatus.UNWATCH);
            optionalBean.setIsCheck(false);
        }

        // A new listener on every bind replaces the one from the holder's previous item, so a
        // recycled row cannot toggle an old bean.
        viewHolder.watchView.setOnCheckedChangeListener(new WatchStatusChangeListener(this, optionalBean));
    }

    private boolean onTouch(RecyclerView.ViewHolder holder, View v, MotionEvent event) {
        // Only the initial press starts the drag. Returning false leaves the event to the handle's
        // normal handling.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            dragCallback.onStartDrag(holder);
        }
        return false;
    }

    private void moveToTop(int position, OptionalBean optionalBean, View v) {
        // NO_POSITION means the row is being removed or layout is pending, so there is no valid
        // index to move.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        OptionalBean obj = items.get(position);
        items.remove(position);
        items.add(0, obj);
        // A full refresh is used rather than one move notification so every shifted row rebinds.
        // Moving index 4 to the top shifts rows 0 to 3 down by one, and the old first row gets its
        // button enabled.
        notifyDataSetChanged();
        Toast.makeText(context, R.string.stock_edit_optional_first, Toast.LENGTH_SHORT).show();
        AnalyticsTracker.trackEventWithValue(context, "watchlist_edit_top_click", optionalBean.getSymbol());
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry directly and sends a single-row notification, so notifyOnChange has no
        // effect here.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The list is changed before the notification so rebinding reads the new order.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public final TextView nameText;
        public final TextView symbolText;
        public final WatchView2 watchView;
        public final ImageView firstImage;
        public final ImageView handleImage;
        public final TextView countryText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_cn);
            symbolText = (TextView) itemView.findViewById(R.id.symbol);
            watchView = (WatchView2) itemView.findViewById(R.id.check);
            firstImage = (ImageView) itemView.findViewById(R.id.first);
            handleImage = (ImageView) itemView.findViewById(R.id.handle);
            countryText = (TextView) itemView.findViewById(R.id.country);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Color value 0 is fully transparent, which removes the gray tint set while the row
            // was selected.
            itemView.setBackgroundColor(0);
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

}
