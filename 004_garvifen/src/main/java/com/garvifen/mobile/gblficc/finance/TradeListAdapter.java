/*
 * Binds trade rows whose labels and values depend on the list type given at construction. For type
 * 1 it keeps one countdown timer per item in a map keyed by that item, started whenever items are
 * added or replaced. bindItem looks up the item's timer and attaches it to the row's text views
 * through weak references, after unbindTimers has detached any timer from the recycled row. Each
 * timer ticks once a minute, stores the remaining time for later binds, and when it finishes sets
 * its item's time left to zero.
 */
package com.garvifen.mobile.gblficc.finance;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.TradeFixedBean;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class TradeListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Null unless listType is 1; every method that touches timers is reached only for that type.
     */
    private ArrayMap<TradeFixedBean, TimeLeftCountDown> timers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TradeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private int listType;

    public TradeListAdapter(Context context, int type) {
        this.context = context;
        this.listType = type;
        // only the pending list shows a countdown per item
        if (this.listType == 1)
            timers = new ArrayMap<>();
    }

    public TradeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_order_status_item, parent, false);
        return new TradeViewHolder(view);
    }


    @Override
    public void addItems(List data) {
        // Timers start only for the newly added items, and the existing timers keep running.
        super.addItems(data);
        if (listType == 1) {
            startTimers(data);
        }
    }

    @Override
    public void replaceItems(List data) {
        super.replaceItems(data);
        if (listType == 1) {
            // Old timers are cancelled and cleared so the map holds entries only for the new list.
            for (TimeLeftCountDown old : timers.values())
                old.cancel();
            timers.clear();
            startTimers(data);
        }
    }

    private void startTimers(List<TradeFixedBean> list) {
        for (TradeFixedBean bean : list) {
            // Counts down the item's remaining time with a 60,000 ms tick, so the row text changes
            // once a minute. An item with no time left gets a timer that finishes at once and sets
            // its time to zero.
            TimeLeftCountDown timer = new TimeLeftCountDown(bean.getLefttime(), 1 * 60 * 1000L);
            timer.bean = bean;
            timer.start();
            // Keyed by the bean, so bindItem finds the timer using the row's item.
            timers.put(bean, timer);
        }
    }


    /**
     * Clears only timeView. onTick and onFinish both check timeView first, so the detached timer
     * stops writing to this row.
     */
    private void unbindTimers(TextView timeView) {
        for (TimeLeftCountDown timer : timers.values()) {
            if (timer.timeView != null && timer.timeView.get() == timeView)
                timer.timeView = null;
        }
    }

    public void bindItem(TradeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // items comes from BaseAdapter, and the cast assumes every item is a TradeFixedBean.
        final TradeFixedBean data = (TradeFixedBean) items.get(position);
        if (data != null) {
            holder.titleView.setText(data.getSubjectName());
            holder.durationView.setText(data.getSubjectTerm());
            holder.rateView.setText(data.getSubjectRate());
            holder.amountView.setText(data.getInvestAmount());
            if (listType == 1) {
                // Detaches any timer still writing to this recycled row.
                unbindTimers(holder.valueView);
                // A row with time left shows the timer's stored remainingMillis, so a re-bound row
                // shows the current remaining time rather than the starting value. An expired row
                // shows its pay text instead.
                if(data.getLefttime()>0){
                    holder.tutorialView.setVisibility(View.VISIBLE);
                    holder.statusLabelView.setText(R.string.text_time_left);
                    holder.valueView.setText(formatCountdown(timers.get(data).remainingMillis));
                    timers.get(data).bindViews(holder.valueView, holder.statusLabelView);
                }else{
                    holder.tutorialView.setVisibility(View.GONE);
                    holder.statusLabelView.setText(R.string.text_money_transfer_status);
                    holder.valueView.setText(data.getPayText());
                }
            } else if (listType == 2) {
                holder.tutorialView.setVisibility(View.GONE);
                holder.statusLabelView.setText(R.string.text_finance_interest_asset);
                holder.valueView.setText(data.getInterest());
                // A null or empty interest date clears the text, so a recycled row doesn't keep
                // another item's date.
                if (!TextUtils.isEmpty(data.getInterestDate()))
                    holder.endTimeView.setText(String.format(context.getResources().getString(R.string.text_interest_time), data.getInterestDate()));
                else
                    holder.endTimeView.setText("");
            } else {
                holder.tutorialView.setVisibility(View.GONE);
                // Category 2 rows show interest, matching the fragment's click rule that opens the
                // detail only for category 2.
                if (data.getCategory() == 2) {
                    holder.statusLabelView.setText(R.string.text_interest_asset);
                    holder.valueView.setText(data.getInterest());
                } else {
                    holder.statusLabelView.setText(R.string.text_status);
                    holder.valueView.setText(data.getText());
                }

                if (!TextUtils.isEmpty(data.getEndDate())) {
                    holder.endTimeView.setText(String.format(context.getResources().getString(R.string.text_end_time), data.getEndDate()));
                } else {
                    holder.endTimeView.setText("");
                }

            }
        }
    }

    class TradeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView durationView;
        TextView rateView;
        TextView amountView;
        TextView endTimeView;
        TextView statusLabelView;
        TextView valueView;
        TextView tutorialView;

        public TradeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.invest_title);
            durationView = (TextView) itemView.findViewById(R.id.invest_duration);
            amountView = (TextView) itemView.findViewById(R.id.tv_invest_amount);
            rateView = (TextView) itemView.findViewById(R.id.tv_interest_rate);
            // valueView holds the countdown or value, and statusLabelView holds its label.
            valueView = (TextView) itemView.findViewById(R.id.tv_status);
            statusLabelView = (TextView) itemView.findViewById(R.id.status);
            endTimeView = (TextView) itemView.findViewById(R.id.tv_ending_time);
            tutorialView = (TextView) itemView.findViewById(R.id.tv_tutorial);
        }
    }

    /**
     * Splits the milliseconds into whole days, hours and minutes, then picks a pattern by size and
     * fills its dd, HH and mm placeholders. For example, 5,400,000 ms gives 0 days, 1 hour and 30
     * minutes and uses the hours-and-minutes pattern, while 90,000,000 ms gives 1 day and shows
     * only the day count. Seconds are dropped, so anything under a minute shows 0 minutes.
     */
    private Spanned formatCountdown(long time) {
        long totalDays = time / (24 * 60 * 60 * 1000L);
        long totalHours = (time - totalDays * (24 * 60 * 60 * 1000L)) / (60 * 60 * 1000L);
        long totalMinutes = (time - totalDays * (24 * 60 * 60 * 1000L) - totalHours * (60 * 60 * 1000L)) / (60 * 1000L);
        String text;
        if (time >= 1 * 24 * 60 * 60 * 1000L) {
            text = "dd天";
        } else if (time >= 60 * 60 * 1000L) {
            text = "HH小时mm分";
        } else {
            text = "mm分";
        }
        text = text.replaceFirst("dd", "" + totalDays)
                .replaceFirst("HH", "" + totalHours)
                .replaceFirst("mm", "" + totalMinutes);

        return Html.fromHtml(text);
    }

    class TimeLeftCountDown extends CountDownTimer {
        /**
         * Starts at the full time and is updated on each tick, so binding always reads the latest
         * value.
         */
        long remainingMillis;
        /**
         * Held weakly so a timer doesn't keep a detached row's views alive. It is null until
         * bindViews runs and again after unbindTimers.
         */
        WeakReference<TextView> timeView;

        WeakReference<TextView> statusView;
        TradeFixedBean bean;

        public TimeLeftCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            remainingMillis = millisInFuture;
        }

        public void bindViews(TextView timeView, TextView statusView) {
            this.timeView = new WeakReference<TextView>(timeView);
            this.statusView = new WeakReference<TextView>(statusView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            if (this.timeView != null && this.timeView.get() != null) {
                this.timeView.get().setText(formatCountdown(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            if (this.timeView != null && this.timeView.get() != null) {
                // Switches the row to the expired label and text. The tutorial view keeps its
                // visibility until the row is bound again.
                this.timeView.get().setText(R.string.text_to_be_confirmed);
                this.statusView.get().setText(R.string.text_money_transfer_status);
            }
            // The bean is marked expired whether or not its time view is still reachable.
            this.bean.setLefttime(0L);
        }
    }
}
