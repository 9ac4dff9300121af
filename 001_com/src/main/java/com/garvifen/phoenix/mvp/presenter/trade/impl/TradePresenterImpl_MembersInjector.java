/*
 * Fills the three interactor fields of an already constructed TradePresenterImpl. injectMembers
 * runs the BasePresenter<TradeView> injector first, then assigns each field from its own provider.
 * The constructor and create() take providers in the order account, trade, optional, which differs
 * from the order in which TradePresenterImpl declares the fields. Callers must follow the
 * parameter order here.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.optional.OptionalInteractor;
import com.garvifen.domain.interactor.trade.TradeInteractor;
import com.garvifen.phoenix.mvp.view.trade.TradeView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class TradePresenterImpl_MembersInjector implements MembersInjector<TradePresenterImpl> {
  private final MembersInjector<BasePresenter<TradeView>> supertypeInjector;
  private final Provider<AccountInteractor> accountInteractorProvider;
  private final Provider<TradeInteractor> mInteractorProvider;
  private final Provider<OptionalInteractor> iOptionalInteractorProvider;

  public TradePresenterImpl_MembersInjector(MembersInjector<BasePresenter<TradeView>> supertypeInjector, Provider<AccountInteractor> accountInteractorProvider, Provider<TradeInteractor> mInteractorProvider, Provider<OptionalInteractor> iOptionalInteractorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountInteractorProvider != null;
    this.accountInteractorProvider = accountInteractorProvider;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
    assert iOptionalInteractorProvider != null;
    this.iOptionalInteractorProvider = iOptionalInteractorProvider;
  }

  @Override
  public void injectMembers(TradePresenterImpl instance) {
    // A null target fails with NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection finishes before any subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    // Each provider's get() is called once per injection. The three assignments do not depend on
    // each other, so their order here has no effect.
    instance.accountInteractor = accountInteractorProvider.get();
    instance.mInteractor = mInteractorProvider.get();
    instance.iOptionalInteractor = iOptionalInteractorProvider.get();
  }

  public static MembersInjector<TradePresenterImpl> create(MembersInjector<BasePresenter<TradeView>> supertypeInjector, Provider<AccountInteractor> accountInteractorProvider, Provider<TradeInteractor> mInteractorProvider, Provider<OptionalInteractor> iOptionalInteractorProvider) {
    return new TradePresenterImpl_MembersInjector(supertypeInjector, accountInteractorProvider, mInteractorProvider, iOptionalInteractorProvider);
  }
}
