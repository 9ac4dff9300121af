/*
 * Concrete form of UserFragment that inflates stock_frag_user, binds headerImage and logoutText by
 * id when the view is created, and routes their clicks to getSymbol and onLogoutClick before
 * calling onViewBound. onCreate registers this fragment on its own view-change notifier,
 * onViewCreated fires it, and onDestroyView clears the root and both fields. builder() returns an
 * instance carrying any arguments.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFragment_ extends UserFragment implements HasViews,
        OnViewChangedListener {
    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * Swaps the notifier only around super.onCreate so the registration lands on this fragment's
     * notifier, then restores the previous one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerAnnotationHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Null when no view exists, before creation or after destruction.
     */
    @Override
    public View findViewById(int id) {
        return (this.rootView_ == null) ? null : this.rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.stock_frag_user, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        headerImage = null;
        logoutText = null;
    }

    private void registerAnnotationHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserFragmentBuilder builder() {
        return new UserFragmentBuilder();
    }

    /**
     * headerImage maps to the header id and logoutText to logout; listeners are attached only when
     * the views exist, and onViewBound runs after both fields are set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headerImage = (ImageView) hasViews.findViewById(R.id.header);
        logoutText = (TextView) hasViews.findViewById(R.id.logout);
        if (headerImage != null) {
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.getSymbol();
                }
            });
        }
        if (logoutText != null) {
            logoutText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onLogoutClick();
                }
            });
        }
        onViewBound();
    }

    public static class UserFragmentBuilder extends FragmentBuilder {
        @Override
        public UserFragment build() {
            UserFragment_ fragment_ = new UserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
