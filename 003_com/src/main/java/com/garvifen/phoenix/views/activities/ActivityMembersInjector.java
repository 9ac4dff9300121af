/*
 * Dagger members injector for BaseActivity. It first runs the injector it was given for the
 * AppCompatActivity part of the activity. It then fills the activity's presenter field with a
 * value taken from the presenter provider. The create factory only forwards both arguments to the
 * constructor.
 */
package com.garvifen.phoenix.views.activities;

import android.support.v7.app.AppCompatActivity;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ActivityMembersInjector<T extends MVPPresenter>
        implements MembersInjector<BaseActivity<T>> {
    public ActivityMembersInjector(MembersInjector<AppCompatActivity> membersInjector
            , Provider<T> tProvider) {
        // These checks run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored, and the matching call in injectMembers throws later.
        assert membersInjector != null;
        this.activityInjector = membersInjector;
        assert tProvider != null;
        this.presenterProvider = tProvider;
    }

    public static <T extends MVPPresenter> MembersInjector<BaseActivity<T>>
    create(MembersInjector<AppCompatActivity> membersInjector, Provider<T> tProvider) {
        return new ActivityMembersInjector<>(membersInjector, tProvider);
    }

    private final MembersInjector<AppCompatActivity> activityInjector;
    private final Provider<T> presenterProvider;

    @Override
    public void injectMembers(BaseActivity<T> tBaseActivity) {
        // A null target is rejected before either injection step runs.
        if (tBaseActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass members are injected first, so the presenter assignment is the last write
        // to the activity.
        activityInjector.injectMembers(tBaseActivity);
        tBaseActivity.presenter = ((T) presenterProvider.get());
    }
}
