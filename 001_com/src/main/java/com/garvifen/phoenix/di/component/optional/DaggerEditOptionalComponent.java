/*
 * Wires the object graph for the edit-optional screen and injects it into EditOptionalActivity_.
 * The private constructor runs initialize once, and initialize builds three chains in order. The
 * first runs from the control model through the control repository to the control interactor. The
 * second runs from the database repository to the database interactor. The third combines both
 * interactors and the base presenter injector into the edit presenter. That presenter provider
 * feeds the activity injector chain that inject starts. Each provider wrapped in ScopedProvider
 * hands out one instance for the life of this component object, so activities injected through one
 * component share a presenter and its interactors.
 */
package com.garvifen.phoenix.di.component.optional;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.ControlInteractor;
import com.garvifen.domain.interactor.market.OptionalDbInteractor;
import com.garvifen.domain.repository.market.OptionalControlRepository;
import com.garvifen.domain.repository.market.OptionalDbRepository;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplMembersInjector;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.market.OptionalDbRepositoryImpl_Factory;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.phoenix.core.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlRepositoryFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule_ProvideEditOptionalPresenterFactory;
import com.garvifen.phoenix.mvp.view.optional.EditOptionalView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.EditOptionalActivity;
import com.garvifen.phoenix.views.activities.EditOptionalActivity_;

public final class DaggerEditOptionalComponent implements EditOptionalComponent {
  /**
   * This is the scoped presenter binding. The activity injector chain applies it, so every
   * activity passed to inject on this component receives the same presenter.
   */
  private Provider<IEditOptionalPresenter> provideEditOptionalPresenterProvider;

  /**
   * This factory builds and member-injects a new EditOptionalPresenterImpl on each get. This class
   * reaches it only through the scoped provider above, which caps it at one instance.
   */
  private Provider<EditOptionalPresenterImpl> editOptionalPresenterImplProvider;

  /**
   * This is the scoped control interactor, the end of the control chain. It is one of the two
   * interactors handed to the presenter injector.
   */
  private Provider<ControlInteractor> provideOptionalControlInteractorProvider;

  /**
   * This is the scoped database interactor, the end of the database chain. It is the second
   * interactor handed to the presenter injector.
   */
  private Provider<OptionalDbInteractor> provideOptionalInteractorProvider;

  private Provider<OptionalDbRepository> provideOptionalRepositoryProvider;

  private Provider<OptionalControlRepository> provideOptionalControlRepositoryProvider;

  private Provider<IOptionalControlModel> provideOptionalControlModelProvider;

  private Provider<OptionalDbInteractorImpl> optionalDbInteractorImplProvider;

  private Provider<OptionalControlRepositoryImpl> optionalControlRepositoryImplProvider;

  private Provider<OptionalControlInteractorImpl> optionalControlInteractorImplProvider;

  /**
   * The three activity injectors form a chain. The EditOptionalActivity_ injector delegates to the
   * EditOptionalActivity injector, which delegates to the base activity injector that applies the
   * presenter provider.
   */
  private MembersInjector<EditOptionalActivity> editOptionalActivityMembersInjector;

  private MembersInjector<BaseActivity<IEditOptionalPresenter>> baseActivityMembersInjector;

  private MembersInjector<EditOptionalActivity_> editOptionalActivity_MembersInjector;

  private MembersInjector<OptionalControlInteractorImpl> optionalControlInteractorImplMembersInjector;

  private MembersInjector<OptionalControlRepositoryImpl> optionalControlRepositoryImplMembersInjector;

  private MembersInjector<EditOptionalPresenterImpl> editOptionalPresenterImplMembersInjector;

  /**
   * The base presenter injector is created first in initialize because the edit presenter injector
   * takes it as its supertype injector.
   */
  private MembersInjector<BasePresenter<EditOptionalView>> basePresenterMembersInjector;

  private MembersInjector<OptionalDbInteractorImpl> optionalDbInteractorImplMembersInjector;

  /**
   * The assert is checked only when Java assertions are enabled. Without them, a null builder
   * fails in initialize with a NullPointerException when it reads the first module field.
   */
  private DaggerEditOptionalComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh builder with no modules set; build fills in any module that is still unset.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Shortcut for builder().build(): a component backed by a new default instance of each of its
   * three modules.
   */
  public static EditOptionalComponent create() {  
    return builder().build();
  }

  /**
   * Order matters here. Each create call receives the current value of fields assigned earlier, so
   * a provider must be assigned before the line that passes it on. Moving a line above its input
   * would hand null to that consumer.
   */
  private void initialize(final Builder builder) {  

  // PresenterDependencies.dependencies() is called once, at component construction, and the result
  // goes to the injector that every edit presenter built here runs first.
  this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.dependencies());
        
