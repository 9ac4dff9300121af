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
public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final MembersInjector<SearchRepositoryImpl> membersInjector;

  /**
   * The assert runs only when assertions are enabled. Otherwise a null injector fails later in
   * get().
   */
  public SearchRepositoryImpl_Factory(MembersInjector<SearchRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Injection follows construction, so mModel is set before the instance is handed out.
   */
  @Override public SearchRepositoryImpl get() {
    SearchRepositoryImpl instance = new SearchRepositoryImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchRepositoryImpl> create(
      MembersInjector<SearchRepositoryImpl> membersInjector) {
    return new SearchRepositoryImpl_Factory(membersInjector);
  }
}
