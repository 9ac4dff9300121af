/*
 * Base fragment that wires an optional MVP presenter into the fragment lifecycle. createPresenter
 * runs in onCreate; onViewCreated attaches the fragment as the presenter's view and then calls
 * onViewReady. onDestroyView detaches the view, and onDestroy destroys and drops the presenter.
 * The fragment keeps its own host activity reference from onAttach for when getActivity returns
 * null. It also manages a lazily created ProgressDialog, separate from the AppView loading
 * callbacks, which are left empty here.
 */
package com.garvifen.framework.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.framework.mvp.BasePresenter2;

public abstract class BaseFragment<P extends BasePresenter2> extends Fragment implements AppView {

    protected P presenter;
    private ProgressDialog progressDialog;
    /**
     * Captured in onAttach; the cast requires the host context to be a FragmentActivity, otherwise
     * onAttach throws ClassCastException.
     */
    private FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, so a presenter kept across a view rebuild is re-attached to
        // the new view; onViewReady is skipped when there is no presenter.
        if (presenter != null) {
            presenter.attachView(this);
            onViewReady();
        }
    }

    /**
     * 创建 Presenter，在 onCreate() 中调用
     * 子类必须在此方法中新建一个 Presenter，并返回
     */
    protected P createPresenter() { return null; }

    /**
     * 在 Presenter 绑定视图之后调用
     * 子类可以通过重载该方法来进行一些逻辑操作
     */
    protected void onViewReady() {}

    /**
     * Fragment 的 getActivity() 方法在 Fragment 刚 detach 的时候会返回 null，
     * 通过{@code onAttach(Context)}在 Fragment onCreate() 之前拿到 Activity 的引用，
     * 如果{@link Fragment#getActivity()}返回 null，
     * 则返回 onAttach() 中获得的引用
     */
    public FragmentActivity getHostActivity() {
        FragmentActivity a = super.getActivity();
        return a != null ? a : activity;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(final View target) {
        // Any failure, such as a null activity or target, is caught and only printed, so the call
        // does not propagate an exception.
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(target.getApplicationWindowToken(), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ProgressDialog showProgressDialog() {
        // Created once and reused; cancelling it calls dismissProgressDialog, which also drops the
        // instance so the next call builds a fresh one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissProgressDialog();
                }
            });
        }
        // Show is skipped when the dialog is already showing or the activity is finishing; the
        // dialog is returned either way.
        if (!progressDialog.isShowing() && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Nulling after dismiss means each show that follows a dismiss creates a new dialog bound
        // to the current getActivity().
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Here the presenter is only detached, not destroyed, so it outlives the view until
        // onDestroy.
        dismissProgressDialog();
        super.onDestroyView();
        if (presenter != null) {
            if (presenter.isViewAttached()) {
                presenter.detachView(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy then null, so the null checks in onViewCreated and onDestroyView skip it
        // afterwards.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are ignored; the toast uses the onAttach reference rather than
        // getActivity.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingView(boolean isCancel) {

    }

    @Override
    public void hideLoadingView() {
    }


    @Override
    public void hideRefreshingView() {
    }

    @Override
    public void showSSLError() {
    }

    @Override
    public void showUnauthorizedError() {
    }
}
