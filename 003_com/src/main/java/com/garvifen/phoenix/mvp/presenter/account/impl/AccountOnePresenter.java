/*
 * Drives the identity-card photo step of the account-opening flow. init subscribes to a local
 * camera broadcast. Each photo is decoded, handed to the supplied Handler, shown in the front or
 * back slot and uploaded at once through the injected AccountApi. The two upload methods show a
 * visibility indicator and start an image loader around the request, and reset both on success, on
 * failure and on a stream error. A successful front upload also stores its result in the shared
 * AccountInfoCache.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.view.profile.ImageLoadingView;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;

import java.io.File;

import rx.functions.Action1;

/**
 * Description: 开户流程第一步
 **/
public class AccountOnePresenter extends BasePresenter<ImageLoadingView> implements
        IAccountOnePreseneter {

    /**
     * Package-private so AccountOnePresenter_MembersInjector can assign it.
     */
    AccountApi accountOneInteractor;
    /**
     * Declared here, so this class keeps the handler in its own field and not in the inherited
     * mHandler that AccountFourPresenter sets.
     */
    private Handler mHandler;
    private LocalBroadcast localBroadcast;

    @Override
    public void init(Handler handler) {
        mHandler = handler;
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.register("camera_aciton");
        localBroadcast.setPhotoListener(new LocalBroadcast.PhotoListener() {
            @Override
            public void takePhoto(final String filePath, final int side) {
                // Decoding runs on whatever thread delivers the broadcast. Only the view updates
                // and the start of the upload are posted to the handler.
                final Bitmap image = BitmapFactory.decodeFile(filePath,
                        new BitmapFactory.Options());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If mView is null when the runnable runs, the photo is dropped and no
                        // upload starts.
                        if (mView != null) {
                            // 1 为身份证正面, 其他为反面
                            if (side == 1) {
                                mView.setFrontBitmap(image);
                                postIdentityFront(filePath);
                            } else {
                                mView.setBackBitmap(image);
                                postIdentityBack(filePath);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // localBroadcast is created only in init, so this guard lets onDestroy run even if init
        // never did.
        if (localBroadcast != null) {
            localBroadcast.unregister();
        }
    }

    @Override
    protected void stopViewRefreshing() {
        super.stopViewRefreshing();
        // Runs after the base hook, and only when mView is non-null.
        if (mView != null) {
            // getFrontImage is the front image's loader and getBackImage is the back's; both are
            // stopped.
            mView.getFrontImage().stopLoading();
            mView.getBackImage().stopLoading();
        }
    }

    @Override
    public void postIdentityBack(String imagePath) {
        mView.getBackImage().startLoading();
        mView.setBackVisible(true);
        ToastUtils.show(R.string.stock_account_posting_image);
        // On error the back indicator is cleared and its loader stopped.
        subscribe(accountOneInteractor.uploadIdentityBack(new File(imagePath)).doOnError(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.setBackVisible(false);
                mView.getBackImage().stopLoading();
            }
        }), new Action1<Object>() {
            @Override
            public void call(Object o) {
                AccountBean bean = (AccountBean) o;
                // Success writes the back prompt string into the back slot. A failure with code
                // 6000 writes the server message there instead. Every failure toasts the message.
                if (bean.isSuccess()) {
                    mView.setBackUrl(getString(R.string.stock_account_idcard_back_prompt));
                } else {
                    int code = bean.getError().getCode();
                    String message = bean.getError().getMessage();
                    if (code == 6000) {
                        mView.setBackUrl(message);
                    }
                    ToastUtils.show(message);
                }
                // Reached on both success and failure, so the indicator and the loader are reset
                // after any reply.
                mView.setBackVisible(false);
                mView.getBackImage().stopLoading();
            }
        });
    }

    @Override
    public void postIdentityFront(String imagePath) {
        // Same sequence as postIdentityBack, except that the indicator is shown before the loader
        // starts.
        mView.setFrontVisible(true);
        mView.getFrontImage().startLoading();
        ToastUtils.show(R.string.stock_account_posting_image);
        subscribe(accountOneInteractor.uploadIdentityFront(new File(imagePath)).doOnError(
                new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.setFrontVisible(false);
                        mView.getFrontImage().stopLoading();
                    }
                }), new Action1<Object>() {
            @Override
            public void call(Object o) {
                IdentityFrontBean bean = (IdentityFrontBean) o;
                if (bean.isSuccess()) {
                    // Keeps the parsed front-side bean in the AccountInfoCache singleton, where
                    // other code can read it.
                    AccountInfoCache.getInstance().setIdentityFront(bean);
                    mView.setFrontUrl(getString(R.string.stock_account_idcard_front_prompt));
                    mView.getFrontImage().stopLoading();
                } else {
                    int code = bean.getError().getCode();
                    String message = bean.getError().getMessage();
                    if (code == 6000) {
                        mView.setFrontUrl(message);
                    }
                    mView.getFrontImage().stopLoading();
                    ToastUtils.show(message);
                }
                mView.setFrontVisible(false);
            }
        });
    }
}
