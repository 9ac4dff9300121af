/*
 * An RxJava Action1 that passes the fragment it holds, together with each emitted value cast to
 * Class, to BaseFragment.injectDagger.
 */
package com.garvifen.phoenix.views.fragments;

import rx.functions.Action1;

final class BaseFragmentClassCallback implements Action1 {


  private final BaseFragment host;

  private BaseFragmentClassCallback(BaseFragment host) {
    this.host = host;
  }

  public static Action1 create(BaseFragment host) {
    return new BaseFragmentClassCallback(host);
  }

  @Override
  public void call(Object clazz) {
    // The emitted value must be a Class, or this cast throws ClassCastException.
    BaseFragment.injectDagger(host,((Class) clazz));
  }
}
