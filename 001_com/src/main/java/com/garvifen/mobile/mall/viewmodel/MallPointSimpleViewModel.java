package com.garvifen.mobile.mall.viewmodel;

import android.databinding.Bindable;
import com.garvifen.base.viewmodel.ViewModel;

/**
 * The user's points box on the mall home (MallHomeTypeBannerBinding's pointViewModel): the points, and whether the signed-in or the signed-out text shows (View visibilities).
 */
public class MallPointSimpleViewModel extends ViewModel {

    private MallPointSimpleWrapViewModel data;
    private int isLogin;
    private int isNoLogin;

    @Bindable
    public MallPointSimpleWrapViewModel getData() {
        return data;
    }

    public void setData(MallPointSimpleWrapViewModel data) {
        this.data = data;
        notifyPropertyChanged(13);
    }

    @Bindable
    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
        notifyPropertyChanged(31);
    }

    @Bindable
    public int getIsNoLogin() {
        return isNoLogin;
    }

    public void setIsNoLogin(int isNoLogin) {
        this.isNoLogin = isNoLogin;
        notifyPropertyChanged(32);
    }
}
