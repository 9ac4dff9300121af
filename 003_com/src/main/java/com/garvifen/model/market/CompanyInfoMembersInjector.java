/*
 * Fills a CompanyInfoPresenter after construction. The base injector first sets the inherited
 * BaseRepository members, then each injection takes a value from the two providers and writes it
 * into the presenter's package-private fields. CompanyInfoPresenterProvider runs this on every
 * presenter it creates.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.entities.mapper.CompanyInfoMapper;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;

/**
 * Injects the BaseRepository members first, then companyInfoModel and companyInfoMapper.
 * getCompanyInfo and transform rely on those two fields.
 */
public final class CompanyInfoMembersInjector implements MembersInjector<CompanyInfoPresenter> {
  private final MembersInjector<BaseRepository> basePresenterInjector;
  private final Provider<ICompanyInfoModel> companyInfoModelProvider;
  private final Provider<CompanyInfoMapper> companyInfoMapperProvider;

  public CompanyInfoMembersInjector(
      MembersInjector<BaseRepository> basePresenterInjector,
      Provider<ICompanyInfoModel> companyInfoModelProvider,
      Provider<CompanyInfoMapper> companyInfoMapperProvider) {
    // These asserts only run when assertions are enabled; without them a null argument is stored
    // and fails later, at injectMembers.
    assert basePresenterInjector != null;
    this.basePresenterInjector = basePresenterInjector;
    assert companyInfoModelProvider != null;
    this.companyInfoModelProvider = companyInfoModelProvider;
    assert companyInfoMapperProvider != null;
    this.companyInfoMapperProvider = companyInfoMapperProvider;
  }

  public static MembersInjector<CompanyInfoPresenter> create(
      MembersInjector<BaseRepository> basePresenterInjector,
      Provider<ICompanyInfoModel> companyInfoModelProvider,
      Provider<CompanyInfoMapper> companyInfoMapperProvider) {
    return new CompanyInfoMembersInjector(
        basePresenterInjector,
        companyInfoModelProvider,
        companyInfoMapperProvider);
  }

  @Override
  public void injectMembers(CompanyInfoPresenter instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members go in first, so the subclass fields are set on an object whose base
    // state is already filled.
    basePresenterInjector.injectMembers(instance);
    // get is called on every injection, so whether presenters share one model or mapper depends on
    // the provider's scope, not on this class.
    instance.companyInfoModel = companyInfoModelProvider.get();
    instance.companyInfoMapper = companyInfoMapperProvider.get();
  }
}
