/*
 * Fills the injected fields of an existing EditOptionalPresenterImpl. injectMembers runs the
 * injector for BasePresenter<EditOptionalView> first, then takes one value from each of two
 * Providers, for controlInteractor and mOptionalDbInteractor. The static create method only wraps
 * the constructor.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.stock.ControlInteractor;
import com.garvifen.domain.interactor.stock.OptionalDbInteractor;
import com.garvifen.phoenix.mvp.view.optional.EditOptionalView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class EditOptionalPresenterImpl_MembersInjector implements MembersInjector<EditOptionalPresenterImpl> {
  private final MembersInjector<BasePresenter<EditOptionalView>> supertypeInjector;
  private final Provider<ControlInteractor> controlInteractorProvider;
  private final Provider<OptionalDbInteractor> mOptionalDbInteractorProvider;

  public EditOptionalPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<EditOptionalView>> supertypeInjector,
      Provider<ControlInteractor> controlInteractorProvider,
      Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {
    // These are Java asserts, active only when assertions are enabled; without them a null
    // Provider is kept and fails only inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert controlInteractorProvider != null;
    this.controlInteractorProvider = controlInteractorProvider;
    assert mOptionalDbInteractorProvider != null;
    this.mOptionalDbInteractorProvider = mOptionalDbInteractorProvider;
  }

  @Override
  public void injectMembers(EditOptionalPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each Provider is queried once per injection, in field order: controlInteractor first, then
    // mOptionalDbInteractor.
    instance.controlInteractor = controlInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }

  public static MembersInjector<EditOptionalPresenterImpl> create(
      MembersInjector<BasePresenter<EditOptionalView>> supertypeInjector,
      Provider<ControlInteractor> controlInteractorProvider,
      Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {
    return new EditOptionalPresenterImpl_MembersInjector(supertypeInjector, controlInteractorProvider, mOptionalDbInteractorProvider);
  }

}
