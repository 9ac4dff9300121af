package com.garvifen.phoenix.di.component.optional;

import dagger.MembersInjector;
import app.qualifiers.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import com.garvifen.domain.interactor.market.OptionalControlInteractor;
import com.garvifen.domain.interactor.market.OptionalDbInteractor;
import com.garvifen.domain.interactor.market.OptionalInteractor;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.market.OptionalControlRepository;
import com.garvifen.domain.repository.market.OptionalDbRepository;
import com.garvifen.domain.repository.market.OptionalRepository;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.market.OptionalDbRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalRepositoryImpl;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlRepositoryFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalModelFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalPresenterFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.optional.IOptionalView;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.market.OptionalActivity;
import com.garvifen.phoenix.views.activities.market.OptionalActivity_;

/**
 * Object graph for the optional list screen. It wires three separate chains, each of model or
 * repository, then interactor, cached once per component: OptionalModule's,
 * OptionalControlModule's and OptionalDbModule's. All three feed one presenter.
 */
public final class DaggerOptionalComponent implements OptionalComponent {
  private MembersInjector<OptionalActivity> optionalActivityMembersInjector;

  private MembersInjector<OptionalActivity_> optionalActivity_MembersInjector;

  private MembersInjector<BasePresenter<IOptionalView>> basePresenterMembersInjector;

  private Provider<OptionalPresenterImpl> optionalPresenterImplProvider;

  private MembersInjector<OptionalPresenterImpl> optionalPresenterImplMembersInjector;

  private Provider<IOptionalPresenter> provideOptionalPresenterProvider;

  private MembersInjector<BaseActivity<IOptionalPresenter>> baseActivityMembersInjector;

  private Provider<IOptionalModel> provideOptionalModelProvider;

  private MembersInjector<OptionalRepositoryImpl> optionalRepositoryImplMembersInjector;

  private Provider<OptionalRepositoryImpl> optionalRepositoryImplProvider;

  private Provider<OptionalRepository> provideOptionalRepositoryProvider;

  private MembersInjector<OptionalInteractorImpl> optionalInteractorImplMembersInjector;

  private Provider<OptionalInteractorImpl> optionalInteractorImplProvider;

  private Provider<OptionalInteractor> provideOptionalInteractorProvider;

  private Provider<IOptionalControlModel> provideOptionalControlModelProvider;

  private MembersInjector<OptionalControlRepositoryImpl> optionalControlRepositoryImplMembersInjector;

  private Provider<OptionalControlRepositoryImpl> optionalControlRepositoryImplProvider;

  private Provider<OptionalControlRepository> provideOptionalControlRepositoryProvider;

  private MembersInjector<OptionalControlInteractorImpl> optionalControlInteractorImplMembersInjector;

  private Provider<OptionalControlInteractorImpl> optionalControlInteractorImplProvider;

  private Provider<OptionalControlInteractor> provideOptionalControlInteractorProvider;

  /**
   * The suffix 2 keeps OptionalDbModule's repository binding (OptionalDbRepository) apart from
   * OptionalModule's provideOptionalRepositoryProvider (OptionalRepository).
   */
  private Provider<OptionalDbRepository> provideOptionalRepositoryProvider2;

  private MembersInjector<OptionalDbInteractorImpl> optionalDbInteractorImplMembersInjector;

  private Provider<OptionalDbInteractorImpl> optionalDbInteractorImplProvider;

  /**
   * Same for the Db interactor (OptionalDbInteractor), as against
   * provideOptionalInteractorProvider (OptionalInteractor).
   */
  private Provider<OptionalDbInteractor> provideOptionalInteractorProvider2;

  /**
   * Only reached from Builder.build, which passes itself. The assert is checked only when
   * assertions are enabled.
   */
  private DaggerOptionalComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with all three modules at their defaults.
   */
  public static OptionalComponent create() {
    return builder().build();
  }

