/*
 * Builds the object graph for the Entrust screens and injects it into EntrustActivity_ and
 * EntrustFragment_. initialize links providers in dependency order: the IEntrustModel and
 * OrderMapper feed the model-layer EntrustPresenter object, which backs the module's domain
 * OrderService; that service feeds OrderServiceImpl, which feeds EntrustPresenterImpl, which
 * reaches both view injectors. Each EntrustModule step is wrapped in ScopedProvider, so one
 * component instance hands out a single model, repository, service and presenter. Components come
 * from create() or from Builder, which supplies a default EntrustModule when none was set.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import com.garvifen.domain.trade.impl.OrderServiceImpl;
import com.garvifen.domain.trade.impl.OrderServiceImpl_Factory;
import com.garvifen.domain.trade.impl.OrderServiceImpl_MembersInjector;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.trade.EntrustDataProvider;
import com.garvifen.model.trade.EntrustInjector;
import com.garvifen.model.rest.model.trade.IEntrustModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.trade.EntrustModule;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntruestModelFactory;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntrustInteractorFactory;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntrustPresenterFactory;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntrustRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.account.OrderListView;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.trade.EntrustActivity;
import com.garvifen.phoenix.views.activities.trade.EntrustActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

public final class DaggerEntrustComponent implements EntrustComponent {

    /**
     * Cached source of the api OrderService that the presenter's members injector hands to
     * EntrustPresenterImpl.
     */
    private javax.inject.Provider<com.garvifen.domain.trade.api.OrderService> provideEntrustInteractorProvider;

    private javax.inject.Provider<IEntrustModel> provideEntruestModelProvider;

    /**
     * Sets the cached IEntrustModel and an OrderMapper on the
     * com.garvifen.model.trade.EntrustPresenter that EntrustDataProvider creates.
     */
    private MembersInjector<com.garvifen.model.trade.EntrustPresenter> entrustRepositoryImplMembersInjector;

    private javax.inject.Provider<com.garvifen.model.trade.EntrustPresenter> entrustRepositoryImplProvider;

    /**
     * Cached domain OrderService from EntrustModule, built from the provider above and passed on
     * to OrderServiceImpl's members injector.
     */
    private javax.inject.Provider<com.garvifen.domain.trade.OrderService> provideEntrustRepositoryProvider;

    private MembersInjector<OrderServiceImpl> entrustInteractorImplMembersInjector;

    private javax.inject.Provider<OrderServiceImpl> entrustInteractorImplProvider;

    private javax.inject.Provider<IEntrustPresenter> provideEntrustPresenterProvider;

    private MembersInjector<EntrustPresenterImpl> entrustPresenterImplMembersInjector;

    private javax.inject.Provider<EntrustPresenterImpl> entrustPresenterImplProvider;

    private MembersInjector<BasePresenter<OrderListView>> basePresenterMembersInjector;

    private MembersInjector<BaseActivity<IEntrustPresenter>> baseActivityMembersInjector;

    private MembersInjector<EntrustActivity> entrustActivityMembersInjector;

    private MembersInjector<EntrustActivity_> entrustActivity_MembersInjector;

    private MembersInjector<BaseFragment<IEntrustPresenter>> baseFragmentMembersInjector;

    private MembersInjector<EntrustFragment> entrustFragmentMembersInjector;

    private MembersInjector<EntrustFragment_> entrustFragment_MembersInjector;

    /**
     * Not wrapped in ScopedProvider here, so this component adds no caching for OrderMapper.
     */
    private javax.inject.Provider<OrderMapper> orderMapperProvider;

    private DaggerEntrustComponent(Builder builder) {
        // Checked only when the JVM runs with assertions on; the private constructor is reached
        // only from Builder.build, which always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build() with no module set, so the default EntrustModule is used.
     */
    public static EntrustComponent create() {
        return builder().build();
    }

    /**
     * Each step reads fields assigned above it, so moving a line up would pass a still-null field
     * into a create call and break the chain.
     */
    private void initialize(final Builder builder) {

        // The router from RouterFactory is what BasePresenter_MembersInjector sets; this injector
        // later covers the BasePresenter part of EntrustPresenterImpl.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());

        // ScopedProvider keeps the first result, so every later get within this component returns
        // the same IEntrustModel.
        this.provideEntruestModelProvider =
                ScopedProvider.create(EntrustModule_ProvideEntruestModelFactory.create(builder.entrustModule));

        // The no-op injector means OrderMapper gets no field injection after construction.
        this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());

        this.entrustRepositoryImplMembersInjector =
                EntrustInjector.create(provideEntruestModelProvider, orderMapperProvider);

        this.entrustRepositoryImplProvider =
                EntrustDataProvider.create(entrustRepositoryImplMembersInjector);

        this.provideEntrustRepositoryProvider =
                ScopedProvider.create(EntrustModule_ProvideEntrustRepositoryFactory.create(builder.entrustModule,
                        entrustRepositoryImplProvider));

        this.entrustInteractorImplMembersInjector =
                OrderServiceImpl_MembersInjector.create(MembersInjectors.noOp(), provideEntrustRepositoryProvider);

        this.entrustInteractorImplProvider = OrderServiceImpl_Factory.create(entrustInteractorImplMembersInjector);

        this.provideEntrustInteractorProvider =
                ScopedProvider.create(EntrustModule_ProvideEntrustInteractorFactory.create(builder.entrustModule,
                        entrustInteractorImplProvider));

        // Passing the base-presenter injector first lets one call inject both the router from
        // BasePresenter and the cached interactor.
        this.entrustPresenterImplMembersInjector =
                EntrustPresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideEntrustInteractorProvider);

        this.entrustPresenterImplProvider =
                EntrustPresenterImpl_Factory.create(entrustPresenterImplMembersInjector);

        // Because this is scoped and both the activity and fragment injectors read it, views
        // injected through the same component share one presenter.
        this.provideEntrustPresenterProvider =
                ScopedProvider.create(EntrustModule_ProvideEntrustPresenterFactory.create(builder.entrustModule,
                        entrustPresenterImplProvider));

        // No-op covers the supertypes above BaseActivity, which have nothing to inject here.
        this.baseActivityMembersInjector =
                ActivityMembersInjector.create(MembersInjectors.noOp(), provideEntrustPresenterProvider);

        // EntrustActivity and EntrustActivity_ add no injected members of their own, so each just
        // reuses the injector of its superclass.
        this.entrustActivityMembersInjector =
                MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.entrustActivity_MembersInjector = MembersInjectors.delegatingTo(entrustActivityMembersInjector);

        // Uses the same scoped presenter provider as the activity injector, not a second presenter
        // chain.
        this.baseFragmentMembersInjector =
                FragmentMembersInjector.create(MembersInjectors.noOp(), provideEntrustPresenterProvider);

        this.entrustFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseFragmentMembersInjector);

        this.entrustFragment_MembersInjector =
                MembersInjectors.delegatingTo(entrustFragmentMembersInjector);
    }

    @Override
    public void inject(EntrustActivity_ activity_) {
        entrustActivity_MembersInjector.injectMembers(activity_);
    }

    @Override
    public void inject(EntrustFragment_ fragment_) {
        entrustFragment_MembersInjector.injectMembers(fragment_);
    }

    public static final class Builder {
        private EntrustModule entrustModule;

        private Builder() {
        }

        /**
         * Falls back to a new EntrustModule, so calling build without a module is valid.
         */
        public EntrustComponent build() {
            if (entrustModule == null) {
                this.entrustModule = new EntrustModule();
            }
            return new DaggerEntrustComponent(this);
        }

        public Builder entrustModule(EntrustModule entrustModule) {
            // Null is rejected at once, naming the parameter, rather than being replaced by the
            // default in build.
            if (entrustModule == null) {
                throw new NullPointerException("entrustModule");
            }
            this.entrustModule = entrustModule;
            return this;
        }
    }
}
