/*
 * Dagger members injector for BasePresenter: create wraps a provider of AppRouter, and
 * injectMembers writes a value from that provider into each presenter's mNavigator field.
 */
package com.garvifen.phoenix.mvp.presenter;

import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.view.BaseView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends BaseView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<AppRouter> mNavigatorProvider;

  public BasePresenter_MembersInjector(Provider<AppRouter> mNavigatorProvider) {  
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static <V extends BaseView> MembersInjector<BasePresenter<V>> create(Provider<AppRouter> mNavigatorProvider) {    return new BasePresenter_MembersInjector<V>(mNavigatorProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the protected field directly, which this class can do because it is in
    // BasePresenter's package.
    instance.mNavigator = mNavigatorProvider.get();
  }

}
