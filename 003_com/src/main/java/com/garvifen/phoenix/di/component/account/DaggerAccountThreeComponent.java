/*
 * Assembles the account dependency chain for an AccountThreeFragment_ and injects it. The
 * constructor calls initialize once. It links the model provider to the repository, the repository
 * to the account service, the service to the account API, the API to the presenter, and the
 * presenter to the fragment injectors. The ScopedProvider wrappers keep one model, service, API
 * and presenter per component, so fragments injected by the same component share them. Build it
 * through builder() or create() before calling inject.
 */
package com.garvifen.phoenix.di.component.account;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiFactory;
import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.domain.api.account.impl.AccountApiMembersInjector;
import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.account.AccountThreeModule;
import com.garvifen.phoenix.di.module.account.AccountThreeModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountThreeModule_ProvideAccountPresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountThreeModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountThreeModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountThreePresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountThreePresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountThreePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.view.profile.ProfileFormView;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.account.AccountThreeFragment;
import com.garvifen.phoenix.views.fragments.account.AccountThreeFragment_;

public final class DaggerAccountThreeComponent implements AccountThreeComponent {
	/**
	 * Base presenter injector for ProfileFormView presenters, fed by RouterFactory.create(). It is
	 * the first link the presenter injector needs.
	 */
	private MembersInjector<BasePresenter<ProfileFormView>> basePresenterMembersInjector;
	private Provider<IAccountModel> provideAccounthModelProvider;
	private MembersInjector<AccountDataRepository> accountRepositoryImplMembersInjector;
	private Provider<AccountDataRepository> accountRepositoryImplProvider;
	/**
	 * The scoped service is created through the module from one repository on the first get() and
	 * reused afterwards.
	 */
	private Provider<AccountService> provideAccountRepositoryProvider;
	private MembersInjector<AccountApiImpl> accountInteractorImplMembersInjector;
	/**
	 * A fresh AccountApiImpl is built on each get(). The scoped provider below calls it, so there
	 * is one instance per component.
	 */
	private Provider<AccountApiImpl> accountInteractorImplProvider;
	private Provider<AccountApi> provideAccountInteractorProvider;
	private MembersInjector<AccountThreePresenter> accountThreePresenterMembersInjector;
	private Provider<AccountThreePresenter> accountThreePresenterProvider;
	private Provider<IAccountThreePreseneter> provideAccountPresenterProvider;
	private MembersInjector<BaseFragment<IAccountThreePreseneter>> baseFragmentMembersInjector;
	private MembersInjector<AccountThreeFragment> accountThreeFragmentMembersInjector;
	private MembersInjector<AccountThreeFragment_> accountThreeFragment_MembersInjector;

	/**
	 * Called only by Builder.build(), so the builder is never null here. The assert is checked
	 * only when assertions are enabled.
	 */
	private DaggerAccountThreeComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Shortcut that builds with a default AccountThreeModule.
	 */
	public static AccountThreeComponent create() {
		return builder().build();
	}

	/**
	 * The statements form a dependency chain and must run top to bottom. Each create call keeps a
	 * reference to a provider set earlier, so reordering would store null and fail at injection
	 * time.
	 */
	private void initialize(final Builder builder) {

		this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(RouterFactory.create());

		// builder.accountThreeModule is non-null here because build() fills it before
		// constructing.
		this.provideAccounthModelProvider = ScopedProvider.create(AccountThreeModule_ProvideAccounthModelFactory.create(
				builder.accountThreeModule));

		this.accountRepositoryImplMembersInjector = AccountRepositoryImpl_MembersInjector
				.create(provideAccounthModelProvider);

		// The factory gets the members injector, so the model is injected into each new
		// repository.
		this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

		this.provideAccountRepositoryProvider = ScopedProvider.create(AccountThreeModule_ProvideAccountRepositoryFactory
				.create(
						builder.accountThreeModule, accountRepositoryImplProvider));

		this.accountInteractorImplMembersInjector = AccountApiMembersInjector.create(MembersInjectors.noOp(),
				provideAccountRepositoryProvider);

		this.accountInteractorImplProvider = AccountApiFactory.create(accountInteractorImplMembersInjector);

		this.provideAccountInteractorProvider = ScopedProvider.create(AccountThreeModule_ProvideAccountInteractorFactory
				.create(
						builder.accountThreeModule, accountInteractorImplProvider));

		// Presenter members: the base router injection plus the scoped account API provider.
		this.accountThreePresenterMembersInjector = AccountThreePresenter_MembersInjector.create(basePresenterMembersInjector,
				provideAccountInteractorProvider);

		this.accountThreePresenterProvider = AccountThreePresenter_Factory.create(accountThreePresenterMembersInjector);

		// Scoped, so the first get() creates the presenter through the module and later calls
		// return the same one.
		this.provideAccountPresenterProvider = ScopedProvider.create(AccountThreeModule_ProvideAccountPresenterFactory.create(
				builder.accountThreeModule, accountThreePresenterProvider));

		// The supertype injector is a no-op, and the presenter comes from the scoped provider.
		this.baseFragmentMembersInjector = FragmentMembersInjector.create(MembersInjectors.noOp(),
				provideAccountPresenterProvider);

		// Injecting AccountThreeFragment_ passes through two delegating injectors and ends at the
		// BaseFragment injector.
		this.accountThreeFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);

		this.accountThreeFragment_MembersInjector = MembersInjectors.delegatingTo(accountThreeFragmentMembersInjector);
	}

	/**
	 * Fills the given fragment. Every fragment injected through one component gets the same
	 * presenter object.
	 */
	@Override
	public void inject(AccountThreeFragment_ view) {
		accountThreeFragment_MembersInjector.injectMembers(view);
	}

	public static final class Builder {
		private AccountThreeModule accountThreeModule;

		private Builder() {
		}

		/**
		 * If no module was given, a default one is created, so initialize always has one. Each
		 * call yields a new component with its own scoped objects.
		 */
		public AccountThreeComponent build() {
			if (accountThreeModule == null) {
				this.accountThreeModule = new AccountThreeModule();
			}
			return new DaggerAccountThreeComponent(this);
		}

		/**
		 * Rejects null with a NullPointerException naming the module, so a bad argument fails here
		 * rather than during wiring. Returns this for chaining.
		 */
		public Builder accountThreeModule(AccountThreeModule accountThreeModule) {
			if (accountThreeModule == null) {
				throw new NullPointerException("accountThreeModule");
			}
			this.accountThreeModule = accountThreeModule;
			return this;
		}
	}
}
