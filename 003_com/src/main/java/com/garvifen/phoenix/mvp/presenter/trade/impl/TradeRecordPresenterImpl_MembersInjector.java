/*
 * Sets the injectable fields of a TradeRecordPresenterImpl, first the BasePresenter part through
 * the supertype injector and then the order service from its provider. The factory calls it right
 * after construction.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.account.DealListView;

public final class TradeRecordPresenterImpl_MembersInjector
    implements MembersInjector<TradeRecordPresenterImpl> {
  private final MembersInjector<BasePresenter<DealListView>> supertypeInjector;
  private final Provider<OrderListService> mInteractorProvider;

  public TradeRecordPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<DealListView>> supertypeInjector,
      Provider<OrderListService> mInteractorProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null collaborators are
    // accepted here and fail later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(TradeRecordPresenterImpl instance) {
    // A null target fails at once, before either injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, so the base presenter is ready before this subclass's own
    // field.
    supertypeInjector.injectMembers(instance);
    // The provider is read once per injection, and the presenter keeps that reference.
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<TradeRecordPresenterImpl> create(
      MembersInjector<BasePresenter<DealListView>> supertypeInjector,
      Provider<OrderListService> mInteractorProvider) {
    return new TradeRecordPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
