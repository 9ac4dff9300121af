/*
 * Builds the object graph for EditOptionalActivity_ and injects it. Builder collects three modules
 * and fills in any left unset, then hands itself to the private constructor, whose initialize()
 * turns the modules into a fixed chain of providers and members injectors kept in the fields. Two
 * chains feed the presenter: a control chain that ends in a WatchApi and a database chain that
 * ends in an OptionalApi. The presenter binding and the activity injectors sit on top of these
 * chains. Calling inject() runs the activity injector, which pulls the presenter through the
 * chain, and scoped bindings are cached per component instance.
 */
package com.garvifen.phoenix.di.component.optional;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.chart.WatchProvider;
import com.garvifen.domain.chart.WatchProvider_Factory;
import com.garvifen.domain.chart.WatchProvider_MembersInjector;
import com.garvifen.domain.chart.OptionalProvider;
import com.garvifen.domain.chart.OptionalProvider_Factory;
import com.garvifen.domain.chart.OptionalProvider_MembersInjector;
import com.garvifen.domain.market.WatchService;
import com.garvifen.domain.market.OptionalStore;
import com.garvifen.model.market.OptionalPresenter;
import com.garvifen.model.market.OptionalPresenterProvider;
import com.garvifen.model.market.OptionalMembersInjector;
import com.garvifen.model.market.OptionalStoreProvider;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlRepositoryFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule_ProvideEditOptionalPresenterFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.optional.OptionalListView;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.EditOptionalActivity;
import com.garvifen.phoenix.views.activities.EditOptionalActivity_;

/**
 * Each instance creates its own ScopedProvider wrappers in initialize(), so two components built
 * separately keep separate caches.
 */
public final class DaggerEditOptionalComponent implements EditOptionalComponent {
  private MembersInjector<EditOptionalActivity> editOptionalActivityMembersInjector;

  private MembersInjector<EditOptionalActivity_> editOptionalActivity_MembersInjector;

  private MembersInjector<BasePresenter<OptionalListView>> basePresenterMembersInjector;

  private Provider<EditOptionalPresenterImpl> editOptionalPresenterImplProvider;

  private MembersInjector<EditOptionalPresenterImpl> editOptionalPresenterImplMembersInjector;

  /**
   * Scoped: the first get() runs EditOptionalModule's presenter method, and every later get() on
   * this component returns that same result.
   */
  private Provider<IEditOptionalPresenter> provideEditOptionalPresenterProvider;

  private MembersInjector<BaseActivity<IEditOptionalPresenter>> baseActivityMembersInjector;

  private Provider<IOptionalControlModel> provideOptionalControlModelProvider;

  /**
   * Injects the scoped IOptionalControlModel into an OptionalPresenter, and the next field builds
   * OptionalPresenter instances through it.
   */
  private MembersInjector<OptionalPresenter> optionalControlRepositoryImplMembersInjector;

  private Provider<OptionalPresenter> optionalControlRepositoryImplProvider;

  private Provider<WatchService> provideOptionalControlRepositoryProvider;

  private MembersInjector<WatchProvider> optionalControlInteractorImplMembersInjector;

  private Provider<WatchProvider> optionalControlInteractorImplProvider;

  private Provider<WatchApi> provideOptionalControlInteractorProvider;

  private Provider<OptionalStore> provideOptionalRepositoryProvider;

  private MembersInjector<OptionalProvider> optionalDbInteractorImplMembersInjector;

  private Provider<OptionalProvider> optionalDbInteractorImplProvider;

  private Provider<OptionalApi> provideOptionalInteractorProvider;

