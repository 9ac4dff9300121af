/*
 * Fills a SimTradePresenterImpl's injectable fields. injectMembers first hands the instance to the
 * BasePresenter injector, then sets the interactor from its provider. The factory calls it right
 * after construction, and create builds one from the two dependencies.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.trade.api.SimAccountService;
import com.garvifen.phoenix.mvp.view.account.AccountSummaryView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class SimTradePresenterImpl_MembersInjector
    implements MembersInjector<SimTradePresenterImpl> {
  private final MembersInjector<BasePresenter<AccountSummaryView>> supertypeInjector;
  private final Provider<SimAccountService> interactorProvider;

  public SimTradePresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<AccountSummaryView>> supertypeInjector,
      Provider<SimAccountService> interactorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(SimTradePresenterImpl instance) {
    // A null instance is rejected with NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.interactor = interactorProvider.get();
  }

  public static MembersInjector<SimTradePresenterImpl> create(
      MembersInjector<BasePresenter<AccountSummaryView>> supertypeInjector,
      Provider<SimAccountService> interactorProvider) {
    return new SimTradePresenterImpl_MembersInjector(supertypeInjector, interactorProvider);
  }
}
