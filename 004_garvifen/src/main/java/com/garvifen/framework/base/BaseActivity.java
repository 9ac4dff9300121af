/*
 * Base activity that hooks an optional toolbar helper and an optional presenter into the
 * lifecycle, and acts as the presenter's LoadingView. Both are picked up in onPostCreate, which
 * runs after the subclass's onCreate. The toolbar is attached first, then the presenter is
 * created, given this activity as its view, and onPresenterReady is called. Resume, pause and
 * destroy are passed on to the presenter, and one loading dialog is kept and reused.
 */
package com.garvifen.framework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.garvifen.framework.data.Analytics;
import com.garvifen.framework.util.AppUtils;
import com.garvifen.framework.util.Logger;
import com.garvifen.framework.mvp2.BasePresenter2;
import com.garvifen.framework.mvp2.LoadingView;
import com.garvifen.framework.ui2.LoadingDialog;
import com.garvifen.framework.ui2.ToolbarAttacher;
import com.garvifen.framework.ui2.ToolbarHelper;

/**
 * 框架Activity的基类
 */
public abstract class BaseActivity<P extends BasePresenter2> extends AppCompatActivity implements LoadingView {

    /**
     * Created lazily on the first showLoadingView and reused by every later call.
     */
    private Dialog dialog;

    protected ToolbarAttacher loader;
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (loader != null) {
            loader.attach(this);
        }
        // The presenter is still null during the subclass's onCreate, so work that needs it
        // belongs in onPresenterReady.
        presenter = createPresenter();
        if(null!=presenter){
            presenter.attachView(this);
            onPresenterReady();
        }
    }

    protected void setLoader(ToolbarAttacher laoder){
        this.loader = laoder;
    }

    /**
     * Takes effect only if called before onPostCreate, the sole place the loader is attached.
     */
    protected void createLoader(int resId){
        loader = new ToolbarHelper.Builder(this)
                .setTitleResId(resId).build();
    }

    protected P createPresenter(){
        return null;
    }

    protected void onPresenterReady(){

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls are skipped when AppUtils.isSpecialProcess reports true; the presenter
        // callbacks below still run.
        if (!AppUtils.isSpecialProcess(this)) {
            Analytics.trackResume(this);
            Analytics.setActivityName(this, getClass().getSimpleName());
        }

        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!AppUtils.isSpecialProcess(this)) {
            Analytics.trackPause(this);
        }

        if (null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away; does nothing if the dialog was never
        // created.
        hideLoadingView();
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showLoadingView(boolean cancelable) {
        if (null == dialog) {
            dialog = LoadingDialog.createDialog(this);
        }
        // Cancelable is reapplied on each call, and show is skipped while visible, so repeated
        // calls never stack dialogs.
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoadingView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void hideRefreshingView() {

    }

    @Override
    public void showSSLError() {
        // Only logs; a subclass overrides this and showUnauthorizedError to tell the user.
        Logger.logDebug("BaseActivity -> 证书校验失败");
    }

    @Override
    public void showUnauthorizedError() {
        Logger.logDebug("BaseActivity -> access-token is not valid");
    }

}
