/*
 * Base activity that ties an optional MVP presenter and toolbar into the Android lifecycle and
 * implements the AppView callbacks. In onPostCreate it first attaches whatever appbar a subclass
 * stored through setAppbar. It then asks createPresenter for a presenter, attaches this activity
 * as the presenter's view and calls onPresenterCreated. onResume, onPause and onDestroy forward to
 * the presenter when one exists. Resume and pause also report to EventTracker unless AppInfo says
 * the app is in the background. One loading dialog is created lazily and reused across show and
 * hide calls.
 */
package com.garvifen.framework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.garvifen.framework.appbar.LoadingDialogs;
import com.garvifen.framework.appbar.ToolbarAttachable;
import com.garvifen.framework.appbar.ToolbarHelper;
import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.framework.lib.util.AppInfo;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.mvp.AppView;
import com.garvifen.framework.mvp.BasePresenter2;

public abstract class BaseActivity<P extends BasePresenter2> extends AppCompatActivity implements AppView {

    protected P mPresenter;
    private Dialog mProgressDialog;
    /**
     * Set by either setAppbar overload and attached only in onPostCreate, so it must be set before
     * that runs, e.g. during onCreate.
     */
    protected ToolbarAttachable mFjrAppbar;

    @CallSuper @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @CallSuper @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (mFjrAppbar != null) {
            mFjrAppbar.attach(this);
        }

        // Created after super.onPostCreate, so views set up in onCreate exist when
        // onPresenterCreated runs; a null presenter (the default) skips both attach and the
        // callback.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            onPresenterCreated();
        }
    }

    protected void setAppbar(ToolbarAttachable toolbar) {
        mFjrAppbar = toolbar;
    }

    /**
     * Builds the toolbar from a title resource with ToolbarHelper's builder; like the other
     * overload it only stores it until onPostCreate.
     */
    protected void setAppbar(@StringRes int titleRes) {
        mFjrAppbar = new ToolbarHelper.ToolbarConfig(this)
                .setTitleRes(titleRes).build();
    }

    /**
     * 创建 Presenter，在 onCreate() 之后调用
     * 子类必须在此方法中新建一个 Presenter，并返回
     */
    protected P createPresenter() { return null; }

    /**
     * 在 Presenter 创建完成之后调用
     * 子类可以通过重载该方法来进行一些逻辑操作
     */
    protected void onPresenterCreated() {}

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking is skipped while AppInfo reports the app as backgrounded, but the presenter
        // below is notified either way.
        if (!AppInfo.isAppBackground(this)) {
            EventTracker.trackResume(this);
            EventTracker.sendActivityName(this, getClass().getSimpleName());
        }

        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!AppInfo.isAppBackground(this)) {
            EventTracker.trackPause(this);
        }

        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not still showing as the
        // activity is torn down; the presenter is destroyed only after super.
        hideLoadingView();
        // must call super
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView(boolean isCancel) {
        // The first call builds the dialog with the given cancelability; later calls reuse it and
        // only update it, so showLoadingView(true) followed by showLoadingView(false) leaves the
        // same dialog non-cancelable.
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialogs.createLoadingDialog(this, isCancel);
        } else {
            mProgressDialog.setCancelable(isCancel);
        }
        // Guard keeps repeated calls from showing an already visible dialog again.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingView() {
        // Does nothing if the dialog was never created or is already hidden; the instance is kept
        // for the next showLoadingView.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideRefreshingView() {
    }

    @Override
    public void showSSLError() {
        // Default only writes a log line; nothing is shown to the user unless a subclass overrides
        // this.
        Logger2.log("BaseActivity -> 证书校验失败");
    }

    @Override
    public void showUnauthorizedError() {
        Logger2.log("BaseActivity -> access-token is not valid");
    }
}
