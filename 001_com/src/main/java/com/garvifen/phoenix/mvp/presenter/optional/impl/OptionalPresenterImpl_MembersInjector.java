/*
 * Sets OptionalPresenterImpl's @Inject fields for Dagger. The constructor stores the BasePresenter
 * injector and one Provider for each of the three interactors. injectMembers rejects a null target
 * and runs the supertype injector first, so the base class is filled before the subclass. It then
 * takes one value from each Provider and assigns mInteractor, mControlInteractor and
 * mOptionalDbInteractor directly; they have no access modifier, so code in the same package can
 * write them.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.optional.ControlInteractor;
import com.garvifen.domain.interactor.optional.OptionalDbInteractor;
import com.garvifen.domain.interactor.optional.OptionalInteractor;
import com.garvifen.phoenix.mvp.view.optional.OptionalView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class OptionalPresenterImpl_MembersInjector implements MembersInjector<OptionalPresenterImpl> {
  private final MembersInjector<BasePresenter<OptionalView>> supertypeInjector;
  private final Provider<OptionalInteractor> mInteractorProvider;
  private final Provider<ControlInteractor> mControlInteractorProvider;
  private final Provider<OptionalDbInteractor> mOptionalDbInteractorProvider;

  public OptionalPresenterImpl_MembersInjector(MembersInjector<BasePresenter<OptionalView>> supertypeInjector, Provider<OptionalInteractor> mInteractorProvider, Provider<ControlInteractor> mControlInteractorProvider, Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
    assert mControlInteractorProvider != null;
    this.mControlInteractorProvider = mControlInteractorProvider;
    assert mOptionalDbInteractorProvider != null;
    this.mOptionalDbInteractorProvider = mOptionalDbInteractorProvider;
  }

  @Override
  public void injectMembers(OptionalPresenterImpl instance) {
    // A null target fails at once, with a clear message, rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled before the subclass fields, matching the order of the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.mInteractor = mInteractorProvider.get();
    instance.mControlInteractor = mControlInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }

  /**
   * A static factory that keeps callers independent of the constructor. It takes the same four
   * arguments, in the same order.
   */
  public static MembersInjector<OptionalPresenterImpl> create(MembersInjector<BasePresenter<OptionalView>> supertypeInjector, Provider<OptionalInteractor> mInteractorProvider, Provider<ControlInteractor> mControlInteractorProvider, Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {
    return new OptionalPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider, mControlInteractorProvider, mOptionalDbInteractorProvider);
  }
}
