/*
 * This subclass binds the two views of the user screen, using the same notifier sequence as the
 * trade screen. onCreate registers it with its own notifier. onCreateView inflates stock_frag_user
 * when the parent gives no view. onViewCreated triggers onViewChanged, which binds the header
 * image and logout button, wires their clicks to the parent's hooks, and calls initViews.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFragment_
    extends UserFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public View findViewById(int id) {
        // This returns null outside the window between onCreateView and onDestroyView.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration is changed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it supplies one, and the layout is inflated otherwise.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.stock_frag_user, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // The root and both views are cleared so the destroyed view tree is not kept alive.
        super.onDestroyView();
        rootView_ = null;
        headerImage = null;
        logoutButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerImage = ((ImageView) hasViews.findViewById(R.id.header));
        logoutButton = ((TextView) hasViews.findViewById(R.id.logout));
        // A view missing from the layout gets no listener.
        if (headerImage != null) {
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onHeaderClick();
                }
            });
        }
        if (logoutButton != null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onLogoutClick();
                }
            });
        }
        // initViews runs after both fields are bound.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens on each view creation through this notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
