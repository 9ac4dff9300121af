/*
 * Base fragment that owns an optional presenter and serves as its LoadingView. The presenter is
 * created in onCreate but attached only in onViewCreated and detached in onDestroyView, so it
 * follows each view instance while the fragment lives. onDestroy tears the presenter down and
 * drops it. The host activity is cached at attach time.
 */
package com.garvifen.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garvifen.framework.mvp2.BasePresenter2;
import com.garvifen.framework.mvp2.LoadingView;

public abstract class BaseFragment<P extends BasePresenter2> extends Fragment implements LoadingView {
    private FragmentActivity attachedActivity;

    protected P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a FragmentActivity; any other context throws ClassCastException
        // here.
        attachedActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    /**
     * onViewCreated, and with it the presenter attach, runs only if this returns a view, so
     * subclasses must supply one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(null!=presenter){
            presenter.attachView(this);
            onPresenterReady();
        }
    }

    protected P createPresenter(){
        return null;
    }

    protected void onPresenterReady(){

    }
    public FragmentActivity getHostActivity() {
        FragmentActivity activity = super.getActivity();
        // Falls back to the activity cached in onAttach when getActivity returns null, for example
        // after the fragment is detached.
        return null == activity ? attachedActivity : activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter && presenter.isViewAttached()) {
            // A view recreated from the back stack is attached again in the next onViewCreated.
            presenter.detachView(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(attachedActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView(boolean cancelable) {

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
