/*
 * Builds the object graph behind EtfTopicActivity_ and injects its presenter. The Builder provides
 * an EtfTopicModule. initialize then connects a scoped model to the repository, the repository to
 * the interactor, and the interactor to the presenter, each reached through a module method
 * wrapped in ScopedProvider. inject passes the activity through two delegating injectors to the
 * BaseActivity injector, which reads the scoped presenter. As a result, one component instance
 * yields a single model, repository, interactor and presenter however many times inject is called.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.EtfMoreInteractor;
import com.garvifen.domain.interactor.market.impl.EtfMoreInteractorImpl;
import com.garvifen.domain.interactor.market.impl.EtfMoreInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.EtfMoreInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.market.EtfMoreRepository;
import com.garvifen.model.repository.market.EtfMoreRepositoryImpl;
import com.garvifen.model.repository.market.EtfMoreRepositoryImpl_Factory;
import com.garvifen.model.repository.market.EtfMoreRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IEtfMoreModel;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.EtfTopicModule;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMoreInteractorFactory;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMoreModelFactory;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMorePresenterFactory;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMoreRepositoryFactory;
import com.garvifen.phoenix.mvp.view.market.EtfMoreView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity_;

public final class DaggerEtfTopicComponent implements EtfTopicComponent {
  /**
   * Fields are assigned once in initialize, in dependency order, and afterwards only read.
   */
  private Provider<IEtfMoreModel> provideEtfMoreModelProvider;

  private MembersInjector<EtfMoreRepositoryImpl> etfMoreRepositoryImplMembersInjector;

  private Provider<EtfMoreRepositoryImpl> etfMoreRepositoryImplProvider;

  private Provider<EtfMoreRepository> provideEtfMoreRepositoryProvider;

  private MembersInjector<EtfMoreInteractorImpl> etfMoreInteractorImplMembersInjector;

  private Provider<EtfMoreInteractorImpl> etfMoreInteractorImplProvider;

  private Provider<EtfMoreInteractor> provideEtfMoreInteractorProvider;

  private MembersInjector<BasePresenter<EtfMoreView>> basePresenterMembersInjector;

  private MembersInjector<EtfMorePresenterImpl> etfMorePresenterImplMembersInjector;

  private Provider<EtfMorePresenterImpl> etfMorePresenterImplProvider;

  private Provider<IEtfMorePresenter> provideEtfMorePresenterProvider;

  private MembersInjector<BaseActivity<IEtfMorePresenter>> baseActivityMembersInjector;

  private MembersInjector<EtfTopicActivity> etfTopicActivityMembersInjector;

  private MembersInjector<EtfTopicActivity_> etfTopicActivity_MembersInjector;

  /**
   * Private: only Builder.build creates components, after ensuring a module exists; the assert
   * depends on assertions being enabled.
   */
  private DaggerEtfTopicComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), giving a component backed by a default EtfTopicModule.
   */
  public static EtfTopicComponent create() {
    return builder().build();
  }

  /**
   * Each factory stores the provider fields passed to it, so every step must follow the steps that
   * assign its inputs, or it would capture null.
   */
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            PresenterDependencies.create());

    // Cached model: the module is called once per component, on first request.
    this.provideEtfMoreModelProvider =
        ScopedProvider.create(
            EtfTopicModule_ProvideEtfMoreModelFactory.create(builder.etfTopicModule));

    // Only the model provider is passed, with no superclass injector, so injection sets just the
    // repository's model field.
    this.etfMoreRepositoryImplMembersInjector =
        EtfMoreRepositoryImpl_MembersInjector.create(provideEtfMoreModelProvider);

    this.etfMoreRepositoryImplProvider =
        EtfMoreRepositoryImpl_Factory.create(
            etfMoreRepositoryImplMembersInjector);

    // The module turns the repository implementation into the repository binding; caching makes it
    // one shared instance.
    this.provideEtfMoreRepositoryProvider =
        ScopedProvider.create(
            EtfTopicModule_ProvideEtfMoreRepositoryFactory.create(
                builder.etfTopicModule, etfMoreRepositoryImplProvider));

    // noOp handles a superclass with nothing to inject; the cached repository is set on the
    // interactor.
    this.etfMoreInteractorImplMembersInjector =
        EtfMoreInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            provideEtfMoreRepositoryProvider);

    this.etfMoreInteractorImplProvider =
        EtfMoreInteractorImpl_Factory.create(
            etfMoreInteractorImplMembersInjector);

    // Scoped, so the presenter injector always reads one interactor per component.
    this.provideEtfMoreInteractorProvider =
        ScopedProvider.create(
            EtfTopicModule_ProvideEtfMoreInteractorFactory.create(
                builder.etfTopicModule, etfMoreInteractorImplProvider));

    // Dagger runs the supertype injector first, so base-presenter fields from
    // PresenterDependencies are set before the interactor.
    this.etfMorePresenterImplMembersInjector =
        EtfMorePresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideEtfMoreInteractorProvider);

    this.etfMorePresenterImplProvider =
        EtfMorePresenterImpl_Factory.create(
            etfMorePresenterImplMembersInjector);

    // Cached presenter, shared by every activity injected through this component.
    this.provideEtfMorePresenterProvider =
        ScopedProvider.create(
            EtfTopicModule_ProvideEtfMorePresenterFactory.create(
                builder.etfTopicModule, etfMorePresenterImplProvider));

    // Sets the activity's presenter from the scoped provider; noOp covers the superclass.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideEtfMorePresenterProvider);

    // Both activity injectors only delegate, so all injection ends in the BaseActivity injector.
    this.etfTopicActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.etfTopicActivity_MembersInjector =
        MembersInjectors.delegatingTo(etfTopicActivityMembersInjector);
  }

  @Override
  public void inject(EtfTopicActivity_ activity) {
    // The first call builds model through presenter lazily; later calls reuse the same objects.
    etfTopicActivity_MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private EtfTopicModule etfTopicModule;

    private Builder() {}

    /**
     * Uses a new default module when none was set, so initialize never sees a null module.
     */
    public EtfTopicComponent build() {
      if (etfTopicModule == null) {
        this.etfTopicModule = new EtfTopicModule();
      }
      return new DaggerEtfTopicComponent(this);
    }

    /**
     * Throws NullPointerException on null instead of falling back to a default; returns this for
     * chaining.
     */
    public Builder etfTopicModule(EtfTopicModule etfTopicModule) {
      if (etfTopicModule == null) {
        throw new NullPointerException("etfTopicModule");
      }
      this.etfTopicModule = etfTopicModule;
      return this;
    }
  }
}
