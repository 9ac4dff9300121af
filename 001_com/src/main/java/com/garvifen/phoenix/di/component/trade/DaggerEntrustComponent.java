/*
 * Builds the object graph for the entrust screens and injects it into EntrustActivity_ and
 * EntrustFragment_ instances. initialize wires a chain of providers in dependency order: the model
 * and the order mapper feed the repository, the repository feeds the interactor, the interactor
 * feeds the presenter, and the presenter provider feeds both the activity and fragment injectors.
 * The model, repository, interactor and presenter bindings are wrapped in ScopedProvider, so each
 * component instance hands out one cached object per binding. An activity and a fragment injected
 * by the same component therefore share one presenter. Obtain an instance through builder() or
 * create(); all wiring happens in the constructor, so inject can be called as soon as build
 * returns.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.impl.EntrustInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.EntrustInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.EntrustInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.trade.EntrustInteractor;
import com.garvifen.domain.repository.trade.EntrustRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.repository.trade.EntrustRepositoryImpl;
import com.garvifen.model.repository.trade.EntrustRepositoryImpl_Factory;
import com.garvifen.model.repository.trade.EntrustRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.trade.IEntrustModel;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.EntrustModule;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntruestModelFactory;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntrustInteractorFactory;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntrustPresenterFactory;
import com.garvifen.phoenix.di.module.trade.EntrustModule_ProvideEntrustRepositoryFactory;
import com.garvifen.phoenix.mvp.view.trade.EntrustView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.trade.EntrustActivity;
import com.garvifen.phoenix.views.activities.trade.EntrustActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

public final class DaggerEntrustComponent implements EntrustComponent {

    /**
     * This provider has no ScopedProvider wrapper, so the component itself keeps no cached mapper.
     */
    private Provider<OrderMapper> orderMapperProvider;

    private MembersInjector<BasePresenter<EntrustView>> basePresenterMembersInjector;

    private Provider<IEntrustModel> provideEntruestModelProvider;

    private MembersInjector<EntrustRepositoryImpl> entrustRepositoryImplMembersInjector;

    private Provider<EntrustRepositoryImpl> entrustRepositoryImplProvider;

    private Provider<EntrustRepository> provideEntrustRepositoryProvider;

    private MembersInjector<EntrustInteractorImpl> entrustInteractorImplMembersInjector;

    private Provider<EntrustInteractorImpl> entrustInteractorImplProvider;

    private Provider<EntrustInteractor> provideEntrustInteractorProvider;

    private MembersInjector<EntrustPresenterImpl> entrustPresenterImplMembersInjector;

    private Provider<EntrustPresenterImpl> entrustPresenterImplProvider;

    /**
     * Read by both the activity and the fragment injector chains, so one cached presenter serves
     * both views built from this component.
     */
    private Provider<IEntrustPresenter> provideEntrustPresenterProvider;

    private MembersInjector<BaseActivity<IEntrustPresenter>> baseActivityMembersInjector;

    private MembersInjector<EntrustActivity> entrustActivityMembersInjector;

    private MembersInjector<EntrustActivity_> entrustActivity_MembersInjector;

    private MembersInjector<BaseFragment<IEntrustPresenter>> baseFragmentMembersInjector;

    private MembersInjector<EntrustFragment> entrustFragmentMembersInjector;

    private MembersInjector<EntrustFragment_> entrustFragment_MembersInjector;

    /**
     * Private, so instances come only from Builder.build, which always passes itself with a
     * non-null module; the assert is checked only when assertions are enabled.
     */
    private DaggerEntrustComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shorthand for a builder with no module set, so build falls back to a fresh EntrustModule.
     */
    public static EntrustComponent create() {
        return builder().build();
    }

    /**
     * Assignment order matters: each factory receives the provider objects held in the fields at
     * the time of the call, so moving a line above the one that fills its input would pass null
     * into the chain. The raw MembersInjector casts let a no-op injector fill the supertype slot,
     * which is why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.<EntrustView>create(PresenterDependencies.create());

        // ScopedProvider asks the module factory once and returns that same model on later
        // requests from this component.
        this.provideEntruestModelProvider =
                ScopedProvider.create(EntrustModule_ProvideEntruestModelFactory.create(builder.entrustModule));

        this.orderMapperProvider =
                OrderMapper_Factory.create(MembersInjectors.<OrderMapper>noOp());

        // The repository gets its model and mapper through member injection, so its factory takes
        // this injector rather than the providers themselves.
        this.entrustRepositoryImplMembersInjector =
                EntrustRepositoryImpl_MembersInjector.create(
                        provideEntruestModelProvider, orderMapperProvider);

        this.entrustRepositoryImplProvider =
                EntrustRepositoryImpl_Factory.create(entrustRepositoryImplMembersInjector);

        // Routing through the module lets EntrustRepository resolve to the implementation built
        // above, cached per component.
        this.provideEntrustRepositoryProvider =
                ScopedProvider.create(
                        EntrustModule_ProvideEntrustRepositoryFactory.create(
                                builder.entrustModule, entrustRepositoryImplProvider));

        // The no-op injector means nothing is injected at the superclass level; only the
        // repository provider is applied.
        this.entrustInteractorImplMembersInjector =
                EntrustInteractorImpl_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), provideEntrustRepositoryProvider);

        this.entrustInteractorImplProvider =
                EntrustInteractorImpl_Factory.create(entrustInteractorImplMembersInjector);

        this.provideEntrustInteractorProvider =
                ScopedProvider.create(
                        EntrustModule_ProvideEntrustInteractorFactory.create(
                                builder.entrustModule, entrustInteractorImplProvider));

        // Reuses the BasePresenter injector built first, parameterised on EntrustView, and adds
        // the interactor provider.
        this.entrustPresenterImplMembersInjector =
                EntrustPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector, provideEntrustInteractorProvider);

        this.entrustPresenterImplProvider =
                EntrustPresenterImpl_Factory.create(entrustPresenterImplMembersInjector);

        this.provideEntrustPresenterProvider =
                ScopedProvider.create(
                        EntrustModule_ProvideEntrustPresenterFactory.create(
                                builder.entrustModule, entrustPresenterImplProvider));

        // The fragment injector below receives this same presenter provider.
        this.baseActivityMembersInjector =
                BaseActivityMembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), provideEntrustPresenterProvider);

        // delegatingTo reuses the base injector as is, so EntrustActivity and EntrustActivity_ get
        // exactly what BaseActivity receives.
        this.entrustActivityMembersInjector =
                MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.entrustActivity_MembersInjector =
                MembersInjectors.delegatingTo(entrustActivityMembersInjector);

        this.baseFragmentMembersInjector =
                BaseFragment_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), provideEntrustPresenterProvider);

        this.entrustFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseFragmentMembersInjector);

        this.entrustFragment_MembersInjector =
                MembersInjectors.delegatingTo(entrustFragmentMembersInjector);
    }

    /**
     * Runs down the delegating chain to the BaseActivity injector; a second call on the same
     * component gets the cached presenter again.
     */
    @Override
    public void inject(EntrustActivity_ activity) {
        entrustActivity_MembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EntrustFragment_ fragment) {
        entrustFragment_MembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private EntrustModule entrustModule;

        private Builder() {}

        /**
         * A missing module is replaced by a new default EntrustModule, so initialize never reads a
         * null module.
         */
        public EntrustComponent build() {
            if (entrustModule == null) {
                this.entrustModule = new EntrustModule();
            }
            return new DaggerEntrustComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException naming the argument, rather than
         * letting build silently use the default.
         */
        public Builder entrustModule(EntrustModule entrustModule) {
            if (entrustModule == null) {
                throw new NullPointerException("entrustModule");
            }
            this.entrustModule = entrustModule;
            return this;
        }
    }
}
