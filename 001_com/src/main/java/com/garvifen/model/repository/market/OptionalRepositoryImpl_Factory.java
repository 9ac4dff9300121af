package com.garvifen.model.repository.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} for classes annotated all of:
 * <ol>
 *   <li>{@code @Inject}-annotated constructor (optional)
 *   <li>{@code @Inject}-annotated fields (optional)
 *   <li>{@code @Inject}-annotated methods (optional)
 * </ol>
 *
 */
public final class OptionalRepositoryImpl_Factory implements Factory<OptionalRepositoryImpl> {
  private final MembersInjector<OptionalRepositoryImpl> membersInjector;

  /**
   * The assert runs only when assertions are enabled. Otherwise a null injector passes here and
   * fails later in get().
   */
  public OptionalRepositoryImpl_Factory(MembersInjector<OptionalRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Fields are injected right after construction, so mModel is set before the instance is
   * returned.
   */
  @Override public OptionalRepositoryImpl get() {
    OptionalRepositoryImpl instance = new OptionalRepositoryImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OptionalRepositoryImpl> create(
      MembersInjector<OptionalRepositoryImpl> membersInjector) {
    return new OptionalRepositoryImpl_Factory(membersInjector);
  }
}
