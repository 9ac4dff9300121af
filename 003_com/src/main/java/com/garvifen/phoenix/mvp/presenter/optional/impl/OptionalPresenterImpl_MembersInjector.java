/*
 * Fills the injectable fields of an already-constructed OptionalPresenterImpl. The constructor and
 * the static create method only store a supertype injector and three Providers. The work happens
 * in injectMembers: it rejects a null instance, lets the supertype injector fill the BasePresenter
 * fields, then sets the three interactor fields from their Providers.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.MembersInjector;

import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalEditView;

import javax.inject.Provider;

public final class OptionalPresenterImpl_MembersInjector implements MembersInjector<OptionalPresenterImpl> {
  private final MembersInjector<BasePresenter<OptionalEditView>> supertypeInjector;
  private final Provider<BannerApi> mInteractorProvider;
  private final Provider<WatchApi> mControlInteractorProvider;
  private final Provider<OptionalApi> mOptionalDbInteractorProvider;

  public OptionalPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<OptionalEditView>> supertypeInjector,
      Provider<BannerApi> mInteractorProvider,
      Provider<WatchApi> mControlInteractorProvider,
      Provider<OptionalApi> mOptionalDbInteractorProvider) {  
    // A Java assert runs only when the JVM has assertions enabled. Without them a null
    // collaborator is stored here and only fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
    assert mControlInteractorProvider != null;
    this.mControlInteractorProvider = mControlInteractorProvider;
    assert mOptionalDbInteractorProvider != null;
    this.mOptionalDbInteractorProvider = mOptionalDbInteractorProvider;
  }

  public static MembersInjector<OptionalPresenterImpl> create(
      MembersInjector<BasePresenter<OptionalEditView>> supertypeInjector,
      Provider<BannerApi> mInteractorProvider,
      Provider<WatchApi> mControlInteractorProvider,
      Provider<OptionalApi> mOptionalDbInteractorProvider) {  
      return new OptionalPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider, mControlInteractorProvider, mOptionalDbInteractorProvider);
  }

  @Override
  public void injectMembers(OptionalPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass fields, so the presenter's inherited
    // state is in place first.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again. Whether instances share one object depends on the binding
    // behind each Provider.
    instance.mInteractor = mInteractorProvider.get();
    instance.mControlInteractor = mControlInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }
}
