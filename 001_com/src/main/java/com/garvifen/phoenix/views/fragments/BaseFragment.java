/*
 * Base for presenter-backed fragments. It keeps the host activity from onAttach and builds a
 * loading dialog and a logger in onCreate. When the runtime class carries @ModuleName, it sends
 * that module class through an rx chain that calls injectDagger and then attachPresenter.
 * Injection fills presenter by reflection, and attachPresenter links it to this view, starts it
 * and calls the onPresenterAttached hook. After that, onResume, onPause and onDestroy forward to
 * the presenter's onStart, onStop and onDestroy, and UMS page tracking runs only when a subclass
 * returns true from needsUmsTracking.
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

import com.garvifen.common.util.Logger;
import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.mvp.view.MvpView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.wbtech.ums.UmsAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import java.lang.reflect.Method;

import rx.bn;
import rx.schedulers.Schedulers;

@EFragment
public class BaseFragment<T extends MVPPresenter> extends Fragment implements MvpView {
    @c.b.a_2
    public T presenter;
    protected BaseActivity activity;
    protected Logger logger;
    protected Dialog loadingDialog;
    /**
     * This is the simple name of the runtime class, so for a subclass it names the subclass; both
     * the logger and injectDagger depend on it.
     */
    protected String fragmentName = getClass().getSimpleName();
    /**
     * True from a visible hint that sent UMS onResume until the hidden hint that sends onPause, so
     * a pause is reported only after a matching resume.
     */
    boolean umsTracked;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (needsUmsTracking()) {
            if (isVisibleToUser) {
                umsTracked = true;
                UmsAgent.onResume(getActivity());
                UmsAgent.setActivityName(getClass().getSimpleName());
            } else if (!isVisibleToUser && umsTracked) {
                umsTracked = false;
                UmsAgent.onPause(getActivity());
            }

        }
    }

    protected boolean needsUmsTracking() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs getActivity(), which is set once the fragment is attached, and it runs before
        // the logger exists. The prompt id is non-zero, so the tip text shows.
        loadingDialog = createLoadingDialog(R.string.stock_loading_prompt);
        logger = new Logger(fragmentName);
        // A subclass returning true from skipModuleInjection leaves presenter unset here.
        if (!skipModuleInjection()) {
            injectModuleAsync();
        }
    }

    private void injectModuleAsync() {
        ModuleName moduleName = getClass().getAnnotation(ModuleName.class);
        if (moduleName != null) {
            // The annotation's module class is passed along the chain: injectDagger runs in the
            // step after Schedulers.io(), and attachPresenter runs in the last step.
            bn.a(moduleName.value())
                    .d(Schedulers.io())
                    .c(moduleClass -> injectDagger(moduleClass))
                    .a(rx.a.b.a_2.a())
                    .g(moduleClass -> attachPresenter(moduleClass));
        }
    }

    /**
     * Builds the Dagger component by naming convention. For OptionalFragment_ with OptionalModule
     * in com.garvifen.phoenix.di.module.optional, it loads
     * com.garvifen.phoenix.di.component.optional.DaggerOptionalComponent, calls optionalModule(new
     * OptionalModule()), then inject(this).
     */
    private void injectDagger(Class clz) {
        try {
            // This takes the text before the first "Fragment". Without that text, indexOf gives -1
            // and substring throws; the catch below logs it and presenter stays null.
            String name = fragmentName.substring(0, fragmentName.indexOf("Fragment"));
            String modulePrefix = name.substring(0, 1).toLowerCase() + name.substring(1);
            // Every "module" in the package name is replaced, not only one segment.
            String packageName = clz.getPackage().getName().replace("module", "component");
            Class daggerComponent = Class.forName(packageName + ".Dagger" + name + "Component");
            Object builderObj = daggerComponent.getDeclaredMethod("builder").invoke(daggerComponent);
            Class builder = builderObj.getClass();
            Method m1 = builder.getDeclaredMethod(modulePrefix + "Module", clz);
            Method m2 = builder.getDeclaredMethod("build");
            m1.invoke(builderObj, clz.newInstance());
            Object component = m2.invoke(builderObj);
            Class componentClass = component.getClass();
            // inject is looked up with the exact runtime class, so the component needs an inject
            // overload for that class, such as OptionalFragment_.
            Method m3 = componentClass.getDeclaredMethod("inject", this.getClass());
            m3.invoke(component, this);

        } catch (Exception e) {
            logger.error(e.getMessage());
            e.printStackTrace();
        }
    }


    private void attachPresenter(Class clz) {
        // clz is not used; attaching depends only on whether injection set presenter.
        if (presenter != null) {
            presenter.attachView(this);
            // onStart runs here and again in each onResume, so it can run more than once for one
            // presenter.
            presenter.onStart();
            onPresenterAttached();
        }
    }

    /* presenter 绑定完成后调用 */
    protected void onPresenterAttached() {
    }

    @AfterViews
    protected void onViewBound() {
    }

    public void onContentViewReady(View view) {
    }

    protected Dialog createLoadingDialog(int resId) {
        // The view is inflated with no parent, so full-screen LayoutParams are supplied at
        // setContentView below.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.stock_new_dlg_loading_view, null);
        final GarvifenLoadingView loading = (GarvifenLoadingView) dialogView.findViewById(R.id.garvifen_loading);
        TextView tip = (TextView) dialogView.findViewById(R.id.tip);
        // A resId of 0 hides the tip text. onCreate passes stock_loading_prompt, so there the tip
        // shows.
        if (resId != 0) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(resId);
        } else {
            tip.setVisibility(View.GONE);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Transparent);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The loading animation runs only while the dialog is shown.
        dialog.setOnShowListener(shownDialog -> startLoadingAnimation(loading, shownDialog));
        dialog.setOnDismissListener(dismissedDialog -> stopLoadingAnimation(loading, dismissedDialog));
        return dialog;
    }

    static void startLoadingAnimation(GarvifenLoadingView loading, DialogInterface dialog) {
        loading.startLoading();
    }

    private static void stopLoadingAnimation(GarvifenLoadingView loading, DialogInterface dialog) {
        loading.stopLoading();
    }

    @Override
    public void showProgress() {
        // Exceptions, including those from a null dialog, are swallowed, so a failed show is
        // silent.
        try {
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgress() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public BaseActivity context() {
        // Returns null before onAttach.
        return activity;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    protected boolean skipModuleInjection() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only refreshes the page name; the UMS resume itself is sent from
        // setUserVisibleHint.
        if (needsUmsTracking() && umsTracked) {
            UmsAgent.setActivityName(getClass().getSimpleName());
        }
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends UMS onPause but leaves umsTracked set, so a later hidden hint can send a second
        // pause.
        if (needsUmsTracking() && umsTracked) {
            UmsAgent.setActivityName(getClass().getSimpleName());
            UmsAgent.onPause(getActivity());
        }
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
