/*
 * Dagger members injector for StockMarketRepositoryImpl. It first runs a separate injector for the
 * members inherited from BaseRepository, then fills five fields of the subclass: the
 * IStockMarketModel plus the StockMapper, TimeTrendMapper, TimeTrend5Mapper and KChartMapper, each
 * taken from its own provider.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.KChartMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper;
import com.garvifen.model.entities.mapper.TimeTrendMapper;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.rest.model.market.IStockMarketModel;

/**
 * A {@link MembersInjector} implementation for {@code StockMarketRepositoryImpl}.
 *
 */
public final class StockMarketRepositoryImpl_MembersInjector implements MembersInjector<StockMarketRepositoryImpl> {
  /**
   * Handles the BaseRepository part of the object and is run before any of this class's own fields
   * are set.
   */
  private final MembersInjector<BaseRepository> supertypeInjector;
  private final Provider<IStockMarketModel> mModelProvider;
  private final Provider<StockMapper> mStockMapperProvider;
  private final Provider<TimeTrendMapper> mTimeTrendMapperProvider;
  private final Provider<TimeTrend5Mapper> mTimeTrend5MapperProvider;
  private final Provider<KChartMapper> mKChartMapperProvider;

  public StockMarketRepositoryImpl_MembersInjector(
      MembersInjector<BaseRepository> supertypeInjector,
      Provider<IStockMarketModel> mModelProvider,
      Provider<StockMapper> mStockMapperProvider,
      Provider<TimeTrendMapper> mTimeTrendMapperProvider,
      Provider<TimeTrend5Mapper> mTimeTrend5MapperProvider,
      Provider<KChartMapper> mKChartMapperProvider) {
    // Each assert checks one argument only when assertions are enabled; if they are off, a null
    // provider or injector shows up as a NullPointerException on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mStockMapperProvider != null;
    this.mStockMapperProvider = mStockMapperProvider;
    assert mTimeTrendMapperProvider != null;
    this.mTimeTrendMapperProvider = mTimeTrendMapperProvider;
    assert mTimeTrend5MapperProvider != null;
    this.mTimeTrend5MapperProvider = mTimeTrend5MapperProvider;
    assert mKChartMapperProvider != null;
    this.mKChartMapperProvider = mKChartMapperProvider;
  }

  @Override public void injectMembers(StockMarketRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled first. After that, each provider is asked once, so a provider
    // that builds new objects gives this instance its own mapper and model.
    supertypeInjector.injectMembers(instance);
    instance.mModel = mModelProvider.get();
    instance.mStockMapper = mStockMapperProvider.get();
    instance.mTimeTrendMapper = mTimeTrendMapperProvider.get();
    instance.mTimeTrend5Mapper = mTimeTrend5MapperProvider.get();
    instance.mKChartMapper = mKChartMapperProvider.get();
  }

  /**
   * Static entry point for building the injector; it takes the same six arguments, in the same
   * order, as the constructor.
   */
  public static MembersInjector<StockMarketRepositoryImpl> create(
      MembersInjector<BaseRepository> supertypeInjector,
      Provider<IStockMarketModel> mModelProvider,
      Provider<StockMapper> mStockMapperProvider,
      Provider<TimeTrendMapper> mTimeTrendMapperProvider,
      Provider<TimeTrend5Mapper> mTimeTrend5MapperProvider,
      Provider<KChartMapper> mKChartMapperProvider) {
    return new StockMarketRepositoryImpl_MembersInjector(supertypeInjector, mModelProvider,
        mStockMapperProvider, mTimeTrendMapperProvider, mTimeTrend5MapperProvider,
        mKChartMapperProvider);
  }
}
