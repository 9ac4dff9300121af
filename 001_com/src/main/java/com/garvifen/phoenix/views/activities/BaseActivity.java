/*
 * Base for MVP screens: it builds a shared loading dialog, can wire a Dagger component for the
 * concrete subclass by reflection and attach the injected presenter, and sets up a toolbar after
 * creation. onCreate creates the logger and dialog, starts module loading when shouldLoadModule()
 * is true and the class carries @ModuleName, then calls initViews(). The presenter is non-null
 * only after injectDagger has run, and attachPresenter then attaches it, which is why the
 * lifecycle callbacks check it for null. Subclasses customise the screen through hook methods such
 * as hasToolbar, getToolbarTitle, onPostCreated, onPresenterInjectFinish and onWindowFocused, and
 * use the fragment and toolbar helpers, which need the toolbar set up first.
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

import com.garvifen.common.util.Logger;
import com.garvifen.common.widget.SwipeBackLayout;
import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.phoenix.PhoenixApp;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.MvpView;
import com.garvifen.phoenix.utils.ToolbarHelper;
import com.wbtech.ums.UmsAgent;

import java.lang.reflect.Method;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.bn;
import rx.schedulers.Schedulers;

@EActivity
public abstract class BaseActivity<T extends MVPPresenter> extends AppCompatActivity implements MvpView {

    /**
     * Runtime simple class name, so the subclass CameraActivity_ gives "CameraActivity_";
     * injectDagger derives the component and module names from it, and the logger is tagged with
     * it.
     */
    protected String tag = getClass().getSimpleName();

    /**
     * Set to this in onCreate and returned by context(); it is null before onCreate runs.
     */
    public BaseActivity activity;

    /**
     * Created once in onCreate by createLoadingDialog; showProgress and hideProgress reuse this
     * one instance.
     */
    protected Dialog progressDialog;

    protected PhoenixApp app;

    @Inject
    public T presenter;

    private ToolbarHelper toolbarHelper;
    /**
     * Latches the first gain of window focus so that onWindowFocused runs once per instance.
     */
    private boolean hasGainedFocus;
    protected Logger logger;
    protected SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = new Logger(tag);
        this.activity = this;
        // The dialog is built before module loading and initViews so subclasses may call
        // showProgress from either; touching outside it does not dismiss it.
        this.progressDialog = createLoadingDialog(R.string.stock_loading_prompt);
        progressDialog.setCanceledOnTouchOutside(false);
        // Injection starts here but finishes later, so presenter may still be null inside
        // initViews.
        if (shouldLoadModule()) loadModuleAsync();
        initViews();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // toolbarHelper is assigned only here, so getToolbar and the title and visibility setters
        // below need hasToolbar() to be true and onPostCreate to have run.
        if (hasToolbar()) {
            toolbarHelper = new ToolbarHelper(this);
            toolbarHelper.setup(getToolbarView(), getToolbarTitle(), isSubtitleEnabled());
            toolbarHelper.setTitleVisible(isTitleVisible());
            toolbarHelper.setTitleCentered(isToolbarCentered());
            onToolbarReady(toolbarHelper);
        }
        // Runs whether or not a toolbar exists, and after onToolbarReady when one does.
        onPostCreated();
    }

    protected boolean shouldLoadModule() {
        return true;
    }

    @AfterViews
    protected void onViewsReady() {
    }

    protected void onPostCreated() {
    }

    protected void initViews() {
    }

    protected void onToolbarReady(ToolbarHelper toolbarHelper) {
    }

    private void loadModuleAsync() {
        // A class without @ModuleName skips injection entirely, which leaves presenter null.
        ModuleName moduleInfo = getClass().getAnnotation(ModuleName.class);
        if (moduleInfo != null) {
            // Inject on an io thread, then attach the presenter on the main thread
            bn.a((Object) moduleInfo.value())
                    .d(Schedulers.io())
                    .c(module -> injectDagger((Class) module))
                    .a(AndroidSchedulers.mainThread())
                    .g(module -> attachPresenter((Class) module));
        }
    }

    private void injectDagger(Class module) {
        try {
            // Example: tag "CameraActivity_" has "Activity" at index 6, giving activityName
            // "Camera" and moduleName "camera", so the builder needs cameraModule(module), and a
            // module in package a.b.module needs a.b.component.DaggerCameraComponent. A tag
            // without "Activity" makes substring throw, and the catch below swallows it.
            String activityName = tag.substring(0, tag.indexOf("Activity"));
            // Lowercases only the first character; a one-character name is lowercased whole.
            String moduleName = activityName.length() > 1 ? activityName.substring(0, 1).toLowerCase() + activityName.substring(1) : activityName.toLowerCase();
            // replace changes every occurrence of "module" in the package name, not only the last
            // segment.
            String componentName = module.getPackage().getName().replace("module", "component") + ".Dagger" + activityName + "Component";

            Class componentClass = Class.forName(componentName);

            Method builderMethod = componentClass.getDeclaredMethod("builder");
            Object builder = builderMethod.invoke(componentClass);
            Class builderClass = builder.getClass();
            // getDeclaredMethod matches parameter types exactly, so the builder method must take
            // exactly the module class.
            Method moduleMethod = builderClass.getDeclaredMethod(moduleName + "Module", module);
            Method buildMethod = builderClass.getDeclaredMethod("build");

            // newInstance needs an accessible no-argument constructor on the module class.
            moduleMethod.invoke(builder, module.newInstance());

            Object component = buildMethod.invoke(builder);
            Class componentInstanceClass = component.getClass();

            // The lookup uses the runtime class, so the component must declare inject for that
            // exact class (for example CameraActivity_), not for a superclass.
            Method injectMethod = componentInstanceClass.getDeclaredMethod("inject", getClass());

            injectMethod.invoke(component, this);
        } catch (Exception e) {
            // Any reflection or lookup failure is printed and swallowed; the screen keeps running
            // with presenter null, and attachPresenter then does nothing.
            e.printStackTrace();
        }
    }

    protected void onPresenterInjectFinish() {
    }

    private void attachPresenter(Class module) {
        // Null when injection failed, in which case onPresenterInjectFinish is skipped as well.
        if (presenter != null) {
            presenter.attachView(this);
            // onResume also calls presenter.onStart, so onStart may run twice when injection
            // finishes before the first resume.
            presenter.onStart();
            onPresenterInjectFinish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onStop in onPause; the null check covers a resume that happens before
        // asynchronous injection has set presenter.
        if (presenter != null) presenter.onStart();
        UmsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onStop();
        }
        // A subclass can return false from shouldTrackUmsPause to skip the pause report, while the
        // resume report in onResume still happens.
        if (shouldTrackUmsPause()) {
            UmsAgent.onPause(getApplicationContext());
        }
    }


    protected boolean shouldTrackUmsPause() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is cleared after its onDestroy so that later null checks skip it.
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the first gain of focus triggers onWindowFocused; later focus changes are ignored.
        if (hasFocus && !hasGainedFocus) {
            hasGainedFocus = true;
            onWindowFocused();
        }
    }

    protected void onWindowFocused() {

    }

    @Override
    public BaseActivity context() {
        return activity;
    }

    @Override
    public void showProgress() {
        try {
            // Each show makes the dialog cancelable with back again; any exception from show is
            // printed and ignored.
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @OptionsItem(android.R.id.home)
    public void onBackClick() {
        // Pops the fragment back stack first; the activity finishes only when there was nothing to
        // pop.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    protected String getToolbarTitle() {
        return null;
    }

    protected boolean isSubtitleEnabled() {
        return false;
    }

    protected boolean isToolbarCentered() {
        return false;
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isTitleVisible() {
        return true;
    }

    protected View getToolbarView() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from onBackClick, plays the left-in/right-out slide
        // animation.
        overridePendingTransition(R.anim.stock_in_from_left, R.anim.stock_out_to_right);
    }

    protected Dialog createLoadingDialog(final int msgRes) {
        View layout = getLayoutInflater().inflate(R.layout.stock_new_dlg_loading_view, null);
        final GarvifenLoadingView mGarviFenLoadingView = (GarvifenLoadingView) layout.findViewById(R.id.garvifen_loading);
        TextView tip = (TextView) layout.findViewById(R.id.tip);

        // A zero resource id hides the tip text instead of setting it.
        if (msgRes != 0) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(msgRes);
        } else {
            tip.setVisibility(View.GONE);
        }

        Dialog loadingDialog = new Dialog(this, R.style.Dialog_Transparent);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The loading animation runs only while the dialog is visible: it starts on show and stops
        // on dismiss.
        loadingDialog.setOnShowListener(startLoadingAnimation(mGarviFenLoadingView));
        loadingDialog.setOnDismissListener(stopLoadingAnimation(mGarviFenLoadingView));

        return loadingDialog;
    }

    private static DialogInterface.OnShowListener startLoadingAnimation(final GarvifenLoadingView mGarviFenLoadingView) {
        return new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mGarviFenLoadingView.startLoading();
            }
        };
    }

    private static DialogInterface.OnDismissListener stopLoadingAnimation(final GarvifenLoadingView mGarviFenLoadingView) {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mGarviFenLoadingView.stopLoading();
            }
        };
    }

    protected void addFragment(int containerId, Fragment fragment) {
        // All the fragment helpers commit with commitAllowingStateLoss, so they do not throw after
        // state is saved, but such a change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();

    }

    protected void addFragmentWithTag(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }


    protected void addAndHideFragment(int containerId, Fragment hideFragment, Fragment fragment, String tag) {
        // Hide and add share one transaction, so both take effect together.
        getSupportFragmentManager().beginTransaction().hide(hideFragment).add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void switchFragment(Fragment hideFragment, Fragment showFragment) {
        // Hiding one fragment and showing the other in one transaction avoids a frame with both or
        // neither visible.
        getSupportFragmentManager().beginTransaction().hide(hideFragment).show(showFragment).commitAllowingStateLoss();

    }

    public Toolbar getToolbar() {
        // toolbarHelper is null when hasToolbar() returned false or onPostCreate has not run, and
        // then this and the setters below throw NullPointerException.
        return toolbarHelper.getToolbar();
    }


    public void setAppBarTitle(String title) {
        toolbarHelper.setTitle(title);
    }

    public void setToolbarLeftSubTitle(String title) {
        toolbarHelper.setLeftSubTitle(title);
    }

    public void setToolbarLeftListener(View.OnClickListener listener) {
        toolbarHelper.getToolbar().setNavigationOnClickListener(listener);
    }

    public void setAppBarVisible(boolean visible){
        toolbarHelper.setVisible(visible);
    }

}
