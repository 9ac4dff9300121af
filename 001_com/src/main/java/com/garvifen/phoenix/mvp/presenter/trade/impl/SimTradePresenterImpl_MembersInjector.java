/*
 * Fills the injectable fields of an already constructed SimTradePresenterImpl. injectMembers first
 * runs the injector for BasePresenter<SimTradeView>, so base-class fields are set before the
 * subclass's interactor field.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.SimTradeInteractor;
import com.garvifen.phoenix.mvp.view.trade.SimTradeView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class SimTradePresenterImpl_MembersInjector implements MembersInjector<SimTradePresenterImpl> {
  private final MembersInjector<BasePresenter<SimTradeView>> supertypeInjector;
  private final Provider<SimTradeInteractor> interactorProvider;

  public SimTradePresenterImpl_MembersInjector(MembersInjector<BasePresenter<SimTradeView>> supertypeInjector, Provider<SimTradeInteractor> interactorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(SimTradePresenterImpl instance) {
    // A null target fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Writes the package-private field directly, which works because this class is in the
    // presenter's own package. The provider's get() is called once per injection.
    instance.interactor = interactorProvider.get();
  }

  public static MembersInjector<SimTradePresenterImpl> create(MembersInjector<BasePresenter<SimTradeView>> supertypeInjector, Provider<SimTradeInteractor> interactorProvider) {
    return new SimTradePresenterImpl_MembersInjector(supertypeInjector, interactorProvider);
  }
}
