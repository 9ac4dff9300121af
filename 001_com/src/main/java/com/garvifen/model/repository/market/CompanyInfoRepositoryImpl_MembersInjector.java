/*
 * Injects CompanyInfoRepositoryImpl after construction. injectMembers first delegates to the
 * BaseRepository injector for inherited members, then sets the model and the mapper from their
 * providers. The three dependencies come in through the constructor or the static create method,
 * and each call asks the providers for values again.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.CompanyInfoMapper;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;

public final class CompanyInfoRepositoryImpl_MembersInjector implements MembersInjector<CompanyInfoRepositoryImpl> {
  private final MembersInjector<BaseRepository> supertypeInjector;
  private final Provider<ICompanyInfoModel> mModelProvider;
  private final Provider<CompanyInfoMapper> mMapperProvider;

  public CompanyInfoRepositoryImpl_MembersInjector(MembersInjector<BaseRepository> supertypeInjector, Provider<ICompanyInfoModel> mModelProvider, Provider<CompanyInfoMapper> mMapperProvider) {  
    // These asserts only run with assertions enabled; when they are off, a null dependency
    // surfaces as a NullPointerException on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mMapperProvider != null;
    this.mMapperProvider = mMapperProvider;
  }

  @Override
  public void injectMembers(CompanyInfoRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited members are in place before this class's own
    // fields are set.
    supertypeInjector.injectMembers(instance);
    instance.mModel = mModelProvider.get();
    // Both fields are set on every call, so injecting the same instance twice replaces the earlier
    // model and mapper.
    instance.mMapper = mMapperProvider.get();
  }

  public static MembersInjector<CompanyInfoRepositoryImpl> create(MembersInjector<BaseRepository> supertypeInjector, Provider<ICompanyInfoModel> mModelProvider, Provider<CompanyInfoMapper> mMapperProvider) {
    return new CompanyInfoRepositoryImpl_MembersInjector(supertypeInjector, mModelProvider, mMapperProvider);
  }
}
