/*
 * Exposes EtfTopicModule.provideEtfMoreModel so that each get() returns the IEtfMoreModel produced
 * by ModelFactory.create. No provider is held, because the method takes no arguments.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.market.IEtfMoreModel;

public final class EtfTopicModule_ProvideEtfMoreModelFactory implements Factory<IEtfMoreModel> {
  private final EtfTopicModule module;

  public EtfTopicModule_ProvideEtfMoreModelFactory(EtfTopicModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IEtfMoreModel get() {
    IEtfMoreModel model = module.provideEtfMoreModel();
    // Rejecting null here keeps a missing model from being injected.
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<IEtfMoreModel> create(EtfTopicModule module) {
    return new EtfTopicModule_ProvideEtfMoreModelFactory(module);
  }
}