  // Control chain: the scoped model feeds the repository injector. The factory builds a repository
  // impl with that injector, and the module method turns it into the scoped
  // OptionalControlRepository.
  this.provideOptionalControlModelProvider = ScopedProvider.create(OptionalControlModule_ProvideOptionalControlModelFactory.create(builder.optionalControlModule));
  this.optionalControlRepositoryImplMembersInjector = OptionalControlRepositoryImpl_MembersInjector.create(provideOptionalControlModelProvider);
  this.optionalControlRepositoryImplProvider = OptionalControlRepositoryImpl_Factory.create(optionalControlRepositoryImplMembersInjector);
  this.provideOptionalControlRepositoryProvider = ScopedProvider.create(OptionalControlModule_ProvideOptionalControlRepositoryFactory.create(builder.optionalControlModule, optionalControlRepositoryImplProvider));
  // The noOp supertype injector means nothing is injected for the interactor's parent type; only
  // the scoped control repository is applied.
  this.optionalControlInteractorImplMembersInjector = OptionalControlInteractorImpl_MembersInjector.create(MembersInjectors.noOp(), provideOptionalControlRepositoryProvider);
  this.optionalControlInteractorImplProvider = OptionalControlInteractorImpl_Factory.create(optionalControlInteractorImplMembersInjector);
  this.provideOptionalControlInteractorProvider = ScopedProvider.create(OptionalControlModule_ProvideOptionalControlInteractorFactory.create(builder.optionalControlModule, optionalControlInteractorImplProvider));
          
  // Database chain: the repository impl factory takes no arguments. The module wraps its result
  // into a scoped OptionalDbRepository, which feeds the database interactor injector.
  this.provideOptionalRepositoryProvider = ScopedProvider.create(OptionalDbModule_ProvideOptionalRepositoryFactory.create(builder.optionalDbModule, OptionalDbRepositoryImpl_Factory.create()));
  this.optionalDbInteractorImplMembersInjector = OptionalDbInteractorImplMembersInjector.create(MembersInjectors.noOp(), provideOptionalRepositoryProvider);
  this.optionalDbInteractorImplProvider = OptionalDbInteractorImplFactory.create(optionalDbInteractorImplMembersInjector);
  this.provideOptionalInteractorProvider = ScopedProvider.create(OptionalDbModule_ProvideOptionalInteractorFactory.create(builder.optionalDbModule, optionalDbInteractorImplProvider));
          
  // The presenter injector takes the base presenter injector first, then the control interactor,
  // then the database interactor. Both interactors are scoped, so every presenter built here sees
  // the same two instances.
  this.editOptionalPresenterImplMembersInjector = EditOptionalPresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideOptionalControlInteractorProvider, provideOptionalInteractorProvider);
  this.editOptionalPresenterImplProvider = EditOptionalPresenterImpl_Factory.create(editOptionalPresenterImplMembersInjector);
  this.provideEditOptionalPresenterProvider = ScopedProvider.create(EditOptionalModule_ProvideEditOptionalPresenterFactory.create(builder.editOptionalModule, editOptionalPresenterImplProvider));
  // The scoped presenter provider goes to the base activity injector, which has a noOp parent
  // injector, so the presenter is the only thing applied at this level.
  this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), provideEditOptionalPresenterProvider);
  // delegatingTo reuses the base activity injector for the two subclass types without adding any
  // injection of their own.
  this.editOptionalActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
  this.editOptionalActivity_MembersInjector = MembersInjectors.delegatingTo(editOptionalActivityMembersInjector);
  }

  /**
   * Hands the activity to the top of the delegation chain, which ends in the base activity
   * injector applying the scoped presenter provider.
   */
  @Override
  public void inject(EditOptionalActivity_ activity) {  
    editOptionalActivity_MembersInjector.injectMembers(activity);
  }

  /**
   * Collects module instances before the component is built. Each setter may be called more than
   * once, and the last value set is the one used.
   */
  public static final class Builder {
    private EditOptionalModule editOptionalModule;

    private OptionalControlModule optionalControlModule;

    private OptionalDbModule optionalDbModule;

    private Builder() {  
    }

    /**
     * Any module left unset is replaced by a new default instance, so initialize never reads a
     * null module. Calling build twice gives two components with separate scoped instances; they
     * share only the module objects held by this builder.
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
     * Rejects null with a NullPointerException naming the module, rather than storing a null that
     * build would quietly replace with a default.
     */
    public Builder editOptionalModule(EditOptionalModule editOptionalModule) {  
      if (editOptionalModule == null) {
        throw new NullPointerException("editOptionalModule");
      }
      this.editOptionalModule = editOptionalModule;
      return this;
    }

    /**
     * Same null check as the other setters; the module supplies the control model, repository and
     * interactor bindings.
     */
    public Builder optionalControlModule(OptionalControlModule optionalControlModule) {  
      if (optionalControlModule == null) {
        throw new NullPointerException("optionalControlModule");
      }
      this.optionalControlModule = optionalControlModule;
      return this;
    }

    /**
     * Same null check; the module supplies the database repository and database interactor
     * bindings.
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
