package com.garvifen.domain.user.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserServiceImpl_Factory implements Factory {
  private final MembersInjector<UserServiceImpl> membersInjector;
  
  public UserServiceImpl_Factory(MembersInjector<UserServiceImpl> paramMembersInjector)
  {
    assert paramMembersInjector != null;
    this.membersInjector = paramMembersInjector;
  }
  
  public static Factory<UserServiceImpl> create(MembersInjector<UserServiceImpl> paramMembersInjector)
  {
    return new UserServiceImpl_Factory(paramMembersInjector);
  }
  
  /**
   * Builds a fresh UserServiceImpl on every call and injects its members before returning it. No
   * instance is cached.
   */
  public UserServiceImpl getUserService()
  {
    UserServiceImpl localUserServiceImpl = new UserServiceImpl();
    // Without this step, userRepository would still be null when login is called.
    this.membersInjector.injectMembers(localUserServiceImpl);
    return localUserServiceImpl;
  }
  
  @Override
  public Object get()
  {
    return getUserService();
  }

}
