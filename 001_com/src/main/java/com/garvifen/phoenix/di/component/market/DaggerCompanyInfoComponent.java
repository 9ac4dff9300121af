/*
 * Builds the company-info screen's object graph and injects it into CompanyInfoActivity_
 * instances. A Builder supplies the CompanyInfoModule. initialize then links a scoped model and an
 * unscoped mapper into the repository, the repository into the interactor, and the interactor into
 * the presenter. inject hands an activity to the outermost injector, which sets the presenter
 * through the BaseActivity injector. Module-backed bindings are cached by ScopedProvider, so each
 * component instance owns one model, repository, interactor and presenter. None of the fields
 * change after the constructor returns.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.CompanyInfoInteractor;
import com.garvifen.domain.interactor.market.impl.CompanyInfoInteractorImpl;
import com.garvifen.domain.interactor.market.impl.CompanyInfoInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.CompanyInfoInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.market.CompanyInfoRepository;
import com.garvifen.model.entities.mapper.CompanyInfoMapper;
import com.garvifen.model.entities.mapper.CompanyInfoMapper_Factory;
import com.garvifen.model.repository.market.CompanyInfoRepositoryImpl;
import com.garvifen.model.repository.market.CompanyInfoRepositoryImpl_Factory;
import com.garvifen.model.repository.market.CompanyInfoRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoInteractorFactory;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoModelFactory;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoPresenterFactory;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule_ProvideCompanyInfoRepositoryFactory;
import com.garvifen.phoenix.mvp.view.market.CompanyInfoView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.CompanyInfoPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity_;

public final class DaggerCompanyInfoComponent implements CompanyInfoComponent {
  /**
   * All fields below are set once in initialize and read only through the injector chain that
   * inject starts.
   */
  private Provider<ICompanyInfoModel> provideCompanyInfoModelProvider;

  private Provider<CompanyInfoMapper> companyInfoMapperProvider;

  private MembersInjector<CompanyInfoRepositoryImpl> companyInfoRepositoryImplMembersInjector;

  private Provider<CompanyInfoRepositoryImpl> companyInfoRepositoryImplProvider;

  private Provider<CompanyInfoRepository> provideCompanyInfoRepositoryProvider;

  private MembersInjector<CompanyInfoInteractorImpl> companyInfoInteractorImplMembersInjector;

  private Provider<CompanyInfoInteractorImpl> companyInfoInteractorImplProvider;

  private Provider<CompanyInfoInteractor> provideCompanyInfoInteractorProvider;

  private MembersInjector<BasePresenter<CompanyInfoView>> basePresenterMembersInjector;

  private MembersInjector<CompanyInfoPresenterImpl> companyInfoPresenterImplMembersInjector;

  private Provider<CompanyInfoPresenterImpl> companyInfoPresenterImplProvider;

  private Provider<ICompanyInfoPresenter> provideCompanyInfoPresenterProvider;

  private MembersInjector<BaseActivity<ICompanyInfoPresenter>> baseActivityMembersInjector;

  private MembersInjector<CompanyInfoActivity> companyInfoActivityMembersInjector;

  private MembersInjector<CompanyInfoActivity_> companyInfoActivity_MembersInjector;

  /**
   * Reachable only from Builder.build, which fills in the module first; the assert runs only with
   * assertions enabled.
   */
  private DaggerCompanyInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Uses a default CompanyInfoModule; call builder() instead to supply a configured module.
   */
  public static CompanyInfoComponent create() {
    return builder().build();
  }

  /**
   * Steps run bottom-up because each factory keeps the provider fields it is given; a field used
   * before its assignment step would still be null.
   */
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            PresenterDependencies.create());

    // Scoped: the module is asked for the model once per component, on first use.
    this.provideCompanyInfoModelProvider =
        ScopedProvider.create(
            CompanyInfoModule_ProvideCompanyInfoModelFactory.create(builder.companyInfoModule));

    // Not scoped, so each get() yields a new mapper; in practice the repository is cached, so one
    // mapper is requested per component.
    this.companyInfoMapperProvider =
        CompanyInfoMapper_Factory.create(MembersInjectors.noOp());

    // noOp covers a superclass with nothing to inject; the model and mapper providers fill the
    // repository's own fields.
    this.companyInfoRepositoryImplMembersInjector =
        CompanyInfoRepositoryImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            provideCompanyInfoModelProvider,
            companyInfoMapperProvider);

    this.companyInfoRepositoryImplProvider =
        CompanyInfoRepositoryImpl_Factory.create(
            companyInfoRepositoryImplMembersInjector);

    // Wraps the module's repository binding so the implementation built by the factory above is
    // created once and shared.
    this.provideCompanyInfoRepositoryProvider =
        ScopedProvider.create(
            CompanyInfoModule_ProvideCompanyInfoRepositoryFactory.create(
                builder.companyInfoModule, companyInfoRepositoryImplProvider));

    // The interactor gets the cached repository, so several interactor requests still share one
    // repository.
    this.companyInfoInteractorImplMembersInjector =
        CompanyInfoInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            provideCompanyInfoRepositoryProvider);

    this.companyInfoInteractorImplProvider =
        CompanyInfoInteractorImpl_Factory.create(
            companyInfoInteractorImplMembersInjector);

    // Caches the module-provided interactor; the presenter injector below always reads this single
    // instance.
    this.provideCompanyInfoInteractorProvider =
        ScopedProvider.create(
            CompanyInfoModule_ProvideCompanyInfoInteractorFactory.create(
                builder.companyInfoModule, companyInfoInteractorImplProvider));

    // Dagger runs the supertype injector first, so PresenterDependencies-based fields are set
    // before the interactor.
    this.companyInfoPresenterImplMembersInjector =
        CompanyInfoPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideCompanyInfoInteractorProvider);

    this.companyInfoPresenterImplProvider =
        CompanyInfoPresenterImpl_Factory.create(
            companyInfoPresenterImplMembersInjector);

    // Scoped presenter: every activity injected through this component receives the same presenter
    // object.
    this.provideCompanyInfoPresenterProvider =
        ScopedProvider.create(
            CompanyInfoModule_ProvideCompanyInfoPresenterFactory.create(
                builder.companyInfoModule, companyInfoPresenterImplProvider));

    // The superclass needs nothing, hence noOp; this injector sets the activity's presenter from
    // the scoped provider.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideCompanyInfoPresenterProvider);

    // Both activity injectors delegate, so CompanyInfoActivity and CompanyInfoActivity_ are
    // injected entirely by the BaseActivity injector.
    this.companyInfoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.companyInfoActivity_MembersInjector =
        MembersInjectors.delegatingTo(companyInfoActivityMembersInjector);
  }

  @Override
  public void inject(CompanyInfoActivity_ activity) {
    // Builds the graph lazily on the first call; later calls reuse the cached instances.
    companyInfoActivity_MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CompanyInfoModule companyInfoModule;

    private Builder() {}

    /**
     * Substitutes a new default module when none was provided, so initialize always has a module.
     */
    public CompanyInfoComponent build() {
      if (companyInfoModule == null) {
        this.companyInfoModule = new CompanyInfoModule();
      }
      return new DaggerCompanyInfoComponent(this);
    }

    /**
     * Null is refused with NullPointerException; an explicit module replaces any earlier one, and
     * this is returned for chaining.
     */
    public Builder companyInfoModule(CompanyInfoModule companyInfoModule) {
      if (companyInfoModule == null) {
        throw new NullPointerException("companyInfoModule");
      }
      this.companyInfoModule = companyInfoModule;
      return this;
    }
  }
}
