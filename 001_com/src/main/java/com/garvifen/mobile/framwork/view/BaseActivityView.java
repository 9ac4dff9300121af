/*
 * Base activity for the presenter/model setup. onCreate inflates the root layout, creates the
 * presenter and model through TUtil, then runs the initView, initActionBar and initListener hooks
 * in that order. Only activities that also implement MvpView get the presenter wired to them, and
 * onDestroy forwards to the presenter's onDestory.
 */
package com.garvifen.mobile.framwork.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garvifen.base.request.IModel;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.framwork.presenter.BasePresenter2;
import com.wbtech.ums.common.TUtil;

public abstract class BaseActivityView<T extends BasePresenter2, E extends IModel> extends Base {

  public E mModel;
  public T mPresenter;
  protected Context mContext;
  private View rootView;

  public abstract int getRootLayoutId();

  public abstract void initView();

  public abstract void initActionBar();

  public abstract void initListener();

  public View getRootView() {
    return rootView;
  }

  public void setRootView(View rootView) {
    this.rootView = rootView;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with no parent, so root layout params in the XML are not applied against a
    // container before setContentView.
    rootView = getLayoutInflater().inflate(getRootLayoutId(), null, false);
    setContentView(getRootView());
    mContext = this;
    // Index 0 is cast to the presenter type T and index 1 to the model type E.
    mPresenter = (T) TUtil.getT(this, 0);
    mModel = (E) TUtil.getT(this, 1);
    initView();
    initActionBar();
    initListener();
    // Runs after the three init hooks, so the presenter's onStart sees views and listeners already
    // set up.
    if (this instanceof MvpView) {
      this.mPresenter.setModelView(this, mModel);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.onDestory();
    }
  }

}
