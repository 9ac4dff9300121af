/*
 * Drives an identity-document step. After init, photos announced on the local broadcast are
 * decoded to bitmaps, shown in the view as the front or back image, and uploaded through the
 * injected interactor. Each upload toggles the view's uploading flag and loading indicator for its
 * side, and reports the result with a prompt or a toast. The handler passed to init carries every
 * view update from the broadcast callback, and onDestroy unregisters the receiver that init
 * registered. init must run after a view is attached, because it reads mView.context().
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import javax.inject.Inject;

import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.account.AccountOneView;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;

import java.io.File;

import rx.functions.Action1;

public class AccountOnePresenter extends BasePresenter<AccountOneView> implements IAccountOnePreseneter {

    @Inject
    AccountInteractor accountOneInteractor;

    private LocalBroadcast localBroadcast;
    private Handler mHandler;

    @Inject
    public AccountOnePresenter() {
    }

    @Override
    public void init(final Handler handler) {
        // Kept in a field so the anonymous listener posts its view work through the caller's
        // handler rather than updating the view from inside the callback.
        this.mHandler = handler;
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.registerAction("camera_aciton");
        localBroadcast.setPhotoListener(new LocalBroadcast.PhotoListener() {
            @Override
            public void takePhoto(final String filePath, final int type) {
                // Decoding happens in the callback itself; only the view updates and the upload
                // start are posted to the handler.
                final Bitmap bitmap = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be detached by the time the runnable runs, and the post is
                        // then dropped. A type of 1 selects the front side; any other value, for
                        // example 2, is treated as the back.
                        if (mView == null) return;
                        if (type == 1) {
                            mView.showFrontImage(bitmap);
                            postIdentityFront(filePath);
                        } else {
                            mView.showBackImage(bitmap);
                            postIdentityBack(filePath);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void postIdentityFront(String filePath) {
        // The uploading flag and loading indicator are set before subscribing so the view shows
        // the pending request; the success and failure branches below both reset them.
        mView.setFrontUploading(true);
        mView.getFrontLoading().show();
        ToastUtil.show(R.string.stock_account_posting_image);
        subscribe(accountOneInteractor.uploadIdentityFront(new File(filePath)).b(new Action1() {
            @Override
            public void call(Object o) {
                mView.setFrontUploading(false);
                mView.getFrontLoading().hide();
            }
        }), new Action1() {
            @Override
            public void call(Object o) {
                IdentityFrontBean p = (IdentityFrontBean) o;
                if (p.isSuccess()) {
                    // Only the front result is kept in the AccountDataManager instance; the back
                    // upload stores nothing.
                    AccountDataManager.getInstance().setIdentityFront(p);
                    mView.showFrontPrompt(getString(R.string.stock_account_idcard_front_prompt));
                    mView.getFrontLoading().hide();
                } else {
                    int code = p.getError().getCode();
                    String message = p.getError().getMessage();
                    // Only error code 6000 also puts the server message in the front prompt; every
                    // failure shows the message as a toast.
                    if (code == 6000) {
                        mView.showFrontPrompt(message);
                    }
                    mView.getFrontLoading().hide();
                    ToastUtil.showText(message);
                }
                mView.setFrontUploading(false);
            }
        });
    }

    @Override
    protected void stopViewRefreshing() {
        // On top of the base handling, both loading indicators are hidden, but only while a view
        // is still attached.
        super.stopViewRefreshing();
        if (mView != null) {
            mView.getFrontLoading().hide();
            mView.getBackLoading().hide();
        }
    }

    @Override
    public void postIdentityBack(String filePath) {
        mView.getBackLoading().show();
        mView.setBackUploading(true);
        ToastUtil.show(R.string.stock_account_posting_image);
        subscribe(accountOneInteractor.uploadIdentityBack(new File(filePath)).b(new Action1() {
            @Override
            public void call(Object o) {
                mView.setBackUploading(false);
                mView.getBackLoading().hide();
            }
        }), new Action1() {
            @Override
            public void call(Object o) {
                AccountBean p = (AccountBean) o;
                if (p.isSuccess()) {
                    mView.showBackPrompt(getString(R.string.stock_account_idcard_back_prompt));
                } else {
                    int code = p.getError().getCode();
                    String message = p.getError().getMessage();
                    if (code == 6000) {
                        mView.showBackPrompt(message);
                    }
                    ToastUtil.showText(message);
                }
                mView.setBackUploading(false);
                mView.getBackLoading().hide();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localBroadcast != null) {
            localBroadcast.unregister();
        }
    }
}
