/*
 * Binds OptionalFragment's views. onCreateView inflates stock_frag_market_optional when the parent
 * returns none. Once the view is created, onViewChanged looks up the list, empty view, banner and
 * sort control, makes empty-view clicks call onEmptyViewClick, and then calls initViews. onCreate
 * swaps in this instance's notifier only while registering, and onDestroyView nulls the root and
 * each bound view. The ModuleName annotation here gives the parent's getClass() lookup its module,
 * and the Dagger component must declare inject for OptionalFragment_.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.views.widgets.OrderText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(OptionalModule.class)
public final class OptionalFragment_ extends OptionalFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private View rootView;

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups work only while the
        // view exists.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.stock_frag_market_optional, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.optionalList = null;
        this.emptyView = null;
        this.banner = null;
        this.orderText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews uses orderText and optionalList without null checks, so the layout must
        // contain R.id.order and R.id.optional_list.
        this.optionalList = ((PtrRecyclerView) hasViews.findViewById(R.id.optional_list));
        this.emptyView = ((TextView) hasViews.findViewById(R.id.optional_empty));
        this.banner = ((SimpleDraweeView) hasViews.findViewById(R.id.banner));
        this.orderText = ((OrderText) hasViews.findViewById(R.id.order));
        if (this.emptyView != null) {
            this.emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OptionalFragment_.this.onEmptyViewClick();
                }
            });
        }
        // Runs after the fields are bound because initViews registers listeners on them.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(((HasViews) this));
    }
}
