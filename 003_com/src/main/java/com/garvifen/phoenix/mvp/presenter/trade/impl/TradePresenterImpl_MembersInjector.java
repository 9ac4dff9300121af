/*
 * Fills a TradePresenterImpl's injectable fields. injectMembers runs the BasePresenter injector
 * first, then assigns the account, trade-account and banner services from their providers. Each
 * call asks the providers again, so each instance gets whatever they return at that moment. The
 * factory invokes it right after construction.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.trade.api.TradeAccountService;
import com.garvifen.phoenix.mvp.view.account.AccountStatusView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class TradePresenterImpl_MembersInjector
    implements MembersInjector<TradePresenterImpl> {
  /**
   * Handles the fields declared in BasePresenter, which this injector does not set itself.
   */
  private final MembersInjector<BasePresenter<AccountStatusView>> supertypeInjector;

  private final Provider<AccountApi> accountInteractorProvider;

  private final Provider<TradeAccountService> mInteractorProvider;

  private final Provider<BannerApi> iOptionalInteractorProvider;

  public TradePresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<AccountStatusView>> supertypeInjector,
      Provider<AccountApi> accountInteractorProvider,
      Provider<TradeAccountService> mInteractorProvider,
      Provider<BannerApi> iOptionalInteractorProvider) {
    // These asserts are checked only when Java assertions are enabled; otherwise a null provider
    // is stored as given.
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
    // A null instance fails with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.accountInteractor = accountInteractorProvider.get();
    instance.mInteractor = mInteractorProvider.get();
    instance.iOptionalInteractor = iOptionalInteractorProvider.get();
  }

  /**
   * Static entry point taking the same four dependencies as the constructor.
   */
  public static MembersInjector<TradePresenterImpl> create(
      MembersInjector<BasePresenter<AccountStatusView>> supertypeInjector,
      Provider<AccountApi> accountInteractorProvider,
      Provider<TradeAccountService> mInteractorProvider,
      Provider<BannerApi> iOptionalInteractorProvider) {
    return new TradePresenterImpl_MembersInjector(
        supertypeInjector,
        accountInteractorProvider,
        mInteractorProvider,
        iOptionalInteractorProvider);
  }
}
