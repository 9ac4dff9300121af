/*
 * Subclass that hooks BaseFragment into the AndroidAnnotations view-binding callbacks without
 * binding any views of its own. onCreate installs this instance's notifier, registers the fragment
 * with it, runs the base onCreate and restores the previous notifier. onViewCreated then fires the
 * notifier, which calls onViewChanged and so the onViewBound hook. rootView holds the view from
 * the base onCreateView and is cleared in onDestroyView.
 */
package com.garvifen.phoenix.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragment_<T extends MVPPresenter> extends BaseFragment<T>
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so it must happen between this swap
        // and the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when there is no view, before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no layout fallback here, so the view is whatever the base returns, which may be
        // null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static <T extends MVPPresenter> BaseFragmentBuilder<T> builder() {
        return new BaseFragmentBuilder<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onViewBound();
    }

    public static class BaseFragmentBuilder<T extends MVPPresenter> extends FragmentBuilder {

        @Override
        public BaseFragment<T> build() {
            // The raw type means the builder's T is not carried onto the instance.
            BaseFragment_ fragment = new BaseFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
