/*
 * Dagger members injector for the edit presenter. It runs the BasePresenter<OptionalListView>
 * injector first, then sets controlInteractor from the WatchApi provider and mOptionalDbInteractor
 * from the OptionalApi provider. The fields are package-private, which lets this class in the same
 * package assign them directly.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalListView;

public final class EditOptionalPresenterImpl_MembersInjector
    implements MembersInjector<EditOptionalPresenterImpl> {
  private final MembersInjector<BasePresenter<OptionalListView>> supertypeInjector;
  private final Provider<WatchApi> controlInteractorProvider;
  private final Provider<OptionalApi> mOptionalDbInteractorProvider;

  public EditOptionalPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<OptionalListView>> supertypeInjector,
      Provider<WatchApi> controlInteractorProvider,
      Provider<OptionalApi> mOptionalDbInteractorProvider) {
    // These asserts check only when assertions are enabled; otherwise null providers are stored
    // and fail later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert controlInteractorProvider != null;
    this.controlInteractorProvider = controlInteractorProvider;
    assert mOptionalDbInteractorProvider != null;
    this.mOptionalDbInteractorProvider = mOptionalDbInteractorProvider;
  }

  @Override
  public void injectMembers(EditOptionalPresenterImpl instance) {
    // A null instance throws a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so the inherited fields are ready before the subclass fields are
    // set.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on both providers; whether the instances are shared depends on
    // how they are bound.
    instance.controlInteractor = controlInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }

  public static MembersInjector<EditOptionalPresenterImpl> create(
      MembersInjector<BasePresenter<OptionalListView>> supertypeInjector,
      Provider<WatchApi> controlInteractorProvider,
      Provider<OptionalApi> mOptionalDbInteractorProvider) {
    return new EditOptionalPresenterImpl_MembersInjector(supertypeInjector, controlInteractorProvider, mOptionalDbInteractorProvider);
  }
}
