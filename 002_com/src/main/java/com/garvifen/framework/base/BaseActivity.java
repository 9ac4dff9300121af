/*
 * Base activity for MVP screens. It builds the presenter after the view is set up and forwards
 * resume, pause and destroy to it. It reports pages to UmsProviderUtils and shows a single
 * reusable progress dialog for the IBaseMvpView loading calls. Subclasses supply a presenter
 * through createPresenter and an app bar through setAppbar. Both are wired up in onPostCreate, so
 * they must be in place by the end of onCreate.
 */
package com.garvifen.framework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.garvifen.framework.lib.host_interact.UmsProviderUtils;
import com.garvifen.framework.lib.utils.AppInfo;
import com.garvifen.framework.lib.utils.LogHelper;
import com.garvifen.framework.mvp.BaseMvpPresenter;
import com.garvifen.framework.mvp.IBaseMvpView;
import com.garvifen.framework.ui.DlgFactory;
import com.garvifen.framework.ui.FjrAppbar;
import com.garvifen.framework.ui.IAppbar;

public abstract class BaseActivity<P extends BaseMvpPresenter> extends AppCompatActivity implements IBaseMvpView {

    protected IAppbar mFjrAppbar;

    protected P mPresenter;

    private Dialog mProgressDialog;

    public BaseActivity() {
        super();
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only an app bar set before this point is attached. If setAppbar is called later, the bar
        // is stored but never attached.
        if (mFjrAppbar != null) {
            mFjrAppbar.attachToActivity(this);
        }
        // Until here mPresenter is null, which is why the lifecycle methods check it.
        // onPresenterCreated runs only when a presenter exists, and only after attachView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            onPresenterCreated();
        }
    }

    protected void setAppbar(IAppbar appbar) {
        mFjrAppbar = appbar;
    }

    protected void setAppbar(@StringRes int tilte) {
        mFjrAppbar = new FjrAppbar.Builder(this).setTitleResId(tilte).create();
    }

    /**
     * if this activity has a presenter ,override this function
     *
     * @return presenter
     */
    protected P createPresenter() {
        return null;
    }

    /**
     * if this activity has a presenter ,override this function
     */
    protected void onPresenterCreated() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UMS page tracking is skipped when AppInfo.isGblficcProcess is true. The page is named by
        // the activity's simple class name.
        if (!AppInfo.isGblficcProcess(this)) {
            UmsProviderUtils.onResume(this);
            UmsProviderUtils.setActivityName(this, this.getClass().getSimpleName());
        }
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!AppInfo.isGblficcProcess(this)) {
            UmsProviderUtils.onPause(this);
        }
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down. The presenter is destroyed
        // after super.onDestroy.
        hideLoadingView();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView(boolean cancelable) {
        // The dialog is created lazily and reused. Cancelable is applied on every call, and show
        // is skipped when the dialog is already up, so repeated calls never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = DlgFactory.createProgressDlg(this);
        }
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideRefreshingView() {
    }

    @Override
    public void showSSLError() {
        LogHelper.d("BaseActivity -> 证书校验失败");
    }

    @Override
    public void showUnauthorizedError() {
        LogHelper.d("BaseActivity -> access-token is not valid");
    }
}
