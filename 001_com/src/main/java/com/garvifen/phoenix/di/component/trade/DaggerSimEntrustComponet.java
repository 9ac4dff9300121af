/*
 * Builds the object graph for the Sim entrust screen and injects it into an EntrustFragment_. The
 * chain runs from the trade API and order mapper, through the Sim repository and interactor, to
 * the presenter. initialize() runs once from the constructor and stores every link in a field.
 * Each link is built from fields assigned before it, so the statement order is fixed. The
 * Builder's SimEntrustModule supplies the API, repository, interactor and presenter bindings, and
 * each is wrapped in ScopedProvider so that one component hands out a single instance of each.
 * After construction, the only entry point is inject(), which walks delegating injectors up to
 * BaseFragment.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.EntrustInteractor;
import com.garvifen.domain.interactor.trade.impl.EntrustInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.EntrustInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.trade.impl.EntrustInteractorSimImpl;
import com.garvifen.domain.interactor.trade.impl.EntrustInteractorSimImpl_Factory;
import com.garvifen.domain.repository.trade.EntrustRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.repository.trade.EntrustRespositorySimImpl;
import com.garvifen.model.repository.trade.EntrustRespositorySimImpl_Factory;
import com.garvifen.model.repository.trade.EntrustRespositorySimImpl_MembersInjector;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.SimEntrustModule;
import com.garvifen.phoenix.di.module.trade.SimEntrustModule_ProvideEntrustInteractorFactory;
import com.garvifen.phoenix.di.module.trade.SimEntrustModule_ProvideEntrustPresenterFactory;
import com.garvifen.phoenix.di.module.trade.SimEntrustModule_ProvideEntrustRepositoryFactory;
import com.garvifen.phoenix.di.module.trade.SimEntrustModule_ProvideSimTradeApiFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.trade.EntrustView;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

/**
 * Fields are assigned only in initialize() and never reassigned, so every inject() call on one
 * component instance shares the same scoped objects.
 */
public final class DaggerSimEntrustComponet implements SimEntrustComponet {
  private MembersInjector<BasePresenter<EntrustView>> basePresenterMembersInjector;

  /**
   * Scoped provider: the module's API method runs at most once per component, and the repository
   * injector reads it from here.
   */
  private Provider<SimTradeApi> provideSimTradeApiProvider;

  /**
   * Unscoped provider: each get() creates a new OrderMapper, and its members injector is a no-op.
   */
  private Provider<OrderMapper> orderMapperProvider;

  private MembersInjector<EntrustRespositorySimImpl> entrustRespositorySimImplMembersInjector;

  /**
   * Unscoped factory for the Sim repository. It is consumed only by
   * provideEntrustRepositoryProvider, whose scoping caches the module's result.
   */
  private Provider<EntrustRespositorySimImpl> entrustRespositorySimImplProvider;

  private Provider<EntrustRepository> provideEntrustRepositoryProvider;

  private MembersInjector<EntrustInteractorImpl> entrustInteractorImplMembersInjector;

  private MembersInjector<EntrustInteractorSimImpl> entrustInteractorSimImplMembersInjector;

  private Provider<EntrustInteractorSimImpl> entrustInteractorSimImplProvider;

  private Provider<EntrustInteractor> provideEntrustInteractorProvider;

  private MembersInjector<EntrustPresenterImpl> entrustPresenterImplMembersInjector;

  private Provider<EntrustPresenterImpl> entrustPresenterImplProvider;

  private Provider<IEntrustPresenter> provideEntrustPresenterProvider;

  private MembersInjector<BaseFragment<IEntrustPresenter>> baseFragmentMembersInjector;

  private MembersInjector<EntrustFragment> entrustFragmentMembersInjector;

  private MembersInjector<EntrustFragment_> entrustFragment_MembersInjector;

