/*
 * Adds view setup to BusinessFragment. It inflates stock_frag_business when the parent supplies no
 * view, binds the open_account button once the view exists, routes its clicks to
 * onOpenAccountClick, and then runs initViews. As in BaseFragment_, onCreate points the static
 * notifier at this instance's helper only while registering, and onDestroyView clears the view
 * references.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvifen.phoenix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessFragment_ extends BusinessFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private View rootView;

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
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
        // Neither parent overrides onCreateView, so the parent call returns null and this layout
        // is the one shown.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.stock_frag_business, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        this.openAccountButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.openAccountButton = ((Button) hasViews.findViewById(R.id.open_account));
        // A layout without open_account leaves the button null and unbound, but initViews still
        // runs.
        if (this.openAccountButton != null) {
            this.openAccountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusinessFragment_.this.onOpenAccountClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(((HasViews) this));
    }
}