  /**
   * Order matters. Providers capture fields already assigned, so every dependency must be set
   * above its user, or null is captured and the failure shows up only at injection.
   */
  private void initialize(final Builder builder) {
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            RouterFactory.create());
    // Cached, so the optional model is built once and shared by the repository and interactor of
    // this component.
    this.provideOptionalModelProvider =
        ScopedProvider.create(OptionalModule_ProvideOptionalModelFactory.create(builder.optionalModule));
    this.optionalRepositoryImplMembersInjector =
        OptionalRepositoryImpl_MembersInjector.create(provideOptionalModelProvider);
    // This factory gives a fresh impl on each get. The cache sits on the module binding below.
    this.optionalRepositoryImplProvider =
        OptionalRepositoryImpl_Factory.create(optionalRepositoryImplMembersInjector);
    this.provideOptionalRepositoryProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalRepositoryFactory.create(
                builder.optionalModule, this.optionalRepositoryImplProvider));
    this.optionalInteractorImplMembersInjector =
        OptionalInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideOptionalRepositoryProvider);
    this.optionalInteractorImplProvider =
        OptionalInteractorImpl_Factory.create(optionalInteractorImplMembersInjector);
    this.provideOptionalInteractorProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalInteractorFactory.create(
                builder.optionalModule, this.optionalInteractorImplProvider));
    // This control chain mirrors the edit screen's, but the instances are not shared with it,
    // because each component owns its own ScopedProviders.
    this.provideOptionalControlModelProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlModelFactory.create(
                builder.optionalControlModule));
    this.optionalControlRepositoryImplMembersInjector =
        OptionalControlRepositoryImpl_MembersInjector.create(this.provideOptionalControlModelProvider);
    this.optionalControlRepositoryImplProvider =
        OptionalControlRepositoryImpl_Factory.create(this.optionalControlRepositoryImplMembersInjector);
    this.provideOptionalControlRepositoryProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlRepositoryFactory.create(
                builder.optionalControlModule, this.optionalControlRepositoryImplProvider));
    this.optionalControlInteractorImplMembersInjector =
        OptionalControlInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            provideOptionalControlRepositoryProvider);
    this.optionalControlInteractorImplProvider =
        OptionalControlInteractorImpl_Factory.create(optionalControlInteractorImplMembersInjector);
    this.provideOptionalControlInteractorProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlInteractorFactory.create(
                builder.optionalControlModule, this.optionalControlInteractorImplProvider));
    // Takes OptionalDbRepositoryImpl_Factory with no dependencies, so it needs no earlier field.
    this.provideOptionalRepositoryProvider2 =
        ScopedProvider.create(
            OptionalDbModule_ProvideOptionalRepositoryFactory.create(
                builder.optionalDbModule, OptionalDbRepositoryImpl_Factory.create()));
    this.optionalDbInteractorImplMembersInjector =
        OptionalDbInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            this.provideOptionalRepositoryProvider2);
    this.optionalDbInteractorImplProvider =
        OptionalDbInteractorImpl_Factory.create(optionalDbInteractorImplMembersInjector);
    this.provideOptionalInteractorProvider2 =
        ScopedProvider.create(
            OptionalDbModule_ProvideOptionalInteractorFactory.create(
                builder.optionalDbModule, this.optionalDbInteractorImplProvider));
    // Three interactor providers of different types, in the order of the injector's create
    // signature: OptionalInteractor, OptionalControlInteractor, then OptionalDbInteractor. The two
    // similarly named ones are not interchangeable.
    this.optionalPresenterImplMembersInjector =
        OptionalPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideOptionalInteractorProvider,
            provideOptionalControlInteractorProvider,
            provideOptionalInteractorProvider2);
    this.optionalPresenterImplProvider =
        OptionalPresenterImpl_Factory.create(optionalPresenterImplMembersInjector);
    // The activity gets the presenter only through this cached interface binding, so there is one
    // presenter per component.
    this.provideOptionalPresenterProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalPresenterFactory.create(
                builder.optionalModule, this.optionalPresenterImplProvider));
    // The base activity receives the presenter provider here. Both activity injectors below rest
    // on this one.
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideOptionalPresenterProvider);
    this.optionalActivityMembersInjector =
        MembersInjectors.delegatingTo(
            this.baseActivityMembersInjector);
    // Injecting OptionalActivity_ runs through the OptionalActivity injector down to the base
    // activity injector.
    this.optionalActivity_MembersInjector =
        MembersInjectors.delegatingTo(
            this.optionalActivityMembersInjector);
  }

  /**
   * Sole entry point. Reusing one component for two activities would give both the same presenter.
   */
  @Override
  public void inject(OptionalActivity_ activity) {
    optionalActivity_MembersInjector.injectMembers(activity);
  }

  /**
   * Any module left unset before build falls back to a new default instance.
   */
  public static final class Builder {
    private OptionalModule optionalModule;

    private OptionalControlModule optionalControlModule;

    private OptionalDbModule optionalDbModule;

    private Builder() {  }

    /**
     * Defaults are written back to this builder, so repeated builds share module objects but not
     * cached instances.
     */
    public OptionalComponent build() {
      if (optionalModule == null) {
        this.optionalModule = new OptionalModule();
      }
      if (optionalControlModule == null) {
        this.optionalControlModule = new OptionalControlModule();
      }
      if (optionalDbModule == null) {
        this.optionalDbModule = new OptionalDbModule();
      }
      return new DaggerOptionalComponent(this);
    }

    /**
     * Null is rejected at once with the module name instead of being replaced by a default in
     * build.
     */
    public Builder optionalModule(OptionalModule optionalModule) {
      if (optionalModule == null) {
        throw new NullPointerException("optionalModule");
      }
      this.optionalModule = optionalModule;
      return this;
    }

    public Builder optionalControlModule(OptionalControlModule optionalControlModule) {
      if (optionalControlModule == null) {
        throw new NullPointerException("optionalControlModule");
      }
      this.optionalControlModule = optionalControlModule;
      return this;
    }

    public Builder optionalDbModule(OptionalDbModule optionalDbModule) {
      if (optionalDbModule == null) {
        throw new NullPointerException("optionalDbModule");
      }
      this.optionalDbModule = optionalDbModule;
      return this;
    }
  }
}
