/*
 * Fills EtfMorePresenterImpl's injected fields: the BasePresenter injector sets parent members
 * first, then the provider supplies iEtfMoreInteractor. EtfMorePresenterImpl_Factory calls it
 * right after construction, and create builds one from both dependencies.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.EtfMoreInteractor;
import com.garvifen.phoenix.mvp.view.market.EtfMoreView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class EtfMorePresenterImpl_MembersInjector
    implements MembersInjector<EtfMorePresenterImpl> {
  private final MembersInjector<BasePresenter<EtfMoreView>> supertypeInjector;
  private final Provider<EtfMoreInteractor> iEtfMoreInteractorProvider;

  public EtfMorePresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<EtfMoreView>> supertypeInjector,
      Provider<EtfMoreInteractor> iEtfMoreInteractorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert iEtfMoreInteractorProvider != null;
    this.iEtfMoreInteractorProvider = iEtfMoreInteractorProvider;
  }

  @Override
  public void injectMembers(EtfMorePresenterImpl instance) {
    // A null instance is rejected with a NullPointerException before either dependency is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected first, so BasePresenter's state is ready before
    // iEtfMoreInteractor is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once for each presenter injected.
    instance.iEtfMoreInteractor = iEtfMoreInteractorProvider.get();
  }

  public static MembersInjector<EtfMorePresenterImpl> create(
      MembersInjector<BasePresenter<EtfMoreView>> supertypeInjector,
      Provider<EtfMoreInteractor> iEtfMoreInteractorProvider) {
    return new EtfMorePresenterImpl_MembersInjector(supertypeInjector, iEtfMoreInteractorProvider);
  }
}
