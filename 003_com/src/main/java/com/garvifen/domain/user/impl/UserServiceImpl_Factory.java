/*
 * Factory whose get builds a fresh UserServiceImpl on each call and fills its fields through the
 * stored MembersInjector before returning it.
 */
package com.garvifen.domain.user.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserServiceImpl_Factory implements Factory {
  private final MembersInjector<UserServiceImpl> membersInjector;
  
  public UserServiceImpl_Factory(MembersInjector<UserServiceImpl> membersInjector)
  {
    // A Java assert runs only with assertions enabled; otherwise a null injector surfaces later,
    // as a NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }
  
  public static Factory<UserServiceImpl> create(MembersInjector<UserServiceImpl> membersInjector)
  {
    return new UserServiceImpl_Factory(membersInjector);
  }
  
  public UserServiceImpl getUserService()
  {
    UserServiceImpl instance = new UserServiceImpl();
    this.membersInjector.injectMembers(instance);
    return instance;
  }
  
  @Override
  public Object get()
  {
    return getUserService();
  }

}
