/*
 * Vertical LinearLayout that turns every item of a SingleItemOrListAdapter into a child view, with
 * no scrolling. setAdapter registers an internal DataSetObserver and calls notifyDataSetChanged,
 * and each change notification then rebuilds all children through refreshViews.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvifen.mobile.adapter.SingleItemOrListAdapter;

public class GarvifenTemplateView<T> extends LinearLayout {


    public static final int DEFAULT_INDEX = 0;

    protected Context context;
    protected AttributeSet attrs;
    protected int defStyle;
    protected LayoutInflater inflater;

    public GarvifenTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public GarvifenTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GarvifenTemplateView(Context context) {
        super(context);
        init(context, null, 0);
    }

    private DataObserver dataObserver;
    private SingleItemOrListAdapter<T> adapter;
    /**
     * Holds the view returned for the previous position and is offered to getView as the convert
     * view for the next one.
     */
    private View recycledView;
    private View.OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdapter(SingleItemOrListAdapter<T> adapter) {
        // An observer left on the old adapter would keep rebuilding this view on that adapter's
        // changes, so it is detached first; on the first call there is nothing to detach.
        if (this.adapter == null || dataObserver == null) {
            // DO NOTHING
        } else {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        // Notifying at once builds the children for the new adapter right away instead of waiting
        // for its next change.
        this.adapter.notifyDataSetChanged();
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
        setOrientation(LinearLayout.VERTICAL);
        dataObserver = new DataObserver();
    }

    protected void refreshViews() {
        // Every child is dropped and recreated on each change, so the work grows with the item
        // count; getView receives null as its parent.
        removeAllViews();
        for (int i = 0; i < this.adapter.getCount(); i++) {
            recycledView = this.adapter.getView(i, recycledView, null);
            this.addView(recycledView);
        }
    }

    /**
     * Only onChanged rebuilds; onInvalidated leaves the current children in place.
     */
    class DataObserver extends DataSetObserver {

        public DataObserver() {
            super();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            refreshViews();
        }


        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
