/*
 * Fills the injected fields of an EntrustPresenterImpl. injectMembers rejects null, then runs the
 * injector for the BasePresenter<EntrustView> supertype, then sets mInteractor from its provider,
 * so fields declared in the base class are filled before the subclass field. Each call asks the
 * provider again, so whether instances share one EntrustInteractor depends on that provider.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.EntrustInteractor;
import com.garvifen.phoenix.mvp.view.trade.EntrustView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class EntrustPresenterImpl_MembersInjector
    implements MembersInjector<EntrustPresenterImpl> {
  private final MembersInjector<BasePresenter<EntrustView>> supertypeInjector;
  private final Provider<EntrustInteractor> mInteractorProvider;

  public EntrustPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<EntrustView>> supertypeInjector,
      Provider<EntrustInteractor> mInteractorProvider) {
    // Both dependencies are required; these asserts only check that when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(EntrustPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<EntrustPresenterImpl> create(MembersInjector<BasePresenter<EntrustView>> supertypeInjector, Provider<EntrustInteractor> mInteractorProvider) {  
      return new EntrustPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
