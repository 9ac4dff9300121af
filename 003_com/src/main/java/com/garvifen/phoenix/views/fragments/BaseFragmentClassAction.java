/*
 * An RxJava Action1 that passes the fragment it holds, together with each emitted value cast to
 * Class, to BaseFragment.attachPresenter.
 */
package com.garvifen.phoenix.views.fragments;

import rx.functions.Action1;

final class BaseFragmentClassAction implements Action1 {


  private final BaseFragment host;

  private BaseFragmentClassAction(BaseFragment host) {
    this.host = host;
  }

  public static Action1 create(BaseFragment host) {
    return new BaseFragmentClassAction(host);
  }

  @Override
  public void call(Object clazz) {
    // The emitted value must be a Class, or this cast throws ClassCastException.
    BaseFragment.attachPresenter(host,((Class) clazz));
  }
}
