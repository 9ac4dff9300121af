/*
 * Builds the object graph behind the company info activity and injects it into that activity.
 * initialize creates the graph from the bottom up. A scoped model provider and an unscoped mapper
 * feed the CompanyInfoPresenter injector, whose provider feeds the scoped CompanyInfoService. That
 * service flows through CompanyInfoProvider into the scoped CompanyApi, then into
 * CompanyInfoPresenterImpl and the scoped ICompanyInfoPresenter. inject passes the activity down a
 * chain of delegating members injectors that ends at the BaseActivity injector holding that
 * presenter provider. Because the fields are set once at construction, every inject call on one
 * component shares the same scoped instances.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.api.market.CompanyApi;
import com.garvifen.domain.chart.CompanyInfoProvider;
import com.garvifen.domain.chart.CompanyInfoProvider_Factory;
import com.garvifen.domain.chart.CompanyInfoProvider_MembersInjector;
import com.garvifen.domain.market.CompanyInfoService;
import com.garvifen.model.entities.mapper.CompanyInfoMapper;
import com.garvifen.model.entities.mapper.CompanyInfoMapper_Factory;
import com.garvifen.model.market.CompanyInfoMembersInjector;
import com.garvifen.model.market.CompanyInfoPresenter;
import com.garvifen.model.market.CompanyInfoPresenterProvider;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoInteractorFactory;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoModelFactory;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoPresenterFactory;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.stock.CompanyInfoView;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity_;

/**
 * Dagger component wiring model, repository, interactor and presenter of the company info screen.
 */
public final class DaggerCompanyInfoComponent implements CompanyInfoComponent {
  /**
   * Each field is assigned exactly once in initialize. Providers wrapped in ScopedProvider hand
   * out one cached instance per component, and the rest are used unwrapped.
   */
  private Provider<CompanyInfoProvider> companyInfoInteractorImplProvider;
  private Provider<CompanyApi> provideCompanyInfoInteractorProvider;
  private MembersInjector<CompanyInfoProvider> companyInfoInteractorImplMembersInjector;
  private Provider<CompanyInfoService> provideCompanyInfoRepositoryProvider;
  private Provider<CompanyInfoPresenter> companyInfoRepositoryImplProvider;
  private MembersInjector<CompanyInfoPresenter> companyInfoRepositoryImplMembersInjector;
  private Provider<ICompanyInfoModel> provideCompanyInfoModelProvider;
  private Provider<CompanyInfoMapper> companyInfoMapperProvider;
  private MembersInjector<BasePresenter<CompanyInfoView>> basePresenterMembersInjector;
  private Provider<CompanyInfoPresenterImpl> companyInfoPresenterImplProvider;
  private MembersInjector<CompanyInfoPresenterImpl> companyInfoPresenterImplMembersInjector;
  private Provider<ICompanyInfoPresenter> provideCompanyInfoPresenterProvider;
  private MembersInjector<BaseActivity<ICompanyInfoPresenter>> baseActivityMembersInjector;
  private MembersInjector<CompanyInfoActivity> companyInfoActivityMembersInjector;
  private MembersInjector<CompanyInfoActivity_> companyInfoActivity_MembersInjector;

