/*
 * Drives the signature step of the account-opening flow. init subscribes to a local broadcast, and
 * its callback shows the signed image in the view and remembers the image's file path. postData
 * requires a signature and the view's getSymbol flag, then postSignature uploads the file through
 * the injected AccountApi and moves the container activity on when the upload succeeds. init must
 * run before onDestroy, which unregisters the broadcast that init created.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.view.profile.AvatarView;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFourPreseneter;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;

import java.io.File;

import rx.functions.Action1;

/**
 * Description: 开户流程: 签名
 **/
public class AccountFourPresenter extends BasePresenter<AvatarView> implements
        IAccountFourPreseneter {


    /**
     * Package-private so AccountFourPresenter_MembersInjector in the same package can assign it;
     * it stays null until injection.
     */
    AccountApi accountOneInteractor;
    private LocalBroadcast localBroadcast;
    /**
     * Path of the last signature received; while it is null or empty, postData refuses to upload.
     */
    private String imagePath;

    @Override
    public void init(Handler mHandler) {
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.register("signature_aciton");
        localBroadcast.setSignatureListener(new LocalBroadcast.SignatureListener() {
            @Override
            public void takeSignature(String filePath) {
                // Each broadcast replaces both the shown bitmap and the stored path, so only the
                // latest signature is uploaded.
                Bitmap image = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
                mView.setAvatar(image);
                imagePath = filePath;
            }
        });
        this.mHandler = mHandler;
    }

    @Override
    public boolean isSignature() {
        return mView.getAvatarView().getTag() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcast.unregister();
    }

    @Override
    public void postData() {
        if (isSignature() && !TextUtils.isEmpty(imagePath)) {
            if (mView.getSymbol()) {
                postSignature(imagePath);
            } else {
                ToastUtils.show(R.string.stock_account_agree_error);
            }
        } else {
            ToastUtils.show(R.string.stock_account_signature_empty_error);
        }
    }

    @Override
    public void postSignature(String filePath) {
        mView.showProgress();
        subscribe(accountOneInteractor.uploadSignature(new File(filePath)), new Action1<Object>() {
            @Override
            public void call(Object o) {
                AccountBean bean = (AccountBean) o;
                // Success casts the context to AccountContainerActivity and advances it. A failure
                // shows a toast only for error code 6000. Progress is hidden in either case.
                if (bean.isSuccess()) {
                    ((AccountContainerActivity) mView.context()).next();
                } else {
                    if (bean.getError().getCode() == 6000)
                        ToastUtils.show(bean.getError().getMessage());
                }
                mView.hideProgress();
            }
        });

    }
}
