package com.garvifen.framework.env_settings.presenter;

import com.garvifen.framework.R;
import com.garvifen.framework.business.ApiResponse;
import com.garvifen.framework.business.FjrHost;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.env_settings.view.LoginView;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.lib.util.ResourceHelper;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.App;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.UserLoginExt;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The debug login of the environment screens: signs in with the host's login call at the server host chosen on the
 * environment screen (FjrHost.SERVER) and keeps the user as the host's login does.
 */
public class EnvLoginPresenter extends BasePresenter2<LoginView> {

    interface LoginApi {
        @FormUrlEncoded
        @POST
        Observable<ApiResponse<UserLoginExt>> login(@Url String path, @FieldMap Map<String, String> fields);
    }

    public void login(String mobile, String password, String captcha) {
        Map<String, String> fields = new HashMap<>();
        fields.put("username", mobile);
        fields.put("password", password);
        if (captcha != null) {
            fields.put("captcha", captcha);
        }
        LoginApi api = APIServiceFactory.createAPIService(FjrHost.SERVER, LoginApi.class);
        subscribe(api.login(ResourceHelper.getString(R.string.api_login_common), fields), new NetSubscriber<UserLoginExt>(getView()) {
            @Override
            public void onNext(UserLoginExt user) {
                ClientInfo.getInstance().saveUserLoginExt(user);
                App.getInstance().userLogin();
                if (getView() != null) {
                    getView().go("fjr://action/back");
                }
            }

            @Override
            protected void onServerError(ServerException exception) {
                if (getView() == null) {
                    return;
                }
                // as the host's login: 401 and 403 ask for the SMS code on the next try
                if (exception.code == 401 || exception.code == 403) {
                    getView().showSMSVerificationCodeView();
                }
                getView().showToast(exception.message);
            }
        });
    }

    public void logout() {
        ClientInfo.getInstance().logout();
    }
}
