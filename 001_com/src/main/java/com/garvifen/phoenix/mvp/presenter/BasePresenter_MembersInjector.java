/*
 * Dagger members injector for BasePresenter: each injectMembers call sets mNavigator from a fresh
 * get() on the stored Navigator provider, and a null target instance is rejected with a
 * NullPointerException.
 */
package com.garvifen.phoenix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.mvp.view.MvpView;

public final class BasePresenter_MembersInjector<V extends MvpView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<Navigator> mNavigatorProvider;

  public BasePresenter_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    if(instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mNavigator = this.mNavigatorProvider.get();
    }
  }

  public static <V extends MvpView> MembersInjector<BasePresenter<V>> create(Provider<Navigator> mNavigatorProvider) {
    return new BasePresenter_MembersInjector<>(mNavigatorProvider);
  }
}
