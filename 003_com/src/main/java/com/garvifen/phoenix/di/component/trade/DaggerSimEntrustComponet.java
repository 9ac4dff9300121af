/*
 * Builds the object graph behind the simulated order entry screen and injects it into an
 * EntrustFragment_. A SimTradeApi and an OrderMapper feed the EntrustOrderRepository injector. The
 * module turns that repository into a domain OrderService and turns a SimpleOrderServiceImpl into
 * the api OrderService. That service feeds EntrustPresenterImpl, whose IEntrustPresenter binding
 * reaches the fragment injector. All wiring happens once in initialize, before the component is
 * returned, and each ScopedProvider caches its first result for the life of this component
 * instance.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.trade.impl.SimpleOrderServiceImpl;
import com.garvifen.domain.trade.impl.SimpleOrderServiceImpl_Factory;
import com.garvifen.model.trade.EntrustOrderProvider;
import com.garvifen.model.trade.EntrustOrderRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.rest.api.SimTradeApi;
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
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

public final class DaggerSimEntrustComponet implements SimEntrustComponet {
  /**
   * Scoped, so the module's api method runs at most once per component and every later get()
   * returns that same SimTradeApi.
   */
  private Provider<SimTradeApi> provideSimTradeApiProvider;

  /**
   * Not scoped: each get() may build a new mapper. Here it is read only by the repository members
   * injector.
   */
  private Provider<OrderMapper> orderMapperProvider;

  private MembersInjector<EntrustOrderRepository> entrustRespositorySimImplMembersInjector;

  private Provider<EntrustOrderRepository> entrustRespositorySimImplProvider;

  private Provider<com.garvifen.domain.trade.OrderService> provideEntrustRepositoryProvider;

  private MembersInjector<com.garvifen.domain.trade.impl.OrderServiceImpl> entrustInteractorImplMembersInjector;

  private MembersInjector<SimpleOrderServiceImpl> entrustInteractorSimImplMembersInjector;

  private Provider<SimpleOrderServiceImpl> entrustInteractorSimImplProvider;

  private Provider<com.garvifen.domain.trade.api.OrderService> provideEntrustInteractorProvider;

  private MembersInjector<BasePresenter<com.garvifen.phoenix.mvp.view.account.OrderListView>>
      basePresenterMembersInjector;

  private MembersInjector<EntrustPresenterImpl> entrustPresenterImplMembersInjector;

  private Provider<EntrustPresenterImpl> entrustPresenterImplProvider;

  private Provider<IEntrustPresenter> provideEntrustPresenterProvider;

  private MembersInjector<BaseFragment<IEntrustPresenter>> baseFragmentMembersInjector;

  private MembersInjector<EntrustFragment> entrustFragmentMembersInjector;

  private MembersInjector<EntrustFragment_> entrustFragment_MembersInjector;

  /**
   * The assert only fires when assertions are enabled. Builder.build is the only caller and always
   * passes itself.
   */
  private DaggerSimEntrustComponet(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SimEntrustComponet create() {
    return builder().build();
  }

  /**
   * The order of these assignments matters. Each create call captures provider fields assigned
   * above it, so moving a line earlier would hand a null provider to its factory.
   */
  private void initialize(final Builder builder) {

    this.provideSimTradeApiProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideSimTradeApiFactory.create(builder.simEntrustModule));

    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.<OrderMapper>noOp());

    this.entrustRespositorySimImplMembersInjector =
        com.garvifen.model.trade.SimOrderInjector.create(provideSimTradeApiProvider, orderMapperProvider);

    this.entrustRespositorySimImplProvider =
        EntrustOrderProvider.create(entrustRespositorySimImplMembersInjector);

    this.provideEntrustRepositoryProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideEntrustRepositoryFactory.create(
                builder.simEntrustModule, entrustRespositorySimImplProvider));

    // noOp covers members above OrderServiceImpl. The scoped domain OrderService means every
    // service built here gets the same repository.
    this.entrustInteractorImplMembersInjector =
        com.garvifen.domain.trade.impl.OrderServiceImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            provideEntrustRepositoryProvider);

    // delegatingTo makes SimpleOrderServiceImpl instances go through the OrderServiceImpl injector
    // rather than one of their own.
    this.entrustInteractorSimImplMembersInjector =
        MembersInjectors.delegatingTo(entrustInteractorImplMembersInjector);

    this.entrustInteractorSimImplProvider =
        SimpleOrderServiceImpl_Factory.create(entrustInteractorSimImplMembersInjector);

    // The module maps the unscoped SimpleOrderServiceImpl provider to the api OrderService. The
    // scoped wrapper means that provider is asked at most once.
    this.provideEntrustInteractorProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideEntrustInteractorFactory.create(
                builder.simEntrustModule, entrustInteractorSimImplProvider));

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            com.garvifen.phoenix.router.RouterFactory.create());

    this.entrustPresenterImplMembersInjector =
        EntrustPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideEntrustInteractorProvider);

    this.entrustPresenterImplProvider =
        EntrustPresenterImpl_Factory.create(entrustPresenterImplMembersInjector);

    // Scoped presenter. Example: inject on two fragments through one component gives both the same
    // IEntrustPresenter, while two components from create() give two presenters.
    this.provideEntrustPresenterProvider =
        ScopedProvider.create(
            SimEntrustModule_ProvideEntrustPresenterFactory.create(
                builder.simEntrustModule, entrustPresenterImplProvider));

    this.baseFragmentMembersInjector =
        FragmentMembersInjector.create(
            MembersInjectors.noOp(),
            provideEntrustPresenterProvider);

    // The EntrustFragment and EntrustFragment_ injectors both forward to the BaseFragment
    // injector, so all fragment injection runs through it.
    this.entrustFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.entrustFragment_MembersInjector =
        MembersInjectors.delegatingTo(entrustFragmentMembersInjector);
  }

  @Override
  public void inject(EntrustFragment_ entrustFragment) {
    // Only EntrustFragment_ is accepted here. The fragment already exists; this call only fills
    // its members.
    entrustFragment_MembersInjector.injectMembers(entrustFragment);
  }

  /**
   * The only way to get this component. It holds the single module that all four module factories
   * share.
   */
  public static final class Builder {
    private SimEntrustModule simEntrustModule;

    private Builder() {}

    public SimEntrustComponet build() {
      // With no module set, a default is made, so create() and builder().build() wire the same
      // graph.
      if (simEntrustModule == null) {
        this.simEntrustModule = new SimEntrustModule();
      }
      return new DaggerSimEntrustComponet(this);
    }

    public Builder simEntrustModule(SimEntrustModule simEntrustModule) {
      // Null is refused at once rather than treated as "use the default". Calling this twice keeps
      // the last module.
      if (simEntrustModule == null) {
        throw new NullPointerException("simEntrustModule");
      }
      this.simEntrustModule = simEntrustModule;
      return this;
    }
  }
}
