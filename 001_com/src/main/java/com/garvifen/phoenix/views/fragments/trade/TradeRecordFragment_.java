/*
 * Gives TradeRecordFragment its view handling. It inflates stock_activity_traderecord when the
 * parent returns no view, keeps the root for findViewById, looks up recyclerView in onViewChanged
 * and then calls onViewBound. A nested Builder creates instances and applies their arguments
 * before handing them out. The parent relies on both: its injection casts to this class, and it
 * reads the sim flag during onCreate.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;

@ModuleName(TradeRecordModule.class)
public final class TradeRecordFragment_
    extends TradeRecordFragment
    implements org.androidannotations.api.c.a_2, org.androidannotations.api.c.b_2
{

    private View rootView;
    private final org.androidannotations.api.c.c_2 viewHelper = new org.androidannotations.api.c.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned for viewHelper is kept and passed back after super.onCreate, so init_
        // and the parent's whole onCreate run between these two calls.
        org.androidannotations.api.c.c_2 previousViewHelper = org.androidannotations.api.c.c_2.a(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.c.c_2.a(previousViewHelper);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView no root exists, so every lookup yields null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.stock_activity_traderecord, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping both references keeps the destroyed view from being held; lookups return null
        // until the next onCreateView.
        rootView = null;
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.c.c_2.a(((org.androidannotations.api.c.b_2) this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.a(((org.androidannotations.api.c.a_2) this));
    }

    public static class Builder
        extends org.androidannotations.api.builder.d_2
    {


        public TradeRecordFragment build() {
            TradeRecordFragment_ fragment_ = new TradeRecordFragment_();
            // Arguments are applied before the instance is returned, so sim is already set when
            // onCreate runs injection.
            fragment_.setArguments(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return build();
        }

    }

    public static TradeRecordFragment_.Builder builder() {
        return new TradeRecordFragment_.Builder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.c.a_2 hasViews) {
        // recyclerView has to be assigned before onViewBound, which dereferences it immediately.
        recyclerView = ((PtrRecyclerView) hasViews.findViewById(R.id.recycler));
        onViewBound();
    }

}
