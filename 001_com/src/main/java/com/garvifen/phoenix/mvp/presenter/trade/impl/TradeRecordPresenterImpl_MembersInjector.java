/*
 * Fills the injected fields of a TradeRecordPresenterImpl. The supertype injector sets the fields
 * that BasePresenter declares, and then mInteractor is taken from its provider. The constructor
 * and create only store these two collaborators; the work happens in injectMembers, which the
 * factory calls on each new instance.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.TradeRecordInteractor;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class TradeRecordPresenterImpl_MembersInjector implements MembersInjector<TradeRecordPresenterImpl> {
 private final MembersInjector<BasePresenter<TradeRecordView>> supertypeInjector;
  private final Provider<TradeRecordInteractor> mInteractorProvider;
 public TradeRecordPresenterImpl_MembersInjector(MembersInjector<BasePresenter<TradeRecordView>> supertypeInjector, Provider<TradeRecordInteractor> mInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }
 @Override
  public void injectMembers(TradeRecordPresenterImpl instance) {
    // A null instance is rejected before either injector runs, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection; whether that yields a shared or new interactor
    // depends on how the provider is bound.
    instance.mInteractor = mInteractorProvider.get();
  }
 public static MembersInjector<TradeRecordPresenterImpl> create(MembersInjector<BasePresenter<TradeRecordView>> supertypeInjector, Provider<TradeRecordInteractor> mInteractorProvider) {  
    return new TradeRecordPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
