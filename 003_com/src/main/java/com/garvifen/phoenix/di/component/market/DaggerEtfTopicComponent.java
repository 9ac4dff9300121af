/*
 * Builds the object graph behind the ETF topic activity and injects it. initialize chains
 * providers bottom-up. The scoped IEtfMoreModel feeds the EtfMorePresenter injector, then the
 * scoped EtfService, EtfMoreProvider, the scoped EtfApi, EtfMorePresenterImpl and finally the
 * scoped IEtfMorePresenter. inject hands the activity down delegating members injectors to the
 * BaseActivity injector that holds the presenter provider. The ScopedProvider instances live in
 * fields set once, so every inject on one component sees the same model, service, API and
 * presenter.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.api.market.EtfApi;
import com.garvifen.domain.chart.EtfMoreProvider;
import com.garvifen.domain.chart.EtfMoreProvider_Factory;
import com.garvifen.domain.chart.EtfMoreProvider_MembersInjector;
import com.garvifen.domain.market.EtfService;
import com.garvifen.model.market.EtfMoreMembersInjector;
import com.garvifen.model.market.EtfMorePresenter;
import com.garvifen.model.market.EtfMorePresenterProvider;
import com.garvifen.model.rest.model.market.IEtfMoreModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.market.EtfTopicModule;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMoreInteractorFactory;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMoreModelFactory;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMorePresenterFactory;
import com.garvifen.phoenix.di.module.market.EtfTopicModule_ProvideEtfMoreRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.EtfMorePresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.stock.EtfListView;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity_;

/**
 * Dagger component wiring model, repository, interactor and presenter of the ETF topic screen.
 */
public final class DaggerEtfTopicComponent implements EtfTopicComponent {
  /**
   * Fields are written only in initialize. Scoped ones cache their first instance for the life of
   * this component.
   */
  private Provider<EtfMoreProvider> etfMoreInteractorImplProvider;
  private Provider<EtfApi> provideEtfMoreInteractorProvider;
  private MembersInjector<EtfMoreProvider> etfMoreInteractorImplMembersInjector;
  private Provider<EtfService> provideEtfMoreRepositoryProvider;
  private Provider<EtfMorePresenter> etfMoreRepositoryImplProvider;
  private MembersInjector<EtfMorePresenter> etfMoreRepositoryImplMembersInjector;
  private Provider<IEtfMoreModel> provideEtfMoreModelProvider;
  private MembersInjector<BasePresenter<EtfListView>> basePresenterMembersInjector;
  private Provider<EtfMorePresenterImpl> etfMorePresenterImplProvider;
  private MembersInjector<EtfMorePresenterImpl> etfMorePresenterImplMembersInjector;
  private Provider<IEtfMorePresenter> provideEtfMorePresenterProvider;
  private MembersInjector<BaseActivity<IEtfMorePresenter>> baseActivityMembersInjector;
  private MembersInjector<EtfTopicActivity> etfTopicActivityMembersInjector;
  private MembersInjector<EtfTopicActivity_> etfTopicActivity_MembersInjector;

  /**
   * Reachable only from Builder.build, which always passes itself, so the assert cannot fail.
   */
  private DaggerEtfTopicComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds with a default EtfTopicModule and no other customisation.
   */
  public static EtfTopicComponent create() {
    return builder().build();
  }

  /**
   * Order matters: each create call captures the current field values, so a dependency must be
   * assigned before anything that receives it.
   */
  private void initialize(final Builder builder) {

    // A new RouterFactory is created for the BasePresenter injector, with no scoping around it.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());
    // The module is asked for the model once, and the ScopedProvider returns that instance
    // afterwards.
    this.provideEtfMoreModelProvider =
        ScopedProvider.create(EtfTopicModule_ProvideEtfMoreModelFactory.create(
            builder.etfTopicModule));
    // The EtfMorePresenter injector is given only the model provider: there is no mapper and no
    // supertype step.
    this.etfMoreRepositoryImplMembersInjector =
        EtfMoreMembersInjector.create(
            provideEtfMoreModelProvider);
    this.etfMoreRepositoryImplProvider =
        EtfMorePresenterProvider.create(
            etfMoreRepositoryImplMembersInjector);
    // The module turns the EtfMorePresenter provider into an EtfService that is cached per
    // component.
    this.provideEtfMoreRepositoryProvider =
        ScopedProvider.create(EtfTopicModule_ProvideEtfMoreRepositoryFactory.create(
            builder.etfTopicModule,
            etfMoreRepositoryImplProvider));
    // The EtfMoreProvider receives the shared EtfService, with a noOp supertype step.
    this.etfMoreInteractorImplMembersInjector =
        EtfMoreProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            provideEtfMoreRepositoryProvider);
    this.etfMoreInteractorImplProvider = EtfMoreProvider_Factory.create(
        etfMoreInteractorImplMembersInjector);
    // The EtfApi comes from the module given the EtfMoreProvider provider, scoped to this
    // component.
    this.provideEtfMoreInteractorProvider =
        ScopedProvider.create(EtfTopicModule_ProvideEtfMoreInteractorFactory.create(
            builder.etfTopicModule,
            etfMoreInteractorImplProvider));
    // The presenter impl gets router injection from BasePresenter first, then the EtfApi provider.
    this.etfMorePresenterImplMembersInjector =
        EtfMorePresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideEtfMoreInteractorProvider);
    this.etfMorePresenterImplProvider = EtfMorePresenterImpl_Factory.create(
        etfMorePresenterImplMembersInjector);
    // The scoped presenter means activities injected through one component share a single
    // IEtfMorePresenter.
    this.provideEtfMorePresenterProvider =
        ScopedProvider.create(EtfTopicModule_ProvideEtfMorePresenterFactory.create(
            builder.etfTopicModule,
            etfMorePresenterImplProvider));
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideEtfMorePresenterProvider);
    // Both activity classes only forward to the BaseActivity injector through delegatingTo.
    this.etfTopicActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.etfTopicActivity_MembersInjector =
        MembersInjectors.delegatingTo(etfTopicActivityMembersInjector);
  }

  @Override
  public void inject(EtfTopicActivity_ etfTopicActivity) {
    // Runs the whole delegating chain, ending with the presenter being supplied from the scoped
    // provider.
    etfTopicActivity_MembersInjector.injectMembers(etfTopicActivity);
  }

  public static final class Builder {
    private EtfTopicModule etfTopicModule;

    private Builder() {
    }

    public EtfTopicComponent build() {
      // A missing module is replaced by a default one at build time.
      if (etfTopicModule == null) {
        this.etfTopicModule = new EtfTopicModule();
      }
      return new DaggerEtfTopicComponent(this);
    }

    public Builder etfTopicModule(EtfTopicModule etfTopicModule) {
      // Null is refused with an NPE naming the module, rather than being stored.
      if (etfTopicModule == null) {
        throw new NullPointerException("etfTopicModule");
      }
      this.etfTopicModule = etfTopicModule;
      return this;
    }
  }
}