  /**
   * Only Builder.build calls this, so builder cannot be null. The assert runs only when assertions
   * are enabled.
   */
  private DaggerCompanyInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Use this path to supply a custom CompanyInfoModule before calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), so the graph uses a default-constructed CompanyInfoModule.
   */
  public static CompanyInfoComponent create() {
    return builder().build();
  }

  /**
   * Keep these steps in this order. Each create call reads the provider fields as they are at that
   * moment, so moving a step above the one that sets its dependency would pass null for that
   * dependency.
   */
  private void initialize(final Builder builder) {

    // The router dependency comes from a fresh RouterFactory created here. It is not wrapped in a
    // ScopedProvider.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());
    // ScopedProvider caches the first model the module method returns, so later gets on this
    // component return the same ICompanyInfoModel.
    this.provideCompanyInfoModelProvider =
        ScopedProvider.create(CompanyInfoModule_ProvideCompanyInfoModelFactory.create(
            builder.companyInfoModule));
    // The mapper has nothing to inject (noOp), and its factory is left unscoped.
    this.companyInfoMapperProvider =
        CompanyInfoMapper_Factory.create(MembersInjectors.<CompanyInfoMapper>noOp());
    // Supertype injection is a noOp, and the model and mapper providers supply the
    // CompanyInfoPresenter's own members.
    this.companyInfoRepositoryImplMembersInjector =
        CompanyInfoMembersInjector.create(
            MembersInjectors.noOp(),
            provideCompanyInfoModelProvider,
            companyInfoMapperProvider);
    this.companyInfoRepositoryImplProvider =
        CompanyInfoPresenterProvider.create(
            companyInfoRepositoryImplMembersInjector);
    // The module method receives the CompanyInfoPresenter provider. Its CompanyInfoService result
    // is cached once per component.
    this.provideCompanyInfoRepositoryProvider =
        ScopedProvider.create(CompanyInfoModule_ProvideCompanyInfoRepositoryFactory.create(
            builder.companyInfoModule,
            companyInfoRepositoryImplProvider));
    // The CompanyInfoProvider injector gets the scoped CompanyInfoService, so every
    // CompanyInfoProvider built here shares one service.
    this.companyInfoInteractorImplMembersInjector =
        CompanyInfoProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            provideCompanyInfoRepositoryProvider);
    this.companyInfoInteractorImplProvider = CompanyInfoProvider_Factory.create(
        companyInfoInteractorImplMembersInjector);
    // The CompanyApi is built by the module from the CompanyInfoProvider provider and is cached
    // per component.
    this.provideCompanyInfoInteractorProvider =
        ScopedProvider.create(CompanyInfoModule_ProvideCompanyInfoInteractorFactory.create(
            builder.companyInfoModule,
            companyInfoInteractorImplProvider));
    // BasePresenter injection (the router) runs as the supertype step before the CompanyApi
    // provider is applied.
    this.companyInfoPresenterImplMembersInjector =
        CompanyInfoPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideCompanyInfoInteractorProvider);
    this.companyInfoPresenterImplProvider = CompanyInfoPresenterImpl_Factory.create(
        companyInfoPresenterImplMembersInjector);
    // This is the presenter the activity receives. Scoping means two activities injected by the
    // same component get the same ICompanyInfoPresenter instance.
    this.provideCompanyInfoPresenterProvider =
        ScopedProvider.create(CompanyInfoModule_ProvideCompanyInfoPresenterFactory.create(
            builder.companyInfoModule,
            companyInfoPresenterImplProvider));
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideCompanyInfoPresenterProvider);
    // delegatingTo forwards to the supertype injector, so both activity levels inject nothing of
    // their own and end up in the BaseActivity injector.
    this.companyInfoActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.companyInfoActivity_MembersInjector =
        MembersInjectors.delegatingTo(companyInfoActivityMembersInjector);
  }

  @Override
  public void inject(CompanyInfoActivity_ companyInfoActivity) {
    // Call this once per activity. A new component built per activity gives each one its own
    // scoped graph.
    companyInfoActivity_MembersInjector.injectMembers(companyInfoActivity);
  }

  public static final class Builder {
    private CompanyInfoModule companyInfoModule;

    private Builder() {
    }

    public CompanyInfoComponent build() {
      // The module is optional. If none was set, a default instance is created at build time.
      if (companyInfoModule == null) {
        this.companyInfoModule = new CompanyInfoModule();
      }
      return new DaggerCompanyInfoComponent(this);
    }

    public Builder companyInfoModule(CompanyInfoModule companyInfoModule) {
      // Null is rejected here, so build's default applies only when this setter was never called.
      if (companyInfoModule == null) {
        throw new NullPointerException("companyInfoModule");
      }
      this.companyInfoModule = companyInfoModule;
      return this;
    }
  }
}
