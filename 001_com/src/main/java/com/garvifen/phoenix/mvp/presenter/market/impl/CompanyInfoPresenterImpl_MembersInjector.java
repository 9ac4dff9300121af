/*
 * Fills CompanyInfoPresenterImpl's injected fields: the BasePresenter injector sets parent members
 * first, then the provider supplies mInteractor. CompanyInfoPresenterImpl_Factory calls it right
 * after construction, and create builds one from both dependencies.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.CompanyInfoInteractor;
import com.garvifen.phoenix.mvp.view.market.CompanyInfoView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class CompanyInfoPresenterImpl_MembersInjector
    implements MembersInjector<CompanyInfoPresenterImpl> {
  private final MembersInjector<BasePresenter<CompanyInfoView>> supertypeInjector;
  private final Provider<CompanyInfoInteractor> mInteractorProvider;

  public CompanyInfoPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<CompanyInfoView>> supertypeInjector,
      Provider<CompanyInfoInteractor> mInteractorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(CompanyInfoPresenterImpl instance) {
    // A null instance is rejected with a NullPointerException before either dependency is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected first, so BasePresenter's state is ready before mInteractor is
    // assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once for each presenter injected.
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<CompanyInfoPresenterImpl> create(
      MembersInjector<BasePresenter<CompanyInfoView>> supertypeInjector,
      Provider<CompanyInfoInteractor> mInteractorProvider) {
    return new CompanyInfoPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
