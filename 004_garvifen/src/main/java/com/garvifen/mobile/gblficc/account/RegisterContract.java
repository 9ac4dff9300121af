package com.garvifen.mobile.gblficc.account;

import com.garvifen.framework.mvp2.BasePresenter2;
import com.garvifen.framework.mvp2.LoadingView;

/**
 * Contract between RegisterActivity and its presenter for loading the registration bundle.
 */
public interface RegisterContract {

    interface View2 extends LoadingView {

    }

    abstract class Presenter extends BasePresenter2<View2> {

        abstract void loadBundle(String moduleName, String version);
    }
}