  private DaggerEditOptionalComponent(Builder builder) {
    // This check runs only when assertions are enabled. The constructor is private and build()
    // passes itself, so the builder is never null there.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no setters called, so all three modules come from their
   * no-argument constructors.
   */
  public static EditOptionalComponent create() {
    return builder().build();
  }

  /**
   * Order matters here. Each create call captures the current value of an earlier field, so a
   * field must be assigned before any later line reads it. Moving a line above its source would
   * hand that factory null.
   */
  private void initialize(final Builder builder) {
    // Injector for the presenter base class, fed from RouterFactory.create(). It is passed on as
    // the first argument of the presenter's own injector.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            RouterFactory.create());
    // Control chain, step one: the model comes from OptionalControlModule and is wrapped in
    // ScopedProvider, so it is created once per component.
    this.provideOptionalControlModelProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlModelFactory.create(
                builder.optionalControlModule));
    this.optionalControlRepositoryImplMembersInjector =
        OptionalMembersInjector.create(this.provideOptionalControlModelProvider);
    this.optionalControlRepositoryImplProvider =
        OptionalPresenterProvider.create(this.optionalControlRepositoryImplMembersInjector);
    // The module turns the OptionalPresenter provider into a WatchService. The binding is scoped,
    // so every WatchProvider built here receives the same WatchService.
    this.provideOptionalControlRepositoryProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlRepositoryFactory.create(
                builder.optionalControlModule, this.optionalControlRepositoryImplProvider));
    // noOp() stands in for the supertype injector, which has nothing to set, so only the
    // WatchService provider is injected.
    this.optionalControlInteractorImplMembersInjector =
        WatchProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            provideOptionalControlRepositoryProvider);
    this.optionalControlInteractorImplProvider =
        WatchProvider_Factory.create(optionalControlInteractorImplMembersInjector);
    // End of the control chain: the scoped WatchApi that the presenter's injector receives.
    this.provideOptionalControlInteractorProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlInteractorFactory.create(
                builder.optionalControlModule, this.optionalControlInteractorImplProvider));
    // Database chain: OptionalStoreProvider.create() takes no arguments, so this chain reads no
    // field set earlier.
    this.provideOptionalRepositoryProvider =
        ScopedProvider.create(
            OptionalDbModule_ProvideOptionalRepositoryFactory.create(
                builder.optionalDbModule, OptionalStoreProvider.create()));
    this.optionalDbInteractorImplMembersInjector =
        OptionalProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            this.provideOptionalRepositoryProvider);
    this.optionalDbInteractorImplProvider =
        OptionalProvider_Factory.create(optionalDbInteractorImplMembersInjector);
    // End of the database chain: the scoped OptionalApi handed to the presenter.
    this.provideOptionalInteractorProvider =
        ScopedProvider.create(
            OptionalDbModule_ProvideOptionalInteractorFactory.create(
                builder.optionalDbModule, this.optionalDbInteractorImplProvider));
    // Joins the chains. The argument order follows the create signature: base injector, then
    // WatchApi, then OptionalApi. The two interactor providers have different types and can't be
    // swapped.
    this.editOptionalPresenterImplMembersInjector =
        EditOptionalPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideOptionalControlInteractorProvider,
            provideOptionalInteractorProvider);
    this.editOptionalPresenterImplProvider =
        EditOptionalPresenterImpl_Factory.create(editOptionalPresenterImplMembersInjector);
    // The activity injector reads only this provider, so the presenter is first obtained on the
    // first inject and is reused by later injects on this component.
    this.provideEditOptionalPresenterProvider =
        ScopedProvider.create(
            EditOptionalModule_ProvideEditOptionalPresenterFactory.create(
                builder.editOptionalModule, this.editOptionalPresenterImplProvider));
    // Injector for the activity base class: noOp() for BaseActivity's supertypes, plus the scoped
    // presenter provider.
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideEditOptionalPresenterProvider);
    // Neither EditOptionalActivity nor EditOptionalActivity_ adds members of its own here, so both
    // injectors delegate down to the BaseActivity one.
    this.editOptionalActivityMembersInjector =
        MembersInjectors.delegatingTo(
            this.baseActivityMembersInjector);
    this.editOptionalActivity_MembersInjector =
        MembersInjectors.delegatingTo(
            this.editOptionalActivityMembersInjector);
  }

  @Override
  public void inject(EditOptionalActivity_ activity) {
    editOptionalActivity_MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private EditOptionalModule editOptionalModule;

    private OptionalControlModule optionalControlModule;

    private OptionalDbModule optionalDbModule;

    private Builder() {  }

    /**
     * Any module not supplied is made with its no-argument constructor, so initialize() never sees
     * a null module. A reused builder keeps those modules for later builds, but each build gets
     * fresh scoped caches.
     */
    public EditOptionalComponent build() {
      if (editOptionalModule == null) {
        this.editOptionalModule = new EditOptionalModule();
      }
      if (optionalControlModule == null) {
        this.optionalControlModule = new OptionalControlModule();
      }
      if (optionalDbModule == null) {
        this.optionalDbModule = new OptionalDbModule();
      }
      return new DaggerEditOptionalComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException naming the module, instead of being
     * silently replaced by build()'s default.
     */
    public Builder editOptionalModule(EditOptionalModule editOptionalModule) {
      if (editOptionalModule == null) {
        throw new NullPointerException("editOptionalModule");
      }
      this.editOptionalModule = editOptionalModule;
      return this;
    }

    /**
     * The instance given here backs all three control bindings: model, repository and interactor.
     */
    public Builder optionalControlModule(OptionalControlModule optionalControlModule) {
      if (optionalControlModule == null) {
        throw new NullPointerException("optionalControlModule");
      }
      this.optionalControlModule = optionalControlModule;
      return this;
    }

    /**
     * This module backs both database bindings, OptionalStore and OptionalApi.
     */
    public Builder optionalDbModule(OptionalDbModule optionalDbModule) {
      if (optionalDbModule == null) {
        throw new NullPointerException("optionalDbModule");
      }
      this.optionalDbModule = optionalDbModule;
      return this;
    }
  }
}
