/*
 * Creates presenters for the injection framework: get builds a new TradeRecordPresenterImpl with
 * its no-arg constructor and runs the members injector on it before returning it. Each call
 * therefore yields a separate presenter with its fields already set.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TradeRecordPresenterImpl_Factory implements Factory<TradeRecordPresenterImpl> {
  private final MembersInjector<TradeRecordPresenterImpl> membersInjector;

  public TradeRecordPresenterImpl_Factory(MembersInjector<TradeRecordPresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeRecordPresenterImpl get() {
    TradeRecordPresenterImpl instance = new TradeRecordPresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TradeRecordPresenterImpl> create(
      MembersInjector<TradeRecordPresenterImpl> membersInjector) {
    return new TradeRecordPresenterImpl_Factory(membersInjector);
  }
}
