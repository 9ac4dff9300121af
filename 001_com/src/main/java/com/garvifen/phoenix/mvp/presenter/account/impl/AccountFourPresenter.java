/*
 * Presenter for the signature step. init registers for the "signature_aciton" local broadcast, and
 * each broadcast carries a file path. That path is decoded into a bitmap for the view and kept as
 * imagePath. postData needs a signature, a stored path and the agreement box checked before
 * postSignature uploads the file. On success the container activity moves to its next step. init
 * must run before onDestroy, because the broadcast receiver is created only in init.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import javax.inject.Inject;

import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.account.AccountFourView;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFourPreseneter;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;

import java.io.File;

import rx.functions.Action1;

public class AccountFourPresenter extends BasePresenter<AccountFourView> implements IAccountFourPreseneter {

    @Inject
    AccountInteractor accountOneInteractor;

    private String imagePath;

    private LocalBroadcast localBroadcast;

    @Inject
    public AccountFourPresenter() {

    }

    @Override
    public void init(Handler mHandler) {
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.register("signature_aciton");
        // The broadcast payload is cast to String, so any sender must supply the image path as a
        // String.
        localBroadcast.setOnReceiveListener(data -> showSignature((String) data));
        this.mHandler = mHandler;
    }

    final void showSignature(String path) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, and that null is
        // passed to the view unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        mView.setSignatureBitmap(bitmap);
        this.imagePath = path;
    }

    @Override
    public void postSignature(String imagePath) {
        mView.showProgress();
        subscribe(accountOneInteractor.uploadSignature(new File(imagePath)), new Action1<AccountBean>() {
            @Override
            public void call(AccountBean accountBean) {
                // On success the container advances. On failure a toast appears only when the
                // error code equals 6000; any other failure only hides the progress.
                if (accountBean.isSuccess()) {
                    ((AccountContainerActivity) mView.context()).next();
                } else if (accountBean.getError().getCode() == 6000) {
                    ToastUtil.show(accountBean.getError().getMessage());
                }
                mView.hideProgress();
            }
        });

    }

    @Override
    public void postData() {
        // Both checks are needed: the view's tag shows a signature was set, and imagePath must
        // hold the path to upload. When either is missing, the empty-signature toast is shown
        // instead of the agreement check.
        if (isSignature() && !TextUtils.isEmpty(imagePath)) {
            if (mView.isAgreementChecked()) {
                postSignature(imagePath);
            } else {
                ToastUtil.show(R.string.stock_account_agree_error);
            }
        } else {
            ToastUtil.show(R.string.stock_account_signature_empty_error);
        }
    }

    @Override
    public boolean isSignature() {
        return mView.getSignatureView().getTag() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that init registered; without init, localBroadcast is still
        // null here.
        localBroadcast.unregister();
    }
}
