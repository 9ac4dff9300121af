/*
 * Backs an editable watchlist whose rows can be dragged by a handle, swiped away, moved to the
 * top, or toggled between watched and unwatched. Drags and swipes arrive through the
 * ItemTouchListener methods, which change items in place and send the matching targeted notify.
 * Move-to-top instead refreshes the whole list. A drag starts when DragTouchListener on the handle
 * calls startDragOnTouch, which passes the holder to the OnStartDragListener given at
 * construction. Watch toggles write into the bean and report through the listener set by
 * setItemClickListener.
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
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.helper.ItemTouchListener;
import com.garvifen.phoenix.helper.ItemTouchViewHolder;
import com.garvifen.phoenix.helper.OnStartDragListener;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.widgets.WatchView2;

import java.util.Collections;

public class OptionalStockAdapter extends BaseListAdapter<RecyclerView.ViewHolder, OptionalBean> implements ItemTouchListener {

    /**
     * Holds the six row views. onItemSelected shades the row light gray, and onItemClear resets it
     * to color 0, which is fully transparent.
     */
    public static class OptionalViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public final TextView nameView;
        public final TextView symbolView;
        public final WatchView2 watchView;
        public final ImageView firstView;
        public final ImageView handleView;
        public final TextView countryView;

        public OptionalViewHolder (View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name_cn);
            symbolView = (TextView) view.findViewById(R.id.symbol);
            watchView = (WatchView2) view.findViewById(R.id.check);
            firstView = (ImageView) view.findViewById(R.id.first);
            handleView = (ImageView) view.findViewById(R.id.handle);
            countryView = (TextView) view.findViewById(R.id.country);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    private final OnStartDragListener dragCallback;
    private Context context;

    public OptionalStockAdapter (Context context, OnStartDragListener dragCallback) {
        this.dragCallback = dragCallback;
        this.context = context;
    }

    /**
     * position is the holder's current adapter position; NO_POSITION means the holder has no valid
     * position, and nothing moves. Example: moving index 3 of [A,B,C,D] gives [D,A,B,C]. Every
     * row's index shifts and the top row's button state changes, hence the full data-set refresh.
     */
    void moveToTop(int position, OptionalBean bean, View v) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        OptionalBean moved = items.get(position);
        items.remove(position);
        items.add(0,moved);
        notifyDataSetChanged();
        Toast.makeText(context, R.string.stock_edit_optional_first, Toast.LENGTH_SHORT).show();
        Analytics.onEvent(context,"watchlist_edit_top_click", bean.getSymbol());
    }


    boolean startDragOnTouch(RecyclerView.ViewHolder holder, View v, MotionEvent event) {
        // Only ACTION_DOWN starts a drag, so it begins on first contact with the handle.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            dragCallback.onStartDrag(holder);
        }
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public OptionalViewHolder createHolder(ViewGroup parent, int viewType) {
        final View v = inflateItem(parent, R.layout.stock_list_item_edit_optional);
        return new OptionalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final OptionalViewHolder viewHolder = (OptionalViewHolder)holder;


        final OptionalBean bean = items.get(position);

        viewHolder.nameView.setText(bean.getNameCn());
        viewHolder.symbolView.setText(bean.getSymbol());
        viewHolder.countryView.setText(bean.getMarket());

        // Row 0 is already on top, so its move-to-top button is disabled. Other rows enable it
        // explicitly because holders are recycled between positions.
        if (position == 0) {
            viewHolder.firstView.setEnabled(false);
        } else {
            viewHolder.firstView.setEnabled(true);
        }

        // Listeners are replaced on every bind because a recycled holder may now show a different
        // bean.
        viewHolder.handleView.setOnTouchListener(DragTouchListener.create(this, holder));
        viewHolder.firstView.setOnClickListener(OptionalTopClickListener.create(this, holder, bean));

        // The watch view state is set on every bind, since a recycled holder may still show
        // another bean's state.
        if (bean.isCheck()) {
            viewHolder.watchView.setCurrentWatchStatus(WatchView2.WatchView2Status.WATCH);
            bean.setIsCheck(true);
        } else {
            viewHolder.watchView.setCurrentWatchStatus(WatchView2.WatchView2Status.UNWATCH);
            bean.setIsCheck(false);
        }

        // Toggling updates the bean in place and calls changeListener without a null check.
        // setItemClickListener must run before the user can toggle.
        viewHolder.watchView.setOnCheckedChangeListener(new WatchView2.WatchView2Listener() {
            @Override
            public void onWatch() {
                bean.setIsCheck(true);
                changeListener.onChanged();
            }

            @Override
            public void onUnwatch() {
                bean.setIsCheck(false);
                changeListener.onChanged();
            }
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in place; for example, moving 1 to 2 in [A,B,C] gives [A,C,B].
        // Returning true reports the move as accepted.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Set by setItemClickListener despite that name; it receives watch toggles only, not clicks.
     */
    private OnOptionalChangeListener changeListener;

    public void setItemClickListener(OnOptionalChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Takes no arguments, so it signals only that some bean's watch flag changed.
     */
    public interface OnOptionalChangeListener {
        void onChanged();
    }
}
