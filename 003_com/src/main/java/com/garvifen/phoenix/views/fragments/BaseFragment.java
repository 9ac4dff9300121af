/*
 * Base fragment that, unless a subclass skips it, gets its presenter by reflective Dagger
 * injection and then attaches it. onCreate builds the loading dialog and logger. loadModule then
 * reads the ModuleName annotation, runs injectDagger on an io thread and runs attachPresenter on
 * the main thread, which ends in the onPresenterReady hook. The presenter's onStart and onStop
 * follow onResume and onPause, and onDestroy cancels a pending injection before calling the
 * presenter's onDestroy. When isTrackingEnabled returns true, page tracking is reported only while
 * the fragment is shown to the user.
 */
package com.garvifen.phoenix.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.util.Logger2;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.BaseView;
import com.garvifen.phoenix.ums.PageTracker;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.ui.widget.GarvifenLoadingView;

import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseFragment<T extends MVPPresenter> extends Fragment implements BaseView {

    protected String className = getClass().getSimpleName();
    protected Logger2 logger;

    protected BaseActivity activity;

    protected T presenter;
    protected Dialog progressDialog;

    /**
     * The injection under way, unsubscribed in onDestroy. Subclasses that skip the module load and
     * inject themselves keep their subscription here.
     */
    protected Subscription moduleSubscription;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public BaseActivity context() {
        return activity;
    }

    @Override
    public void hideProgress() {
        try {
            // Any exception is ignored, including a NullPointerException from a call made before
            // onCreate has built the dialog.
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before loadModule starts; getActivity() is available here because onAttach runs
        // before onCreate.
        progressDialog = createLoadingDialog(R.string.stock_loading_prompt);
        logger = new Logger2(className);

        if (!isModuleLoadSkipped()) {
            loadModule();
        }
    }

    // Injects the annotated module in the background, then attaches the presenter on the main thread.
    private void loadModule() {
        ModuleName annotation = getClass().getAnnotation(ModuleName.class);
        if (annotation != null) {
            // With no annotation nothing is injected, and presenter stays unset unless a subclass
            // sets it. The subscription is kept so onDestroy can stop attachPresenter from running
            // on a destroyed fragment.
            moduleSubscription = Observable.just(annotation.value())
                    .subscribeOn(Schedulers.io())
                    .doOnNext(moduleClass -> injectDagger(moduleClass))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(moduleClass -> attachPresenter(moduleClass));
        }
    }

    private void attachPresenter(Class presenterClass) {
        // Continues only if injection filled presenter; if injection failed, onPresenterReady is
        // never called.
        if (presenter != null) {
            presenter.attachView(BaseFragment.this);
            presenter.onStart();
            onPresenterReady();
        }
    }

    private void injectDagger(Class moduleClass) {
        try {
            // Example: for className "OptionalFragment_" and OptionalModule in package
            // com.garvifen.phoenix.di.module.optional, prefix is "Optional", methodName is
            // "optional", and the class loaded is
            // com.garvifen.phoenix.di.component.optional.DaggerOptionalComponent. A name without
            // "Fragment" makes indexOf return -1, so substring throws and the catch below logs it.
            String prefix = className.substring(0, className.indexOf("Fragment"));
            final String methodName = prefix.substring(0, 1).toLowerCase() + prefix.substring(1);
            String moduleComponentName = moduleClass.getPackage().getName().replace("module", "component");
            Class<?> DaggerComponent = Class.forName(moduleComponentName + ".Dagger" + prefix + "Component");

            // builder.
            Method builderGetter = DaggerComponent.getDeclaredMethod("builder");
            Object builder = builderGetter.invoke(DaggerComponent);
            Class<?> DaggerComponentBuilder = builder.getClass();

            // module.
            Class<?> ModuleClass = moduleClass;
            // The builder must declare a setter named methodName plus "Module" that takes exactly
            // the annotated class, e.g. optionalModule(OptionalModule).
            Method moduleSetter = DaggerComponentBuilder.getDeclaredMethod(methodName + "Module", ModuleClass);
            Method builderCreator = DaggerComponentBuilder.getDeclaredMethod("build");

            // InjectComponent
            moduleSetter.invoke(builder, ModuleClass.newInstance());
            Object injectComponent = builderCreator.invoke(builder);
            // getDeclaredMethod matches the exact runtime class, so the component needs an inject
            // method for this concrete subclass, such as OptionalFragment_, not for a parent type.
            Method injectMethod = injectComponent.getClass().getDeclaredMethod("inject", this.getClass());
            injectMethod.invoke(injectComponent, this);
        } catch (Exception e) {
            // Reflection failures are only logged; the chain still reaches attachPresenter, which
            // does nothing while presenter is null.
            logger.logWithTag(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (moduleSubscription != null) {
            moduleSubscription.unsubscribe();
        }
        hideProgress();
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Hook run on the main thread once the injected presenter has this view attached and its
     * onStart called.
     */
    protected void onPresenterReady() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (isTrackingEnabled() && userVisible) {
            PageTracker.setActivityName(getActivity(), this.getClass().getSimpleName());
            PageTracker.onPause(getActivity());
        }
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * Set true by a visible hint and false by a later hidden hint, only while tracking is enabled;
     * onResume and onPause report the page only while it is true.
     */
    boolean userVisible;

    @Override
    public void onResume() {
        super.onResume();
        if (isTrackingEnabled() && userVisible) {
            PageTracker.setActivityName(getActivity(), this.getClass().getSimpleName());
        }
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showProgress() {
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    protected void initViews() {

    }

    /**
     * Builds a cancelable transparent dialog that fills the window. An id of 0 hides the tip; any
     * other id is shown as a string resource. The animation runs only while the dialog is showing.
     */
    protected Dialog createLoadingDialog(int id) {
        View customView = getActivity().getLayoutInflater().inflate(R.layout.stock_new_dlg_loading_view, null);
        GarvifenLoadingView loadingView = (GarvifenLoadingView) customView.findViewById(R.id.garvifen_loading);
        TextView tipView = (TextView) customView.findViewById(R.id.tip);
        if (id != 0) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(id);
        } else {
            tipView.setVisibility(View.GONE);
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Transparent);
        dialog.setCancelable(true);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnShowListener(dialogInterface -> startLoadingAnimation(loadingView, dialogInterface));
        dialog.setOnDismissListener(dialogInterface -> stopLoadingAnimation(loadingView, dialogInterface));
        return dialog;
    }

    static void startLoadingAnimation(GarvifenLoadingView loadingView, DialogInterface dialog) {
        loadingView.startAnimations();
    }

    static void stopLoadingAnimation(GarvifenLoadingView loadingView, DialogInterface dialog) {
        loadingView.stopAnimations();
    }

    protected boolean isModuleLoadSkipped() {
        return false;
    }

    protected boolean isTrackingEnabled() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint starts a tracked page. A hidden hint ends it only if it was started, so
        // repeated hidden hints report no extra pause.
        if (isTrackingEnabled() && isVisibleToUser) {
            userVisible = true;
            PageTracker.onResume(getActivity());
            PageTracker.setActivityName(getActivity(), this.getClass().getSimpleName());
        } else if (isTrackingEnabled() && !isVisibleToUser && userVisible) {
            userVisible = false;
            PageTracker.onPause(getActivity());
        }
    }
}
