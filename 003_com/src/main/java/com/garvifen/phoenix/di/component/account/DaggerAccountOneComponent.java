/*
 * Wires the dependencies for an AccountOneFragment_. At construction, initialize builds the
 * providers in dependency order: model, repository, account service, account API, presenter, and
 * the fragment injectors. The module-based providers are scoped, so each component holds one
 * shared instance of each. The single inject method then pushes the scoped presenter into the
 * fragment through a chain of delegating injectors. A component comes from builder(), optionally
 * with a custom AccountOneModule, or from create().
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
import com.garvifen.phoenix.di.module.account.AccountOneModule;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccountOnePresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.view.profile.ImageLoadingView;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment_;

public final class DaggerAccountOneComponent implements AccountOneComponent {
	/**
	 * Router-based base presenter injection, typed for ImageLoadingView. It feeds the presenter
	 * injector.
	 */
	private MembersInjector<BasePresenter<ImageLoadingView>> basePresenterMembersInjector;
	/**
	 * Scoped, so the account model is made once by the module on the first get() and then reused
	 * for the life of the component.
	 */
	private Provider<IAccountModel> provideAccounthModelProvider;
	private MembersInjector<AccountDataRepository> accountRepositoryImplMembersInjector;
	/**
	 * Not scoped, since each get() builds a new repository. The scoped
	 * provideAccountRepositoryProvider wraps it, so the chain sees a single one.
	 */
	private Provider<AccountDataRepository> accountRepositoryImplProvider;
	private Provider<AccountService> provideAccountRepositoryProvider;
	private MembersInjector<AccountApiImpl> accountInteractorImplMembersInjector;
	private Provider<AccountApiImpl> accountInteractorImplProvider;
	private Provider<AccountApi> provideAccountInteractorProvider;
	private MembersInjector<AccountOnePresenter> accountOnePresenterMembersInjector;
	private Provider<AccountOnePresenter> accountOnePresenterProvider;
	private Provider<IAccountOnePreseneter> provideAccountOnePresenterProvider;
	private MembersInjector<BaseFragment<IAccountOnePreseneter>> baseFragmentMembersInjector;
	private MembersInjector<AccountOneFragment> accountOneFragmentMembersInjector;
	private MembersInjector<AccountOneFragment_> accountOneFragment_MembersInjector;

	/**
	 * Reached only from build(), which always passes the builder. The assert is checked only with
	 * assertions on.
	 */
	private DaggerAccountOneComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Uses the default AccountOneModule, because nothing is set on the builder.
	 */
	public static AccountOneComponent create() {
		return builder().build();
	}

	/**
	 * Each statement passes a field set earlier, so the sequence must keep its order. Placing a
	 * consumer before its input would capture a null provider.
	 */
	private void initialize(final Builder builder) {

		this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(RouterFactory.create());

		this.provideAccounthModelProvider = ScopedProvider
				.create(AccountOneModule_ProvideAccounthModelFactory.create(builder.accountOneModule));

		// The repository's members come from the scoped model provider.
		this.accountRepositoryImplMembersInjector = AccountRepositoryImpl_MembersInjector
				.create(provideAccounthModelProvider);

		this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

		this.provideAccountRepositoryProvider = ScopedProvider.create(AccountOneModule_ProvideAccountRepositoryFactory
				.create(
						builder.accountOneModule, accountRepositoryImplProvider));

		// No-op supertype injection; AccountApiImpl receives only the scoped account service.
		this.accountInteractorImplMembersInjector = AccountApiMembersInjector.create(MembersInjectors.noOp(),
				provideAccountRepositoryProvider);

		this.accountInteractorImplProvider = AccountApiFactory.create(accountInteractorImplMembersInjector);

		this.provideAccountInteractorProvider = ScopedProvider.create(AccountOneModule_ProvideAccountInteractorFactory
				.create(
						builder.accountOneModule, accountInteractorImplProvider));

		// The presenter gets its base members through basePresenterMembersInjector and the scoped
		// account API as its own dependency.
		this.accountOnePresenterMembersInjector = AccountOnePresenter_MembersInjector.create(basePresenterMembersInjector,
				provideAccountInteractorProvider);

		this.accountOnePresenterProvider = AccountOnePresenter_Factory.create(accountOnePresenterMembersInjector);

		// Wraps the unscoped presenter factory, so one presenter is shared by every fragment this
		// component injects.
		this.provideAccountOnePresenterProvider = ScopedProvider.create(AccountOneModule_ProvideAccountOnePresenterFactory
				.create(
						builder.accountOneModule, accountOnePresenterProvider));

		// The fragment injector gets a no-op supertype injector and the shared presenter provider.
		this.baseFragmentMembersInjector = FragmentMembersInjector.create(MembersInjectors.noOp(),
				provideAccountOnePresenterProvider);

		// Two delegations route AccountOneFragment_ and AccountOneFragment down to the
		// BaseFragment injector.
		this.accountOneFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);

		this.accountOneFragment_MembersInjector = MembersInjectors.delegatingTo(accountOneFragmentMembersInjector);
	}

	/**
	 * Fills the fragment's fields. Injecting two fragments with the same component gives both the
	 * same presenter object.
	 */
	@Override
	public void inject(AccountOneFragment_ fragment) {
		accountOneFragment_MembersInjector.injectMembers(fragment);
	}

	public static final class Builder {
		private AccountOneModule accountOneModule;

		private Builder() {
		}

		/**
		 * Falls back to a new AccountOneModule if none was set. Each build() makes a separate
		 * component with separate scoped instances.
		 */
		public AccountOneComponent build() {
			if (accountOneModule == null) {
				this.accountOneModule = new AccountOneModule();
			}
			return new DaggerAccountOneComponent(this);
		}

		/**
		 * Fails fast on null with a NullPointerException, so the builder's module is only ever
		 * null or the default. Returns the builder for chaining.
		 */
		public Builder accountOneModule(AccountOneModule accountOneModule) {
			if (accountOneModule == null) {
				throw new NullPointerException("accountOneModule");
			}
			this.accountOneModule = accountOneModule;
			return this;
		}
	}
}
