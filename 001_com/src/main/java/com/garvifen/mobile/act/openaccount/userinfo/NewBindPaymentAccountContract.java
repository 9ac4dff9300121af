/*
 * Contract for the bind-payment-account screen: Model takes a certificate response, IView is what
 * the presenter drives (loading state, toasts, field values, banner, field locking and
 * navigation), and Presenter adds securityCertificate on top of BasePresenter2 typed by Model and
 * IView.
 */
package com.garvifen.mobile.act.openaccount.userinfo;

import com.garvifen.base.request.IModel;
import com.garvifen.mobile.account.datamodel.DMRsecurityCertificate;
import com.garvifen.mobile.framwork.presenter.BasePresenter2;
import com.garvifen.mobile.framwork.view.MvpView;

public interface NewBindPaymentAccountContract {
    interface Model extends IModel {
        void securityCertificate(DMRsecurityCertificate dmRsecurityCertificate);
    }

    interface IView extends MvpView {
        void showLoading();

        void hideLoading();

        void toast(String msg);

        void setName(String name);

        void setIdCard(String id);

        void setImageUrl(String url);

        void jumpNextView(String url);

        void setEditTextEnable(boolean enable);
    }

    abstract class Presenter extends BasePresenter2<Model, IView> {
        /**
         * Takes the name and ID card that go into the certificate request.
         */
        public abstract void securityCertificate(String name, String idCard);

    }
}
