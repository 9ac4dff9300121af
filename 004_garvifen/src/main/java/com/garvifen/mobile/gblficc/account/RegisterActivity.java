/*
 * Hosts the registration screen as a Weex page and keeps its script bundle current. onCreate takes
 * an optional data URI and "sid" extra from the launching intent. It picks a bundle name and
 * version from that URI, renders the locally saved bundle if one exists and the packaged asset
 * otherwise, and lets the presenter download that name and version into the same local file. Weex
 * events attach the rendered view to the container. Activity lifecycle calls are forwarded to the
 * Weex instance. A broadcast receiver registered in onCreate and unregistered in onDestroy closes
 * the screen.
 */
package com.garvifen.mobile.gblficc.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.framework.util.Logger;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.util.FileUtils;
import com.garvifen.mobile.util.DeviceUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

public class RegisterActivity extends BaseActivity implements RegisterContract.View2, IWXRenderListener, WXSDKInstance.NestedInstanceInterceptor {

    /**
     * Created in onCreate; the lifecycle methods null-check it before forwarding pause, resume,
     * stop and destroy.
     */
    protected WXSDKInstance weexInstance;
    private ViewGroup weexContainer;
    /**
     * Default bundle name, used for both the local file and the "<name>.js" asset unless the URI's
     * last path segment passes isFileName.
     */
    private String moduleName = "accone";

    /**
     * Overwritten by the URI's "v" query parameter whenever a data URI is present, so it becomes
     * null if that parameter is missing.
     */
    private String version = "2.0";
    private String sid;
    private Uri pageUri;
    private CloseReceiver closeReceiver;

    @Override
    protected BasePresenter2 createPresenter() {
        // The base class keeps the returned object as mPresenter, which onPresenterCreated casts
        // back to RegisterContract.Presenter.
        return createRegisterPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        weexContainer = (ViewGroup) findViewById(R.id.weex_container);
        setAppbar(new ToolbarHelper.Builder(this).setTitleResId(R.string.text_null_title).build());
        // Listeners are registered before render so that onViewCreated and the other callbacks
        // reach this activity.
        weexInstance = new WXSDKInstance(this);
        weexInstance.registerRenderListener(this);
        weexInstance.setNestedInstanceInterceptor(this);
        // parse uri
        Intent intent = getIntent();
        // Without a data URI the defaults for moduleName and version stay in effect;
        // ActivityRouter.openRegister passes only "sid", so it takes this path.
        if (intent != null) {
            if (intent.getData() != null) {
                pageUri = intent.getData();
            }
            sid = intent.getStringExtra("sid");
        }
        // 解析weex JSBundle文件名称和版本号
        if (pageUri != null) {
            // Only the last segment is used, and only if isFileName accepts it; for example
            // ".../reg/accone" yields "accone".
            String lastPathSegment = pageUri.getLastPathSegment();
            if (isFileName(lastPathSegment)) {
                moduleName = lastPathSegment;
            }
            Log.d("RegisterActivity", "getLastPathSegment = " + pageUri.getLastPathSegment());
            version = pageUri.getQueryParameter("v");
        }
        Logger.logError(moduleName);
        Logger.logError(version);

        // 优先读取本地保存的JSBundle，为空时读取assets中的文件
        String tpl = FileUtils.readFile(moduleName, this);
        // A saved file with any content wins over the asset. The download that refreshes that file
        // runs separately, so new content is seen only on a later onCreate.
        String jsSrc = TextUtils.isEmpty(tpl) ? FileUtils.readAsset(moduleName.concat(".js"), this) : tpl;
        // Renders asynchronously at full screen size; the resulting root view arrives later
        // through onViewCreated.
        weexInstance.render("wxRegister", jsSrc, null, null, DeviceUtils.getScreenWidth(this), DeviceUtils.getScreenHeight(this), WXRenderStrategy.APPEND_ASYNC);
        closeReceiver = new CloseReceiver();
        // Any broadcast with this action finishes the screen while it is registered, from onCreate
        // until onDestroy.
        IntentFilter filter = new IntentFilter("garvifen.intent.action.OPEN_SUCCESS");
        registerReceiver(closeReceiver,filter);
        Logger.logError("onCreate");
    }

    /**
     * Accepts a single plain path component: rejects null or empty, any '/' or '\\', a NUL
     * character, and the names "." and "..". For example "a/b" and ".." fail, and "accone" passes.
     */
    private static boolean isFileName(String name) {
        return !TextUtils.isEmpty(name)
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0
                && !".".equals(name)
                && !"..".equals(name);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    protected RegisterContract.Presenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Starts the download of the chosen bundle name and version; the result is used only through
     * the file the presenter saves.
     */
    @Override
    protected void onPresenterCreated() {
        ((RegisterContract.Presenter) mPresenter).loadBundle(moduleName, version);
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance wxsdkInstance, NestedContainer nestedContainer) {

    }

    /**
     * Clears the container first, so a second view from a re-render replaces the old one instead
     * of stacking on it.
     */
    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        Logger.logInfo("RegisterActivity", "onViewCreated");
        weexContainer.removeAllViews();
        weexContainer.addView(view);
        weexContainer.requestLayout();

    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
    Logger.logInfo("RegisterActivity", "onRenderSuccess");

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        Logger.logInfo("RegisterActivity", "onRefreshSuccess");
    }

    @Override
    public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
        Logger.logInfo("RegisterActivity", "onException = " + msg + ", errcode = " + errCode);
    }

    public void updateWeexContent(String content) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger.logError("onStart");
    }

    @Override
    public void onResume() {
        Logger.logError("onResume");
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        Logger.logError("onPause");
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        Logger.logError("onStop");
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    /**
     * The receiver is unregistered after Weex teardown; it pairs with the single registerReceiver
     * call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
        unregisterReceiver(closeReceiver);
    }

    /**
     * Does nothing when the base class holds no app bar; otherwise it assumes that app bar is a
     * ToolbarHelper, as set in onCreate.
     */
    public void setAppBarTitle(String title){
        ToolbarHelper loader = (ToolbarHelper) this.mFjrAppbar;
        if(loader != null){
            loader.setTitle(this, title,false);
        }

    }


    /**
     * Returns the "sid" intent extra, or null when the launcher supplied none.
     */
    public String getSID(){
        return sid;
    }

    /**
     * Finishes only when the delivered context is a RegisterActivity; any other context is
     * ignored.
     */
    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,Intent intent) {
            if(context instanceof RegisterActivity){
                ((RegisterActivity) context).finish();
            }
        }
    }
}
