/*
 * Sets the model and four mappers on a StockMarketPresenter after construction, running the
 * BaseRepository injector for inherited members before the five providers. StockMarketProvider
 * calls it on each presenter it builds.
 */
package com.garvifen.model.market;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.entities.mapper.KChartMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper;
import com.garvifen.model.entities.mapper.TimeTrendMapper;
import com.garvifen.model.rest.model.market.IStockMarketModel;

/**
 * Fills StockMarketPresenter's package-private fields. The BaseRepository injector always runs
 * first, then each Provider is asked once per injected instance.
 */
public final class StockMarketMembersInjector implements MembersInjector<StockMarketPresenter> {
  private final MembersInjector<BaseRepository> baseInjector;
  private final Provider<IStockMarketModel> stockMarketModel;
  private final Provider<StockMapper> stockMapper;
  private final Provider<TimeTrendMapper> timeTrendMapper;
  private final Provider<TimeTrend5Mapper> timeTrend5Mapper;
  private final Provider<KChartMapper> kChartMapper;

  public StockMarketMembersInjector(
      MembersInjector<BaseRepository> baseInjector,
      Provider<IStockMarketModel> stockMarketModel,
      Provider<StockMapper> stockMapper,
      Provider<TimeTrendMapper> timeTrendMapper,
      Provider<TimeTrend5Mapper> timeTrend5Mapper,
      Provider<KChartMapper> kChartMapper) {
    // The asserts only catch null when the JVM runs with assertions enabled; without them a null
    // argument is stored and fails at injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert stockMarketModel != null;
    this.stockMarketModel = stockMarketModel;
    assert stockMapper != null;
    this.stockMapper = stockMapper;
    assert timeTrendMapper != null;
    this.timeTrendMapper = timeTrendMapper;
    assert timeTrend5Mapper != null;
    this.timeTrend5Mapper = timeTrend5Mapper;
    assert kChartMapper != null;
    this.kChartMapper = kChartMapper;
  }

  public static MembersInjector<StockMarketPresenter> create(
      MembersInjector<BaseRepository> baseInjector,
      Provider<IStockMarketModel> stockMarketModel,
      Provider<StockMapper> stockMapper,
      Provider<TimeTrendMapper> timeTrendMapper,
      Provider<TimeTrend5Mapper> timeTrend5Mapper,
      Provider<KChartMapper> kChartMapper) {
    // The static create builds the same injector as the constructor and adds no checks of its own.
    return new StockMarketMembersInjector(
        baseInjector,
        stockMarketModel,
        stockMapper,
        timeTrendMapper,
        timeTrend5Mapper,
        kChartMapper);
  }

  @Override
  public void injectMembers(StockMarketPresenter instance) {
    // Null is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go in before the subclass fields, the same order as
    // CompanyInfoMembersInjector.
    baseInjector.injectMembers(instance);
    // The fields are set one after another; if a provider throws, the fields set before it stay
    // set and the later ones stay null.
    instance.stockMarketModel = stockMarketModel.get();
    instance.stockMapper = stockMapper.get();
    instance.timeTrendMapper = timeTrendMapper.get();
    instance.timeTrend5Mapper = timeTrend5Mapper.get();
    instance.kChartMapper = kChartMapper.get();
  }
}
