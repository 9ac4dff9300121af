/*
 * Builds the object graph that fills an AccountFourFragment_ with its presenter. initialize wires
 * a chain once per component: account model, repository, account service, account API, presenter,
 * and then the fragment injectors. Each step takes the one before it as input. The module-backed
 * steps are wrapped in ScopedProvider, so one component hands out a single model, service, API and
 * presenter for its whole life. Callers get a component from builder() or create() and then call
 * inject on each fragment.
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
import com.garvifen.phoenix.di.module.account.AccountFourModule;
import com.garvifen.phoenix.di.module.account.AccountFourModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountFourModule_ProvideAccountPresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountFourModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountFourModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFourPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFourPresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFourPresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFourPresenter_MembersInjector;
import com.garvifen.phoenix.mvp.view.profile.AvatarView;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.account.AccountFourFragment;
import com.garvifen.phoenix.views.fragments.account.AccountFourFragment_;

public final class DaggerAccountFourComponent implements AccountFourComponent {
	/**
	 * Fills the base presenter's members from RouterFactory.create(). Only the presenter injector
	 * below uses it.
	 */
	private MembersInjector<BasePresenter<AvatarView>> basePresenterMembersInjector;
	/**
	 * This and the other ScopedProvider fields make their value on the first get() through the
	 * module, and every later get() returns that same object.
	 */
	private Provider<IAccountModel> provideAccounthModelProvider;
	private MembersInjector<AccountDataRepository> accountRepositoryImplMembersInjector;
	private Provider<AccountDataRepository> accountRepositoryImplProvider;
	private Provider<AccountService> provideAccountRepositoryProvider;
	private MembersInjector<AccountApiImpl> accountInteractorImplMembersInjector;
	/**
	 * Unscoped, so each get() builds a new AccountApiImpl. In this class it is read only through
	 * the scoped provider on the next field.
	 */
	private Provider<AccountApiImpl> accountInteractorImplProvider;
	private Provider<AccountApi> provideAccountInteractorProvider;
	private MembersInjector<AccountFourPresenter> accountFourPresenterMembersInjector;
	private Provider<AccountFourPresenter> accountFourPresenterProvider;
	private Provider<IAccountFourPreseneter> provideAccountPresenterProvider;
	private MembersInjector<BaseFragment<IAccountFourPreseneter>> baseFragmentMembersInjector;
	private MembersInjector<AccountFourFragment> accountFourFragmentMembersInjector;
	private MembersInjector<AccountFourFragment_> accountFourFragment_MembersInjector;

	/**
	 * Private, so its only caller is Builder.build(), which passes itself. The assert only runs
	 * when assertions are enabled.
	 */
	private DaggerAccountFourComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Same as builder().build(), so the module is a default new AccountFourModule().
	 */
	public static AccountFourComponent create() {
		return builder().build();
	}

	/**
	 * The order of these statements matters. Each create call gets a field set on an earlier line,
	 * so moving a line above its input would pass null into the chain. For example, the repository
	 * injector reads provideAccounthModelProvider, so swapping those two statements would wire in
	 * null.
	 */
	private void initialize(final Builder builder) {

		this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(RouterFactory.create());

		this.provideAccounthModelProvider = ScopedProvider.create(AccountFourModule_ProvideAccounthModelFactory.create(
				builder.accountFourModule));

		this.accountRepositoryImplMembersInjector = AccountRepositoryImpl_MembersInjector
				.create(provideAccounthModelProvider);

		// The factory is given the members injector, so each repository it makes has its model
		// filled in after it is built.
		this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

		this.provideAccountRepositoryProvider = ScopedProvider.create(AccountFourModule_ProvideAccountRepositoryFactory
				.create(
						builder.accountFourModule, accountRepositoryImplProvider));

		// The supertype injector is a no-op, so only the account service provider is supplied to
		// AccountApiImpl.
		this.accountInteractorImplMembersInjector = AccountApiMembersInjector.create(MembersInjectors.noOp(),
				provideAccountRepositoryProvider);

		this.accountInteractorImplProvider = AccountApiFactory.create(accountInteractorImplMembersInjector);

		this.provideAccountInteractorProvider = ScopedProvider.create(AccountFourModule_ProvideAccountInteractorFactory
				.create(
						builder.accountFourModule, accountInteractorImplProvider));

		// Combines the router-based base presenter injection with the scoped account API.
		this.accountFourPresenterMembersInjector = AccountFourPresenter_MembersInjector.create(basePresenterMembersInjector,
				provideAccountInteractorProvider);

		this.accountFourPresenterProvider = AccountFourPresenter_Factory.create(accountFourPresenterMembersInjector);

		this.provideAccountPresenterProvider = ScopedProvider.create(AccountFourModule_ProvideAccountPresenterFactory.create(
				builder.accountFourModule, accountFourPresenterProvider));

		// Fed the scoped presenter, so every fragment injected by this component gets the same
		// presenter object.
		this.baseFragmentMembersInjector = FragmentMembersInjector.create(MembersInjectors.noOp(),
				provideAccountPresenterProvider);

		// Injecting AccountFourFragment runs only the BaseFragment injector.
		this.accountFourFragmentMembersInjector = MembersInjectors.delegatingTo(
						baseFragmentMembersInjector);

		this.accountFourFragment_MembersInjector = MembersInjectors.delegatingTo(accountFourFragmentMembersInjector);
	}

	/**
	 * The fragment goes through two delegations to the BaseFragment injector, which fills it from
	 * the scoped presenter provider.
	 */
	@Override
	public void inject(AccountFourFragment_ fragment) {
		accountFourFragment_MembersInjector.injectMembers(fragment);
	}

	public static final class Builder {
		private AccountFourModule accountFourModule;

		private Builder() {
		}

		/**
		 * A missing module is replaced by a fresh default, so initialize never sees null. Each
		 * call returns a new component with its own scoped objects.
		 */
		public AccountFourComponent build() {
			if (accountFourModule == null) {
				this.accountFourModule = new AccountFourModule();
			}
			return new DaggerAccountFourComponent(this);
		}

		/**
		 * Null is rejected at once with a NullPointerException naming the module, rather than
		 * failing later inside initialize. Returns this so calls can be chained.
		 */
		public Builder accountFourModule(AccountFourModule accountFourModule) {
			if (accountFourModule == null) {
				throw new NullPointerException("accountFourModule");
			}
			this.accountFourModule = accountFourModule;
			return this;
		}
	}
}