  /**
   * Reached only through Builder.build(), which always supplies a non-null module. The assert is
   * checked only when JVM assertions are enabled.
   */
  private DaggerSimEntrustComponet(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which falls back to a new default-constructed
   * SimEntrustModule.
   */
  public static SimEntrustComponet create() {
    return builder().build();
  }

  /**
   * Assignment order matters. Each provider or injector captures the field objects assigned above
   * it, so moving a statement earlier would capture a null reference that fails on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(PresenterDependencies.create());

    this.provideSimTradeApiProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideSimTradeApiFactory.create(builder.simEntrustModule));

    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.<OrderMapper>noOp());

    // Fills the repository's injected members from the scoped API and a freshly built OrderMapper.
    this.entrustRespositorySimImplMembersInjector =
        EntrustRespositorySimImpl_MembersInjector.create(
            provideSimTradeApiProvider, orderMapperProvider);

    this.entrustRespositorySimImplProvider =
        EntrustRespositorySimImpl_Factory.create(entrustRespositorySimImplMembersInjector);

    // The module decides which EntrustRepository to expose, given the Sim implementation, and
    // ScopedProvider caches that answer for this component.
    this.provideEntrustRepositoryProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideEntrustRepositoryFactory.create(
                builder.simEntrustModule, entrustRespositorySimImplProvider));

    this.entrustInteractorImplMembersInjector =
        EntrustInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideEntrustRepositoryProvider);

    // delegatingTo requires EntrustImpl's injector to accept a supertype, so the Sim interactor
    // gets exactly the members its EntrustInteractorImpl supertype declares, including the scoped
    // repository.
    this.entrustInteractorSimImplMembersInjector =
        MembersInjectors.delegatingTo(entrustInteractorImplMembersInjector);

    this.entrustInteractorSimImplProvider =
        EntrustInteractorSimImpl_Factory.create(entrustInteractorSimImplMembersInjector);

    this.provideEntrustInteractorProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideEntrustInteractorFactory.create(
                builder.simEntrustModule, entrustInteractorSimImplProvider));

    // The presenter receives the base-presenter members from PresenterDependencies.create() and
    // the scoped interactor.
    this.entrustPresenterImplMembersInjector =
        EntrustPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideEntrustInteractorProvider);

    this.entrustPresenterImplProvider =
        EntrustPresenterImpl_Factory.create(entrustPresenterImplMembersInjector);

    this.provideEntrustPresenterProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideEntrustPresenterFactory.create(
                builder.simEntrustModule, entrustPresenterImplProvider));

    // The no-op covers BaseFragment's own supertype; the second argument supplies the scoped
    // IEntrustPresenter.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideEntrustPresenterProvider);

    // EntrustFragment and EntrustFragment_ add no members of their own, so both delegate to the
    // BaseFragment injector.
    this.entrustFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.entrustFragment_MembersInjector = MembersInjectors.delegatingTo(entrustFragmentMembersInjector);
  }

  /**
   * Example: calling inject() twice on one component gives both fragments the same presenter
   * instance. A second component from create() builds a separate chain with its own presenter.
   */
  @Override
  public void inject(EntrustFragment_ entrustFragment) {
    entrustFragment_MembersInjector.injectMembers(entrustFragment);
  }

  /**
   * Holds the optional module; build() works whether or not it was set.
   */
  public static final class Builder {
    private SimEntrustModule simEntrustModule;

    private Builder() {}

    /**
     * Substitutes a default-constructed module when none was given, then builds the whole graph at
     * once.
     */
    public SimEntrustComponet build() {
      if (simEntrustModule == null) {
        this.simEntrustModule = new SimEntrustModule();
      }
      return new DaggerSimEntrustComponet(this);
    }

    /**
     * Rejects null eagerly with a NullPointerException naming the argument, so build() only ever
     * falls back for an unset module.
     */
    public Builder simEntrustModule(SimEntrustModule simEntrustModule) {
      if (simEntrustModule == null) {
        throw new NullPointerException("simEntrustModule");
      }
      this.simEntrustModule = simEntrustModule;
      return this;
    }
  }
}
