/*
 * Dagger factory for IEtfMoreModel. It keeps just the module, since provideEtfMoreModel takes
 * nothing. get() returns that method's model and throws NullPointerException on null.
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
    // Every get() runs the module method again; no result is stored here.
    IEtfMoreModel result = module.provideEtfMoreModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<IEtfMoreModel> create(EtfTopicModule module) {  
    return new EtfTopicModule_ProvideEtfMoreModelFactory(module);
  }
}
