/*
 * Base activity for the app's screens, wiring together a loading dialog, optional presenter
 * injection, an app bar and page tracking, and exposing hook methods that subclasses override. In
 * onCreate it runs ActivityInjector, builds the logger and the loading dialog, starts module
 * binding unless shouldSkipModuleBind says otherwise, and then calls onInitData. Binding builds
 * the Dagger component by reflection on an io thread and attaches the presenter on the main
 * thread, so presenter can still be null while the early lifecycle callbacks run. onPostCreate
 * builds the app bar from the hook values and then calls onAfterAppBar. The presenter's onStart,
 * onStop and onDestroy follow resume, pause and destroy.
 */
package com.garvifen.phoenix.views.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.util.Logger2;
import com.garvifen.common.widget.SwipeBackLayout;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.BaseView;
import com.garvifen.phoenix.prefs.ActivityInjector;
import com.garvifen.phoenix.prefs.AppBarHelper;
import com.garvifen.phoenix.ums.PageTracker;
import com.garvifen.ui.widget.GarvifenLoadingView;

import java.lang.reflect.Method;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc：页面基类
 */
public abstract class BaseActivity<T extends MVPPresenter> extends AppCompatActivity implements
        BaseView {

    /**
     * The simple class name of the runtime subclass; it names the logger and is parsed by
     * injectDagger, so a screen's class name must contain "Activity".
     */
    protected String tag = getClass().getSimpleName();
    protected Logger2 logger;

    /**
     * Set to this in onCreate; context() returns it, so it is null before onCreate runs.
     */
    protected BaseActivity activity;

    protected Dialog loadingDialog;
    protected SwipeBackLayout swipeBackLayout;
    protected T presenter;
    /**
     * Only created in onPostCreate when hasAppBar() is true; getToolbar, setAppBarTitle,
     * setAppBarVisible and the toolbar setters need it to exist.
     */
    private AppBarHelper appBarHelper;
    /**
     * Makes onFirstFocus run once per activity instance, no matter how often the window regains
     * focus.
     */
    private boolean firstFocusHandled;
    /**
     * Kept so onDestroy can unsubscribe and stop attachPresenter from running on a destroyed
     * activity.
     */
    private Subscription moduleSubscription;

    /**
     * Runs on the main thread after injectDagger; presenter is only non-null if the reflective
     * inject call filled it. The view is attached before onStart so the presenter can use it at
     * once, and onPresenterInjectFinish runs last.
     */
    void attachPresenter(Class<?> clazz) {
        if (presenter != null) {
            presenter.attachView(this);
            presenter.onStart();
            onPresenterInjectFinish();
        }
    }

    // 依赖注入：由类名中 "Activity" 之前的部分拼出 Dagger{Name}Component 与 {name}Module
    // 构造Module必须含有个无参构造函数！
    void injectDagger(Class<?> moduleClass) {
        try {
            // For tag "LoginActivity" this yields "Login", which becomes "login" below; the
            // component is then "<package with module replaced by
            // component>.DaggerLoginComponent". If tag has no "Activity", indexOf returns -1,
            // substring throws, and the catch below only prints it.
            String moduleName = tag.substring(0, tag.indexOf("Activity"));
            if (moduleName.length() > 1) {
                moduleName = moduleName.substring(0, 1).toLowerCase() + moduleName.substring(1);
            } else {
                moduleName = moduleName.toLowerCase();
            }
            // String.replace swaps every "module" in the package name, not only the last segment.
            Class<?> componentClass = Class.forName(moduleClass.getPackage().getName().replace("module", "component") + ".Dagger"
                    + tag.substring(0, tag.indexOf("Activity")) + "Component");
            Object component = componentClass.getDeclaredMethod("builder").invoke(componentClass);
            Class<?> handler = component.getClass();
            // Expects the builder to have a setter named "<name>Module" that takes exactly
            // moduleClass, e.g. loginModule(LoginModule).
            Method method = handler.getDeclaredMethod(moduleName + "Module", moduleClass);
            Method build = handler.getDeclaredMethod("build");
            // Needs a public no-argument constructor; any reflection failure here or below leaves
            // presenter null, and attachPresenter then does nothing.
            Object mule = moduleClass.newInstance();
            method.invoke(component, mule);
            Object sComponent = build.invoke(component);
            // The lookup uses the runtime class, so the component must declare inject for that
            // exact subclass, not for a parent.
            Method inject = sComponent.getClass().getDeclaredMethod("inject", getClass());
            inject.invoke(sComponent, BaseActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tied to the dialog's dismiss listener so the animation only runs while the dialog is
     * visible.
     */
    static void stopLoading(GarvifenLoadingView loadingView, DialogInterface dialog) {
        loadingView.stopAnimations();
    }

    static void startLoading(GarvifenLoadingView loadingView, DialogInterface dialog) {
        loadingView.startAnimations();
    }

    // 后台线程完成注入，主线程绑定 Presenter
    private void bindModule() {
        // Screens without @ModuleName get no injection and keep presenter null.
        ModuleName moduleNameAn = getClass().getAnnotation(ModuleName.class);
        if (moduleNameAn != null) {
            // Injection runs on the io scheduler; the module class is then passed on to the main
            // thread for attachPresenter.
            moduleSubscription = rx.Observable.just(moduleNameAn.value()).subscribeOn(Schedulers.io()).doOnNext(moduleClass -> injectDagger(moduleClass))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(moduleClass -> attachPresenter(moduleClass));
        }
    }

    /**
     * 加载框
     */
    protected Dialog createLoadingDialog(int curTipText) {
        View view = getLayoutInflater().inflate(R.layout.stock_new_dlg_loading_view, null);
        GarvifenLoadingView loadingView = (GarvifenLoadingView) view.findViewById(R.id.garvifen_loading);
        TextView tipText = (TextView) view.findViewById(R.id.tip);
        // A resource id of 0 means no tip text, so the tip view is hidden.
        if (curTipText != 0) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(curTipText);
        } else {
            tipText.setVisibility(View.GONE);
        }
        Dialog loadingDialog = new Dialog(this, R.style.Dialog_Transparent);
        // Cancelable means the back key can close it; onCreate also turns off closing by touching
        // outside.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnShowListener(dialog -> startLoading(loadingView, dialog));
        loadingDialog.setOnDismissListener(dialog -> stopLoading(loadingView, dialog));
        return loadingDialog;
    }

    protected void hideAndAddFragment(int containerViewId, Fragment toHide, Fragment toAdd, String tag) {
        // commitAllowingStateLoss lets these transactions run after the state has been saved, at
        // the cost of losing them if the activity is restored.
        getSupportFragmentManager().beginTransaction().hide(toHide).add(containerViewId, toAdd, tag).commitAllowingStateLoss();
    }

    protected void addFragment(int containerViewId, Fragment toAdd, String tag) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, toAdd, tag).commitAllowingStateLoss();
    }

    protected void switchFragment(Fragment hideFragment, Fragment showFragment) {
        getSupportFragmentManager().beginTransaction().hide(hideFragment).show(showFragment).commitAllowingStateLoss();
    }

    protected void onAppBarReady(AppBarHelper appBarHelper) {

    }

    protected boolean shouldSkipModuleBind() {
        return false;
    }

    protected void onViewReady() {

    }

    /**
     * The non-generic form, which the generated X_ activities (HasViews) implement through this class.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public BaseActivity context() {
        return activity;
    }

    /**
     * setContentView 之前
     */
    protected void onInitData() {

    }

    /**
     * 是否在 onPause 时上报页面统计
     */
    protected boolean isStatEnabled() {
        return true;
    }

    protected void onFirstFocus() { // do nothing
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with one that slides left-to-right, for every
        // finish, including from onBackClick.
        overridePendingTransition(R.anim.stock_in_from_left, R.anim.stock_out_to_right);
    }

    protected String getAppBarTitle() {
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public Toolbar getToolbar() {
        return appBarHelper.getToolbar();
    }

    protected boolean showToolbarShadow() {
        return false;
    }

    protected View getAppBarCustomView() {
        return null;
    }

    /**
     * Pops the fragment back stack first and only finishes the activity when nothing was popped.
     */
    public void onBackClick() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the logger, dialog and module binding are set up.
        ActivityInjector.inject(this);

        logger = new Logger2(tag);

        activity = this;

        // The dialog is built once here and reused by showProgress and hideProgress for the life
        // of the activity.
        loadingDialog = createLoadingDialog(R.string.stock_loading_prompt);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!shouldSkipModuleBind()) {
            bindModule();
        }
        // Runs before the subclass calls setContentView, so views are not yet bound here.
        onInitData();// 如果你想在setContentView前做些操作，可以实现此方法
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a pending main-thread attachPresenter from running after
        // destroy.
        if (moduleSubscription != null) {
            moduleSubscription.unsubscribe();
        }
        // Dismisses the dialog so it does not stay open while the activity's window goes away.
        hideProgress();
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            // Cleared so a late callback sees no presenter.
            presenter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onStop();
        }
        if (isStatEnabled()) {
            // Pause statistics are only reported when isStatEnabled() allows it; onResume reports
            // without this check.
            PageTracker.onPause(getApplicationContext());
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Subclasses that return false from hasAppBar get no AppBarHelper, and its setters must
        // not be called on them.
        if (hasAppBar()) {
            appBarHelper = new AppBarHelper(activity);
            appBarHelper.init(getAppBarCustomView(), getAppBarTitle(), showToolbarShadow());
            appBarHelper.setNavigationBack(hasNavigationBack());
            appBarHelper.setTransparent(isAppBarTransparent());
            // Runs after the title, back navigation and transparency are applied, so the hook sees
            // the configured bar.
            onAppBarReady(appBarHelper);
        }

        onAfterAppBar();
    }

    protected void onPresenterInjectFinish() { // do nothing;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume; attachPresenter also calls onStart once right after injection.
            presenter.onStart();
        }
        PageTracker.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 为了避免不断出发焦点改变调用此方法，此处加了Ture解决。
        if (hasFocus && !firstFocusHandled) {
            firstFocusHandled = true;
            onFirstFocus();
        }
    }

    public void setAppBarTitle(String title) {
        appBarHelper.setTitle(title);
    }

    public void setAppBarVisible(boolean visible) {
        appBarHelper.setVisible(visible);
    }

    @Override
    public void setRefreshing(boolean visible) {
        // do nothing

    }

    public void setToolbarLeftListener(View.OnClickListener listener) {
        appBarHelper.getToolbar().setNavigationOnClickListener(listener);
    }

    public void setToolbarLeftSubTitle(String subTitle) {
        appBarHelper.setLeftSubTitle(subTitle);
    }

    @Override
    public void showProgress() {
        // Any failure while showing, such as on a window that is going away, is printed and
        // ignored.
        try {
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void hideProgress() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isAppBarTransparent() {
        return false;
    }

    protected boolean hasAppBar() {
        return true;
    }

    protected boolean hasNavigationBack() {
        return true;
    }

    protected void onAfterAppBar() {

    }
}
