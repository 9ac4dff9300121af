/*
 * Fills an EntrustPresenterImpl's injectable fields. injectMembers rejects a null instance, then
 * uses the stored supertype injector for the BasePresenter fields and the stored Provider for the
 * order service.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import com.garvifen.domain.trade.api.OrderService;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.account.OrderListView;

import javax.inject.Provider;

public final class EntrustPresenterImpl_MembersInjector implements MembersInjector<EntrustPresenterImpl> {
  private final MembersInjector<BasePresenter<OrderListView>> supertypeInjector;
  private final Provider<OrderService> mInteractorProvider;

  public EntrustPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<OrderListView>> supertypeInjector,
      Provider<OrderService> mInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<EntrustPresenterImpl> create(
      MembersInjector<BasePresenter<OrderListView>> supertypeInjector,
      Provider<OrderService> mInteractorProvider) {  
      return new EntrustPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }

  @Override
  public void injectMembers(EntrustPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BasePresenter fields are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // A new get() call happens on every injection. Whether the service object is shared depends on
    // the Provider's binding.
    instance.mInteractor = mInteractorProvider.get();
  }
}
