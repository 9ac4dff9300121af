/*
 * Injects a BaseFragment in two steps: a supplied Fragment-level MembersInjector fills the
 * fragment's inherited fields, then the presenter Provider supplies a presenter that is stored in
 * the fragment's presenter field. The static create factory and injectMembers both lead to
 * injectFragment, so every path runs the two steps in that order, and a null target throws
 * NullPointerException before either step.
 */
package com.garvifen.phoenix.views.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public final class FragmentMembersInjector<T extends MVPPresenter> implements MembersInjector<BaseFragment<T>> {
    private final MembersInjector<Fragment> membersInjector;
    private final Provider<T> presenterProvider;

    public FragmentMembersInjector(MembersInjector<Fragment> membersInjector, Provider<T> presenterProvider) {
        // The asserts check only when Java assertions are enabled; otherwise a null argument is
        // stored and fails on the first injection.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectFragment(BaseFragment<T> target) {
        if(target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.membersInjector.injectMembers(target);
            target.presenter = this.presenterProvider.get();
        }
    }

    public static <T extends MVPPresenter> MembersInjector<BaseFragment<T>> create(MembersInjector<Fragment> membersInjector, Provider<T> presenterProvider) {
        return new FragmentMembersInjector<>(membersInjector, presenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<T> target) {
        injectFragment(target);
    }
}
