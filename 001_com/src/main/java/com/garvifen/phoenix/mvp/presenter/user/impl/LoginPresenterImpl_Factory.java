/*
 * Creates a LoginPresenterImpl with its no-argument constructor, then has the stored
 * MembersInjector set its injected fields, returning a new instance on each get().
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
    private final MembersInjector<LoginPresenterImpl> membersInjector;
    public LoginPresenterImpl_Factory(MembersInjector<LoginPresenterImpl> membersInjector){  
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }
    @Override
    public LoginPresenterImpl get() {
        LoginPresenterImpl instance = new LoginPresenterImpl();
        // mInteractor is null until this injection finishes.
        membersInjector.injectMembers(instance);
        return instance;
    }
  
    public static Factory<LoginPresenterImpl> create(MembersInjector<LoginPresenterImpl> membersInjector){
        return new LoginPresenterImpl_Factory(membersInjector);
    }
}
